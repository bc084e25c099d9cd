/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon. The picture is a
 * rounded rectangle with a soft shadow beneath it, two small round marks, a thin vertical line,
 * rows of gray bars and a translucent dark overlay. All geometry is hard-coded in a 44 by 45 unit
 * space. The static paint routine draws into whatever transform the Graphics2D already has, and
 * paintIcon supplies that transform by translating to the icon position and scaling uniformly to
 * the size last given to setDimension. Inside paint, each group saves the current transform,
 * applies its own, draws, then restores the saved one, so one group's offsets never leak into the
 * next.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested display size; paint is static and keeps no state, so the two fields
 * matter only to the scale chosen in paintIcon and to the size getters.
 */
public class document_properties implements ResizableIcon {
    /**
     * Display width in pixels; starts at 44 and is replaced by setDimension. paintIcon divides it
     * by 44 to get the horizontal scale candidate.
     */
    int          width;
    /**
     * Display height in pixels; starts at 45 and is replaced by setDimension. paintIcon divides it
     * by 45 to get the vertical scale candidate.
     */
    int          height;

    /**
     * Starts at the drawing's native 44 by 45 size, so paintIcon scales by exactly 1.0 until
     * setDimension is called.
     */
    public document_properties() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Draws every shape in native units and applies no scaling of its own, so any translation or
     * scale must already be on g. Paint, stroke and composite set here remain on g after return;
     * only the transform is put back. paintIcon passes a copy from create, so these changes don't
     * reach the caller's Graphics.
     */
    public static void paint(Graphics2D g) {
Shape inner = null;
RoundRectangle2D.Double roundRect1 = null;
Shape clip = null;
// Opacity inherited from the caller. Only an AlphaComposite with the SRC_OVER rule contributes its
// alpha; any other composite counts as 1.0 and is replaced by SRC_OVER below. Every later
// composite is origAlpha times a group factor, so a caller drawing at 0.5 gets the shadow at 0.5 ×
// 0.40206185, about 0.20.
float origAlpha = 1.0f;
Composite origComposite = g.getComposite();
if (origComposite instanceof AlphaComposite) {
    AlphaComposite origAlphaComposite =
        (AlphaComposite)origComposite;
    if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
    }
}
// Transform on entry, restored as the very last step of paint.
java.awt.geom.AffineTransform defaultTransform___ = g.getTransform();
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
// Concatenating an identity matrix changes nothing; the saved copy only serves the restore that
// closes this group. The same holds for every later 1,0,0,1,0,0 transform.
java.awt.geom.AffineTransform com_0_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform root_transform = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform linearGradient1__transform = g.getTransform();
// Shadow group: scales x by 0.02165152 and y by 0.01485743, then shifts, so the large source
// coordinates below land under the body rectangle. Worked example: the slab's x range −1559.25 to
// −219.62 maps to about 9.25 to 38.25, and its y range −150.70 to 327.66 maps to about 40.45 to
// 47.55.
g.transform(new AffineTransform(0.02165152f, 0.0f, 0.0f, 0.01485743f,
    43.0076f, 42.68539f));
// All three shadow pieces draw at 0.40206185 of origAlpha. setComposite replaces rather than
// multiplies, so the nested groups don't darken or lighten it further.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 0.40206185f));
java.awt.geom.AffineTransform com_1_com_2_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    // Vertical linear gradient that is transparent black at both ends and opaque black at the
    // midpoint, giving a band that fades out upward and downward. Its own AffineTransform carries
    // these points into the slab's coordinates, and NO_CYCLE gives points beyond either end the
    // end colour.
    java.awt.geom.Point2D start = new java.awt.geom.Point2D.Double(302.8571472167969, 366.64788818359375);
    java.awt.geom.Point2D end = new java.awt.geom.Point2D.Double(302.8571472167969, 609.5050659179688);
    float[] dist = {0.0f, 0.5f, 1.0f};
    Color[] colors = {
        new Color(0, 0, 0, 0),
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)};
    MultipleGradientPaint paint =
        new LinearGradientPaint(start, end, dist, colors,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(2.774389f, 0.0f, 0.0f, 1.969706f,
                                -1892.179f, -872.8854f));
// Center slab of the shadow. Its right edge at −219.62 and its left edge at −1559.25 are exactly
// where the two end caps below start.
Rectangle2D gradientRect2 = new Rectangle2D.Double(-1559.2523193359375, -150.6968536376953,
    1339.633544921875, 478.357177734375);
    g.setPaint(paint);
g.fill(gradientRect2);
g.setTransform(com_1_com_2_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 0.40206185f));
java.awt.geom.AffineTransform radialGradient1__transform = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    // Black-to-transparent radial gradient whose transform puts the center at 605.714 × 2.774389 −
    // 1891.633 ≈ −211.1 and 486.648 × 1.969706 − 872.885 ≈ 85.7. That is close to the slab's right
    // edge and its vertical middle, so the cap fades outward from the slab.
    java.awt.geom.Point2D center = new java.awt.geom.Point2D.Double(605.7142944335938, 486.64788818359375);
    float radius = 117.14286f;
    java.awt.geom.Point2D focus = new java.awt.geom.Point2D.Double(605.7142944335938, 486.64788818359375);
    float[] dist3 = {0.0f, 1.0f};
    Color[] colors3 = {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)};
    MultipleGradientPaint paint4 =
        new RadialGradientPaint(center, radius, focus, dist3, colors3,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(2.774389f, 0.0f, 0.0f, 1.969706f,
                                -1891.633f, -872.8854f));
// Right end cap: a closed curve running down the slab's right edge from y −150.68 to 327.65 and
// bulging out to x 125.78, which lands near x 45.7 in the icon.
GeneralPath roundRectPath6 = new GeneralPath();
roundRectPath6.moveTo(-219.61876, -150.68037);
roundRectPath6.curveTo(-219.61876, -150.68037,
    -219.61876, 327.65042, -219.61876, 327.65042);
roundRectPath6.curveTo(-76.74459, 328.55087,
    125.78146, 220.48074, 125.78138, 88.45424);
roundRectPath6.curveTo(125.78138, -43.572304,
    -33.655437, -150.68036, -219.61876, -150.68037);
roundRectPath6.closePath();
    g.setPaint(paint4);
g.fill(roundRectPath6);
g.setTransform(radialGradient1__transform);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 0.40206185f));
java.awt.geom.AffineTransform radialGradient2__transform = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    // Same gradient as the right cap, mirrored for the left one.
    java.awt.geom.Point2D center7 = new java.awt.geom.Point2D.Double(605.7142944335938, 486.64788818359375);
    float radius8 = 117.14286f;
    java.awt.geom.Point2D focus9 = new java.awt.geom.Point2D.Double(605.7142944335938, 486.64788818359375);
    float[] dist10 = {0.0f, 1.0f};
    Color[] colors10 = {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)};
    // The negative x scale −2.774389 with a shift of 112.7623 mirrors the center to 112.7623 −
    // 1680.5 ≈ −1567.7, just left of the slab's left edge at −1559.25.
    MultipleGradientPaint paint11 =
        new RadialGradientPaint(center7, radius8, focus9, dist10, colors10,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(-2.774389f, 0.0f, 0.0f, 1.969706f,
                                112.7623f, -872.8854f));
// Left end cap, the mirror of the right one, bulging out to x −1904.65, which lands near x 1.8 in
// the icon.
GeneralPath roundRectPath13 = new GeneralPath();
roundRectPath13.moveTo(-1559.2523, -150.68037);
roundRectPath13.curveTo(-1559.2523, -150.68037,
    -1559.2523, 327.65042, -1559.2523, 327.65042);
roundRectPath13.curveTo(-1702.1265, 328.55087,
    -1904.6525, 220.48074, -1904.6525, 88.45424);
roundRectPath13.curveTo(-1904.6525, -43.572304,
    -1745.2157, -150.68036, -1559.2523, -150.68037);
roundRectPath13.closePath();
    g.setPaint(paint11);
g.fill(roundRectPath13);
// Unwinds the three shadow saves in reverse order. The last restore, to root_transform, is the one
// that matters, because it predates the shadow scale.
g.setTransform(radialGradient2__transform);
g.setTransform(linearGradient1__transform);
g.setTransform(root_transform);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_0_com_3_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_3_com_4_com_5_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    // Body fill: a radial gradient from gray 250 to gray 187. The gradient transform stretches x
    // by 0.960493 and y by 1.041132, moving the center to about (32.6, 37.2). The radius of about
    // 86.7 is far larger than the shape, so the fill only darkens slightly toward the upper left.
    java.awt.geom.Point2D start49 = new java.awt.geom.Point2D.Double(33.966678619384766, 35.736915588378906);
    float[] dist50 = {0.0f, 1.0f};
    Color[] colors50 = {
        new Color(250, 250, 250, 255),
        new Color(187, 187, 187, 255)
        };
    MultipleGradientPaint paint51 =
        new RadialGradientPaint(start49, 86.70845f, start49,
                                dist50, colors50,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(0.960493f, 0.0f, 0.0f, 1.041132f,
                                0.0f, 0.0f));
// Body rectangle spanning x 6.60 to 41.48 and y 3.65 to 44.57 with a corner arc of 2.298. The
// identical geometry is stroked below as its border.
RoundRectangle2D.Double roundRect52 = new RoundRectangle2D.Double(6.60355281829834, 3.6464462280273438,
    34.875, 40.920494079589844, 2.2980971336364746, 2.2980971336364746);
    g.setPaint(paint51);
g.fill(roundRect52);
    java.awt.geom.Point2D start54 = new java.awt.geom.Point2D.Double(8.824419021606445, 3.7561285495758057);
    float[] dist55 = {0.0f, 1.0f};
    Color[] colors55 = {
        new Color(163, 163, 163, 255),
        new Color(76, 76, 76, 255)
        };
    // Border gradient from gray 163 to gray 76, centered by its transform near (11.9, 4.5) at the
    // top-left corner, so the outline darkens toward the lower right.
    MultipleGradientPaint paint56 =
        new RadialGradientPaint(start54, 37.751713f, start54,
                                dist55, colors55,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(0.968273f, 0.0f, 0.0f, 1.032767f,
                                3.353553f, 0.646447f));
// By value, BasicStroke(1.0f, 1, 1, ...) is CAP_ROUND with JOIN_ROUND. The 1-unit width is
// centered on the outline, so half a unit lies outside the fill.
BasicStroke stroke57 =
    new BasicStroke(1.0f, 1, 1,
                    4.0f, null, 0.0f);
RoundRectangle2D.Double roundRect58 = new RoundRectangle2D.Double(6.60355281829834, 3.6464462280273438,
    34.875, 40.920494079589844, 2.2980971336364746, 2.2980971336364746);
    g.setPaint(paint56);
    g.setStroke(stroke57);
g.draw(roundRect58);
g.setTransform(com_3_com_4_com_5_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_48_shape__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    // Near-white gradient from 255 to 248 for a light rim just inside the border.
    java.awt.geom.Point2D start59 = new java.awt.geom.Point2D.Double(8.143556594848633, 7.26789665222168);
    float[] dist60 = {0.0f, 1.0f};
    Color[] colors60 = {
        new Color(255, 255, 255, 255),
        new Color(248, 248, 248, 255)
        };
    MultipleGradientPaint paint61 =
        new RadialGradientPaint(start59, 38.158695f, start59,
                                dist60, colors60,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(0.968273f, 0.0f, 0.0f, 1.032767f,
                                3.353553f, 0.646447f));
BasicStroke stroke62 =
    new BasicStroke(1.0f, 1, 1,
                    4.0f, null, 0.0f);
// Inset by about 1.06 units on every side (7.666 against 6.604), with a tiny 0.298 arc, so the rim
// stroke sits inside the darker border without touching it.
RoundRectangle2D.Double roundRect63 = new RoundRectangle2D.Double(7.666053771972656, 4.583946228027344,
    32.77588653564453, 38.94638442993164, 0.2980971336364746, 0.2980971336364746);
    g.setPaint(paint61);
    g.setStroke(stroke62);
g.draw(roundRect63);
g.setTransform(com_48_shape__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_11_com_13_transform__ = g.getTransform();
// Shifts the round marks by (0.646447, −0.038). Everything up to the restore to
// com_11_com_13_transform__ nests inside this shift.
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.646447f, -0.03798933f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_15_com_17_transform__ = g.getTransform();
// Uniform 0.229703 scale plus a shift, shrinking discs drawn in large coordinates to icon size.
// Worked example: the disc centered at (19.855, 113.07) with radius 3.573 ends up at about (10.17,
// 30.18), after both transforms, with radius 0.82.
g.transform(new AffineTransform(0.229703f, 0.0f, 0.0f, 0.229703f,
    4.967081f, 4.244972f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_17_com_19_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
// White disc built from four cubic segments; it sits under the gray disc drawn later and shows
// only where the two don't overlap.
GeneralPath generalPath64 = new GeneralPath();
generalPath64.moveTo(23.428, 113.07);
generalPath64.curveTo(23.428, 115.043, 21.828,
    116.642, 19.855, 116.642);
generalPath64.curveTo(17.881, 116.642,
    16.282, 115.042, 16.282, 113.07);
generalPath64.curveTo(16.282, 111.096,
    17.882, 109.497, 19.855, 109.497);
generalPath64.curveTo(21.828, 109.497,
    23.428, 111.097, 23.428, 113.07);
generalPath64.closePath();
    g.setPaint(new Color(255, 255, 255, 255));
g.fill(generalPath64);
g.setTransform(com_17_com_19_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_11_com_21_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
GeneralPath generalPath65 = new GeneralPath();
generalPath65.moveTo(23.428, 63.07);
generalPath65.curveTo(23.428, 65.043, 21.828, 66.643,
    19.855, 66.643);
generalPath65.curveTo(17.881, 66.643,
    16.282, 65.043, 16.282, 63.07);
generalPath65.curveTo(16.282, 61.096,
    17.882, 59.497, 19.855, 59.497);
generalPath65.curveTo(21.828, 59.497, 23.428,
    61.097, 23.428, 63.07);
generalPath65.closePath();
    g.setPaint(new Color(255, 255, 255, 255));
g.fill(generalPath65);
g.setTransform(com_11_com_21_transform__);
// Drops the scale but keeps the 0.646447 shift, so the gray discs below use unscaled coordinates
// offset only by that shift.
g.setTransform(com_15_com_17_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_32_com_34_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    java.awt.geom.Point2D center68 = new java.awt.geom.Point2D.Double(20.892099380493164, 114.56839752197266);
    float radius69 = 5.256f;
    java.awt.geom.Point2D focus70 = new java.awt.geom.Point2D.Double(20.892099380493164, 114.56839752197266);
    float[] dist71 = {0.0f, 1.0f};
    Color[] colors71 = {
        new Color(240, 240, 240, 255),
        new Color(154, 154, 154, 255)};
    // The gradient transform uses the same 0.229703 scale as the white discs. It maps center
    // (20.892, 114.568) to about (9.41, 30.30), slightly lower right of the gray disc's center,
    // with an effective radius of about 1.21.
    MultipleGradientPaint paint72 =
        new RadialGradientPaint(center68, radius69, focus70, dist71, colors71,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(0.229703f, 0.0f, 0.0f, 0.229703f,
                                4.613529f, 3.979808f));
// Gray disc centered at (9.174, 29.952) with radius 0.821, the same radius as the scaled white
// disc. After the shift it lands at about (9.82, 29.91), so the white disc behind it shows about
// 0.35 to the right and 0.27 below as a thin highlight edge.
GeneralPath roundRectPath74 = new GeneralPath();
roundRectPath74.moveTo(9.995011, 29.952326);
roundRectPath74.curveTo(9.995011, 30.40553,
    9.627486, 30.772825, 9.174282, 30.772825);
roundRectPath74.curveTo(8.720848, 30.772825,
    8.353554, 30.4053, 8.353554, 29.952326);
roundRectPath74.curveTo(8.353554, 29.498892,
    8.721078, 29.131598, 9.174282, 29.131598);
roundRectPath74.curveTo(9.627486, 29.131598,
    9.995011, 29.499123, 9.995011, 29.952326);
roundRectPath74.closePath();
    g.setPaint(paint72);
g.fill(roundRectPath74);
g.setTransform(com_32_com_34_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_12_com_76_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    java.awt.geom.Point2D center77 = new java.awt.geom.Point2D.Double(20.892099380493164, 64.56790161132812);
    float radius78 = 5.257f;
    java.awt.geom.Point2D focus79 = new java.awt.geom.Point2D.Double(20.892099380493164, 64.56790161132812);
    float[] dist80 = {0.0f, 1.0f};
    Color[] colors80 = {
        new Color(240, 240, 240, 255),
        new Color(154, 154, 154, 255)};
    MultipleGradientPaint paint81 =
        new RadialGradientPaint(center77, radius78, focus79, dist80, colors80,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(0.229703f, 0.0f, 0.0f, 0.229703f,
                                4.613529f, 3.979808f));
// Upper gray disc, 11.485 units above the lower one, offset against the second white disc in the
// same way.
GeneralPath roundRectPath83 = new GeneralPath();
roundRectPath83.moveTo(9.995011, 18.467176);
roundRectPath83.curveTo(9.995011, 18.92038,
    9.627486, 19.287905, 9.174282, 19.287905);
roundRectPath83.curveTo(8.720848, 19.287905,
    8.353554, 18.92038, 8.353554, 18.467176);
roundRectPath83.curveTo(8.353554, 18.013742,
    8.721078, 17.646446, 9.174282, 17.646446);
roundRectPath83.curveTo(9.627486, 17.646446,
    9.995011, 18.013971, 9.995011, 18.467176);
roundRectPath83.closePath();
    g.setPaint(paint81);
g.fill(roundRectPath83);
g.setTransform(com_12_com_76_transform__);
// Back to the body-level transform, which removes the 0.646447 shift before the vertical lines are
// drawn.
g.setTransform(com_11_com_13_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_9_com_38_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
// By value, BasicStroke(…, 0, 0, ...) is CAP_BUTT with JOIN_MITER, so the line stops exactly at
// its endpoints.
BasicStroke stroke85 =
    new BasicStroke(0.9885531f, 0, 0,
                    4.0f, null, 0.0f);
GeneralPath generalPath86 = new GeneralPath();
generalPath86.moveTo(11.505723, 5.4942765);
generalPath86.lineTo(11.505723, 43.400867);
// Black at alpha 4 of 255 draws a barely visible dark line at x 11.5. It sits beside a translucent
// white line at x 12.5 (alpha 52), and the pair spans nearly the full height of the body.
g.setPaint(new Color(0, 0, 0, 4));
g.setStroke(stroke85);
g.draw(generalPath86);
g.setTransform(com_9_com_38_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_9_com_40_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
BasicStroke stroke87 =
    new BasicStroke(1.0f, 0, 0,
                    4.0f, null, 0.0f);
GeneralPath generalPath88 = new GeneralPath();
generalPath88.moveTo(12.5, 5.0205154);
generalPath88.lineTo(12.5, 43.038227);
g.setPaint(new Color(255, 255, 255, 52));
g.setStroke(stroke87);
g.draw(generalPath88);
g.setTransform(com_9_com_40_transform__);
// Restores the transform saved before the body, rim, marks and lines.
g.setTransform(com_0_com_3_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_1_com_4_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_42_com_43_transform__ = g.getTransform();
// Squeezes x by 0.909091 and shifts it by 2.363628, so bars written at x 15 with width 22 cover
// icon x 16 to 36. The widths 9.9 and 15.4 become 9 and 14.
g.transform(new AffineTransform(0.909091f, 0.0f, 0.0f, 1.0f,
    2.363628f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_43_com_44_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
// Each bar is 1 unit tall on a 2-unit pitch starting at y 9. Full-width rows run from y 9 to 23, a
// short bar sits at 25, there is none at 27, full rows run from 29 to 35, and a short bar ends at
// 37.
RoundRectangle2D.Double roundRect2 = new RoundRectangle2D.Double(15.000001907348633,
    9.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
// Gray 155 at alpha 140, further scaled by origAlpha through the SRC_OVER composite.
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect2);
g.setTransform(com_43_com_44_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_47_com_48_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect3 = new RoundRectangle2D.Double(15.000001907348633,
    11.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect3);
g.setTransform(com_47_com_48_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_51_com_52_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect4 = new RoundRectangle2D.Double(15.000001907348633,
    13.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect4);
g.setTransform(com_51_com_52_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_55_com_56_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect5 = new RoundRectangle2D.Double(15.000001907348633,
    15.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect5);
g.setTransform(com_55_com_56_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_59_com_60_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect6 = new RoundRectangle2D.Double(15.000001907348633,
    17.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect6);
g.setTransform(com_59_com_60_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_63_com_64_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect7 = new RoundRectangle2D.Double(15.000001907348633,
    19.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect7);
g.setTransform(com_63_com_64_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_67_com_68_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect8 = new RoundRectangle2D.Double(15.000001907348633,
    21.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect8);
g.setTransform(com_67_com_68_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_71_com_72_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect9 = new RoundRectangle2D.Double(15.000001907348633,
    23.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect9);
g.setTransform(com_71_com_72_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_75_com_76_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect10 = new RoundRectangle2D.Double(14.999992370605469,
    25.0, 9.900005340576172, 1.0, 0.1364084780216217, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect10);
g.setTransform(com_75_com_76_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_79_com_80_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect11 = new RoundRectangle2D.Double(14.999992370605469,
    29.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect11);
g.setTransform(com_79_com_80_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_83_com_84_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect12 = new RoundRectangle2D.Double(14.999992370605469,
    31.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect12);
g.setTransform(com_83_com_84_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_87_com_88_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect13 = new RoundRectangle2D.Double(14.999992370605469,
    33.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect13);
g.setTransform(com_87_com_88_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_91_com_92_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect14 = new RoundRectangle2D.Double(14.999992370605469,
    35.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect14);
g.setTransform(com_91_com_92_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 1.0f));
java.awt.geom.AffineTransform com_95_com_96_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
RoundRectangle2D.Double roundRect15 = new RoundRectangle2D.Double(14.999992370605469,
    37.0, 15.40001392364502, 1.0, 0.21219104528427124, 0.13078175485134125);
g.setPaint(new Color(155, 155, 155, 140));
g.fill(roundRect15);
g.setTransform(com_95_com_96_transform__);
// Leaves the x squeeze before the overlay, and the composite drops to 0.4090909 of origAlpha.
g.setTransform(com_42_com_43_transform__);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
    origAlpha * 0.4090909f));
java.awt.geom.AffineTransform com_3_com_5_com_97_transform__ = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
    0.0f, 0.0f));
    java.awt.geom.Point2D center99 = new java.awt.geom.Point2D.Double(26.030092239379883, 24.226810455322266);
    float radius100 = 11.629837f;
    java.awt.geom.Point2D focus101 = new java.awt.geom.Point2D.Double(26.030092239379883, 24.226810455322266);
    float[] dist102 = {0.0f, 1.0f};
    Color[] colors102 = {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)};
    // The gradient transform scales by 2.110988 and 2.53493; its shear terms near 1e−23 have no
    // visible effect. It maps center (26.03, 24.23) to about (26.03, 23.37) and stretches radius
    // 11.63 to about 24.6 horizontally and 29.5 vertically, so the fill is darkest near the middle
    // and fades toward the far tail.
    MultipleGradientPaint paint103 =
        new RadialGradientPaint(center99, radius100, focus101, dist102, colors102,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(2.110988f, 2.110738e-23f, -2.534516e-23f, 2.53493f,
                                -28.91913f, -38.04383f));
// Closed outline mixing curves and straight edges, from about (16.6, 14.6) out to a corner at
// (39.78, 42.46). Only its interior receives the gradient.
GeneralPath roundRectPath105 = new GeneralPath();
roundRectPath105.moveTo(25.96875, 14.555141);
roundRectPath105.curveTo(25.65626, 14.579414,
    25.35254, 14.618618, 25.03125, 14.680141);
roundRectPath105.lineTo(23.75, 15.836391);
roundRectPath105.lineTo(27.71875, 19.586391);
roundRectPath105.lineTo(27.9375, 22.867641);
roundRectPath105.lineTo(24.96875, 25.555141);
roundRectPath105.lineTo(21.46875, 25.180141);
roundRectPath105.lineTo(17.84375, 21.773891);
roundRectPath105.curveTo(17.843748, 21.773891,
    16.5625, 23.023891, 16.5625, 23.023891);
roundRectPath105.curveTo(15.971737, 28.665209,
    21.875, 33.71139, 27.9375, 30.336391);
roundRectPath105.lineTo(39.78125, 42.46139);
roundRectPath105.lineTo(39.78125, 32.08639);
roundRectPath105.lineTo(33.21875, 25.055141);
roundRectPath105.curveTo(35.345703, 19.146938,
    31.370365, 14.13556, 25.96875, 14.555141);
roundRectPath105.closePath();
    g.setPaint(paint103);
g.fill(roundRectPath105);
g.setTransform(com_3_com_5_com_97_transform__);
g.setTransform(com_1_com_4_transform__);
// Unwinds to the transform on entry. The 0.4090909 composite, the last paint and the last stroke
// stay set on g.
g.setTransform(com_0_transform__);
g.setTransform(defaultTransform___);

    }

    /**
     * Native width in drawing units. paintIcon divides by it, so it has to match the extent of the
     * coordinates used in paint.
     */
    public static int getOrigWidth() {
        return 44;
    }

    /**
     * Native height in drawing units, the divisor for the vertical scale candidate in paintIcon.
     */
    public static int getOrigHeight() {
        return 45;
    }

    @Override
    public int getIconHeight() {
        // Returns the height last set, which can exceed the drawn height when the aspect ratio
        // differs from 44:45.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Returns the width last set, which can exceed the drawn width when the aspect ratio
        // differs from 44:45.
        return width;
    }

    @Override
    public void setDimension(Dimension newDim) {
        // Only stores the size; it takes effect on the next paintIcon. A null Dimension throws
        // NullPointerException before either field changes.
        this.width = newDim.width;
        this.height = newDim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create, so the hint, translation, scale and everything paint sets
        // are dropped by dispose and never reach g. The cast throws ClassCastException if g is not
        // a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels instead of scaled units.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Scaling uniformly by the smaller ratio keeps the aspect. For example, 32 by 32 gives
        // min(32/44 ≈ 0.727, 32/45 ≈ 0.711) = 0.711, so the drawing is about 31.3 wide and 32
        // tall, anchored at the top left. A zero width or height gives a scale of 0, and nothing
        // visible is drawn.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        paint(g2d);
        g2d.dispose();
    }

}
