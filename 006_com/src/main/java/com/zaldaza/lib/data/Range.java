/*
 * Holds a minimum and a maximum as two doubles that can be scaled, queried for width and center,
 * and used to clamp, normalize or test values. The bounds round-trip through an SElement's "min"
 * and "max" attributes by way of the element constructor and stateToElement. No method reorders
 * the bounds, so min may exceed max.
 */
package com.zaldaza.lib.data;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Used to apply minimum and maximum boundary conditions to otherwise unconstrained values.
 */
public class Range {

	private double fMin;
	private double fMax;

	public Range( SElement el) {
		try {
			fMin = el.getDouble( "min");
			fMax = el.getDouble( "max");
		} catch (Exception e) {
			// If either read fails, both bounds go to zero, so a min that was read before a
			// failing max is not kept.
			fMin = fMax = 0.0;
		}
	}

	public Range( IntRange r) {
		fMin = r.getMin();
		fMax = r.getMax();
	}

	public Range() {
		fMin = fMax = 0.0;
	}

	public Range( Range that) {
		this.fMin = that.getMin();
		this.fMax = that.getMax();
	}

	/**
	 * Copies, then scales both bounds, so [2, 5] with mul 3 becomes [6, 15].
	 */
	public Range( Range that, double mul) {
		this( that);
		times( mul);
	}

	public Range( double min, double max) {
		set( min, max);
	}

	public void setMin( double min) {
		this.fMin = min;
	}

	public void setMax( double max) {
		this.fMax = max;
	}

	public void set( double min, double max) {
		this.fMin = min;
		this.fMax = max;
	}

	public void set( double v) {
		this.fMin = v;
		this.fMax = v;
	}

	public void set( Range other) {
		this.fMin = other.getMin();
		this.fMax = other.getMax();
	}

	public void divBy( double d) {
		this.fMin /= d;
		this.fMax /= d;
	}

	public void times( double d) {
		this.fMin *= d;
		this.fMax *= d;
	}

	public double getMin() {
		return fMin;
	}

	public double getMax() {
		return fMax;
	}

	public double getWidth() {
		return this.fMax - this.fMin;
	}

	public double getCenter() {
		return (fMin + fMax) / 2;
	}

	/**
	 * Maps min to 0 and max to 1, so 15 in [10, 20] gives 0.5; a zero width divides by zero.
	 */
	public double normalize( double in) {
		return (in - getMin()) / (getWidth());
	}

	public boolean encloses( double d) {
		// Scaled bounds give a relative tolerance: [100, 200] accepts 99.995 to 200.015. A
		// negative bound gets no tolerance, but the bound itself is still enclosed.
		return (d >= getMin() || d > getMin() * .9999) && (d <= getMax() || d < getMax() * 1.0001);
	}

	public boolean equals( Range r) {
		if (r == null) return false;
		double eps = 0.00001;
		// Sums the absolute differences of both bounds, so the combined drift, not each bound
		// alone, must stay below eps.
		return (Math.abs( fMin - r.getMin()) + Math.abs( fMax - r.getMax())) < eps;
	}

	public double pin( double v) {
		if (v < fMin) return fMin;
		if (v > fMax) return fMax;
		return v;
	}

	public boolean isEmpty() {
		// Equal bounds count as empty, so the default [0, 0] is empty.
		return fMax <= fMin;
	}

	public double width() {
		return this.fMax - this.fMin;
	}

	public SElement stateToElement() {
		SElement e = new SElement( "Range");
		e.setDouble( "min", fMin);
		e.setDouble( "max", fMax);
		return e;
	}

	@Override
	public String toString() {
		// Wide ranges drop their fractions: [0.5, 200.9] prints as [0 - 200].
		if (width() > 100) return "[" + (int) fMin + " - " + (int) fMax + "]";
		return "[" + toSimpleString() + "]";
	}
	public String toSimpleString() {
		return ParseUtil.engineFormat( getMin()) + " - " + ParseUtil.engineFormat( getMax());
	}
}
