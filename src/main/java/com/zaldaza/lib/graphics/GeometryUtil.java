package com.zaldaza.lib.graphics;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

/**
 * Static helpers for sizes, rectangles, paths and point text.
 */
public class GeometryUtil {

    public static double area(Dimension d) {
        return (double) d.width * d.height;
    }

    /**
     * The largest scale at which the source fits inside the target, keeping its aspect ratio.
     */
    public static double getScalingToFit(Dimension source, Dimension target) {
        return getScalingToFit(source.getWidth(), source.getHeight(), target.getWidth(), target.getHeight());
    }

    /**
     * The largest scale at which a sourceWidth x sourceHeight box fits inside the target box, e.g.
     * 200x100 into 100x100 gives 0.5. An empty source has nothing to fit and gives 1.
     */
    public static double getScalingToFit(double sourceWidth, double sourceHeight, double targetWidth, double targetHeight) {
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return 1;
        }
        return Math.min(targetWidth / sourceWidth, targetHeight / sourceHeight);
    }

    /**
     * The same aspect ratio at the given width, e.g. 480x300 to width 240 gives 240x150.
     */
    public static Dimension scaleToWidth(Dimension size, int width) {
        if (size.width <= 0) {
            return new Dimension(width, size.height);
        }
        return new Dimension(width, (int) Math.round((double) size.height * width / size.width));
    }

    /**
     * Scales the rectangle in place, its location included.
     */
    public static void scale(Rectangle r, double scale) {
        double x2 = (r.x + r.width) * scale;
        double y2 = (r.y + r.height) * scale;
        int x = (int) Math.round(r.x * scale);
        int y = (int) Math.round(r.y * scale);
        r.setBounds(x, y, (int) Math.round(x2) - x, (int) Math.round(y2) - y);
    }

    /**
     * Moves r in place so it lies inside bounds; an r larger than bounds is aligned to the bounds'
     * top left corner.
     */
    public static void pushIntoBounds(Rectangle bounds, Rectangle r) {
        if (r.x + r.width > bounds.x + bounds.width) {
            r.x = bounds.x + bounds.width - r.width;
        }
        if (r.y + r.height > bounds.y + bounds.height) {
            r.y = bounds.y + bounds.height - r.height;
        }
        if (r.x < bounds.x) {
            r.x = bounds.x;
        }
        if (r.y < bounds.y) {
            r.y = bounds.y;
        }
    }

    public static Dimension addInsets(Dimension d, Insets insets) {
        return new Dimension(d.width + insets.left + insets.right, d.height + insets.top + insets.bottom);
    }

    /**
     * The rectangle shrunk by the insets; the original is not changed.
     */
    public static Rectangle applyInsets(Rectangle r, Insets insets) {
        return new Rectangle(r.x + insets.left, r.y + insets.top,
                r.width - insets.left - insets.right, r.height - insets.top - insets.bottom);
    }

    /**
     * The part of the rectangle inside the clip; a null clip means no clipping, so the rectangle is
     * returned.
     */
    public static Shape intersect(Rectangle r, Shape clip) {
        if (clip == null) {
            return r;
        }
        if (clip instanceof Rectangle) {
            return r.intersection((Rectangle) clip);
        }
        Area a = new Area(r);
        a.intersect(new Area(clip));
        return a;
    }

    /**
     * A triangle centred on the origin, pointing along (sin angle, cos angle): the tip lies height/2
     * ahead of the origin and the base, width wide, height/2 behind it.
     */
    public static Polygon createTriangle(int width, int height, double angle) {
        double dx = Math.sin(angle);
        double dy = Math.cos(angle);
        // perpendicular to the direction
        double px = dy;
        double py = -dx;
        double h2 = height / 2.0;
        double w2 = width / 2.0;
        Polygon p = new Polygon();
        p.addPoint((int) Math.round(dx * h2), (int) Math.round(dy * h2));
        p.addPoint((int) Math.round(-dx * h2 + px * w2), (int) Math.round(-dy * h2 + py * w2));
        p.addPoint((int) Math.round(-dx * h2 - px * w2), (int) Math.round(-dy * h2 - py * w2));
        return p;
    }

    /**
     * An open path of straight segments through the first n points.
     */
    public static GeneralPath getPath(int[] xs, int[] ys, int n) {
        GeneralPath path = new GeneralPath();
        if (n <= 0) {
            return path;
        }
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        return path;
    }

    /**
     * An open curve through the first n points (Catmull-Rom, as cubic Bezier segments); with fewer
     * than three points it is the straight path.
     */
    public static GeneralPath getSmoothPath(int[] xs, int[] ys, int n) {
        if (n < 3) {
            return getPath(xs, ys, n);
        }
        GeneralPath path = new GeneralPath();
        path.moveTo(xs[0], ys[0]);
        for (int i = 0; i < n - 1; i++) {
            // The end points are repeated to give the first and last segments a tangent.
            int i0 = Math.max(i - 1, 0);
            int i3 = Math.min(i + 2, n - 1);
            float c1x = xs[i] + (xs[i + 1] - xs[i0]) / 6f;
            float c1y = ys[i] + (ys[i + 1] - ys[i0]) / 6f;
            float c2x = xs[i + 1] - (xs[i3] - xs[i]) / 6f;
            float c2y = ys[i + 1] - (ys[i3] - ys[i]) / 6f;
            path.curveTo(c1x, c1y, c2x, c2y, xs[i + 1], ys[i + 1]);
        }
        return path;
    }

    /**
     * "{x, y}" with both numbers in the formatter's form, e.g. "{1.5, 20}".
     */
    public static String point2String(double x, double y, FJNumberFormatter formatter) {
        return "{" + formatter.formattedDouble(x) + ", " + formatter.formattedDouble(y) + "}";
    }

    public static String stringValue(Point p, FJNumberFormatter formatter) {
        return point2String(p.x, p.y, formatter);
    }
}
