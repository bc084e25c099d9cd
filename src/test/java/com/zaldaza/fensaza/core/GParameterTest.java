package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GParameterTest {

	@Test
	public void areaParameterIsPulseArea() {
		assertTrue(new GParameter("FSC-A").isPulseArea());
	}
}
