package edu.stanford.facs.transform;

import static org.junit.Assert.*;

import org.junit.Test;

public class LogicleTest {

	@Test
	public void knownValuesMonotoneAndRoundTrip() {
		// Gating-ML 2.0 logicle(x, T=1000, W=1, M=4, A=0)
		Logicle t = new Logicle(1000, 1, 4, 0);
		double[] x = { -10, -5, -1, 0, 0.3, 1, 3, 10, 100, 1000 };
		double[] y = { 0.067574, 0.147986, 0.228752, 0.25, 0.256384, 0.271248, 0.312897, 0.432426, 0.739548, 1 };
		for (int i = 0; i < x.length; i++)
			assertEquals("x = " + x[i], y[i], t.scale(x[i]), 1e-6);

		// zero sits at (W + A) / (M + A), and the scale is odd around it
		Logicle u = new Logicle(262144, 0.5, 4.5, 1);
		assertEquals(1.5 / 5.5, u.scale(0), 1e-15);
		assertEquals(2 * u.scale(0) - u.scale(300), u.scale(-300), 1e-12);
		double previous = Double.NEGATIVE_INFINITY;
		for (double v : new double[] { -5000, -20, -1e-3, 0, 1e-6, 0.7, 42, 1000, 262144, 1e6 }) {
			double s = u.scale(v);
			assertTrue(s > previous);
			previous = s;
			assertEquals(v, u.inverse(s), 1e-9 * Math.max(1, Math.abs(v)));
		}
		try {
			new Logicle(1000, 3, 4, 0);
			fail("2W > M accepted");
		} catch (TransformParameterException expected) {
		}
	}
}
