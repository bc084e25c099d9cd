package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.lib.GaussianTriple;

import org.junit.Test;

public class CCHistogramTest {

	/**
	 * A DNA histogram with a G1 peak at channel 60, a G2 peak at channel 120 and a flat S phase of
	 * 50 events per channel between them.
	 */
	private static CCHistogram makeHistogram() {
		double[] v = new double[256];
		for (int i = 0; i < v.length; i++) {
			v[i] = 1000 * Math.exp(-0.5 * Math.pow((i - 60) / 5.0, 2))
					+ 400 * Math.exp(-0.5 * Math.pow((i - 120) / 5.0, 2));
			if (i > 60 && i < 120)
				v[i] += 50;
		}
		return new CCHistogram(new Histogram(v), null);
	}

	@Test
	public void sPhaseFunctionIsBuiltWhenPeaksArriveAfterFirstRequest() {
		CCHistogram hist = makeHistogram();
		// The S-phase fig asks for the function before the peaks are known.
		DiscreteFunction early = hist.getSPhaseFunction();
		early.doCount();
		assertEquals(0.0, early.getCount(), 0.0);

		// The peaks are then set, as when a saved model is restored, and the statistics ask again.
		hist.setG1(new GaussianTriple(1000, 60, 5));
		hist.setG2(new GaussianTriple(400, 120, 5));
		DiscreteFunction sphase = hist.getSPhaseFunction();
		sphase.doCount();

		double expected = 0;
		for (int i = 65; i < 115; i++)
			expected += hist.getValue(i);
		assertTrue(expected > 0);
		assertEquals(expected, sphase.getCount(), 1e-6);
	}
}
