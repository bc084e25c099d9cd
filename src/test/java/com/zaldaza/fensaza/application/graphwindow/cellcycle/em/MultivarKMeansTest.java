package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import org.junit.Test;

public class MultivarKMeansTest {

	@Test(timeout = 10000, expected = IllegalArgumentException.class)
	public void fewerDistinctEventsThanClustersEnds() {
		EMDataset data = new EMDataset();
		for (int i = 0; i < 20; i++) {
			data.add(new Matrix(new double[][] {{i % 2 == 0 ? 100 : 200}, {50}}));
		}
		new MultivarKMeans(data, 4).runKMeans();
	}
}
