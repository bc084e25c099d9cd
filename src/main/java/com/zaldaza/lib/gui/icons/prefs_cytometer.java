/*
 * Draws a fixed 128 by 128 vector picture with Java2D for Flamingo's ResizableIcon interface,
 * scaled to whatever size the icon is given. Swing calls paintIcon, which copies the Graphics,
 * turns on antialiasing, moves to the requested corner and scales uniformly before handing off to
 * the static paint method. paint fills a fixed sequence of shapes in its own coordinate space: a
 * clear backdrop, a ring, four coloured band segments, two triangles meeting at a tip, and a hub
 * circle with a thin outline. The only state is the width and height pair, which setDimension
 * writes and the size getters and paintIcon read.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the size to render at; all geometry and colours are constants inside paint,
 * so any number of instances can share the same drawing code.
 */
public class prefs_cytometer implements ResizableIcon {
    /**
     * Both fields start at the 128 unit design size and change only through setDimension.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Expects the caller to have already scaled the Graphics2D so that one design unit maps to the
     * right number of pixels. Each shape follows the same steps: save the current transform, apply
     * an extra transform (always the identity here), set the paint, fill, then restore the saved
     * transform.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        Stroke stroke = null;
        float origAlpha = 1.0f;
        // A caller-supplied translucency is honoured only when the existing composite is a
        // SRC_OVER AlphaComposite, and otherwise opacity 1.0 is used. For example, a caller
        // composite of SRC_OVER at 0.5 makes every fill below half transparent, because each layer
        // multiplies origAlpha by 1.0.
        Composite origAlphaComposite = g.getComposite();
        if (origAlphaComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaAlphaComposite = (AlphaComposite) (origAlphaComposite);
            if (origAlphaAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaAlphaComposite.getAlpha();
            }
        }
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform2 = g.getTransform();
        // Shifts the design coordinates into the 0 to 128 box. The backdrop rectangle's corner
        // (-151, 152.85) lands at about (0, -0.15), and the ring centre (-86.96, 216.98) lands at
        // about (64.04, 63.98).
        g.transform(new AffineTransform(1, 0, 0, 1, 151.000000f, -153.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // Both gradient stops have alpha 0, so under SRC_OVER this fill over the full icon
        // rectangle leaves the pixels below unchanged.
        paint = new LinearGradientPaint(new Point2D.Double(-451.0, 519.0),
                new Point2D.Double(-323.0, 519.0),
                new float[]{0.000000f, 1.000000f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, 1, -474.000000f, -302.000000f));// transform
        shape = new Rectangle2D.Double(-151.0, 152.85000610351562, 128.0, 128.3000030517578);
        g.setPaint(paint);
        g.fill(shape);
        // Restores the two nested saves in reverse order of saving, which returns to the transform
        // in effect before the backdrop group.
        g.setTransform(defaultTransform4);
        g.setTransform(defaultTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // The first subpath is a circle of radius 64 and the second a circle of radius about 33
        // around the same centre. The outer one runs clockwise on screen and the inner one
        // counter-clockwise, so GeneralPath's default non-zero winding rule leaves the inner disc
        // unfilled and produces a ring.
        paint = new Color(77, 103, 142, 255);
        path = new GeneralPath();
        path.moveTo(-22.96227, 216.9818);
        path.curveTo(-22.96227, 252.32802, -51.616047, 280.98178, -86.96227, 280.98178);
        path.curveTo(-122.3085, 280.98178, -150.96227, 252.32802, -150.96227, 216.9818);
        path.curveTo(-150.96227, 181.63557, -122.308495, 152.9818, -86.96227, 152.9818);
        path.curveTo(-51.61605, 152.9818, -22.96227, 181.63557, -22.96227, 216.9818);
        path.closePath();
        path.moveTo(-86.96227, 183.96013);
        path.curveTo(-105.19963, 183.96013, -119.98394, 198.74443, -119.98394, 216.9818);
        path.curveTo(-119.98394, 235.21916, -105.19963, 250.00346, -86.96227, 250.00346);
        path.curveTo(-68.724915, 250.00346, -53.940605, 235.21916, -53.940605, 216.9818);
        path.curveTo(-53.940605, 198.74443, -68.72491, 183.96013, -86.96227, 183.96013);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // This and the next five fills are pieces of a band between radii of about 36.75 and 50.75
        // around (-87, 217), each in its own colour. This piece covers the lower left, running
        // from the horizontal at y 217 down to the 45 degree diagonal.
        paint = new Color(5, 166, 216, 255);
        path = new GeneralPath();
        path.moveTo(-112.95937, 242.98862);
        path.curveTo(-119.62246, 236.33296, -123.75, 227.13942, -123.75, 217.0);
        path.lineTo(-137.75, 217.0);
        path.curveTo(-137.75, 231.01422, -132.06961, 243.70172, -122.88567, 252.88567);
        path.lineTo(-112.95937, 242.98862);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // The first moveTo and lineTo pair forms a two-point subpath that encloses no area. The
        // filled area comes only from the second subpath, which fill closes implicitly, giving the
        // upper-left band piece between the diagonal at (-122.89, 181.11) and the vertical at x
        // -87.
        paint = new Color(108, 199, 233, 255);
        path = new GeneralPath();
        path.moveTo(-122.885666, 181.11432);
        path.lineTo(-112.97401, 191.026);
        path.moveTo(-87.0, 166.25);
        path.lineTo(-87.0, 166.25);
        path.curveTo(-101.01422, 166.25, -113.70172, 171.93039, -122.885666, 181.11432);
        path.lineTo(-112.97401, 191.026);
        path.curveTo(-106.3195, 184.3715, -97.132, 180.25, -87.0, 180.25);
        path.lineTo(-87.0, 166.25);
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // Fills the left band piece between the upper-left diagonal and the horizontal at y 217,
        // completing the left half of the band together with the two previous pieces.
        paint = new Color(205, 237, 252, 255);
        path = new GeneralPath();
        path.moveTo(-122.885666, 181.11432);
        path.curveTo(-132.06961, 190.29826, -137.75, 202.98578, -137.75, 217.0);
        path.lineTo(-123.75, 217.0);
        path.curveTo(-123.75, 206.868, -119.6285, 197.68051, -112.97401, 191.026);
        path.lineTo(-122.885666, 181.11432);
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // The same outline is appended three times, and the first two copies are left open. Fill
        // closes each copy, and because all three wind in the same direction the non-zero rule
        // fills the same right-hand band piece as a single copy would.
        paint = new Color(145, 213, 229, 255);
        path = new GeneralPath();
        path.moveTo(-62.23168, 189.87337);
        path.curveTo(-54.872902, 196.59816, -50.25, 206.26938, -50.25, 217.0);
        path.lineTo(-36.25, 217.0);
        path.curveTo(-36.25, 202.56323, -42.278095, 189.5344, -51.95455, 180.29323);
        path.moveTo(-62.23168, 189.87337);
        path.curveTo(-54.872902, 196.59816, -50.25, 206.26938, -50.25, 217.0);
        path.lineTo(-36.25, 217.0);
        path.curveTo(-36.25, 202.56323, -42.278095, 189.5344, -51.95455, 180.29323);
        path.moveTo(-62.23168, 189.87337);
        path.curveTo(-54.872902, 196.59816, -50.25, 206.26938, -50.25, 217.0);
        path.lineTo(-36.25, 217.0);
        path.curveTo(-36.25, 202.56323, -42.278095, 189.5344, -51.95455, 180.29323);
        path.lineTo(-62.23168, 189.87337);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // The two repeated moveTo and lineTo pairs enclose nothing, so only the last subpath adds
        // area: the upper band piece from the vertical at x -87 to the diagonal ending near
        // (-62.23, 189.87).
        paint = new Color(205, 237, 252, 255);
        path = new GeneralPath();
        path.moveTo(-62.23168, 189.87337);
        path.lineTo(-51.95455, 180.29323);
        path.moveTo(-62.23168, 189.87337);
        path.lineTo(-51.95455, 180.29323);
        path.moveTo(-51.95455, 180.29323);
        path.curveTo(-61.06457, 171.593, -73.408325, 166.25, -87.0, 166.25);
        path.lineTo(-87.0, 180.25);
        path.curveTo(-77.46662, 180.25, -68.76943, 183.89888, -62.23168, 189.87337);
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // Fills the lower right band piece from the horizontal at y 217 down to near (-51.2,
        // 252.97). This leaves the bottom arc of the band between about x -113 and x -61 unfilled.
        paint = new Color(205, 237, 252, 255);
        path = new GeneralPath();
        path.moveTo(-50.25, 217.0);
        path.curveTo(-50.25, 227.132, -54.3715, 236.31949, -61.025997, 242.974);
        path.lineTo(-51.198074, 252.96922);
        path.curveTo(-41.96493, 243.77875, -36.25, 231.05678, -36.25, 217.0);
        path.lineTo(-50.25, 217.0);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // A thin dark triangle from beside the centre to a tip at about (-42.57, 172.25), roughly
        // 63 units up and to the right of the centre. The next triangle shares this tip but has
        // its other corners on the opposite side of the centre line, so the two read as one
        // two-tone wedge.
        paint = new Color(37, 55, 70, 255);
        path = new GeneralPath();
        path.moveTo(-97.686615, 205.77097);
        path.lineTo(-42.56881, 172.2485);
        path.lineTo(-87.69602, 215.92091);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform17);
        g.setTransform(defaultTransform16);
        g.setTransform(defaultTransform15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform18 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        // Drawn after the dark triangle, so where the two overlap near the centre this lighter
        // colour shows on top.
        paint = new Color(100, 129, 165, 255);
        path = new GeneralPath();
        path.moveTo(-77.783455, 226.30086);
        path.lineTo(-42.568806, 172.24852);
        path.lineTo(-87.61888, 216.00049);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform20);
        g.setTransform(defaultTransform19);
        g.setTransform(defaultTransform18);
        g.setTransform(defaultTransform14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform21 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform22 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        paint = new Color(37, 55, 70, 255);
        // A disc of diameter about 28.5 centred near (-88.03, 216.32) that covers the base of both
        // triangles.
        shape = new Ellipse2D.Double(-102.28253173828125, 202.06918334960938, 28.505210876464844, 28.505210876464844);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform23 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));// transform
        paint = new Color(37, 55, 70, 255);
        // Two nearly circular subpaths with radii of about 14.7 and 13.7 around roughly the same
        // centre as the disc. They wind in opposite directions, so only a band about one unit wide
        // is filled, extending about half a unit past the disc edge as an outline in the same
        // colour.
        path = new GeneralPath();
        path.moveTo(-102.74652, 215.29692);
        path.curveTo(-102.4946, 211.66405, -100.91497, 208.26665, -98.29862, 205.72964);
        path.curveTo(-95.46928, 202.98668, -91.74195, 201.50955, -87.80121, 201.57088);
        path.curveTo(-83.861435, 201.63216, -80.18098, 203.22359, -77.438, 206.05293);
        path.curveTo(-74.526955, 209.05594, -73.023445, 213.17226, -73.31293, 217.3468);
        path.curveTo(-73.56485, 220.97968, -75.144516, 224.37756, -77.761284, 226.91354);
        path.curveTo(-80.59066, 229.657, -84.318474, 231.13411, -88.2587, 231.07231);
        path.curveTo(-92.19899, 231.0115, -95.87897, 229.4201, -98.62242, 226.59073);
        path.curveTo(-101.53301, 223.58824, -103.036, 219.47147, -102.74652, 215.29692);
        path.closePath();
        path.moveTo(-74.31053, 217.27762);
        path.curveTo(-74.04068, 213.38608, -75.44213, 209.5485, -78.15585, 206.74907);
        path.curveTo(-80.71293, 204.11176, -84.143875, 202.6277, -87.8167, 202.57074);
        path.curveTo(-91.48953, 202.5138, -94.965164, 203.89041, -97.60248, 206.4475);
        path.curveTo(-100.04147, 208.81276, -101.514084, 211.9797, -101.74892, 215.3661);
        path.curveTo(-102.01881, 219.25812, -100.61784, 223.09567, -97.90457, 225.89458);
        path.curveTo(-95.347496, 228.53189, -91.91655, 230.01596, -88.24323, 230.07294);
        path.curveTo(-84.56992, 230.12993, -81.09474, 228.75278, -78.45743, 226.1957);
        path.curveTo(-76.01801, 223.83145, -74.545364, 220.66402, -74.31053, 217.27762);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform23);
        // Unwinds the remaining saves outermost last, so the Graphics2D leaves paint with the
        // transform it had on entry.
        g.setTransform(defaultTransform21);
        g.setTransform(defaultTransform13);
        g.setTransform(defaultTransform5);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform);
    }

    /**
     * The origin of the design box. paintIcon subtracts it after scaling, so with 0 here that
     * translation has no effect.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The design size in both axes. It is the denominator of the scale factors in paintIcon, and
     * it is the starting value of the size fields.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, not the extent actually painted, which can
        // be smaller on one axis (see paintIcon).
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Values are stored without checks. A zero dimension makes the scale factor zero, so
        // nothing visible is drawn, and a negative one makes the factor negative, which mirrors
        // the drawing.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the antialiasing hint and the transforms below from leaking into
        // the caller's Graphics, and the dispose at the end releases that copy. The cast fails
        // with a ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in unscaled pixels, while everything after the
        // scale is in design units.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio. For example, with a 64 by 32 size,
        // coef1 is 0.5 and coef2 is 0.25, so coef is 0.25 and the picture is drawn 32 by 32 at the
        // left of the box rather than stretched or centred.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
