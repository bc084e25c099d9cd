package com.zaldaza.fensaza.core.histogram;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SmoothedFunctionTest {

	/** Channels 0 to 9 hold 0.5 each, 10 to 19 nothing: half the 5 events are reached at channel 4. */
	@Test
	public void medianOfFractionalCounts() {
		double[] values = new double[20];
		Arrays.fill(values, 0, 10, 0.5);
		SmoothedFunction f = new SmoothedFunction(values);
		f.doCount();
		assertEquals(4, f.channelPercentile(50), 1e-9);
	}
}
