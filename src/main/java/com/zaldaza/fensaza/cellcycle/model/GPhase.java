/*
 * Holds a G phase read from XML and adds the channel mean and SD to the base curve.
 * getChannelGaussian keeps the curve's amplitude but replaces its mean and SD with these channel
 * values.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

public class GPhase extends CCPhase
{
	private double channelMean;
	private double channelSD;

	public GPhase(SElement e)
	{
		super(e);
		// A missing attribute leaves the value at -1.
		channelMean = e.getDouble("channelMean", -1); //$NON-NLS-1$
		channelSD = e.getDouble("channelStddev", -1); //$NON-NLS-1$
	}

	@Override
	public GaussianTriple getCurve()
	{
		return (GaussianTriple)super.getCurve();
	}

	public GaussianTriple getChannelGaussian()
	{
		GaussianTriple g = getCurve();
		return new GaussianTriple(g.getAmp(), channelMean, channelSD);
	}

	@Override
	public String getName()
	{
		return "G" + getID(); //$NON-NLS-1$
	}

	public double getChannelMean()
	{
		return channelMean;
	}

	public double getChannelSD()
	{
		return channelSD;
	}

}
