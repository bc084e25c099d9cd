/*
 * Draws a fixed vector picture and adapts it to a Flamingo ResizableIcon: three green rounded
 * boxes stacked vertically with centres about 50 units apart, and two orange full-width bars in
 * the gaps between them. The static paint method draws everything in a design space of about 126
 * by 127 units. paintIcon makes a copy of the Graphics, scales the picture to fit the size last
 * given to setDimension, and then calls paint. The only per-instance state is width and height.
 * paint puts back the transform it found but leaves the paint, stroke and composite changed, so it
 * draws on a throwaway copy.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The design size and origin offset come from the static getters. The icon's current size is held
 * in two mutable fields, so each instance can be resized on its own.
 */
public class le_align_vspread implements ResizableIcon {
   /**
    * Each new instance starts at the design size of 126 by 127 until setDimension is called.
    */
   int width = getOrigWidth();
   int height = getOrigHeight();

   /**
    * Draws onto g2 in design units with no scaling of its own, so the caller must set any scale or
    * offset first. The transform is restored on return, but the paint, stroke and composite keep
    * the last values set here.
    */
   public static void paint(final Graphics2D g2) {
      Object shadowPaint = null;
      Object shadowShape = null;
      Object shadowStroke = null;

      // Reuses the caller's alpha only when the current composite is SRC_OVER. For any other rule
      // or composite type, every shape is drawn fully opaque (alpha 1.0).
      float origAlpha = 1.0f;
      Composite origComposite = g2.getComposite();
      if (origComposite instanceof AlphaComposite) {
         AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
         if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
            origAlpha = origAlphaComposite.getAlpha();
         }
      }
      // Each defaultTransform snapshot is taken before an identity transform is applied. The group
      // is then undone by setTransform in reverse order, which ends with the caller's transform
      // restored.
      AffineTransform defaultTransform = g2.getTransform();
      
      // Every shape group re-applies SRC_OVER with the saved alpha. With a composite alpha of 0.5,
      // for example, the whole icon is drawn at half opacity.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
      
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1_1 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      // The gradient transform maps (x, y) to about (y + 112, 240 - x). The start point (212.94,
      // -48) lands at (64, 27.06) and the end point (239.02, -48) lands at (64, 0.99). The result
      // is a vertical shading from the bottom edge of the top box to its top edge, dark at both
      // ends and brightest near the middle.
      LinearGradientPaint shadowPaint_1 = new LinearGradientPaint(new Point2D.Double(212.9434051513672, -47.999000549316406), new Point2D.Double(239.01559448242188, -47.999000549316406), 
            new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f }, 
            new Color[] {
               new Color(0, 104, 56, 255),
                  new Color(0, 110, 58, 255),
                  new Color(0, 130, 64, 255),
                  new Color(0, 143, 67, 255),
                  new Color(0, 148, 68, 255),
                  new Color(0, 145, 68, 255),
                  new Color(0, 135, 65, 255),
                  new Color(0, 119, 61, 255),
                  new Color(0, 104, 56, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 111.999f, 240.0015f));
      // Top box: a rectangle from x 19.94 to 108.06 and y 0.99 to 27.06, with corners rounded by
      // cubic curves. Its centre is at y 14.02.
      GeneralPath shadowShape_1 = new GeneralPath();
      shadowShape_1.moveTo(19.939, 4.115);
      shadowShape_1.curveTo(19.939, 2.3859997, 21.018, 0.9859998, 22.348, 0.9859998);
      shadowShape_1.lineTo(105.652, 0.9859998);
      shadowShape_1.curveTo(106.982, 0.9859998, 108.06, 2.3859997, 108.06, 4.115);
      shadowShape_1.lineTo(108.06, 23.93);
      shadowShape_1.curveTo(108.06, 25.659, 106.981995, 27.059, 105.652, 27.059);
      shadowShape_1.lineTo(22.348, 27.059);
      shadowShape_1.curveTo(21.018, 27.059, 19.939, 25.659, 19.939, 23.93);
      shadowShape_1.lineTo(19.939, 4.115);
      shadowShape_1.closePath();
      g2.setPaint(shadowPaint_1);
      g2.fill(shadowShape_1);
      
      // The outline re-traces the same path in a thin green stroke after the fill, so it sits on
      // top of the gradient's darker edges.
      Color strokePaint_1 = new Color(0, 148, 68, 255);
      float strokeWidth_1 = 0.2332f;
      BasicStroke shadowStroke_1 = new BasicStroke(strokeWidth_1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
      GeneralPath shadowStrokeShape_1 = new GeneralPath();
      shadowStrokeShape_1.moveTo(19.939, 4.115);
      shadowStrokeShape_1.curveTo(19.939, 2.3859997, 21.018, 0.9859998, 22.348, 0.9859998);
      shadowStrokeShape_1.lineTo(105.652, 0.9859998);
      shadowStrokeShape_1.curveTo(106.982, 0.9859998, 108.06, 2.3859997, 108.06, 4.115);
      shadowStrokeShape_1.lineTo(108.06, 23.93);
      shadowStrokeShape_1.curveTo(108.06, 25.659, 106.981995, 27.059, 105.652, 27.059);
      shadowStrokeShape_1.lineTo(22.348, 27.059);
      shadowStrokeShape_1.curveTo(21.018, 27.059, 19.939, 25.659, 19.939, 23.93);
      shadowStrokeShape_1.lineTo(19.939, 4.115);
      shadowStrokeShape_1.closePath();
      g2.setPaint(strokePaint_1);
      g2.setStroke(shadowStroke_1);
      g2.draw(shadowStrokeShape_1);
      // Drops the identity transform of this group before the next one is set up.
      g2.setTransform(defaultTransform_1_1_1);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1_2 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      // Uses the same mapping as the top box. The start (112.99, -48) becomes (64, 127.01) and the
      // end (139.06, -48) becomes (64, 100.94), so the shading spans exactly the bottom box.
      LinearGradientPaint shadowPaint_2 = new LinearGradientPaint(new Point2D.Double(112.98829650878906, -47.999000549316406), new Point2D.Double(139.0605010986328, -47.999000549316406), 
            new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f }, 
            new Color[] {
               new Color(0, 104, 56, 255),
                  new Color(0, 110, 58, 255),
                  new Color(0, 130, 64, 255),
                  new Color(0, 143, 67, 255),
                  new Color(0, 148, 68, 255),
                  new Color(0, 145, 68, 255),
                  new Color(0, 135, 65, 255),
                  new Color(0, 119, 61, 255),
                  new Color(0, 104, 56, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 111.999f, 240.0015f));
      // Bottom box: the same width as the top box but moved down by 99.95, from y 100.94 to
      // 127.01. Its centre is at y 113.98, which is 49.98 below the middle box's centre.
      GeneralPath shadowShape_2 = new GeneralPath();
      shadowShape_2.moveTo(19.939, 104.069);
      shadowShape_2.curveTo(19.939, 102.341, 21.018, 100.941, 22.348, 100.941);
      shadowShape_2.lineTo(105.652, 100.941);
      shadowShape_2.curveTo(106.982, 100.941, 108.06, 102.341, 108.06, 104.069);
      shadowShape_2.lineTo(108.06, 123.884);
      shadowShape_2.curveTo(108.06, 125.613, 106.981995, 127.013, 105.652, 127.013);
      shadowShape_2.lineTo(22.348, 127.013);
      shadowShape_2.curveTo(21.018, 127.013, 19.939, 125.613, 19.939, 123.884);
      shadowShape_2.lineTo(19.939, 104.069);
      shadowShape_2.closePath();
      g2.setPaint(shadowPaint_2);
      g2.fill(shadowShape_2);
      
      Color strokePaint_2 = new Color(0, 148, 68, 255);
      float strokeWidth_2 = 0.2332f;
      BasicStroke shadowStroke_2 = new BasicStroke(strokeWidth_2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
      GeneralPath shadowStrokeShape_2 = new GeneralPath();
      shadowStrokeShape_2.moveTo(19.939, 104.069);
      shadowStrokeShape_2.curveTo(19.939, 102.341, 21.018, 100.941, 22.348, 100.941);
      shadowStrokeShape_2.lineTo(105.652, 100.941);
      shadowStrokeShape_2.curveTo(106.982, 100.941, 108.06, 102.341, 108.06, 104.069);
      shadowStrokeShape_2.lineTo(108.06, 123.884);
      shadowStrokeShape_2.curveTo(108.06, 125.613, 106.981995, 127.013, 105.652, 127.013);
      shadowStrokeShape_2.lineTo(22.348, 127.013);
      shadowStrokeShape_2.curveTo(21.018, 127.013, 19.939, 125.613, 19.939, 123.884);
      shadowStrokeShape_2.lineTo(19.939, 104.069);
      shadowStrokeShape_2.closePath();
      g2.setPaint(strokePaint_2);
      g2.setStroke(shadowStroke_2);
      g2.draw(shadowStrokeShape_2);
      g2.setTransform(defaultTransform_1_1_2);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1_3 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      // The start (162.96, -48) maps to y 77.04 and the end (189.04, -48) maps to y 50.96,
      // matching the middle box's vertical extent.
      LinearGradientPaint shadowPaint_3 = new LinearGradientPaint(new Point2D.Double(162.9647979736328, -47.999000549316406), new Point2D.Double(189.03909301757812, -47.999000549316406), 
            new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f }, 
            new Color[] {
               new Color(0, 104, 56, 255),
                  new Color(0, 110, 58, 255),
                  new Color(0, 130, 64, 255),
                  new Color(0, 143, 67, 255),
                  new Color(0, 148, 68, 255),
                  new Color(0, 145, 68, 255),
                  new Color(0, 135, 65, 255),
                  new Color(0, 119, 61, 255),
                  new Color(0, 104, 56, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 111.999f, 240.0015f));
      // Middle box: narrower than the others, from x 44.43 to 83.57 and y 50.96 to 77.04. Its
      // centre is at y 64.0, halfway between the top box's centre (14.02) and the bottom box's
      // centre (113.98).
      GeneralPath shadowShape_3 = new GeneralPath();
      shadowShape_3.moveTo(44.431, 54.092);
      shadowShape_3.curveTo(44.431, 52.364, 44.91, 50.962997, 45.501, 50.962997);
      shadowShape_3.lineTo(82.5, 50.962997);
      shadowShape_3.curveTo(83.09, 50.962997, 83.568, 52.364, 83.568, 54.092);
      shadowShape_3.lineTo(83.568, 73.908);
      shadowShape_3.curveTo(83.568, 75.635994, 83.089005, 77.036995, 82.5, 77.036995);
      shadowShape_3.lineTo(45.501, 77.036995);
      shadowShape_3.curveTo(44.91, 77.036995, 44.431, 75.635994, 44.431, 73.908);
      shadowShape_3.lineTo(44.431, 54.092);
      shadowShape_3.closePath();
      g2.setPaint(shadowPaint_3);
      g2.fill(shadowShape_3);
      
      Color strokePaint_3 = new Color(0, 148, 68, 255);
      float strokeWidth_3 = 0.2332f;
      BasicStroke shadowStroke_3 = new BasicStroke(strokeWidth_3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
      GeneralPath shadowStrokeShape_3 = new GeneralPath();
      shadowStrokeShape_3.moveTo(44.431, 54.092);
      shadowStrokeShape_3.curveTo(44.431, 52.364, 44.91, 50.962997, 45.501, 50.962997);
      shadowStrokeShape_3.lineTo(82.5, 50.962997);
      shadowStrokeShape_3.curveTo(83.09, 50.962997, 83.568, 52.364, 83.568, 54.092);
      shadowStrokeShape_3.lineTo(83.568, 73.908);
      shadowStrokeShape_3.curveTo(83.568, 75.635994, 83.089005, 77.036995, 82.5, 77.036995);
      shadowStrokeShape_3.lineTo(45.501, 77.036995);
      shadowStrokeShape_3.curveTo(44.91, 77.036995, 44.431, 75.635994, 44.431, 73.908);
      shadowStrokeShape_3.lineTo(44.431, 54.092);
      shadowStrokeShape_3.closePath();
      g2.setPaint(strokePaint_3);
      g2.setStroke(shadowStroke_3);
      g2.draw(shadowStrokeShape_3);
      g2.setTransform(defaultTransform_1_1_3);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1_4 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      // Three stops run orange, then light orange, then orange. The first stop is at 0.0736, and
      // NO_CYCLE fills the span before it with the first colour. The ends map to y 96.76 and y
      // 81.21, so the bar is lightest near its middle row.
      LinearGradientPaint shadowPaint_4 = new LinearGradientPaint(new Point2D.Double(143.24020385742188, -47.99850082397461), new Point2D.Double(158.78709411621094, -47.99850082397461), 
            new float[] { 0.0736f, 0.5153f, 1.0f }, 
            new Color[] {
               new Color(241, 90, 41, 255),
                  new Color(251, 176, 64, 255),
                  new Color(241, 90, 41, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 111.999f, 240.0015f));
      // Lower bar: spans nearly the full width, from x 1.42 to 126.58, at y 81.22 to 96.76. Its
      // centre, 88.99, lies halfway between the middle box and the bottom box. It is filled but
      // not outlined.
      GeneralPath shadowShape_4 = new GeneralPath();
      shadowShape_4.moveTo(1.417, 83.081);
      shadowShape_4.curveTo(1.417, 82.051, 2.949, 81.215004, 4.8389997, 81.215004);
      shadowShape_4.lineTo(123.162994, 81.215004);
      shadowShape_4.curveTo(125.05399, 81.215004, 126.58499, 82.051, 126.58499, 83.081);
      shadowShape_4.lineTo(126.58499, 94.896);
      shadowShape_4.curveTo(126.58499, 95.926, 125.05399, 96.761, 123.162994, 96.761);
      shadowShape_4.lineTo(4.838, 96.761);
      shadowShape_4.curveTo(2.948, 96.761, 1.4159999, 95.926, 1.4159999, 94.896);
      shadowShape_4.lineTo(1.4159999, 83.081);
      shadowShape_4.closePath();
      g2.setPaint(shadowPaint_4);
      g2.fill(shadowShape_4);
      
      // The orange bars have no stroke pass, so each one goes straight back to its group's saved
      // transform.
      g2.setTransform(defaultTransform_1_1_4);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*origAlpha));
      AffineTransform defaultTransform_1_1_5 = g2.getTransform();
      g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
      
      // Same colours as the lower bar. The ends map to y 46.78 and y 31.24, which covers the upper
      // bar.
      LinearGradientPaint shadowPaint_5 = new LinearGradientPaint(new Point2D.Double(193.216796875, -47.99850082397461), new Point2D.Double(208.76370239257812, -47.99850082397461), 
            new float[] { 0.0736f, 0.5153f, 1.0f }, 
            new Color[] {
               new Color(241, 90, 41, 255),
                  new Color(251, 176, 64, 255),
                  new Color(241, 90, 41, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 111.999f, 240.0015f));
      // Upper bar: same shape as the lower bar, 49.98 units higher, with its centre at 39.01,
      // between the top box and the middle box.
      GeneralPath shadowShape_5 = new GeneralPath();
      shadowShape_5.moveTo(1.417, 33.104);
      shadowShape_5.curveTo(1.417, 32.074, 2.949, 31.239, 4.8389997, 31.239);
      shadowShape_5.lineTo(123.162994, 31.239);
      shadowShape_5.curveTo(125.05399, 31.239, 126.58499, 32.074, 126.58499, 33.104);
      shadowShape_5.lineTo(126.58499, 44.919);
      shadowShape_5.curveTo(126.58499, 45.948997, 125.05399, 46.785, 123.162994, 46.785);
      shadowShape_5.lineTo(4.838, 46.785);
      shadowShape_5.curveTo(2.948, 46.785, 1.4159999, 45.949, 1.4159999, 44.919);
      shadowShape_5.lineTo(1.4159999, 33.104);
      shadowShape_5.closePath();
      g2.setPaint(shadowPaint_5);
      g2.fill(shadowShape_5);
      
      // Unwinds the nested snapshots from innermost to outermost. The last call brings back the
      // transform the caller passed in.
      g2.setTransform(defaultTransform_1_1_5);
      g2.setTransform(defaultTransform_1_1);
      g2.setTransform(defaultTransform_1);
      g2.setTransform(defaultTransform);
   }

   /**
    * Offset in design units that paintIcon subtracts, so that design point (2, 1) lands at the
    * requested x, y.
    */
   public static int getOrigX() {
      return 2;
   }

   public static int getOrigY() {
      return 1;
   }

   /**
    * Width used both as the starting icon width and as the divisor for the horizontal scale
    * factor.
    */
   public static int getOrigWidth() {
      return 126;
   }

   /**
    * Height used both as the starting icon height and as the divisor for the vertical scale
    * factor.
    */
   public static int getOrigHeight() {
      return 127;
   }

   /**
    * Reports the size last set, not the size of the drawn picture, which may be smaller along one
    * axis.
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
    * Only stores the new size, which takes effect on the next paintIcon. A null argument throws
    * NullPointerException. A zero width or height makes the next paint scale to zero, so nothing
    * is visible.
    */
   @Override
   public void setDimension(Dimension newDim) {
      width = newDim.width;
      height = newDim.height;
   }

   /**
    * Paints at x, y within a box of width by height, keeping the aspect ratio.
    */
   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      // Draws on a copy so the antialiasing hint, translate, scale and any state paint leaves
      // behind never reach the caller's Graphics. The cast requires a Graphics2D.
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.translate(x, y);
      // The two scale factors are computed separately so that the smaller one can be chosen.
      double coef1 = (double) this.width / (double) getOrigWidth();
      double coef2 = (double) this.height / (double) getOrigHeight();
      // Uses the smaller factor so the picture fits both ways without distortion. At 32 by 16,
      // coef1 is 32/126 ≈ 0.254 and coef2 is 16/127 ≈ 0.126. The scale is therefore 0.126, giving
      // a picture about 15.9 units wide, left-aligned in the 32-wide box.
      double coef = Math.min(coef1, coef2);
      g2d.scale(coef, coef);
      // This shift is applied after scaling, so it is in design units. At scale 0.126 it moves the
      // picture by about 0.25 by 0.13 device pixels.
      g2d.translate(-getOrigX(), -getOrigY());
      paint(g2d);
      // Releases the copy. The Graphics passed in keeps its own state.
      g2d.dispose();
   }
}
