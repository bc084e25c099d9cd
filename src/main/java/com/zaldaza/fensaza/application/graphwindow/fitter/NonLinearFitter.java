/*
 * Levenberg–Marquardt least-squares fit of fixed data to a Fittable model. init copies the
 * starting parameters, sets lambda to 0.001, and has process build chi-square, the symmetric
 * matrix alpha (sums of derivative products) and the vector beta (residual times derivative). Each
 * cycle damps alpha's diagonal by 1 + lambda and solves for a step with LUDecomp and LUBkSub. It
 * keeps the trial parameters only if chi-square falls, then dividing lambda by 10; otherwise it
 * multiplies lambda by 10. iterate runs up to ten cycles, then complete, a lambda-0 cycle ending
 * in covarianceMatrixSort; init must come first.
 */
package com.zaldaza.fensaza.application.graphwindow.fitter;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.logging.Log;

import java.text.DecimalFormat;

//****************************************************************************
//
//            'Non-linear Least Squares Curve Fitting Class
// **************************************************************************
//  
//  The 'NonLinearFitter' class implements the Marquardt-Levenberg algorithm
//  for non-linear least squares curve fitting procedures. 
//  
//  Given arrays of measured data, this class fits an array of dependent
//  variables to a basis function given by a derivation class that is able
//  to compute the "Y" value for a given independent variable and an array
//  of coefficients and their derivatives.
//  
// **************************************************************************

public class NonLinearFitter
{
	public enum NonlinearFitResult
	{
		Success,
		NotEnoughData,
		ImproperPermutation,
		Singular;

		public boolean ok()
		{
			return this == Success;
		}
	}

	// reserve space for the arrays
	static public int MMax = 30;

	/**
	 * The factor lambda is divided by after an accepted step and multiplied by after a rejected
	 * one; it is shared by every instance.
	 */
	public static double aLambdaDelta = 10.0;

	public double[] getBeta()
	{
		return beta;
	}

	/**
	 * Returns the live parameter array, not a copy, so it reflects the latest accepted step.
	 */
	public double[] getA()
	{
		return a;
	}

	public double[] getCoVar()
	{
		return coVar;
	}

	public double[] getAlpha()
	{
		return alpha;
	}

	public void setLambda(double a)
	{
		lambda = a;
	}

	public double getLambda()
	{
		return lambda;
	}

	public double getChiSq()
	{
		return chiSq;
	}

	// macro
	private static int DIM(int ca, int row, int col)
	{
		// Row-major index into a flat matrix whose rows are ca long; for example, ca = 3, row 2,
		// col 1 gives 7.
		return ca * row + col;
	}

	// construction
	public NonLinearFitter(int m, double[] pdx, double[] pdy, Fittable pfunc)
	{
		// These four arrays are sized MMax whatever m is, so m must stay below 30, as cycle and
		// process assert.
		beta = new double[MMax];
		dA = new double[MMax];
		dYdA = new double[MMax];
		aTry = new double[MMax];
		// stuff passed in
		nData = pdx.length;

		mA = m;
		a = new double[mA];
		mFit = m;
		nCA = m;
		listA = new int[mA];
		alpha = new double[m * m];
		coVar = new double[m * m];

		funcs = pfunc;

		x = new double[nData];
		y = new double[nData];

		for (int i = 0; i < nData; i++)
		{
			x[i] = pdx[i];
			y[i] = pdy[i];
		}
	}

	// init
	public NonlinearFitResult init(double a_new[])
	{
		int iCount = mFit + 1;
		int i;

		// ensure all elements are listed
		for (i = 0; i < mA; i++)
		{
			listA[i] = i;
		}

		// populate
		for (i = 0; i < mA; i++)
		{
			a[i] = a_new[i];
		}

		// sanity checks
		if (iCount != mA + 1)
		{
			return NonlinearFitResult.ImproperPermutation;
		}

		setLambda(0.001);
		NonlinearFitResult eRet = process(a);
		if (eRet != NonlinearFitResult.Success)
		{
			return eRet;
		}

		prevChiSq = chiSq;

		for (i = 0; i < mA; i++)
		{
			// aTry starts equal to a, so parameters outside listA keep their values in trial
			// steps.
			aTry[i] = a[i];
		}

		return NonlinearFitResult.Success;
	}

	// =-=-=-=-=-=-=-=-=-=-=-=-=- iterate -=-=-=-=-=-=-=-=-=-=-=-=-=
	public void complete()
	{
		// Lambda 0 makes cycle solve without damping and return right after the sort, before any
		// trial step, so a is left unchanged.
		setLambda(0.0);
		cycle();
	}

	public NonlinearFitResult iterate()
	{
		double chiRep = 0.024;
		int numberOfIterations = 0;
		final int MaxIterations = 10; // don't loop more than this many times

		NonlinearFitResult eRet = NonlinearFitResult.Success;
		while (eRet.ok() && numberOfIterations++ < MaxIterations)
		{
			eRet = cycle();
			if ((lambda == 0.0) && (lambda > chiRep))
			{
				break;
			}
		}
		// Afterwards lambda is 0, and later iterate calls keep it at 0, since 0 times or divided
		// by 10 is 0.
		complete();
		return eRet;
	}

	static DecimalFormat format3 = new DecimalFormat("0.000");

	public static void dumpVector(String sLabel, double aVector[])
	{
		Log.debug(sLabel + " [");
		for (int a = 0; a < aVector.length; a++)
		{
			Log.debug(format3.format(aVector[a]) + " ");
		}
		Debug.println("]");
	}

	protected void dump(String sLabel)
	{
		Log.debug(sLabel);
		Log.debug("mFit: " + mFit);
		Log.debug(" nData: " + nData);
		Log.debug(" nCA: " + nCA);
		Log.debug(" lambda: " + lambda);

		dumpVector("a: ", a);
		dumpVector("dA: ", dA);
		dumpVector("beta: ", beta);
		dumpVector("covar: ", coVar);
	}

	// private stuff
	private NonlinearFitResult cycle()
	{
		NonlinearFitResult eRet = NonlinearFitResult.Success;
		assert (mFit < MMax);
		assert (nCA >= mFit);
		if (nData < mFit)
		{
			return NonlinearFitResult.NotEnoughData;
		}

		int j, k, row, col;

		// copy alpha to covar
		for (row = 0; row < mFit; row++)
		{
			for (col = 0; col < mFit; col++)
			{
				coVar[DIM(nCA, row, col)] = alpha[DIM(nCA, row, col)];
			}

			// Marquardt damping: for example, an alpha diagonal of 4 with lambda 0.001 becomes
			// 4.004. A large lambda makes the step short.
			coVar[DIM(nCA, row, row)] = alpha[DIM(nCA, row, row)] * (1.0 + lambda);
			dA[row] = beta[row];
		}

		// lu vectors
		double sign = -1.0;
		int lu[] = new int[mFit];

		// Factors coVar in place, and lu receives the pivot rows. sign is passed by value, so no
		// parity computed by LUDecomp is seen here.
		eRet = NonLinearFitter.LUDecomp(coVar, mFit, nCA, lu, sign);

		// nudge all-zero rows off zero and try again
		if (eRet != NonlinearFitResult.Success)
		{
			if (eRet == NonlinearFitResult.Singular)
			{
				// LUDecomp reports Singular from its read-only first pass, so coVar still holds
				// the damped matrix. A row starting with 0 gets its diagonal, at i + i/nCA, set to
				// 1e-10 once nCA - 1 zeros are counted (acc starts at 1), and the decomposition is
				// retried. For example, with nCA = 3, row 1 starts at 3 and its diagonal is at 4.
				for (int i = 0; i < coVar.length; i = i + nCA)
				{
					if (coVar[i] == 0.0)
					{
						int acc = 1;
						for (int i2 = 0; i2 < nCA; i2++)
						{
							if (coVar[i + i2] == 0.0)
								acc++;
							if (acc == nCA)
							{
								coVar[i + (i / nCA)] = 1E-10;

								eRet = NonLinearFitter.LUDecomp(coVar, mFit, nCA, lu, sign);
							}
						}
					}
				}
			}
			if (eRet != NonlinearFitResult.Success)
				return eRet;
		}

		dA = LUBkSub(coVar, mFit, nCA, lu, dA);

		// if last call, sort the covariance matrix
		if (lambda == 0.0)
		{
			covarianceMatrixSort();
			return NonlinearFitResult.Success;
		}

		// build a new trial vector
		for (j = 0; j < mFit; j++)
		{
			aTry[listA[j]] = a[listA[j]] + dA[j];
		}

		// calculate the function
		eRet = process(aTry);
		if (eRet != NonlinearFitResult.Success)
		{
			return eRet;
		}
		// success? - reduce factor
		if (chiSq < prevChiSq)
		{
			lambda /= NonLinearFitter.aLambdaDelta;
			prevChiSq = chiSq;
			for (j = 0; j < mFit; j++)
			{
				a[listA[j]] = aTry[listA[j]];
			}
		}
		else
		{
			// increase factor; alpha and beta now hold the rejected trial's values, so they are
			// computed again at the kept parameters
			lambda *= NonLinearFitter.aLambdaDelta;
			process(a);
		}
		// In both branches, chiSq ends as the best accepted value, so getChiSq matches a.
		chiSq = prevChiSq;
		return NonlinearFitResult.Success;
	}

	public NonlinearFitResult process(double a_da[])
	{
		assert (mFit < MMax);
		assert (funcs != null);

		int j, k;

		if (funcs == null)
			Log.debug("No derivative function");

		double dYFit = 0.0;
		double dW = 0.0;
		double dDY = 0.0;
		chiSq = 0.0;
		double dYak = 0.0;
		double dWdYak = 0.0;
		for (j = 0; j < mFit; j++)
		{
			beta[j] = 0.0;
			for (k = 0; k <= j; k++)
			{
				alpha[DIM(nCA, j, k)] = 0.0;
			}
		}
		// math
		if (funcs != null)
		{
			for (int i = 0; i < nData; i++)
			{
				dYFit = funcs.derivFunction(x[i], a_da, mA, dYdA);

				// Every point has weight 1, so chi-square is the plain sum of squared residuals.
				dW = 1;
				dDY = y[i] - dYFit;
				for (j = 0; j < mFit; j++)
				{
					dYak = dYdA[listA[j]];
					dWdYak = dYak * dW;
					for (k = 0; k <= j; k++)
					{
						// Only k <= j is accumulated here; the upper half is copied from the lower
						// half after the loop.
						alpha[DIM(nCA, j, k)] += (dWdYak * dYdA[listA[k]]);
					}
					beta[j] = (beta[j] + (dDY * dWdYak));
				}
				chiSq += (dDY * dDY * dW);
			}
		}

		// by symmetry
		for (j = 1; j < mFit; j++)
		{
			for (k = 0; k <= (j - 1); k++)
			{
				alpha[DIM(nCA, k, j)] = alpha[DIM(nCA, j, k)];
			}
		}

		for (int i = 0; i < alpha.length; i++)
		{
			// String.valueOf gives "NaN" only for NaN, so NaN entries become 1e-10 while infinite
			// ones are left as they are.
			if (String.valueOf(alpha[i]).equals("NaN"))
			{
				alpha[i] = 1E-10;
			}
		}

		return NonlinearFitResult.Success;
	}

	/**
	 * Clears below the diagonal, copies upper entries down by listA, moves the diagonal through
	 * row 0, then mirrors the lower triangle up. With listA in identity order, the net effect is
	 * the upper triangle mirrored below, with the diagonal kept.
	 */
	private void covarianceMatrixSort()
	{
		int i, j;
		double swap;

		for (j = 0; j < (mA - 1); j++)
		{
			for (i = (j + 1); i < mA; i++)
			{
				coVar[DIM(nCA, i, j)] = 0.0;
			}
		}

		for (i = 0; i < (mFit - 1); i++)
		{
			for (j = (i + 1); j < mFit; j++)
			{
				if (listA[j] > listA[i])
				{
					coVar[DIM(nCA, listA[j], listA[i])] = coVar[DIM(nCA, i, j)];
				}
				else
				{
					coVar[DIM(nCA, listA[i], listA[j])] = coVar[DIM(nCA, i, j)];
				}
			}
		}

		swap = coVar[DIM(nCA, 0, 0)];
		for (j = 0; j < mA; j++)
		{
			coVar[DIM(nCA, 0, j)] = coVar[DIM(nCA, j, j)];
			coVar[DIM(nCA, j, j)] = 0.0;
		}
		coVar[DIM(nCA, listA[0], listA[0])] = swap;

		for (j = 1; j < mFit; j++)
		{
			coVar[DIM(nCA, listA[j], listA[j])] = coVar[DIM(nCA, 0, j)];
		}

		for (i = 1; i < mA; i++)
		{
			for (j = 0; j <= (i - 1); j++)
			{
				coVar[DIM(nCA, j, i)] = coVar[DIM(nCA, i, j)];
			}
		}
	}

	// error functions
	public static double CERFC(double x)
	{
		// Complementary error function of a given double. This uses a
		// numerical approximation.

		double z = Math.abs(x);
		// Worked at x = 0: temp = 1, the nine coefficients sum to 1.26551226, the exponent is
		// about 3e-8, and the result is about 1.
		double temp = 1 / (1 + 0.5 * z);

		// nested polynomial evaluation
		double erfcVal = temp * Math.exp(-z * z - 1.26551223 + temp * (1.00002368 + temp * (0.37409196 + temp
			* (0.09678418 + temp * (-0.18628806 + temp * (0.27886807 + temp * (-1.13520398 + temp * (1.48851587 + temp
				* (-0.82215223 + temp * 0.17087277)))))))));

		if (x < 0.0)
		{
			// Uses erfc(-x) = 2 - erfc(x), since the approximation was computed for |x|.
			erfcVal = 2.000 - erfcVal;
		}

		return erfcVal;
	}

	public static double CERF(double x)
	{
		return 1.000 - CERFC(x);
	}

	// linear algebra
	public static double[] LUBkSub(double a[], int n, int nca, int ilu[], double b[])
	{
		double sum;
		int i, ii, ll, j;
		// ii = -1 means no nonzero entry of b has been seen yet, so leading zeros skip the inner
		// sums.
		ii = -1;

		for (i = 0; i < n; i++)
		{
			ll = ilu[i];
			sum = b[ll];
			b[ll] = b[i];
			if (ii >= 0)
			{
				for (j = ii; j < i; j++)
				{
					sum -= a[DIM(nca, i, j)] * b[j];
				}
			}
			else if (sum != 0.0)
			{
				ii = i;
			}
			b[i] = sum;
		}

		for (i = n - 1; i >= 0; i--)
		{
			sum = b[i];

			if (i < n - 1)
			{
				for (j = i + 1; j < n; j++)
				{
					sum -= a[DIM(nca, i, j)] * b[j];
				}
			}
			// Back substitution divides by the U diagonal, where LUDecomp has already replaced
			// exact zero pivots. b is overwritten and returned.
			b[i] = sum / a[DIM(nca, i, i)];
		}

		return b;
	}

	private static double kEPSILON = 0.00000005;

	/**
	 * Crout decomposition in place with scaled partial pivoting: the unit-lower L sits below the
	 * diagonal and U on and above it, while ilu records each pivot row.
	 */
	public static NonlinearFitResult LUDecomp(double a[], int n, int nca, int ilu[], double d)
	{
		int i, imax, j, k;
		double big, dum, sum, temp;

		d = 1.0;

		imax = 0;
		double[] vv = new double[nca];
		for (i = 0; i < n; i++)
		{
			big = 0.0;
			for (j = 0; j < n; j++)
			{
				dum = a[DIM(nca, i, j)];
				if (Math.abs(dum) > big)
				{
					big = Math.abs(dum);
				}
			}

			// An all-zero row returns Singular in this pass, before a is changed.
			if (big == 0.0)
			{
				return NonlinearFitResult.Singular;
			}

			vv[i] = 1.0 / big;
		}

		for (j = 0; j < n; j++)
		{
			for (i = 0; i < j; i++)
			{
				sum = a[DIM(nca, i, j)];
				for (k = 0; k < i; k++)
				{
					sum -= a[DIM(nca, i, k)] * a[DIM(nca, k, j)];
				}
				a[DIM(nca, i, j)] = sum;
			}

			big = 0.0;

			for (i = j; i < n; i++)
			{
				sum = a[DIM(nca, i, j)];
				for (k = 0; k < j; k++)
				{
					sum -= a[DIM(nca, i, k)] * a[DIM(nca, k, j)];
				}
				a[DIM(nca, i, j)] = sum;
				dum = vv[i] * Math.abs(sum);
				if (dum >= big)
				{
					big = dum;
					imax = i;
				}
			}

			if (j != imax)
			{
				for (k = 0; k < n; k++)
				{
					dum = a[DIM(nca, imax, k)];
					a[DIM(nca, imax, k)] = a[DIM(nca, j, k)];
					a[DIM(nca, j, k)] = dum;
				}
				d = -d;
				vv[imax] = vv[j];
			}

			ilu[j] = imax;

			if (a[DIM(nca, j, j)] == 0.0)
			{
				// A zero pivot becomes 5e-8 instead of failing, so later divisions stay finite.
				a[DIM(nca, j, j)] = kEPSILON;
			}

			if (j != n - 1)
			{
				dum = 1.0 / a[DIM(nca, j, j)];
				for (i = j + 1; i < n; i++)
				{
					a[DIM(nca, i, j)] = a[DIM(nca, i, j)] * dum;
				}
			}
		}

		return NonlinearFitResult.Success;
	}

	// Attributes
	private double chiSq;

	private double lambda;

	private double[] a;

	private double[] beta;

	private double[] dA;

	private double[] coVar;

	private double[] dYdA;

	private double[] aTry;

	private double prevChiSq;


	// stuff passed in
	private double[] x;

	private double[] y;

	private int nData;

	private int mA; // number of parameters

	private int[] listA; // size mA

	private int mFit;

	private int nCA; // row length of alpha/covar

	private double[] alpha;

	/**
	 * May be null; process then leaves every sum at 0.
	 */
	private Fittable funcs;
}
