package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.Arrays;

/**
 * Minimum-cost assignment of rows to columns (Kuhn-Munkres, the Hungarian method) in O(n^3) time
 * with row and column potentials. The matrix may be rectangular: it is padded with zero-cost
 * dummy rows or columns to a square, and a row matched to a dummy column is left unassigned. A
 * NaN cost counts as the worst cost of the matrix plus one.
 */
public class HungarianAlgorithm {

	private final double[][] costMatrix;
	private final int rows;
	private final int cols;

	public HungarianAlgorithm(double[][] costMatrix) {
		this.rows = costMatrix.length;
		this.cols = rows == 0 ? 0 : costMatrix[0].length;
		int dim = Math.max(rows, cols);
		double worst = 0;
		for (double[] row : costMatrix)
			for (double c : row)
				if (!Double.isNaN(c) && !Double.isInfinite(c))
					worst = Math.max(worst, Math.abs(c));
		this.costMatrix = new double[dim][dim];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				double c = costMatrix[i][j];
				this.costMatrix[i][j] = Double.isNaN(c) ? worst + 1 : c;
			}
		}
	}

	/**
	 * The column assigned to each row, or -1 for a row left without a column (when there are more
	 * rows than columns). No two rows get the same column, and the sum of the chosen costs is the
	 * least possible.
	 */
	public int[] execute() {
		int n = costMatrix.length;
		int[] result = new int[rows];
		Arrays.fill(result, -1);
		if (n == 0)
			return result;

		// 1-based arrays; index 0 is the virtual start column of each augmenting search
		double[] u = new double[n + 1];
		double[] v = new double[n + 1];
		int[] rowOfCol = new int[n + 1];
		int[] way = new int[n + 1];
		for (int i = 1; i <= n; i++) {
			rowOfCol[0] = i;
			int j0 = 0;
			double[] minv = new double[n + 1];
			Arrays.fill(minv, Double.POSITIVE_INFINITY);
			boolean[] used = new boolean[n + 1];
			do {
				used[j0] = true;
				int i0 = rowOfCol[j0];
				double delta = Double.POSITIVE_INFINITY;
				int j1 = 0;
				for (int j = 1; j <= n; j++) {
					if (used[j])
						continue;
					double cur = costMatrix[i0 - 1][j - 1] - u[i0] - v[j];
					if (cur < minv[j]) {
						minv[j] = cur;
						way[j] = j0;
					}
					if (minv[j] < delta) {
						delta = minv[j];
						j1 = j;
					}
				}
				for (int j = 0; j <= n; j++) {
					if (used[j]) {
						u[rowOfCol[j]] += delta;
						v[j] -= delta;
					} else {
						minv[j] -= delta;
					}
				}
				j0 = j1;
			} while (rowOfCol[j0] != 0);
			// flip the augmenting path
			do {
				int j1 = way[j0];
				rowOfCol[j0] = rowOfCol[j1];
				j0 = j1;
			} while (j0 != 0);
		}

		for (int j = 1; j <= n; j++) {
			int i = rowOfCol[j] - 1;
			if (i < rows && j - 1 < cols)
				result[i] = j - 1;
		}
		return result;
	}
}
