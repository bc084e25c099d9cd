package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.geom.Point2D;

/**
 * A point in scale (data) coordinates, as opposed to pixel coordinates on the graph. In XML it is
 * an element with "x" and "y" attributes.
 */
public class ScalePoint extends Point2D.Double {
	private static final long serialVersionUID = 1L;

	public ScalePoint() {
		super();
	}

	public ScalePoint(double x, double y) {
		super(x, y);
	}

	public ScalePoint(Point2D p) {
		super(p.getX(), p.getY());
	}

	/**
	 * From the text of two numbers, as ParseUtil.getDouble reads them.
	 */
	public ScalePoint(String x, String y) {
		super(ParseUtil.getDouble(x), ParseUtil.getDouble(y));
	}

	/**
	 * The point weight of the way from p0 to p1: weight 0 gives p0, 1 gives p1, 0.5 the midpoint.
	 */
	public ScalePoint(ScalePoint p0, ScalePoint p1, double weight) {
		super(p0.getX() + (p1.getX() - p0.getX()) * weight, p0.getY() + (p1.getY() - p0.getY()) * weight);
	}

	public static ScalePoint fromElement(SElement e) {
		return new ScalePoint(e.getDouble("x"), e.getDouble("y"));
	}

	public static void toElement(SElement e, ScalePoint p) {
		e.setDouble("x", p.getX());
		e.setDouble("y", p.getY());
	}

	/**
	 * The midpoint of p1 and p2.
	 */
	public static ScalePoint center(Point2D p1, Point2D p2) {
		return new ScalePoint((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
	}

	/**
	 * The angle in radians of the line from p1 to p2, as Math.atan2 gives it; translated2 moves
	 * along such an angle.
	 */
	public static double relativeAngle(Point2D p1, Point2D p2) {
		return Math.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX());
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	/**
	 * A new point with x and y swapped.
	 */
	public ScalePoint transposed() {
		return new ScalePoint(y, x);
	}

	/**
	 * Swaps x and y of this point.
	 */
	public void transpose() {
		set(y, x);
	}

	/**
	 * A new point with the axes swapped and both mirrored in the 256-unit gate space, as
	 * FigPoly.getTranspose256PointAt: (10, 20) gives (236, 246).
	 */
	public ScalePoint transpose256() {
		return new ScalePoint(256 - y, 256 - x);
	}

	/**
	 * A new point distance away from this one in the direction angle (radians).
	 */
	public ScalePoint translated2(double angle, double distance) {
		return new ScalePoint(x + distance * Math.cos(angle), y + distance * Math.sin(angle));
	}

	/**
	 * A new point, both coordinates multiplied by factor.
	 */
	public ScalePoint scale(double factor) {
		return new ScalePoint(x * factor, y * factor);
	}

	public void translate(double dx, double dy) {
		x += dx;
		y += dy;
	}
}
