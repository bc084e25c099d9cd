/*
 * Parameter of a CSV sample that holds its own transform and adjusts it when read. For a linear
 * transform, getTransform either sets a negative minimum derived from the sparse map size or
 * resets to a zero-based range with negatives shown, depending on the sample's linear spread. A
 * map size above 0 marks the parameter as sparse.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class CSVParameter extends GParameter
{
	private Transform fTransform;
	private int fMapSize = 0;

	public CSVParameter(String id, SElement element)
	{
		super(id);

		element.getDouble("minValue");
		double max = element.getDouble("maxValue");

		// A missing mapSize gives -1, which isSparse treats like 0.
		fMapSize = element.getInt("mapSize", -1);

		// Upper bound is (max + 1) * 1.3, e.g. maxValue 99 gives 130.
		fTransform = new LogTransform(1.,(max+1.)*1.3,1.,false);
	}

	public CSVParameter(String id)
	{
		super(id);
	}

	public CSVParameter(Sample s, int ii)
	{
		super("$P" + ii);
		setSample(s);
		setParameterIndex(ii);
	}

	public double getPnR()
	{
		return getTransform().getMax();
	}

	public Transform getTransform()
	{
		if (fTransform == null)
			return null;

		if (fTransform.isLinear()) {
			// The held transform is changed in place, so later calls see earlier adjustments.
			if (getCSVSample().isLinearSpread()) {
				// apply negative values for linear mapping
				if (fTransform.getMin() == 0) {
					// calculate the range of the data missing from the sparse map
					float count = getSample().getCount();
					float fz = getCSVSample().getFractionZ();
					// E.g. count 1000, map size 600 and fraction Z 0.5 give 0.4 / 0.5 = 0.8, so
					// min becomes -0.2 times the max; this runs only while min is still 0.
					float fraction = (count - fMapSize) / count / fz;
					double min = (fraction - 1) * fTransform.getMax();

					fTransform.setMin(min);
				}
				((LinearTransform) fTransform).setShowNeg(false);
			} else {
				if (fTransform.getMin() != 0) {
					if (!((LinearTransform) fTransform).isShowNeg())
						fTransform.setMin(0);
					((LinearTransform) fTransform).setShowNeg(true);
				}
			}
		}

		return fTransform;
	}

	public Transform getTransformForColormap()
	{
		// A clone is used so the held transform keeps its minimum and show-neg setting.
		Transform trans = fTransform.clone();
		if (fTransform.isLinear() && fTransform.getMin() != 0) {
			if (!((LinearTransform) fTransform).isShowNeg())
				trans.setMin(0);
			((LinearTransform) trans).setShowNeg(false);
		}
		return trans;
	}

	public boolean setTransform(Transform trans, boolean autotune, boolean now)
	{
		fTransform = trans;
		return true;
	}

	public GParameter getCompensatedEquivalent()
	{
		return null;
	}

	// Return the sample
	public CSVSample getCSVSample()
	{
		return (CSVSample) getSample();
	}

	public void setMapSize(int mapSize)
	{
		fMapSize = mapSize;
	}

	public boolean isFluorescenceParameter()
	{
			return true;
	}

	public boolean isSparse()
	{
		return fMapSize > 0;
	}

	public int getMapSize()
	{
		return fMapSize;
	}
}
