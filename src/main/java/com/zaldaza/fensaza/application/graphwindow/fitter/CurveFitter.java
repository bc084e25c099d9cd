package com.zaldaza.fensaza.application.graphwindow.fitter;

import com.zaldaza.fensaza.core.histogram.SmoothedFunction;

import java.util.Arrays;

public class CurveFitter
{
	public boolean becameSingular = false;

	private boolean fitFailed = false;

	public boolean fitFailed()
	{
		return fitFailed;
	}

	protected void setFitFailed(boolean isFailed)
	{
		fitFailed = isFailed;
	}

	public void setFitFailed()
	{
		setFitFailed(true);
	}

	protected void clearFitFailed()
	{
		setFitFailed(false);
	}

	public static final double kCCWeightingPower = -0.25;


	// if a histogram value is counts of less than this, don't use it in the fit
	private static final double kSmallestHistoValue = 0.5;

	/**
	 * Smooths the function, collects its buckets as x = index and y = value, and runs a
	 * twelve-parameter fit. Returns NotEnoughData for null, empty or fully rejected input;
	 * otherwise the fitter's result, which also sets fitFailed and becameSingular.
	 */
	public NonLinearFitter.NonlinearFitResult fitModelToData(SmoothedFunction smoothedFunction, boolean keepZeros)
	{
		clearFitFailed();

		becameSingular = false;

		if (smoothedFunction == null)
		{
			return NonLinearFitter.NonlinearFitResult.NotEnoughData;
		}

		if (smoothedFunction.isEmpty())
		{
			return NonLinearFitter.NonlinearFitResult.NotEnoughData;
		}

		smoothedFunction.smooth();

		int n = smoothedFunction.getNBuckets();
		int nData = 0;
		double[] xData = new double[n];
		double[] yData = new double[n];
		for (int i = 0; i < n; i++)
		{
			// The write slot advances only when a bucket is kept, so a rejected bucket is
			// overwritten by the next one; entries at nData and beyond are leftovers and not part
			// of the fit set.
			yData[nData] = smoothedFunction.getValue(i);
			xData[nData] = i;
			// Buckets at or below 0.5 counts are dropped unless keepZeros is set, in which case
			// every bucket is kept.
			if (yData[nData] > kSmallestHistoValue || keepZeros) // keep=true causes outside regions where data is 0 to be included
			{
				nData++;
			}
		}

		// Every bucket was rejected, so there is nothing to fit.
		if (nData == 0)
		{
			return NonLinearFitter.NonlinearFitResult.NotEnoughData;
		}

		// /////////////////////////
		// we have the data for the fit, now we can compute a fit
		// /////////////////////////

		NonLinearFitter nlf = new NonLinearFitter(12, Arrays.copyOf(xData, nData), Arrays.copyOf(yData, nData), null);
		// All twelve parameters start at zero.
		double[] aParams = new double[12];
		for (int i = 0; i < 12; i++)
		{
			aParams[i] = 0;
		}

		NonLinearFitter.NonlinearFitResult ok = nlf.init(aParams);
		if (ok.ok())
		{
			ok = nlf.iterate();
		}

		// Recorded separately so callers can tell a singular matrix apart from other failures.
		becameSingular = ok == NonLinearFitter.NonlinearFitResult.Singular;

		setFitFailed(!ok.ok());

		return ok;
	}
}
