package com.zaldaza.fensaza.application.clusterexplorer.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class HungarianAlgorithmTest {

	@Test
	public void findsTheCheapestAssignmentAlsoForRectangularMatrices() {
		// greedy row by row would take 1 + 2 + 4 = 7; the optimum is 2 + 1 + 2 = 5
		double[][] cost = { { 4, 1, 3 }, { 2, 0, 5 }, { 3, 2, 2 } };
		assertArrayEquals(new int[] { 1, 0, 2 }, new HungarianAlgorithm(cost).execute());

		// more rows than columns: the row left over gets -1
		double[][] tall = { { 0.9, 0.1 }, { 0.2, 0.8 }, { 0.5, 0.5 } };
		assertArrayEquals(new int[] { 1, 0, -1 }, new HungarianAlgorithm(tall).execute());

		// more columns than rows: every row gets a distinct column
		double[][] wide = { { 5, 1, 9, 9 }, { 1, 9, 9, 8 } };
		assertArrayEquals(new int[] { 1, 0 }, new HungarianAlgorithm(wide).execute());
	}
}
