package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomLookupTransformTest {

	@Test
	public void reverseLookupScalesTableIndexToChannelRange() {
		double[] lookup = new double[256];
		for (int i = 0; i < lookup.length; i++)
			lookup[i] = i;

		// 1000 channels over a 256-entry table: index 10 is channel 10 * 1000 / 256
		assertEquals(39.0625, CustomLookupTransform.binaryLookup(10, lookup, 1000), 1e-9);
		// at or above the last entry: index 255, still in channel units
		assertEquals(996.09375, CustomLookupTransform.binaryLookup(300, lookup, 1000), 1e-9);
	}
}
