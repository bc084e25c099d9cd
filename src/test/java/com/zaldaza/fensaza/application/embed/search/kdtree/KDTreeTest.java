/*
 * Checks KDTree.kNN against a brute-force sort of 2000 seeded random 3-D points. For 50 queries,
 * the seven distances the tree returns must equal, rank by rank, the seven smallest distances from
 * the sort. Distances are compared instead of points, so equally distant points may come back in
 * either order.
 */
package com.zaldaza.fensaza.application.embed.search.kdtree;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.EuclideanDistance;

public class KDTreeTest {

	/**
	 * P hands its own coordinate array to the tree, so the tree and the brute-force sort read the
	 * same values.
	 */
	private static class P extends Point {
		final double[] c;

		P(double[] c) {
			this.c = c;
		}

		@Override
		public double[] getCoords() {
			return c;
		}

		@Override
		public double getCoord(int dimension) {
			return c[dimension];
		}
	}

	@Test
	public void nearestNeighboursMatchBruteForce() {
		Random r = new Random(11);
		List<P> points = new ArrayList<>();
		for (int i = 0; i < 2000; i++) {
			double[] c = new double[3];
			for (int d = 0; d < 3; d++)
				c[d] = Math.floor(r.nextGaussian() * 20); // whole values: many ties on an axis
			points.add(new P(c));
		}
		KDTree<P> tree = new KDTree<>(points, 3, EuclideanDistance.INSTANCE);
		for (int q = 0; q < 50; q++) {
			double[] query = { r.nextGaussian() * 25, r.nextGaussian() * 25, r.nextGaussian() * 25 };
			List<P> found = tree.kNN(query, 7);
			P[] brute = points.toArray(new P[0]);
			Arrays.sort(brute, Comparator.comparingDouble(p -> EuclideanDistance.calcDistanceL2(query, p.c)));
			assertEquals(7, found.size());
			// The tolerance is 0: each rank's distance must match exactly, which also proves the
			// result list is sorted nearest first.
			for (int i = 0; i < 7; i++)
				assertEquals(EuclideanDistance.calcDistanceL2(query, brute[i].c), EuclideanDistance.calcDistanceL2(query, found.get(i).c), 0);
		}
		// A request for 10 neighbours from a tree of 3 points returns just those 3.
		assertEquals(3, new KDTree<>(points.subList(0, 3), 3, EuclideanDistance.INSTANCE).kNN(new double[3], 10).size());
	}
}
