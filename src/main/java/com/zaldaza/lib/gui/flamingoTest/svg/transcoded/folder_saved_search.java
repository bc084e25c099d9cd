/*
 * Draws a folder icon with a magnifying glass on its front panel using Java2D, and exposes it as a
 * Flamingo ResizableIcon. When Swing calls paintIcon, it copies the graphics, turns on
 * antialiasing, moves to the requested corner and applies one uniform scale. It then hands off to
 * the static paint routine, which draws every shape in a fixed 46 by 39 design space. The only
 * per-instance state is the width and height pair, which setDimension sets and paintIcon and the
 * size getters read. Inside paint, each layer saves the current transform, applies its own, draws
 * and restores it, and every opacity is multiplied by the alpha inherited from the caller's
 * composite.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the target box size; all artwork lives in the static paint method, so instances set
 * to different sizes draw the same shapes at different scales.
 */
public class folder_saved_search implements ResizableIcon {
   /**
    * Starts at the design size of 46 by 39, so an icon used before any setDimension call reports
    * and paints at its natural size.
    */
   int width = getOrigWidth();
   int height = getOrigHeight();

   /**
    * Draws all layers back to front in design coordinates, and painting order is the stacking
    * order, so moving a block changes which shapes cover which. The method keeps no state, so it
    * can also draw straight onto a Graphics2D that the caller has already positioned and scaled.
    * It changes the composite, paint and stroke of g and leaves them set; only the transform is
    * put back at the end.
    */
   public static void paint(Graphics2D g) {
      Object unusedShape = null;
      Object unusedPaint = null;
      Object unusedStroke = null;
      float alphaScale = 1.0F;
      // inherit the alpha of an existing SRC_OVER composite
      Composite composite = g.getComposite();
      if(composite instanceof AlphaComposite) {
         AlphaComposite alphaComposite = (AlphaComposite)composite;
         // Rule 3 is AlphaComposite.SRC_OVER. Any other composite leaves alphaScale at 1. For
         // example, an incoming SRC_OVER at 0.5 turns the 0.40206185 layers below into about 0.201
         // and the 1.0 layers into 0.5.
         if(alphaComposite.getRule() == 3) {
            alphaScale = alphaComposite.getAlpha();
         }
      }

      // Outermost saved transform; the last statement of paint restores it, so callers get g back
      // with the transform they passed in.
      AffineTransform transform = g.getTransform();
      // From here on each composite is built fresh as SRC_OVER times alphaScale. This replaces
      // whatever composite the caller had set instead of stacking on it.
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform1 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform2 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform3 = g.getTransform();
      // Maps the large coordinates of the dark band below into design space: x' = 0.0226 x + 43.38
      // and y' = 0.0209 y + 36.37. The rectangle's left edge at -1559.25 lands near x 8.1, its
      // right edge at -219.62 near x 38.4, and its top near y 33.2.
      g.transform(new AffineTransform(0.02262383F, 0.0F, 0.0F, 0.02086758F, 43.38343F, 36.36962F));
      // Each of the band's three pieces uses 0.402 of alphaScale, so even its opaque black middle
      // shows at about 40 percent.
      g.setComposite(AlphaComposite.getInstance(3, 0.40206185F * alphaScale));
      AffineTransform transform4 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Black gradient that is transparent at both ends and opaque at the midpoint. Its transform
      // maps the endpoints at y 366.6 and 609.5 to about -150.7 and 327.6, which are the
      // rectangle's top and bottom, so the band is darkest along its middle row and fades up and
      // down.
      LinearGradientPaint paint = new LinearGradientPaint(new Point2D.Double(302.8571472167969, 366.64788818359375), new Point2D.Double(302.8571472167969, 609.5050659179688), new float[]{0.0F, 0.5F, 1.0F}, new Color[]{new Color(0, 0, 0, 0), new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(2.774389F, 0.0F, 0.0F, 1.969706F, -1892.179F, -872.8854F));
      Rectangle2D.Double rect = new Rectangle2D.Double(-1559.2523193359375, -150.6968536376953, 1339.633544921875, 478.357177734375);
      g.setPaint(paint);
      g.fill(rect);
      g.setTransform(transform4);
      g.setComposite(AlphaComposite.getInstance(3, 0.40206185F * alphaScale));
      AffineTransform transform5 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Radial gradient from opaque black at the centre to transparent at radius 117.14, stretched
      // by 2.774 across and 1.970 down. The centre maps to x = 605.71 * 2.774389 - 1891.633 ≈ -211
      // and y ≈ 85.7, close to the rectangle's right edge at -219.6, so the cap beside it
      // continues the band's fade outward.
      RadialGradientPaint paint1 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286F, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[]{0.0F, 1.0F}, new Color[]{new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(2.774389F, 0.0F, 0.0F, 1.969706F, -1891.633F, -872.8854F));
      GeneralPath path = new GeneralPath();
      // Half-ellipse cap that starts at the rectangle's top-right corner, runs straight down to
      // its bottom-right corner (control points on the line), then bulges out to x 125.78 and
      // back.
      path.moveTo(-219.61876, -150.68037);
      path.curveTo(-219.61876, -150.68037, -219.61876, 327.65042, -219.61876, 327.65042);
      path.curveTo(-76.74459, 328.55087, 125.78146, 220.48074, 125.78138, 88.45424);
      path.curveTo(125.78138, -43.572304, -33.655437, -150.68036, -219.61876, -150.68037);
      path.closePath();
      g.setPaint(paint1);
      g.fill(path);
      g.setTransform(transform5);
      g.setComposite(AlphaComposite.getInstance(3, 0.40206185F * alphaScale));
      AffineTransform transform6 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Mirror of paint1. The -2.774389 x scale flips the gradient, so its centre maps to about
      // -605.71 * 2.774389 + 112.7623 ≈ -1567.7, just left of the rectangle's left edge at
      // -1559.25.
      RadialGradientPaint paint2 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286F, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[]{0.0F, 1.0F}, new Color[]{new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-2.774389F, 0.0F, 0.0F, 1.969706F, 112.7623F, -872.8854F));
      GeneralPath path1 = new GeneralPath();
      // Same cap shape mirrored: it runs down the rectangle's left edge and bulges out to x
      // -1904.65.
      path1.moveTo(-1559.2523, -150.68037);
      path1.curveTo(-1559.2523, -150.68037, -1559.2523, 327.65042, -1559.2523, 327.65042);
      path1.curveTo(-1702.1265, 328.55087, -1904.6525, 220.48074, -1904.6525, 88.45424);
      path1.curveTo(-1904.6525, -43.572304, -1745.2157, -150.68036, -1559.2523, -150.68037);
      path1.closePath();
      g.setPaint(paint2);
      g.fill(path1);
      g.setTransform(transform6);
      // Restoring transform3 removes the band's 0.0226 scale; without it the folder below would be
      // drawn at about a fiftieth of its size.
      g.setTransform(transform3);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform7 = g.getTransform();
      // Scale of about 1.001 and 1.002 with a small negative offset, shared by the back panel's
      // fill and its outline.
      g.transform(new AffineTransform(1.00104F, 0.0F, 0.0F, 1.002076F, -0.05390135F, -0.102084F));
      // Grey radial gradient from dark (32,32,32) at the centre to light (185,185,185) at the rim.
      // Its skewed transform moves the centre from (20.71, 37.52) to about x = 1.056*20.71 +
      // 0.1426*37.52 - 2.276 ≈ 24.9 and y ≈ 37.0, near the panel's bottom middle, so the panel is
      // darkest along its lower edge.
      RadialGradientPaint paint3 = new RadialGradientPaint(new Point2D.Double(20.706016540527344, 37.51798629760742), 30.905205F, new Point2D.Double(20.706016540527344, 37.51798629760742), new float[]{0.0F, 1.0F}, new Color[]{new Color(32, 32, 32, 255), new Color(185, 185, 185, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.056008F, 0.01513357F, 0.142618F, 1.251599F, -2.276279F, -10.28106F));
      GeneralPath path2 = new GeneralPath();
      // Back panel outline: from the bottom-left it runs right along y 39.52, up the right side to
      // y 10.63, and left along the top to x 22.43. It then climbs through a raised tab whose top
      // is at y 5.59, between x about 3.5 and 20.4, and comes down the left edge, with small
      // curves at each corner.
      path2.moveTo(4.5217805, 38.687416);
      path2.curveTo(4.5435767, 39.10372, 4.981685, 39.520027, 5.39799, 39.520027);
      path2.lineTo(36.72501, 39.520027);
      path2.curveTo(37.14131, 39.520027, 37.535824, 39.10372, 37.514027, 38.687416);
      path2.lineTo(36.577583, 11.460682);
      path2.curveTo(36.555786, 11.044379, 36.117687, 10.628066, 35.70138, 10.628066);
      path2.lineTo(22.43051, 10.628066);
      path2.curveTo(21.945454, 10.628066, 21.196037, 10.312477, 21.028866, 9.521434);
      path2.lineTo(20.417475, 6.6283627);
      path2.curveTo(20.262007, 5.8926897, 19.535261, 5.5904765, 19.118958, 5.5904765);
      path2.lineTo(4.3400974, 5.5904765);
      path2.curveTo(3.9237847, 5.5904765, 3.5292766, 6.0067806, 3.5510726, 6.4230847);
      path2.lineTo(4.5217805, 38.687416);
      path2.closePath();
      g.setPaint(paint3);
      g.fill(path2);
      // The outline colour fades from grey 66 near the lower middle to lighter grey 119 toward the
      // tab.
      LinearGradientPaint paint4 = new LinearGradientPaint(new Point2D.Double(18.112709045410156, 31.36775016784668), new Point2D.Double(15.514888763427734, 6.18025016784668), new float[]{0.0F, 1.0F}, new Color[]{new Color(66, 66, 66, 255), new Color(119, 119, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // The arguments are width, cap and join: 1 and 1 are CAP_ROUND and JOIN_ROUND, 4 is the
      // miter limit, and there is no dash array.
      BasicStroke stroke = new BasicStroke(0.99844444F, 1, 1, 4.0F, null, 0.0F);
      // Repeats path2 point for point. A change to the panel shape must be made in both paths, or
      // the outline and the fill edge drift apart.
      GeneralPath path3 = new GeneralPath();
      path3.moveTo(4.5217805, 38.687416);
      path3.curveTo(4.5435767, 39.10372, 4.981685, 39.520027, 5.39799, 39.520027);
      path3.lineTo(36.72501, 39.520027);
      path3.curveTo(37.14131, 39.520027, 37.535824, 39.10372, 37.514027, 38.687416);
      path3.lineTo(36.577583, 11.460682);
      path3.curveTo(36.555786, 11.044379, 36.117687, 10.628066, 35.70138, 10.628066);
      path3.lineTo(22.43051, 10.628066);
      path3.curveTo(21.945454, 10.628066, 21.196037, 10.312477, 21.028866, 9.521434);
      path3.lineTo(20.417475, 6.6283627);
      path3.curveTo(20.262007, 5.8926897, 19.535261, 5.5904765, 19.118958, 5.5904765);
      path3.lineTo(4.3400974, 5.5904765);
      path3.curveTo(3.9237847, 5.5904765, 3.5292766, 6.0067806, 3.5510726, 6.4230847);
      path3.lineTo(4.5217805, 38.687416);
      path3.closePath();
      g.setPaint(paint4);
      g.setStroke(stroke);
      g.draw(path3);
      // Drops the back panel's slight scale before the ruled rows are drawn.
      g.setTransform(transform7);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform8 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Every ruled row uses 0.1136 times alphaScale, so each shows at roughly a ninth of full
      // strength.
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform9 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // Each ruled row is a two-point horizontal path set with a light-blue fill paint, then
      // stroked in black with a round-capped pen about one unit wide.
      Color color = new Color(114, 159, 207, 255);
      GeneralPath path4 = new GeneralPath();
      // Rows sit two units apart at y values ending in .5625, from 8.5625 to 36.5625, and are
      // drawn out of order. With one-unit strokes and two-unit spacing, neighbouring rows never
      // touch each other.
      path4.moveTo(5.0421734, 18.5625);
      path4.lineTo(35.489105, 18.5625);
      g.setPaint(color);
      g.fill(path4);
      Color color1 = new Color(0, 0, 0, 255);
      BasicStroke stroke1 = new BasicStroke(1.0000004F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path5 = new GeneralPath();
      path5.moveTo(5.0421734, 18.5625);
      path5.lineTo(35.489105, 18.5625);
      g.setPaint(color1);
      g.setStroke(stroke1);
      g.draw(path5);
      // Each row restores its saved transform and rebuilds the same composite before the next row,
      // so no row inherits another's state.
      g.setTransform(transform9);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform10 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color2 = new Color(114, 159, 207, 255);
      GeneralPath path6 = new GeneralPath();
      path6.moveTo(4.9806967, 12.5625);
      path6.lineTo(35.488056, 12.5625);
      g.setPaint(color2);
      g.fill(path6);
      Color color3 = new Color(0, 0, 0, 255);
      BasicStroke stroke2 = new BasicStroke(1.0F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path7 = new GeneralPath();
      path7.moveTo(4.9806967, 12.5625);
      path7.lineTo(35.488056, 12.5625);
      g.setPaint(color3);
      g.setStroke(stroke2);
      g.draw(path7);
      g.setTransform(transform10);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform11 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color4 = new Color(114, 159, 207, 255);
      GeneralPath path8 = new GeneralPath();
      path8.moveTo(5.2265925, 22.5625);
      path8.lineTo(35.492172, 22.5625);
      g.setPaint(color4);
      g.fill(path8);
      Color color5 = new Color(0, 0, 0, 255);
      BasicStroke stroke3 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path9 = new GeneralPath();
      path9.moveTo(5.2265925, 22.5625);
      path9.lineTo(35.492172, 22.5625);
      g.setPaint(color5);
      g.setStroke(stroke3);
      g.draw(path9);
      g.setTransform(transform11);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform12 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color6 = new Color(114, 159, 207, 255);
      GeneralPath path10 = new GeneralPath();
      // Left ends move from about 4.87 at the top row to 5.51 at the bottom. This tracks the back
      // panel's left edge, which leans from x 3.55 at the top to 4.52 at the bottom; right ends
      // stay just inside the right edge at about 36.6.
      path10.moveTo(5.3861575, 32.5625);
      path10.lineTo(35.49488, 32.5625);
      g.setPaint(color6);
      g.fill(path10);
      Color color7 = new Color(0, 0, 0, 255);
      BasicStroke stroke4 = new BasicStroke(1.0000004F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path11 = new GeneralPath();
      path11.moveTo(5.3861575, 32.5625);
      path11.lineTo(35.49488, 32.5625);
      g.setPaint(color7);
      g.setStroke(stroke4);
      g.draw(path11);
      g.setTransform(transform12);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform13 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color8 = new Color(114, 159, 207, 255);
      GeneralPath path12 = new GeneralPath();
      path12.moveTo(5.50914, 34.5625);
      path12.lineTo(35.496895, 34.5625);
      g.setPaint(color8);
      g.fill(path12);
      Color color9 = new Color(0, 0, 0, 255);
      BasicStroke stroke5 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path13 = new GeneralPath();
      path13.moveTo(5.50914, 34.5625);
      path13.lineTo(35.496895, 34.5625);
      g.setPaint(color9);
      g.setStroke(stroke5);
      g.draw(path13);
      g.setTransform(transform13);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform14 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color10 = new Color(114, 159, 207, 255);
      GeneralPath path14 = new GeneralPath();
      path14.moveTo(5.0421734, 16.5625);
      path14.lineTo(35.489105, 16.5625);
      g.setPaint(color10);
      g.fill(path14);
      Color color11 = new Color(0, 0, 0, 255);
      BasicStroke stroke6 = new BasicStroke(1.0000004F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path15 = new GeneralPath();
      path15.moveTo(5.0421734, 16.5625);
      path15.lineTo(35.489105, 16.5625);
      g.setPaint(color11);
      g.setStroke(stroke6);
      g.draw(path15);
      g.setTransform(transform14);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform15 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color12 = new Color(114, 159, 207, 255);
      GeneralPath path16 = new GeneralPath();
      path16.moveTo(5.1958537, 20.5625);
      path16.lineTo(35.49165, 20.5625);
      g.setPaint(color12);
      g.fill(path16);
      Color color13 = new Color(0, 0, 0, 255);
      BasicStroke stroke7 = new BasicStroke(1.0000001F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path17 = new GeneralPath();
      path17.moveTo(5.1958537, 20.5625);
      path17.lineTo(35.49165, 20.5625);
      g.setPaint(color13);
      g.setStroke(stroke7);
      g.draw(path17);
      g.setTransform(transform15);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform16 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color14 = new Color(114, 159, 207, 255);
      GeneralPath path18 = new GeneralPath();
      path18.moveTo(5.0114346, 14.5625);
      path18.lineTo(35.48858, 14.5625);
      g.setPaint(color14);
      g.fill(path18);
      Color color15 = new Color(0, 0, 0, 255);
      BasicStroke stroke8 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path19 = new GeneralPath();
      path19.moveTo(5.0114346, 14.5625);
      path19.lineTo(35.48858, 14.5625);
      g.setPaint(color15);
      g.setStroke(stroke8);
      g.draw(path19);
      g.setTransform(transform16);
      // The 1.0 composite and this transform apply only to the white sliver below: a uniform 1.04
      // scale, a horizontal shear of 0.0545 per unit of y, and a shift of (-8.54, 2.45).
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform17 = g.getTransform();
      g.transform(new AffineTransform(1.040764F, 0.0F, 0.05449252F, 1.040764F, -8.539401F, 2.452526F));
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform18 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // White at alpha 130 of 255, about half strength before alphaScale.
      Color color16 = new Color(255, 255, 255, 130);
      GeneralPath path20 = new GeneralPath();
      // The sliver's right tip at (42.42, 8.52) maps to x = 1.040764*42.42 + 0.05449*8.52 - 8.539
      // ≈ 36.1 and y ≈ 11.3, and its left tip at x 29.15 maps to about 22.3. It therefore lies
      // just under the back panel's top edge, which spans x 22.43 to 35.7 at y 10.63.
      path20.moveTo(42.417183, 8.515178);
      path20.curveTo(42.422268, 8.418064, 42.28902, 8.268189, 42.182068, 8.268171);
      path20.lineTo(29.150665, 8.266053);
      path20.curveTo(29.150665, 8.266053, 30.06238, 8.854008, 31.352476, 8.862296);
      path20.lineTo(42.405975, 8.933317);
      path20.curveTo(42.41706, 8.721589, 42.408695, 8.677284, 42.417183, 8.515178);
      path20.closePath();
      g.setPaint(color16);
      g.fill(path20);
      g.setTransform(transform18);
      // Restores transform17, so the shear does not carry over; the remaining rows are drawn in
      // the same coordinates as the earlier ones.
      g.setTransform(transform17);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform19 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color17 = new Color(114, 159, 207, 255);
      GeneralPath path21 = new GeneralPath();
      path21.moveTo(5.2265925, 24.5625);
      path21.lineTo(35.492172, 24.5625);
      g.setPaint(color17);
      g.fill(path21);
      Color color18 = new Color(0, 0, 0, 255);
      BasicStroke stroke9 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path22 = new GeneralPath();
      path22.moveTo(5.2265925, 24.5625);
      path22.lineTo(35.492172, 24.5625);
      g.setPaint(color18);
      g.setStroke(stroke9);
      g.draw(path22);
      g.setTransform(transform19);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform20 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color19 = new Color(114, 159, 207, 255);
      GeneralPath path23 = new GeneralPath();
      path23.moveTo(5.3246665, 30.5625);
      path23.lineTo(35.493877, 30.5625);
      g.setPaint(color19);
      g.fill(path23);
      Color color20 = new Color(0, 0, 0, 255);
      BasicStroke stroke10 = new BasicStroke(1.0000004F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path24 = new GeneralPath();
      path24.moveTo(5.3246665, 30.5625);
      path24.lineTo(35.493877, 30.5625);
      g.setPaint(color20);
      g.setStroke(stroke10);
      g.draw(path24);
      g.setTransform(transform20);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform21 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color21 = new Color(114, 159, 207, 255);
      GeneralPath path25 = new GeneralPath();
      path25.moveTo(5.3246665, 28.5625);
      path25.lineTo(35.493877, 28.5625);
      g.setPaint(color21);
      g.fill(path25);
      Color color22 = new Color(0, 0, 0, 255);
      BasicStroke stroke11 = new BasicStroke(1.0000004F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path26 = new GeneralPath();
      path26.moveTo(5.3246665, 28.5625);
      path26.lineTo(35.493877, 28.5625);
      g.setPaint(color22);
      g.setStroke(stroke11);
      g.draw(path26);
      g.setTransform(transform21);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform22 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color23 = new Color(114, 159, 207, 255);
      GeneralPath path27 = new GeneralPath();
      path27.moveTo(5.50914, 36.5625);
      path27.lineTo(35.496895, 36.5625);
      g.setPaint(color23);
      g.fill(path27);
      Color color24 = new Color(0, 0, 0, 255);
      BasicStroke stroke12 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path28 = new GeneralPath();
      path28.moveTo(5.50914, 36.5625);
      path28.lineTo(35.496895, 36.5625);
      g.setPaint(color24);
      g.setStroke(stroke12);
      g.draw(path28);
      g.setTransform(transform22);
      // The left-edge gloss is drawn among the ruled rows at 0.451 alpha. The rows drawn after it,
      // at 26.5625, 8.5625 and 10.5625, lie on top of it where their left ends overlap it.
      g.setComposite(AlphaComposite.getInstance(3, 0.4514286F * alphaScale));
      AffineTransform transform23 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      // White at alpha 223 fading to transparent. Its transform stretches it 1.517 across and
      // 0.709 down, mapping the start to about (8.57, 8.45) and the end to about (14.14, 46.07),
      // so the gloss is brightest near the top of the left edge.
      LinearGradientPaint paint5 = new LinearGradientPaint(new Point2D.Double(6.229796409606934, 13.773065567016602), new Point2D.Double(9.898089408874512, 66.83405303955078), new float[]{0.0F, 1.0F}, new Color[]{new Color(255, 255, 255, 223), new Color(255, 255, 254, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.516844F, 0.0F, 0.0F, 0.708978F, -0.879573F, -1.318166F));
      GeneralPath path29 = new GeneralPath();
      // Strip roughly one unit wide that hugs the inside of the back panel's left edge from near y
      // 39.3 up to y 6.04. It then runs along the tab's top to x about 20.7 and back.
      path29.moveTo(6.068343, 38.86402);
      path29.curveTo(6.084686, 39.17625, 5.8874316, 39.384403, 5.5697584, 39.280327);
      path29.lineTo(5.5697584, 39.280327);
      path29.curveTo(5.2520766, 39.17625, 5.033027, 38.968098, 5.0166755, 38.65587);
      path29.lineTo(4.068956, 6.591384);
      path29.curveTo(4.0526133, 6.2791557, 4.234142, 6.0906134, 4.54637, 6.0906134);
      path29.lineTo(18.96842, 6.0429196);
      path29.curveTo(19.280647, 6.0429196, 19.900364, 6.3433924, 20.101357, 7.3651013);
      path29.lineTo(20.674845, 10.180636);
      path29.curveTo(20.247791, 9.715379, 20.255651, 9.701017, 20.037287, 9.02393);
      path29.lineTo(19.631191, 7.764748);
      path29.curveTo(19.412142, 7.037101, 18.932991, 6.932848, 18.620764, 6.932848);
      path29.lineTo(5.732989, 6.932848);
      path29.curveTo(5.420761, 6.932848, 5.2235074, 7.141, 5.239858, 7.4532366);
      path29.lineTo(6.1778636, 38.968098);
      path29.lineTo(6.068343, 38.86402);
      path29.closePath();
      g.setPaint(paint5);
      g.fill(path29);
      g.setTransform(transform23);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform24 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color25 = new Color(114, 159, 207, 255);
      GeneralPath path30 = new GeneralPath();
      path30.moveTo(5.288064, 26.5625);
      path30.lineTo(35.493183, 26.5625);
      g.setPaint(color25);
      g.fill(path30);
      Color color26 = new Color(0, 0, 0, 255);
      BasicStroke stroke13 = new BasicStroke(1.0F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path31 = new GeneralPath();
      path31.moveTo(5.288064, 26.5625);
      path31.lineTo(35.493183, 26.5625);
      g.setPaint(color26);
      g.setStroke(stroke13);
      g.draw(path31);
      g.setTransform(transform24);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform25 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color27 = new Color(114, 159, 207, 255);
      GeneralPath path32 = new GeneralPath();
      // The two rows at y 8.5625 and 10.5625 end near x 19.7 and 20.2, which keeps them inside the
      // tab, whose right edge is past x 20.8 at those heights.
      path32.moveTo(4.8737535, 8.5625);
      path32.lineTo(19.657488, 8.5625);
      g.setPaint(color27);
      g.fill(path32);
      Color color28 = new Color(0, 0, 0, 255);
      BasicStroke stroke14 = new BasicStroke(0.9999998F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path33 = new GeneralPath();
      path33.moveTo(4.8737535, 8.5625);
      path33.lineTo(19.657488, 8.5625);
      g.setPaint(color28);
      g.setStroke(stroke14);
      g.draw(path33);
      g.setTransform(transform25);
      g.setComposite(AlphaComposite.getInstance(3, 0.11363633F * alphaScale));
      AffineTransform transform26 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      Color color29 = new Color(114, 159, 207, 255);
      GeneralPath path34 = new GeneralPath();
      path34.moveTo(4.9220967, 10.5625);
      path34.lineTo(20.202911, 10.5625);
      g.setPaint(color29);
      g.fill(path34);
      Color color30 = new Color(0, 0, 0, 255);
      BasicStroke stroke15 = new BasicStroke(1.0000002F, 1, 1, 4.0F, null, 0.0F);
      GeneralPath path35 = new GeneralPath();
      path35.moveTo(4.9220967, 10.5625);
      path35.lineTo(20.202911, 10.5625);
      g.setPaint(color30);
      g.setStroke(stroke15);
      g.draw(path35);
      g.setTransform(transform26);
      // Ends the back-panel group. The front panel is filled with opaque colours, so it hides
      // whatever part of the back layers lies inside its outline.
      g.setTransform(transform8);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform27 = g.getTransform();
      // Scales by 0.993 across and 0.998 down and shifts right by 0.30. The same transform is
      // repeated for the inner highlight and the glaze, so all three front layers line up.
      g.transform(new AffineTransform(0.993091F, 0.0F, 0.0F, 0.997896F, 0.297716F, 0.06983586F));
      // Orange gradient running from y 40 at the bottom up to y 17.5. It is pale (254,207,140) at
      // the bottom, deepest (252,186,88) at 18.4 percent of the way up, and a middle tone
      // (253,197,114) at the top.
      LinearGradientPaint paint6 = new LinearGradientPaint(new Point2D.Double(28.238475799560547, 40.0133056640625), new Point2D.Double(28.752830505371094, 17.488000869750977), new float[]{0.0F, 0.18421052F, 1.0F}, new Color[]{new Color(254, 207, 140, 255), new Color(252, 186, 88, 255), new Color(253, 197, 114, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      GeneralPath path36 = new GeneralPath();
      // Front panel outline: a flat bottom at y 39.51 from x 5.24 to 39.78, and a right side that
      // curves up to x 43.49 at the top. The top edge is at y 15.46, and the left side runs from x
      // 8.64 at the top down to about 6.79 near the bottom.
      path36.moveTo(39.78353, 39.51062);
      path36.curveTo(40.927425, 39.466557, 41.74661, 38.41432, 41.830566, 37.189613);
      path36.curveTo(42.622353, 25.640928, 43.489925, 15.957666, 43.489925, 15.957666);
      path36.curveTo(43.56208, 15.710182, 43.322018, 15.462699, 43.00979, 15.462699);
      path36.lineTo(8.638631, 15.462699);
      path36.curveTo(8.638631, 15.462699, 6.7883115, 37.32959, 6.7883115, 37.32959);
      path36.curveTo(6.673756, 38.311657, 6.322304, 39.134308, 5.2384753, 39.513306);
      path36.lineTo(39.78353, 39.51062);
      path36.closePath();
      g.setPaint(paint6);
      g.fill(path36);
      Color color31 = new Color(206, 92, 0, 255);
      // Cap 0 is CAP_BUTT and join 1 is JOIN_ROUND. Caps have no effect on this closed outline,
      // while the round joins soften its corners.
      BasicStroke stroke16 = new BasicStroke(1.0045297F, 0, 1, 4.0F, null, 0.0F);
      GeneralPath path37 = new GeneralPath();
      // Same points as path36; keep the two in step when reshaping the panel.
      path37.moveTo(39.78353, 39.51062);
      path37.curveTo(40.927425, 39.466557, 41.74661, 38.41432, 41.830566, 37.189613);
      path37.curveTo(42.622353, 25.640928, 43.489925, 15.957666, 43.489925, 15.957666);
      path37.curveTo(43.56208, 15.710182, 43.322018, 15.462699, 43.00979, 15.462699);
      path37.lineTo(8.638631, 15.462699);
      path37.curveTo(8.638631, 15.462699, 6.7883115, 37.32959, 6.7883115, 37.32959);
      path37.curveTo(6.673756, 38.311657, 6.322304, 39.134308, 5.2384753, 39.513306);
      path37.lineTo(39.78353, 39.51062);
      path37.closePath();
      g.setPaint(color31);
      g.setStroke(stroke16);
      g.draw(path37);
      g.setTransform(transform27);
      g.setComposite(AlphaComposite.getInstance(3, 0.46590912F * alphaScale));
      AffineTransform transform28 = g.getTransform();
      g.transform(new AffineTransform(0.993091F, 0.0F, 0.0F, 0.997896F, 0.297716F, 0.06983586F));
      // Its transform maps the gradient's y range of 32.57 to 46.69 onto about 25.3 to 36.8 in
      // panel coordinates. With NO_CYCLE, the inner line is solid white above y 25.3 and fades out
      // toward the bottom.
      LinearGradientPaint paint7 = new LinearGradientPaint(new Point2D.Double(13.035696029663086, 32.56718444824219), new Point2D.Double(12.853771209716797, 46.68931198120117), new float[]{0.0F, 1.0F}, new Color[]{new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.317489F, 0.0F, 0.0F, 0.816256F, -0.879573F, -1.318166F));
      // Cap 1 is CAP_ROUND and join 0 is JOIN_MITER with limit 4, so corners stay pointed unless
      // the angle is sharp enough to pass the limit.
      BasicStroke stroke17 = new BasicStroke(1.0045295F, 1, 0, 4.0F, null, 0.0F);
      GeneralPath path38 = new GeneralPath();
      // Inner line about one unit inside the front panel's edge. It runs from (9.62, 16.46) along
      // the top to (42.41, 16.53), down the right side, along the bottom near y 37.95, and back up
      // the left.
      path38.moveTo(9.620244, 16.46392);
      path38.lineTo(42.411343, 16.528734);
      path38.lineTo(40.837296, 36.530712);
      path38.curveTo(40.752975, 37.602226, 40.38662, 37.958927, 38.96464, 37.958927);
      path38.curveTo(37.09314, 37.958927, 10.286673, 37.92652, 7.569899, 37.92652);
      path38.curveTo(7.8034973, 37.605713, 7.9036546, 36.9379, 7.9049954, 36.92191);
      path38.lineTo(9.620244, 16.46392);
      path38.closePath();
      g.setPaint(paint7);
      g.setStroke(stroke17);
      g.draw(path38);
      g.setTransform(transform28);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform29 = g.getTransform();
      g.transform(new AffineTransform(0.993091F, 0.0F, 0.0F, 0.997896F, 0.297716F, 0.06983586F));
      // White at alpha 23 of 255, under a tenth of full strength.
      Color color32 = new Color(255, 255, 255, 23);
      GeneralPath path39 = new GeneralPath();
      // Glaze over the top of the front panel: it spans the top edge from x 9.62 to 42.68 at y
      // 16.22. Its lower edge runs from y 31.87 at the left, up through 27.72 in the middle, to
      // the top-right corner.
      path39.moveTo(9.620248, 16.223183);
      path39.lineTo(8.453602, 31.866453);
      path39.curveTo(8.453602, 31.866453, 16.749756, 27.718374, 27.11995, 27.718374);
      path39.curveTo(37.490143, 27.718374, 42.67524, 16.223183, 42.67524, 16.223183);
      path39.lineTo(9.620248, 16.223183);
      path39.closePath();
      g.setPaint(color32);
      g.fill(path39);
      g.setTransform(transform29);
      g.setComposite(AlphaComposite.getInstance(3, 0.41477272F * alphaScale));
      AffineTransform transform30 = g.getTransform();
      g.transform(new AffineTransform(1.040764F, 0.0F, 0.05449252F, 1.365642F, -8.358528F, 0.921788F));
      g.setTransform(transform30);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform31 = g.getTransform();
      // Scales the magnifier about 1.002 across and 0.964 down and shifts it down 1.26, which
      // places the lens centre near (23.4, 27.1) on the front panel.
      g.transform(new AffineTransform(1.001682F, 0.0F, 0.0F, 0.964031F, -0.0659201F, 1.258936F));
      // White to transparent with a slight shear. The start maps to about y = 0.8279*33.65 - 0.118
      // ≈ 27.7 and the end to about 41.9, so the symbol is solid white down to its lens centre and
      // about half faded at the handle tip near y 34.8.
      LinearGradientPaint paint8 = new LinearGradientPaint(new Point2D.Double(20.13309669494629, 33.64693832397461), new Point2D.Double(20.796142578125, 50.77069091796875), new float[]{0.0F, 1.0F}, new Color[]{new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.207872F, 0.0F, -0.04031129F, 0.827902F, -29.59565F, -0.117547F));
      GeneralPath path40 = new GeneralPath();
      // Outer outline of the lens: a circle of radius about 6.35 around (23.4, 26.8). At its lower
      // right, it runs out along a handle ending near (34.7, 34.2) before closing at the top.
      path40.moveTo(23.216295, 20.483131);
      path40.curveTo(19.939735, 20.73441, 17.206654, 23.494648, 17.044767, 26.819387);
      path40.curveTo(16.874922, 30.30764, 19.609264, 33.18194, 23.097519, 33.18194);
      path40.curveTo(24.80758, 33.18194, 26.401075, 32.506996, 27.601545, 31.394114);
      path40.curveTo(27.663282, 31.574078, 27.771542, 31.746853, 27.89272, 31.893652);
      path40.curveTo(28.003195, 32.022076, 28.14461, 32.14614, 28.296741, 32.235443);
      path40.lineTo(32.38049, 34.759426);
      path40.curveTo(33.15578, 35.2386, 34.20425, 34.979637, 34.72231, 34.181015);
      path40.curveTo(35.240368, 33.382393, 35.03184, 32.346535, 34.25655, 31.867361);
      path40.lineTo(30.1728, 29.343374);
      path40.curveTo(29.896967, 29.16637, 29.571732, 29.069204, 29.239107, 29.08046);
      path40.curveTo(29.541227, 28.380236, 29.705093, 27.609695, 29.743574, 26.819387);
      path40.curveTo(29.91342, 23.331137, 27.204088, 20.483131, 23.715836, 20.483131);
      path40.curveTo(23.552322, 20.483131, 23.377438, 20.470774, 23.216295, 20.483131);
      path40.closePath();
      // Inner circle of radius about 3.8, traced in the opposite turning direction from the outer
      // outline. GeneralPath defaults to the non-zero winding rule, so the opposing windings
      // cancel inside it and the fill leaves a hole, turning the disc into a ring.
      path40.moveTo(23.43519, 23.007116);
      path40.curveTo(23.484535, 23.005278, 23.543192, 23.007116, 23.59294, 23.007116);
      path40.curveTo(25.715557, 23.007118, 27.32294, 24.69677, 27.219587, 26.819387);
      path40.curveTo(27.116236, 28.942007, 25.34431, 30.631659, 23.221695, 30.631659);
      path40.curveTo(21.099075, 30.631659, 19.491693, 28.942007, 19.595045, 26.819387);
      path40.curveTo(19.695974, 24.74652, 21.379108, 23.083765, 23.43519, 23.007116);
      path40.closePath();
      g.setPaint(paint8);
      g.fill(path40);
      g.setTransform(transform31);
      // Restoring transform2 and then transform1 unwinds the nested groups in reverse order of
      // saving; by this point every transform applied between them has been undone.
      g.setTransform(transform2);
      g.setComposite(AlphaComposite.getInstance(3, 1.0F * alphaScale));
      AffineTransform transform32 = g.getTransform();
      g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
      g.setTransform(transform32);
      g.setTransform(transform1);
      g.setTransform(transform);
   }

   /**
    * Design-space width for the coordinates in paint; paintIcon divides the current width by it to
    * get the scale.
    */
   public static int getOrigWidth() {
      return 46;
   }

   /**
    * Design-space height; together with the width it gives the 46:39 aspect that paintIcon
    * preserves.
    */
   public static int getOrigHeight() {
      return 39;
   }

   @Override
   public int getIconHeight() {
      // Returns the size last given to setDimension, not the area the drawing covers. At 92 by 39
      // the scale is min(2, 1) = 1, so the drawing fills 46 by 39 while the getters report 92 and
      // 39.
      return this.height;
   }

   @Override
   public int getIconWidth() {
      return this.width;
   }

   @Override
   public void setDimension(Dimension dimension) {
      // Stores the box without checks. A zero in either field makes paintIcon's scale 0, so
      // nothing visible is drawn. A null dimension throws NullPointerException on the field read.
      this.width = dimension.width;
      this.height = dimension.height;
   }

   @Override
   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      // Works on a copy, so the antialiasing hint, translation and scale do not reach the caller's
      // Graphics; the copy is disposed at the end. A Graphics that is not a Graphics2D throws
      // ClassCastException here.
      Graphics2D g = (Graphics2D)graphics.create();
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Translates before scaling, so x and y stay in device pixels; in the reverse order, the
      // offset would be multiplied by the scale.
      g.translate(x, y);
      // Uniform scale taken from the tighter side, so the 46:39 drawing fits without distortion.
      // For a 32 by 32 box, min(32/46 ≈ 0.696, 32/39 ≈ 0.821) = 0.696. The drawing then covers
      // about 32 by 27.1 at the top-left, leaving about 4.9 empty rows below.
      double scale = Math.min((double)this.width / getOrigWidth(), (double)this.height / getOrigHeight());
      g.scale(scale, scale);
      // The copy carries the caller's composite, so an SRC_OVER alpha already set on graphics
      // becomes alphaScale in paint and fades the whole icon.
      paint(g);
      g.dispose();
   }
}
