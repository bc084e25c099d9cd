/*
 * Holds the fit settings for the proliferation model: a generation ratio and a background, each
 * with a fixed flag, and a PeakConstraint for the undivided peak. That constraint's mean and CV
 * carry their own fix types. The settings serialize to a PRParamOptions element in which ratio and
 * background attributes are written only when fixed. On reading, a non-empty attribute is
 * therefore what marks a value fixed. The copy constructor goes through that element, so a ratio
 * or background that is not fixed reverts to the default 0.5 in the copy.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.PeakConstraint;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Stores options for the proliferation model.
 */
public class ProliferationOptions {

	public static String PROLIF_OPTIONS_ELEM = "PRParamOptions";
	public static String RATIO = "ratio";
	public static String BACKGROUND = "background";

	/**
	 * Compared against the fix type of the undivided peak's mean and CV parameters.
	 */
	public static int NOT_FIXED = 0;
	public static int FIXED = 1;

	double fRatio = .5;
	boolean ratioFixed = false;
	double fBackground = .5;
	boolean backgroundFixed = false;
	PeakConstraint fUndivided = new PeakConstraint();

	public ProliferationOptions() {
	}

	/**
	 * A null element leaves every default in place: ratio and background 0.5, nothing fixed.
	 */
	public ProliferationOptions(SElement opts) {
		if (opts == null) {
			return;
		}

		if (opts.getString(RATIO).length() > 0) {
			ratioFixed = true;
			fRatio = opts.getDouble(RATIO);
		}

		if (opts.getString(BACKGROUND).length() > 0) {
			backgroundFixed = true;
			fBackground = opts.getDouble(BACKGROUND);
		}

		// Only a PeakConstraint child whose id is "undivided" is used. If there are several, the
		// last one wins, and other children are ignored.
		for (SElement e : (List<SElement>) (List) opts.getChildren()) {
			if ("PeakConstraint".equals(e.getName())) {
				String id = e.getAttributeValue("id");
				if (id.equals("undivided")) {
					fUndivided = new PeakConstraint(e);
				}
			}
		}

	}

	public ProliferationOptions(ProliferationOptions pop) {
		this(pop.getElement());
	}

	public SElement getElement() {
		SElement e = new SElement(PROLIF_OPTIONS_ELEM);
		// The undivided constraint is written only when it has constraints, so a copy made through
		// this element gets a fresh PeakConstraint otherwise.
		if (fUndivided.hasConstraints()) {
			e.addContent(fUndivided.getElement("undivided"));
		}
		if (getRatioIsFixed())
			e.setDouble(RATIO, getRatioValue());
		if (getBackgroundIsFixed())
			e.setDouble(BACKGROUND, getBackgroundValue());
		return e;
	}

	public void setRatio(boolean fixed, double value) {
		ratioFixed = fixed;
		fRatio = value;
	}

	public double getRatioValue() {
		return fRatio;
	}

	public boolean getRatioIsFixed() {
		return ratioFixed;
	}

	public double getCVValue() {
		return fUndivided.fCV.getValue();
	}

	public boolean getCVIsFixed() {
		return fUndivided.fCV.getFixType() == FIXED;
	}

	public void setCV(boolean fixed, double value) {
		fUndivided.fCV.setFixType(fixed ? FIXED : NOT_FIXED);
		fUndivided.fCV.setValue(value);
	}

	public double getBackgroundValue() {
		return fBackground;
	}

	public boolean getBackgroundIsFixed() {
		return backgroundFixed;
	}

	public void setBackground(boolean fixed, double value) {
		backgroundFixed = fixed;
		fBackground = value;
	}

	public double getUndivMeanValue() {
		return fUndivided.fMean.getValue();
	}

	public boolean getUndivMeanIsFixed() {
		return fUndivided.fMean.getFixType() == FIXED;
	}

	public void setUndivMeanIsFixed(boolean fixed) {
		fUndivided.fMean.setFixType(fixed ? FIXED : NOT_FIXED);
	}

	public void setUndivMeanValue(double value) {
		fUndivided.fMean.setValue(value);
	}

	public void setUndivMean(boolean fixed, double value) {
		setUndivMeanIsFixed(fixed);
		setUndivMeanValue(value);
	}

	public void setPeakConstraint(PeakConstraint ofc) {
		fUndivided = ofc;
	}

	public PeakConstraint getUndivided() {
		return fUndivided;
	}

	/**
	 * True when any of the four values (undivided mean, CV, background or ratio) is fixed.
	 */
	public boolean hasConstraints() {
		boolean some = false;
		some |= getUndivMeanIsFixed() || getCVIsFixed();
		some |= getBackgroundIsFixed();
		some |= getRatioIsFixed();
		return some;
	}

	/**
	 * The undivided constraint is compared with isSame. Background and ratio values are compared,
	 * with exact double equality, only when fixed, so two options that differ only in unfixed
	 * values are equal.
	 */
	public boolean equals(ProliferationOptions pop) {
		if (!fUndivided.isSame(pop.getUndivided()))
			return false;

		// background parameters
		if (getBackgroundIsFixed() != pop.getBackgroundIsFixed()) {
			return false;
		}
		if (getBackgroundIsFixed()) {
			if (getBackgroundValue() != pop.getBackgroundValue())
				return false;
		}

		// generation ratio
		if (getRatioIsFixed() != pop.getRatioIsFixed()) {
			return false;
		}
		if (getRatioIsFixed()) {
			if (getRatioValue() != pop.getRatioValue())
				return false;
		}

		return true;
	}

}
