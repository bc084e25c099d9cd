package edu.stanford.facs.transform;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArcsinhHyperlogTest {

	@Test
	public void arcsinhKnownValuesAndRoundTrip() {
		Arcsinh t = new Arcsinh(262144, 4.5, 0.5);
		assertEquals(1, t.scale(262144), 1e-12);
		assertEquals(0.5 / 5, t.scale(0), 1e-12);
		// cofactor T / sinh(M ln10): scale is asinh(x / cofactor) shifted and normalized
		double cofactor = 262144 / Math.sinh(4.5 * Math.log(10));
		assertEquals((Math.log(1 + Math.sqrt(2)) + 0.5 * Math.log(10)) / (5 * Math.log(10)), t.scale(cofactor), 1e-12);
		assertEquals(2 * t.scale(0) - t.scale(1000), t.scale(-1000), 1e-12);
		for (double x : new double[] { -5000, -3, 0, 0.5, 17, 4321, 262144, 1e6 })
			assertEquals(x, t.inverse(t.scale(x)), 1e-9 * Math.max(1, Math.abs(x)));
		try {
			new Arcsinh(0, 4.5, 0);
			fail("T = 0 accepted");
		} catch (TransformParameterException expected) {
		}
	}

	@Test
	public void hyperlogKnownValuesAndRoundTrip() {
		Hyperlog t = new Hyperlog(10000, 0.5, 4, 0.5);
		assertEquals(1, t.scale(10000), 1e-12);
		assertEquals(10000, t.inverse(1), 1e-8);
		// zero sits at x1 = (A + W) / (M + A), and the scale is odd around it
		assertEquals(1.0 / 4.5, t.scale(0), 1e-12);
		assertEquals(0, t.inverse(1.0 / 4.5), 1e-9);
		assertEquals(2 * t.scale(0) - t.scale(250), t.scale(-250), 1e-12);
		// far above zero one decade spans 1 / (M + A) of the scale
		assertEquals(1 / 4.5, t.scale(10000) - t.scale(1000), 0.01);
		double previous = Double.NEGATIVE_INFINITY;
		for (double x : new double[] { -2000, -10, -0.1, 0, 0.1, 10, 999, 10000, 5e5 }) {
			double y = t.scale(x);
			assertTrue(y > previous);
			previous = y;
			assertEquals(x, t.inverse(y), 1e-9 * Math.max(1, Math.abs(x)));
		}
		try {
			new Hyperlog(10000, 5, 4, 0);
			fail("W >= M accepted");
		} catch (TransformParameterException expected) {
		}
	}
}
