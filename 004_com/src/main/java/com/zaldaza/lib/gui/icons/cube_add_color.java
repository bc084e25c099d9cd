/*
 * Draws a fixed 128 by 128 vector picture and exposes it as a Flamingo ResizableIcon that Swing
 * can paint at any size. The static paint method issues its fills in a set order onto a Graphics2D
 * in that 128-unit space: white background, black outer frame, four framed cells, two discs, a
 * green ball with a white plus sign, and a last disc. Where shapes overlap, later ones cover
 * earlier ones. paintIcon handles scaling: it copies the caller's Graphics, scales the copy to the
 * size last given to setDimension (128 by 128 until then) and passes it to paint. The width and
 * height fields are the only state, shared by setDimension, the size getters and paintIcon.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their target size; the drawing itself is static and the same for all of
 * them.
 */
public class cube_add_color
      implements ResizableIcon
{
   /**
    * Target width in pixels, returned by getIconWidth and used by paintIcon to compute the scale;
    * set only by the constructor and setDimension.
    */
   int width;
   /**
    * Target height, paired with width in the same way.
    */
   int height;

   /**
    * Starts at the native 128 by 128 size, so an icon painted before any setDimension call is
    * drawn at scale 1.
    */
   public cube_add_color()
   {
      this.width = getOrigWidth();
      this.height = getOrigHeight();
   }

   /**
    * Paints the icon at its original 128x128 size.
    */
   public static void paint(Graphics2D g)
   {
      // shape, path and paint are reused by every element; each element assigns a new value before
      // its fill, so nothing carries over from one element to the next.
      Shape shape = null;
      GeneralPath path = null;
      Paint paint = null;
      // origAlpha stays fully opaque unless the caller's composite is an AlphaComposite using
      // SRC_OVER; any other rule or composite class is ignored here.
      float origAlpha = 1.0f;
      Composite origComposite = g.getComposite();
      if (origComposite instanceof AlphaComposite)
      {
         AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
         if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
         {
            // Example: a caller that set SRC_OVER at alpha 0.5 gets every shape below drawn at 0.5
            // * 1.0 = 0.5, so the whole icon fades evenly instead of each shape resetting to
            // opaque.
            origAlpha = origAlphaComposite.getAlpha();
         }
      }
      // Saved so the very last step can restore the caller's transform after all nested groups are
      // unwound.
      AffineTransform defaultTransform = g.getTransform();

      // Each group of shapes sets the composite again from origAlpha and saves the current
      // transform before applying its own. The matching setTransform after the group's fills
      // restores it, so groups nest like a stack and must be unwound in reverse order.
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform2 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform3 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform7 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform8 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      // white background
      paint = new Color(255, 255, 255, 255);
      // Covers 1.037 to 126.964 on both axes, just past the hole of the black frame drawn next,
      // which starts at 2.073.
      shape = new Rectangle2D.Double(1.0369999408721924, 1.0360000133514404, 125.927001953125, 125.927001953125);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform8);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform13 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      // outer frame
      paint = new Color(0, 0, 0, 255);
      // Two subpaths run in opposite directions: the inner square is clockwise on screen and the
      // outer square is counterclockwise. Under GeneralPath's default non-zero winding rule the
      // inner area sums to zero and stays unfilled, so only a band about 2.07 units wide along the
      // edge is painted black.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(2.073, 2.073);
      ((GeneralPath) path).lineTo(125.926994, 2.073);
      ((GeneralPath) path).lineTo(125.926994, 125.926994);
      ((GeneralPath) path).lineTo(2.073, 125.926994);
      ((GeneralPath) path).lineTo(2.073, 2.073);
      ((GeneralPath) path).moveTo(0.0, 0.0);
      ((GeneralPath) path).lineTo(0.0, 128.0);
      ((GeneralPath) path).lineTo(128.0, 128.0);
      ((GeneralPath) path).lineTo(128.0, 0.0);
      ((GeneralPath) path).lineTo(0.0, 0.0);
      ((GeneralPath) path).lineTo(0.0, 0.0);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform13);

      // Unwinds the frame group and then the background-and-frame group, returning to the
      // transform held before the background was drawn.
      g.setTransform(origTransform7);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform18 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform21 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      // lower left cell
      paint = new LinearGradientPaint(new Point2D.Double(244.09080505371094, -206.60690307617188), new Point2D.Double(304.0342102050781, -266.5502014160156),
            new float[]
                  {
                        0.0245f, 0.0451f, 0.0888f, 0.135f, 0.1831f, 0.2335f, 0.2871f, 0.3453f, 0.4115f, 0.5031f, 0.5658f, 0.6276f, 0.689f, 0.7503f, 0.8114f, 0.8724f, 0.9323f, 0.9693f
                  },
            new Color[]
                  {
                        new Color(33, 64, 154, 255), new Color(33, 78, 162, 255), new Color(36, 103, 178, 255), new Color(41, 125, 193, 255), new Color(45, 145, 208, 255), new Color(49, 163, 220, 255),
                        new Color(53, 177, 230, 255), new Color(56, 188, 237, 255), new Color(58, 195, 242, 255), new Color(56, 198, 244, 255), new Color(58, 194, 241, 255), new Color(55, 186, 236, 255),
                        new Color(51, 173, 227, 255), new Color(47, 155, 215, 255), new Color(43, 134, 199, 255), new Color(38, 110, 182, 255), new Color(33, 83, 165, 255), new Color(33, 64, 154, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(-4.371139e-08f, -1.0f, -1.0f, 4.371139e-08f, -203.0804f, 369.9203f));
      // The gradient's transform maps (x, y) to about (-y - 203.08, -x + 369.92). That turns its
      // distant end points into cell coordinates: (244.09, -206.61) becomes (3.53, 125.83) and
      // (304.03, -266.55) becomes (63.47, 65.89). The colour therefore runs diagonally from the
      // cell's lower-left corner to its upper-right corner, and NO_CYCLE extends the end colours
      // beyond the first and last stops.
      shape = new Rectangle2D.Double(3.0190000534057617, 66.3949966430664, 60.95899963378906, 58.928001403808594);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform21);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform26 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      paint = new Color(0, 0, 0, 255);
      // Uses the same ring construction as the outer frame: the inner rectangle is clockwise and
      // the outer one counterclockwise, leaving a black border about 2 units wide around the cell
      // between y 65.378 and 126.339.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(4.035, 67.411);
      ((GeneralPath) path).lineTo(62.961, 67.411);
      ((GeneralPath) path).lineTo(62.961, 124.30701);
      ((GeneralPath) path).lineTo(4.035, 124.30701);
      ((GeneralPath) path).lineTo(4.035, 67.411);
      ((GeneralPath) path).moveTo(2.002, 65.378);
      ((GeneralPath) path).lineTo(2.002, 126.339);
      ((GeneralPath) path).lineTo(64.994, 126.339);
      ((GeneralPath) path).lineTo(64.994, 65.378);
      ((GeneralPath) path).lineTo(2.002, 65.378);
      ((GeneralPath) path).lineTo(2.002, 65.378);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform26);

      g.setTransform(origTransform18);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform32 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform35 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      // upper left cell
      paint = new LinearGradientPaint(new Point2D.Double(305.6748046875, -267.1347961425781), new Point2D.Double(366.78570556640625, -206.02389526367188),
            new float[]
                  {
                        0.1104f, 0.1367f, 0.1662f, 0.1982f, 0.2321f, 0.2686f, 0.3087f, 0.3541f, 0.4095f, 0.5031f, 0.6053f, 0.6651f, 0.7139f, 0.7568f, 0.7959f, 0.8321f, 0.8662f, 0.8977f, 0.9264f
                  },
            new Color[]
                  {
                        new Color(170, 25, 38, 255), new Color(181, 23, 58, 255), new Color(193, 21, 76, 255), new Color(203, 18, 91, 255), new Color(212, 13, 105, 255), new Color(219, 7, 116, 255),
                        new Color(225, 3, 125, 255), new Color(230, 0, 132, 255), new Color(235, 0, 138, 255), new Color(236, 0, 140, 255), new Color(235, 0, 137, 255), new Color(230, 0, 132, 255),
                        new Color(224, 2, 125, 255), new Color(217, 7, 115, 255), new Color(210, 12, 104, 255), new Color(200, 17, 90, 255), new Color(189, 20, 74, 255), new Color(176, 22, 56, 255),
                        new Color(163, 23, 36, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(-4.371139e-08f, -1.0f, -1.0f, 4.371139e-08f, -203.0804f, 369.9203f));
      // With the same gradient transform, the end points map to about (64.05, 64.25) and (2.94,
      // 3.13), so this gradient runs diagonally from the cell's lower-right corner up to its
      // upper-left corner.
      shape = new Rectangle2D.Double(3.0390000343322754, 3.0390000343322754, 60.91899871826172, 61.303001403808594);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform35);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform40 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Border for the upper-left cell, built the same way; its bottom edge at 65.378 matches the
      // top edge of the lower-left cell's border, so the two frames share that row.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(4.075, 4.076);
      ((GeneralPath) path).lineTo(62.922, 4.076);
      ((GeneralPath) path).lineTo(62.922, 63.306);
      ((GeneralPath) path).lineTo(4.075, 63.306);
      ((GeneralPath) path).lineTo(4.075, 4.076);
      ((GeneralPath) path).moveTo(2.002, 2.003);
      ((GeneralPath) path).lineTo(2.002, 65.378);
      ((GeneralPath) path).lineTo(64.994, 65.378);
      ((GeneralPath) path).lineTo(64.994, 2.003);
      ((GeneralPath) path).lineTo(2.002, 2.003);
      ((GeneralPath) path).lineTo(2.002, 2.003);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform40);

      g.setTransform(origTransform32);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform46 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform49 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // lower right cell
      paint = new LinearGradientPaint(new Point2D.Double(244.091796875, -327.5736999511719), new Point2D.Double(304.0350036621094, -267.630615234375),
            new float[]
                  {
                        0.0491f, 0.0869f, 0.138f, 0.1915f, 0.2468f, 0.3045f, 0.3656f, 0.4323f, 0.5153f, 0.5869f, 0.6456f, 0.6998f, 0.7512f, 0.8007f, 0.8487f, 0.8947f, 0.9264f
                  },
            new Color[]
                  {
                        new Color(241, 90, 41, 255), new Color(241, 120, 43, 255), new Color(242, 150, 46, 255), new Color(244, 176, 49, 255), new Color(246, 198, 50, 255), new Color(247, 214, 50, 255),
                        new Color(248, 226, 50, 255), new Color(249, 233, 50, 255), new Color(249, 237, 50, 255), new Color(249, 233, 50, 255), new Color(248, 226, 50, 255), new Color(247, 214, 50, 255),
                        new Color(245, 197, 50, 255), new Color(244, 176, 48, 255), new Color(242, 149, 46, 255), new Color(241, 119, 43, 255), new Color(241, 90, 41, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(-4.371139e-08f, -1.0f, -1.0f, 4.371139e-08f, -203.0804f, 369.9203f));
      // Here the end points map to about (124.49, 125.83) and (64.55, 65.89), a diagonal from this
      // cell's lower-right corner to its upper-left corner.
      shape = new Rectangle2D.Double(64.04299926757812, 66.3949966430664, 60.95899963378906, 58.928001403808594);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform49);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform54 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Border ring for the lower-right cell; its outer left edge at 63.026 lies inside the
      // lower-left border's outer right edge at 64.994, so the two borders overlap in that column.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(65.061, 67.411);
      ((GeneralPath) path).lineTo(123.987, 67.411);
      ((GeneralPath) path).lineTo(123.987, 124.30701);
      ((GeneralPath) path).lineTo(65.061, 124.30701);
      ((GeneralPath) path).lineTo(65.061, 67.411);
      ((GeneralPath) path).moveTo(63.026, 65.378);
      ((GeneralPath) path).lineTo(63.026, 126.339);
      ((GeneralPath) path).lineTo(126.018005, 126.339);
      ((GeneralPath) path).lineTo(126.018005, 65.378);
      ((GeneralPath) path).lineTo(63.026, 65.378);
      ((GeneralPath) path).lineTo(63.026, 65.378);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform54);

      g.setTransform(origTransform46);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform60 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform63 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // upper right cell
      paint = new Color(0, 0, 0, 255);
      // Filled with the same opaque black as its border, so this cell and its frame show as one
      // black block rather than a framed gradient.
      shape = new Rectangle2D.Double(64.06300354003906, 3.0390000343322754, 60.91899871826172, 61.303001403808594);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform63);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform68 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Border ring for the upper-right cell, with the same construction and the same column of
      // overlap with its left neighbour as the lower row.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(65.1, 4.076);
      ((GeneralPath) path).lineTo(123.946, 4.076);
      ((GeneralPath) path).lineTo(123.946, 63.306);
      ((GeneralPath) path).lineTo(65.1, 63.306);
      ((GeneralPath) path).lineTo(65.1, 4.076);
      ((GeneralPath) path).moveTo(63.026, 2.003);
      ((GeneralPath) path).lineTo(63.026, 65.378);
      ((GeneralPath) path).lineTo(126.018005, 65.378);
      ((GeneralPath) path).lineTo(126.018005, 2.003);
      ((GeneralPath) path).lineTo(63.026, 2.003);
      ((GeneralPath) path).lineTo(63.026, 2.003);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform68);

      g.setTransform(origTransform60);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform74 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform77 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // upper left disc
      paint = new RadialGradientPaint(new Point2D.Double(401.4179992675781, 580.771484375), 25.4043f, new Point2D.Double(401.4179992675781, 580.771484375),
            new float[]
                  {
                        0.4908f, 0.5962f, 0.7948f, 1.0f
                  },
            new Color[]
                  {
                        new Color(255, 242, 0, 255), new Color(254, 228, 4, 255), new Color(251, 192, 16, 255), new Color(247, 148, 30, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, -367.9199f, -547.0801f));
      // The radial gradient's transform shifts by (-367.92, -547.08), moving its centre from
      // (401.42, 580.77) to (33.50, 33.69), the centre of this disc. The disc's radius, about
      // 25.40, matches the gradient radius 25.4043, so the last stop falls on the disc's edge;
      // inside 49.08% of the radius the first colour is used.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(33.498, 59.096);
      ((GeneralPath) path).curveTo(19.49, 59.096, 8.094, 47.7, 8.094, 33.692);
      ((GeneralPath) path).curveTo(8.094, 19.684002, 19.49, 8.287001, 33.498, 8.287001);
      ((GeneralPath) path).curveTo(47.506004, 8.287001, 58.902, 19.683, 58.902, 33.692);
      ((GeneralPath) path).curveTo(58.902, 47.7, 47.506, 59.096, 33.498, 59.096);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform77);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform83 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Black ring around the disc: the inner circle (radius about 23.65) is traced clockwise and
      // the outer one (radius about 27.17) counterclockwise. Non-zero winding leaves only the band
      // between them, which straddles the fill's edge at 25.40.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(33.498, 10.047);
      ((GeneralPath) path).curveTo(46.557, 10.047, 57.143, 20.633, 57.143, 33.690998);
      ((GeneralPath) path).curveTo(57.143, 46.747997, 46.557, 57.335, 33.498, 57.335);
      ((GeneralPath) path).curveTo(20.440002, 57.335, 9.854002, 46.748, 9.854002, 33.691);
      ((GeneralPath) path).curveTo(9.854, 20.633, 20.44, 10.047, 33.498, 10.047);
      ((GeneralPath) path).moveTo(33.498, 6.525);
      ((GeneralPath) path).curveTo(18.519001, 6.525, 6.333, 18.712, 6.333, 33.691);
      ((GeneralPath) path).curveTo(6.333, 48.670002, 18.52, 60.856003, 33.498, 60.856003);
      ((GeneralPath) path).curveTo(48.477, 60.856003, 60.663002, 48.668003, 60.663002, 33.691);
      ((GeneralPath) path).curveTo(60.663, 18.71, 48.477, 6.525, 33.498, 6.525);
      ((GeneralPath) path).lineTo(33.498, 6.525);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform83);

      // Restores the transform saved before the upper-left disc group, ending that group.
      g.setTransform(origTransform74);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform86 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform89 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // lower right disc
      paint = new RadialGradientPaint(new Point2D.Double(462.4424133300781, 643.0458984375), 25.4048f, new Point2D.Double(462.4424133300781, 643.0458984375),
            new float[]
                  {
                        0.2638f, 1.0f
                  },
            new Color[]
                  {
                        new Color(146, 39, 143, 255), new Color(38, 34, 98, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, -367.9199f, -547.0801f));
      // The same shift moves the centre (462.44, 643.05) to (94.52, 95.97), the centre of this
      // disc, again with radius about 25.40; the first colour fills out to 26.38% of the radius
      // before blending to the second.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(94.522, 121.371);
      ((GeneralPath) path).curveTo(80.514, 121.371, 69.118004, 109.975006, 69.118004, 95.967);
      ((GeneralPath) path).curveTo(69.118004, 81.959, 80.51401, 70.561005, 94.522, 70.561005);
      ((GeneralPath) path).curveTo(108.53, 70.561005, 119.926, 81.957, 119.926, 95.967);
      ((GeneralPath) path).curveTo(119.927, 109.975, 108.53, 121.371, 94.522, 121.371);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform89);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform92 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Ring for the lower-right disc, with the same radii and winding as the upper-left one.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(94.522, 72.322);
      ((GeneralPath) path).curveTo(107.581, 72.322, 118.16701, 82.908, 118.16701, 95.965);
      ((GeneralPath) path).curveTo(118.16701, 109.023994, 107.58101, 119.61, 94.522, 119.61);
      ((GeneralPath) path).curveTo(81.464005, 119.61, 70.878006, 109.024, 70.878006, 95.965);
      ((GeneralPath) path).curveTo(70.879, 82.908, 81.465, 72.322, 94.522, 72.322);
      ((GeneralPath) path).moveTo(94.522, 68.801);
      ((GeneralPath) path).curveTo(79.543, 68.801, 67.357, 80.987, 67.357, 95.965004);
      ((GeneralPath) path).curveTo(67.357, 110.94301, 79.54401, 123.131004, 94.522, 123.131004);
      ((GeneralPath) path).curveTo(109.50101, 123.131004, 121.687004, 110.94301, 121.687004, 95.965004);
      ((GeneralPath) path).curveTo(121.688, 80.984, 109.501, 68.801, 94.522, 68.801);
      ((GeneralPath) path).lineTo(94.522, 68.801);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform92);

      g.setTransform(baseTransform86);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform95 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform98 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform101 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // green "add" ball
      paint = new RadialGradientPaint(new Point2D.Double(88.0, 40.999000549316406), 39.9995f, new Point2D.Double(88.0, 40.999000549316406),
            new float[]
                  {
                        0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f
                  },
            new Color[]
                  {
                        new Color(214, 223, 39, 255), new Color(198, 219, 43, 255), new Color(149, 205, 54, 255), new Color(110, 194, 63, 255), new Color(82, 186, 69, 255), new Color(65, 182, 73, 255),
                        new Color(59, 180, 74, 255), new Color(0, 105, 56, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Ball centred at (88, 41) with radius 40, matching the gradient's centre and radius
      // 39.9995, so the last and darkest stop sits on the rim. It is drawn after the two discs, so
      // it covers the parts of them it overlaps.
      shape = new Ellipse2D.Double(48.0, 1.0, 80.0, 80.0);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(baseTransform101);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform104 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new RadialGradientPaint(new Point2D.Double(87.99800109863281, 41.0), 35.2388f, new Point2D.Double(87.99800109863281, 41.0),
            new float[]
                  {
                        0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f
                  },
            new Color[]
                  {
                        new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193), new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45),
                        new Color(0, 147, 72, 0)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Inner glow centred on the ball (52.76 + 35.239 ≈ 88) with radius 35.239. Its last stop, at
      // 0.8776, is fully transparent, and NO_CYCLE carries that colour outward. The glow therefore
      // fades out at about 30.93 units (0.8776 * 35.24) and leaves the ball's outer band
      // untouched.
      shape = new Ellipse2D.Double(52.76000213623047, 5.7610015869140625, 70.47799682617188, 70.47799682617188);

      g.setPaint(paint);
      g.fill(shape);

      g.setTransform(origTransform104);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform110 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // upper highlight
      paint = new LinearGradientPaint(new Point2D.Double(88.17970275878906, 41.551300048828125), new Point2D.Double(88.17970275878906, 7.918000221252441),
            new float[]
                  {
                        0.4286f, 1.0f
                  },
            new Color[]
                  {
                        new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Highlight cap from y 7.918 down to about 43. The gradient runs upward from (88.18, 41.55)
      // to the cap's top and is fully transparent for the first 42.86% of that span. White
      // therefore starts only above y ≈ 27.14 (41.55 - 0.4286 * 33.63) and is fully opaque at the
      // top.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(119.075, 28.983);
      ((GeneralPath) path).curveTo(119.075, 31.112, 118.612, 33.167, 117.75, 35.104);
      ((GeneralPath) path).curveTo(113.905, 43.752, 62.34, 43.690002, 58.553, 34.977);
      ((GeneralPath) path).curveTo(57.726, 33.077, 57.284, 31.065, 57.284, 28.983002);
      ((GeneralPath) path).curveTo(57.284, 17.348001, 71.115, 7.918001, 88.178, 7.918001);
      ((GeneralPath) path).curveTo(105.241, 7.918, 119.075, 17.348, 119.075, 28.983);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform110);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform116 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // lower shading
      paint = new LinearGradientPaint(new Point2D.Double(-359.7998046875, 82.40630340576172), new Point2D.Double(-359.7998046875, 48.775901794433594),
            new float[]
                  {
                        0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f
                  },
            new Color[]
                  {
                        new Color(59, 180, 74, 0), new Color(45, 172, 74, 19), new Color(20, 158, 73, 60), new Color(5, 150, 72, 97), new Color(0, 147, 72, 128)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(-1.0f, 0.0F, 0.0F, -1.0f, -271.6201f, 123.8398f));
      // The gradient transform negates both axes and shifts by (-271.62, 123.84), mapping the
      // start (-359.80, 82.41) to (88.18, 41.43) and the end (-359.80, 48.78) to (88.18, 75.06),
      // the bottom of this shape. The green is transparent above about y 55.84 (41.43 + 0.4286 *
      // 33.63) and darkens to alpha 128 at the bottom.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(57.284, 54.0);
      ((GeneralPath) path).curveTo(57.284, 51.871, 57.746002, 49.818, 58.606, 47.879);
      ((GeneralPath) path).curveTo(62.454, 39.233, 114.022, 39.295002, 117.808, 48.008003);
      ((GeneralPath) path).curveTo(118.631, 49.906002, 119.075, 51.920002, 119.075, 54.000004);
      ((GeneralPath) path).curveTo(119.075, 65.634, 105.243996, 75.064, 88.17799, 75.064);
      ((GeneralPath) path).curveTo(71.116, 75.064, 57.284, 65.635, 57.284, 54.0);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform116);

      // Unwinds the highlight and shading groups together with the ball group they sit in, so the
      // plus sign starts from the same transform as the ball.
      g.setTransform(baseTransform98);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform119 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform122 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // white plus sign
      paint = new Color(255, 255, 255, 255);
      // White plus sign with corners rounded by short curves. Its arms are about 15.6 units wide
      // (80.181 to 95.8), and it spans 16.057 to 65.943 vertically and 63.048 to 112.949
      // horizontally, centred near the ball's centre (88, 41).
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(81.307, 65.941);
      ((GeneralPath) path).curveTo(80.684, 65.941, 80.181, 65.435005, 80.181, 64.814);
      ((GeneralPath) path).lineTo(80.181, 48.807);
      ((GeneralPath) path).lineTo(64.175, 48.807);
      ((GeneralPath) path).curveTo(63.553, 48.807, 63.048004, 48.302998, 63.048004, 47.677998);
      ((GeneralPath) path).lineTo(63.048004, 34.319);
      ((GeneralPath) path).curveTo(63.048004, 33.696, 63.553005, 33.19, 64.175, 33.19);
      ((GeneralPath) path).lineTo(80.181, 33.19);
      ((GeneralPath) path).lineTo(80.181, 17.184);
      ((GeneralPath) path).curveTo(80.181, 16.561, 80.684, 16.057, 81.307, 16.057);
      ((GeneralPath) path).lineTo(94.671, 16.057);
      ((GeneralPath) path).curveTo(95.294, 16.057, 95.799995, 16.560999, 95.799995, 17.184);
      ((GeneralPath) path).lineTo(95.799995, 33.192);
      ((GeneralPath) path).lineTo(111.82199, 33.192);
      ((GeneralPath) path).curveTo(112.44599, 33.192, 112.94899, 33.696003, 112.94899, 34.321003);
      ((GeneralPath) path).lineTo(112.94899, 47.68);
      ((GeneralPath) path).curveTo(112.94899, 48.303, 112.44599, 48.807, 111.82199, 48.807);
      ((GeneralPath) path).lineTo(95.8, 48.807);
      ((GeneralPath) path).lineTo(95.8, 64.813995);
      ((GeneralPath) path).curveTo(95.8, 65.437, 95.29401, 65.94299, 94.671005, 65.94299);
      ((GeneralPath) path).lineTo(81.307, 65.941);
      ((GeneralPath) path).lineTo(81.307, 65.941);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform122);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform128 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // plus sign outline
      paint = new Color(0, 0, 0, 255);
      // The square-cornered inner outline runs clockwise and the rounded outer outline
      // counterclockwise, so only the band between them is filled. Each outline sits about 1.13
      // units from the white sign's edge (17.184 and 14.93 against 16.057), giving a black band
      // about 2.25 units wide centred on that edge.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(94.671, 17.184);
      ((GeneralPath) path).lineTo(94.671, 34.321);
      ((GeneralPath) path).lineTo(111.822, 34.321);
      ((GeneralPath) path).lineTo(111.822, 47.68);
      ((GeneralPath) path).lineTo(94.671, 47.68);
      ((GeneralPath) path).lineTo(94.671, 64.814);
      ((GeneralPath) path).lineTo(81.307, 64.814);
      ((GeneralPath) path).lineTo(81.307, 47.678);
      ((GeneralPath) path).lineTo(64.175, 47.678);
      ((GeneralPath) path).lineTo(64.175, 34.319);
      ((GeneralPath) path).lineTo(81.30701, 34.319);
      ((GeneralPath) path).lineTo(81.30701, 17.184);
      ((GeneralPath) path).lineTo(94.671, 17.184);
      ((GeneralPath) path).moveTo(94.671, 14.93);
      ((GeneralPath) path).lineTo(81.307, 14.93);
      ((GeneralPath) path).curveTo(80.063995, 14.93, 79.053, 15.938001, 79.053, 17.184);
      ((GeneralPath) path).lineTo(79.053, 32.063);
      ((GeneralPath) path).lineTo(64.175, 32.063);
      ((GeneralPath) path).curveTo(62.929005, 32.063, 61.921, 33.072998, 61.921, 34.321);
      ((GeneralPath) path).lineTo(61.921, 47.68);
      ((GeneralPath) path).curveTo(61.921, 48.926, 62.929, 49.938, 64.175, 49.938);
      ((GeneralPath) path).lineTo(79.053, 49.938);
      ((GeneralPath) path).lineTo(79.053, 64.814);
      ((GeneralPath) path).curveTo(79.053, 66.060005, 80.064, 67.07, 81.307, 67.07);
      ((GeneralPath) path).lineTo(94.671, 67.07);
      ((GeneralPath) path).curveTo(95.918, 67.07, 96.92799, 66.06, 96.92799, 64.814);
      ((GeneralPath) path).lineTo(96.92799, 49.936);
      ((GeneralPath) path).lineTo(111.823, 49.936);
      ((GeneralPath) path).curveTo(113.067, 49.936, 114.077995, 48.926003, 114.077995, 47.678);
      ((GeneralPath) path).lineTo(114.077995, 34.319);
      ((GeneralPath) path).curveTo(114.077995, 33.073, 113.06699, 32.063, 111.823, 32.063);
      ((GeneralPath) path).lineTo(96.928, 32.063);
      ((GeneralPath) path).lineTo(96.928, 17.184);
      ((GeneralPath) path).curveTo(96.928, 15.938, 95.918, 14.93, 94.671, 14.93);
      ((GeneralPath) path).lineTo(94.671, 14.93);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform128);

      g.setTransform(baseTransform119);

      // Returns to the transform held before the ball group began, ready for the last disc.
      g.setTransform(baseTransform95);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform134 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform baseTransform137 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      // lower left disc
      paint = new RadialGradientPaint(new Point2D.Double(401.4179992675781, 643.0458984375), 25.4048f, new Point2D.Double(401.4179992675781, 643.0458984375),
            new float[]
                  {
                        0.0f, 0.4296f, 1.0f
                  },
            new Color[]
                  {
                        new Color(233, 62, 58, 255), new Color(237, 104, 60, 255), new Color(255, 243, 59, 255)
                  }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, -367.9199f, -547.0801f));
      // The shift moves the centre (401.42, 643.05) to (33.50, 95.97), the centre of this disc,
      // radius about 25.40; the colour blends through three stops from the centre to the rim.
      // Drawn last, it sits above everything earlier.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(33.499, 121.371);
      ((GeneralPath) path).curveTo(19.491001, 121.371, 8.095001, 109.975006, 8.095001, 95.967);
      ((GeneralPath) path).curveTo(8.095001, 81.959, 19.491001, 70.561005, 33.499, 70.561005);
      ((GeneralPath) path).curveTo(47.507, 70.561005, 58.903, 81.957, 58.903, 95.967);
      ((GeneralPath) path).curveTo(58.903, 109.975, 47.506, 121.371, 33.499, 121.371);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(baseTransform137);

      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
      AffineTransform origTransform143 = g.getTransform();
      g.transform(new AffineTransform(1.0f, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

      paint = new Color(0, 0, 0, 255);
      // Ring for the last disc, with the same radii and winding as the other disc outlines.
      path = new GeneralPath();
      ((GeneralPath) path).moveTo(33.499, 72.322);
      ((GeneralPath) path).curveTo(46.558, 72.322, 57.144, 82.908, 57.144, 95.965);
      ((GeneralPath) path).curveTo(57.144, 109.023994, 46.558, 119.61, 33.499, 119.61);
      ((GeneralPath) path).curveTo(20.441002, 119.61, 9.855001, 109.024, 9.855001, 95.965);
      ((GeneralPath) path).curveTo(9.855, 82.908, 20.441, 72.322, 33.499, 72.322);
      ((GeneralPath) path).moveTo(33.499, 68.801);
      ((GeneralPath) path).curveTo(18.52, 68.801, 6.3339996, 80.987, 6.3339996, 95.965004);
      ((GeneralPath) path).curveTo(6.3339996, 110.94301, 18.521, 123.131004, 33.499, 123.131004);
      ((GeneralPath) path).curveTo(48.478, 123.131004, 60.664, 110.94301, 60.664, 95.965004);
      ((GeneralPath) path).curveTo(60.664, 80.984, 48.477, 68.801, 33.499, 68.801);
      ((GeneralPath) path).lineTo(33.499, 68.801);
      ((GeneralPath) path).closePath();

      g.setPaint(paint);
      g.fill(path);

      g.setTransform(origTransform143);

      g.setTransform(origTransform134);

      // Unwinds the remaining saved transforms in reverse order of saving.
      g.setTransform(origTransform3);

      g.setTransform(origTransform2);

      g.setTransform(baseTransform);

      // Restores the caller's transform; only the transform is put back, and the composite stays
      // at SRC_OVER with origAlpha as the last group set it.
      g.setTransform(defaultTransform);
   }

   /**
    * Returns the size set by the constructor or setDimension, not the drawn size; paintIcon may
    * draw a smaller square when width and height differ.
    */
   public int getIconHeight()
   {
      return this.height;
   }

   /**
    * Returns the width last set, 128 by default.
    */
   public int getIconWidth()
   {
      return this.width;
   }

   /**
    * Left edge of the drawing in its own coordinate space; paintIcon translates by its negation,
    * which with 0 leaves the origin unchanged.
    */
   public static int getOrigX()
   {
      return 0;
   }

   /**
    * Top edge of the drawing, used the same way as getOrigX.
    */
   public static int getOrigY()
   {
      return 0;
   }

   /**
    * Native width of the drawing; the constructor uses it as the default size and paintIcon
    * divides by it to get the scale factor.
    */
   public static int getOrigWidth()
   {
      return 128;
   }

   public static int getOrigHeight()
   {
      return 128;
   }

   /**
    * Takes the new size as given, with no check. A null argument throws NullPointerException at
    * the first field read, and a zero width or height makes paintIcon scale to 0 and draw nothing
    * visible.
    */
   public void setDimension(Dimension newDimension)
   {
      this.width = newDimension.width;
      this.height = newDimension.height;
   }

   public void paintIcon(Component c, Graphics g, int x, int y)
   {
      // Works on a copy from create, so the antialiasing hint, translation and scale below never
      // reach the caller's Graphics. The cast requires the Graphics to be a Graphics2D; otherwise
      // it throws ClassCastException.
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Translating before scaling keeps x and y in the caller's unscaled pixels; swapping the two
      // steps would multiply the offset by the scale factor.
      g2d.translate(x, y);
      double coef1 = (double) this.width / (double) getOrigWidth();
      double coef2 = (double) this.height / (double) getOrigHeight();
      // Taking the smaller ratio keeps the picture square and inside the requested box. For 64 by
      // 32 the ratios are 0.5 and 0.25, so the icon is drawn at 0.25 as a 32 by 32 square in the
      // box's top-left corner.
      double coef = Math.min(coef1, coef2);
      g2d.scale(coef, coef);
      g2d.translate(-getOrigX(), -getOrigY());
      // paint draws in 128-unit coordinates, which the scale above maps onto the target size.
      paint(g2d);
      // Releases the copy; the caller's Graphics keeps its own state.
      g2d.dispose();
   }
}
