package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import java.util.ArrayList;
import java.util.Arrays;

public class EllipseFitter {

	/**
	 * Removes all points from pts that fall outside of the quantile tails of each dimension.
	 * @param pts The datapoints to analyze
	 * @param quantile The total fraction of points cut off per dimension; half of it is cut from each side of the distribution.
	 * 			An example: quantile = 0.05 will remove points within the 2.5% tails on each side of each dimension.
	 * 			The result is the subset of pts within a global rectangular range.
	 * @return pts with points outside the tails of each dimension removed 
	 */
	public static double[][] quantileFilter(double[][] pts, double quantile) {
		// Transposed so that each row holds one dimension's values.
		double[][] transp = Algebra.DEFAULT.transpose(new DenseDoubleMatrix2D(pts)).toArray();

		ArrayList<double[]> filtered = new ArrayList<double[]>();
		double[] minBounds = new double[transp.length];
		double[] maxBounds = new double[transp.length];
		for (int i=0; i<transp.length; ++i) {
			double[] col= Arrays.copyOf(transp[i], transp[i].length);
			Arrays.sort(col);
			// Example: 100 points and a quantile of 0.05 give bounds at sorted indices 2 and 97. A
			// quantile of 0 would make the upper index equal to the length, so it is capped at the last index.
			minBounds[i] = col[(int) Math.floor(col.length * (quantile/2))];
			maxBounds[i] = col[Math.min((int) Math.floor(col.length * (1- quantile/2)), col.length - 1)];
		}
		// A point is kept only if every coordinate lies within its dimension's bounds. Values
		// equal to a bound are kept.
		J:for (double[] pt : pts) {
			for (int i =0; i<pt.length; ++i) {
				if (pt[i]<minBounds[i]) continue J;
				if (pt[i]>maxBounds[i]) continue J;
			}
			filtered.add(pt);
		}
		return filtered.toArray(new double[filtered.size()][]);
	}
}
