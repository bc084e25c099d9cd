package com.zaldaza.lib.graphics;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Nearest-point and containment tests for figure hit testing.
 */
public class Geometry {

    /**
     * True when p lies in r, its right and bottom edges included.
     */
    public static boolean ptInRect(Point p, Rectangle r) {
        return p.x >= r.x && p.x <= r.x + r.width && p.y >= r.y && p.y <= r.y + r.height;
    }

    /**
     * The point on the rectangle's outline nearest to p. A point outside is clamped onto the
     * outline; a point inside goes to the nearest edge.
     */
    public static Point ptClosestTo(Rectangle r, Point p) {
        int right = r.x + r.width;
        int bottom = r.y + r.height;
        int x = Math.max(r.x, Math.min(p.x, right));
        int y = Math.max(r.y, Math.min(p.y, bottom));
        if (x != p.x || y != p.y) {
            return new Point(x, y);
        }
        int dLeft = p.x - r.x;
        int dRight = right - p.x;
        int dTop = p.y - r.y;
        int dBottom = bottom - p.y;
        int min = Math.min(Math.min(dLeft, dRight), Math.min(dTop, dBottom));
        if (min == dLeft) {
            return new Point(r.x, p.y);
        }
        if (min == dRight) {
            return new Point(right, p.y);
        }
        if (min == dTop) {
            return new Point(p.x, r.y);
        }
        return new Point(p.x, bottom);
    }

    /**
     * The point nearest to p on the polyline through the first n points; with a single point that
     * point, with none p itself.
     */
    public static Point ptClosestTo(int[] xs, int[] ys, int n, Point p) {
        if (n <= 0) {
            return new Point(p);
        }
        if (n == 1) {
            return new Point(xs[0], ys[0]);
        }
        Point best = null;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < n - 1; i++) {
            Point q = ptClosestToSegment(xs[i], ys[i], xs[i + 1], ys[i + 1], p);
            double d = q.distanceSq(p);
            if (d < bestDist) {
                bestDist = d;
                best = q;
            }
        }
        return best;
    }

    private static Point ptClosestToSegment(int x1, int y1, int x2, int y2, Point p) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double len2 = dx * dx + dy * dy;
        if (len2 == 0) {
            return new Point(x1, y1);
        }
        double t = ((p.x - x1) * dx + (p.y - y1) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return new Point((int) Math.round(x1 + t * dx), (int) Math.round(y1 + t * dy));
    }
}
