package com.zaldaza.lib.numeric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

	@Test
	public void invertsMatrixWithZeroOnTheDiagonal() {
		// a permutation matrix is its own inverse
		double[] swap = { 0, 1, 1, 0 };
		assertArrayEquals(swap, MathUtil.invert(swap, 2), 1e-12);
	}

	@Test
	public void roundsNegativeNumbersToCommonFactorOf2() {
		assertEquals(-4, MathUtil.roundToCommonFactorOf2(-3), 0);
		assertEquals(-1, MathUtil.roundToCommonFactorOf2(-0.7), 0);
	}
}
