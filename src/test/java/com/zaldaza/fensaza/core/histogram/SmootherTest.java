package com.zaldaza.fensaza.core.histogram;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmootherTest {

	/** Events in the top channel spill past the end; smoothing folds them back and keeps them. */
	@Test
	public void smoothingKeepsEventsOfTopChannel() {
		double[] values = new double[64];
		values[63] = 16;
		SmoothedFunction f = new SmoothedFunction(values);
		double total = 0;
		for (double v : new Smoother(f).smooth())
			total += v;
		assertEquals(16, total, 1e-9);
	}
}
