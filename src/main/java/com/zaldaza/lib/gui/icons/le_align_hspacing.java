/*
 * Draws a vector icon of three green rounded bars at stepped heights, with an orange circle in
 * each of the two gaps between them, and exposes it as a resizable Swing icon. The static paint
 * method draws in a fixed design space of 128 by 126 units whose top edge sits at y=1. paintIcon
 * copies the Graphics, scales the copy evenly to fit the current width and height, shifts it by
 * the design origin and then calls paint. Inside paint, each shape is wrapped in a save,
 * identity-transform and restore step, so every shape lands in the caller's coordinates.
 * setDimension only changes the size used by later paintIcon calls.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Width and height start at the design size, so an icon that is never resized paints at 128 by 126
 * pixels.
 */
public class le_align_hspacing implements ResizableIcon {

    /**
     * Draws in design units and does not scale, so a caller wanting another size must scale g
     * first, as paintIcon does. Opacity comes from the incoming composite only when it is an
     * AlphaComposite with rule SRC_OVER. For example, alpha 0.5 draws every shape half
     * transparent, while any other rule or composite type leaves origAlpha at 1.0, so the shapes
     * are drawn opaque.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Kept so the caller's transform can be put back as the last step.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at = g.getTransform();
        // Each nesting level saves the current transform and applies an identity matrix, so
        // restoring the saved value later leaves the transform unchanged between shapes.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient runs across the right bar's width, from x 98.18 to 127.88. It is darkest
        // green at both edges and brightest near the middle stop at 0.49, which makes the flat bar
        // look rounded. With NO_CYCLE, points past either end keep the end colour.
        paint = new LinearGradientPaint(new Point2D.Double(98.17870330810547, 86.18949890136719), new Point2D.Double(127.88379669189453, 86.18949890136719), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This is the body of the right bar, spanning x 98.18 to 127.88 and y 45.5 to 126.9. Each
        // corner is a curve about 1.35 units wide and 3.9 units tall.
        GeneralPath path = new GeneralPath();
        path.moveTo(99.523, 126.884);
        path.curveTo(98.874, 126.884, 98.178, 125.328, 98.178, 123.014);
        path.lineTo(98.178, 49.365);
        path.curveTo(98.178, 47.050003, 98.873, 45.495003, 99.523, 45.495003);
        path.lineTo(126.537, 45.495003);
        path.curveTo(127.187004, 45.495003, 127.884, 47.050003, 127.884, 49.365);
        path.lineTo(127.884, 123.013);
        path.curveTo(127.884, 125.327, 127.188, 126.883, 126.537, 126.883);
        path.lineTo(99.523, 126.883);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(at36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 148, 68, 255);
        // There are two contours running in opposite directions: an inner one inset by 0.117 units
        // and an outer one 0.117 units outside the body. GeneralPath's default non-zero winding
        // rule cancels the area inside the inner contour, so the fill is only a ring about 0.23
        // units thick. That ring draws a thin mid-green outline over the gradient.
        path = new GeneralPath();
        path.moveTo(126.537, 45.612);
        path.curveTo(127.117004, 45.612, 127.766, 47.217, 127.766, 49.364998);
        path.lineTo(127.766, 123.013);
        path.curveTo(127.766, 125.161, 127.117, 126.766, 126.537, 126.766);
        path.lineTo(99.523, 126.766);
        path.curveTo(98.944, 126.766, 98.295006, 125.162, 98.295006, 123.013);
        path.lineTo(98.295006, 49.365);
        path.curveTo(98.295006, 47.217003, 98.94301, 45.612003, 99.523, 45.612003);
        path.lineTo(126.537, 45.612003);
        path.moveTo(126.537, 45.379);
        path.lineTo(99.523, 45.379);
        path.curveTo(98.716, 45.379, 98.062004, 47.163002, 98.062004, 49.365);
        path.lineTo(98.062004, 123.013);
        path.curveTo(98.062004, 125.214, 98.716, 126.999, 99.523, 126.999);
        path.lineTo(126.537, 126.999);
        path.curveTo(127.346, 126.999, 128.0, 125.214, 128.0, 123.013);
        path.lineTo(128.0, 49.365);
        path.curveTo(128.0, 47.163, 127.346, 45.379, 126.537, 45.379);
        path.lineTo(126.537, 45.379);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        // The saved transforms are restored in the reverse order they were saved, innermost first,
        // before the next group starts.
        g.setTransform(at38);
        g.setTransform(at37);

        g.setTransform(at34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This uses the same colour stops as the right bar, but the axis spans the middle bar's
        // width, x 49.15 to 78.85.
        paint = new LinearGradientPaint(new Point2D.Double(49.14789962768555, 64.0), new Point2D.Double(78.85250091552734, 64.0), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // The middle bar spans y 23.3 to 104.7, which is about 22 units higher than the right bar.
        // That step in height gives the staggered layout.
        path.moveTo(50.494, 104.694);
        path.curveTo(49.843998, 104.694, 49.148, 103.138, 49.148, 100.822);
        path.lineTo(49.148, 27.176);
        path.curveTo(49.148, 24.861, 49.843998, 23.305, 50.494, 23.305);
        path.lineTo(77.506, 23.305);
        path.curveTo(78.156, 23.305, 78.853, 24.86, 78.853, 27.176);
        path.lineTo(78.853, 100.82201);
        path.curveTo(78.853, 103.13801, 78.157, 104.69401, 77.506, 104.69401);
        path.lineTo(50.494, 104.69401);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(at40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 148, 68, 255);
        // This is the same two-contour ring outline, sized to the middle bar.
        path = new GeneralPath();
        path.moveTo(77.506, 23.422);
        path.curveTo(78.086, 23.422, 78.73499, 25.027, 78.73499, 27.176);
        path.lineTo(78.73499, 100.82201);
        path.curveTo(78.73499, 102.97101, 78.08599, 104.577, 77.506, 104.577);
        path.lineTo(50.494, 104.577);
        path.curveTo(49.913, 104.577, 49.265, 102.972, 49.265, 100.82201);
        path.lineTo(49.265, 27.176);
        path.curveTo(49.265, 25.028, 49.913998, 23.422, 50.494, 23.422);
        path.lineTo(77.506, 23.422);
        path.moveTo(77.506, 23.188);
        path.lineTo(50.494, 23.188);
        path.curveTo(49.684998, 23.188, 49.031, 24.973999, 49.031, 27.175);
        path.lineTo(49.031, 100.821);
        path.curveTo(49.031, 103.024, 49.685997, 104.809, 50.494, 104.809);
        path.lineTo(77.506, 104.809);
        path.curveTo(78.312996, 104.809, 78.968994, 103.023994, 78.968994, 100.821);
        path.lineTo(78.968994, 27.176);
        path.curveTo(78.969, 24.975, 78.312, 23.188, 77.506, 23.188);
        path.lineTo(77.506, 23.188);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(at42);
        g.setTransform(at41);

        g.setTransform(at39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient axis spans the left bar's width, x 0.117 to 29.82.
        paint = new LinearGradientPaint(new Point2D.Double(0.11670000106096268, 41.81050109863281), new Point2D.Double(29.82080078125, 41.81050109863281), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // The left bar is the highest of the three, spanning y 1.1 to 82.5. Its outline is what
        // reaches the top of the design area.
        path.moveTo(1.462, 82.505);
        path.curveTo(0.81200004, 82.505, 0.116999984, 80.949, 0.116999984, 78.634995);
        path.lineTo(0.116999984, 4.987);
        path.curveTo(0.116999984, 2.672, 0.812, 1.1159999, 1.462, 1.1159999);
        path.lineTo(28.475, 1.1159999);
        path.curveTo(29.125, 1.1159999, 29.821001, 2.671, 29.821001, 4.987);
        path.lineTo(29.821001, 78.634);
        path.curveTo(29.821001, 80.948006, 29.125002, 82.504005, 28.475, 82.504005);
        path.lineTo(1.462, 82.504005);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(at44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 148, 68, 255);
        // The outer contour of this ring touches x=0 and y=1. These are the smallest coordinates
        // drawn, which is why getOrigX and getOrigY return them.
        path = new GeneralPath();
        path.moveTo(28.475, 1.233);
        path.curveTo(29.056, 1.233, 29.704, 2.838, 29.704, 4.987);
        path.lineTo(29.704, 78.634);
        path.curveTo(29.704, 80.782005, 29.055, 82.387, 28.475, 82.387);
        path.lineTo(1.462, 82.387);
        path.curveTo(0.882, 82.387, 0.23300004, 80.783005, 0.23300004, 78.634);
        path.lineTo(0.23300004, 4.987);
        path.curveTo(0.23300004, 2.839, 0.88100004, 1.233, 1.462, 1.233);
        path.lineTo(28.475, 1.233);
        path.moveTo(28.475, 1.0);
        path.lineTo(1.462, 1.0);
        path.curveTo(0.654, 1.0, 0.0, 2.784, 0.0, 4.987);
        path.lineTo(0.0, 78.634);
        path.curveTo(0.0, 80.835, 0.654, 82.62, 1.462, 82.62);
        path.lineTo(28.475, 82.62);
        path.curveTo(29.284, 82.62, 29.938, 80.835, 29.938, 78.634);
        path.lineTo(29.938, 4.987);
        path.curveTo(29.938, 2.784, 29.283, 1.0, 28.475, 1.0);
        path.lineTo(28.475, 1.0);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(at46);
        g.setTransform(at45);

        g.setTransform(at43);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The centre and focus coincide, so the rings are concentric. The colour is solid light
        // orange out to 51.53 percent of the radius 12.7969 and then shades to red-orange at the
        // edge.
        paint = new RadialGradientPaint(new Point2D.Double(88.5156021118164, 78.7656021118164), 12.7969f, new Point2D.Double(88.5156021118164, 78.7656021118164), new float[] {0.5153f,1.0f}, new Color[] {new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bounding box is 25.594 units, which is twice the radius, and its corner plus the
        // radius gives the centre, so 75.719 + 12.797 = 88.516. The gradient edge therefore falls
        // exactly on the circle's rim. The circle spans x 75.7 to 101.3, so it sits in the gap
        // between the middle and right bars and overlaps both. Because it is drawn after the bars,
        // it appears on top of them.
        shape = new Ellipse2D.Double(75.71900177001953, 65.96900177001953, 25.5939998626709, 25.5939998626709);
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(at48);
        g.setTransform(at47);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));

        AffineTransform at50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The second circle has the same radius and colours and is centred at (39.48, 49.23). It
        // spans x 26.7 to 52.3, bridging the gap between the left bar (ending at 29.94) and the
        // middle bar (starting at 49.03).
        paint = new RadialGradientPaint(new Point2D.Double(39.48440170288086, 49.23440170288086), 12.7969f, new Point2D.Double(39.48440170288086, 49.23440170288086), new float[] {0.5153f,1.0f}, new Color[] {new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape = new Ellipse2D.Double(26.687000274658203, 36.4370002746582, 25.5939998626709, 25.5939998626709);
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(at50);
        g.setTransform(at49);

        // This unwinds the outer levels. The final call restores the exact transform the caller
        // passed in. The composite set above is still in place when the method returns.
        g.setTransform(at32);
        g.setTransform(at);

        g.setTransform(trans);
    }

    /**
     * Together with getOrigY, getOrigWidth and getOrigHeight, this gives the drawing's bounds.
     * They run from x 0 to 128 and from y 1 to 127, because the lowest outline ends at 126.999.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 1;
    }

    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 126;
    }

    /**
     * These fields are read by paintIcon on every paint, so a change made through setDimension
     * takes effect on the next repaint.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // The values are taken as given. A zero width or height makes the scale factor 0, so
        // nothing visible is drawn, and a null argument throws because its fields are read
        // directly.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing goes to a copy, so the antialiasing hint, translation and scale never reach the
        // caller's Graphics. The copy is released by dispose at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The cast to double avoids integer division. For example, 64 / 128 in int arithmetic
        // gives 0, but as a double it gives 0.5.
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // The smaller factor is used for both axes, which keeps the aspect ratio. For example, a
        // 64 by 64 size gives 0.5 and about 0.508, so the icon is drawn 64 by 63 and leaves one
        // spare row at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This step comes after scale, so the shift is in design units. It moves the design's top
        // edge at y=1 onto the requested y position.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
