/*
 * Stands in for com.obberex.awt.GradientUtils of the obberex graphics library (not served by any
 * Maven registry): reads the colour stops and end points of linear gradient paints.
 */
package com.obberex.awt;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.util.Hashtable;

public class GradientUtils {

	/** The colours of a linear gradient by fraction (0 to 1), or null for other paints. */
	public static Hashtable<Double, Color> getGradientColors(Paint p) {
		Hashtable<Double, Color> colors = new Hashtable<>();
		if (p instanceof GradientPaint) {
			colors.put(0.0, ((GradientPaint) p).getColor1());
			colors.put(1.0, ((GradientPaint) p).getColor2());
		} else if (p instanceof LinearGradientPaint) {
			float[] f = ((LinearGradientPaint) p).getFractions();
			Color[] c = ((LinearGradientPaint) p).getColors();
			for (int i = 0; i < f.length; i++)
				colors.put((double) f[i], c[i]);
		} else {
			return null;
		}
		return colors;
	}

	/** The start and end point of a linear gradient, or null for other paints. */
	public static Point2D[] getEndPoints(Paint p) {
		if (p instanceof GradientPaint)
			return new Point2D[] { ((GradientPaint) p).getPoint1(), ((GradientPaint) p).getPoint2() };
		if (p instanceof LinearGradientPaint)
			return new Point2D[] { ((LinearGradientPaint) p).getStartPoint(), ((LinearGradientPaint) p).getEndPoint() };
		return null;
	}
}
