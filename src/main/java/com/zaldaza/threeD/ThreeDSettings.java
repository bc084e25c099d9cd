/*
 * Holds one 3D plot's settings: plot type, parameter indices for X, Y, Z and point size, a size
 * factor, axis and cube visibility, Z-up, a saved float matrix and one colour axis. ThreeDNode
 * fills it from a graph or a saved element and passes it to the controller when the node is
 * opened.
 */
package com.zaldaza.threeD;

import java.util.Arrays;
import java.util.List;

public class ThreeDSettings {

	private int graphtype;

	private boolean showAxisX;

	private boolean showAxisY;

	private boolean showAxisZ;

	/**
	 * Defaults to on through its initializer; the other flags are set in the constructor.
	 */
	private boolean showCube = true;

	private boolean ZUp;

	/**
	 * Null until setTempMatrix is called, which is the case for a plot started from a graph.
	 */
	private float[] tempMatrix;

	private int xaxis;

	private int yaxis;

	private int zaxis;

	private int sizeaxis;

	private double sizevalue;

	private java.util.List<ColorAxis> colAxes;

	/**
	 * By default X, Y and Z use the first three parameters, the size index is -1 and the size
	 * factor is 0.01.
	 */
	ThreeDSettings()
	{
		showAxisX = true;
		showAxisY = true;
		showAxisZ = true;
		ZUp = true;
		xaxis = 0;
		yaxis = 1;
		zaxis = 2;
		sizeaxis = -1;
		sizevalue = .01d;
		tempMatrix = null;
		// Arrays.asList gives a fixed-size list, so there is always exactly one colour axis and it
		// cannot be added to or removed.
		colAxes = Arrays.asList(new ColorAxis[] { makeDefaultColorAxis() });
	}
	

	public int getGraphtype() {
		return graphtype;
	}

	public void setGraphtype(int graphtype) {
		this.graphtype = graphtype;
	}

	/**
	 * Returns a fresh array of four with the size index last; callers that want only X, Y and Z
	 * read the first three.
	 */
	public int[] getXYZindices() {
		return new int[] { xaxis, yaxis, zaxis, sizeaxis };
	}

	public int getXaxis() {
		return xaxis;
	}

	public void setXaxis(int xaxis) {
		this.xaxis = xaxis;
	}

	public int getYaxis() {
		return yaxis;
	}

	public void setYaxis(int yaxis) {
		this.yaxis = yaxis;
	}

	public int getZaxis() {
		return zaxis;
	}

	public void setZaxis(int zaxis) {
		this.zaxis = zaxis;
	}

	public int getSizeAxis() {
		return sizeaxis;
	}

	public void setSizeAxis(int sizeaxis) {
		this.sizeaxis = sizeaxis;
	}

	public double getSizeFactor() {
		return sizevalue;
	}

	/**
	 * Takes a float and widens it to the stored double.
	 */
	public void setSizeFactor(float d) {
		this.sizevalue = d;
	}

	public boolean isShowAxisX() {
		return showAxisX;
	}

	public void setShowAxisX(boolean showAxisX) {
		this.showAxisX = showAxisX;
	}

	public boolean isShowAxisY() {
		return showAxisY;
	}

	public void setShowAxisY(boolean showAxisY) {
		this.showAxisY = showAxisY;
	}

	public boolean isShowAxisZ() {
		return showAxisZ;
	}

	public void setShowAxisZ(boolean showAxisZ) {
		this.showAxisZ = showAxisZ;
	}

	public boolean isShowCube() {
		return showCube;
	}

	public void setShowCube(boolean showCube) {
		this.showCube = showCube;
	}

	public boolean isZUp() {
		return ZUp;
	}

	public void setZUp(boolean up) {
		ZUp = up;
	}

	public float[] getTempMatrix() {
		return tempMatrix;
	}

	public void setTempMatrix(float[] tempMatrix) {
		this.tempMatrix = tempMatrix;
	}

	/**
	 * Builds a new array on each call, but it holds the same ColorAxis objects, so changing one
	 * changes these settings.
	 */
	public ColorAxis[] getColorAxesArray() {
		ColorAxis[] arr = new ColorAxis[colAxes.size()];
		colAxes.toArray(arr);
		return arr;
	}

	public int getColorAxisMax() {
		return colAxes.size();
	}

	public ColorAxis getColorAxis(int index)
	{
		return colAxes.get(index);
	}
	
	/**
	 * Initialize and return a default-settings ColorAxis.<br>grad=ThreeDDataModel.DEFAULT_GRADIENTS[0]<br>color axis index=0
	 */
	public ColorAxis makeDefaultColorAxis()
	{
		ColorAxis ca = new ColorAxis();
		ca.setGrad(ThreeDDataModel.DEFAULT_GRADIENTS[0]);
		ca.setAxis(0);
		return ca;
	}
	
	public void setAllAxes(boolean showAxis) {
		showAxisX = showAxis;
		showAxisY = showAxis;
		showAxisZ = showAxis;
	}
}
