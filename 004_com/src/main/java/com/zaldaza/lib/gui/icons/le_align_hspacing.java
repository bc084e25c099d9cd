/*
 * Draws a resizable vector icon of three tall green rounded bars, stepped downward from left to
 * right and separated by equal gaps, with an orange radial-gradient disc centred in each gap. Each
 * bar is a gradient-filled body with a thin solid green ring painted over its edge. The discs are
 * drawn last, so they sit on top of the bars they overlap. paintIcon scales a private copy of the
 * Graphics to fit the size held in width and height, which setDimension changes, and then calls
 * the static paint routine. That routine draws in fixed design coordinates spanning x 0 to 128 and
 * y 1 to 127.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The instance holds only the requested size, and all drawing is done by the static paint method.
 * Any number of instances can therefore share the same artwork at different sizes.
 */
public class le_align_hspacing implements ResizableIcon {
  /**
   * Both fields start at the design size, so an icon that is never resized reports itself as 128
   * by 126.
   */
  int width = getOrigWidth();
  int height = getOrigHeight();

  /**
   * Expects the Graphics2D to be set up already for design coordinates. paintIcon provides this,
   * and a direct caller must supply its own scale and translation. The caller's transform is
   * restored at the end, but the composite is left as SRC_OVER with the alpha it had on entry.
   */
  public static void paint(Graphics2D g) {
    @SuppressWarnings("unused")
    Shape shape = null;
    @SuppressWarnings("unused")
    float origAlpha = 1.0f;
    @SuppressWarnings("unused")
    Composite origComposite = g.getComposite();
    // Only an AlphaComposite using the SRC_OVER rule passes its alpha on. For example, an entry
    // alpha of 0.5 draws every shape half transparent. Any other composite or rule falls back to
    // full opacity.
    if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite =
        (AlphaComposite)origComposite;
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    // Kept so the final setTransform returns the caller's exact transform, however the nested
    // saves below unwind.
    AffineTransform saveTransform = g.getTransform();
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_0_26 = g.getTransform();
    // Every matrix concatenated in this method is an identity, including this one with its
    // negative-zero offsets, so coordinates never change. Each getTransform before it is a save
    // point that a later setTransform returns to.
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_1_27 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_2_28 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_3_29 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    
    // Runs across the right bar from x 98.18 to 127.88. The colour starts dark green, lightens to
    // its brightest at about 49 percent and darkens back to the same green at the far edge, which
    // gives the bar a rounded look. NO_CYCLE keeps the end colours beyond the two points.
    LinearGradientPaint lingrad_4_30 = new LinearGradientPaint(
      new Point2D.Double(98.17870330810547, 86.18949890136719), new Point2D.Double(127.88379669189453, 86.18949890136719), 
        new float[] {0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, 
        new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)
      );
    // Right bar body, spanning x 98.18 to 127.88 and y 45.50 to 126.88. Each corner is a single
    // cubic curve, which rounds the top and bottom ends.
    GeneralPath path_4_30 = new GeneralPath();
    path_4_30.moveTo(99.523, 126.884);
    path_4_30.curveTo(98.874, 126.884, 98.178, 125.328, 98.178, 123.014);
    path_4_30.lineTo(98.178, 49.365);
    path_4_30.curveTo(98.178, 47.050003, 98.873, 45.495003, 99.523, 45.495003);
    path_4_30.lineTo(126.537, 45.495003);
    path_4_30.curveTo(127.187004, 45.495003, 127.884, 47.050003, 127.884, 49.365);
    path_4_30.lineTo(127.884, 123.013);
    path_4_30.curveTo(127.884, 125.327, 127.188, 126.883, 126.537, 126.883);
    path_4_30.lineTo(99.523, 126.883);
    path_4_30.closePath();
    
    g.setPaint(lingrad_4_30);
    g.fill(path_4_30);

    g.setTransform(defaultTransform_3_29);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_4_31 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_5_32 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    Color solidPaint_5_33 = new Color(0, 148, 68, 255);
    // A ring built from two subpaths. The inner edge runs clockwise on screen and the outer edge
    // runs counter-clockwise. Under GeneralPath's default non-zero winding rule the opposite
    // directions cancel, so only the band between them is filled. On the left side that band runs
    // from x 98.062 to 98.295, about 0.233 wide, and it straddles the body's edge at 98.178.
    GeneralPath path_5_33 = new GeneralPath();
    path_5_33.moveTo(126.537, 45.612);
    path_5_33.curveTo(127.117004, 45.612, 127.766, 47.217, 127.766, 49.364998);
    path_5_33.lineTo(127.766, 123.013);
    path_5_33.curveTo(127.766, 125.161, 127.117, 126.766, 126.537, 126.766);
    path_5_33.lineTo(99.523, 126.766);
    path_5_33.curveTo(98.944, 126.766, 98.295006, 125.162, 98.295006, 123.013);
    path_5_33.lineTo(98.295006, 49.365);
    path_5_33.curveTo(98.295006, 47.217003, 98.94301, 45.612003, 99.523, 45.612003);
    path_5_33.lineTo(126.537, 45.612003);
    path_5_33.moveTo(126.537, 45.379);
    path_5_33.lineTo(99.523, 45.379);
    path_5_33.curveTo(98.716, 45.379, 98.062004, 47.163002, 98.062004, 49.365);
    path_5_33.lineTo(98.062004, 123.013);
    path_5_33.curveTo(98.062004, 125.214, 98.716, 126.999, 99.523, 126.999);
    path_5_33.lineTo(126.537, 126.999);
    path_5_33.curveTo(127.346, 126.999, 128.0, 125.214, 128.0, 123.013);
    path_5_33.lineTo(128.0, 49.365);
    path_5_33.curveTo(128.0, 47.163, 127.346, 45.379, 126.537, 45.379);
    path_5_33.lineTo(126.537, 45.379);
    path_5_33.closePath();
    
    g.setPaint(solidPaint_5_33);
    g.fill(path_5_33);

    // Unwinds the two save points of the ring and of the right bar group, back to the level saved
    // before the first bar group. The next bar then starts from the same transform.
    g.setTransform(defaultTransform_5_32);
    g.setTransform(defaultTransform_4_31);
    g.setTransform(defaultTransform_2_28);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_6_34 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_7_35 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    
    // Uses the same stops as the right bar, shifted to the middle bar's span from x 49.15 to
    // 78.85.
    LinearGradientPaint lingrad_8_36 = new LinearGradientPaint(
      new Point2D.Double(49.14789962768555, 64.0), new Point2D.Double(78.85250091552734, 64.0), 
        new float[] {0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, 
        new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)
      );
    // The middle bar's top is at y 23.31, which is 22.19 below the left bar's top at 1.12 and
    // 22.19 above the right bar's top at 45.50. Each bar's left edge is 49.03 units to the right
    // of the previous one's.
    GeneralPath path_8_36 = new GeneralPath();
    path_8_36.moveTo(50.494, 104.694);
    path_8_36.curveTo(49.843998, 104.694, 49.148, 103.138, 49.148, 100.822);
    path_8_36.lineTo(49.148, 27.176);
    path_8_36.curveTo(49.148, 24.861, 49.843998, 23.305, 50.494, 23.305);
    path_8_36.lineTo(77.506, 23.305);
    path_8_36.curveTo(78.156, 23.305, 78.853, 24.86, 78.853, 27.176);
    path_8_36.lineTo(78.853, 100.82201);
    path_8_36.curveTo(78.853, 103.13801, 78.157, 104.69401, 77.506, 104.69401);
    path_8_36.lineTo(50.494, 104.69401);
    path_8_36.closePath();
    
    g.setPaint(lingrad_8_36);
    g.fill(path_8_36);

    g.setTransform(defaultTransform_7_35);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_8_37 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_9_38 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    Color solidPaint_9_39 = new Color(0, 148, 68, 255);
    // Same two-subpath ring as the right bar, with its outer edge from x 49.031 to 78.969 and y
    // 23.188 to 104.809.
    GeneralPath path_9_39 = new GeneralPath();
    path_9_39.moveTo(77.506, 23.422);
    path_9_39.curveTo(78.086, 23.422, 78.73499, 25.027, 78.73499, 27.176);
    path_9_39.lineTo(78.73499, 100.82201);
    path_9_39.curveTo(78.73499, 102.97101, 78.08599, 104.577, 77.506, 104.577);
    path_9_39.lineTo(50.494, 104.577);
    path_9_39.curveTo(49.913, 104.577, 49.265, 102.972, 49.265, 100.82201);
    path_9_39.lineTo(49.265, 27.176);
    path_9_39.curveTo(49.265, 25.028, 49.913998, 23.422, 50.494, 23.422);
    path_9_39.lineTo(77.506, 23.422);
    path_9_39.moveTo(77.506, 23.188);
    path_9_39.lineTo(50.494, 23.188);
    path_9_39.curveTo(49.684998, 23.188, 49.031, 24.973999, 49.031, 27.175);
    path_9_39.lineTo(49.031, 100.821);
    path_9_39.curveTo(49.031, 103.024, 49.685997, 104.809, 50.494, 104.809);
    path_9_39.lineTo(77.506, 104.809);
    path_9_39.curveTo(78.312996, 104.809, 78.968994, 103.023994, 78.968994, 100.821);
    path_9_39.lineTo(78.968994, 27.176);
    path_9_39.curveTo(78.969, 24.975, 78.312, 23.188, 77.506, 23.188);
    path_9_39.lineTo(77.506, 23.188);
    path_9_39.closePath();
    
    g.setPaint(solidPaint_9_39);
    g.fill(path_9_39);

    g.setTransform(defaultTransform_9_38);
    g.setTransform(defaultTransform_8_37);
    g.setTransform(defaultTransform_6_34);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_10_40 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_11_41 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    
    // Same stops again, across the left bar from x 0.117 to 29.821.
    LinearGradientPaint lingrad_12_42 = new LinearGradientPaint(
      new Point2D.Double(0.11670000106096268, 41.81050109863281), new Point2D.Double(29.82080078125, 41.81050109863281), 
        new float[] {0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, 
        new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)
      );
    // Left bar body, spanning y 1.12 to 82.50, the highest of the three bars.
    GeneralPath path_12_42 = new GeneralPath();
    path_12_42.moveTo(1.462, 82.505);
    path_12_42.curveTo(0.81200004, 82.505, 0.116999984, 80.949, 0.116999984, 78.634995);
    path_12_42.lineTo(0.116999984, 4.987);
    path_12_42.curveTo(0.116999984, 2.672, 0.812, 1.1159999, 1.462, 1.1159999);
    path_12_42.lineTo(28.475, 1.1159999);
    path_12_42.curveTo(29.125, 1.1159999, 29.821001, 2.671, 29.821001, 4.987);
    path_12_42.lineTo(29.821001, 78.634);
    path_12_42.curveTo(29.821001, 80.948006, 29.125002, 82.504005, 28.475, 82.504005);
    path_12_42.lineTo(1.462, 82.504005);
    path_12_42.closePath();
    
    g.setPaint(lingrad_12_42);
    g.fill(path_12_42);

    g.setTransform(defaultTransform_11_41);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_12_43 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_13_44 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    Color solidPaint_13_45 = new Color(0, 148, 68, 255);
    // The outer edge of this ring reaches x 0.0 and y 1.0, the design origin returned by getOrigX
    // and getOrigY. This is the top-left limit of the artwork.
    GeneralPath path_13_45 = new GeneralPath();
    path_13_45.moveTo(28.475, 1.233);
    path_13_45.curveTo(29.056, 1.233, 29.704, 2.838, 29.704, 4.987);
    path_13_45.lineTo(29.704, 78.634);
    path_13_45.curveTo(29.704, 80.782005, 29.055, 82.387, 28.475, 82.387);
    path_13_45.lineTo(1.462, 82.387);
    path_13_45.curveTo(0.882, 82.387, 0.23300004, 80.783005, 0.23300004, 78.634);
    path_13_45.lineTo(0.23300004, 4.987);
    path_13_45.curveTo(0.23300004, 2.839, 0.88100004, 1.233, 1.462, 1.233);
    path_13_45.lineTo(28.475, 1.233);
    path_13_45.moveTo(28.475, 1.0);
    path_13_45.lineTo(1.462, 1.0);
    path_13_45.curveTo(0.654, 1.0, 0.0, 2.784, 0.0, 4.987);
    path_13_45.lineTo(0.0, 78.634);
    path_13_45.curveTo(0.0, 80.835, 0.654, 82.62, 1.462, 82.62);
    path_13_45.lineTo(28.475, 82.62);
    path_13_45.curveTo(29.284, 82.62, 29.938, 80.835, 29.938, 78.634);
    path_13_45.lineTo(29.938, 4.987);
    path_13_45.curveTo(29.938, 2.784, 29.283, 1.0, 28.475, 1.0);
    path_13_45.lineTo(28.475, 1.0);
    path_13_45.closePath();
    
    g.setPaint(solidPaint_13_45);
    g.fill(path_13_45);

    g.setTransform(defaultTransform_13_44);
    g.setTransform(defaultTransform_12_43);
    g.setTransform(defaultTransform_10_40);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_14_46 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_15_47 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    // The bounding box starts at (75.719, 65.969) and is 25.594 wide, giving a centre of (88.516,
    // 78.766) and a radius of 12.797. The centre lies halfway between the middle ring's right edge
    // at 78.969 and the right ring's left edge at 98.062. The disc overlaps both bars and is drawn
    // over them.
    shape = new Ellipse2D.Double(75.71900177001953, 65.96900177001953, 25.5939998626709, 25.5939998626709);
    
    // The gradient's radius equals the disc's radius, so the outer colour lands exactly on the
    // rim. The inner colour is solid out to 0.5153 of the radius, about 6.6 units, and then blends
    // to the outer colour.
    RadialGradientPaint radgrad_16_48 = new RadialGradientPaint(
      new Point2D.Double(88.5156021118164, 78.7656021118164), 12.7969f, 
        new Point2D.Double(88.5156021118164, 78.7656021118164), new float[] {0.5153f, 1.0f}, 
        new Color[] { new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)
      );
    g.setPaint(radgrad_16_48);
    g.fill(shape);

    g.setTransform(defaultTransform_15_47);
    g.setTransform(defaultTransform_14_46);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_16_49 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
    AffineTransform defaultTransform_17_50 = g.getTransform();
    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
    // Second disc, with the same size and gradient, centred at (39.484, 49.234). This is halfway
    // between the left ring's right edge at 29.938 and the middle ring's left edge at 49.031.
    shape = new Ellipse2D.Double(26.687000274658203, 36.4370002746582, 25.5939998626709, 25.5939998626709);
    
    RadialGradientPaint radgrad_18_51 = new RadialGradientPaint(
      new Point2D.Double(39.48440170288086, 49.23440170288086), 12.7969f, 
        new Point2D.Double(39.48440170288086, 49.23440170288086), new float[] {0.5153f, 1.0f}, 
        new Color[] { new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f)
      );
    g.setPaint(radgrad_18_51);
    g.fill(shape);

    g.setTransform(defaultTransform_17_50);
    g.setTransform(defaultTransform_16_49);

    // Pops the two outermost save points, and then the entry transform replaces whatever remains.
    g.setTransform(defaultTransform_1_27);
    g.setTransform(defaultTransform_0_26);
    g.setTransform(saveTransform);
  }

  /**
   * Together with getOrigY, gives the top-left corner of the design bounds. paintIcon shifts by
   * the negative of this corner so that it lands on the requested position.
   */
  public static int getOrigX() {
    return 0;
  }

  public static int getOrigY() {
    return 1;
  }

  /**
   * Matches the right ring's outer edge at x 128.0.
   */
  public static int getOrigWidth() {
    return 128;
  }

  /**
   * Covers y 1 to 127, from the left ring's top at 1.0 down to the right ring's bottom at 126.999.
   */
  public static int getOrigHeight() {
    return 126;
  }

  /**
   * Returns the current size, which is the design height until setDimension changes it.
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
   * Takes the values as given, without checks. A zero width or height makes the scale factor zero,
   * so nothing shows, and a null dimension throws a NullPointerException.
   */
  @Override
  public void setDimension(Dimension dim) {
    width = dim.width;
    height = dim.height;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Works on a copy so that the antialiasing hint, scale and translation never reach the
    // caller's Graphics. The copy is released by dispose at the end.
    Graphics2D g2d = (Graphics2D)g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.translate(x, y);
    // A single factor, the smaller of the two ratios, keeps the aspect ratio. For a 64 by 64
    // request the ratios are 0.5 and 0.508, so the factor is 0.5 and the drawing takes 64 by 63
    // pixels, leaving one spare row at the bottom.
    double coef1 = (double)this.width / getOrigWidth();
    double coef2 = (double)this.height / getOrigHeight();
    double coef = Math.min(coef1, coef2);
    g2d.scale(coef, coef);
    // This shift comes after the scale, so it is in design units. It moves the design point (0, 1)
    // to the requested (x, y) before the shapes are drawn.
    g2d.translate(-getOrigX(), -getOrigY());
    paint(g2d);
    g2d.dispose();
  }
}
