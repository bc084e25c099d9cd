/*
 * Draws a fixed vector picture on a 128 by 128 grid with Java2D and offers it as a Flamingo
 * ResizableIcon that Swing can paint at any size. The picture is four page shapes in a two by two
 * grid, each with a double-headed horizontal arrow and a double-headed vertical arrow across it.
 * The width and height set by setDimension are the only per-instance state; the size getters
 * return them, and paintIcon reads them to scale the graphics before it calls the static paint
 * routine. paint takes only a Graphics2D and absolute grid coordinates, so it can also be called
 * directly by code that has already set its own transform.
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
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only its target size; the drawing itself lives in the static paint method
 * and is shared by every instance.
 */
public class le_scale_avoidpagebreaks implements ResizableIcon {

    /**
     * The field initialisers call the static size getters, so a new icon starts at 128 by 128
     * until setDimension replaces both values. Neither field is checked, so zero or negative sizes
     * reach paintIcon unchanged.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints in the icon's own 128-unit space on top of whatever transform, composite and clip g
     * already has. Shapes are drawn in a fixed order, and later shapes cover earlier ones: for
     * each page the white body, then the outline, then the arrow parts. Every block saves the
     * transform, multiplies in an identity matrix and later restores the saved value, so all
     * coordinates below are absolute grid positions. The paint, stroke and composite set here stay
     * on g afterwards; only the transform is put back, as the last two lines show.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // Opacity scale taken from the caller's composite. Every composite set below is SRC_OVER
        // with alpha 1.0 times this value, so the whole picture fades along with a caller that is
        // already drawing semi-transparently.
        float ssf = 1.0f;
        Composite savedComposite = g.getComposite();
        // Only an AlphaComposite using SRC_OVER passes on its alpha. For example, a caller alpha
        // of 0.5 gives ssf 0.5, and each shape is then blended at half strength. Any other rule or
        // composite class leaves ssf at 1.0, fully opaque.
        if (savedComposite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) savedComposite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                ssf = alphaComposite.getAlpha();
            }
        }
        // Outermost saved transform. It is restored last, so g leaves this method with exactly the
        // transform it had on entry.
        AffineTransform saved0 = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved1 = g.getTransform();
        // The translation of -0.0 is still zero, so this matrix is the identity and the shapes
        // stay where their coordinates put them.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Horizontal gradient from x 0 to x 128, with both stops set to white at alpha 0 and no
        // cycling. The gradient's own matrix flips y as y' = 130 - y, so its anchor line at y
        // 65.864 lands at about y 64.136. Because the two end points share one y, the flip only
        // moves that line and leaves the colour change along x unaltered.
        Paint paint__ = new LinearGradientPaint(new Point2D.Double(0.0, 65.86430358886719), new Point2D.Double(128.0, 65.86430358886719), new float[]{0.0f,1.0f}, new Color[]{new Color(255, 255, 255, 0),new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        rect = new java.awt.geom.Rectangle2D.Double();
        // Background rectangle spanning the full 128-unit width, from y of about 0.486 down to
        // about 127.786.
        rect.setRect(0.0, 0.4856978952884674, 128.0, 127.30000305175781);
        shape = rect;
        g.setPaint(paint__);
        g.fill(shape);
        // The two saved states are popped innermost first. Reversing these two lines would leave g
        // on the wrong transform for the next block.
        g.setTransform(saved3);
        g.setTransform(saved2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Bottom-left page: its white body, with the top-right corner cut along a diagonal from
        // about (52.9, 65.5) to (62.5, 75.2).
        Paint paint0 = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(52.92239, 65.54949);
        path.lineTo(52.414345, 65.54949);
        path.lineTo(18.984615, 65.54949);
        path.lineTo(18.984615, 126.769585);
        path.lineTo(62.47374, 126.769585);
        path.lineTo(62.47374, 75.6597);
        path.lineTo(62.47374, 75.15166);
        path.closePath();
        g.setPaint(paint0);
        g.fill(shape);
        g.setTransform(saved5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline for the same page in colour (146, 210, 197). It is drawn after the white body so
        // it lies on top of it.
        Paint paint1 = new Color(146, 210, 197, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        // The path holds three subpaths: the outer edge, a corner triangle and an inner edge.
        // GeneralPath uses the non-zero winding rule by default, and both the inner edge and the
        // triangle run opposite to the outer edge, so their areas count as zero and stay unfilled.
        // Only a thin band about 2 units wide, plus the fold lines, takes this colour, and the
        // white body shows through the rest.
        path.moveTo(63.43905, 74.74523);
        path.lineTo(53.328842, 64.5334);
        path.lineTo(17.968527, 64.5334);
        path.lineTo(17.968527, 127.785706);
        path.lineTo(63.48986, 127.785706);
        path.lineTo(63.43905, 74.74523);
        path.closePath();
        path.moveTo(61.660862, 74.89763);
        path.lineTo(53.17641, 74.89763);
        path.lineTo(53.17641, 66.36264);
        path.lineTo(61.660862, 74.89763);
        path.closePath();
        path.moveTo(61.40684, 125.753494);
        path.lineTo(20.000736, 125.753494);
        path.lineTo(20.000736, 66.56561);
        path.lineTo(51.652275, 66.322845);
        path.lineTo(51.652275, 76.42177);
        path.lineTo(61.653236, 76.42177);
        path.lineTo(61.40684, 125.753494);
        path.closePath();
        g.setPaint(paint1);
        g.fill(shape);
        g.setTransform(saved6);
        g.setTransform(saved4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Colour (221, 99, 70) is used for every arrow line and arrowhead below. Each part builds
        // its own Color object with the same value.
        Paint paint2 = new Color(221, 99, 70, 255);
        // Stroke 2.97 units wide with cap 0 and join 0, which BasicStroke defines as CAP_BUTT and
        // JOIN_MITER, a miter limit of 10 and no dash pattern. With butt caps the line ends
        // exactly at its end points, and the arrowheads cover those ends.
        Stroke stroke0 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        // Shaft of the bottom-left page's horizontal arrow, at y 96.16 from x 55.74 to 25.02.
        // Line2D.Float keeps these coordinates in single precision.
        shape = new Line2D.Float(55.738583f, 96.15955f, 25.021952f, 96.15955f);
        g.setPaint(paint2);
        g.setStroke(stroke0);
        g.draw(shape);
        g.setTransform(saved9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right arrowhead: a chevron 4.28 units thick, reaching from x 49.81 to a tip at x 59.14
        // and spanning y 91.12 to 101.20, centred on the shaft.
        Paint paint3 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(49.81299, 91.11616);
        path.lineTo(54.859333, 96.15955);
        path.lineTo(49.81299, 101.20296);
        path.lineTo(54.095375, 101.20296);
        path.lineTo(59.138744, 96.15955);
        path.lineTo(54.095375, 91.11616);
        path.closePath();
        g.setPaint(paint3);
        g.fill(shape);
        g.setTransform(saved11);
        g.setTransform(saved10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left arrowhead: the mirror of the right one, with its tip at x 21.62.
        Paint paint4 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(30.947546, 91.11616);
        path.lineTo(25.901201, 96.15955);
        path.lineTo(30.947546, 101.20296);
        path.lineTo(26.66516, 101.20296);
        path.lineTo(21.62179, 96.15955);
        path.lineTo(26.66516, 91.11616);
        path.closePath();
        g.setPaint(paint4);
        g.fill(shape);
        g.setTransform(saved13);
        g.setTransform(saved12);
        // These two restores unwind the save stack opened for this arrow group. All four pushes
        // were identity matrices, so g is back on the page group's transform.
        g.setTransform(saved8);
        g.setTransform(saved7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Bottom-right page. It has the same outline as the bottom-left one, moved right by 46.514
        // units: 65.49838 - 18.984615 = 46.513765.
        Paint paint5 = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(99.43615, 65.54949);
        path.lineTo(98.92811, 65.54949);
        path.lineTo(65.49838, 65.54949);
        path.lineTo(65.49838, 126.769585);
        path.lineTo(108.9875, 126.769585);
        path.lineTo(108.9875, 75.6597);
        path.lineTo(108.9875, 75.15166);
        path.closePath();
        g.setPaint(paint5);
        g.fill(shape);
        g.setTransform(saved15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline of the bottom-right page, built the same way with three subpaths, so only the
        // band and fold lines are painted.
        Paint paint6 = new Color(146, 210, 197, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(109.95281, 74.74523);
        path.lineTo(99.842606, 64.5334);
        path.lineTo(64.48229, 64.5334);
        path.lineTo(64.48229, 127.785706);
        path.lineTo(110.003624, 127.785706);
        path.lineTo(109.95281, 74.74523);
        path.closePath();
        path.moveTo(108.17463, 74.89763);
        path.lineTo(99.69018, 74.89763);
        path.lineTo(99.69018, 66.36264);
        path.lineTo(108.17463, 74.89763);
        path.closePath();
        path.moveTo(107.9206, 125.753494);
        path.lineTo(66.5145, 125.753494);
        path.lineTo(66.5145, 66.56561);
        path.lineTo(98.16604, 66.322845);
        path.lineTo(98.16604, 76.42177);
        path.lineTo(108.167, 76.42177);
        path.lineTo(107.9206, 125.753494);
        path.closePath();
        g.setPaint(paint6);
        g.fill(shape);
        g.setTransform(saved16);
        g.setTransform(saved14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Horizontal shaft for the bottom-right page. Its end points are given left to right, the
        // reverse of the bottom-left shaft, which does not change how a plain line is drawn.
        Paint paint7 = new Color(221, 99, 70, 255);
        Stroke stroke1 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(71.53571f, 96.15955f, 102.25234f, 96.15955f);
        g.setPaint(paint7);
        g.setStroke(stroke1);
        g.draw(shape);
        g.setTransform(saved19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left-pointing arrowhead of the bottom-right page, with its tip at x 68.14.
        Paint paint8 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(77.46131, 101.20296);
        path.lineTo(72.41496, 96.15955);
        path.lineTo(77.46131, 91.11616);
        path.lineTo(73.178925, 91.11616);
        path.lineTo(68.13555, 96.15955);
        path.lineTo(73.178925, 101.20296);
        path.closePath();
        g.setPaint(paint8);
        g.fill(shape);
        g.setTransform(saved21);
        g.setTransform(saved20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right-pointing arrowhead of the bottom-right page, with its tip at x 105.65.
        Paint paint9 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(96.32675, 101.20296);
        path.lineTo(101.37309, 96.15955);
        path.lineTo(96.32675, 91.11616);
        path.lineTo(100.60914, 91.11616);
        path.lineTo(105.652504, 96.15955);
        path.lineTo(100.60914, 101.20296);
        path.closePath();
        g.setPaint(paint9);
        g.fill(shape);
        g.setTransform(saved23);
        g.setTransform(saved22);
        g.setTransform(saved18);
        g.setTransform(saved17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Top-left page. It is the bottom-left page moved up by 64.533 units: 65.54949 - 1.0160896
        // = 64.5334. The same offset applies to all of its parts.
        Paint paint10 = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(52.92239, 1.0160896);
        path.lineTo(52.414345, 1.0160896);
        path.lineTo(18.984615, 1.0160896);
        path.lineTo(18.984615, 62.236183);
        path.lineTo(62.47374, 62.236183);
        path.lineTo(62.47374, 11.126296);
        path.lineTo(62.47374, 10.618251);
        path.closePath();
        g.setPaint(paint10);
        g.fill(shape);
        g.setTransform(saved25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline of the top-left page. Its outer edge reaches y 0.0, the top edge of the 128-unit
        // grid.
        Paint paint11 = new Color(146, 210, 197, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(63.43905, 10.211827);
        path.lineTo(53.328842, 0.0);
        path.lineTo(17.968527, 0.0);
        path.lineTo(17.968527, 63.252304);
        path.lineTo(63.48986, 63.252304);
        path.lineTo(63.43905, 10.211827);
        path.closePath();
        path.moveTo(61.660862, 10.364228);
        path.lineTo(53.17641, 10.364228);
        path.lineTo(53.17641, 1.8292396);
        path.lineTo(61.660862, 10.364228);
        path.closePath();
        path.moveTo(61.40684, 61.220093);
        path.lineTo(20.000736, 61.220093);
        path.lineTo(20.000736, 2.0322094);
        path.lineTo(51.652275, 1.7894446);
        path.lineTo(51.652275, 11.888363);
        path.lineTo(61.653236, 11.888363);
        path.lineTo(61.40684, 61.220093);
        path.closePath();
        g.setPaint(paint11);
        g.fill(shape);
        g.setTransform(saved26);
        g.setTransform(saved24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Horizontal shaft of the top-left page at y 31.626, which is 96.15955 - 64.5334. The end
        // points match the bottom-left shaft.
        Paint paint12 = new Color(221, 99, 70, 255);
        Stroke stroke2 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(55.738583f, 31.626152f, 25.021952f, 31.626152f);
        g.setPaint(paint12);
        g.setStroke(stroke2);
        g.draw(shape);
        g.setTransform(saved29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Arrowheads at both ends of the top-left shaft, each centred on y 31.626.
        Paint paint13 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(49.81299, 26.582752);
        path.lineTo(54.859333, 31.626152);
        path.lineTo(49.81299, 36.66955);
        path.lineTo(54.095375, 36.66955);
        path.lineTo(59.138744, 31.626152);
        path.lineTo(54.095375, 26.582752);
        path.closePath();
        g.setPaint(paint13);
        g.fill(shape);
        g.setTransform(saved31);
        g.setTransform(saved30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint14 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(30.947546, 26.582752);
        path.lineTo(25.901201, 31.626152);
        path.lineTo(30.947546, 36.66955);
        path.lineTo(26.66516, 36.66955);
        path.lineTo(21.62179, 31.626152);
        path.lineTo(26.66516, 26.582752);
        path.closePath();
        g.setPaint(paint14);
        g.fill(shape);
        g.setTransform(saved33);
        g.setTransform(saved32);
        g.setTransform(saved28);
        g.setTransform(saved27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Top-right page. It is offset both right by 46.514 and up by 64.533 from the bottom-left
        // page.
        Paint paint15 = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(99.43615, 1.0160896);
        path.lineTo(98.92811, 1.0160896);
        path.lineTo(65.49838, 1.0160896);
        path.lineTo(65.49838, 62.236183);
        path.lineTo(108.9875, 62.236183);
        path.lineTo(108.9875, 11.126296);
        path.lineTo(108.9875, 10.618251);
        path.closePath();
        g.setPaint(paint15);
        g.fill(shape);
        g.setTransform(saved35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline of the top-right page, with the same three-subpath layout and winding as the
        // other outlines.
        Paint paint16 = new Color(146, 210, 197, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(109.95281, 10.211827);
        path.lineTo(99.842606, 0.0);
        path.lineTo(64.48229, 0.0);
        path.lineTo(64.48229, 63.252304);
        path.lineTo(110.003624, 63.252304);
        path.lineTo(109.95281, 10.211827);
        path.closePath();
        path.moveTo(108.17463, 10.364228);
        path.lineTo(99.69018, 10.364228);
        path.lineTo(99.69018, 1.8292396);
        path.lineTo(108.17463, 10.364228);
        path.closePath();
        path.moveTo(107.9206, 61.220093);
        path.lineTo(66.5145, 61.220093);
        path.lineTo(66.5145, 2.0322094);
        path.lineTo(98.16604, 1.7894446);
        path.lineTo(98.16604, 11.888363);
        path.lineTo(108.167, 11.888363);
        path.lineTo(107.9206, 61.220093);
        path.closePath();
        g.setPaint(paint16);
        g.fill(shape);
        g.setTransform(saved36);
        g.setTransform(saved34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Horizontal shaft and its two arrowheads for the top-right page. This finishes the pages
        // and the horizontal arrows.
        Paint paint17 = new Color(221, 99, 70, 255);
        Stroke stroke3 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(71.53571f, 31.626152f, 102.25234f, 31.626152f);
        g.setPaint(paint17);
        g.setStroke(stroke3);
        g.draw(shape);
        g.setTransform(saved39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint18 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(77.46131, 36.66955);
        path.lineTo(72.41496, 31.626152);
        path.lineTo(77.46131, 26.582752);
        path.lineTo(73.178925, 26.582752);
        path.lineTo(68.13555, 31.626152);
        path.lineTo(73.178925, 36.66955);
        path.closePath();
        g.setPaint(paint18);
        g.fill(shape);
        g.setTransform(saved41);
        g.setTransform(saved40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint19 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(96.32675, 36.66955);
        path.lineTo(101.37309, 31.626152);
        path.lineTo(96.32675, 26.582752);
        path.lineTo(100.60914, 26.582752);
        path.lineTo(105.652504, 31.626152);
        path.lineTo(100.60914, 36.66955);
        path.closePath();
        g.setPaint(paint19);
        g.fill(shape);
        g.setTransform(saved43);
        g.setTransform(saved42);
        g.setTransform(saved38);
        g.setTransform(saved37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The vertical arrows come only after all four pages have been drawn, so each one covers
        // any page area beneath it. They use the same colour and stroke as the horizontal shafts.
        Paint paint20 = new Color(221, 99, 70, 255);
        Stroke stroke4 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        // Vertical shaft of the bottom-left page, at x 40.38 from y 80.80 to 111.52. It crosses
        // the horizontal shaft at about (40.38, 96.16).
        shape = new Line2D.Float(40.38027f, 80.80124f, 40.38027f, 111.51787f);
        g.setPaint(paint20);
        g.setStroke(stroke4);
        g.draw(shape);
        g.setTransform(saved46);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Upward arrowhead with its tip at y 77.40, spanning x 35.34 to 45.42.
        Paint paint21 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(35.33687, 86.72684);
        path.lineTo(40.38027, 81.68049);
        path.lineTo(45.423668, 86.72684);
        path.lineTo(45.423668, 82.44444);
        path.lineTo(40.38027, 77.40108);
        path.lineTo(35.33687, 82.44444);
        path.closePath();
        g.setPaint(paint21);
        g.fill(shape);
        g.setTransform(saved48);
        g.setTransform(saved47);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Downward arrowhead with its tip at y 114.92.
        Paint paint22 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(35.33687, 105.59228);
        path.lineTo(40.38027, 110.63862);
        path.lineTo(45.423668, 105.59228);
        path.lineTo(45.423668, 109.874664);
        path.lineTo(40.38027, 114.91803);
        path.lineTo(35.33687, 109.874664);
        path.closePath();
        g.setPaint(paint22);
        g.fill(shape);
        g.setTransform(saved50);
        g.setTransform(saved49);
        g.setTransform(saved45);
        g.setTransform(saved44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved52 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved53 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Vertical arrow of the bottom-right page. It is the bottom-left one moved right by the
        // same 46.514 units as the page.
        Paint paint23 = new Color(221, 99, 70, 255);
        Stroke stroke5 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(86.894035f, 80.80124f, 86.894035f, 111.51787f);
        g.setPaint(paint23);
        g.setStroke(stroke5);
        g.draw(shape);
        g.setTransform(saved53);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved54 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved55 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint24 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(81.85063, 86.72684);
        path.lineTo(86.894035, 81.68049);
        path.lineTo(91.93743, 86.72684);
        path.lineTo(91.93743, 82.44444);
        path.lineTo(86.894035, 77.40108);
        path.lineTo(81.85063, 82.44444);
        path.closePath();
        g.setPaint(paint24);
        g.fill(shape);
        g.setTransform(saved55);
        g.setTransform(saved54);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved56 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved57 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint25 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(81.85063, 105.59228);
        path.lineTo(86.894035, 110.63862);
        path.lineTo(91.93743, 105.59228);
        path.lineTo(91.93743, 109.874664);
        path.lineTo(86.894035, 114.91803);
        path.lineTo(81.85063, 109.874664);
        path.closePath();
        g.setPaint(paint25);
        g.fill(shape);
        g.setTransform(saved57);
        g.setTransform(saved56);
        g.setTransform(saved52);
        g.setTransform(saved51);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved58 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved59 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved60 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Vertical arrow of the top-left page. Its shaft runs from y 46.98 up to 16.27, and its
        // heads sit at y 50.38 and y 12.87.
        Paint paint26 = new Color(221, 99, 70, 255);
        Stroke stroke6 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(40.38027f, 46.984467f, 40.38027f, 16.267836f);
        g.setPaint(paint26);
        g.setStroke(stroke6);
        g.draw(shape);
        g.setTransform(saved60);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved61 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved62 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint27 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(45.423668, 41.058872);
        path.lineTo(40.38027, 46.105217);
        path.lineTo(35.33687, 41.058872);
        path.lineTo(35.33687, 45.34126);
        path.lineTo(40.38027, 50.38463);
        path.lineTo(45.423668, 45.34126);
        path.closePath();
        g.setPaint(paint27);
        g.fill(shape);
        g.setTransform(saved62);
        g.setTransform(saved61);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved63 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved64 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint28 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(45.423668, 22.19343);
        path.lineTo(40.38027, 17.147085);
        path.lineTo(35.33687, 22.19343);
        path.lineTo(35.33687, 17.911043);
        path.lineTo(40.38027, 12.867674);
        path.lineTo(45.423668, 17.911043);
        path.closePath();
        g.setPaint(paint28);
        g.fill(shape);
        g.setTransform(saved64);
        g.setTransform(saved63);
        g.setTransform(saved59);
        g.setTransform(saved58);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved65 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved66 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved67 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Vertical arrow of the top-right page. Its shaft is listed top to bottom, which draws the
        // same line as the reverse order.
        Paint paint29 = new Color(221, 99, 70, 255);
        Stroke stroke7 = new BasicStroke(2.9749126f,0,0,10.0f,null,0.0f);
        shape = new Line2D.Float(86.894035f, 16.267836f, 86.894035f, 46.984467f);
        g.setPaint(paint29);
        g.setStroke(stroke7);
        g.draw(shape);
        g.setTransform(saved67);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved68 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved69 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint30 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(81.85063, 22.19343);
        path.lineTo(86.894035, 17.147085);
        path.lineTo(91.93743, 22.19343);
        path.lineTo(91.93743, 17.911043);
        path.lineTo(86.894035, 12.867674);
        path.lineTo(81.85063, 17.911043);
        path.closePath();
        g.setPaint(paint30);
        g.fill(shape);
        g.setTransform(saved69);
        g.setTransform(saved68);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved70 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * ssf));
        AffineTransform saved71 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint31 = new Color(221, 99, 70, 255);
        shape = new java.awt.geom.GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(81.85063, 41.058872);
        path.lineTo(86.894035, 46.105217);
        path.lineTo(91.93743, 41.058872);
        path.lineTo(91.93743, 45.34126);
        path.lineTo(86.894035, 50.38463);
        path.lineTo(81.85063, 45.34126);
        path.closePath();
        g.setPaint(paint31);
        g.fill(shape);
        g.setTransform(saved71);
        g.setTransform(saved70);
        g.setTransform(saved66);
        g.setTransform(saved65);
        // The last two restores close the two outermost saves, returning g to the transform it had
        // on entry. The composite stays at SRC_OVER with alpha ssf, and the paint and stroke stay
        // at the last values set.
        g.setTransform(saved1);
        g.setTransform(saved0);
    }

    /**
     * Left edge of the drawing in its own coordinates. paintIcon translates by its negation, which
     * is a no-op while it returns 0.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top edge of the drawing in its own coordinates; it is used the same way as getOrigX.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the grid the coordinates in paint are written for. It serves as the default icon
     * width and as the divisor in paintIcon's scale.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Height of the same grid. It must stay in step with the coordinates in paint, or paintIcon
     * will scale the picture wrongly.
     */
    public static int getOrigHeight() {
        return 128;
    }
    

    /**
     * Returns the size last set, not the size actually drawn. When the two dimensions differ, the
     * picture fills only a square of the smaller side.
     */
    public int getIconHeight() {
        return height;
    }


    /**
     * Likewise, returns the stored width unchanged.
     */
    public int getIconWidth() {
        return width;
    }
    
    /**
     * ResizableIcon hook for the target size. The values are copied into the fields, so later
     * changes to the Dimension object do not affect this icon; a null argument throws
     * NullPointerException. The new size takes effect at the next paintIcon call.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints the picture at (x, y), scaled uniformly to fit the stored width and height. The
     * Component argument is not used.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The cast requires a Graphics2D and throws ClassCastException otherwise. All changes are
        // made on a copy from create, so the hint, transforms, composite and stroke set here and
        // in paint never touch the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the diagonal and fractional edges once they are scaled.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels. Scaling first would multiply
        // the offset by coef as well.
        g2d.translate(x, y);
        // Scale ratios per axis. The division is done in double, so sizes below 128 give fractions
        // rather than truncating to 0.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio. For example, a 64 by 32 size gives 0.5
        // and 0.25, so coef is 0.25 and the picture is drawn 32 by 32 at the top-left corner, not
        // centred. A zero size makes coef 0, and nothing appears.
        double coef = Math.min(coef1, coef2);
        // From here on, one unit of the 128 grid maps to coef device pixels. The stroke width in
        // paint scales with it, so at 0.25 the lines are about 0.74 pixels wide.
        g2d.scale(coef, coef);
        // Moves the drawing's own origin to the corner. With getOrigX and getOrigY both 0, this
        // changes nothing.
        g2d.translate(-getOrigX(), -getOrigY());
        // The copy's transform is now translate plus scale, and paint draws in grid units on top
        // of it.
        paint(g2d);
        // Frees the copy made at the start. Nothing is returned; the caller's Graphics is left as
        // it was.
        g2d.dispose();
    }

}
