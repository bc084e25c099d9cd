package com.zaldaza.fensaza.application.flowdx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClusterFrequencyParameterTest {

	/** The scale runs from 0 to the reported range, not over the default 0 to 1000. */
	@Test
	public void rangeWidthIsTheReportedRange() {
		assertEquals(50.0, new ClusterFrequencyParameter("freq", 50, "type").getRangeWidth(), 1e-9);
	}
}
