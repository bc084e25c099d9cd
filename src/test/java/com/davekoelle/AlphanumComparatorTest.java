package com.davekoelle;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AlphanumComparatorTest {

	@Test
	public void numbersInsideNamesSortByValue() {
		String[] names = { "CD10", "CD4", "x10y2", "CD45RA", "x10y10", "CD045", "CD", "b1" };
		Arrays.sort(names, new AlphanumComparator());
		assertArrayEquals(new String[] { "CD", "CD4", "CD10", "CD045", "CD45RA", "b1", "x10y2", "x10y10" }, names);
		assertEquals(0, new AlphanumComparator().compare("tube 7", "tube 7"));
		assertTrue(new AlphanumComparator().compare("12345678901234567890", "9") > 0);
	}
}
