package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PCAModelTest {

	/**
	 * GeneralDRModel passes (parameter count, total events, non-zeros); a million events with the
	 * default 25 components and oversampling 200 must not overflow the estimate.
	 */
	@Test
	public void ramEstimateForAMillionEventsDoesNotOverflow() {
		PCAModel model = new PCAModel();
		int paramNum = 10;
		int events = 1000000;
		int nonZeros = paramNum * events;
		long l = 225;
		double expected = 2.7 * (32.0 * nonZeros + 20.0 * paramNum + 8.0 * l + 16.0 * l * paramNum
				+ 24.0 * l * events + 32.0 * l * l);
		assertEquals((long) expected, model.getRAMEstimate(paramNum, events, nonZeros));
	}
}
