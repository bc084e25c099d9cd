package com.zaldaza.lib.gui.animation;

import java.awt.Component;

/**
 * Animated adjustment of values stored in a double[] to specified end values
 * (as opposed to zeroing out)
 *
 */
public class AnimatedArrayAdjuster extends ArrayAnimator {
	private double[] endValues;

	/**
	 * endValues is kept by reference, not copied, and must be at least as long as srcarray since
	 * run() indexes it for every element.
	 */
	public AnimatedArrayAdjuster(double[] srcarray, double[] endValues, int framerate, int duration, Component repaintComponent) {
		super(srcarray, framerate, duration, repaintComponent);
		this.endValues = endValues;
	}

	@Override
	public double getEndValue(int index) {
		return endValues[index];
	}
}
