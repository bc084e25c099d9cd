package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

/**
 * One proliferation division read from a results element.
 * 
 * <p/>
 * 
 * Created by: <br/>
 * {@link #ProliferationDivision(com.zaldaza.lib.xml.SElement) ctor} <br/>
 * 
 */
public class ProliferationDivision
{
	public static ProliferationDivision create(SElement e)
	{
		return new ProliferationDivision(e);
	}

	private final int id;
	private final GaussianTriple curve;
	private double channelMean;
	private double channelSD;

	public ProliferationDivision(SElement e)
	{
		id = e.getInt("id");
		curve = readFunction(e);
		// -1 marks a channel mean or SD absent from the element.
		channelMean = e.getDouble("channelMean", -1);
		channelSD = e.getDouble("channelStddev", -1);
	}

	/**
	 * Returns null only for a null element; the constructor has already read the id from e by
	 * then.
	 */
	protected GaussianTriple readFunction(SElement e)
	{
		if (e != null)
			return new GaussianTriple(e);
		return null;
	}

	public GaussianTriple getCurve()
	{
		return curve;
	}

	/**
	 * amp from {@link #getCurve()}.getAmp, mean and sd from
	 * {@link #getChannelMean()} and {@link #getChannelSD()}
	 */
	public GaussianTriple getChannelGaussian()
	{
		// Keeps the fitted amplitude but swaps in the channel mean and SD, which may be -1 if
		// absent.
		GaussianTriple g = getCurve();
		return new GaussianTriple(g.getAmp(), channelMean, channelSD);
	}

	public double getChannelMean()
	{
		return channelMean;
	}

	public double getChannelSD()
	{
		return channelSD;
	}

	public int getID()
	{
		return id;
	}

	public String getName()
	{
		return "ProliferationDivision";
	}
}
