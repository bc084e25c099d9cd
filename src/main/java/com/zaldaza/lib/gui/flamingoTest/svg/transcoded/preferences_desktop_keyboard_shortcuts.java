/*
 * Draws a fixed vector picture with Java2D and offers it as a resizable Flamingo icon. The static
 * paint method renders everything in a 45 by 47 unit space. It draws three layered groups of
 * shadowed rounded rectangles, each placed by its own translation, then solid black shapes and
 * three stroked outlines on top. Each group saves the Graphics2D transform, applies its own, draws
 * and restores it, so later groups start from a known space. paintIcon copies the caller's
 * Graphics, moves to the icon position, scales evenly so the drawing fits the size last given to
 * setDimension, and calls paint.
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
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The only state is the width and height pair: setDimension writes it and paintIcon and the two
 * size getters read it. The drawing itself has no state, which is why paint is static and can be
 * called directly on any Graphics2D.
 */
public class preferences_desktop_keyboard_shortcuts implements ResizableIcon {

    /**
     * Current icon width in pixels. It starts at the native 45 so an icon that is never resized
     * paints at a scale of exactly 1.
     */
    int width = getOrigWidth();
    /**
     * Current icon height in pixels. It starts at the native 47 and is replaced only by
     * setDimension.
     */
    int height = getOrigHeight();

    /**
     * Renders the drawing into g in 45 by 47 units, starting from g's current transform, so
     * callers position and scale it by transforming g first, as paintIcon does. The transform is
     * put back at the end. Paint, stroke and composite are left as the last drawing step set them,
     * so pass a graphics object whose state can be thrown away.
     */
    public static void paint(Graphics2D g) {
        // Scratch variables reused by every drawing step below; each step assigns the value it
        // needs before using it.
        Shape shape = null;
        GeneralPath generalPath = null;
        Paint paint = null;
        Stroke stroke = null;
        // Starting opacity is 1 unless the caller already set an AlphaComposite with the SRC_OVER
        // rule. The alpha of other rules or other composite types does not carry into the icon.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        AffineTransform defaultTransform_ = g.getTransform();

// Every group multiplies its own opacity by origAlpha so the caller's translucency carries
// through. For example, a caller alpha of 0.5 turns the 0.3888889 shadow layers into 0.19444445.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    // The two outermost groups apply identity matrices, so everything inside draws straight in g's
    // incoming coordinates. Their saved transforms are restored at the very end in reverse order.
    AffineTransform defaultTransform__0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    // Saved so the first group can be closed after the glint shapes, before the ring is drawn.
    AffineTransform defaultTransform__2 = g.getTransform();
    // First group: every shape up to the restore of defaultTransform__2 is shifted by about (-3,
    // -3). Its body, given at x 5.5 to 25.5 and y 4.5 to 25.4, therefore lands near x 2.5 to 22.5
    // and y 1.5 to 22.4.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -3.000005f, -2.99376f));
    // Shadow layer at 0.3888889 opacity. The matrix scales x by 0.524157 and y by 0.273884 and
    // then translates, flattening the ellipse below. Its centre (24.25, 39.8125) lands at about
    // (15.16, 23.60) in the group, or (12.16, 20.61) after the group's (-3, -3) shift.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.3888889f * origAlpha));
    AffineTransform defaultTransform__3 = g.getTransform();
    g.transform(new AffineTransform(0.524157f, 0.0f, 0.0f, 0.273884f, 2.448298f, 12.69591f));

generalPath = new GeneralPath();
generalPath.moveTo(41.625, 39.8125);
generalPath.curveTo(41.625, 43.643974, 33.845947, 46.75, 24.25, 46.75);
generalPath.curveTo(14.654053, 46.75, 6.875, 43.643974, 6.875, 39.8125);
generalPath.curveTo(6.875, 35.981026, 14.654053, 32.875, 24.25, 32.875);
generalPath.curveTo(33.845947, 32.875, 41.625, 35.981026, 41.625, 39.8125);
generalPath.closePath();
shape = generalPath;
// Radial fade from opaque black at the centre to fully transparent at the rim. The gradient
// transform scales y by 0.399281 and adds 23.91614, which keeps the centre in place (39.8125 ×
// 0.399281 + 23.91614 ≈ 39.8125). It also shrinks the vertical radius to 17.375 × 0.399281 ≈
// 6.9375, so the fade ends on the ellipse edge.
paint = new RadialGradientPaint(
    new Point2D.Double(24.25, 39.8125), 17.375f,
    new Point2D.Double(24.25, 39.8125),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.0f, 0.0f, 0.0f, 0.399281f, 1.387778e-16f, 23.91614f));
g.setPaint(paint);
g.fill(shape);

// Drop the shadow's flattening before the body, which must be drawn in the group's unscaled
// coordinates.
g.setTransform(defaultTransform__3);








// Full opacity again for the body; without this the body would inherit the shadow's 0.3888889.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__3_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Outer rounded body, filled and then outlined with the same rectangle. The outline is drawn
// second so the stroke, centred on the edge, covers the fill's rim.
shape = new RoundRectangle2D.Double(5.495044231414795, 4.505629539489746, 19.989471435546875, 20.943740844726562, 4.898674011230469, 5.132530212402344);
// The fill runs from the lighter colour at a centre near the top edge to the darker one outwards.
// The gradient transform stretches it about 2.2 times across so the shading spreads over the whole
// width.
paint = new RadialGradientPaint(
    new Point2D.Double(15.489779472351074, 6.2493181228637695), 10.494735f,
    new Point2D.Double(15.489779472351074, 6.2493181228637695),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(248, 248, 247, 255),
        new Color(186, 189, 182, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(2.203274f, -9.403163e-17f, 4.212765e-17f, 0.981352f, -18.63845f, -0.280284f));
g.setPaint(paint);
g.fill(shape);
paint = new Color(136, 138, 133, 255);
// A stroke is set before every draw in this method because g keeps the last stroke. At a scale of
// 1 these widths of just under 1 unit give an outline of about one pixel.
stroke = new BasicStroke(0.9999993f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(5.495044231414795, 4.505629539489746, 19.989471435546875, 20.943740844726562, 4.898674011230469, 5.132530212402344);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__3_0);





g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__5 = g.getTransform();
    // Horizontal mirror (x becomes -x), which is why the inner rectangle below has negative x. Its
    // span of -22.537 to -8.463 maps to 8.463 to 22.537, inside the outer body's 5.495 to 25.485.
    g.transform(new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

shape = new RoundRectangle2D.Double(-22.537153244018555, 7.234417915344238, 14.074298858642578, 13.327302932739258, 3.4490861892700195, 3.2660250663757324);
// Radial shading for the inner rectangle. Its matrix, including the -41.10767 shift, was built for
// the mirrored space, so moving this block outside the mirror would misplace the shading.
paint = new RadialGradientPaint(
    new Point2D.Double(24.500003814697266, 29.500003814697266), 15.095438f,
    new Point2D.Double(24.500003814697266, 29.500003814697266),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(242, 244, 241, 255),
        new Color(211, 215, 207, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.045211f, -2.149016e-16f, 2.269469e-16f, 0.989736f, -41.10767f, -11.64667f));
g.setPaint(paint);
g.fill(shape);
// The inner outline uses a vertical gradient instead of a flat colour. Its transform maps the
// gradient line from y 12.6 to 34.1 onto about 10.02 to 19.83 (12.595 × 0.456557 + 4.266796 ≈
// 10.02). That band lies inside the rectangle's y span of 7.23 to 20.56.
paint = new LinearGradientPaint(
    new Point2D.Double(24.095441818237305, 12.595438003540039),
    new Point2D.Double(24.095441818237305, 34.09543991088867),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(238, 238, 236, 255),
        new Color(255, 255, 255, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.482147f, 0.0f, 0.0f, 0.456557f, -27.11755f, 4.266796f));
stroke = new BasicStroke(0.9999998f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(-22.537153244018555, 7.234417915344238, 14.074298858642578, 13.327302932739258, 3.4490861892700195, 3.2660250663757324);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

// Leave the mirror before the highlights, which use ordinary x again.
g.setTransform(defaultTransform__5);






// Highlight layers at 0.48888892 of the caller's alpha, starting with a white outline inset by
// about one unit from each edge of the outer body.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__8 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
stroke = new BasicStroke(0.9999997f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(6.489673137664795, 5.500080108642578, 18.02066421508789, 18.996723175048828, 3.1135053634643555, 3.1135053634643555);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__8);




// Small white triangle at the body's lower left corner, filled at the same reduced opacity.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__9 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(6.975835, 22.771961);
generalPath.curveTo(6.920206, 23.604708, 7.4649177, 24.090702, 8.383736, 24.022097);
generalPath.lineTo(9.265165, 20.851969);
generalPath.lineTo(8.619088, 20.469515);
generalPath.lineTo(6.975835, 22.771961);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__9);




// Matching triangle at the lower right corner; the composite is still reduced and is set to full
// only after this restore.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__10 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(24.054497, 22.998959);
generalPath.curveTo(23.867056, 23.942188, 23.167665, 24.052534, 22.337234, 24.05022);
generalPath.lineTo(21.522097, 20.96848);
generalPath.lineTo(22.190271, 20.563929);
generalPath.lineTo(24.054497, 22.998959);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__10);
// Top-corner glints are drawn at full composite opacity because their gradients already fade to
// transparent.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__11 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Three stops (transparent, opaque, transparent) give a short white streak. With NO_CYCLE the end
// colours extend past the gradient line, so everything outside it stays transparent. The transform
// moves the start (38.29, 6.72) to about (22.48, 6.80), onto the triangle at x 22.15 to 24.03.
paint = new LinearGradientPaint(
    new Point2D.Double(38.29299545288086, 6.717449188232422),
    new Point2D.Double(39.4375, 8.161993026733398),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 2.40962f, 3.280934f));
generalPath = new GeneralPath();
generalPath.moveTo(24.029566, 7.081846);
generalPath.curveTo(23.977024, 6.4997454, 23.650196, 6.0533137, 23.015554, 6.0);
generalPath.lineTo(22.15468, 7.1442795);
generalPath.lineTo(22.756563, 7.778922);
generalPath.lineTo(24.029566, 7.081846);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__11);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__12 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Same streak for the top left glint; its transform offset of 3.529108 moves the gradient onto the
// triangle near x 6.9 to 8.8.
paint = new LinearGradientPaint(
    new Point2D.Double(8.116878509521484, 7.933439254760742),
    new Point2D.Double(9.067480087280273, 6.784390926361084),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 3.529108f, 3.248174f));
generalPath = new GeneralPath();
generalPath.moveTo(6.903371, 6.982795);
generalPath.curveTo(7.0443015, 6.4669857, 7.4488535, 6.0312166, 8.017205, 6.0);
generalPath.lineTo(8.779029, 7.187702);
generalPath.lineTo(8.219797, 7.822345);
generalPath.lineTo(6.903371, 6.982795);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__12);

// Close the first group by restoring the transform saved before its (-3, -3) shift. The ring that
// follows is therefore placed in the outer space, not relative to the first group.
g.setTransform(defaultTransform__2);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__13 = g.getTransform();
    // The path is a circle of radius about 13.61 around (31.11, 19.54). Scaling by 0.384226 and
    // shifting puts it at radius about 5.23 around (37.21, 25.37). The 5.20527 stroke scales by
    // the same factor to 2.0 units, the width of the two outlines drawn last.
    g.transform(new AffineTransform(0.384226f, 0.0f, 0.0f, 0.384226f, 25.25719f, 17.86522f));
paint = new Color(32, 74, 135, 255);
stroke = new BasicStroke(5.205270f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
generalPath = new GeneralPath();
generalPath.moveTo(44.724503, 19.538952);
generalPath.curveTo(44.726322, 24.403194, 42.132328, 28.89872, 37.92007, 31.331367);
generalPath.curveTo(33.707817, 33.764015, 28.517578, 33.764015, 24.305325, 31.331367);
generalPath.curveTo(20.09307, 28.89872, 17.499071, 24.403194, 17.500893, 19.538952);
generalPath.curveTo(17.499071, 14.674708, 20.09307, 10.179184, 24.305325, 7.7465363);
generalPath.curveTo(28.517578, 5.3138885, 33.707817, 5.3138885, 37.92007, 7.7465363);
generalPath.curveTo(42.132328, 10.179184, 44.726322, 14.674708, 44.724503, 19.538952);
generalPath.closePath();
g.setPaint(paint);
g.setStroke(stroke);
g.draw(generalPath);

// The ring has its own transform, so it is restored before the second group starts from the outer
// space.
g.setTransform(defaultTransform__13);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__14 = g.getTransform();
    // Second group: the same layering as the first, shifted by about (20.0, -2.9) so it sits to
    // the right of the first. Its body is filled with a flat colour instead of a gradient.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 20.00496f, -2.94313f));
    // Same shadow squash as in the first group. Only the gradient's near-zero x offset differs,
    // which has no visible effect.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.3888889f * origAlpha));
    AffineTransform defaultTransform__15 = g.getTransform();
    g.transform(new AffineTransform(0.524157f, 0.0f, 0.0f, 0.273884f, 2.448298f, 12.69591f));

generalPath = new GeneralPath();
generalPath.moveTo(41.625, 39.8125);
generalPath.curveTo(41.625, 43.643974, 33.845947, 46.75, 24.25, 46.75);
generalPath.curveTo(14.654053, 46.75, 6.875, 43.643974, 6.875, 39.8125);
generalPath.curveTo(6.875, 35.981026, 14.654053, 32.875, 24.25, 32.875);
generalPath.curveTo(33.845947, 32.875, 41.625, 35.981026, 41.625, 39.8125);
generalPath.closePath();
shape = generalPath;
paint = new RadialGradientPaint(
    new Point2D.Double(24.25, 39.8125), 17.375f,
    new Point2D.Double(24.25, 39.8125),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.0f, 0.0f, 0.0f, 0.399281f, 8.146704e-14f, 23.91614f));
g.setPaint(paint);
g.fill(shape);

// Back to the second group's unscaled space for its body.
g.setTransform(defaultTransform__15);








g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__15_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Flat fill, unlike the first group's radial shading; the outline colour and width match the first
// group.
paint = new Color(186, 189, 182, 255);
shape = new RoundRectangle2D.Double(5.495044231414795, 4.505629539489746, 19.989471435546875, 20.943740844726562, 4.898674011230469, 5.132530212402344);
g.setPaint(paint);
g.fill(shape);
paint = new Color(136, 138, 133, 255);
stroke = new BasicStroke(0.9999993f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(5.495044231414795, 4.505629539489746, 19.989471435546875, 20.943740844726562, 4.898674011230469, 5.132530212402344);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__15_0);





g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__17 = g.getTransform();
    // The same mirror trick as the first group: the inner rectangle and its paint transforms are
    // identical, so it lands at x 8.463 to 22.537 before the group shift.
    g.transform(new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

shape = new RoundRectangle2D.Double(-22.537153244018555, 7.234417915344238, 14.074298858642578, 13.327302932739258, 3.4490861892700195, 3.2660250663757324);
paint = new RadialGradientPaint(
    new Point2D.Double(24.500003814697266, 29.500003814697266), 15.095438f,
    new Point2D.Double(24.500003814697266, 29.500003814697266),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(242, 244, 241, 255),
        new Color(211, 215, 207, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.045211f, -2.149016e-16f, 2.269469e-16f, 0.989736f, -41.10767f, -11.64667f));
g.setPaint(paint);
g.fill(shape);
paint = new LinearGradientPaint(
    new Point2D.Double(24.095441818237305, 12.595438003540039),
    new Point2D.Double(24.095441818237305, 34.09543991088867),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(238, 238, 236, 255),
        new Color(255, 255, 255, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.482147f, 0.0f, 0.0f, 0.456557f, -27.11755f, 4.266796f));
stroke = new BasicStroke(0.9999998f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(-22.537153244018555, 7.234417915344238, 14.074298858642578, 13.327302932739258, 3.4490861892700195, 3.2660250663757324);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__17);






// Inset white outline and the two lower corner triangles, again at 0.48888892 opacity and
// identical to the first group's.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__20 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
stroke = new BasicStroke(0.9999997f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(6.489673137664795, 5.500080108642578, 18.02066421508789, 18.996723175048828, 3.1135053634643555, 3.1135053634643555);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__20);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__21 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(6.975835, 22.771961);
generalPath.curveTo(6.920206, 23.604708, 7.4649177, 24.090702, 8.383736, 24.022097);
generalPath.lineTo(9.265165, 20.851969);
generalPath.lineTo(8.619088, 20.469515);
generalPath.lineTo(6.975835, 22.771961);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__21);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__22 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(24.054497, 22.998959);
generalPath.curveTo(23.867056, 23.942188, 23.167665, 24.052534, 22.337234, 24.05022);
generalPath.lineTo(21.522097, 20.96848);
generalPath.lineTo(22.190271, 20.563929);
generalPath.lineTo(24.054497, 22.998959);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__22);
// Glints use the same shapes and gradient matrices as the first group because the bodies have the
// same size.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__23 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new LinearGradientPaint(
    new Point2D.Double(38.29299545288086, 6.717449188232422),
    new Point2D.Double(39.4375, 8.161993026733398),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 2.40962f, 3.280934f));
generalPath = new GeneralPath();
generalPath.moveTo(24.029566, 7.081846);
generalPath.curveTo(23.977024, 6.4997454, 23.650196, 6.0533137, 23.015554, 6.0);
generalPath.lineTo(22.15468, 7.1442795);
generalPath.lineTo(22.756563, 7.778922);
generalPath.lineTo(24.029566, 7.081846);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__23);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__24 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new LinearGradientPaint(
    new Point2D.Double(8.116878509521484, 7.933439254760742),
    new Point2D.Double(9.067480087280273, 6.784390926361084),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 3.529108f, 3.248174f));
generalPath = new GeneralPath();
generalPath.moveTo(6.903371, 6.982795);
generalPath.curveTo(7.0443015, 6.4669857, 7.4488535, 6.0312166, 8.017205, 6.0);
generalPath.lineTo(8.779029, 7.187702);
generalPath.lineTo(8.219797, 7.822345);
generalPath.lineTo(6.903371, 6.982795);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__24);

// Close the second group; the third group's translation below is again relative to the outer
// space.
g.setTransform(defaultTransform__14);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__25 = g.getTransform();
    // Third group: shifted by about (-3.0, 20.0) so it sits below the first, and stretched
    // vertically by 0.5412 percent. Its body is wider (33.16 units against 19.99), and its inner
    // rectangle is drawn without a mirror.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.005412f, -2.984515f, 19.97269f));
    // Shadow at the same reduced opacity and squash as in the other two groups. The ellipse is not
    // widened, so it stays narrower than this group's body.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.3888889f * origAlpha));
    AffineTransform defaultTransform__26 = g.getTransform();
    g.transform(new AffineTransform(0.524157f, 0.0f, 0.0f, 0.273884f, 2.448298f, 12.69591f));

generalPath = new GeneralPath();
generalPath.moveTo(41.625, 39.8125);
generalPath.curveTo(41.625, 43.643974, 33.845947, 46.75, 24.25, 46.75);
generalPath.curveTo(14.654053, 46.75, 6.875, 43.643974, 6.875, 39.8125);
generalPath.curveTo(6.875, 35.981026, 14.654053, 32.875, 24.25, 32.875);
generalPath.curveTo(33.845947, 32.875, 41.625, 35.981026, 41.625, 39.8125);
generalPath.closePath();
shape = generalPath;
paint = new RadialGradientPaint(
    new Point2D.Double(24.25, 39.8125), 17.375f,
    new Point2D.Double(24.25, 39.8125),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(0, 0, 0, 255),
        new Color(0, 0, 0, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.0f, 0.0f, 0.0f, 0.399281f, 1.474514e-16f, 23.91614f));
g.setPaint(paint);
g.fill(shape);

g.setTransform(defaultTransform__26);








g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__26_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Wide body filled flat, then outlined with a slightly thinner stroke (0.9973 units) than the
// other groups.
paint = new Color(186, 189, 182, 255);
shape = new RoundRectangle2D.Double(6.365069389343262, 4.505629539489746, 33.15983581542969, 20.943740844726562, 5.132530689239502, 5.104902267456055);
g.setPaint(paint);
g.fill(shape);
paint = new Color(136, 138, 133, 255);
stroke = new BasicStroke(0.99730414f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(6.365069389343262, 4.505629539489746, 33.15983581542969, 20.943740844726562, 5.132530689239502, 5.104902267456055);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__26_0);





g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    // The inner rectangle is given at positive x directly (9.19 to 36.49), so an identity matrix
    // replaces the mirror used in the other groups.
    AffineTransform defaultTransform__28 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

shape = new RoundRectangle2D.Double(9.190199851989746, 7.44936990737915, 27.299530029296875, 13.050630569458008, 2.6410248279571533, 2.6268086433410645);
// Radial shading re-centred at (32.12, 31.89) with an x scale of 0.950752 to span the wider inner
// rectangle.
paint = new RadialGradientPaint(
    new Point2D.Double(32.124046325683594, 31.886716842651367), 15.095438f,
    new Point2D.Double(32.124046325683594, 31.886716842651367),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(242, 244, 241, 255),
        new Color(211, 215, 207, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.950752f, -2.149016e-16f, 2.064369e-16f, 0.989736f, -7.702036f, -11.43172f));
g.setPaint(paint);
g.fill(shape);
// Vertical outline gradient. It uses the same y mapping as the other groups but a narrower x scale
// (0.438574) and its own shift, since it is not drawn in mirrored space.
paint = new LinearGradientPaint(
    new Point2D.Double(24.095441818237305, 12.595438003540039),
    new Point2D.Double(24.095441818237305, 34.09543991088867),
    new float[] {0.0f,1.0f},
    new Color[] {
        new Color(238, 238, 236, 255),
        new Color(255, 255, 255, 255)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.438574f, 0.0f, 0.0f, 0.456557f, 5.023749f, 4.481748f));
stroke = new BasicStroke(0.99730474f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(9.190199851989746, 7.44936990737915, 27.299530029296875, 13.050630569458008, 2.6410248279571533, 2.6268086433410645);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__28);




// Inset white outline, about one unit inside the wide body on each side.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__29 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
stroke = new BasicStroke(0.99730456f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(7.3617119789123535, 5.437580108642578, 31.215261459350586, 18.996723175048828, 3.1135053634643555, 3.096745729446411);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__29);




// Lower corner triangles moved to this group's body: one near x 8 to 10.1 on the left, one near x
// 36.0 to 38.5 on the right.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__30 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(7.96021, 22.928211);
generalPath.curveTo(7.920206, 23.604708, 8.730542, 23.981327, 9.086861, 23.943972);
generalPath.lineTo(10.12454, 20.883219);
generalPath.lineTo(9.353463, 20.29764);
generalPath.lineTo(7.96021, 22.928211);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__30);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)0.48888892f * origAlpha));
    AffineTransform defaultTransform__31 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(255, 255, 255, 255);
generalPath = new GeneralPath();
generalPath.moveTo(38.516914, 22.835573);
generalPath.curveTo(38.329475, 23.778805, 37.63008, 23.88915, 36.799652, 23.886835);
generalPath.lineTo(35.984516, 20.805096);
generalPath.lineTo(36.65269, 20.400543);
generalPath.lineTo(38.516914, 22.835573);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__31);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__32 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The right glint's transform offset rises from 2.40962 to 16.23946. The gradient start now lands
// at about (36.31, 6.69), on the triangle near x 35.98 to 37.86 at this body's right corner.
paint = new LinearGradientPaint(
    new Point2D.Double(38.29299545288086, 6.717449188232422),
    new Point2D.Double(39.4375, 8.161993026733398),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 16.23946f, 3.167804f));
generalPath = new GeneralPath();
generalPath.moveTo(37.8594, 6.968716);
generalPath.curveTo(37.806858, 6.3866153, 37.480034, 5.9401836, 36.84539, 5.88687);
generalPath.lineTo(35.984516, 7.0311494);
generalPath.lineTo(36.5864, 7.6657925);
generalPath.lineTo(37.8594, 6.968716);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__32);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__33 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The left glint is shifted about one unit right, matching this body's left edge at 6.37 instead
// of 5.50.
paint = new LinearGradientPaint(
    new Point2D.Double(8.116878509521484, 7.933439254760742),
    new Point2D.Double(9.067480087280273, 6.784390926361084),
    new float[] {0.0f,0.5f,1.0f},
    new Color[] {
        new Color(255, 255, 255, 0),
        new Color(255, 255, 255, 255),
        new Color(255, 255, 255, 0)},
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.524157f, 0.0f, 0.0f, 0.524157f, 4.610252f, 3.197544f));
generalPath = new GeneralPath();
generalPath.moveTo(7.984515, 6.932165);
generalPath.curveTo(8.125445, 6.4163556, 8.529998, 5.9805865, 9.09835, 5.94937);
generalPath.lineTo(9.860173, 7.137072);
generalPath.lineTo(9.300941, 7.7717147);
generalPath.lineTo(7.984515, 6.932165);
generalPath.closePath();
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__33);

// Close the third group. Everything after this is drawn in the outer space on top of all three
// groups.
g.setTransform(defaultTransform__25);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__34 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Solid black shapes follow. These paths end without closePath, and fill closes each open subpath
// itself.
paint = new Color(0, 0, 0, 255);
generalPath = new GeneralPath();
// Outline made from straight segments and curves, lying on the first group's inner rectangle,
// whose area ends up near x 5.5 to 19.5 and y 4.2 to 17.6.
generalPath.moveTo(17.61914, 8.9375);
generalPath.lineTo(15.37793, 14.635742);
generalPath.curveTo(15.159828, 15.185871, 14.889646, 15.597655, 14.567383, 15.871094);
generalPath.curveTo(14.245116, 16.147783, 13.872395, 16.28613, 13.449219, 16.286133);
generalPath.curveTo(13.292968, 16.28613, 13.12858, 16.2666, 12.956055, 16.22754);
generalPath.lineTo(12.956055, 15.329102);
generalPath.curveTo(13.148112, 15.387694, 13.322265, 15.416991, 13.478516, 15.416992);
generalPath.curveTo(13.667317, 15.416991, 13.839843, 15.360025, 13.996094, 15.246094);
generalPath.curveTo(14.155597, 15.135415, 14.284178, 14.966145, 14.381836, 14.738281);
generalPath.lineTo(14.728516, 13.9375);
generalPath.lineTo(12.746094, 8.9375);
generalPath.lineTo(13.795898, 8.9375);
generalPath.lineTo(15.089844, 12.6875);
generalPath.curveTo(15.112628, 12.746095, 15.141925, 12.876303, 15.177734, 13.078125);
generalPath.lineTo(15.207031, 13.078125);
generalPath.curveTo(15.255857, 12.873048, 15.290036, 12.74284, 15.30957, 12.6875);
generalPath.lineTo(16.637695, 8.9375);
generalPath.lineTo(17.61914, 8.9375);
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__34);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__35 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(0, 0, 0, 255);
generalPath = new GeneralPath();
// Closed polygon of straight segments on the second group's inner rectangle (x about 35.2 to 39.7,
// y 8.94 to 13.94).
generalPath.moveTo(39.714844, 8.9375);
generalPath.lineTo(38.035156, 11.457031);
generalPath.lineTo(39.70508, 13.9375);
generalPath.lineTo(38.606445, 13.9375);
generalPath.lineTo(37.4541, 11.989258);
generalPath.lineTo(36.262695, 13.9375);
generalPath.lineTo(35.183594, 13.9375);
generalPath.lineTo(36.907227, 11.476562);
generalPath.lineTo(35.286133, 8.9375);
generalPath.lineTo(36.384766, 8.9375);
generalPath.lineTo(37.493164, 10.978516);
generalPath.lineTo(38.68457, 8.9375);
generalPath.lineTo(39.714844, 8.9375);
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__35);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__36 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(0, 0, 0, 255);
generalPath = new GeneralPath();
// One path holding four subpaths, each started by moveTo and filled together under GeneralPath's
// default non-zero winding rule. They lie on the third group's inner rectangle, between y about
// 30.97 and 38.50.
generalPath.moveTo(14.385742, 38.052734);
generalPath.curveTo(13.851883, 38.348957, 13.189449, 38.49707, 12.398438, 38.49707);
generalPath.curveTo(11.405596, 38.49707, 10.609699, 38.176434, 10.010742, 37.535156);
generalPath.curveTo(9.415038, 36.893883, 9.1171875, 36.050785, 9.1171875, 35.00586);
generalPath.curveTo(9.1171875, 33.89584, 9.458983, 32.994144, 10.142578, 32.30078);
generalPath.curveTo(10.829425, 31.604174, 11.680661, 31.255865, 12.696289, 31.25586);
generalPath.curveTo(13.383133, 31.255865, 13.946284, 31.35515, 14.385742, 31.55371);
generalPath.lineTo(14.385742, 32.583984);
generalPath.curveTo(13.868159, 32.278, 13.301753, 32.125008, 12.686523, 32.125);
generalPath.curveTo(11.924801, 32.125008, 11.304685, 32.382168, 10.826172, 32.896484);
generalPath.curveTo(10.347655, 33.40756, 10.108397, 34.094406, 10.108398, 34.95703);
generalPath.curveTo(10.108397, 35.77409, 10.329751, 36.425133, 10.772461, 36.910156);
generalPath.curveTo(11.215167, 37.39193, 11.802731, 37.632812, 12.535156, 37.632812);
generalPath.curveTo(13.244787, 37.632812, 13.861648, 37.463543, 14.385742, 37.125);
generalPath.lineTo(14.385742, 38.052734);
generalPath.moveTo(18.13086, 38.30664);
generalPath.curveTo(17.925777, 38.41081, 17.662107, 38.46289, 17.339844, 38.46289);
generalPath.curveTo(16.874348, 38.46289, 16.52604, 38.337566, 16.294922, 38.086914);
generalPath.curveTo(16.0638, 37.833008, 15.948241, 37.45215, 15.948242, 36.944336);
generalPath.lineTo(15.948242, 34.126953);
generalPath.lineTo(15.108398, 34.126953);
generalPath.lineTo(15.108398, 33.375);
generalPath.lineTo(15.948242, 33.375);
generalPath.lineTo(15.948242, 32.183594);
generalPath.lineTo(16.890625, 31.885742);
generalPath.lineTo(16.890625, 33.375);
generalPath.lineTo(18.13086, 33.375);
generalPath.lineTo(18.13086, 34.126953);
generalPath.lineTo(16.890625, 34.126953);
generalPath.lineTo(16.890625, 36.76367);
generalPath.curveTo(16.890623, 37.089195, 16.945961, 37.32194, 17.05664, 37.461914);
generalPath.curveTo(17.167315, 37.598633, 17.361, 37.666992, 17.637695, 37.666992);
generalPath.curveTo(17.816729, 37.666992, 17.981117, 37.61328, 18.13086, 37.50586);
generalPath.lineTo(18.13086, 38.30664);
generalPath.moveTo(22.011719, 34.336914);
generalPath.curveTo(21.842445, 34.222984, 21.625973, 34.16602, 21.362305, 34.166016);
generalPath.curveTo(21.049803, 34.16602, 20.50488, 34.30925, 20.29004, 34.595703);
generalPath.curveTo(20.075193, 34.882164, 19.967772, 35.261395, 19.967773, 35.7334);
generalPath.lineTo(19.967773, 38.375);
generalPath.lineTo(19.030273, 38.375);
generalPath.lineTo(19.030273, 33.375);
generalPath.lineTo(19.967773, 33.375);
generalPath.lineTo(19.967773, 34.36621);
generalPath.curveTo(20.088215, 34.014652, 20.263994, 33.747726, 20.495117, 33.56543);
generalPath.curveTo(20.726234, 33.379887, 21.259764, 33.287113, 21.533203, 33.28711);
generalPath.curveTo(21.738277, 33.287113, 21.897783, 33.309902, 22.011719, 33.35547);
generalPath.lineTo(22.011719, 34.336914);
generalPath.moveTo(24.00586, 38.375);
generalPath.lineTo(23.058594, 38.375);
generalPath.lineTo(23.058594, 30.972656);
generalPath.lineTo(24.00586, 30.972656);
generalPath.lineTo(24.00586, 38.375);
g.setPaint(paint);
g.fill(generalPath);

g.setTransform(defaultTransform__36);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__37 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Outline around the lower area, spanning x 3.15 to 36.85 and y 23.93 to 46.07. The 2-unit stroke
// is centred on the edge, reaching one unit to either side.
paint = new Color(32, 74, 135, 255);
stroke = new BasicStroke(2.0000005f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new RoundRectangle2D.Double(3.1503379344940186, 23.928627014160156, 33.6993293762207, 22.14276123046875, 5.800036430358887, 5.800036430358887);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__37);




g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0f * origAlpha));
    AffineTransform defaultTransform__38 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(32, 74, 135, 255);
stroke = new BasicStroke(2.0000012f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
// Outline around the upper right, spanning x 25.06 to 45.94 and y 1.12 to 22.91, with the same
// colour and 2-unit width as the lower outline.
shape = new RoundRectangle2D.Double(25.063217163085938, 1.1243784427642822, 20.877464294433594, 21.7812557220459, 5.446484088897705, 5.446484088897705);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(defaultTransform__38);



        // Unwind the outer saved transforms, innermost first. After the last one g's transform is
        // the one the caller passed in, provided nothing above threw.
        g.setTransform(defaultTransform__1);


        g.setTransform(defaultTransform__0);


        g.setTransform(defaultTransform_);

    }


    /**
     * Native drawing width in units. It is the initial icon width and the divisor for the
     * horizontal scale in paintIcon.
     */
    public static int getOrigWidth() {
        return 45;
    }

    /**
     * Native drawing height in units. It is the initial icon height and the divisor for the
     * vertical scale in paintIcon.
     */
    public static int getOrigHeight() {
        return 47;
    }

    /**
     * Returns the height last stored, not the height actually painted. With a different aspect
     * ratio the drawing fills only part of this box.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Returns the width last stored; like the height, it can exceed what the drawing covers after
     * an uneven resize.
     */
    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Stores the requested size for later paints and redraws nothing. A null argument throws
     * NullPointerException on the first field read.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints the drawing with its top-left corner at (x, y), scaled evenly to fit the stored size.
     * The component argument is not used.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Work on a copy so the hint, translation, scale and whatever paint leaves behind never
        // reach the caller's Graphics. The cast throws ClassCastException if the copy is not a
        // Graphics2D.
        final Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Translate before scaling so x and y stay in device pixels. Reversing the order would
        // multiply the position by the scale factor.
        g2d.translate(x, y);

        // Take the smaller ratio so the drawing fits both ways without distortion. For example, a
        // size of 90 by 47 gives ratios 2.0 and 1.0, so it paints at 45 by 47 in the box's left
        // part. A size of 90 by 94 gives 2.0 both ways, and a width of 0 gives a scale of 0, so
        // nothing shows.
        final double coef1 = (double) this.width / (double) getOrigWidth();
        final double coef2 = (double) this.height / (double) getOrigHeight();
        final double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // All drawing happens in paint's native units under the scale just applied.
        paint(g2d);
        // Release the copy; the caller's own Graphics was never changed.
        g2d.dispose();
    }

}
