package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogTransformTest {

	@Test
	public void decadesOnNegatedLogCountFromTheMinimum() {
		LogTransform log = new LogTransform(1, 10000, 0, true);
		log.setAxisDecades(3);

		assertEquals(1000, log.getMax(), 1e-6);
		assertEquals(3, log.getAxisNDecades(), 1e-9);
	}
}
