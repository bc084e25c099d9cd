/*
 * Describes one axis tick: its scale value, whether it is labelled, and a length given as a
 * fraction of the frame size. Its pixel position is computed through the iterator's transform.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.numeric.MathUtil;

public class AxisTick {
	public static final double MAJOR_SCALAR = 1.0;
	public static final double MED_SCALAR = 0.6;
	public static final double MINOR_SCALAR = 0.25;

	private Transform.AxisTickIterator iter;
	private boolean shouldLabel;
	private double value;
	private double length;

	public AxisTick(Transform.AxisTickIterator it, boolean label, double len, double scaleVal) {
		iter = it;
		value = scaleVal;
		shouldLabel = label;
		// Clamped to 0..1, so a tick is never longer than the frame size.
		length = MathUtil.pin(len,0,1);
	}

	public double getScaleValue() {
		return value;
	}

	public boolean isLabel() {
		return shouldLabel;
	}

	public int getLength(double frameSize) {
		// Rounded up, e.g. MINOR_SCALAR 0.25 on a 10-pixel frame gives 2.5, which becomes 3.
		return (int) MathUtil.ceil(length * frameSize);
	}

	public double getPixelValue(double frameSize) {
		return iter.getTransform().scaleToFrame(value, frameSize);
	}

	@Override
	public String toString() {
		return "" + getScaleValue();
	}


}
