/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon that can be drawn at any
 * requested size. The static paint method holds all the drawing, in an art space whose reference
 * box starts at (2, 11) and measures 127 by 112. paintIcon maps that box onto the component: it
 * translates to (x, y), scales uniformly, shifts the box origin to zero and then calls paint. The
 * width and height fields are the only instance state; setDimension writes them and paintIcon
 * reads them on every call. paint draws its layers in a fixed order, each over the last: a
 * gradient ellipse with an outline, a translucent highlight, twenty small bars, a red-orange
 * tapered shape with a black rim, and two outer bands.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the ResizableIcon contract. Swing reads the size through getIconWidth and
 * getIconHeight, Flamingo changes it through setDimension, and paintIcon draws. The drawing code
 * is static and needs no instance, so it can target any Graphics2D whose transform already maps
 * art coordinates to the device.
 */
public class te_expectedrange implements ResizableIcon {
    /**
     * Draws every layer in art coordinates, so the caller must set the mapping to the device
     * first. Each group saves the current transform, applies its own matrix, draws, and restores
     * the saved value, and nested groups unwind innermost first. The last paint, stroke and
     * composite set here stay on g2 after return.
     */
    public static void paint(Graphics2D g2) {
        Object origAlpha = null;
        Object origComposite = null;
        Object origHint = null;
        // alpha stays at full opacity unless the incoming composite is an AlphaComposite using
        // SRC_OVER. In that case its alpha, for example 0.5 for a half-faded icon, becomes the
        // factor that every layer below multiplies by 1f. Any other rule or composite class leaves
        // alpha at 1, and the icon draws opaque.
        float alpha = 1f;
        Composite origComposite2 = g2.getComposite();
        if (origComposite2 instanceof AlphaComposite) {
            AlphaComposite alphaComp =
                (AlphaComposite)origComposite2;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER)
                alpha = alphaComp.getAlpha();
        }
        // Saved before any group runs and restored as the very last statement, so g2 leaves paint
        // with the transform it came in with, whatever the nested groups did.
        AffineTransform defaultTransform = g2.getTransform();
// _0
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        // Each nesting level keeps its own saved-transform variable, with one more dollar sign per
        // level. The matrix applied here has unit scale and zero offset, so coordinates inside
        // match the outer space exactly.
        AffineTransform defaultTransform$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
// _0,0
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        // This variable is reassigned by every later sibling group at the same level, so during
        // drawing it always holds the transform of the enclosing group.
        AffineTransform defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0, 0));
// _0,0,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(64.38279724121094, 181.31350708007812), 
            91.6942f, 
            new Point2D.Double(64.38279724121094, 181.31350708007812), 
            new float[] {0.865f,1.0f},
            new Color[] {new Color(255, 255, 255, 255),new Color(0, 174, 239, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, -12.1022f)));
        // The radial paint just above is centered at (64.38, 181.31) with radius 91.69, and its
        // own transform shifts it up by 12.1022, which puts the effective center at (64.38,
        // 169.21). Points within 0.865 of the radius, about 79.3 units, are pure white; color
        // blends to blue at 91.69 and stays blue beyond. So the ellipse's bottom at y 120.44, 48.8
        // units from the center, is white, and its top at y 18.11, 151.1 away, is blue.
        GeneralPath path = new GeneralPath();
        // Four cubic curves trace the ellipse clockwise on screen: from its right extreme
        // (120.008, 69.834) through the bottom, left and top points and back. That gives about
        // 111.3 units of width and 102.3 of height.
        path.moveTo(120.008, 69.834);
        path.curveTo(120.008, 98.399, 95.627, 120.438, 64.906006, 
            120.438);
        path.curveTo(34.185013, 120.438, 8.758, 98.399, 8.758, 69.834);
        path.curveTo(8.758, 41.268997, 33.662, 18.111, 64.383, 
            18.111);
        path.curveTo(95.104004, 18.111, 120.008, 41.269, 120.008, 
            69.834);
        path.closePath();
        // The fill must come before the outline below; stroking first would let this fill cover
        // the inner half of the line.
        g2.fill(path);
// _0,0,1
        g2.setPaint(new Color(0, 0, 0, 255));
        // A one-unit black line with butt caps, mitered joins, miter limit 4 and no dash. Because
        // it is set in art units, paintIcon's scale thins it with the icon, for example to about
        // half a pixel at 64 pixels wide.
        g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, 
            BasicStroke.JOIN_MITER, 4f, null, 0));
        // These coordinates must stay identical to the filled ellipse above, or the outline and
        // the fill would drift apart.
        path = new GeneralPath();
        path.moveTo(120.008, 69.834);
        path.curveTo(120.008, 98.399, 95.627, 120.438, 64.906006, 
            120.438);
        path.curveTo(34.185013, 120.438, 8.758, 98.399, 8.758, 69.834);
        path.curveTo(8.758, 41.268997, 33.662, 18.111, 64.383, 
            18.111);
        path.curveTo(95.104004, 18.111, 120.008, 41.269, 120.008, 
            69.834);
        path.closePath();
        g2.draw(path);
        // Restoring the level-two transform ends this group. The next sibling then saves that same
        // value again, so every sibling group starts from the same state.
        g2.setTransform(defaultTransform$$);
// _0,1
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,1,0
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(39.80759811401367, 82.43460083007812), 
            new Point2D.Double(102.5166015625, 43.249698638916016),
            new float[] {0.362f,1.0f},
            new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 255)},
            LinearGradientPaint.CycleMethod.NO_CYCLE, 
            LinearGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // The linear paint above runs about 74 units, from (39.81, 82.43) to (102.52, 43.25). Up
        // to 36.2 percent of the way, near (62.5, 68.2), the color is fully transparent white; it
        // then ramps to opaque white at the far end. Because the alpha lives in the paint, this
        // shape lightens the blue ellipse toward the upper right and leaves its lower-left part
        // unchanged.
        path = new GeneralPath();
        path.moveTo(112.614, 83.246);
        path.curveTo(112.614, 83.246, 120.998, 30.895, 63.121, 
            25.228);
        path.curveTo(63.121, 25.228, 43.468, 26.57, 35.572998, 
            35.873);
        path.curveTo(35.572998, 35.873, 22.934998, 47.604, 42.537, 
            37.312);
        path.curveTo(65.826996, 25.084, 76.543, 83.42, 76.543, 
            83.42);
        path.curveTo(76.543, 83.42, 75.197, 105.701, 54.893997, 
            106.578);
        path.curveTo(54.895, 106.579, 85.937, 113.597, 112.614, 
            83.246);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$);
// _0,2
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        // This group holds twenty sibling subgroups, and each draws one small four-sided bar.
        // Together the bar centers trace an arc around the ellipse's middle that is open at the
        // bottom.
        defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,0
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        // One saved-transform variable serves all twenty bars. Each bar overwrites it before
        // drawing and restores from it afterward, so it holds the level-two state whenever a bar
        // is being drawn.
        AffineTransform defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,0,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(46.63869857788086, 33.887699127197266), 
            5.1406f, 
            new Point2D.Double(46.63869857788086, 33.887699127197266), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // This bar's radial paint is centered at (46.639, 33.888), which matches the average of
        // its four corners, (46.639, 33.889). The paint is pure black out to 0.4479 of the radius
        // and then lightens through ten stops to gray (209, 211, 212). With radius 5.1406 the
        // black core reaches 2.30 units. The bar is 3.70 wide, so its middle stays black all the
        // way across, while its ends, 5.76 from the center, lie past the radius and take the final
        // gray under NO_CYCLE.
        path = new GeneralPath();
        // Four straight edges: a long side of about 11.5 units from (45.896, 27.886) to (50.74,
        // 38.334), then a short side of 3.70 and the second long side. closePath adds the last
        // short side.
        path.moveTo(45.896, 27.886);
        path.lineTo(50.74, 38.334);
        path.lineTo(47.382, 39.89);
        path.lineTo(42.538, 29.444);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,1
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,1,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(53.96969985961914, 31.27050018310547), 
            4.8469f, 
            new Point2D.Double(53.96969985961914, 31.27050018310547), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // The bars are drawn in order. They start with the top-left one and go clockwise across
        // the top and down the right side, ending with the bar centered near (107.9, 79.6). The
        // seven after that start at the lower left near (21.8, 78.9) and climb back toward the
        // first.
        path = new GeneralPath();
        path.moveTo(50.733, 26.158);
        path.lineTo(54.318, 25.229);
        path.lineTo(57.207, 36.383);
        path.lineTo(53.622, 37.312);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,2
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,2,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(61.620601654052734, 29.99220085144043), 
            4.4597f, 
            new Point2D.Double(61.620601654052734, 29.99220085144043), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(59.342, 24.392);
        path.lineTo(63.038, 24.112);
        path.lineTo(63.899, 35.594);
        path.lineTo(60.204, 35.873);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,3
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,3,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(69.39550018310547, 30.11520004272461), 
            4.5241f, 
            new Point2D.Double(69.39550018310547, 30.11520004272461), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(68.146, 24.197);
        path.lineTo(71.828, 24.578);
        path.lineTo(70.647, 36.033);
        path.lineTo(66.963, 35.653);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,4
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,4,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(77.02539825439453, 31.59670066833496), 
            4.8936f, 
            new Point2D.Double(77.02539825439453, 31.59670066833496), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(76.841, 25.553);
        path.lineTo(80.397, 26.578);
        path.lineTo(77.211, 37.64);
        path.lineTo(73.652, 36.614);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,5
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,5,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(84.2802963256836, 34.430198669433594), 
            5.1749f, 
            new Point2D.Double(84.2802963256836, 34.430198669433594), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(88.502, 30.1);
        path.lineTo(83.37, 40.408);
        path.lineTo(80.059, 38.761);
        path.lineTo(85.192, 28.452);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,6
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,6,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(90.86720275878906, 38.495601654052734), 
            5.3414f, 
            new Point2D.Double(90.86720275878906, 38.495601654052734), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(95.798, 34.992);
        path.lineTo(88.903, 44.218);
        path.lineTo(85.937, 42.003);
        path.lineTo(92.83, 32.773);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,7
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,7,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(96.65619659423828, 43.67290115356445), 
            5.378f, 
            new Point2D.Double(96.65619659423828, 43.67290115356445), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(102.127, 41.096);
        path.lineTo(93.715, 48.957);
        path.lineTo(91.185, 46.25);
        path.lineTo(99.601, 38.389);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,8
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,8,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(101.42870330810547, 49.81449890136719), 
            5.2923f, 
            new Point2D.Double(101.42870330810547, 49.81449890136719), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(107.272, 48.252);
        path.lineTo(97.594, 54.491);
        path.lineTo(95.585, 51.375);
        path.lineTo(105.269, 45.139);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,9
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,9,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(105.04389953613281, 56.69340133666992), 
            5.0818f, 
            new Point2D.Double(105.04389953613281, 56.69340133666992), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(111.072, 56.202);
        path.lineTo(100.43, 60.606);
        path.lineTo(99.016, 57.183);
        path.lineTo(109.655, 52.78);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,10
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,10,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(107.36720275878906, 64.11519622802734), 
            4.7604f, 
            new Point2D.Double(107.36720275878906, 64.11519622802734), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(113.384, 64.711);
        path.lineTo(102.129, 67.136);
        path.lineTo(101.35, 63.523);
        path.lineTo(112.604, 61.094);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,11
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,11,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(108.31050109863281, 71.83979797363281), 
            4.358f, 
            new Point2D.Double(108.31050109863281, 71.83979797363281), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // This bar has the smallest radius of the twenty, 4.358, so its black core reaches only
        // 0.4479 × 4.358 ≈ 1.95 units. That is still more than half its 3.70 width, so its middle
        // is black across. It lies almost flat, since its long side drops only 0.38 in y over 11.5
        // units.
        path = new GeneralPath();
        path.moveTo(114.126, 73.497);
        path.lineTo(102.618, 73.881);
        path.lineTo(102.495, 70.184);
        path.lineTo(114.003, 69.798);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,12
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,12,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(107.88870239257812, 79.56929779052734), 
            4.6167f, 
            new Point2D.Double(107.88870239257812, 79.56929779052734), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(113.32, 82.227);
        path.lineTo(101.925, 80.576);
        path.lineTo(102.455, 76.912);
        path.lineTo(113.853, 78.562);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,13
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,13,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(21.845699310302734, 78.91210174560547), 
            4.5819f, 
            new Point2D.Double(21.845699310302734, 78.91210174560547), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(15.897, 77.81);
        path.lineTo(27.32, 76.341);
        path.lineTo(27.793, 80.017);
        path.lineTo(16.369, 81.483);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,14
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,14,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(21.531200408935547, 71.1532974243164), 
            4.3972f, 
            new Point2D.Double(21.531200408935547, 71.1532974243164), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(15.865, 69.028);
        path.lineTo(27.375, 69.585);
        path.lineTo(27.197, 73.278);
        path.lineTo(15.687, 72.723);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,15
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,15,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(22.60740089416504, 63.46580123901367), 
            4.7956f, 
            new Point2D.Double(22.60740089416504, 63.46580123901367), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(17.416, 60.36);
        path.lineTo(28.637, 62.963);
        path.lineTo(27.8, 66.571);
        path.lineTo(16.578, 63.969);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,16
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,16,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(25.045900344848633, 56.05759811401367), 
            5.105f, 
            new Point2D.Double(25.045900344848633, 56.05759811401367), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(20.497, 52.072);
        path.lineTo(31.065, 56.645);
        path.lineTo(29.595, 60.043);
        path.lineTo(19.027, 55.468);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,17
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,17,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(28.754899978637695, 49.25339889526367), 
            5.3031f, 
            new Point2D.Double(28.754899978637695, 49.25339889526367), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(24.986, 44.522);
        path.lineTo(34.574, 50.905);
        path.lineTo(32.521, 53.985);
        path.lineTo(22.936, 47.604);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,18
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,18,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(33.61180114746094, 43.19919967651367), 
            5.3819f, 
            new Point2D.Double(33.61180114746094, 43.19919967651367), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(30.74, 37.874);
        path.lineTo(39.049, 45.854);
        path.lineTo(36.482, 48.525);
        path.lineTo(28.175, 40.546);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,2,19
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,2,19,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(39.476600646972656, 38.105499267578125), 
            5.3311f, 
            new Point2D.Double(39.476600646972656, 38.105499267578125), 
            new float[] {0.4479f,0.5568f,0.6354f,0.7046f,0.7683f,0.8283f,0.8855f,0.9404f,0.9923f,1.0f},
            new Color[] {new Color(0, 0, 0, 255),new Color(3, 3, 3, 255),new Color(12, 12, 12, 255),new Color(28, 28, 28, 255),new Color(50, 50, 50, 255),new Color(78, 79, 79, 255),new Color(113, 114, 115, 255),new Color(155, 156, 157, 255),new Color(201, 203, 204, 255),new Color(209, 211, 212, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        path = new GeneralPath();
        path.moveTo(37.596, 32.357);
        path.lineTo(44.354, 41.683);
        path.lineTo(41.355, 43.854);
        path.lineTo(34.6, 34.528);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
        // The innermost transform is restored first and the level-two one second. In the other
        // order the group's own matrix would stay applied while the next sibling saves its state.
        g2.setTransform(defaultTransform$$);
// _0,3
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        // This group draws one tapered shape in two layers: a gradient fill first, then a black
        // rim that covers its edge.
        defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,3,0
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,3,0,0
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(46.509300231933594, 85.654296875), 
            new Point2D.Double(67.10050201416016, 77.7500991821289),
            new float[] {0.0f,0.0888f,0.1875f,0.291f,0.3977f,0.506f,0.546f,0.6035f,0.6798f,0.7576f,0.8362f,0.9163f,1.0f},
            new Color[] {new Color(190, 30, 45, 255),new Color(192, 36, 45, 255),new Color(197, 52, 45, 255),new Color(205, 74, 44, 255),new Color(218, 101, 41, 255),new Color(236, 133, 34, 255),new Color(247, 148, 30, 255),new Color(245, 126, 35, 255),new Color(242, 100, 40, 255),new Color(240, 75, 43, 255),new Color(238, 53, 45, 255),new Color(238, 35, 46, 255),new Color(237, 27, 46, 255)},
            LinearGradientPaint.CycleMethod.NO_CYCLE, 
            LinearGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // The linear paint above spans about 22 units, from (46.51, 85.65) to (67.10, 77.75),
        // through thirteen stops. It goes from dark red (190, 30, 45) to orange (247, 148, 30) at
        // 0.546 and back to red (237, 27, 46). Near y 100 the left edge at x 53.49 projects to
        // about 6 percent along the gradient and the right edge at x 75.41 to about 100 percent,
        // so the color sweeps across the shape's width.
        path = new GeneralPath();
        // The outline starts at the rounded bottom (67.18, 117.67), climbs the left side to the
        // tip at (45.27, 45.59), and comes down the right side and around the base back to the
        // start.
        path.moveTo(67.176, 117.666);
        path.curveTo(61.987003, 117.666, 56.802002, 113.117004, 
            54.566, 106.604004);
        path.lineTo(54.349003, 105.922005);
        path.curveTo(53.770004, 104.021, 53.480003, 102.089005, 
            53.488003, 100.18101);
        path.lineTo(53.488003, 100.11301);
        path.lineTo(45.274002, 45.593006);
        path.lineTo(72.27, 93.655);
        path.lineTo(72.313995, 93.71);
        path.curveTo(73.502, 95.21, 74.47099, 96.933, 75.19299, 
            98.829);
        path.curveTo(75.19299, 98.829, 75.37299, 99.321, 75.413994, 
            99.443);
        path.curveTo(76.731995, 103.282, 76.854, 107.26, 75.759995, 
            110.649);
        path.curveTo(74.69599, 113.947, 72.601, 116.281006, 69.864, 
            117.22);
        path.curveTo(69.002, 117.517, 68.099, 117.666, 67.176, 
            117.666);
        path.closePath();
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
// _0,3,1
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,3,1,0
        g2.setPaint(new Color(0, 0, 0, 255));
        // Both subpaths of the path below are filled in black under GeneralPath's default non-zero
        // winding rule. The inner contour starting at (46.875, 50.258) and the outer one starting
        // at (43.671, 40.927) run in opposite directions, so the inner region cancels out. Only
        // the band between them is painted, under two units wide near y 100.
        path = new GeneralPath();
        path.moveTo(46.875, 50.258);
        path.lineTo(71.46, 94.028);
        path.lineTo(71.529, 94.151);
        path.lineTo(71.617, 94.261);
        path.curveTo(72.722, 95.656, 73.629, 97.255005, 74.311, 
            99.016);
        path.lineTo(74.410995, 99.287);
        path.lineTo(74.45, 99.391);
        path.curveTo(74.491, 99.501, 74.532, 99.614, 74.574, 99.737);
        path.curveTo(75.828995, 103.391, 75.949, 107.17, 74.913994, 
            110.378);
        path.curveTo(73.936, 113.402, 72.03999, 115.534996, 69.57299, 
            116.381996);
        path.curveTo(68.80599, 116.645, 67.99999, 116.778, 67.17599, 
            116.778);
        path.curveTo(62.36099, 116.778, 57.52099, 112.475, 55.406986, 
            106.317);
        path.curveTo(55.373985, 106.219, 55.342987, 106.121, 55.312984, 
            106.023);
        path.lineTo(55.261986, 105.861);
        path.lineTo(55.234985, 105.781);
        path.lineTo(55.211987, 105.707);
        path.curveTo(54.649986, 103.877, 54.367985, 102.019, 54.375988, 
            100.185);
        path.lineTo(54.375988, 100.048);
        path.lineTo(54.355988, 99.912994);
        path.lineTo(46.875, 50.258);
        // moveTo starts the outer contour as a second subpath of the same path. It goes down the
        // left side first, the opposite sense from the inner contour, and that opposite sense
        // makes the hole.
        path.moveTo(43.671, 40.927);
        path.lineTo(52.598, 100.177);
        path.curveTo(52.59, 102.128, 52.882, 104.176, 53.513, 106.228004);
        path.lineTo(53.541, 106.41);
        path.lineTo(53.568, 106.4);
        path.curveTo(53.619, 106.561005, 53.669003, 106.728004, 53.725002, 
            106.892);
        path.curveTo(56.129, 113.896996, 61.743004, 118.555, 
            67.175, 118.555);
        path.curveTo(68.18, 118.555, 69.178, 118.396, 70.15, 
            118.062004);
        path.curveTo(76.372, 115.926, 79.105, 107.461006, 76.254, 
            99.16);
        path.curveTo(76.198, 98.995, 76.137, 98.833, 76.077995, 
            98.674);
        path.lineTo(76.102, 98.665);
        path.lineTo(76.020996, 98.515);
        path.curveTo(75.255, 96.501, 74.225, 94.695, 73.007996, 
            93.159996);
        path.lineTo(43.671, 40.927);
        path.lineTo(43.671, 40.927);
        path.closePath();
        // This fill comes after the gradient shape, so the rim covers that shape's edge. At y 100
        // the gradient fill's left side sits at x 53.49, inside the black band that runs from
        // 52.60 to 54.38.
        g2.fill(path);
        g2.setTransform(defaultTransform$$$);
        g2.setTransform(defaultTransform$$);
// _0,4
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,4,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(91.9198989868164, -43.28419876098633), 
            65.5756f, 
            new Point2D.Double(91.9198989868164, -43.28419876098633), 
            new float[] {0.8221f,0.8957f,0.9693f},
            new Color[] {new Color(0, 0, 0, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(-1.1782f, 0f, 0f, -1.157f, 173.1982f, 
            -3.7267f)));
        // This is the only gradient in the method with a non-identity transform of its own. It
        // flips and stretches gradient space, which maps the center (91.92, -43.28) to about
        // (64.90, 46.35) and the radius 65.58 to about 77.3 units horizontally and 75.9
        // vertically.
        path = new GeneralPath();
        path.moveTo(124.397, 93.689);
        path.curveTo(123.531006, 85.607, 124.055, 77.892006, 
            122.171005, 70.603004);
        path.curveTo(113.03001, 90.396, 88.468, 108.508, 64.897, 
            108.508);
        path.curveTo(41.326004, 108.508, 17.007, 90.402, 7.867, 
            70.61);
        path.curveTo(5.984, 77.898, 6.2650003, 85.123, 5.398, 
            93.205);
        path.curveTo(27.376, 115.702, 42.795998, 121.483, 65.774, 
            121.483);
        path.curveTo(88.753, 121.483, 112.615, 111.955, 124.397, 
            93.689);
        path.closePath();
        // Tracing down the center column, the band's top edge at (64.90, 108.51) lies 62.2 units
        // below the mapped center. That is 53.7 gradient units, or 0.819 of the radius, so it is
        // still black before the first stop at 0.8221. The color peaks white at 0.8957, near y
        // 114.3, and the bottom edge at y 121.48 sits at 0.990, black again past the last stop.
        g2.fill(path);
        g2.setTransform(defaultTransform$$);
// _0,5
        g2.setComposite(AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, (1f) * alpha));
        defaultTransform$$ = g2.getTransform();
        g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// _0,5,0
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(64.90619659423828, 73.30470275878906), 
            63.0937f, 
            new Point2D.Double(64.90619659423828, 73.30470275878906), 
            new float[] {0.8221f,0.8957f,0.9693f},
            new Color[] {new Color(0, 0, 0, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255)},
            RadialGradientPaint.CycleMethod.NO_CYCLE, 
            RadialGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)));
        // This paint is centered at (64.906, 73.305) with radius 63.0937, which matches the outer
        // arc, whose top (64.905, 10.211) lies 63.094 from the center. The inner arc, at about
        // 49.4, sits at 0.78 of the radius and is black. The band turns white at 56.5 units
        // (0.8957) and black again by 61.2 (0.9693), and stays black out to the edge.
        path = new GeneralPath();
        // One closed outline. The inner arc runs from (15.897, 83.208) over the top to (114.125,
        // 83.186), and a short curve steps out to (124.62, 93.67). The outer arc then returns over
        // the top to (5.191, 93.67), and a final curve closes back to the start, which leaves the
        // band open at the bottom.
        path.moveTo(15.897, 83.208);
        path.curveTo(15.335, 80.229004, 15.528, 76.447, 15.528, 
            73.305);
        path.curveTo(15.528, 46.035, 37.634003, 23.93, 64.903, 23.93);
        path.curveTo(92.173004, 23.93, 114.278, 46.035, 114.278, 
            73.305);
        path.curveTo(114.278, 76.447, 114.685, 80.207, 114.125, 
            83.186);
        path.curveTo(119.0, 86.461, 122.108, 89.548996, 124.62, 
            93.67);
        path.curveTo(126.8, 87.278, 127.999, 80.434, 127.999, 
            73.305);
        path.curveTo(127.999, 38.459, 99.751, 10.210999, 64.905, 
            10.210999);
        path.curveTo(30.059998, 10.210999, 1.8120003, 38.459, 1.8120003, 
            73.305);
        path.curveTo(1.8120003, 80.434, 3.0120003, 87.279, 5.191, 
            93.67);
        path.curveTo(7.703, 89.551, 11.024, 86.482, 15.897, 83.208);
        path.closePath();
        // Drawn last, this band covers whatever lies beneath it. That includes the ellipse's right
        // extreme (120.0, 69.8), which lies 55.1 units from the center and so beyond the inner
        // arc.
        g2.fill(path);
        // The saved transforms are restored from innermost to outermost. The final call alone
        // returns g2 to the caller's transform, because that value was captured before any group
        // ran.
        g2.setTransform(defaultTransform$$);
        g2.setTransform(defaultTransform$);
        g2.setTransform(defaultTransform);
    }
    
    /**
     * The requested icon size in pixels. Both values start at the art's natural 127 by 112, and
     * each paintIcon call reads them to compute its scale.
     */
    int width;
    int height;
    
    /**
     * A new icon reports the natural size until setDimension is called.
     */
    public te_expectedrange() {
        width = getOrigWidth();
        height = getOrigHeight();
    }
    
    /**
     * These give the left and top edges of the reference box. paintIcon translates by their
     * negatives so that the art point (2, 11) lands at the icon's (x, y).
     */
    public static int getOrigX() {
        return 2;
    }
    
    public static int getOrigY() {
        return 11;
    }
    
    /**
     * The natural box size. paintIcon keeps the ratio 127:112 when it fits the art into a size of
     * a different shape.
     */
    public static int getOrigWidth() {
        return 127;
    }
    
    public static int getOrigHeight() {
        return 112;
    }
    
    /**
     * Stores the size as given, with no checks. A zero width or height makes paintIcon's scale
     * zero, so nothing shows, and a null argument throws NullPointerException when its fields are
     * read.
     */
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }
    
    /**
     * These report the stored size, which is not always the area painted. At 64 by 64, for
     * example, the art fills about 64 by 56.4 and the rest of the reported height stays empty.
     */
    public int getIconHeight() {
        return height;
    }
    
    public int getIconWidth() {
        return width;
    }
    
    /**
     * Fits the art inside the stored size with its aspect ratio kept, anchored at (x, y). The
     * three transform steps combine so that an art point (px, py) lands at (x + coef × (px − 2), y
     * + coef × (py − 11)).
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the antialiasing hint, transform, paint and composite changes
        // away from the caller's Graphics. The copy still starts with the caller's composite,
        // which paint reads to find alpha.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // For a size of 64 by 64: coef1 = 64 / 127 ≈ 0.504 and coef2 = 64 / 112 ≈ 0.571. The
        // smaller value, 0.504, is used so the width fits exactly and the art comes out about 56.4
        // tall. The casts to double avoid integer division, which would give zero here.
        double coef1 = (double)width / (double)getOrigWidth();
        double coef2 = (double)height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        // The order of steps matters. Scaling after translate(x, y) keeps the anchor in device
        // pixels, and the translate that follows is then in art units, so the (2, 11) offset
        // shrinks with the art.
        g2.scale(coef, coef);
        g2.translate(-getOrigX(), -getOrigY());
        // A caller that installed a SRC_OVER AlphaComposite of, say, 0.5 gets the whole icon at
        // half opacity, since paint multiplies every layer by that value.
        paint(g2);
        // Releases the copy made at the start; g2 must not be used after this call.
        g2.dispose();
    }
}
