/*
 * Pairs a ThreeDGradient with an int axis through plain getters and setters, with no checks on
 * either value.
 */
package com.zaldaza.threeD;

public class ColorAxis {
	public ThreeDGradient getGrad() {
		return grad;
	}

	public void setGrad(ThreeDGradient grad) {
		this.grad = grad;
	}

	public int getAxis() {
		return axis;
	}

	public void setAxis(int axis) {
		this.axis = axis;
	}

	private ThreeDGradient grad;
	private int axis;

}
