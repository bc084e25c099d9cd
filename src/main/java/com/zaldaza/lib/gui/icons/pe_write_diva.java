/*
 * Paints one fixed vector picture in a 126-by-126 design space and offers it as a Flamingo
 * ResizableIcon. The static paint method draws filled and stroked paths in back-to-front order
 * onto whatever Graphics2D it receives, using design coordinates directly. paintIcon works on a
 * copy of the caller's Graphics: it turns on antialiasing, shifts and uniformly scales the copy so
 * that design point (2, 2) lands on the icon's top-left pixel, then calls paint. The width and
 * height fields hold the requested pixel size; they start at the design size, change through
 * setDimension, and are read again on every paintIcon call, so a new size shows on the next
 * repaint.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance carries only its own requested size; the drawing code is static and shared, so
 * instances of different sizes all paint the same picture, each scaled differently.
 */
public class pe_write_diva implements ResizableIcon {
    /**
     * Requested icon width in pixels; getIconWidth returns it unchanged, and paintIcon divides it
     * by getOrigWidth to get the horizontal scale factor.
     */
    int width;
    int height;

    /**
     * Starting at the design size gives a scale of exactly 1.0 until setDimension is called.
     */
    public pe_write_diva() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Works purely in design coordinates and applies no scaling of its own, so the caller must set
     * up any transform beforehand. The caller's transform is saved first and put back last, so it
     * is in force again on return. The composite is not put back: it is left as SrcOver with alpha
     * f. paintIcon hides this by drawing on a disposable copy, but a caller that passes its own
     * Graphics2D here will see the changed composite afterwards.
     */
    public static void paint(Graphics2D g) {
        RadialGradientPaint radialgradientpaint;
        LinearGradientPaint lineargradientpaint;
        Color color;
        BasicStroke basicstroke;
        GeneralPath generalpath;
        // Opacity applied to every layer below; stays 1 unless the incoming composite is SrcOver.
        float f = 1.0F;
        Composite composite = g.getComposite();
        if (composite instanceof AlphaComposite) {
            AlphaComposite alphacomposite = (AlphaComposite) composite;
            // Rule 3 is AlphaComposite.SRC_OVER. Only then is the caller's alpha carried forward.
            // For example, a caller that set SrcOver at 0.4 gets every shape drawn at 0.4. With
            // any other rule, or a composite that is not an AlphaComposite, f stays 1 and the
            // caller's composite is replaced by opaque SrcOver.
            if (alphacomposite.getRule() == 3)
                f = alphacomposite.getAlpha();
        }
        // Outermost saved transform; it is restored at the very end, after all nested groups have
        // been unwound.
        AffineTransform affinetransform = g.getTransform();
        // The composite is set again before each group, so every group starts from SrcOver at
        // alpha f no matter what an earlier group did.
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform1 = g.getTransform();
        // Every group follows the same pattern: save the current transform, concatenate the
        // group's own matrix, draw, then restore the saved transform. The matrices here are
        // identity with zero translation, so design coordinates pass through unchanged. A
        // non-identity matrix placed in one of these calls would move only that group's shapes,
        // because the restore undoes it before the next sibling group starts.
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, -0.0F, -0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The outline is filled white first and then stroked in dark grey from the same
        // coordinates. Filling first lets the inner half of the stroke sit on top of the fill
        // instead of being covered by it.
        color = new Color(255, 255, 255, 255);
        generalpath = new GeneralPath();
        // Traced from (44.417, 2.047) left along y = 2.047 to x = 2.22, down to y = 92.576, right
        // to x = 70.5, up to y = 26.98, then a cubic curve back to the start. The top-right corner
        // is therefore cut by a curve rather than meeting at a right angle. Points such as
        // (40.426, 2.047) and (2.603, 2.047) lie on the same straight edges and add no corners.
        generalpath.moveTo(44.417, 2.047);
        generalpath.lineTo(40.426, 2.047);
        generalpath.lineTo(2.603, 2.047);
        generalpath.lineTo(2.22, 2.047);
        generalpath.lineTo(2.22, 92.576);
        generalpath.lineTo(2.603, 92.576);
        generalpath.lineTo(70.5, 92.576);
        generalpath.lineTo(70.5, 29.399);
        generalpath.lineTo(70.5, 26.98);
        generalpath.curveTo(54.389, 5.883, 44.417, 2.047, 44.417, 2.047);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        // Width 1.5, cap 0 = CAP_BUTT, join 0 = JOIN_MITER, miter limit 4, no dash. Half the width
        // (0.75) falls outside the path, so the stroked left edge reaches x ≈ 2.22 − 0.75 = 1.47,
        // slightly left of the design origin 2 that paintIcon maps to pixel x.
        basicstroke = new BasicStroke(1.5F, 0, 0, 4.0F, null, 0.0F);
        // A new GeneralPath is built with the same points as the fill path. If only one copy of
        // these coordinates is edited, the stroke and the fill no longer line up.
        generalpath = new GeneralPath();
        generalpath.moveTo(44.417, 2.047);
        generalpath.lineTo(40.426, 2.047);
        generalpath.lineTo(2.603, 2.047);
        generalpath.lineTo(2.22, 2.047);
        generalpath.lineTo(2.22, 92.576);
        generalpath.lineTo(2.603, 92.576);
        generalpath.lineTo(70.5, 92.576);
        generalpath.lineTo(70.5, 29.399);
        generalpath.lineTo(70.5, 26.98);
        generalpath.curveTo(54.389, 5.883, 44.417, 2.047, 44.417, 2.047);
        generalpath.closePath();
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        // Ends the group opened at affinetransform5; later shapes are drawn under the transform
        // that was in force before it.
        g.setTransform(affinetransform5);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Light quadrilateral with horizontal top (y = 14.334) and bottom (y = 64.047) edges. Its
        // sides slant: the left side moves 7.149 − 5.982 = 1.167 units in x over 49.713 units in
        // y, and the right side moves the same amount.
        color = new Color(228, 238, 189, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(60.013, 64.047);
        generalpath.lineTo(7.149, 64.047);
        generalpath.lineTo(5.982, 14.334);
        generalpath.lineTo(58.848, 14.334);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        // Thicker stroke (1.8828) with miter limit 10. Corners sharper than the 4-limit outlines
        // allow still get pointed miter joins here instead of falling back to bevels.
        basicstroke = new BasicStroke(1.8828F, 0, 0, 10.0F, null, 0.0F);
        generalpath = new GeneralPath();
        generalpath.moveTo(60.013, 64.047);
        generalpath.lineTo(7.149, 64.047);
        generalpath.lineTo(5.982, 14.334);
        generalpath.lineTo(58.848, 14.334);
        generalpath.closePath();
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        g.setTransform(affinetransform7);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // This path is never closed. fill() implicitly closes it from (42.521, 64.047) back to
        // (7.149, 64.047) along y = 64.047, the quadrilateral's bottom edge, so the blue area sits
        // on that edge. draw() adds no closing segment, so the dark stroke follows only the zigzag
        // through the peaks at (17.645, 39.193) and (30.472, 22.354).
        color = new Color(41, 171, 226, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(7.149, 64.047);
        generalpath.lineTo(17.645, 39.193);
        generalpath.lineTo(19.588, 56.431);
        generalpath.lineTo(30.472, 22.354);
        generalpath.lineTo(35.138, 58.835);
        generalpath.lineTo(42.521, 64.047);
        g.setPaint(color);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        basicstroke = new BasicStroke(1.8828F, 0, 0, 10.0F, null, 0.0F);
        generalpath = new GeneralPath();
        generalpath.moveTo(7.149, 64.047);
        generalpath.lineTo(17.645, 39.193);
        generalpath.lineTo(19.588, 56.431);
        generalpath.lineTo(30.472, 22.354);
        generalpath.lineTo(35.138, 58.835);
        generalpath.lineTo(42.521, 64.047);
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        // Two restores in a row close two nested groups at once, in the reverse order of their
        // saves.
        g.setTransform(affinetransform8);
        g.setTransform(affinetransform6);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Centre and focus are both (58.2251, 13.0752) and the radius is 37.5933. With NO_CYCLE,
        // everything within 0.1084 × 37.5933 ≈ 4.08 units of the centre is solid grey (89, 90,
        // 92). Alpha then falls through 179 and 56 to 0 at 0.7685 × 37.5933 ≈ 28.89 units, and the
        // shade is fully transparent beyond that.
        radialgradientpaint = new RadialGradientPaint(new Point2D.Double(58.225101470947266, 13.075200080871582),
                37.5933F,
                new Point2D.Double(58.225101470947266, 13.075200080871582),
                new float[]{0.1084F, 0.3056F, 0.6229F, 0.7685F},
                new Color[]{new Color(89, 90, 92, 255), new Color(142, 143, 144, 179), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        // The shaded region starts near the curved corner, runs to (40.426, 2.047), sweeps in a
        // wide curve through (30.223, 20.172) and (51.417, 41.365) to (70.5, 29.399), then returns
        // along the corner curve. It shares the outline's points (40.426, 2.047), (70.5, 29.399)
        // and (70.5, 26.98), so the shade meets the outline's edges at those points.
        generalpath.moveTo(51.273, 6.489);
        generalpath.curveTo(49.163, 4.8589997, 46.967, 3.3839998, 44.737, 2.1879997);
        generalpath.curveTo(44.704998, 2.1729996, 44.674, 2.1589997, 44.646, 2.1459997);
        generalpath.curveTo(44.495, 2.0779996, 44.417, 2.0469997, 44.417, 2.0469997);
        generalpath.lineTo(40.426, 2.0469997);
        generalpath.curveTo(34.309, 5.764, 30.223, 12.491, 30.223, 20.171999);
        generalpath.curveTo(30.223, 31.876999, 39.711, 41.364998, 51.417, 41.364998);
        generalpath.curveTo(59.813, 41.364998, 67.069, 36.481, 70.5, 29.398998);
        generalpath.lineTo(70.5, 26.98);
        generalpath.curveTo(62.358, 16.318, 55.785, 10.066, 51.273, 6.489);
        generalpath.closePath();
        g.setPaint(radialgradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform9);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Diagonal axis from (51.528, 20.462) to (58.804, 13.187), rising about 7.28 units in each
        // direction. Under NO_CYCLE, points before fraction 0.4335 along that axis are pure white,
        // and points past the end point take the last grey (128, 129, 132).
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(51.52830123901367, 20.462400436401367),
                new Point2D.Double(58.80400085449219, 13.186699867248535),
                new float[]{0.4335F, 0.5717F, 0.6695F, 0.7549F, 0.8332F, 0.9066F, 0.9754F, 1.0F},
                new Color[]{new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        // Closed region from (51.38, 20.314) curving out to (70.5, 26.835), then back along a
        // curve close to the outline's corner to (44.646, 2.0), then down to the start. It is
        // filled with the diagonal gradient and then stroked with a 1.0-wide dark line.
        generalpath.moveTo(51.38, 20.314);
        generalpath.curveTo(51.38, 20.314, 62.829002, 19.162998, 70.5, 26.835);
        generalpath.curveTo(62.358, 16.173, 55.785, 9.921, 51.273, 6.344);
        generalpath.curveTo(49.163, 4.713, 46.967, 3.238, 44.737, 2.0429997);
        generalpath.curveTo(44.705, 2.027, 44.674, 2.013, 44.646, 2.0);
        generalpath.curveTo(45.789, 2.698, 52.433, 7.334, 51.38, 20.314);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        basicstroke = new BasicStroke(1.0F, 0, 0, 4.0F, null, 0.0F);
        generalpath = new GeneralPath();
        generalpath.moveTo(51.38, 20.314);
        generalpath.curveTo(51.38, 20.314, 62.829002, 19.162998, 70.5, 26.835);
        generalpath.curveTo(62.358, 16.173, 55.785, 9.921, 51.273, 6.344);
        generalpath.curveTo(49.163, 4.713, 46.967, 3.238, 44.737, 2.0429997);
        generalpath.curveTo(44.705, 2.027, 44.674, 2.013, 44.646, 2.0);
        generalpath.curveTo(45.789, 2.698, 52.433, 7.334, 51.38, 20.314);
        generalpath.closePath();
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        g.setTransform(affinetransform10);
        // Closes the group opened at affinetransform4, which holds the whole first outline
        // together with its contents and shading.
        g.setTransform(affinetransform4);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Same outline as the first group, shifted by (+55.426, +33.149): (2.22, 2.047) becomes
        // (57.646, 35.196) and (70.5, 92.576) becomes (125.926, 125.725). It is drawn later, so
        // its white fill covers the part of the first group it overlaps (x 57.6–70.5, y
        // 35.2–92.6).
        color = new Color(255, 255, 255, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(99.843, 35.196);
        generalpath.lineTo(95.852005, 35.196);
        generalpath.lineTo(58.029, 35.196);
        generalpath.lineTo(57.646, 35.196);
        generalpath.lineTo(57.646, 125.725);
        generalpath.lineTo(58.029, 125.725);
        generalpath.lineTo(125.926, 125.725);
        generalpath.lineTo(125.926, 62.549);
        generalpath.lineTo(125.926, 60.13);
        generalpath.curveTo(109.815, 39.032, 99.843, 35.196, 99.843, 35.196);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        basicstroke = new BasicStroke(1.5F, 0, 0, 4.0F, null, 0.0F);
        generalpath = new GeneralPath();
        generalpath.moveTo(99.843, 35.196);
        generalpath.lineTo(95.852005, 35.196);
        generalpath.lineTo(58.029, 35.196);
        generalpath.lineTo(57.646, 35.196);
        generalpath.lineTo(57.646, 125.725);
        generalpath.lineTo(58.029, 125.725);
        generalpath.lineTo(125.926, 125.725);
        generalpath.lineTo(125.926, 62.549);
        generalpath.lineTo(125.926, 60.13);
        generalpath.curveTo(109.815, 39.032, 99.843, 35.196, 99.843, 35.196);
        generalpath.closePath();
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        g.setTransform(affinetransform11);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Vertical axis from y = 121.207 (fraction 0) up to y = 71.3105 (fraction 1). The stops at
        // 0.3274 and 0.9126 share the colour (140, 197, 65), so everything above y ≈ 121.207 −
        // 0.3274 × 49.8965 ≈ 104.87 is that flat colour. Only the lower band blends toward (5,
        // 147, 71).
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(99.3759994506836, 121.20700073242188),
                new Point2D.Double(99.3759994506836, 71.31050109863281),
                new float[]{0.0F, 0.3274F, 0.9126F},
                new Color[]{new Color(5, 147, 71, 255), new Color(140, 197, 65, 255), new Color(140, 197, 65, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        // Filled shape bounded by straight edges at x = 115.004 and x = 121.33 on the right, and
        // by a slanted band between (111.43, 71.31) and (95.22, 106.85). It spans y 71.31 to
        // 121.21, and its outline is drawn separately further down.
        generalpath.moveTo(115.004, 83.019);
        generalpath.lineTo(115.004, 89.214);
        generalpath.curveTo(114.978, 89.796, 114.438995, 99.37399, 108.896996, 104.335);
        generalpath.curveTo(107.224, 105.831, 105.27, 106.775, 102.980995, 107.18);
        generalpath.lineTo(111.42999, 71.311005);
        generalpath.lineTo(103.59599, 71.311005);
        generalpath.lineTo(95.22499, 106.84801);
        generalpath.curveTo(92.52199, 106.25201, 90.75199, 105.243004, 90.13699, 103.908005);
        generalpath.curveTo(89.01199, 101.466, 91.23699, 97.47201, 92.09899, 96.274);
        generalpath.lineTo(92.21499, 96.1);
        generalpath.curveTo(93.85699, 93.507996, 97.32599, 87.061, 94.11899, 83.195);
        generalpath.curveTo(91.15699, 79.626, 85.35199, 81.384, 81.24399, 83.017);
        generalpath.lineTo(77.41999, 84.698);
        generalpath.lineTo(79.96999, 90.49);
        generalpath.lineTo(83.633995, 88.877);
        generalpath.curveTo(86.76199, 87.639, 88.37299, 87.438995, 89.09, 87.438995);
        generalpath.lineTo(89.090996, 87.438995);
        generalpath.curveTo(88.95799, 88.590996, 88.02799, 90.854, 86.913994, 92.645);
        generalpath.curveTo(86.09599, 93.795, 81.632996, 100.516, 84.37399, 106.52599);
        generalpath.curveTo(85.85099, 109.76199, 89.009995, 111.92799, 93.774994, 113.00399);
        generalpath.lineTo(91.841995, 121.20899);
        generalpath.lineTo(99.675995, 121.20899);
        generalpath.lineTo(101.44399, 113.702995);
        generalpath.curveTo(106.00199, 113.47099, 109.91799, 111.911995, 113.11599, 109.051994);
        generalpath.curveTo(120.90799, 102.077995, 121.316986, 89.87399, 121.33099, 89.357994);
        generalpath.lineTo(121.33199, 83.020996);
        generalpath.lineTo(115.004, 83.020996);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform13);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Highlight ramp that runs upward from y = 96.529. White at alpha 204 fades to alpha 0 at
        // fraction 0.5591, i.e. 0.5591 × 23.537 ≈ 13.16 units up. So above y ≈ 83.37 the highlight
        // is fully transparent, which leaves only a thin top sliver of this shape (which starts at
        // y = 83.169) uncovered.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(117.49220275878906, 96.529296875),
                new Point2D.Double(117.49220275878906, 72.99250030517578),
                new float[]{0.0F, 0.0404F, 0.2012F, 0.3468F, 0.471F, 0.5591F},
                new Color[]{new Color(255, 255, 255, 204), new Color(240, 249, 254, 189), new Color(196, 233, 250, 131), new Color(163, 222, 248, 77), new Color(142, 216, 246, 32), new Color(134, 213, 246, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(115.004, 83.169);
        generalpath.lineTo(115.004, 89.365);
        generalpath.curveTo(114.988, 89.694, 114.809, 92.906, 113.651, 96.529);
        generalpath.curveTo(116.149, 95.981, 118.523, 95.255, 120.733, 94.361);
        generalpath.curveTo(121.258, 91.649, 121.326004, 89.705, 121.331, 89.506);
        generalpath.lineTo(121.332, 83.169);
        generalpath.lineTo(115.004, 83.169);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform15);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Same stops as the previous highlight on an axis at x = 86.43 from y = 96.545 up to
        // 69.622. It becomes transparent 0.5591 × 26.923 ≈ 15.05 units up, above y ≈ 81.49.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(86.42680358886719, 96.5448989868164),
                new Point2D.Double(86.42680358886719, 69.62239837646484),
                new float[]{0.0F, 0.0404F, 0.2012F, 0.3468F, 0.471F, 0.5591F},
                new Color[]{new Color(255, 255, 255, 204), new Color(240, 249, 254, 189), new Color(196, 233, 250, 131), new Color(163, 222, 248, 77), new Color(142, 216, 246, 32), new Color(134, 213, 246, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(81.244, 83.168);
        generalpath.lineTo(77.421005, 84.847);
        generalpath.lineTo(79.97001, 90.64);
        generalpath.lineTo(83.63401, 89.028);
        generalpath.curveTo(86.76201, 87.79, 88.37301, 87.59, 89.09001, 87.59);
        generalpath.curveTo(89.09001, 87.59, 89.09101, 87.59, 89.09201, 87.59);
        generalpath.curveTo(88.95801, 88.741, 88.02901, 91.003, 86.91401, 92.794);
        generalpath.curveTo(86.70301, 93.090996, 86.24901, 93.764, 85.73701, 94.695);
        generalpath.curveTo(87.716, 95.444, 89.81601, 96.066, 92.01401, 96.546);
        generalpath.curveTo(92.04201, 96.505, 92.073006, 96.46, 92.09801, 96.423996);
        generalpath.lineTo(92.21701, 96.252);
        generalpath.curveTo(93.85601, 93.658, 97.32501, 87.213, 94.11801, 83.347);
        generalpath.curveTo(91.157, 79.776, 85.353, 81.533, 81.244, 83.168);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform16);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Same fractions but a lower starting alpha (179 instead of 204), so this strip is a
        // slightly weaker highlight. The axis runs from y = 97.692 up to 51.481, and the strip is
        // transparent above y ≈ 97.692 − 0.5591 × 46.212 ≈ 71.86.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(104.4551010131836, 97.69239807128906),
                new Point2D.Double(104.4551010131836, 51.4807014465332),
                new float[]{0.0F, 0.0404F, 0.2012F, 0.3468F, 0.471F, 0.5591F},
                new Color[]{new Color(255, 255, 255, 179), new Color(240, 249, 254, 166), new Color(196, 233, 250, 114), new Color(163, 222, 248, 68), new Color(142, 216, 246, 28), new Color(134, 213, 246, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(97.481, 97.421);
        generalpath.curveTo(99.215004, 97.599, 100.992004, 97.692, 102.801, 97.692);
        generalpath.curveTo(103.629005, 97.692, 104.450005, 97.667, 105.265, 97.628);
        generalpath.lineTo(111.429, 71.461);
        generalpath.lineTo(103.595, 71.461);
        generalpath.lineTo(97.481, 97.421);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform17);
        g.setTransform(affinetransform14);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform19 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Dark outline of the green shape, made as one fill of two subpaths. The first subpath
        // (from here to 387) follows the shape's edge. The second (from 388) runs about 0.64 units
        // outside it, for example x 121.332 versus 121.976 and y 82.931 versus 82.285. The two
        // subpaths are traced in opposite directions, so under GeneralPath's default non-zero
        // winding rule only the band between them is filled and the interior stays uncovered.
        color = new Color(1, 1, 1, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(111.43, 71.22);
        generalpath.lineTo(102.981, 107.091);
        generalpath.curveTo(105.270004, 106.685005, 107.226006, 105.742004, 108.897, 104.245);
        generalpath.curveTo(114.439, 99.284004, 114.978004, 89.705, 115.004005, 89.126);
        generalpath.lineTo(115.004005, 82.931);
        generalpath.lineTo(121.33201, 82.931);
        generalpath.lineTo(121.33101, 89.266);
        generalpath.curveTo(121.31701, 89.783, 120.90801, 101.987, 113.11601, 108.96);
        generalpath.curveTo(109.918015, 111.822, 106.002014, 113.379, 101.445015, 113.61);
        generalpath.lineTo(99.67602, 121.118004);
        generalpath.lineTo(91.84202, 121.118004);
        generalpath.lineTo(93.77602, 112.914);
        generalpath.curveTo(89.00902, 111.837, 85.85001, 109.669, 84.375015, 106.435);
        generalpath.curveTo(81.63302, 100.423996, 86.096016, 93.702995, 86.91402, 92.55299);
        generalpath.curveTo(88.028015, 90.76199, 88.958015, 88.49899, 89.09202, 87.34799);
        generalpath.curveTo(89.09102, 87.34799, 89.09002, 87.34799, 89.09002, 87.34799);
        generalpath.curveTo(88.374016, 87.34799, 86.76202, 87.54899, 83.63402, 88.785995);
        generalpath.lineTo(79.97, 90.4);
        generalpath.lineTo(77.421, 84.607);
        generalpath.lineTo(81.243996, 82.927);
        generalpath.curveTo(83.589, 81.994, 86.48499, 81.022, 89.090996, 81.022);
        generalpath.curveTo(91.051994, 81.022, 92.84799, 81.573006, 94.119995, 83.106);
        generalpath.curveTo(97.326, 86.972, 93.855995, 93.41901, 92.217995, 96.01);
        generalpath.lineTo(92.09899, 96.182);
        generalpath.curveTo(91.23699, 97.381, 89.01199, 101.374, 90.13699, 103.818);
        generalpath.curveTo(90.75199, 105.153, 92.521996, 106.161, 95.22499, 106.759);
        generalpath.lineTo(103.59599, 71.219);
        generalpath.lineTo(111.43, 71.219);
        // moveTo starts the second subpath. The first subpath ends at (111.43, 71.219), next to
        // where it began, and fill closes it implicitly.
        generalpath.moveTo(112.242, 70.576);
        generalpath.lineTo(111.42899, 70.576);
        generalpath.lineTo(103.59499, 70.576);
        generalpath.lineTo(103.08499, 70.576);
        generalpath.lineTo(102.968994, 71.072);
        generalpath.lineTo(94.745995, 105.983);
        generalpath.curveTo(92.60899, 105.424, 91.189995, 104.57, 90.71999, 103.548004);
        generalpath.curveTo(89.798, 101.545006, 91.602, 97.97301, 92.619995, 96.55801);
        generalpath.lineTo(92.744995, 96.37601);
        generalpath.curveTo(94.47399, 93.642006, 98.087, 86.88301, 94.614, 82.69501);
        generalpath.curveTo(93.339, 81.158005, 91.479996, 80.379005, 89.09, 80.379005);
        generalpath.curveTo(86.24, 80.378006, 83.11099, 81.491005, 81.006, 82.329);
        generalpath.lineTo(77.160995, 84.017006);
        generalpath.lineTo(76.572, 84.27601);
        generalpath.lineTo(76.831, 84.865005);
        generalpath.lineTo(79.380005, 90.658005);
        generalpath.lineTo(79.63901, 91.247);
        generalpath.lineTo(80.228004, 90.988);
        generalpath.lineTo(83.892006, 89.375);
        generalpath.curveTo(86.036, 88.527, 87.423004, 88.187, 88.27901, 88.06);
        generalpath.curveTo(87.961006, 89.153, 87.26101, 90.778, 86.368004, 92.213);
        generalpath.curveTo(85.451004, 93.498, 80.913, 100.396996, 83.79, 106.701);
        generalpath.curveTo(85.281, 109.968994, 88.379, 112.216995, 93.003, 113.389);
        generalpath.lineTo(91.216995, 120.969);
        generalpath.lineTo(91.03, 121.76);
        generalpath.lineTo(91.843, 121.76);
        generalpath.lineTo(99.677, 121.76);
        generalpath.lineTo(100.187004, 121.76);
        generalpath.lineTo(100.303, 121.264);
        generalpath.lineTo(101.962, 114.221);
        generalpath.curveTo(106.462, 113.899, 110.358, 112.291, 113.545, 109.438);
        generalpath.curveTo(121.54, 102.283005, 121.96, 89.809006, 121.974, 89.281006);
        generalpath.lineTo(121.976, 82.92901);
        generalpath.lineTo(121.976, 82.28501);
        generalpath.lineTo(121.332, 82.28501);
        generalpath.lineTo(115.004, 82.28501);
        generalpath.lineTo(114.36, 82.28501);
        generalpath.lineTo(114.36, 82.92901);
        generalpath.lineTo(114.36, 89.12401);
        generalpath.curveTo(114.342, 89.49401, 113.853, 98.94201, 108.467, 103.76401);
        generalpath.curveTo(107.119, 104.97201, 105.598, 105.78801, 103.839005, 106.24401);
        generalpath.lineTo(112.05501, 71.365005);
        generalpath.lineTo(112.242, 70.576);
        generalpath.lineTo(112.242, 70.576);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        g.setTransform(affinetransform19);
        // Three consecutive restores unwind the nested groups around the green shape and its
        // outline, back to the state saved at affinetransform12.
        g.setTransform(affinetransform18);
        g.setTransform(affinetransform12);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform20 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Same stops and radius as the first shade, with the centre moved by the same (+55.426,
        // +33.149) offset as the second outline: 58.2251 + 55.4263 ≈ 113.651.
        radialgradientpaint = new RadialGradientPaint(new Point2D.Double(113.65139770507812, 46.22460174560547),
                37.5935F,
                new Point2D.Double(113.65139770507812, 46.22460174560547),
                new float[]{0.1084F, 0.3056F, 0.6229F, 0.7685F},
                new Color[]{new Color(89, 90, 92, 255), new Color(142, 143, 144, 179), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        // The first shade's region moved by the same offset, so it sits in the second outline's
        // curved corner.
        generalpath.moveTo(106.699, 39.639);
        generalpath.curveTo(104.589, 38.008, 102.393, 36.534, 100.162994, 35.336998);
        generalpath.curveTo(100.131996, 35.322, 100.09999, 35.308, 100.07099, 35.295);
        generalpath.curveTo(99.92099, 35.226997, 99.841995, 35.196, 99.841995, 35.196);
        generalpath.lineTo(95.851, 35.196);
        generalpath.curveTo(89.735, 38.913, 85.649, 45.64, 85.649, 53.322);
        generalpath.curveTo(85.649, 65.026, 95.137, 74.514, 106.842, 74.514);
        generalpath.curveTo(115.23801, 74.514, 122.494, 69.63, 125.926, 62.548);
        generalpath.lineTo(125.926, 60.13);
        generalpath.curveTo(117.784, 49.468, 111.211, 43.216, 106.699, 39.639);
        generalpath.closePath();
        g.setPaint(radialgradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform20);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform21 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The first corner's diagonal gradient and region, moved by the same offset; it is filled
        // and then stroked at width 1.0, as before.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(106.9551010131836, 53.61180114746094),
                new Point2D.Double(114.23090362548828, 46.33599853515625),
                new float[]{0.4335F, 0.5717F, 0.6695F, 0.7549F, 0.8332F, 0.9066F, 0.9754F, 1.0F},
                new Color[]{new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(106.807, 53.464);
        generalpath.curveTo(106.807, 53.464, 118.255, 52.313, 125.927, 59.985);
        generalpath.curveTo(117.784004, 49.323, 111.211, 43.071, 106.699005, 39.494003);
        generalpath.curveTo(104.589005, 37.863003, 102.393005, 36.388004, 100.163, 35.192);
        generalpath.curveTo(100.132, 35.176003, 100.1, 35.163002, 100.071, 35.15);
        generalpath.curveTo(101.216, 35.848, 107.859, 40.483, 106.807, 53.464);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        color = new Color(35, 31, 32, 255);
        basicstroke = new BasicStroke(1.0F, 0, 0, 4.0F, null, 0.0F);
        generalpath = new GeneralPath();
        generalpath.moveTo(106.807, 53.464);
        generalpath.curveTo(106.807, 53.464, 118.255, 52.313, 125.927, 59.985);
        generalpath.curveTo(117.784004, 49.323, 111.211, 43.071, 106.699005, 39.494003);
        generalpath.curveTo(104.589005, 37.863003, 102.393005, 36.388004, 100.163, 35.192);
        generalpath.curveTo(100.132, 35.176003, 100.1, 35.163002, 100.071, 35.15);
        generalpath.curveTo(101.216, 35.848, 107.859, 40.483, 106.807, 53.464);
        generalpath.closePath();
        g.setPaint(color);
        g.setStroke(basicstroke);
        g.draw(generalpath);
        g.setTransform(affinetransform21);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform22 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform23 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Disc with centre (67, 60.8) and radius 99.965 − 67 = 32.965. Each quarter is one cubic
        // curve whose control points sit 18.192 units out, a ratio of 18.192 / 32.965 ≈ 0.552. The
        // gradient radius 32.9648 matches, so the last stop, dark green (4, 105, 56), falls on the
        // rim and the lighter yellow-green (216, 224, 40) is at the centre.
        radialgradientpaint = new RadialGradientPaint(new Point2D.Double(67.0, 60.80080032348633),
                32.9648F,
                new Point2D.Double(67.0, 60.80080032348633),
                new float[]{0.0F, 0.0019F, 0.2137F, 0.4139F, 0.5972F, 0.7576F, 0.8776F, 1.0F},
                new Color[]{new Color(216, 224, 40, 255), new Color(215, 224, 40, 255), new Color(168, 207, 58, 255), new Color(129, 195, 67, 255), new Color(97, 187, 71, 255), new Color(72, 183, 74, 255), new Color(61, 181, 74, 255), new Color(4, 105, 56, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(99.965, 60.8);
        generalpath.curveTo(99.965, 78.992, 85.19199, 93.765, 67.0, 93.765);
        generalpath.curveTo(48.808006, 93.765, 34.035, 78.992, 34.035, 60.8);
        generalpath.curveTo(34.035, 42.609, 48.808, 27.835, 67.0, 27.835);
        generalpath.curveTo(85.192, 27.835, 99.965, 42.609, 99.965, 60.8);
        generalpath.closePath();
        g.setPaint(radialgradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform23);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform24 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Smaller disc of radius 96.049 − 67 = 29.049 on the same centre. It is solid within
        // 0.0969 × 29.0488 ≈ 2.82 units, then reaches alpha 0 at 0.8776 × 29.0488 ≈ 25.49 units.
        // In the ring from about 25.49 to 29.05 nothing is added, so the larger disc shows through
        // there.
        radialgradientpaint = new RadialGradientPaint(new Point2D.Double(67.0, 60.80080032348633),
                29.0488F,
                new Point2D.Double(67.0, 60.80080032348633),
                new float[]{0.0969F, 0.1874F, 0.3199F, 0.4782F, 0.6565F, 0.8491F, 0.8776F},
                new Color[]{new Color(216, 224, 43, 255), new Color(208, 219, 46, 225), new Color(189, 207, 53, 182), new Color(158, 191, 60, 130), new Color(115, 172, 66, 72), new Color(37, 151, 71, 9), new Color(1, 149, 71, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(96.049, 60.8);
        generalpath.curveTo(96.049, 76.82, 83.02, 89.85, 67.0, 89.85);
        generalpath.curveTo(50.980003, 89.85, 37.951, 76.82, 37.951, 60.8);
        generalpath.curveTo(37.951, 44.78, 50.98, 31.751999, 67.0, 31.751999);
        generalpath.curveTo(83.020004, 31.751999, 96.049, 44.781, 96.049, 60.8);
        generalpath.closePath();
        g.setPaint(radialgradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform24);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform25 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Axis runs upward from y = 61.259 to y = 33.532 (length 27.727). The first 42.86 % of the
        // axis is transparent, so nothing is added below y ≈ 61.259 − 11.88 ≈ 49.38. Above that,
        // the white builds to full opacity at y = 33.532, the top of this rounded shape.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(67.1426010131836, 61.2588005065918),
                new Point2D.Double(67.1426010131836, 33.53219985961914),
                new float[]{0.4286F, 1.0F},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        generalpath = new GeneralPath();
        generalpath.moveTo(92.595, 50.905);
        generalpath.curveTo(92.595, 52.649998, 92.239, 54.355, 91.527, 55.959);
        generalpath.curveTo(88.358, 63.079998, 45.856, 63.008, 42.723, 55.852);
        generalpath.curveTo(42.047, 54.286003, 41.690998, 52.615, 41.690998, 50.906002);
        generalpath.curveTo(41.690998, 41.328003, 53.081997, 33.533005, 67.143, 33.533005);
        generalpath.curveTo(81.203, 33.532, 92.595, 41.327, 92.595, 50.905);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform25);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform26 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The gradient transform maps gradient space (x, y) to (−x − 270.6201, −y + 124.8398). The
        // start point (−337.7627, 63.6792) therefore becomes (67.1426, 61.1606) and the end point
        // becomes (67.1426, 88.8515). The axis thus runs downward and mirrors the previous
        // highlight: the shape is transparent above y ≈ 61.16 + 0.4286 × 27.69 ≈ 73.03, and its
        // bottom edge at y = 88.851 gets green at alpha 128.
        lineargradientpaint = new LinearGradientPaint(new Point2D.Double(-337.7626953125, 63.67919921875),
                new Point2D.Double(-337.7626953125, 35.98830032348633),
                new float[]{0.4286F, 0.6291F, 0.8326F, 1.0F},
                new Color[]{new Color(61, 181, 74, 0), new Color(39, 162, 73, 45), new Color(17, 152, 72, 90), new Color(1, 149, 71, 128)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0F, 0.0F, 0.0F, -1.0F, -270.6201F, 124.8398F));
        generalpath = new GeneralPath();
        generalpath.moveTo(41.69, 71.516);
        generalpath.curveTo(41.69, 69.77, 42.081997, 68.065, 42.794, 66.461);
        generalpath.curveTo(45.962997, 59.34, 88.429, 59.412, 91.563, 66.568);
        generalpath.curveTo(92.239006, 68.134, 92.595, 69.806, 92.595, 71.515);
        generalpath.curveTo(92.595, 81.089, 81.203, 88.851, 67.143005, 88.851);
        generalpath.curveTo(53.081, 88.852, 41.69, 81.09, 41.69, 71.516);
        generalpath.closePath();
        g.setPaint(lineargradientpaint);
        g.fill(generalpath);
        g.setTransform(affinetransform26);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform27 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform28 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform29 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // White band that sweeps over the disc from (39.083, 62.917) through (64.471, 36.249) to
        // the right. Its right end widens to span x 70.039 to 95.5 along y ≈ 65.8 and tapers to a
        // single point at (82.771, 83.266).
        color = new Color(255, 255, 255, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(70.039, 65.797);
        generalpath.lineTo(76.143005, 65.797);
        generalpath.curveTo(75.91, 58.42, 73.385, 46.940994, 59.950005, 46.940994);
        generalpath.curveTo(51.870003, 46.940994, 44.404007, 51.679993, 40.931007, 59.014996);
        generalpath.lineTo(39.083008, 62.916996);
        generalpath.lineTo(39.53301, 58.621994);
        generalpath.curveTo(40.87201, 45.866993, 51.59301, 36.248993, 64.47101, 36.248993);
        generalpath.curveTo(78.30201, 36.248993, 89.55501, 47.485992, 89.55501, 61.296993);
        generalpath.curveTo(89.55501, 62.030994, 89.63701, 62.777992, 89.71701, 63.50099);
        generalpath.curveTo(89.80001, 64.25399, 89.88601, 65.023994, 89.88001, 65.79499);
        generalpath.lineTo(95.500015, 65.79499);
        generalpath.lineTo(82.771, 83.266);
        generalpath.lineTo(70.039, 65.797);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        g.setTransform(affinetransform29);
        g.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform30 = g.getTransform();
        g.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Dark outline of the white band, built the same way as the outline of the green shape.
        // The inner subpath starts at (64.473, 36.986) and runs clockwise on screen; the outer
        // subpath from 616 starts at (64.473, 35.514) and runs the other way. With the default
        // non-zero winding rule, only the band between them is filled, and the white fill drawn
        // just before stays visible inside.
        color = new Color(1, 1, 1, 255);
        generalpath = new GeneralPath();
        generalpath.moveTo(64.473, 36.986);
        generalpath.curveTo(77.893, 36.986, 88.821, 47.878998, 88.821, 61.299);
        generalpath.curveTo(88.821, 63.114998, 89.284, 64.86, 89.106, 66.534);
        generalpath.lineTo(94.055, 66.534);
        generalpath.lineTo(82.771, 82.016);
        generalpath.lineTo(71.486, 66.533);
        generalpath.lineTo(76.895, 66.533);
        generalpath.curveTo(76.752, 54.782997, 71.806, 46.203995, 59.949997, 46.203995);
        generalpath.curveTo(51.264996, 46.203995, 43.755997, 51.330994, 40.265, 58.698994);
        generalpath.curveTo(41.548, 46.49, 51.906, 36.986, 64.473, 36.986);
        generalpath.moveTo(64.473, 35.514);
        generalpath.curveTo(51.217, 35.514, 40.181, 45.416, 38.803, 58.547);
        generalpath.lineTo(37.9, 67.135);
        generalpath.lineTo(41.596, 59.33);
        generalpath.curveTo(44.949, 52.251003, 52.153, 47.677002, 59.95, 47.677002);
        generalpath.curveTo(71.83, 47.677002, 74.971, 56.802002, 75.378, 65.061005);
        generalpath.lineTo(71.486, 65.061005);
        generalpath.lineTo(68.591, 65.061005);
        generalpath.lineTo(70.296005, 67.401);
        generalpath.lineTo(81.58, 82.883);
        generalpath.lineTo(82.769005, 84.514);
        generalpath.lineTo(83.95801, 82.883);
        generalpath.lineTo(95.244, 67.4);
        generalpath.lineTo(96.949005, 65.060005);
        generalpath.lineTo(94.05401, 65.060005);
        generalpath.lineTo(90.6, 65.060005);
        generalpath.curveTo(90.571, 64.506004, 90.51, 63.959003, 90.451, 63.422005);
        generalpath.curveTo(90.369995, 62.687004, 90.293, 61.991005, 90.293, 61.298004);
        generalpath.curveTo(90.292, 47.081, 78.71, 35.514, 64.473, 35.514);
        generalpath.lineTo(64.473, 35.514);
        generalpath.closePath();
        g.setPaint(color);
        g.fill(generalpath);
        // The remaining restores unwind every group still open, in reverse order of their saves.
        // The last one returns the caller's transform exactly as it was on entry.
        g.setTransform(affinetransform30);
        g.setTransform(affinetransform28);
        g.setTransform(affinetransform27);
        g.setTransform(affinetransform22);
        g.setTransform(affinetransform3);
        g.setTransform(affinetransform2);
        g.setTransform(affinetransform1);
        g.setTransform(affinetransform);
    }

    /**
     * Left edge of the design space. paintIcon translates by minus this value, so design x = 2
     * lands on the pixel x passed to paintIcon.
     */
    public static int getOrigX() {
        return 2;
    }

    /**
     * Top edge of the design space, used the same way for y.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Width of the design space. With the origin at 2 it covers x 2 to 128, which holds the
     * rightmost points near x = 125.98 plus half of their stroke.
     */
    public static int getOrigWidth() {
        return 126;
    }

    /**
     * Height of the design space; paintIcon's vertical scale is the requested height divided by
     * this value.
     */
    public static int getOrigHeight() {
        return 126;
    }

    @Override
    public int getIconHeight() {
        // Returns the requested height, not the drawn height. For a non-square size the picture
        // can be shorter than this, because paintIcon scales both axes by the smaller factor.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // A null dimension throws NullPointerException. A zero width or height makes paintIcon's
        // scale 0, so nothing visible is drawn.
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // create() returns a separate Graphics that starts with the caller's state. The hint,
        // translations, scale and the composite that paint leaves behind apply only to this copy
        // and end at dispose, so the caller's Graphics is unchanged. The cast requires the caller
        // to supply a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Per-axis scale factors. Example: after setDimension(32, 48), 32 / 126 ≈ 0.254 and 48 /
        // 126 ≈ 0.381.
        double width = (double) this.width / getOrigWidth();
        double height = (double) this.height / getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio. In the example the scale is 0.254, so
        // the picture fills 32 × 32 at the top-left of the 32 × 48 box and leaves the bottom 16
        // pixels empty; there is no centring.
        double scale = Math.min(width, height);
        g2d.scale(scale, scale);
        // This translation is applied after scale, so it is in design units: design point p maps
        // to x + s·(p − 2). So (2, 2) lands on (x, y), and (128, 128) lands on (x + 126·s, y +
        // 126·s). Applying it before scale would shift by a fixed 2 pixels at every size instead.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made by create(); the caller's own Graphics is left as it was.
        g2d.dispose();
    }
}
