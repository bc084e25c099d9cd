/*
 * Holds one variable's samples for an EM fit, together with a mutable mean, a 1×n Jama row matrix
 * over the same samples, a multiplier that can rescale the mean in place, a weight applied to that
 * multiplier, and a log flag.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

public class EMParameter {
	private double mean;
	private double[] data;
	private Matrix matrix;
	private double multiplier;
	private double weight;
	private boolean isLog;

	public EMParameter(double m, double[] d, double mult, double weight, boolean log) {
		mean = m;
		data = d;
		// Wrapping d as the only row gives a 1×n matrix, so five samples give a 1 by 5 matrix.
		matrix = new Matrix(new double[][] { d });
		multiplier = mult;
		this.weight = 1;
		isLog = log;
	}

	public double getMean() {
		return mean;
	}

	public void setMean(double mean) {
		this.mean = mean;
	}

	/**
	 * Repeated calls compound: mean 10 with multiplier 1.5 becomes 15, then 22.5.
	 */
	public void multMean() {
		this.mean *= multiplier;
	}

	/**
	 * Signed offset of one sample, e.g. data[2] = 5 and mean 3 give 2; an index outside data
	 * throws.
	 */
	public double distFromMean(int index) {
		return this.data[index] - this.mean;
	}

	public double[] getData() {
		return data;
	}

	public Matrix getMatrix() {
		return matrix;
	}

	public double getMultiplier() {
		return multiplier;
	}

	/**
	 * Weight 0.5 and multiplier 2 give 1.0.
	 */
	public double getWeightedMultiplier() {
		return weight * multiplier;
	}

	public void setMultiplier(double multiplier) {
		this.multiplier = multiplier;
	}

	public boolean getIsLog() {
		return isLog;
	}

	public void setIsLog(boolean value) {
		isLog = value;
	}

	public void setWeight(double d) {
		weight = d;
	}

}
