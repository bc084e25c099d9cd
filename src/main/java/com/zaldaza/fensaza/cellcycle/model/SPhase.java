/*
 * Reads an S phase from XML and chooses which parameters to load by the model name in the id
 * attribute. Watson loads kg1 and kg2; DeanJettFox loads a, b and c plus an optional Gaussian
 * child.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

public class SPhase extends CCPhase
{
	private double kg1;
	private double kg2;
	private double a;
	private double b;
	private double c;
	private GaussianTriple sGaussian;

	public SPhase(SElement e)
	{
		super(e);

		// Any other id loads nothing, so the numbers stay 0 and the Gaussian stays null. Within a
		// known model, a missing attribute gives -1.
		String model = e.getString("id"); //$NON-NLS-1$
		if ("Watson".equals(model)) //$NON-NLS-1$
		{
			kg1 = e.getDouble("kg1", -1); //$NON-NLS-1$
			kg2 = e.getDouble("kg2", -1); //$NON-NLS-1$
		}
		else if ("DeanJettFox".equals(model)) //$NON-NLS-1$
		{
			a = e.getDouble("a", -1); //$NON-NLS-1$
			b = e.getDouble("b", -1); //$NON-NLS-1$
			c = e.getDouble("c", -1); //$NON-NLS-1$
			SElement sGauss = e.getChild("Gaussian"); //$NON-NLS-1$
			if (sGauss != null)
				sGaussian = new GaussianTriple(sGauss);
		}
	}

	@Override
	public String getName()
	{
		// The first S phase is named plain S; the others carry their ID, such as S2.
		if (getID() == 1)
			return "S"; //$NON-NLS-1$
		else
			return "S" + getID(); //$NON-NLS-1$
	}

	public double getA()
	{
		return a;
	}

	public double getB()
	{
		return b;
	}

	public double getC()
	{
		return c;
	}

	public double getKG1()
	{
		return kg1;
	}

	public double getKG2()
	{
		return kg2;
	}

	public GaussianTriple getSGaussian()
	{
		return sGaussian;
	}

}
