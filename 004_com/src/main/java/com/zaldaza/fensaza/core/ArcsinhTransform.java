/*
 * Arcsinh scaling set by a top value (T, the max), negative decades (A) and M, where M is either
 * stored or derived from the max. Every setter that changes one of these clears the cached lookup
 * table. makeCustomLookup then rebuilds it by stepping evenly through Arcsinh scale space and
 * storing inverse values. The XML constructor reads T, A and W, and getElement writes them back
 * along with maxRange and M.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import edu.stanford.facs.transform.Arcsinh;

/**
 * Arcsinh axis transform backed by a custom lookup table.
 */
public class ArcsinhTransform extends CustomLookupTransform implements AdvancedLogTransform {

	/**
	 * Bounds for getWidthBasis, which returns -10^M, so M = 7 gives -1e7 and M = 0 gives -1.
	 */
	public static final double MIN_WIDTH_BASIS = -10000000;
	public static final double MAX_WIDTH_BASIS = -1;

	public static final double DEFAULT_MAX = 20000;

	private double fNegDecades = 0.5;
	// NaN means M is derived from the max range
	private double m = Double.NaN;

	public static final double MIN_M = .1;

	public ArcsinhTransform(double max, double m, double negDecades) {
		super(TransformType.ARCSINH);
		setMax(max);
		setNegDecades(negDecades);
		setM(m);
	}

	public ArcsinhTransform(GParameter parameter) {
		super(TransformType.ARCSINH);
		// The default max stays in place only when the sample has no cytometer.
		setMax(DEFAULT_MAX);
		Cytometer cc = parameter.getSample().getCytometer();
		if (cc != null) {
			double dataMin = cc.getLogMin();
			// Negative decades change only for data minimums below -1; for example, a logMin of
			// -100 gives log10(100) = 2.
			if (dataMin < -1) {
				setNegDecades(Math.log10(-dataMin));
			}
			setMax(cc.getLogMax());
		}
	}

	public ArcsinhTransform(SElement elem) {
		super(TransformType.ARCSINH, elem);
		// A wrapping transformation element is unwrapped to the first child of its pre-defined
		// element before T, A and W are read.
		if (elem.getName().equals("transforms:transformation")) {
			elem = elem.getChild("transforms:pre-defined");
			if (elem != null && elem.getChildren().size() > 0) {
				elem = (SElement) elem.getChildren().get(0);
			}
		}
		// T and A fall back to the values already set when their attributes are absent.
		setMax(elem.getDouble("transforms:T", getMax()));
		setNegDecades(elem.getDouble("transforms:A", getNegDecades()));
		setWidthBasis(elem.getDouble("transforms:W"));
	}

	public double getM() {
		if (Double.isNaN(m) || Double.isInfinite(m)) {
			// Auto mode derives M from the max; for example, a max of 20000 gives M ≈ 4.30.
			return Math.log10(getMax());
		}
		// Stored values below MIN_M are raised to 0.1.
		return Math.max(MIN_M, m);
	}

	public void autoM() {
		m = Double.NaN;
		clearCustomLookup();
	}

	public void setM(double m2) {
		m = m2;
		clearCustomLookup();
	}

	@Override
	public void setMin(double min2) {
	}

	public double getMin(){
		// The first lookup entry is the inverse of the lowest scale position, which is about
		// -10^negDecades.
		return getCustomLookup()[0];
	}

	@Override
	public void setMax(double max) {
		super.setMax(max);
		clearCustomLookup();
	}

	@Override
	public void setNegDecades(double neg) {
		fNegDecades = neg;
		clearCustomLookup();
	}

	@Override
	public double getNegDecades() {
		return fNegDecades;
	}

	@Override
	public Range getNegDecadesRange() {
		return new Range(0, 3);
	}

	@Override
	public DictKey getNegDecadesLabel() {
		return BiexTransform.NEG_DECADES_LABEL;
	}

	@Override
	public Range getPosDecadesRange() {
		return new Range(2, 7);
	}

	@Override
	public DictKey getPosDecadesLabel() {
		return BiexTransform.POS_DECADES_LABEL;
	}

	@Override
	public void setPosDecades(double pos) {
		setMax(BiexTransform.maxRangeFromPosDecades(pos));
		clearCustomLookup();
	}

	@Override
	public double getPosDecades() {
		return Math.log10(getMax());
	}

	@Override
	public void setWidthBasis(double basis) {
		// The sign of the basis is dropped, so -10000 and 10000 both give M = 4.
		double mVal = Math.log10(Math.abs(basis));
		setM(mVal);
		clearCustomLookup();
	}

	@Override
	public double getWidthBasis() {
		return -Math.pow(10, getM());
	}

	@Override
	public Range getWidthBasisRange() {
		return new Range(MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
	}

	@Override
	public DictKey getWidthBasisLabel() {
		return BiexTransform.WIDTH_BASIS_LABEL;
	}

	@Override
	public Range getMinLimits() {
		return null;
	}

	@Override
	public Range getMaxLimits() {
		return new Range(10, 1E13);
	}

	@Override
	public SElement getElement(String dataType) {

		SElement elem = new SElement("transforms:fasinh");
		elem.setInt("transforms:length", 256);
		if (dataType != null) {
			elem.addContent(makeDataTypeElement(dataType));
		}
		elem.setDouble("transforms:maxRange", getMax());

		elem.setDouble("transforms:T", getMax());
		elem.setDouble("transforms:A", getNegDecades());
		elem.setDouble("transforms:M", getM());
		elem.setDouble("transforms:W", getWidthBasis());

		return elem;
	}

	@Override
	public double[] makeCustomLookup(int length) {
		double[] lut = new double[length];
		double maxRange = getMax();
		double neg = getNegDecades();
		Arcsinh trans = new Arcsinh(maxRange,getM(), neg);
		double dRangeStart = trans.scale(getMax());
		// the bottom of the range is -10^negDecades
        double dRangeEnd = trans.scale(-Math.pow(10, fNegDecades));


		// The span is split into length equal steps; the loop fills one entry per step, from the
		// bottom of the range upward.
		double dIncrement = (dRangeStart - dRangeEnd) / lut.length;
		int nArrayIndex = 0;
		for (double dScalePos = dRangeEnd; dScalePos < dRangeStart; dScalePos += dIncrement) {
			// Accumulated floating-point steps can yield one extra iteration, so the index check
			// keeps writes inside the array.
			if (nArrayIndex >= length) {
				break;
			}
			double dRealVal = trans.inverse(dScalePos);
			lut[nArrayIndex++] = dRealVal;
		}
		return lut;
	}

	/**
	 * Describes this transform as "ARCSINH,max,M,negDecades".
	 */
	public String toFCSDisplayString() {
		return String.format("ARCSINH,%f,%f,%f", getMax(), getM(), getNegDecades());
	}

	@Override
	public String toString() {
		return "Arcsinh Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
	}

	@Override
	public ArcsinhTransform clone() {
		// The raw m is passed so that an auto (NaN) M stays auto in the copy instead of being
		// frozen at its derived value.
		return new ArcsinhTransform(getMax(), m,getNegDecades());
	}


	@Override
	public double getWidthBasisForSlider() {
		return getM();
	}

	@Override
	public void setWidthBasisFromSlider(double sliderWidth) {
		// The slider works in M units; a slider value of 3 becomes a basis of -1000, which
		// setWidthBasis turns back into M = 3.
		setWidthBasis(0 - Math.pow(10, sliderWidth));
	}

}
