/*
 * Supplies point data to the freehep 3D plot through the Unbinned3DData interface: parallel x, y
 * and z arrays, optional per-point sizes and colors, and per-axis bounds. Callers fill the arrays
 * and bounds through the setters before the plot reads them. The setters keep the caller's array
 * references rather than copies, so later edits to those arrays show through to the plot.
 */
package com.zaldaza.threeD;

import javax.vecmath.Color3b;
import javax.vecmath.Color4f;
import javax.vecmath.Point3f;

import org.freehep.j3d.plot.Unbinned3DData;

/**
 * a set of unbinned points to be displayed. the points are in the float arrays
 * arrayX, arrayY, and arrayZ.
 */
public class UnBinnedPlotData implements Unbinned3DData {

	private float[] xarr;
	private float[] yarr;
	private float[] zarr;
	private float[] sizearr;
	/**
	 * Bounds are indexed 0 for x, 1 for y and 2 for z, and read as 0 until their setters are
	 * called.
	 */
	private float mins[] = new float[3];
	private float maxes[] = new float[3];
	private Color4f[] colarr;

	private ThreeDDataModel.AxisSpec xAxisSpec;
	private ThreeDDataModel.AxisSpec yAxisSpec;
	private ThreeDDataModel.AxisSpec zAxisSpec;
	private boolean colorstatic;

	private ThreeDGradient colorGradient;
	public void setColorStatic(boolean isColorstatic) {
		this.colorstatic= isColorstatic;
	}
	public boolean getColorStatic() {
		return this.colorstatic;
	}
	public void setColorGradient(ThreeDGradient g) {
		this.colorGradient = g;
	}
	public ThreeDGradient getColorGradient() {
		return this.colorGradient;
	}
	
	public void setArrayX(float[] X) {
		xarr = X;
	}

	public void setArrayY(float[] Y) {
		yarr = Y;
	}

	public void setArrayZ(float[] Z) {
		zarr = Z;
	}

	public void setArraySize(float[] C) {
		sizearr = C;
	}

	public void setArrayC(Color4f[] C) {
		colarr = C;
	}

	public void setXAxisSpec(ThreeDDataModel.AxisSpec newXAxisSpec) {
		xAxisSpec = newXAxisSpec;
	}

	public void setYAxisSpec(ThreeDDataModel.AxisSpec newYAxisSpec) {
		yAxisSpec = newYAxisSpec;
	}

	public void setZAxisSpec(ThreeDDataModel.AxisSpec newZAxisSpec) {
		zAxisSpec = newZAxisSpec;
	}

	public ThreeDDataModel.AxisSpec getXAxisSpec() {
		return xAxisSpec;
	}

	public ThreeDDataModel.AxisSpec getYAxisSpec() {
		return yAxisSpec;
	}

	public ThreeDDataModel.AxisSpec getZAxisSpec() {
		return zAxisSpec;
	}

	/***************************************************************************
	 * 
	 * Unbinned3DData interface
	 * 
	 **************************************************************************/

	public float[] getArrayX() {
		return xarr;
	}

	public float[] getArrayY() {
		return yarr;
	}

	public float[] getArrayZ() {
		return zarr;
	}

	public float[] getArraySize() {
		return sizearr;
	}

	public Color4f[] getArrayColor() {
		return colarr;
	}

	public boolean getConstantSize() {
		// Needs setArraySize to have been called, since a null array throws here; an array of
		// length 0 or 1 reports constant size.
		return (sizearr.length <= 1);
	}

	public float zMin() {
		return mins[2];
	}

	public float zMax() {
		return maxes[2];
	}

	public float yMin() {
		return mins[1];
	}

	public float yMax() {
		return maxes[1];
	}

	public float xMin() {
		return mins[0];
	}

	public float xMax() {
		return maxes[0];
	}

	public void setXMax(float v) {
		maxes[0] = v;
	}

	public void setYMax(float v) {
		maxes[1] = v;
	}

	public void setZMax(float v) {
		maxes[2] = v;
	}

	public void setXMin(float v) {
		mins[0] = v;
	}

	public void setYMin(float v) {
		mins[1] = v;
	}

	public void setZMin(float v) {
		mins[2] = v;
	}

	public Point3f pointAt(int i) {
		// Reads the same index from all three arrays, so the y and z arrays must be at least as
		// long as the x array, whose length getNPoints reports.
		return new Point3f(xarr[i], yarr[i], zarr[i]);
	}

	public int getNPoints() {
		return xarr.length;
	}

	public Color3b colorAt(int i) {
		// Goes through the AWT Color form of the stored Color4f into a three-byte color, so the
		// alpha channel is dropped.
		return new Color3b(colorfAt(i).get());
	}

	public Color4f colorfAt(int i) {
		return colarr[i];
	}

}
