/*
 * Builds the S-phase part of this cell-cycle model channel by channel. Each histogram value is
 * scaled by a factor built from two CERFC terms. One term is measured from the G1 mean and shifted
 * by kg1, the other from the G2 mean and shifted by kg2, each in units of that peak's SD, and the
 * difference is halved.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.application.graphwindow.fitter.NonLinearFitter;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.i18n.DictKey;

public class Watson extends CCModelType
{
	public static final DictKey KEY = new DictKey("cc.model.watson"); //$NON-NLS-1$

	@Override
	public String getModelName()
	{
		return "Watson"; //$NON-NLS-1$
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
		int size = fn.getRange().getMax();

		DiscreteFunction f = new DiscreteFunction(size);

		GPhase g1Phase = ccNode.getAnalysis().getPhases().getGPhase(1);
		GaussianTriple g1 = g1Phase.getCurve();
		// Rebuilds each G Gaussian at its channel mean and SD, keeping the fitted amplitude.
		g1 = new GaussianTriple(g1.getAmp(), g1Phase.getChannelMean(), g1Phase.getChannelSD());
		GPhase g2Phase = ccNode.getAnalysis().getPhases().getGPhase(2);
		GaussianTriple g2 = g2Phase.getCurve();
		g2 = new GaussianTriple(g2.getAmp(), g2Phase.getChannelMean(), g2Phase.getChannelSD());
		SPhase sPhase = ccNode.getAnalysis().getPhases().getSPhase();

		for (int x = 0; x < size; ++x)
		{
			double value = fn.getValue(x);
			// Negative histogram values become 0, and getSValue returns 0 for them at once.
			if (value < 0.0)
				value = 0.0;
			value = getSValue(x, value, size, g1, g2, sPhase);
			f.setValue(x, value);
		}
		return f;
	}

	protected double getSValue(double x, double ct, int range, GaussianTriple g1, GaussianTriple g2, SPhase sPhase)
	{
		final double g1Mean = g1.getMean();
		final double g2Mean = g2.getMean();
		final double kg1 = sPhase.getKG1();
		final double kg2 = sPhase.getKG2();

		if (ct == 0)
			return 0;

		// Measures the distance from each peak in SD units. For example, with G1 mean 200 and SD
		// 10, channel 220 gives g1x = 2.
		double g1x = (x - g1Mean) / g1.getSD();
		double g2x = (x - g2Mean) / g2.getSD();
		double pSx = (NonLinearFitter.CERFC(-(g1x + kg1)) - NonLinearFitter.CERFC(-(g2x - kg2))) / 2.0;
		double s = pSx * ct;
		return s;
	}
}
