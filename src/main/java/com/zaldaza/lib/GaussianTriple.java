/*
 * Holds one Gaussian peak as amplitude, mean and standard deviation, evaluated through the
 * Function interface and read or written as a "Gaussian" XML element. Besides the three numbers it
 * carries an optional name and a separately counted area; copies keep these but the XML form does
 * not. The comparison helpers treat two peaks as equal when each parameter differs by under 0.1%
 * relative to this peak's value.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.histogram.AbstractModel1D;
import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.xml.SElement;

public class GaussianTriple implements Function {
	public final static char ALPHA = '\u03B1';
	public final static char SIGMA = '\u03C3';
	public static final char MU = '\u03BC';
	public static final char NL = '\n';
	private double amp, mean, sd;
	/**
	 * Package-visible and left at 1.0 by every constructor; the copy constructor does not carry it
	 * over.
	 */
	double ratioToOther = 1.0;
	/** The peak's label, such as "2N" or a generation number; null when unnamed. */
	private String fName;
	/** Events actually counted under the peak, which may differ from the fitted getArea. */
	private double fActualArea;

	public GaussianTriple(double a, double m, double s) {
		amp = a;
		mean = m;
		sd = s;
	}

	public GaussianTriple(double a, double m, double s, String name) {
		this(a, m, s);
		fName = name;
	}

	/**
	 * Reads only amplitude, mean and stddev, so the name stays null and the actual area stays 0.
	 */
	public GaussianTriple(SElement e) {
		setElement(e);
	}

	public GaussianTriple(GaussianTriple other) {
		this(other.getAmp(), other.getMean(), other.getSD());
		fName = other.fName;
		fActualArea = other.fActualArea;
	}

	public String getName() {
		return fName;
	}

	public void setName(String name) {
		fName = name;
	}

	public double getActualArea() {
		return fActualArea;
	}

	public void setActualArea(double area) {
		fActualArea = area;
	}

	/**
	 * The peak's lines for a statistics text box, each ending in a newline: its name with the
	 * percent of total, then the mean (named after the parameter when there is one) and the CV
	 * (a fraction, shown as percent). For example "2N: 45.2%", "  Mean(FL2-A): 200.5",
	 * "  CV: 4.3%". The amplitude is not shown.
	 */
	public String asString(double pctTot, FJNumberFormatter nf, GParameter param, double amplitude, double peakMean, double cv) {
		StringBuilder sb = new StringBuilder();
		sb.append(fName == null ? "" : fName).append(": ").append(nf.formattedPercentDouble(pctTot)).append('%').append(NL);
		sb.append("  Mean");
		if (param != null)
			sb.append('(').append(param.getName()).append(')');
		sb.append(": ").append(nf.formattedDouble(peakMean)).append(NL);
		sb.append("  CV: ").append(nf.formattedPercentDouble(cv)).append('%').append(NL);
		return sb.toString();
	}

	public void set(double a, double m, double s) {
		setAmp(a);
		setMean(m);
		setSD(s);
	}

	public void setAmp(double a) {
		amp = a;
	}

	public void setMean(double m) {
		mean = m;
	}

	public void setSD(double s) {
		sd = s;
	}

	public double getAmp() {
		return amp;
	}

	public double getMean() {
		return mean;
	}

	public double getSD() {
		return sd;
	}
	
	/**
	 * Amplitude times sd times the square root of 2π; for amp 100 and sd 10 this is about 250.7.
	 */
	public double getArea() {
		return getAmp() * getSD() * rootTao;
	}

	public SElement getElement() {
		SElement g = new SElement("Gaussian");
		g.setDouble("amplitude", amp);
		g.setDouble("mean", mean);
		g.setDouble("stddev", sd);
		return g;
	}

	public void setElement(SElement e) {
		amp = e.getDouble("amplitude");
		mean = e.getDouble("mean");
		sd = e.getDouble("stddev");
	}

	// Function
	@Override
	public double getValue(double x) {
		return getY(x);
	}

	/**
	 * There is no factor of 1/2 in the exponent, so at x = mean ± sd the value is amp/e, about
	 * 0.368 times amp.
	 */
	public double getY(double x) {
		double z = ((x - mean) / sd);
		double y = amp * Math.exp(-z * z);
		return y;
	}

	public static double rootTao = Math.sqrt(Math.PI * 2.0);

	/**
	 * Returns the largest signed relative change from this peak to other, as a fraction rather
	 * than a percent, so decreases never dominate: this (100, 50, 5) against other (110, 50, 4)
	 * gives max(0.1, 0, -0.2) = 0.1. If any value in either peak is below 1e-7, including zero or
	 * negative means, the result is 0.
	 */
	public double maxPercentChange(GaussianTriple other) {
		double num = 1.e-7;
		boolean ignoreThis = (getAmp() < num || getMean() < num || getSD() < num);
		if (!ignoreThis) {
			ignoreThis = (other.getAmp() < num || other.getMean() < num || other.getSD() < num);
			if (!ignoreThis) {
				return Math.max((other.getAmp() - getAmp()) / getAmp(), Math.max((other.getMean() - getMean()) / getMean(),
						(other.getSD() - getSD()) / getSD()));
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public boolean equals(double[] a) {
		return equals(a, 0);
	}

	public double[] toArray() {
		return new double[] { amp, mean, sd };
	}

	/**
	 * Reads three values starting at offset, in the toArray order amp, mean, sd; the array must
	 * hold at least offset+3 entries.
	 */
	public boolean equals(double[] a, int offset) {
		double A1 = a[offset];
		double M1 = a[offset + 1];
		double S1 = a[offset + 2];
		return closeEnough(amp, A1) && closeEnough(mean, M1) && closeEnough(sd, S1);
	}

	public boolean equals(GaussianTriple other) {
		if (!closeEnough(amp, other.getAmp()))
			return false;
		if (!closeEnough(mean, other.getMean()))
			return false;
		if (!closeEnough(sd, other.getSD()))
			return false;
		return true;
	}

	/**
	 * The difference is taken relative to a, so the test is not symmetric; when a is 0 the
	 * quotient is infinite or NaN and the result is false, even when b is also 0.
	 */
	private static boolean closeEnough(double a, double b) {
		double closeness = Math.abs((a - b) / a);
		boolean ret = closeness < 1.e-3;
		return ret;
	}

	public void clear() {
		sd = mean = amp = 0;
	}

	public String toString() {
		return "("+mean+") =" + AbstractModel1D.format2(amp) + ", sd: " + sd;
	}

	/**
	 * The amplitude is kept, and because mean and sd scale together the CV is unchanged; a scale
	 * of 2 turns mean 50, sd 5 into mean 100, sd 10.
	 */
	public void scale(double scale) {
		mean *= scale;
		sd *= scale;
	}

	public double getCV() {
		return mean == 0 ? 0.0 : sd / mean;
	}
}
