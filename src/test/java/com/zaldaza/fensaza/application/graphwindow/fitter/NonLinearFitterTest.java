package com.zaldaza.fensaza.application.graphwindow.fitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NonLinearFitterTest {

	@Test
	public void fitsStraightLine() {
		double[] x = new double[20];
		double[] y = new double[20];
		for (int i = 0; i < x.length; i++) {
			x[i] = i;
			y[i] = 2.0 + 3.0 * i;
		}
		Fittable line = new Fittable() {
			@Override
			public double derivFunction(double xv, double[] a, int mA, double[] dYdA) {
				dYdA[0] = 1.0;
				dYdA[1] = xv;
				return a[0] + a[1] * xv;
			}
		};
		NonLinearFitter fitter = new NonLinearFitter(2, x, y, line);
		assertTrue(fitter.init(new double[] {0, 0}).ok());
		assertTrue(fitter.iterate().ok());
		assertEquals(2.0, fitter.getA()[0], 1e-3);
		assertEquals(3.0, fitter.getA()[1], 1e-3);
	}
}
