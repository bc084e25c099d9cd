/*
 * Small helpers for AWT points and dimensions: arithmetic that returns new points, equality and
 * nearness tests, scaling, and distances for both integer points and ScalePoint values.
 */
package com.zaldaza.lib.data;

import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

public class PointUtil {
	/**
	 * Nearness tolerance in pixels; the test is strict, so a difference of 3 is close and 4 is
	 * not.
	 */
	static final int kThreshold = 4;

	public static Point subtractPts(Point pt1, Point pt2) {
		return new Point(pt1.x - pt2.x, pt1.y - pt2.y);
	}
	/**
	 * Swaps x and y in the given point itself rather than returning a new one.
	 */
	public static void transpose(Point pt) {
		int x = pt.x;
		pt.x = pt.y;
		pt.y = x;
	}
	public static boolean ptsEqual(Point pt1, Point pt2) {
		if (pt1 == null)
			return pt2 == null;
		if (pt2 == null)
			return false;

		return pt1.x == pt2.x && pt1.y == pt2.y;
	}
	public static boolean ptsClose(int x, int y, Point pt2) {
		return ptsClose(new Point(x, y), pt2);
	}
	public static boolean ptsClose(Point pt1, Point pt2) {
		return (Math.abs(pt1.x - pt2.x) < kThreshold) && (Math.abs(pt1.y - pt2.y) < kThreshold);
	}
	/**
	 * check only x distance, if only want x close
	 */
	public static boolean ptsClose(Point pt1, Point pt2, boolean xAxisOnly) {
		// With xAxisOnly, points at (0,0) and (2,50) are close because y is ignored.
		if (xAxisOnly)
			return Math.abs(pt1.x - pt2.x) < kThreshold;
		return ptsClose(pt1, pt2);
	}
	public static Point addPts(Point pt1, Point pt2) {
		return new Point(pt1.x + pt2.x, pt1.y + pt2.y);
	}
	public static Point offset(Point pt, int dx, int dy) {
		return new Point(pt.x + dx, pt.y + dy);
	}

	public static Point scale(Point pt, double scale) {
		// The int cast truncates toward zero, so (3,-3) scaled by 1.5 gives (4,-4).
		return new Point((int) (pt.x * scale), (int) (pt.y * scale));
	}

	public static Dimension scale(Dimension dim, double scale) {
		return new Dimension((int) (dim.width * scale), (int) (dim.height * scale));
	}

	public static boolean ptInDimension(Point pt, Dimension dim) {
		// Only upper bounds are compared, so negative coordinates also return true.
		return pt.x < dim.width && pt.y < dim.height;
	}

	public static int distanceSquared(Point pt1, Point pt2) {
		// A null point yields 0, so distance then reports 0 as well.
		if (pt1 == null || pt2 == null)
			return 0;
		return square(pt1.x - pt2.x) + square(pt1.y - pt2.y);
	}
	
	public static double distance(Point pt1, Point pt2) {
		return Math.sqrt(distanceSquared(pt1, pt2));
	}

	public static double square(double val) {
		return val * val;
	}
	public static int square(int val) {
		return val * val;
	}

	public static double distanceSquared(ScalePoint pt1, ScalePoint pt2) {
		return square(pt1.getX() - pt2.getX()) + square(pt1.getY() - pt2.getY());
	}
	
	public static double distance(ScalePoint pt1, ScalePoint pt2) {
		return Math.sqrt(distanceSquared(pt1, pt2));
	}
	
	public static Point2D.Double makeDouble(Point pt) {
		return new Point2D.Double(pt.x, pt.y);
	}
}
