/*
 * Draws a vector icon at any requested size: two rounded halves, upper and lower, shaded with
 * green radial gradients, outlined in black, with a lens where they meet. The static paint method
 * draws everything in fixed source coordinates and restores the caller's transform at the end.
 * paintIcon copies the Graphics, scales that drawing so it fits the size last given through
 * setDimension while keeping its aspect ratio, and calls paint. The width and height fields are
 * the only state the instance methods share.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_boolean_or implements ResizableIcon {
    /**
     * Starts at the source size, 62 by 84, so getIconWidth and getIconHeight report that size
     * until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    public static void paint(Graphics2D graphics) {
        Shape shape = null;
        GeneralPath generalPath = null;
        GeneralPath generalPath0 = null;
        // Alpha factor applied to every part of the drawing; it takes the caller's alpha only when
        // the incoming composite is SRC_OVER, so a translucent caller gets a translucent icon,
        // while any other composite leaves it at 1.
        float f0 = 1f;
        Composite originalComposite = graphics.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite originalAlphaComposite = (AlphaComposite) originalComposite;
            if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                f0 = originalAlphaComposite.getAlpha();
            }
        }
        // Kept so the last step can put the caller's transform back exactly.
        AffineTransform defaultAT = graphics.getTransform();
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af1 = graphics.getTransform();
        // Each group saves the current transform, applies its own matrix (the identity in every
        // group here) and later restores the saved one, so nested groups can't shift one another.
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af2 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af3 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // Inner Radial
            Paint p4 = new RadialGradientPaint(new Point2D.Double(49.52149963378906, 30.161100387573242), 24.7561f, new Point2D.Double(49.52149963378906, 30.161100387573242), new float[] {0.5521f,1f },
                    new Color[] { new Color(0, 148, 68, 255),new Color(0, 73, 42, 255)},
                    MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,

                    new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
            // Upper region: from the lens top at (49.52, 38.38) it runs out to (73.67, 50), up and
            // around the top of an ellipse through (49.52, 10.32), down to (25.38, 50), and back,
            // leaving a concave lower edge.
            generalPath = new GeneralPath();
            generalPath.moveTo(49.521, 38.382);
            generalPath.curveTo(59.627, 38.382, 68.513, 43.006, 73.666, 49.999);
            generalPath.curveTo(76.636, 45.967, 78.369, 41.149002, 78.369, 35.97);
            generalPath.curveTo(78.369, 21.806002, 65.454, 10.324001, 49.521004, 10.324001);
            generalPath.curveTo(33.588005, 10.324001, 20.674, 21.806, 20.674, 35.97);
            generalPath.curveTo(20.674, 41.15, 22.406, 45.968002, 25.376999, 49.999);
            generalPath.curveTo(30.529, 43.005, 39.416, 38.382, 49.521, 38.382);
            generalPath.closePath();

            // Filled before any outline is drawn, so the black strokes later sit on top of the
            // gradient.
            graphics.setPaint(p4);
            graphics.fill(generalPath);

            graphics.setTransform(af3);
        graphics.setTransform(af2);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af4 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
            AffineTransform af5 = graphics.getTransform();
            graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // Outer Radial
            Paint p5 = new RadialGradientPaint(new Point2D.Double(49.52149963378906, 69.83689880371094), 24.7561f, new Point2D.Double(49.52149963378906, 69.83689880371094), new float[] {0.5521f,1f },
                    new Color[] { new Color(0, 148, 68, 255),new Color(0, 73, 42, 255)},
                    MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,

                    new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
            // Lower region, the mirror image of the upper one about y = 50: its concave upper edge
            // runs through (49.52, 61.62) and its round bottom reaches y = 89.68.
            generalPath0 = new GeneralPath();
            generalPath0.moveTo(49.521, 61.616);
            generalPath0.curveTo(39.416, 61.616, 30.529, 56.993, 25.376, 49.999);
            generalPath0.curveTo(22.404999, 54.031002, 20.673, 58.85, 20.673, 64.029);
            generalPath0.curveTo(20.673, 78.193, 33.588, 89.675, 49.521, 89.675);
            generalPath0.curveTo(65.453995, 89.675, 78.369, 78.194, 78.369, 64.02901);
            generalPath0.curveTo(78.369, 58.849007, 76.636, 54.031006, 73.666, 49.99901);
            generalPath0.curveTo(68.514, 56.993, 59.628, 61.616, 49.521, 61.616);
            generalPath0.closePath();

            graphics.setPaint(p5);
            graphics.fill(generalPath0);

            graphics.setTransform(af5);
        graphics.setTransform(af4);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af6 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
            graphics.setTransform(af6);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af7 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
            AffineTransform af8 = graphics.getTransform();
            graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // Outer Circle
            Paint p8 = new Color(0,0,0,255);
            // 4 units wide, so the outline extends 2 units to each side of the path; butt caps and
            // miter joins with limit 10, no dash pattern.
            Stroke s8 = new BasicStroke(4f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f );
            // Bounds from x 20.672 to 78.368 and y 10.324 to 61.616; its bottom at y 61.616 meets
            // the top point of the lower region's concave edge, so this outline also draws the
            // lens's lower edge.
            shape = new Ellipse2D.Double(20.672000885009766, 10.32400131225586, 57.69599914550781, 51.29199981689453);

            graphics.setPaint(p8);
            graphics.setStroke(s8);
            graphics.draw(shape);

            graphics.setTransform(af8);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af9 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // stroke 1
            Paint p9 = new Color(0,0,0,255);
            Stroke s9 = new BasicStroke(4f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f );
            // Outlines the lower region along nearly the same coordinates as its fill.
            generalPath = new GeneralPath();
            generalPath.moveTo(49.52, 61.616);
            generalPath.curveTo(39.415, 61.616, 30.528, 56.993, 25.375, 49.999);
            generalPath.curveTo(22.404, 54.031002, 20.672, 58.849, 20.672, 64.028);
            generalPath.curveTo(20.672, 78.192, 33.587, 89.673996, 49.52, 89.673996);
            generalPath.curveTo(65.453, 89.673996, 78.368, 78.19199, 78.368, 64.028);
            generalPath.curveTo(78.368, 58.848, 76.634995, 54.031, 73.66499, 49.999);
            generalPath.curveTo(68.512, 56.993, 59.626, 61.616, 49.52, 61.616);
            generalPath.closePath();

            graphics.setPaint(p9);
            graphics.setStroke(s9);
            graphics.draw(generalPath);

            graphics.setTransform(af9);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af10 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // stroke 0
            Paint p10 = new Color(0,0,0,255);
            Stroke s10 = new BasicStroke(4f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f );
            // Outlines the upper region, which draws the lens's upper edge at y 38.382.
            generalPath0 = new GeneralPath();
            generalPath0.moveTo(49.52, 38.382);
            generalPath0.curveTo(59.626, 38.382, 68.512, 43.006, 73.665, 49.999);
            generalPath0.curveTo(76.635, 45.967, 78.368004, 41.149002, 78.368004, 35.97);
            generalPath0.curveTo(78.368004, 21.806002, 65.453, 10.324001, 49.520004, 10.324001);
            generalPath0.curveTo(33.587006, 10.324001, 20.672, 21.806, 20.672, 35.97);
            generalPath0.curveTo(20.672, 41.15, 22.404001, 45.968002, 25.375, 49.999);
            generalPath0.curveTo(30.527, 43.005, 39.414, 38.382, 49.52, 38.382);
            generalPath0.closePath();

            graphics.setPaint(p10);
            graphics.setStroke(s10);
            graphics.draw(generalPath0);

            graphics.setTransform(af10);
        graphics.setTransform(af7);
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
        AffineTransform af11 = graphics.getTransform();
        graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
            AffineTransform af12 = graphics.getTransform();
            graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f0 * (float)1.0));
            AffineTransform af13 = graphics.getTransform();
            graphics.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            // Inner Center
            Paint p13 = new RadialGradientPaint(new Point2D.Double(49.519500732421875, 50), 18.9462f, new Point2D.Double(49.519500732421875, 50), new float[] {0.589f,1f },
                    new Color[] { new Color(0, 148, 68, 255),new Color(0, 73, 42, 255)},
                    MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,

                    new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
            // Lens between the two concave edges, from (25.38, 50) to (73.67, 50) and from y 38.38
            // to 61.62. It is filled after the black outlines, so its fill covers the inward half
            // of the 4-wide strokes along both lens edges.
            generalPath = new GeneralPath();
            generalPath.moveTo(49.52, 61.617);
            generalPath.curveTo(59.627, 61.617, 68.512, 56.994, 73.665, 50);
            generalPath.curveTo(68.513, 43.006, 59.628002, 38.382, 49.52, 38.382);
            generalPath.curveTo(39.415, 38.382, 30.528, 43.006, 25.376001, 50);
            generalPath.curveTo(30.528, 56.994, 39.415, 61.617, 49.52, 61.617);
            generalPath.closePath();

            graphics.setPaint(p13);
            graphics.fill(generalPath);

            graphics.setTransform(af13);
        graphics.setTransform(af12);
        graphics.setTransform(af11);
        graphics.setTransform(af1);
        // Every nested transform has been undone; this puts back the transform the caller passed
        // in.
        graphics.setTransform(defaultAT);
    }

    /**
     * Left edge of the source area shown by the icon; paintIcon translates by its negative so that
     * source x 19 lands on the icon's x.
     */
    public static int getOrigX() {
        return 19;
    }

    /**
     * Top edge of the source area; source y 9 lands on the icon's y.
     */
    public static int getOrigY() {
        return 9;
    }

    /**
     * Source width used both as the default icon width and as the divisor for the horizontal scale
     * factor.
     */
    public static int getOrigWidth() {
        return 62;
    }

    /**
     * Source height, used like the width for the vertical scale factor.
     */
    public static int getOrigHeight() {
        return 84;
    }

    @Override
    public int getIconHeight() {
        // Returns the current height, either the source 84 or the last value from setDimension.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // Width and height are stored as given; a null dimension throws NullPointerException, and
        // a zero side makes paintIcon scale by 0 so nothing visible is drawn.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint and transforms don't leak into the caller's
        // Graphics; the cast throws ClassCastException if g isn't a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the aspect ratio; for a 31 by 84 request coef1 = 31/62 = 0.5
        // and coef2 = 84/84 = 1, so the drawing is scaled by 0.5 and takes the full width but only
        // 42 of the 84 pixels of height.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in source units; with coef 0.5 and x = 10, y =
        // 20 the lens center (49.52, 50) maps to (10 + 0.5·30.52, 20 + 0.5·41) = (25.26, 40.5).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Frees the copy made at the start; the caller's Graphics keeps its own state.
        g2d.dispose();
    }
}
