package com.zaldaza.lib.gui.animation;

import java.awt.Component;

/**
 * Animated zeroing of values stored in a double[]
 */
public class AnimatedArrayZeroer extends ArrayAnimator {

	public AnimatedArrayZeroer(double[] srcarray, int framerate, int duration, Component component) {
		super(srcarray, framerate, duration, component);
	}

	/**
	 * Every element tweens toward zero, so the array ends all zeros once the animation completes.
	 */
	@Override
	public double getEndValue(int index) {
		return 0;
	}

}
