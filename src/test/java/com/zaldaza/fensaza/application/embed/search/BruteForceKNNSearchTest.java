package com.zaldaza.fensaza.application.embed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.distance.EuclideanDistance;

public class BruteForceKNNSearchTest {

	@Test
	public void returnsAllRowsWhenFewerThanK() {
		BruteForceKNNSearch search = new BruteForceKNNSearch();
		search.init(new double[][] { { 0, 0 }, { 1, 1 }, { 5, 5 } }, EuclideanDistance.INSTANCE);

		Neighbor[] nn = search.findKNN(new double[] { 0.9, 0.9 }, 5);

		assertNotNull(nn);
		assertEquals(3, nn.length);
	}
}
