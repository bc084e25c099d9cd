/*
 * Builds the S-phase curve of this cell-cycle model from the G1 and G2 peaks and the fitted
 * S-phase parameters. getSPhaseFunction must run first, because it loads the channel-based G1 and
 * G2 Gaussians, the S phase and the sync flag into the fields that getAllModelValues, getSP and
 * getSG read. The S-phase polynomial is spread by Gaussians whose width grows from the G1 SD to
 * the G2 SD. Only that spread part, clamped at zero, goes into the returned function.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.i18n.DictKey;

public class DeanJettFox extends CCModelType
{
	public static final DictKey KEY = new DictKey("cc.model.djf"); //$NON-NLS-1$

	private GaussianTriple g1;
	private GaussianTriple g2;
	private GaussianTriple s;
	private SPhase sPhase;
	private boolean fSync;
	private final static boolean sFoxSyConvolute = true;

	@Override
	public String getModelName()
	{
		return "DeanJettFox"; //$NON-NLS-1$
	}

	@Override
	public String getPresentationString()
	{
		return KEY.lookup();
	}

	@Override
	public DiscreteFunction getSPhaseFunction(CCNode ccNode, SmoothedFunction fn)
	{
		if (fn == null)
			return null;

		GPhase gPhase = ccNode.getAnalysis().getPhases().getGPhase(1);
		g1 = gPhase.getCurve();
		g1 = new GaussianTriple(g1.getAmp(), gPhase.getChannelMean(), gPhase.getChannelSD());
		gPhase = ccNode.getAnalysis().getPhases().getGPhase(2);
		g2 = gPhase.getCurve();
		g2 = new GaussianTriple(g2.getAmp(), gPhase.getChannelMean(), gPhase.getChannelSD());
		sPhase = ccNode.getAnalysis().getPhases().getSPhase();
		fSync = ccNode.getProfile().isSyncPeak();
		s = sPhase.getSGaussian();

		// Channels run from 0 up to, but not including, the range maximum.
		int size = fn.getRange().getMax();

		DiscreteFunction f = new DiscreteFunction(size);
		for (int x = 0; x < size; ++x)
		{
			double[] values = getAllModelValues(x, fn);
			double value = values[1];
			if (value < 0.0)
				value = 0.0;
			f.setValue(x, value);
		}
		return f;
	}

	public double[] getAllModelValues(double x, SmoothedFunction fn)
	{
		// Slot 0 holds the total (both G peaks plus S), slot 1 the convolved polynomial part, and
		// slot 2 the Gaussian S part.
		double[] result = new double[3];
		int histRange = fn.getRange().getMax();
		double sqrt2pi = Math.sqrt(2 * Math.PI);
		double sqrt2 = Math.sqrt(2.0);

		double sPoly = getSP(x, histRange);
		double sGauss = getSG(x, histRange);

		sPoly = 0;

		double xjIncrement = 1;
		if (sFoxSyConvolute)
		{
			// Limits the convolution to about 5000 steps. For example, with means 1000 and 21000
			// the gap is 20000, so xj advances by 4.
			if (g2.getMean() - g1.getMean() > 5000)
			{
				xjIncrement = (g2.getMean() - g1.getMean()) / 5000;
			}
		}

		if (sFoxSyConvolute)
		{
			final double g1Mean = g1.getMean();
			final double g2Mean = g2.getMean();
			for (double xj = g1Mean; xj < g2Mean; xj += xjIncrement)
			{
				double localSP = getSP(xj, histRange);
				// Interpolates the SD linearly between the two peaks. With G1 SD 10 and G2 SD 20,
				// a point halfway between the means gives 15.
				double localSD = g1.getSD() + (g2.getSD() - g1.getSD()) * (xj - g1Mean) / (g2Mean - g1Mean);
				GaussianTriple g = new GaussianTriple(1, xj, localSD * sqrt2);

				double gVal = g.getValue(x);
				// Divides by localSD*sqrt(2π) so each kernel contributes as a normalized density
				// scaled by localSP and the step width.
				gVal /= localSD * sqrt2pi;
				sPoly += localSP * gVal * xjIncrement;
			}
		}

		double s = sGauss + sPoly;
		double totalVal = g1.getValue(x) + g2.getValue(x) + s;

		result[0] = totalVal;
		result[1] = sPoly;
		result[2] = sGauss;

		return result;
	}

	/**
	 * The polynomial s-phase model.
	 */
	protected double getSP(double x, int range)
	{
		// Returns zero outside the span from the G1 mean to the G2 mean; both ends are included.
		if (!(x >= g1.getMean() && x <= g2.getMean()))
			return 0;
		return sPhase.getA() + sPhase.getB() * x + sPhase.getC() * x * x;
	}

	/**
	 * The gaussian s-phase model.
	 */
	protected double getSG(double x, int range)
	{
		if (!(x >= g1.getMean() && x <= g2.getMean()))
			return 0;

		// The Gaussian part counts only when an S Gaussian was loaded and the profile marks a sync
		// peak.
		if (s == null || !fSync)
			return 0;
		return s.getValue(x);
	}
}
