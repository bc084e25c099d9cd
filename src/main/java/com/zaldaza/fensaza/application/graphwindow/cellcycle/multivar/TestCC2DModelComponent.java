/*
 * Unit tests that pin down how Jama's Matrix maps a row-major double[][] onto get(row, column).
 * The first test uses a uniform matrix, so it only shows that all four cells are present; the
 * second uses distinct values, so it shows that the inner arrays are rows.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import org.junit.Assert;
import org.junit.Test;

public class TestCC2DModelComponent {

	@Test
	public void passableTest() {
		//A matrix is formed using an array in row major order.
		double[][] combo = new double[][] { { .2, .2 }, { .2, .2 } };

		Matrix test = new Matrix(combo);

		// With every entry equal, these checks pass whichever way the indices are read.
		Assert.assertEquals(Double.valueOf(.2), Double.valueOf(test.get(0, 0)));
		Assert.assertEquals(Double.valueOf(.2), Double.valueOf(test.get(1, 0)));
		Assert.assertEquals(Double.valueOf(.2), Double.valueOf(test.get(0, 1)));
		Assert.assertEquals(Double.valueOf(.2), Double.valueOf(test.get(1, 1)));
	}

	@Test
	public void passableTest2() {
		//A matrix is formed using an array in row major order.
		double[][] combo = new double[][] { { .1, .2 }, { .3, .4 } };

		Matrix test = new Matrix(combo);

		Assert.assertEquals(Double.valueOf(.1), Double.valueOf(test.get(0, 0)));
		// .2 sits in the first inner array at index 1, so it is row 0, column 1.
		Assert.assertEquals(Double.valueOf(.2), Double.valueOf(test.get(0, 1)));
		Assert.assertEquals(Double.valueOf(.3), Double.valueOf(test.get(1, 0)));
		Assert.assertEquals(Double.valueOf(.4), Double.valueOf(test.get(1, 1)));
	}

	@Test
	public void calculateStartingGuesses() {
	}

}
