package com.zaldaza.lib.data;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Static helpers for hit testing and rotating rectangles.
 */
public class RectUtil {

    /**
     * Whether pt lies within slop pixels of an edge of rect, inside or outside it; points deep
     * inside the rectangle or far outside it are not on the border.
     */
    public static boolean pointOnBorder(Point pt, Rectangle rect, int slop) {
        Rectangle outer = new Rectangle(rect);
        outer.grow(slop, slop);
        if (!outer.contains(pt))
            return false;
        Rectangle inner = new Rectangle(rect);
        inner.grow(-slop, -slop);
        // A rectangle thinner than twice the slop has no inside, so every point near it counts.
        if (inner.width <= 0 || inner.height <= 0)
            return true;
        return !inner.contains(pt);
    }

    /**
     * Whether the two rectangles share any area or touch; a null rectangle intersects nothing.
     */
    public static boolean rectsIntersect(Rectangle a, Rectangle b) {
        if (a == null || b == null)
            return false;
        return a.x <= b.x + b.width && b.x <= a.x + a.width
                && a.y <= b.y + b.height && b.y <= a.y + a.height;
    }

    /**
     * The bounds of r rotated by angle (radians) about its own centre, grown by dx on the left and
     * right and dy on the top and bottom.
     */
    public static Rectangle rotateAboutCenter(Rectangle r, double angle, int dx, int dy) {
        Rectangle bounds;
        if (angle == 0) {
            bounds = new Rectangle(r);
        } else {
            AffineTransform at = AffineTransform.getRotateInstance(angle, r.getCenterX(), r.getCenterY());
            bounds = at.createTransformedShape(r).getBounds();
        }
        bounds.grow(dx, dy);
        return bounds;
    }
}
