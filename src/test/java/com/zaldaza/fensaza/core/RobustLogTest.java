package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RobustLogTest {

	@Test
	public void tableRisesFromNegativeThroughZeroBinToTheTop() {
		double[] table = new RobustLog().makeFunction(256, 262144);

		// zero bin at one fifth of the table, negative side mirrors the positive side
		assertEquals(0, table[51], 0);
		assertEquals(-table[52], table[50], 0);
		assertTrue(table[255] > 100000);
		for (int i = 1; i < table.length; i++)
			assertTrue("entry " + i, table[i] >= table[i - 1]);
	}
}
