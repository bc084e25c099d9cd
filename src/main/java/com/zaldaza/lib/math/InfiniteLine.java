package com.zaldaza.lib.math;

import javax.vecmath.Point2d;
import javax.vecmath.Tuple2d;
import javax.vecmath.Vector2d;

/**
 An infinite line through an origin point with a given direction.
 */
public class InfiniteLine {
	private Point2d fOrigin;
	private Vector2d fDelta;

	public InfiniteLine(double xOrig, double yOrig, double angleRadians) {
		// The angle form yields a unit direction, so closestPoint divides by 1; with the
		// four-value form a zero delta gives a NaN result.
		this(xOrig, yOrig, Math.cos(angleRadians), Math.sin(angleRadians));
	}

	public InfiniteLine(double xOrig, double yOrig, double xDelta, double yDelta) {
		fOrigin = new Point2d(xOrig, yOrig);
		fDelta = new Vector2d(xDelta, yDelta);
	}

	/**
	 * Get the closest point on the line to the given point.
	 * @return The point
	 */
	public Tuple2d closestPoint(double x, double y) {
		// The projection of a point q onto a line defined by point p and direction d is
		// p + d ((q - p) dot d) / |d|^2

		double dist = ((x - fOrigin.x) * fDelta.x + (y - fOrigin.y) * fDelta.y) / fDelta.lengthSquared();
		// Scales the direction by the projection length and adds the origin, e.g. origin (0,0),
		// delta (2,0), point (3,5) gives dist 1.5 and (3,0).
		Vector2d result = new Vector2d(fDelta);
		result.scaleAdd(dist, fOrigin);
		return result;
	}
}
