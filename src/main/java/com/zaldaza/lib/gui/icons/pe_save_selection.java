/*
 * Paints a fixed vector picture into a Graphics2D and exposes it as a resizable icon. The static
 * paint method draws, in order, a white square with a black border, a three-by-three grid of
 * outlined dots (gray, yellow-to-orange and blue gradient fills) and a green gradient arrow with a
 * dark outline over the lower-right area. paintIcon scales that drawing from its original 124 by
 * 125 bounds to the size last set through setDimension and hands paint a disposable copy of the
 * caller's graphics. The width and height fields are the only per-instance state; they are read
 * only by the getters and paintIcon.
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
import java.awt.RadialGradientPaint;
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
 * Instances differ only in their target size; the drawing itself is static and identical for every
 * instance.
 */
public class pe_save_selection implements ResizableIcon {

  /**
   * Starts at the original size (124 by 125) so an icon that never receives setDimension paints at
   * scale 1.0 in paintIcon.
   */
  int width = getOrigWidth();
  int height = getOrigHeight();

  /**
   * Draws in the icon's original coordinate space, where the picture spans about 3.75 to 128 on
   * both axes, so callers that want a different size must scale and translate g first, as
   * paintIcon does. Shapes are drawn strictly in source order, and later ones cover earlier ones.
   * Each group saves the current transform, applies an identity transform, draws and restores, so
   * the transform on exit equals the one on entry.
   */
  public static void paint(Graphics2D g) {
    Shape shape = null;
    GeneralPath path = null;
    Paint fillPaint = null, outerPaint = null, innerPaint = null;
    Stroke stroke = null;

    // Inherits the caller's opacity only when the current composite is SRC_OVER; any other rule or
    // non-alpha composite falls back to full opacity. Example: a caller composite of SRC_OVER at
    // 0.5 makes every shape below draw at alpha 0.5, so overlapping shapes still blend with each
    // other.
    float origAlpha = 1.0f;
    Composite origComposite = g.getComposite();
    if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite =
          (AlphaComposite) (origComposite);
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    // Saved so the final setTransform can return g to exactly this transform after all nested
    // groups have been unwound.
    AffineTransform defaultTransform_ = g.getTransform();

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0.0f, -0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__1_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__2_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__3_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    // background square
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__4_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // The fill and the border use the same rectangle, from 4.75 to 124.0 on x and to about 124.0
    // on y; the fill goes first so the 2-unit stroke, centered on the edge, stays visible over it.
    fillPaint = new Color(255, 255, 255, 255);
    shape = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    // Miter limit 10 and no dash; with a butt cap and miter join the rectangle's corners stay
    // square.
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__4_);

    // left column of dots
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__5_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__6_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    fillPaint = new Color(209, 211, 212, 255);
    // Dots sit on a grid with origins at 9.919, 47.988 and 86.058 on each axis, a step of about
    // 38.069, each 32.774 wide. Here x is 9.919 and y is 86.058, the bottom-left cell, since y
    // grows downward.
    shape = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__6_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__7_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // The gradient's center equals the ellipse center: 9.919 + 32.774 / 2 = 26.306 and 47.988 +
    // 16.387 = 64.375. The radius 16.3875 is half the ellipse width, and since the last stop is at
    // 0.8871, the outer ring beyond about 14.5 units keeps the last orange color because of
    // NO_CYCLE.
    innerPaint = new RadialGradientPaint(
        new Point2D.Double(26.305700302124023, 64.37550354003906), 16.3875f,
        new Point2D.Double(26.305700302124023, 64.37550354003906),
        new float [] {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f},
        new Color[] {new Color(248, 235, 50, 255), new Color(247, 232, 50, 255), new Color(247, 226, 48, 255), new Color(247, 216, 46, 255), new Color(246, 201, 43, 255), new Color(246, 182, 39, 255), new Color(246, 159, 35, 255), new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0, 0, 1f, 0, 0));
    shape = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(innerPaint);
    g.fill(shape);
    // Gradient dots are outlined in a near-black color with a 1.9574 stroke, while the gray dots
    // use pure black at 2.0, so the two kinds keep slightly different borders.
    outerPaint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
    shape = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__7_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__8_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    fillPaint = new Color(209, 211, 212, 255);
    shape = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__8_);

    // Restores the transform saved before the left column, closing that group; the middle and
    // right columns repeat the same save, draw and restore pattern.
    g.setTransform(defaultTransform__5_);

    // middle column of dots
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__9_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__10_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // Same construction as the yellow dot but with blue stops ending at 0.8871; center (64.375,
    // 102.445) is the middle of the bottom-middle cell at 47.988 + 16.387 on x and 86.058 + 16.387
    // on y.
    innerPaint = new RadialGradientPaint(
        new Point2D.Double(64.375, 102.44529724121094), 16.3872f,
        new Point2D.Double(64.375, 102.44529724121094),
        new float [] {0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f},
        new Color[] {new Color(119, 165, 210, 255), new Color(116, 163, 209, 255), new Color(109, 157, 206, 255), new Color(95, 148, 202, 255), new Color(74, 135, 196, 255), new Color(39, 120, 189, 255), new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0, 0, 1f, 0, 0));
    shape = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(innerPaint);
    g.fill(shape);
    outerPaint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
    shape = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__10_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__11_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // The center cell, like the four corners, uses the flat gray fill; only the four edge-middle
    // cells carry gradients.
    fillPaint = new Color(209, 211, 212, 255);
    shape = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__11_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__12_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    innerPaint = new RadialGradientPaint(
        new Point2D.Double(64.375, 26.305700302124023), 16.3875f,
        new Point2D.Double(64.375, 26.305700302124023),
        new float [] {0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f},
        new Color[] {new Color(119, 165, 210, 255), new Color(116, 163, 209, 255), new Color(109, 157, 206, 255), new Color(95, 148, 202, 255), new Color(74, 135, 196, 255), new Color(39, 120, 189, 255), new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0, 0, 1f, 0, 0));
    shape = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(innerPaint);
    g.fill(shape);
    outerPaint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
    shape = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__12_);

    g.setTransform(defaultTransform__9_);

    // right column of dots
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__13_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__14_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    fillPaint = new Color(209, 211, 212, 255);
    shape = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__14_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__15_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // Mirrors the left yellow dot at x = 86.058 + 16.387 = 102.445 with the same stop list; the
    // radius 16.387 differs from the others only in the last digits.
    innerPaint = new RadialGradientPaint(
        new Point2D.Double(102.44529724121094, 64.37550354003906), 16.387f,
        new Point2D.Double(102.44529724121094, 64.37550354003906),
        new float [] {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f},
        new Color[] {new Color(248, 235, 50, 255), new Color(247, 232, 50, 255), new Color(247, 226, 48, 255), new Color(247, 216, 46, 255), new Color(246, 201, 43, 255), new Color(246, 182, 39, 255), new Color(246, 159, 35, 255), new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0, 0, 1f, 0, 0));
    shape = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(innerPaint);
    g.fill(shape);
    outerPaint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
    shape = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__15_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__16_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    fillPaint = new Color(209, 211, 212, 255);
    shape = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(fillPaint);
    g.fill(shape);
    outerPaint = new Color(0, 0, 0, 255);
    stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    shape = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
    g.setPaint(outerPaint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform__16_);

    g.setTransform(defaultTransform__13_);

    // Closes the group that wraps the square and all nine dots, so the arrow groups below start
    // again from the transform in effect before the square.
    g.setTransform(defaultTransform__3_);

    // arrow
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__17_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__18_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__19_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // The gradient transform flips y as y' = 130 - y, so the start (66.24, 66.41) lands at about
    // (66.24, 63.59) and the end (127.20, 5.45) at about (127.20, 124.55). The green therefore
    // darkens toward the lower-right corner. Stops past either end clamp to the first or last
    // color under NO_CYCLE.
    fillPaint = new LinearGradientPaint(
        new Point2D.Double(66.24220275878906, 66.41310119628906),
        new Point2D.Double(127.20059967041016, 5.454699993133545),
        new float [] {0.0f, 0.072f, 0.1916f, 0.3438f, 0.5213f, 0.5399f, 0.6855f, 0.9092f, 1.0f},
        new Color[] {new Color(140, 197, 66, 255), new Color(130, 194, 65, 255), new Color(105, 183, 69, 255), new Color(65, 169, 72, 255), new Color(10, 148, 72, 255), new Color(6, 146, 72, 255), new Color(3, 139, 70, 255), new Color(6, 118, 61, 255), new Color(8, 107, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0, 0, -1f, 0, 130f));
    // Traces the arrow body: from the tip near (123.9, 127) along the bottom edge to the left
    // barb, back along the lower shaft curve to the tail near (47.6, 84.7), up over the upper
    // curve to the upper barb near (122.8, 70.8), and down the right edge to the tip. Every
    // segment uses absolute coordinates in the original space.
    path = new GeneralPath();
    path.moveTo(123.856, 127.0);
    path.curveTo(123.737, 127.0, 123.623, 126.993, 123.511, 126.975);
    path.lineTo(72.253006, 119.221);
    path.curveTo(71.34701, 119.086, 70.62601, 118.389, 70.464005, 117.486);
    path.curveTo(70.302, 116.589, 70.728004, 115.682, 71.525, 115.234);
    path.lineTo(85.138, 107.607);
    path.curveTo(76.791, 88.335, 65.487, 84.255, 57.42, 84.255);
    path.curveTo(53.191998, 84.255, 50.247997, 85.431, 50.218, 85.443);
    path.curveTo(49.968, 85.548004, 49.690998, 85.603004, 49.404, 85.603004);
    path.curveTo(48.69, 85.603004, 48.024998, 85.24901, 47.625, 84.657005);
    path.curveTo(47.056, 83.814, 47.162, 82.67801, 47.877, 81.954);
    path.curveTo(57.96, 71.738, 68.553, 66.558, 79.36, 66.558);
    path.curveTo(95.857, 66.558, 107.935, 78.511, 112.283005, 83.542);
    path.lineTo(121.114006, 71.71);
    path.curveTo(121.51301, 71.171, 122.156006, 70.849, 122.83201, 70.849);
    path.curveTo(123.05101, 70.849, 123.27001, 70.881996, 123.48201, 70.95);
    path.curveTo(124.35801, 71.230995, 124.95701, 72.034, 124.97401, 72.95);
    path.lineTo(126.0, 124.815);
    path.curveTo(126.01, 125.449005, 125.745, 126.048004, 125.272, 126.466);
    path.curveTo(124.875, 126.813, 124.375, 127.0, 123.856, 127.0);
    // closePath joins the last curve's end point, which equals the start point here, so the fill
    // region has no open gap.
    path.closePath();
    g.setPaint(fillPaint);
    // Only filled, never stroked; the dark edge comes from the second group, which is drawn over
    // this fill.
    g.fill(path);
    g.setTransform(defaultTransform__19_);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__20_ = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
    // Builds the outline as a single path of two closed subpaths about one unit apart and fills it
    // with GeneralPath's default non-zero winding rule. How much of the inner area this fill
    // covers therefore depends on the direction in which each subpath runs.
    outerPaint = new Color(1, 1, 1, 255);
    path = new GeneralPath();
    path.moveTo(79.361, 67.556);
    path.curveTo(96.595, 67.556, 108.907, 80.96, 112.332, 85.15);
    path.lineTo(121.918, 72.308);
    path.curveTo(122.137, 72.013, 122.479996, 71.847, 122.832, 71.847);
    path.curveTo(122.947, 71.847, 123.066, 71.866, 123.184, 71.903);
    path.curveTo(123.647995, 72.052, 123.966995, 72.481, 123.977, 72.968);
    path.lineTo(125.002, 124.834);
    path.curveTo(125.007996, 125.172, 124.862, 125.496, 124.612, 125.717);
    path.curveTo(124.398, 125.904, 124.133, 126.0, 123.856, 126.0);
    path.curveTo(123.796005, 126.0, 123.740005, 125.998, 123.684006, 125.988);
    path.lineTo(72.40401, 118.232);
    path.curveTo(71.922005, 118.16, 71.53601, 117.789, 71.449005, 117.306);
    path.curveTo(71.36201, 116.826, 71.590004, 116.343, 72.01501, 116.103);
    path.lineTo(86.41101, 108.038994);
    path.curveTo(77.83201, 87.58299, 65.94201, 83.25499, 57.421013, 83.25499);
    path.curveTo(52.945015, 83.25499, 49.874012, 84.50299, 49.843014, 84.51699);
    path.curveTo(49.700012, 84.57699, 49.553013, 84.60299, 49.405014, 84.60299);
    path.curveTo(49.034016, 84.60299, 48.674015, 84.42099, 48.455013, 84.09699);
    path.curveTo(48.151012, 83.647995, 48.206013, 83.04399, 48.589012, 82.65699);
    path.curveTo(58.478, 72.636, 68.832, 67.556, 79.361, 67.556);
    // moveTo starts the second, outer subpath without a joining line, one unit above the first at
    // y 65.557 versus 67.556, and it reaches out to about 128 on y.
    path.moveTo(79.361, 65.557);
    path.curveTo(68.275, 65.557, 57.443, 70.837, 47.165, 81.251);
    path.curveTo(46.118, 82.311, 45.962, 83.978, 46.796, 85.214);
    path.curveTo(47.382, 86.083, 48.357002, 86.602, 49.404003, 86.602);
    path.curveTo(49.824, 86.602, 50.231003, 86.520996, 50.612003, 86.361);
    path.curveTo(50.620003, 86.358, 53.414, 85.254, 57.419003, 85.254);
    path.curveTo(65.07, 85.254, 75.765, 89.109, 83.857, 107.177);
    path.lineTo(71.037, 114.36);
    path.curveTo(69.866005, 115.019, 69.242004, 116.345, 69.48, 117.665);
    path.curveTo(69.718, 118.988, 70.774, 120.014, 72.107, 120.213);
    path.lineTo(123.384, 127.968994);
    path.curveTo(123.55, 127.99799, 123.735, 128.002, 123.855, 128.002);
    path.curveTo(124.614006, 128.002, 125.347, 127.729, 125.921005, 127.230995);
    path.curveTo(126.62601, 126.607994, 127.01501, 125.727, 126.99901, 124.80299);
    path.lineTo(125.97401, 72.93099);
    path.curveTo(125.94701, 71.58899, 125.07101, 70.40999, 123.79201, 70.00099);
    path.curveTo(123.47201, 69.898994, 123.15001, 69.85099, 122.82901, 69.85099);
    path.curveTo(121.83901, 69.85099, 120.89501, 70.32599, 120.308014, 71.12099);
    path.lineTo(112.21601, 81.96098);
    path.curveTo(107.201, 76.421, 95.317, 65.557, 79.361, 65.557);
    // This lineTo ends at the point where the subpath started, so the following closePath adds no
    // visible edge.
    path.lineTo(79.361, 65.557);
    path.closePath();
    g.setPaint(outerPaint);
    g.fill(path);
    g.setTransform(defaultTransform__20_);

    // Unwinds the remaining saved transforms innermost first; only the last call determines the
    // result, and it restores the transform g had on entry.
    g.setTransform(defaultTransform__18_);
    g.setTransform(defaultTransform__17_);
    g.setTransform(defaultTransform__2_);
    g.setTransform(defaultTransform__1_);
    g.setTransform(defaultTransform__0_);
    g.setTransform(defaultTransform_);
  }

  /**
   * Left edge of the region paintIcon maps to its x argument; paintIcon translates by minus this
   * value so drawing coordinate 4 lands on x.
   */
  public static int getOrigX() {
    return 4;
  }

  /**
   * Top edge, used the same way as getOrigX for y, with 4 landing on the y argument.
   */
  public static int getOrigY() {
    return 4;
  }

  /**
   * Together with getOrigX this gives the span 4 to 128 that paintIcon scales into the icon width.
   */
  public static int getOrigWidth() {
    return 124;
  }

  /**
   * One unit taller than the width, so the scale ratio on y differs slightly from x for a square
   * target size.
   */
  public static int getOrigHeight() {
    return 125;
  }

  /**
   * Returns the height from the latest setDimension, or 125 if none was set; it does not depend on
   * how the drawing is actually scaled.
   */
  @Override
  public int getIconHeight() {
    return this.height;
  }

  @Override
  public int getIconWidth() {
    return this.width;
  }

  /**
   * Stores the size as given without checks; a zero width or height gives a scale of zero in
   * paintIcon and nothing visible. The values are not clamped, so a negative size reaches
   * g2d.scale as a negative factor.
   */
  @Override
  public void setDimension(Dimension newDimension) {
    this.width = newDimension.width;
    this.height = newDimension.height;
  }

  /**
   * Paints at (x, y) scaled to fit inside width by height while keeping the drawing's proportions.
   */
  @Override
  public void paintIcon(Component component, Graphics g, int x, int y) {
    // Works on a copy from g.create() so the antialiasing hint, translation, scale, composite and
    // other settings changed below stay off the caller's Graphics; the copy is disposed once
    // painting is done.
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    // Translation comes before scaling so x and y stay in device units, unaffected by the scale
    // factor.
    g2d.translate(x,y);
    double widthScale = (double) this.width / getOrigWidth();
    double heightScale = (double) this.height / getOrigHeight();
    // Uses the smaller ratio so the whole picture fits. Example: setDimension(62, 62) gives 62 /
    // 124 = 0.5 and 62 / 125 = 0.496, so the scale is 0.496 and a thin strip stays empty on the
    // right.
    double scale = Math.min(widthScale, heightScale);
    g2d.scale(scale, scale);
    // Applied after scale, so it shifts in drawing units: the point (4, 4) of the drawing maps to
    // (x, y).
    g2d.translate(-getOrigX(), -getOrigY());
    // paint receives the prepared copy; any state it leaves behind stays on that copy.
    paint(g2d);
    g2d.dispose();
  }
}
