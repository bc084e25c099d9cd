/*
 * Stands in for VisualNumerics.math.DoubleLU of the Visual Numerics JNL numerical library (not
 * served by any Maven registry): the LU factorization of a square matrix, with partial pivoting.
 */
package VisualNumerics.math;

public class DoubleLU {
	/** L (below the diagonal, unit diagonal implied) and U (on and above it), in one array. */
	private final double[][] fLU;
	/** fPivot[i] is the row of the original matrix that ended in row i. */
	private final int[] fPivot;

	/**
	 * Factors the matrix, which is left unchanged.
	 *
	 * @throws MathException when the matrix is not square or is singular
	 */
	public DoubleLU(double[][] a) throws MathException {
		int n = a.length;
		fLU = new double[n][];
		for (int i = 0; i < n; i++) {
			if (a[i] == null || a[i].length != n)
				throw new MathException("The matrix is not square.");
			fLU[i] = a[i].clone();
		}
		fPivot = new int[n];
		for (int i = 0; i < n; i++)
			fPivot[i] = i;
		for (int k = 0; k < n; k++) {
			int p = k;
			for (int i = k + 1; i < n; i++) {
				if (Math.abs(fLU[i][k]) > Math.abs(fLU[p][k]))
					p = i;
			}
			if (fLU[p][k] == 0 || Double.isNaN(fLU[p][k]))
				throw new MathException("The matrix is singular.");
			if (p != k) {
				double[] row = fLU[p];
				fLU[p] = fLU[k];
				fLU[k] = row;
				int t = fPivot[p];
				fPivot[p] = fPivot[k];
				fPivot[k] = t;
			}
			for (int i = k + 1; i < n; i++) {
				double m = fLU[i][k] / fLU[k][k];
				fLU[i][k] = m;
				for (int j = k + 1; j < n; j++)
					fLU[i][j] -= m * fLU[k][j];
			}
		}
	}

	/** The inverse of the factored matrix: column j solves A x = e_j. */
	public double[][] inverse() throws MathException {
		int n = fLU.length;
		double[][] inv = new double[n][n];
		double[] x = new double[n];
		for (int j = 0; j < n; j++) {
			// forward substitution L y = P e_j
			for (int i = 0; i < n; i++) {
				double s = fPivot[i] == j ? 1 : 0;
				for (int k = 0; k < i; k++)
					s -= fLU[i][k] * x[k];
				x[i] = s;
			}
			// back substitution U x = y
			for (int i = n - 1; i >= 0; i--) {
				double s = x[i];
				for (int k = i + 1; k < n; k++)
					s -= fLU[i][k] * x[k];
				x[i] = s / fLU[i][i];
			}
			for (int i = 0; i < n; i++) {
				if (Double.isNaN(x[i]) || Double.isInfinite(x[i]))
					throw new MathException("The matrix is too ill-conditioned to invert.");
				inv[i][j] = x[i];
			}
		}
		return inv;
	}
}
