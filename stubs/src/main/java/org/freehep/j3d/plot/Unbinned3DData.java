/*
 * Stands in for org.freehep.j3d.plot.Unbinned3DData of FreeHEP Java 3D (freehep-j3d, not served
 * by any Maven registry): a set of points in 3D, each with a colour, within known bounds.
 */
package org.freehep.j3d.plot;

import javax.vecmath.Color3b;
import javax.vecmath.Point3f;

public interface Unbinned3DData {
	int getNPoints();

	Point3f pointAt(int i);

	Color3b colorAt(int i);

	float xMin();

	float xMax();

	float yMin();

	float yMax();

	float zMin();

	float zMax();
}
