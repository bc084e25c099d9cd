/*
 * Animates a double array in place, moving each element from its value at construction toward a
 * per-index end value that subclasses supply. start schedules this task on a java.util.Timer at a
 * fixed rate. Each run computes how much of the duration has passed, writes an eased value into
 * every element, and asks the component to repaint. When the full duration is reached, run cancels
 * the timer after one last write.
 */
package com.zaldaza.lib.gui.animation;

import java.awt.Component;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class for array animations
 */
public abstract class ArrayAnimator extends TimerTask {
	private long delay;
	private Timer timer;
	private long startTime;
	private double duration = 500;
	protected double[] arr;
	protected double[] startValues;
	private Component component;

	public ArrayAnimator(double[] srcarray, int framerate, int duration, Component component) {
		this.arr = srcarray;
		this.component = component;

		setFrameRate(framerate);
		setDuration(duration);

		startValues = new double[arr.length];
		System.arraycopy(srcarray, 0, startValues, 0, srcarray.length);
	}

	public void setFrameRate(int framerate) {
		// Integer milliseconds between ticks: 30 fps gives 33 ms, and a framerate of 0 throws
		// ArithmeticException.
		delay = 1000 / framerate;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void start() {
		timer = new Timer();
		timer.scheduleAtFixedRate(this, delay, delay);
		startTime = System.currentTimeMillis();
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	public abstract double getEndValue(int index);

	public double getTweened(double current, double target, double fraction) {
		double tvar = (1 - fraction);
		// Equals (1 - (1-f)^3)^2, which is 0 at f=0 and 1 at f=1, flat at both ends, and about
		// 0.766 at f=0.5; it is always applied from startValues, not from the live array values.
		double factor = 1 - 2 * Math.pow(tvar, 3) + Math.pow(tvar, 6);

		return current + (target - current) * factor;
	}

	@Override
	public synchronized void run() {
		int ln = arr.length;

		double fraction = 1.0 * (System.currentTimeMillis() - startTime) / duration;

		fraction = Math.min(fraction, 1);

		// stop only cancels later ticks; this run still writes every element with factor exactly
		// 1, so the array ends on its end values and gets a final repaint.
		if (fraction == 1) {
			stop();
		}

		for (int i = 0; i < ln; i++) {
			arr[i] = getTweened(startValues[i], getEndValue(i), fraction);
		}

		component.repaint();
	}
}
