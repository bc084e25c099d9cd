/*
 * Analytic observation that also carries a weight and a cumulative weight, read from its saved
 * element and written back with type "txvector".
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class TranslationVector extends AnalyticObservation
{
	double weight;
	double cumulativeWeight;

	public TranslationVector(String name, SElement tel)
	{
		super(name, tel);
		// Both weights come straight from the element's attributes when it is constructed.
		weight = tel.getDouble("weight");
		cumulativeWeight = tel.getDouble("cumulativeWeight");
	}

	public boolean isTranslationVector()
	{
		return true;
	}

	public double getWeight()
	{
		return weight;
	}

	public double getCumulativeWeight()
	{
		return cumulativeWeight;
	}

	public SElement getElement(boolean saveMetaInfo)
	{
		SElement tel = super.getElement(saveMetaInfo);
		tel.setString("type", "txvector");
		tel.setDouble("weight", weight);
		tel.setDouble("cumulativeWeight", cumulativeWeight);
		return tel;
	}
}
