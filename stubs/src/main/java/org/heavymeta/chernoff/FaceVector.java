/*
 * Stands in for org.heavymeta.chernoff.FaceVector of the heavymeta Chernoff faces library (not
 * served by any Maven registry): the ten features of a Chernoff face, each from 0 to 1.
 */
package org.heavymeta.chernoff;

public class FaceVector {
	/**
	 * The features at indices 1 to 10, in the order of the constructor: head shape, eye shape,
	 * pupil size, eyebrow slant, nose length, mouth curve, eye spacing, eye size, mouth size and
	 * mouth height; 0.5 draws a neutral feature.
	 */
	public final double[] p = new double[11];

	public FaceVector(double headShape, double eyeShape, double pupilSize, double eyebrow, double nose, double mouth,
			double eyeSpacing, double eyeSize, double mouthSize, double mouthHeight) {
		double[] v = { headShape, eyeShape, pupilSize, eyebrow, nose, mouth, eyeSpacing, eyeSize, mouthSize, mouthHeight };
		System.arraycopy(v, 0, p, 1, v.length);
	}
}
