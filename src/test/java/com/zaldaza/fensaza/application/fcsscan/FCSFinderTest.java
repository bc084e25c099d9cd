package com.zaldaza.fensaza.application.fcsscan;

import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.zaldaza.fensaza.core.Sample;

public class FCSFinderTest {

	private static Map<String, String> template() {
		Map<String, String> keys = new HashMap<String, String>();
		keys.put("$TOT", "1000");
		keys.put("$PAR", "8");
		keys.put("$DATE", "01-JAN-2020");
		keys.put("@Y2KDATE", "01-JAN-2020");
		keys.put("$BTIM", "10:00:00");
		keys.put("$ETIM", "10:05:00");
		keys.put("$FIL", "a.fcs");
		return keys;
	}

	@Test
	public void sampleWithoutTotDoesNotMatchOtherParameterCount() {
		Sample sample = new Sample();
		sample.addKeyword("$PAR", "12");
		sample.addKeyword("$DATE", "01-JAN-2020");
		sample.addKeyword("$BTIM", "10:00:00");
		sample.addKeyword("$ETIM", "10:05:00");
		sample.addKeyword("$FIL", "a.fcs");

		assertFalse(new FCSFinder.SampleKeywordMatcher(template()).matches(sample));
	}

	@Test
	public void alternativeDateKeywordIsCompared() {
		Sample sample = new Sample();
		sample.addKeyword("$TOT", "1000");
		sample.addKeyword("$PAR", "8");
		sample.addKeyword("@Y2KDATE", "07-MAR-2021");
		sample.addKeyword("$BTIM", "10:00:00");
		sample.addKeyword("$ETIM", "10:05:00");
		sample.addKeyword("$FIL", "a.fcs");

		assertFalse(new FCSFinder.SampleKeywordMatcher(template()).matches(sample));
	}
}
