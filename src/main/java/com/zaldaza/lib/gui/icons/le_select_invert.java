/*
 * Draws an icon of two framed panels side by side, each filled with a horizontal gradient and
 * crossed by an arrow that points outward: rightward over the right panel and leftward over the
 * left one. The static paint method holds all the geometry in a fixed coordinate space and draws
 * through whatever transform the Graphics2D already has. paintIcon prepares a copy of the caller's
 * Graphics by translating to the requested position, scaling uniformly to fit the current width
 * and height, and shifting by the origin offsets, then calls paint. The width and height fields
 * are the only instance state; they start at the 128 by 124 original size and change only through
 * setDimension.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements Flamingo's ResizableIcon, so a component can give the icon a new size and have it
 * redrawn at that size with its proportions kept.
 */
public class le_select_invert implements ResizableIcon {
	
    /**
     * Current size in pixels, read by the size getters and by paintIcon for scaling. Static
     * methods can be called from an instance initialiser, so an icon that is never resized reports
     * 128 by 124.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws the whole picture in the drawing's own units, composed onto g's existing transform, so
     * the caller controls placement and scale. The transform g had on entry is restored before
     * returning, but g's composite is left as the last SRC_OVER instance set here.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        float globalAlpha = 1.0f;
        // Takes over the caller's opacity only when the current composite is an AlphaComposite
        // using the SRC_OVER rule; any other composite or rule leaves globalAlpha at 1. For
        // example, a caller's SRC_OVER at 0.5 makes every shape below draw at half opacity.
        Composite originalComposite = g.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite originalAlphaComposite = (AlphaComposite) originalComposite;
            if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                globalAlpha = originalAlphaComposite.getAlpha();
            }
        }
        // Each storedTransformation is saved before a group applies its own transform and is
        // restored by setTransform after that group, in reverse order of saving, so the groups
        // nest like a stack. Every matrix applied here is the identity (-0.0 equals 0), so the
        // restores move nothing now, but they keep any change to one group's matrix inside that
        // group.
        AffineTransform storedTransformation = g.getTransform();
        // Each group sets the composite afresh to SRC_OVER at globalAlpha; the factor 1.0 gives
        // the group itself full opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right panel fill: a horizontal gradient across the panel from x 65.44 to 123.91 that
        // darkens toward the right. With NO_CYCLE, points before the first stop take its colour,
        // so that colour covers the left 45.4% of the span, up to about x 91.99 (65.44 + 0.454 ×
        // 58.47). The last colour holds beyond 0.9325, from about x 119.96 on.
        paint = new LinearGradientPaint(new Point2D.Double(65.44139862060547, 64.05809783935547), new Point2D.Double(123.9072036743164, 64.05809783935547), 
            new float[]{ 0.454F, 0.544F, 0.6301F, 0.7146F, 0.798F, 0.8801F, 0.9325F },
            new Color[]{ new Color(57, 181, 74, 255), new Color(54, 174, 73, 255), new Color(44, 162, 70, 255), new Color(24, 144, 67, 255), new Color(0, 121, 60, 255), new Color(0, 94, 51, 255), new Color(0, 76, 42, 255) }, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right panel, 58.47 wide and 120.67 tall from (65.44, 3.72), so it ends at x 123.91 and y
        // 124.39.
        shape = new Rectangle2D.Double(65.44100189208984, 3.7239999771118164, 58.465999603271484, 120.66899871826172);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Black frame around the right panel, built from an inner rectangle and an outer rectangle
        // traced in opposite directions. Under GeneralPath's default non-zero winding rule their
        // windings cancel inside the inner loop, so only the 3-unit band between them fills, for
        // example x 63.94 to 66.94, which straddles the panel's left edge at 65.44 by 1.5 units on
        // each side. Tracing both loops the same way would fill the whole rectangle.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(122.407, 5.224);
        ((GeneralPath) shape).lineTo(122.407, 122.893);
        ((GeneralPath) shape).lineTo(66.941, 122.893);
        ((GeneralPath) shape).lineTo(66.941, 5.224);
        ((GeneralPath) shape).lineTo(122.407, 5.224);
        ((GeneralPath) shape).moveTo(125.407, 2.224);
        ((GeneralPath) shape).lineTo(63.941, 2.224);
        ((GeneralPath) shape).lineTo(63.941, 125.893);
        ((GeneralPath) shape).lineTo(125.407, 125.893);
        ((GeneralPath) shape).lineTo(125.407, 2.224);
        ((GeneralPath) shape).lineTo(125.407, 2.224);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores in reverse order of saving. After storedTransformation_5 only the outer groups'
        // matrices remain applied, so the arrow groups that follow also nest under
        // storedTransformation_4.
        g.setTransform(storedTransformation_8);
        g.setTransform(storedTransformation_6);
        g.setTransform(storedTransformation_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Arrow fill running from orange at the tail (x 65.65) toward yellow at the tip (x
        // 125.82); because the last stop is at 0.865, the final colour holds from about x 117.70
        // to the tip. The left arrow uses the same colours reversed, with each stop mirrored as 1
        // − f, so both arrows shade the same way from tail to tip.
        paint = new LinearGradientPaint(new Point2D.Double(65.65039825439453, 64.0), new Point2D.Double(125.82129669189453, 64.0), new float[]{ 0.0F, 0.0835F, 0.2903F, 0.4792F, 0.644F, 0.7781F, 0.865F },
            new Color[]{ new Color(241, 90, 41, 255), new Color(241, 113, 43, 255), new Color(242, 156, 47, 255), new Color(245, 190, 49, 255), new Color(247, 215, 50, 255), new Color(248, 229, 50, 255), new Color(249, 237, 50, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right-pointing arrow: a shaft from x 65.65 to 94.39 between y 54.69 and 73.31, and a
        // head whose tip at (125.82, 64) reaches past the panel's right edge at 123.91 and over
        // the frame.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(94.391, 73.308);
        ((GeneralPath) shape).lineTo(65.65, 73.308);
        ((GeneralPath) shape).lineTo(65.65, 54.693);
        ((GeneralPath) shape).lineTo(94.391, 54.693);
        ((GeneralPath) shape).lineTo(94.391, 44.999);
        ((GeneralPath) shape).lineTo(125.821, 63.999);
        ((GeneralPath) shape).lineTo(94.391, 83.002);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Arrow outline as a band about 1.95 units wide (95.367 − 93.413). The first loop is the
        // inner arrow and the second is the outer arrow, traced the opposite way, so the non-zero
        // rule leaves the inside empty and the gradient fill drawn before it shows through. Its
        // tip reaches x 127.71, past the frame's outer edge.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(95.367, 46.73);
        ((GeneralPath) shape).lineTo(123.932, 63.999);
        ((GeneralPath) shape).lineTo(95.367, 81.27);
        ((GeneralPath) shape).lineTo(95.367, 72.332);
        ((GeneralPath) shape).lineTo(66.627, 72.332);
        ((GeneralPath) shape).lineTo(66.627, 55.670);
        ((GeneralPath) shape).lineTo(95.367, 55.670);
        ((GeneralPath) shape).lineTo(95.367, 46.730);
        ((GeneralPath) shape).moveTo(93.413, 43.266);
        ((GeneralPath) shape).lineTo(93.413, 46.730);
        ((GeneralPath) shape).lineTo(93.413, 53.716);
        ((GeneralPath) shape).lineTo(66.627, 53.716);
        ((GeneralPath) shape).lineTo(64.673, 53.716);
        ((GeneralPath) shape).lineTo(64.673, 55.670);
        ((GeneralPath) shape).lineTo(64.673, 72.33099);
        ((GeneralPath) shape).lineTo(64.673, 74.284996);
        ((GeneralPath) shape).lineTo(66.627, 74.284996);
        ((GeneralPath) shape).lineTo(93.412994, 74.284996);
        ((GeneralPath) shape).lineTo(93.412994, 81.269);
        ((GeneralPath) shape).lineTo(93.412994, 84.73399);
        ((GeneralPath) shape).lineTo(96.37799, 82.940994);
        ((GeneralPath) shape).lineTo(124.94299, 65.67);
        ((GeneralPath) shape).lineTo(127.70899, 63.997997);
        ((GeneralPath) shape).lineTo(124.94299, 62.325996);
        ((GeneralPath) shape).lineTo(96.378, 45.059);
        ((GeneralPath) shape).lineTo(93.413, 43.266);
        ((GeneralPath) shape).lineTo(93.413, 43.266);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_13);
        g.setTransform(storedTransformation_11);
        g.setTransform(storedTransformation_10);
        g.setTransform(storedTransformation_9);
        // Restoring storedTransformation_4 undoes every matrix applied since it was saved,
        // including those used for both right-side drawings, before the left side starts.
        g.setTransform(storedTransformation_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left panel fill from x 3.98 to 62.44, with colours that lighten toward the right. The
        // stops end at 0.6135, so the last colour covers everything beyond about x 39.84 (3.975 +
        // 0.6135 × 58.466) up to the panel's right edge.
        paint = new LinearGradientPaint(new Point2D.Double(3.975100040435791, 64.05809783935547), new Point2D.Double(62.44139862060547, 64.05809783935547), new float[]{ 0.0F, 0.0501F, 0.1523F, 0.2535F, 0.3518F, 0.4463F, 0.5354F, 0.6135F },
            new Color[]{ new Color(33, 64, 154, 255), new Color(31, 79, 162, 255), new Color(33, 105, 179, 255), new Color(36, 126, 194, 255), new Color(36, 145, 207, 255), new Color(37, 158, 217, 255), new Color(39, 167, 223, 255), new Color(39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left panel, the same size as the right one. Its right edge at x 62.44 leaves a 3-unit
        // gap before the right panel at 65.44, and the two frames cover that gap.
        shape = new Rectangle2D.Double(3.9749999046325684, 3.7239999771118164, 58.465999603271484, 120.66899871826172);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Left frame, built like the right one from two oppositely traced loops. It gives 3-unit
        // bands such as x 2.475 to 5.475 and 60.941 to 63.941, and the latter's outer edge meets
        // the right frame's at x 63.941.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(60.941, 5.224);
        ((GeneralPath) shape).lineTo(60.941, 122.893);
        ((GeneralPath) shape).lineTo(5.475, 122.893);
        ((GeneralPath) shape).lineTo(5.475, 5.224);
        ((GeneralPath) shape).lineTo(60.941, 5.224);
        ((GeneralPath) shape).moveTo(63.941, 2.224);
        ((GeneralPath) shape).lineTo(2.475, 2.224);
        ((GeneralPath) shape).lineTo(2.475, 125.893);
        ((GeneralPath) shape).lineTo(63.940998, 125.893);
        ((GeneralPath) shape).lineTo(63.940998, 2.224);
        ((GeneralPath) shape).lineTo(63.941, 2.224);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_18);
        g.setTransform(storedTransformation_16);
        g.setTransform(storedTransformation_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new LinearGradientPaint(new Point2D.Double(2.062999963760376, 64.0), new Point2D.Double(62.178199768066406, 64.0), new float[]{ 0.135F, 0.2219F, 0.356F, 0.5208F, 0.7097F, 0.9165F, 1.0F },
            new Color[]{ new Color(249, 237, 50, 255), new Color(248, 229, 50, 255), new Color(247, 215, 50, 255), new Color(245, 190, 49, 255), new Color(242, 156, 47, 255), new Color(241, 113, 43, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left-pointing arrow mirroring the right one: tip at (2.063, 64), head back to x 33.466,
        // and shaft out to x 62.178, just inside the left panel's right edge.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(2.063, 64.0);
        ((GeneralPath) shape).lineTo(33.466, 44.997);
        ((GeneralPath) shape).lineTo(33.466, 54.692);
        ((GeneralPath) shape).lineTo(62.178, 54.692);
        ((GeneralPath) shape).lineTo(62.178, 73.307);
        ((GeneralPath) shape).lineTo(33.466, 73.307);
        ((GeneralPath) shape).lineTo(33.466, 83.003);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform storedTransformation_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Outline of the left arrow, again an inner loop plus an oppositely traced outer loop, so
        // only a band about 1.95 units wide fills. Its tip at x 0.176 is the leftmost point of the
        // drawing.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(32.489, 46.73);
        ((GeneralPath) shape).lineTo(32.489, 55.669);
        ((GeneralPath) shape).lineTo(61.200996, 55.669);
        ((GeneralPath) shape).lineTo(61.200996, 72.33);
        ((GeneralPath) shape).lineTo(32.489, 72.33);
        ((GeneralPath) shape).lineTo(32.489, 81.269005);
        ((GeneralPath) shape).lineTo(3.95, 64.0);
        ((GeneralPath) shape).lineTo(32.489, 46.73);
        ((GeneralPath) shape).moveTo(34.442, 43.264);
        ((GeneralPath) shape).lineTo(31.477001, 45.058);
        ((GeneralPath) shape).lineTo(2.938, 62.329);
        ((GeneralPath) shape).lineTo(0.176, 64.0);
        ((GeneralPath) shape).lineTo(2.9380002, 65.671);
        ((GeneralPath) shape).lineTo(31.477, 82.940994);
        ((GeneralPath) shape).lineTo(34.441998, 84.73499);
        ((GeneralPath) shape).lineTo(34.441998, 81.27);
        ((GeneralPath) shape).lineTo(34.441998, 74.284996);
        ((GeneralPath) shape).lineTo(61.200996, 74.284996);
        ((GeneralPath) shape).lineTo(63.154995, 74.284996);
        ((GeneralPath) shape).lineTo(63.154995, 72.33);
        ((GeneralPath) shape).lineTo(63.154995, 55.669);
        ((GeneralPath) shape).lineTo(63.154995, 53.715);
        ((GeneralPath) shape).lineTo(61.200996, 53.715);
        ((GeneralPath) shape).lineTo(34.442, 53.715);
        ((GeneralPath) shape).lineTo(34.442, 46.73);
        ((GeneralPath) shape).lineTo(34.442, 43.264);
        ((GeneralPath) shape).lineTo(34.442, 43.264);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(storedTransformation_23);
        g.setTransform(storedTransformation_21);
        g.setTransform(storedTransformation_20);
        g.setTransform(storedTransformation_19);
        // The final restores unwind the remaining levels; storedTransformation, saved before any
        // group, puts g back to the transform the caller passed in.
        g.setTransform(storedTransformation_14);
        g.setTransform(storedTransformation_3);
        g.setTransform(storedTransformation_2);
        g.setTransform(storedTransformation_1);
        g.setTransform(storedTransformation);
    }

    /**
     * Width of the drawing's coordinate space, used by paintIcon as the scaling base and as the
     * default icon width.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 124;
    }

    /**
     * Offset subtracted in paintIcon, so drawing point (1, 3) lands on the icon's (x, y). Points
     * with smaller coordinates, such as the outline tip at x 0.176 or the frames' top at y 2.224,
     * map to small negative offsets.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 3;
    }

    /**
     * Returns the stored size, not the drawn size. After setDimension to 64 × 64 this reports 64,
     * while the drawing itself takes only 62 of those pixels.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the new size for later paintIcon calls and for the size getters, and triggers no
     * repaint itself. It reads the Dimension's fields directly, so a null argument throws
     * NullPointerException.
     */
    @Override
    public void setDimension(Dimension dimension) {
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from g.create(), so the antialiasing hint, translations, scale and the
        // composite left by paint stay off the caller's Graphics; dispose releases the copy at the
        // end. The cast assumes the Graphics is a Graphics2D and throws ClassCastException
        // otherwise.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // Ratio of the requested size to the original size on each axis; a zero width or height
        // gives a ratio of 0 and nothing visible.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // Using the smaller ratio keeps the 128:124 proportions and fits the drawing inside both
        // bounds. For a 64 × 64 icon, coef1 = 0.5 and coef2 ≈ 0.516, so coef = 0.5 and the drawing
        // fills 64 × 62, leaving the spare 2 pixels at the bottom.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // This shift is applied after scale, so it is in drawing units: a drawing point (px, py)
        // ends up at x + coef·(px − 1), y + coef·(py − 3). At coef 0.5 and x = 0, the right
        // arrow's outline tip at 127.709 lands at about 63.35.
        g2.translate(-getOrigX(), -getOrigY());
        paint(g2);
        g2.dispose();
    }
}
