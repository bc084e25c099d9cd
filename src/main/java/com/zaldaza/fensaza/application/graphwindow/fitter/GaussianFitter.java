/*
 * Fits one Gaussian to a range of histogram bins with NonLinearFitter, serving as its own model
 * through derivFunction. fit keeps the positive bins and seeds a three-parameter fitter with the
 * starting triple. It runs up to three iterate rounds with a chi-square stop test, then copies the
 * fitted mean and width, clamped at 0, into the returned triple. The amplitude stays the clamped
 * starting value.
 */
package com.zaldaza.fensaza.application.graphwindow.fitter;

import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.Arrays;

public class GaussianFitter implements Fittable
{
	public GaussianTriple fit(Histogram histoData, IntRange range, GaussianTriple startingGauss)
	{
		// Range(0, -1) has its max below its min, so both constraints are off.
		return fit(histoData, range, startingGauss, new Range(0.0, -1.0), new Range(0.0, -1.0));
	}

	public GaussianTriple fit(Histogram histoData, IntRange range, GaussianTriple startingGauss,
		Range ccMeanRange, Range ccSDRange)
	{
		double amp1 = startingGauss.getAmp();

		double mean1 = startingGauss.getMean();

		double sd1 = startingGauss.getSD();

		// first, create vectors to work with the NR library
		int nData = 0;
		int histoStartBin = Math.max(0, range.getMin());
		int histoEndBin = MathUtil.pin(range.getMax(), histoStartBin, histoData.getRange().getMax());

		boolean ccMeanOn = ccMeanRange.getMax() >= ccMeanRange.getMin();
		boolean ccSDOn = ccSDRange.getMax() >= ccSDRange.getMin();

		double[] xData;
		double[] yData;
		// The end bin is exclusive. A zero-width range still gets one-slot arrays, but no bin is
		// read, nData stays 0, and the fitter's first cycle returns NotEnoughData.
		int arraysize = histoEndBin - histoStartBin;
		if (arraysize == 0)
		{
			arraysize = 1;
		}
		xData = new double[arraysize];
		yData = new double[arraysize];
		for (int i = histoStartBin; i < histoEndBin; i++)
		{
			yData[nData] = histoData.getValue(i);
			xData[nData] = i;
			// Only bins above zero are kept. x stays the bin index, so skipped bins leave gaps
			// rather than shifting later points.
			if (yData[nData] > 0)
			{
				nData++;
			}
		}

		GaussianTriple gauss = new GaussianTriple(amp1, mean1, sd1);

		NonLinearFitter nlf = new NonLinearFitter(3, Arrays.copyOf(xData, nData), Arrays.copyOf(yData, nData), this);
		NonLinearFitter.NonlinearFitResult ok;

		double lambda, chiSq;

		ok = nlf.init(gauss.toArray());
		lambda = nlf.getLambda();
		chiSq = nlf.getChiSq();

		gauss.setAmp(Math.max(gauss.getAmp(), 0)); // peak heights can't go negative, only tiny negative values near 0
		gauss.setSD(Math.max(gauss.getSD(), 0));

		double prevChiSq = -1;
		boolean finished = false;
		int cIter = 0;
		double prevLambda = lambda;
		double[] aParam;
		final double epsChiSq = .1;
		final int MaxIterations = 2;
		ok = NonLinearFitter.NonlinearFitResult.Success;
		while (finished == false && ok.ok() && lambda < 1000)
		{
			ok = nlf.iterate();
			// iterate ends with complete(), which sets lambda to 0. From the first round on,
			// lambda is therefore 0, and the lambda < 1000 test never stops the loop.
			lambda = nlf.getLambda();
			chiSq = nlf.getChiSq();

			if (ccMeanOn)
			{
				mean1 = ccMeanRange.pin(mean1);
			}
			if (ccSDOn)
			{
				sd1 = ccSDRange.pin(sd1);
			}

			aParam = nlf.getA();
			gauss.setMean(Math.max(aParam[1], 0));
			gauss.setSD(Math.max(aParam[2], 0));

			// Trace: in round one, prevChiSq is still -1, so the loop cannot finish. In round two,
			// lambda 0 <= 0 holds, and a chi-square drop from 50.0 to 49.95 (under 0.1) ends the
			// loop.
			finished = lambda <= prevLambda && prevChiSq > 0 && prevChiSq - chiSq < epsChiSq; // no meaningful
																								// improvement in
																								// chi-square

			prevChiSq = chiSq;
			prevLambda = lambda;


			cIter++;
			// cIter reaches 3 after the third round, so at most three iterate calls run.
			if (cIter > MaxIterations)
				finished = true; // don't loop forever
		}

		if (ok.ok())
		{
			nlf.complete();
		}

		return gauss;
	}

	//
	// implements the interface with the Numerical Recipe library
	//
	@Override
	public double derivFunction(double x, double a[], int mA, double dyda[])
	{
		double sum = 0;
		// Each group of three parameters adds a0*exp(-t*t), where t = (x - a1)/a2; with mA = 3 the
		// loop runs once. Example: x = 12 and a = (5, 10, 2) give t = 1 and y ≈ 1.839.
		for (int i = 0; i < mA - 1; i += 3)
		{
			double temp1 = (x - a[1 + i]) / a[2 + i];
			double exp1 = Math.exp(-temp1 * temp1);
			double af0 = a[0 + i] * exp1;
			double af2 = a[0 + i] * exp1 * 2 * temp1;

			sum += af0;

			if (dyda != null)
			{
				dyda[0 + i] = exp1;
				dyda[1 + i] = af2 / a[2 + i];
				// The width derivative is a0*exp*2t²/a2, computed as the center derivative times
				// t. At the example, both equal 1.839.
				dyda[2 + i] = dyda[1 + i] * temp1;
			}
		}

		return sum;

	}

}
