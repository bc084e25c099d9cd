package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import java.awt.Polygon;

/**
 * Builds radial polygon gates: vertex i lies at centroid + unityLenVec[i] * vecLen[i], rounded to
 * whole bins.
 */
public class PolygonGateFitter {

	public static Polygon createPolygonRadial(double[] centroid, double[][] unityLenVec, double[] vecLen) {
		Polygon polygon = new Polygon();
		for (int i = 0; i < unityLenVec.length; i++) {
			polygon.addPoint((int) Math.round(centroid[0] + unityLenVec[i][0] * vecLen[i]),
					(int) Math.round(centroid[1] + unityLenVec[i][1] * vecLen[i]));
		}
		return polygon;
	}
}
