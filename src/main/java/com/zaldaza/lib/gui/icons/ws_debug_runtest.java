/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that can be
 * drawn at any requested size. The static paint method holds all geometry in a single coordinate
 * space whose content box starts at getOrigX, getOrigY and spans getOrigWidth by getOrigHeight; it
 * fills and strokes shapes in painter's order, so later shapes cover earlier ones. An instance
 * stores only the requested width and height: setDimension overwrites them, the two getIcon
 * methods report them, and paintIcon turns them into one uniform scale before passing a private
 * Graphics2D copy to paint. Inside paint, each group saves the current transform, applies its own,
 * draws and restores it, and every shape is blended with SRC_OVER at the alpha found on entry.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The only per-instance state is the requested size; paint is static and rebuilds every paint
 * object and path on each call, so nothing is cached or shared between calls or instances.
 */
public class ws_debug_runtest implements ResizableIcon {
    /**
     * Field initializers give a new icon the box size 106 by 125, so an icon painted before any
     * setDimension call is drawn at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Expects g to already map this method's coordinate space onto the target, which paintIcon
     * sets up. On return g's transform is put back, but its paint, stroke and composite keep the
     * last values used here, which is why paintIcon passes a copy it disposes afterwards.
     */
    public static void paint(Graphics2D g) {
        // These three locals are reused for every shape in turn; each is replaced before it is
        // filled or drawn, so no geometry carries over from one group to the next.
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // keep the alpha of an incoming SRC_OVER composite
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Any other kind of composite, or an AlphaComposite whose rule is not SRC_OVER, leaves
        // origAlpha at 1 and is replaced below by plain opaque SRC_OVER.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Captured once so the final step can return g to exactly the transform the caller passed
        // in, however the nested groups below unwind.
        AffineTransform transform = g.getTransform();
        // Every group below sets this same composite again; with an incoming SRC_OVER alpha of 0.5
        // each fill and stroke is blended at half opacity, and with none they are fully opaque.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1 = g.getTransform();
        // This and the following identity transforms (the -0 offsets equal 0) leave coordinates
        // unchanged; what matters is the copy saved before each one, used as the restore point by
        // the matching setTransform call further down.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient transform flips y and shifts both axes: the start point maps to x = 294.407
        // - 241.920 = 52.487, y = 223.005 - 203.080 = 19.925, and the end point to about (70.287,
        // 19.955). The stops therefore run left to right across the quadrilateral filled below,
        // with the colors repeating in reverse after the lightest one at fraction 0.6258, about
        // 11.1 units in, near x 63.6.
        LinearGradientPaint _0_1_0_0_0_0_0_0_paint = new LinearGradientPaint(new Point2D.Double(294.4071960449219, -223.00540161132812), new Point2D.Double(312.2070007324219, -223.03529357910156), new float[] {0.0123f, 0.3558f, 0.6258f, 0.8466f, 1f},
                new Color[] {new Color(0, 45, 88, 255), new Color(58, 136, 200, 255), new Color(179, 228, 250, 255), new Color(58, 136, 200, 255),
                        new Color(0, 45, 88, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, -1, -241.9199f, -203.0801f));
        // A quadrilateral spanning roughly x 52.5 to 70.3 and y 15.8 to 24.0; its slightly tilted
        // edges come from the corner values as given.
        path = new GeneralPath();
        path.moveTo(52.506, 15.866);
        path.lineTo(70.281, 15.843);
        path.lineTo(70.293, 23.993);
        path.lineTo(52.516, 24.015);
        path.closePath();
        shape = path;
        g.setPaint(_0_1_0_0_0_0_0_0_paint);
        g.fill(shape);
        // Restoring right after each fill undoes this group's transform before the next group
        // saves its own starting point.
        g.setTransform(origTransform_0_1_0_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_1_0_0_0_0_0_1_paint = new Color(0, 0, 0, 255);
        // Two subpaths: an inner quadrilateral traced top right, bottom right, bottom left, top
        // left, and an outer one traced top right, top left, bottom left, bottom right. Under
        // GeneralPath's default non-zero winding rule the opposite directions cancel, so only the
        // band between them is filled, a frame about 0.86 units thick (inner left edge 52.935
        // against outer 52.076) around the gradient area.
        path = new GeneralPath();
        path.moveTo(69.854, 16.272);
        path.lineTo(69.864, 23.564999);
        path.lineTo(52.945, 23.585999);
        path.lineTo(52.935, 16.293999);
        path.lineTo(69.854, 16.272);
        path.moveTo(70.711, 15.414);
        path.lineTo(69.854, 15.415);
        path.lineTo(52.934, 15.436);
        path.lineTo(52.075996, 15.437);
        path.lineTo(52.076996, 16.294);
        path.lineTo(52.086994, 23.586);
        path.lineTo(52.086994, 24.443);
        path.lineTo(52.943993, 24.442001);
        path.lineTo(69.86299, 24.422);
        path.lineTo(70.71999, 24.421001);
        path.lineTo(70.71999, 23.565);
        path.lineTo(70.70999, 16.272);
        path.lineTo(70.70999, 15.414);
        path.lineTo(70.711, 15.414);
        path.closePath();
        shape = path;
        g.setPaint(_0_1_0_0_0_0_0_1_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_0_1);
        // Unwinds one more nesting level; every transform applied since this value was saved is
        // the identity, so it equals the transform in effect when paint began.
        g.setTransform(origTransform_0_1_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_1_0_0_0_0_1_0_0_paint = new Color(247, 148, 30, 255);
        // Left end piece from about x 49.5 to 52.9 and y 3.8 to 16.3, with curves rounding its two
        // left corners and a straight right edge.
        path = new GeneralPath();
        path.moveTo(51.038, 3.841);
        path.curveTo(50.209, 3.8430002, 49.538998, 4.356, 49.538998, 4.9900002);
        path.lineTo(49.545, 15.151001);
        path.curveTo(49.545, 15.463001, 49.695, 15.742001, 49.982998, 15.959001);
        path.curveTo(50.273, 16.18, 50.64, 16.296001, 51.045998, 16.295);
        path.lineTo(52.935997, 16.295);
        path.lineTo(52.919, 3.84);
        path.lineTo(51.038, 3.841);
        path.closePath();
        shape = path;
        g.setPaint(_0_1_0_0_0_0_1_0_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_1 = g.getTransform();
        // With constructor order (m00, m10, m01, m11, m02, m12) this is close to a quarter turn
        // plus a shift: x' = 0.0013x - y + 69.26 and y' = x + 0.0013y - 49.22. The rectangle's
        // corner (53.046, 7.946) lands near (61.38, 3.83) and its opposite corner (65.499, 12.176)
        // near (57.17, 16.29), so it fills an upright band from x 57.17 to 61.38.
        g.transform(new AffineTransform(0.0013f, 1, -1, 0.0013f, 69.2596f, -49.2245f));
        Color _0_1_0_0_0_0_1_0_1_paint = new Color(247, 148, 30, 255);
        rect = new Rectangle2D.Double((double) 53.04600143432617f, 7.946000099182129f, 12.45300006866455f, 4.230000019073486f);
        shape = rect;
        g.setPaint(_0_1_0_0_0_0_1_0_1_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_2 = g.getTransform();
        // Same quarter-turn pattern; this rectangle ends up as the band from about x 65.63 to
        // 69.84.
        g.transform(new AffineTransform(0.0011f, 1, -1, 0.0011f, 77.7125f, -57.6909f));
        Color _0_1_0_0_0_0_1_0_2_paint = new Color(247, 148, 30, 255);
        rect = new Rectangle2D.Double((double) 61.50699996948242f, 7.938000202178955f, 12.454000473022461f, 4.230000019073486f);
        shape = rect;
        g.setPaint(_0_1_0_0_0_0_1_0_2_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_3 = g.getTransform();
        // Maps to the band from about x 52.91 to 57.15, directly right of the left end piece.
        // Together the pieces alternate the two colors across x 49.5 to 73.0: end piece, then
        // bands at 52.9, 57.2, 61.4 and 65.6, then the right end piece.
        g.transform(new AffineTransform(0.0013f, 1, -1, 0.0013f, 65.0376f, -44.9899f));
        Color _0_1_0_0_0_0_1_0_3_paint = new Color(255, 242, 0, 255);
        rect = new Rectangle2D.Double((double) 48.814998626708984f, 7.948999881744385f, 12.454000473022461f, 4.230000019073486f);
        shape = rect;
        g.setPaint(_0_1_0_0_0_0_1_0_3_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_4 = g.getTransform();
        // Maps to the band from about x 61.39 to 65.61; the bands touch or nearly touch, so their
        // drawing order does not change the result.
        g.transform(new AffineTransform(0.0015f, 1, -1, 0.0015f, 73.4620f, -53.4597f));
        Color _0_1_0_0_0_0_1_0_4_paint = new Color(255, 242, 0, 255);
        rect = new Rectangle2D.Double((double) 57.27299880981445f, 7.941999912261963f, 12.454999923706055f, 4.228000164031982f);
        shape = rect;
        g.setPaint(_0_1_0_0_0_0_1_0_4_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_0_5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_1_0_0_0_0_1_0_5_paint = new Color(255, 242, 0, 255);
        // Right end piece from x 69.84 to about 73.03, mirroring the left one and meeting the last
        // band at x 69.84.
        path = new GeneralPath();
        path.moveTo(71.52, 3.822);
        path.lineTo(69.84, 3.823);
        path.lineTo(69.854, 16.278);
        path.lineTo(71.53, 16.276);
        path.curveTo(72.355995, 16.276, 73.028, 15.759999, 73.03, 15.129999);
        path.lineTo(73.02, 4.967);
        path.curveTo(73.02, 4.655, 72.868, 4.376, 72.58199, 4.155);
        path.curveTo(72.293, 3.938, 71.928, 3.822, 71.52, 3.822);
        path.closePath();
        shape = path;
        g.setPaint(_0_1_0_0_0_0_1_0_5_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0_5);
        g.setTransform(origTransform_0_1_0_0_0_0_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_1_0_0_0_0_1_1_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_1_0_0_0_0_1_1_0_paint = new Color(0, 0, 0, 255);
        // Again an inner and an outer subpath traced in opposite directions, so the non-zero rule
        // fills only the ring between them: about 1.71 units thick at the top (3.825 against
        // 2.111). The extra vertices along top and bottom at x 53.02, 57.25, 61.48, 65.71 and
        // 69.94 sit at the band edges drawn above.
        path = new GeneralPath();
        path.moveTo(71.627, 3.825);
        path.curveTo(72.033, 3.825, 72.4, 3.9420002, 72.686, 4.159);
        path.curveTo(72.973, 4.3789997, 73.127, 4.659, 73.125, 4.97);
        path.lineTo(73.131, 15.1310005);
        path.curveTo(73.131, 15.764001, 72.461, 16.277, 71.632996, 16.278);
        path.lineTo(69.95899, 16.279);
        path.lineTo(65.72899, 16.282999);
        path.lineTo(61.5, 16.286);
        path.lineTo(57.27, 16.289999);
        path.lineTo(53.041, 16.293999);
        path.lineTo(51.151, 16.294998);
        path.curveTo(51.15, 16.294998, 51.15, 16.294998, 51.149002, 16.294998);
        path.curveTo(50.742, 16.294998, 50.377003, 16.178999, 50.087, 15.957998);
        path.curveTo(49.801003, 15.740998, 49.65, 15.460999, 49.65, 15.149999);
        path.lineTo(49.644, 4.993);
        path.curveTo(49.642002, 4.36, 50.314, 3.845, 51.143, 3.8439999);
        path.lineTo(53.023003, 3.8419998);
        path.lineTo(57.253002, 3.8389997);
        path.lineTo(61.484, 3.8349998);
        path.lineTo(65.713, 3.8309999);
        path.lineTo(69.943, 3.8279998);
        path.lineTo(71.625, 3.827);
        path.curveTo(71.627, 3.825, 71.627, 3.825, 71.627, 3.825);
        path.moveTo(71.627, 2.111);
        path.lineTo(71.627, 2.111);
        path.lineTo(69.943, 2.112);
        path.lineTo(65.713, 2.116);
        path.lineTo(61.482, 2.12);
        path.lineTo(57.252, 2.1239998);
        path.lineTo(53.022, 2.1269999);
        path.lineTo(51.142, 2.129);
        path.curveTo(50.365997, 2.1299999, 49.62, 2.375, 49.039997, 2.819);
        path.curveTo(48.332996, 3.361, 47.928997, 4.153, 47.929996, 4.994);
        path.lineTo(47.936996, 15.153);
        path.curveTo(47.936996, 16.007, 48.331997, 16.778, 49.049995, 17.325);
        path.curveTo(49.635994, 17.774, 50.362995, 18.012001, 51.149994, 18.012001);
        path.lineTo(53.043995, 18.01);
        path.lineTo(57.272995, 18.007);
        path.lineTo(61.501995, 18.003);
        path.lineTo(65.732994, 17.999);
        path.lineTo(69.96199, 17.995);
        path.lineTo(71.635994, 17.994001);
        path.curveTo(73.437, 17.993002, 74.84899, 16.734001, 74.84899, 15.132002);
        path.lineTo(74.83899, 4.970002);
        path.curveTo(74.84299, 4.1270022, 74.44999, 3.3520021, 73.72799, 2.800002);
        path.curveTo(73.133, 2.348, 72.41, 2.111, 71.627, 2.111);
        path.lineTo(71.627, 2.111);
        path.closePath();
        shape = path;
        g.setPaint(_0_1_0_0_0_0_1_1_0_paint);
        g.fill(shape);
        // These four restores unwind innermost first, back to the transform saved before the
        // striped group; since all transforms here are identities each value is the same, but the
        // nesting order must stay matched if any group gains a real transform.
        g.setTransform(origTransform_0_1_0_0_0_0_1_1_0);
        g.setTransform(origTransform_0_1_0_0_0_0_1_1);
        g.setTransform(origTransform_0_1_0_0_0_0_1);
        g.setTransform(origTransform_0_1_0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        // From here the groups draw within the same outer level, so the striped pieces above are
        // painted first and anything below that overlaps them covers them.
        AffineTransform origTransform_0_0_featherStroked = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Through the same y-flipping transform, the start maps to about (27.34, 113.18) and the
        // end to about (95.33, 34.96), so the stops run diagonally from lower left to upper right.
        // NO_CYCLE keeps the last color past fraction 0.7485, and the first two stops sit only
        // 1E-9 apart, so black occupies a vanishing sliver at the start.
        LinearGradientPaint _0_0_featherStroked_0_paint = new LinearGradientPaint(new Point2D.Double(269.2607116699219, -316.2587890625), new Point2D.Double(337.25189208984375, -238.0438995361328), new float[] {0f, 1E-9f, 0.2209f, 0.7485f},
                new Color[] {new Color(0, 0, 0, 255), new Color(0, 39, 87, 255), new Color(179, 228, 250, 255), new Color(0, 39, 87, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, -1, -241.9199f, -203.0801f));
        // Four cubic curves approximating a circle centered near (61.335, 74.07) with radius about
        // 51.8, since 113.15 - 61.335 = 51.815 and 125.888 - 74.07 = 51.818.
        path = new GeneralPath();
        path.moveTo(113.15, 74.07);
        path.curveTo(113.15, 102.691, 89.955, 125.888, 61.335003, 125.888);
        path.curveTo(32.717003, 125.888, 9.520004, 102.691, 9.520004, 74.07);
        path.curveTo(9.520004, 45.454002, 32.718002, 22.255001, 61.335003, 22.255001);
        path.curveTo(89.955, 22.255, 113.15, 45.455, 113.15, 74.07);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_featherStroked_0_paint);
        g.fill(shape);
        Color _0_0_featherStroked_1_paint = new Color(0, 0, 0, 255);
        // Arguments are width 1.6385, cap 0 and join 0 (BasicStroke.CAP_BUTT and JOIN_MITER),
        // miter limit 10, and no dash array.
        BasicStroke _0_0_featherStroked_1_stroke = new BasicStroke(1.6385f, 0, 0, 10, null, 0.0f);
        // Rebuilds the same circle as the fill, so the outline sits exactly on its edge; the
        // stroke straddles the path, about 0.82 inside and 0.82 outside.
        path = new GeneralPath();
        path.moveTo(113.15, 74.07);
        path.curveTo(113.15, 102.691, 89.955, 125.888, 61.335003, 125.888);
        path.curveTo(32.717003, 125.888, 9.520004, 102.691, 9.520004, 74.07);
        path.curveTo(9.520004, 45.454002, 32.718002, 22.255001, 61.335003, 22.255001);
        path.curveTo(89.955, 22.255, 113.15, 45.455, 113.15, 74.07);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_featherStroked_1_paint);
        // Only this draw uses the stroke; it stays set on g afterwards, but every later shape is
        // filled, and fill ignores the stroke.
        g.setStroke(_0_0_featherStroked_1_stroke);
        g.draw(shape);
        g.setTransform(origTransform_0_0_featherStroked);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_raggedStroke = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_raggedStroke_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient transform only shifts, so its center becomes (29.3652 + 31.2988, 56.6436 +
        // 17.5029) = (60.664, 74.146), which equals the disc's center (15.031 + 45.633, 28.513 +
        // 45.633). The radius 45.6328 is half the 91.266 diameter, so the five stops span exactly
        // from center to rim.
        RadialGradientPaint _0_0_raggedStroke_0_0_paint = new RadialGradientPaint(new Point2D.Double(29.36520004272461f, 56.64360046386719f), 45.6328f, new Point2D.Double(29.36520004272461f, 56.64360046386719f),
                new float[] {0f, 0.1551f, 0.4751f, 0.8776f, 1f},
                new Color[] {new Color(255, 241, 0, 255), new Color(253, 220, 5, 255), new Color(248, 166, 19, 255), new Color(240, 91, 38, 255),
                        new Color(193, 39, 45, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 31.2988f, 17.5029f));
        shape = new Ellipse2D.Double((double) 15.031002044677734f, 28.513004302978516f, 91.26599884033203f, 91.26599884033203f);
        g.setPaint(_0_0_raggedStroke_0_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_raggedStroke_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_raggedStroke_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Centered on the same point, with radius 40.2019 equal to half of the 80.402 diameter
        // below. The first stop starts at 0.0969, so the innermost 3.9 units are solid, and from
        // 0.8776 (about 35.3 units out) the color has alpha 0, leaving the outer rim of this disc
        // transparent over the one beneath.
        RadialGradientPaint _0_0_raggedStroke_1_0_paint = new RadialGradientPaint(new Point2D.Double(29.36520004272461f, 56.64400100708008f), 40.2019f, new Point2D.Double(29.36520004272461f, 56.64400100708008f),
                new float[] {0.0969f, 0.2413f, 0.4525f, 0.7035f, 0.8776f},
                new Color[] {new Color(251, 176, 59, 255), new Color(250, 169, 57, 208), new Color(248, 149, 52, 139), new Color(243, 117, 45, 57),
                        new Color(240, 91, 38, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 31.2988f, 17.5029f));
        shape = new Ellipse2D.Double((double) 20.463001251220703f, 33.945003509521484f, 80.4020004272461f, 80.4020004272461f);
        g.setPaint(_0_0_raggedStroke_1_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_raggedStroke_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_raggedStroke_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Shifted by the same offset, the gradient runs straight up from (60.87, 70.83) to (60.87,
        // 32.46), and 32.46 is the top of the shape below. It is fully transparent white up to
        // fraction 0.2673 and reaches alpha 179 at the top edge.
        LinearGradientPaint _0_0_raggedStroke_2_0_paint = new LinearGradientPaint(new Point2D.Double(29.571800231933594, 53.3296012878418), new Point2D.Double(29.571800231933594, 14.959500312805176), new float[] {0.2673f, 1f},
                new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 179)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 31.2988f, 17.5029f));
        path = new GeneralPath();
        path.moveTo(96.117, 56.494);
        path.curveTo(96.117, 58.923, 95.588, 61.267, 94.604996, 63.479);
        path.curveTo(90.215996, 73.344, 31.388996, 73.273, 27.069992, 63.331);
        path.curveTo(26.127993, 61.165, 25.622992, 58.869003, 25.622992, 56.495003);
        path.curveTo(25.622992, 43.222004, 41.40399, 32.463005, 60.869995, 32.463005);
        path.curveTo(80.336, 32.463005, 96.117, 43.221, 96.117, 56.494);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_raggedStroke_2_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_raggedStroke_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_raggedStroke_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Here the transform negates both axes before shifting: x' = 301.19 - 240.32 = 60.87, and
        // y' runs from -63.33 + 141.34 = 78.01 to -24.96 + 141.34 = 116.385, the bottom of the
        // shape below. The tint thus grows from transparent near y 78 to alpha 128 at the lower
        // edge.
        LinearGradientPaint _0_0_raggedStroke_3_0_paint = new LinearGradientPaint(new Point2D.Double(-301.1929016113281, 63.330101013183594), new Point2D.Double(-301.1929016113281, 24.958499908447266), new float[] {0.2619f, 0.4112f, 0.578f, 0.7364f, 0.8812f, 1f},
                new Color[] {new Color(246, 146, 32, 0), new Color(228, 109, 36, 26), new Color(212, 75, 40, 55), new Color(200, 50, 43, 82),
                        new Color(192, 35, 44, 107), new Color(190, 30, 45, 128)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1, 0, 0, -1, -240.3223f, 141.3438f));
        path = new GeneralPath();
        path.moveTo(25.624, 92.354);
        path.curveTo(25.624, 89.923996, 26.152, 87.58099, 27.134, 85.369995);
        path.curveTo(31.523, 75.50099, 90.352, 75.575, 94.668, 85.516);
        path.curveTo(95.613, 87.682, 96.117, 89.979, 96.117, 92.354);
        path.curveTo(96.117, 105.627, 80.336, 116.384995, 60.869995, 116.384995);
        path.curveTo(41.40399, 116.384995, 25.624, 105.627, 25.624, 92.354);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_raggedStroke_3_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_raggedStroke_3);
        g.setTransform(origTransform_0_0_raggedStroke);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_0 = g.getTransform();
        // Rotation without scaling (0.4206² + 0.9073² ≈ 1) whose offset keeps the rectangle's
        // center in place: (47.76, 47.76) maps back to about (47.77, 47.76).
        g.transform(new AffineTransform(0.4206f, 0.9073f, -0.9073f, 0.4206f, 71.0058f, -15.6627f));
        Color _0_0_eyes_0_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 43.667999267578125f, 46.441001892089844f, 8.192999839782715f, 2.632999897003174f);
        shape = rect;
        g.setPaint(_0_0_eyes_0_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_1 = g.getTransform();
        // A turn of about 5.9 degrees (atan of 0.1028 / 0.9947) about the rectangle's center:
        // (63.96, 45.07) maps to about (63.96, 45.08). This rectangle is tall rather than wide, so
        // it is given as 2.633 by 8.192.
        g.transform(new AffineTransform(0.9947f, 0.1028f, -0.1028f, 0.9947f, 4.9698f, -6.3333f));
        Color _0_0_eyes_1_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 62.64099884033203f, 40.97600173950195f, 2.632999897003174f, 8.192000389099121f);
        shape = rect;
        g.setPaint(_0_0_eyes_1_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_2 = g.getTransform();
        // Same pattern at a larger angle; 0.5985² + 0.8012² ≈ 1, so it rotates without scaling.
        g.transform(new AffineTransform(-0.5985f, 0.8012f, -0.8012f, -0.5985f, 167.5401f, 18.0912f));
        Color _0_0_eyes_2_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 75.13899993896484f, 49.7140007019043f, 8.194999694824219f, 2.634999990463257f);
        shape = rect;
        g.setPaint(_0_0_eyes_2_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_3 = g.getTransform();
        g.transform(new AffineTransform(-0.924f, 0.3823f, -0.3823f, -0.924f, 196.3109f, 88.9571f));
        Color _0_0_eyes_3_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 85.21900177001953f, 62.665000915527344f, 8.196999549865723f, 2.634999990463257f);
        shape = rect;
        g.setPaint(_0_0_eyes_3_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_4 = g.getTransform();
        g.transform(new AffineTransform(-0.9897f, -0.1431f, 0.1431f, -0.9897f, 170.2611f, 172.7512f));
        Color _0_0_eyes_4_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 87.24500274658203f, 78.93699645996094f, 8.192000389099121f, 2.634999990463257f);
        shape = rect;
        g.setPaint(_0_0_eyes_4_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_5 = g.getTransform();
        g.transform(new AffineTransform(-0.7755f, -0.6314f, 0.6314f, -0.7755f, 90.2853f, 222.685f));
        Color _0_0_eyes_5_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 80.63600158691406f, 93.97200012207031f, 8.197999954223633f, 2.635999917984009f);
        shape = rect;
        g.setPaint(_0_0_eyes_5_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_6 = g.getTransform();
        g.transform(new AffineTransform(-0.5064f, -0.8623f, 0.8623f, -0.5064f, 26.7203f, 220.211f));
        Color _0_0_eyes_6_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 72.28600311279297f, 101.14099884033203f, 8.199000358581543f, 2.634000062942505f);
        shape = rect;
        g.setPaint(_0_0_eyes_6_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_7 = g.getTransform();
        // Cosine -0.9999 and sine -0.0156 turn this rectangle by about 179 degrees, nearly a half
        // turn.
        g.transform(new AffineTransform(-0.9999f, -0.0156f, 0.0156f, -0.9999f, 119.3512f, 214.3144f));
        Color _0_0_eyes_7_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 59.194000244140625f, 102.59600067138672f, 2.632999897003174f, 8.192000389099121f);
        shape = rect;
        g.setPaint(_0_0_eyes_7_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_8 = g.getTransform();
        g.transform(new AffineTransform(0.5192f, -0.8547f, 0.8547f, 0.5192f, -65.8534f, 87.3845f));
        Color _0_0_eyes_8_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 40.641998291015625f, 100.90399932861328f, 8.194999694824219f, 2.634999990463257f);
        shape = rect;
        g.setPaint(_0_0_eyes_8_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_9 = g.getTransform();
        g.transform(new AffineTransform(0.8831f, -0.4692f, 0.4692f, 0.8831f, -38.4482f, 26.2598f));
        Color _0_0_eyes_9_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 29.371999740600586f, 88.96399688720703f, 8.196000099182129f, 2.634999990463257f);
        shape = rect;
        g.setPaint(_0_0_eyes_9_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_10 = g.getTransform();
        g.transform(new AffineTransform(0.9988f, 0.0484f, -0.0484f, 0.9988f, 3.6266f, -1.3591f));
        Color _0_0_eyes_10_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 25.80299949645996f, 72.95600128173828f, 8.199000358581543f, 2.630000114440918f);
        shape = rect;
        g.setPaint(_0_0_eyes_10_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyes_11 = g.getTransform();
        g.transform(new AffineTransform(0.8324f, 0.5542f, -0.5542f, 0.8324f, 38.4008f, -9.5848f));
        Color _0_0_eyes_11_0_paint = new Color(0, 0, 0, 255);
        rect = new Rectangle2D.Double((double) 30.94700050354004f, 57.369998931884766f, 8.194999694824219f, 2.634000062942505f);
        shape = rect;
        g.setPaint(_0_0_eyes_11_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyes_11);
        // Returns to the transform saved before the whole group of small rectangles, undoing
        // nothing further since each of them was restored individually.
        g.setTransform(origTransform_0_0_eyes);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_brow = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_brow_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_brow_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_0_brow_0_0_0_paint = new Color(39, 170, 225, 255);
        // A rounded end around x 57.1 to 64.2 and y 71.3 to 78.6, closed by a long straight point
        // reaching out to (85.458, 97.186).
        path = new GeneralPath();
        path.moveTo(59.06, 78.607);
        path.curveTo(58.842003, 78.486, 58.614002, 78.322, 58.415, 78.14);
        path.curveTo(57.641003, 77.445, 57.183002, 76.488, 57.126, 75.449);
        path.curveTo(57.07, 74.408, 57.423, 73.408, 58.118, 72.632996);
        path.curveTo(58.857, 71.812996, 59.915, 71.34, 61.021, 71.34);
        path.curveTo(61.984, 71.34, 62.909, 71.695, 63.625, 72.338);
        path.curveTo(63.824, 72.516, 64.011, 72.725, 64.181, 72.957);
        path.lineTo(85.458, 97.186005);
        path.lineTo(59.06, 78.607);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_brow_0_0_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_brow_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_brow_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_0_brow_0_1_0_paint = new Color(0, 0, 0, 255);
        // Inner and outer subpaths traced in opposite directions again, so only the ring between
        // them is filled: an outline about 0.8 units wide around the shape above, whose point
        // extends from 82.836 on the inner path to 88.078 on the outer.
        path = new GeneralPath();
        path.moveTo(61.021, 71.756);
        path.curveTo(61.85, 71.756, 62.682, 72.05299, 63.347, 72.648994);
        path.curveTo(63.537, 72.81899, 63.701, 73.006, 63.845, 73.203995);
        path.lineTo(82.836, 94.83299);
        path.lineTo(59.299, 78.268);
        path.curveTo(59.088, 78.146996, 58.883, 78.002, 58.694, 77.832);
        path.curveTo(57.261, 76.545, 57.144, 74.344, 58.428, 72.914);
        path.curveTo(59.116, 72.146, 60.066, 71.756, 61.021, 71.756);
        path.moveTo(61.021, 70.924);
        path.curveTo(59.796, 70.924, 58.626, 71.44501, 57.808, 72.358);
        path.curveTo(57.038, 73.215004, 56.647, 74.319, 56.71, 75.471);
        path.curveTo(56.772, 76.623, 57.279, 77.68, 58.137, 78.451004);
        path.curveTo(58.347, 78.642006, 58.588, 78.816, 58.850002, 78.971);
        path.lineTo(82.357, 95.514);
        path.lineTo(88.078, 99.541);
        path.lineTo(83.461006, 94.281);
        path.lineTo(64.49501, 72.681);
        path.curveTo(64.31301, 72.435, 64.11401, 72.214, 63.90001, 72.027);
        path.curveTo(63.112, 71.316, 62.086, 70.924, 61.021, 70.924);
        path.lineTo(61.021, 70.924);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_brow_0_1_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_brow_0_1);
        g.setTransform(origTransform_0_0_brow_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_brow_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color _0_0_brow_1_0_paint = new Color(0, 49, 104, 255);
        // Filled after the previous two pieces, so it covers them where they overlap; its point is
        // at (89.578, 70.478) and its rounded end lies around x 57.2 to 61.9.
        path = new GeneralPath();
        path.moveTo(61.909, 78.404);
        path.lineTo(89.578, 70.478);
        path.lineTo(60.821003, 71.687);
        path.curveTo(60.577003, 71.673, 60.328003, 71.687, 60.077003, 71.726);
        path.curveTo(58.177002, 72.034996, 56.887005, 73.824, 57.195004, 75.722);
        path.curveTo(57.503002, 77.622, 59.292004, 78.911, 61.191, 78.605);
        path.curveTo(61.442, 78.564, 61.682, 78.498, 61.909, 78.404);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_brow_1_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_brow_1);
        g.setTransform(origTransform_0_0_brow);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_eyeGlint = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Through the y-flipping transform the center maps to (303.29 - 241.92, 278.5176 -
        // 203.0801) = (61.37, 75.44), the center of the 8.714 circle below, and the 4.3569 radius
        // is half its width, so the gradient runs from white at the center to black at the rim.
        RadialGradientPaint _0_0_eyeGlint_0_paint = new RadialGradientPaint(new Point2D.Double(303.2900085449219, -278.5176086425781), 4.3569f, new Point2D.Double(303.2900085449219, -278.5176086425781),
                new float[] {0f, 1f},
                new Color[] {new Color(255, 255, 255, 255), new Color(0, 0, 0, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, -1, -241.9199f, -203.0801f));
        shape = new Ellipse2D.Double((double) 57.013999938964844f, 71.08100128173828f, 8.71399974822998f, 8.71399974822998f);
        g.setPaint(_0_0_eyeGlint_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_eyeGlint);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1 * origAlpha));
        AffineTransform origTransform_0_0_glint = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Maps to a line from about (92.13, 45.13) down-left to (49.61, 84.78); opaque white fades
        // to fully transparent at fraction 0.7055 and stays transparent to the end.
        LinearGradientPaint _0_0_glint_0_paint = new LinearGradientPaint(new Point2D.Double(334.0527038574219, -248.21139526367188), new Point2D.Double(291.5328063964844, -287.8619079589844), new float[] {0f, 0.7055f},
                new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, -1, -241.9199f, -203.0801f));
        path = new GeneralPath();
        // Bounded by an outer curve passing through (103.63, 74.31) and an inner curve passing
        // through (40.29, 48.97), meeting at points near (76.85, 113.99) and (24.29, 52.08).
        path.moveTo(76.852, 113.99);
        path.curveTo(80.800995, 107.509995, 83.076996, 99.895996, 83.076996, 91.75);
        path.curveTo(83.076996, 68.123, 63.920998, 48.971, 40.293995, 48.971);
        path.curveTo(34.631996, 48.971, 29.231995, 50.081, 24.286995, 52.078);
        path.curveTo(31.795994, 39.756, 45.360992, 31.528, 60.846996, 31.528);
        path.curveTo(84.474, 31.528, 103.63, 50.681, 103.63, 74.31);
        path.curveTo(103.629, 92.279, 92.547, 107.65, 76.852, 113.99);
        path.closePath();
        shape = path;
        g.setPaint(_0_0_glint_0_paint);
        g.fill(shape);
        g.setTransform(origTransform_0_0_glint);
        // Unwinds the remaining saved levels from innermost outward; since every level between
        // them applied an identity, the result equals the transform saved at entry.
        g.setTransform(origTransform_0_1_0_0_0);
        g.setTransform(origTransform_0_1_0_0);
        g.setTransform(origTransform_0_1_0);
        g.setTransform(origTransform_0_1);
        // Restores exactly the caller's transform, so drawing done after paint is not offset by
        // any group above.
        g.setTransform(transform);
    }

    /**
     * Left edge of the content box in paint's coordinates; paintIcon shifts by its negative so
     * that this x lands on the x argument.
     */
    public static int getOrigX() {
        return 9;
    }

    /**
     * Top edge of the content box; paintIcon shifts by its negative so that this y lands on the y
     * argument.
     */
    public static int getOrigY() {
        return 3;
    }

    /**
     * Width of the content box, which with getOrigX spans x 9 to 115; it is the divisor for the
     * horizontal scale factor.
     */
    public static int getOrigWidth() {
        return 106;
    }

    /**
     * Height of the content box, spanning y 3 to 128; it is the divisor for the vertical scale
     * factor.
     */
    public static int getOrigHeight() {
        return 125;
    }

    @Override
    public int getIconHeight() {
        // Reports the requested height, which can be larger than the height actually covered after
        // the aspect-preserving scale.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Reports the requested width, which can be larger than the width actually covered after
        // the aspect-preserving scale.
        return width;
    }

    @Override
    public void setDimension(Dimension d) {
        // Stored as given with no check: a null d throws NullPointerException, and a zero in
        // either value makes paintIcon's scale 0, collapsing every shape to the point (x, y).
        this.width = d.width;
        this.height = d.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A throwaway copy keeps the hint, transforms and the paint, stroke and composite that
        // paint leaves behind from reaching the caller's Graphics. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Smooths the curves and the rotated rectangle edges; set on the copy only.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Applied first so that x and y stay in device units and are not multiplied by the scale
        // set next.
        g2d.translate(x, y);
        // scale to fit the requested size while keeping the aspect ratio
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio: for 32 by 32, coef1 = 32 / 106 ≈ 0.302
        // and coef2 = 32 / 125 = 0.256, so coef = 0.256 and the box is drawn about 27.1 wide and
        // 32 tall. With no centering offset, the spare width stays empty on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the offset is in unscaled units: the box corner (9, 3) maps
        // to (x, y), and (115, 128) maps to (x + 106 * coef, y + 125 * coef).
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws with the fully composed transform; the transform paint restores at the end is this
        // one, so the copy is left scaled and shifted.
        paint(g2d);
        // Frees the copy; the caller's Graphics keeps its own state, since every change was made
        // on the copy.
        g2d.dispose();
    }
}
