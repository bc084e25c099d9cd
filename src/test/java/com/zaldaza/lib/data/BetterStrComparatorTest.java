package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class BetterStrComparatorTest {

	@Test
	public void numbersSortByValueAndLettersIgnoreCase() {
		List<String> names = Arrays.asList("Tube 10", "tube 2", "Tube 1", "$P12N", "$P2N", "a", "B", null,
				"Sample 007", "Sample 7b", "Sample 12345678901234567890");
		names.sort(new BetterStrComparator());
		assertEquals(Arrays.asList(null, "$P2N", "$P12N", "a", "B", "Sample 007", "Sample 7b",
				"Sample 12345678901234567890", "Tube 1", "tube 2", "Tube 10"), names);
		// names equal but for case or leading zeros are still told apart, so a sorted set keeps both
		TreeSet<String> set = new TreeSet<String>(new BetterStrComparator());
		set.addAll(Arrays.asList("A1", "a1", "A01", "A1"));
		assertEquals(3, set.size());
	}
}
