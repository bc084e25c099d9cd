package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import java.awt.Polygon;
import java.util.Arrays;

/**
 * A 2D polygon gate on the binned columns colX and colY. The polygon is radial: a centroid, one
 * direction vector per vertex and a length weight per vertex, so reshaping only changes the
 * weights. The previous polygon can be kept for display while the gate is optimized.
 */
public class PolygonGateResult {

	public final int colX;
	public final int colY;
	public final String paramName1;
	public final String paramName2;

	private final double[] centroid;
	private final double[][] unityLenVec;
	private double[] vecLenWeights;
	private Polygon polygon;
	private Polygon oldPolygon;

	public PolygonGateResult(int colX, int colY, String paramName1, String paramName2, double[] centroid,
			double[][] unityLenVec, double[] vecLenWeights) {
		this.colX = colX;
		this.colY = colY;
		this.paramName1 = paramName1;
		this.paramName2 = paramName2;
		this.centroid = centroid;
		this.unityLenVec = unityLenVec;
		this.vecLenWeights = vecLenWeights;
		this.polygon = PolygonGateFitter.createPolygonRadial(centroid, unityLenVec, vecLenWeights);
	}

	public int getColX() {
		return colX;
	}

	public int getColY() {
		return colY;
	}

	/**
	 * The stored array: changing it moves the gate once changePolygonShape is called.
	 */
	public double[] getCentroid() {
		return centroid;
	}

	public double[][] getUnityLenVec() {
		return unityLenVec;
	}

	public double[] getVecLenWeights() {
		return vecLenWeights;
	}

	public Polygon getPolygon() {
		return polygon;
	}

	public Polygon getOldPolygon() {
		return oldPolygon;
	}

	public void setOldPolygon(Polygon oldPolygon) {
		this.oldPolygon = oldPolygon;
	}

	/**
	 * Takes the new length weights (the array itself) and rebuilds the polygon from the current
	 * centroid and direction vectors.
	 */
	public void changePolygonShape(double[] newVecLengths) {
		if (newVecLengths.length != unityLenVec.length)
			throw new IllegalArgumentException("Expected " + unityLenVec.length + " vertex lengths, got " + newVecLengths.length);
		vecLenWeights = newVecLengths;
		polygon = PolygonGateFitter.createPolygonRadial(centroid, unityLenVec, vecLenWeights);
	}

	/**
	 * Deep copy: arrays and polygons are not shared with this gate.
	 */
	public PolygonGateResult copy() {
		double[][] vec = new double[unityLenVec.length][];
		for (int i = 0; i < vec.length; i++)
			vec[i] = Arrays.copyOf(unityLenVec[i], unityLenVec[i].length);
		PolygonGateResult result = new PolygonGateResult(colX, colY, paramName1, paramName2,
				Arrays.copyOf(centroid, centroid.length), vec, Arrays.copyOf(vecLenWeights, vecLenWeights.length));
		if (oldPolygon != null)
			result.oldPolygon = new Polygon(oldPolygon.xpoints, oldPolygon.ypoints, oldPolygon.npoints);
		return result;
	}

	@Override
	public String toString() {
		return paramName1 + " vs " + paramName2 + " (" + polygon.npoints + " vertices)";
	}
}
