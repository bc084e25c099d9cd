/*
 * Draws one fixed vector picture in a 96 by 96 unit space with Java2D and offers it as a Flamingo
 * ResizableIcon that can be painted at any pixel size. The static paint method does all the
 * drawing in source units: four sheet-shaped panels in a two-by-two grid, each with four shaded
 * bars and a red diagonal cross, and then a green shaded disc with a white curved arrow over the
 * right-hand side. The only instance state is a width and height pair. setDimension writes it, and
 * paintIcon reads it to choose a uniform scale before it hands a prepared Graphics2D to paint. The
 * getOrig methods give the source rectangle that paintIcon maps onto the target area.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only a target size, and the drawing routine is static and shared, so several
 * instances at different sizes paint from the same code. Until setDimension is called, an instance
 * reports and paints at 96 by 96 pixels, which is a scale factor of 1.
 */
public class ws_doc_template implements ResizableIcon {
    /**
     * Set from getOrigWidth when the instance is built, so a new icon is 96 pixels wide.
     * setDimension overwrites it, and paintIcon and getIconWidth read it.
     */
    int width = getOrigWidth();
    /**
     * Set from getOrigHeight at construction, giving 96 until setDimension replaces it. paintIcon
     * uses it for the vertical scale ratio.
     */
    int height = getOrigHeight();
    
    /**
     * Renders the whole picture into g in source units, from about (0.257, 0.257) to (95.93,
     * 95.72), without any scaling of its own; paintIcon sets up the scale and offset first. Shapes
     * are painted back to front in a fixed order, so later ones cover earlier ones: the top-left
     * panel, the top-right panel, the bottom-left panel, the bottom-right panel, and last the disc
     * and arrow. The transform of g is saved at entry and restored at the end, but the composite,
     * paint and stroke are left as they were last set.
     */
    public static void paint(Graphics2D g) {
        // Scratch holders that are reassigned before each gradient or stroked shape. Every
        // assignment replaces the previous object, so each shape must be given its paint right
        // after its gradient is built.
        RadialGradientPaint radialGradientPaint;
        LinearGradientPaint linearGradientPaint;
        BasicStroke stroke;
        // Full opacity is the default. It stays 1.0 unless the check below finds a source-over
        // AlphaComposite on g.
        float alpha = 1.0f;
        // Keep the alpha of an existing SRC_OVER composite
        final Composite composite = g.getComposite();
        // A composite that is not an AlphaComposite, such as a custom blend, is replaced below
        // without its opacity being read, so alpha stays 1.0 in that case.
        if (composite instanceof AlphaComposite) {
            final AlphaComposite alphaComposite = (AlphaComposite)composite;
            // Rule value 3 is AlphaComposite.SRC_OVER. With any other rule, such as SRC or DST_IN,
            // alpha is not copied, and the composite set below replaces that rule, so the drawing
            // always blends source-over.
            if (alphaComposite.getRule() == 3) {
                // For example, a caller that set AlphaComposite.getInstance(SRC_OVER, 0.4f) gets
                // alpha 0.4 here, and every shape below is drawn at 40 percent of its own opacity.
                alpha = alphaComposite.getAlpha();
            }
        }
        // The caller's transform. It is restored as the very last step, so g leaves with the
        // coordinate system it came in with, even though many nested save and restore steps happen
        // in between.
        final AffineTransform transform = g.getTransform();
        // Before each shape this method sets SRC_OVER with the captured alpha, and that alpha
        // multiplies any alpha in the paint. For example, with a caller alpha of 0.5, a solid
        // colour with alpha 255 covers 50 percent, and a gradient stop with alpha 178 covers about
        // 178 / 255 × 0.5 ≈ 0.35.
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        // Saves and concatenations come in matched pairs. getTransform records the state,
        // transform concatenates a group matrix, and a later setTransform with the same variable
        // returns to that state. Every group matrix in this method is the identity, so these steps
        // leave the mapping unchanged. If one of them were given a translation, every shape up to
        // its matching setTransform would move with it.
        final AffineTransform transform1 = g.getTransform();
        // The −0.0f translations add nothing to any coordinate, so this matrix is also the
        // identity.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        // transform1 to transform8 form a chain of eight nested saves that open the first panel.
        // They are closed in reverse order: transform8 right after the white fill, then
        // transform7, 6 and 5 after later groups, transform4 when the panel ends, and transform3
        // to transform1 just before the final restore.
        final AffineTransform transform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White base of the top-left panel. It is painted first so that the outline, shading, bars
        // and cross all land on an opaque white ground instead of on whatever was already in g.
        final Color color = new Color(255, 255, 255, 255);
        // Panel shape: straight left, top and right edges from (0.629, 46.927) up to (0.629,
        // 0.629) and across to (35.732, 34.134). One cubic curve then cuts the lower-right corner
        // down to (22.368, 46.902), and the bottom runs back at y 46.926. The 0.001 gap between
        // that last point and the starting y of 46.927 is sealed by closePath.
        final GeneralPath generalPath = new GeneralPath();
        generalPath.moveTo(0.629, 46.927);
        generalPath.lineTo(0.629, 0.629);
        generalPath.lineTo(35.732002, 0.629);
        generalPath.lineTo(35.732002, 34.134003);
        generalPath.lineTo(35.656002, 34.234);
        // This curve sets how deeply the corner is cut. The outline, shading and fold below follow
        // matching curves, so changing it means changing those paths too.
        generalPath.curveTo(27.577002, 44.813004, 22.577002, 46.822002, 22.368002, 46.902);
        generalPath.lineTo(22.304003, 46.926);
        generalPath.lineTo(0.629, 46.926);
        generalPath.closePath();
        g.setPaint(color);
        g.fill(generalPath);
        // Restores the state saved just before the white fill. Because the fill used an identity
        // matrix, this is the caller's transform again.
        g.setTransform(transform8);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Near-black outline colour (35, 31, 32). The same value is used for every panel outline
        // and every fold stroke.
        final Color color2 = new Color(35, 31, 32, 255);
        // The outline is a band made of two subpaths filled together, not a stroked line. The
        // first subpath traces the inner edge (x 1.0 to 35.361) down the right, along the bottom,
        // up the left and across the top. The second traces the outer edge the other way round.
        // Under GeneralPath's default non-zero winding rule, the area inside both edges has
        // winding zero and stays empty, leaving a band 0.743 units wide (1.0 − 0.257). Reversing
        // either subpath would fill the whole panel dark.
        final GeneralPath generalPath2 = new GeneralPath();
        generalPath2.moveTo(35.361, 1.0);
        generalPath2.lineTo(35.361, 32.792);
        generalPath2.lineTo(35.361, 34.009);
        // The inner edge follows the corner curve down to (22.235, 46.556), so the band keeps its
        // width along the cut as well as along the straight sides.
        generalPath2.curveTo(27.253, 44.627, 22.235, 46.556, 22.235, 46.556);
        generalPath2.lineTo(20.227001, 46.556);
        generalPath2.lineTo(1.193, 46.556);
        generalPath2.lineTo(1.0, 46.556);
        generalPath2.lineTo(1.0, 1.0);
        generalPath2.lineTo(1.193, 1.0);
        generalPath2.lineTo(35.361, 1.0);
        // The outer edge starts a new subpath. Using moveTo here instead of lineTo keeps the two
        // edges separate, so no connecting seam is filled between them.
        generalPath2.moveTo(36.104, 0.257);
        generalPath2.lineTo(35.361, 0.257);
        generalPath2.lineTo(1.193, 0.257);
        generalPath2.lineTo(1.0, 0.257);
        generalPath2.lineTo(0.257, 0.257);
        generalPath2.lineTo(0.257, 1.0);
        generalPath2.lineTo(0.257, 46.556);
        generalPath2.lineTo(0.257, 47.299);
        generalPath2.lineTo(1.0, 47.299);
        generalPath2.lineTo(1.193, 47.299);
        generalPath2.lineTo(20.227001, 47.299);
        generalPath2.lineTo(22.235, 47.299);
        generalPath2.lineTo(22.373001, 47.299);
        generalPath2.lineTo(22.502, 47.25);
        // The outer corner curve, offset outward from the inner one at (22.235, 46.556) so that
        // the band stays about as wide along the cut corner as on the sides.
        generalPath2.curveTo(22.715, 47.168, 27.810001, 45.122, 35.952, 34.46);
        generalPath2.lineTo(36.104, 34.26);
        generalPath2.lineTo(36.104, 34.009);
        generalPath2.lineTo(36.104, 32.792);
        generalPath2.lineTo(36.104, 1.0);
        generalPath2.lineTo(36.104, 0.257);
        // A zero-length segment to the current point. It adds nothing to the filled area.
        generalPath2.lineTo(36.104, 0.257);
        generalPath2.closePath();
        g.setPaint(color2);
        g.fill(generalPath2);
        g.setTransform(transform9);
        // transform9 and then transform7 are restored back to back, closing both the outline group
        // and the group that holds it. The shading and fold that follow form the next sibling
        // group.
        g.setTransform(transform7);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient's own transform (1, 0, 0, −1, 0, 57.7754) flips y as y' = 57.7754 − y, so
        // the centre (29.1841, 16.769) lands at (29.1841, 41.0064) in drawing units, near the cut
        // corner. The colour is solid grey (88, 89, 91) out to 0.1084 of the 18.9178 radius and
        // fades to fully transparent at 0.7685, about 14.54 units out. NO_CYCLE pads everything
        // beyond that with the transparent last colour, so the far side of the shape gets no
        // shading.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(29.184099197387695, 16.768999099731445), 18.9178f, new Point2D.Double(29.184099197387695, 16.768999099731445), new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f }, new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath3 = new GeneralPath();
        // Shading region: a rounded area from about x 15.09 to 35.36 and y 26.77 to 46.56 that
        // hugs the cut corner. The radial gradient is visible only inside this shape.
        generalPath3.moveTo(25.686, 44.32);
        generalPath3.curveTo(24.623001, 45.142, 23.519001, 45.883, 22.396, 46.485);
        generalPath3.curveTo(22.38, 46.492, 22.365, 46.5, 22.35, 46.506);
        generalPath3.curveTo(22.274, 46.54, 22.235, 46.555, 22.235, 46.555);
        generalPath3.lineTo(20.227001, 46.555);
        generalPath3.curveTo(17.148, 44.685, 15.092001, 41.3, 15.092001, 37.434);
        generalPath3.curveTo(15.092001, 31.543999, 19.867, 26.768997, 25.757, 26.768997);
        generalPath3.curveTo(29.983, 26.768997, 33.634, 29.226997, 35.361, 32.790997);
        generalPath3.lineTo(35.361, 34.007996);
        generalPath3.curveTo(31.263, 39.375, 27.956, 42.521, 25.686, 44.32);
        generalPath3.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath3);
        g.setTransform(transform10);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same y flip as the shading. The endpoints (25.8135, 20.4854) and (29.4746, 16.8242) map
        // to (25.8135, 37.29) and (29.4746, 40.9512), a diagonal about 5.18 units long that runs
        // down and to the right. Fractions before the first stop at 0.4335 are padded with its
        // white, so about the first 2.24 units stay white before the colour darkens to grey (128,
        // 129, 132) at the far end.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(25.813499450683594, 20.48539924621582), new Point2D.Double(29.474599838256836, 16.824199676513672), new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath4 = new GeneralPath();
        // Fold shape: it starts at (25.739, 37.364), curves right to the panel edge at (35.361,
        // 34.082), follows the corner down to (22.35, 46.581), and curves back up to the start.
        generalPath4.moveTo(25.739, 37.364);
        generalPath4.curveTo(25.739, 37.364, 31.499, 37.942997, 35.361, 34.081997);
        generalPath4.curveTo(31.263, 39.447998, 27.956, 42.593998, 25.686, 44.393997);
        generalPath4.curveTo(24.623001, 45.214996, 23.519001, 45.956997, 22.396, 46.559);
        generalPath4.curveTo(22.38, 46.567997, 22.365, 46.573997, 22.35, 46.580997);
        generalPath4.curveTo(22.926, 46.229, 26.269, 43.896, 25.739, 37.364);
        generalPath4.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath4);
        final Color color3 = new Color(35, 31, 32, 255);
        // The same outline is stroked on top of the gradient fill. BasicStroke arguments 0 and 0
        // are CAP_BUTT and JOIN_MITER, with a miter limit of 4 and no dash. The 0.4951 width is in
        // source units, so at a scale of 0.5 it is about 0.25 pixels wide.
        stroke = new BasicStroke(0.4951f, 0, 0, 4.0f, null, 0.0f);
        // generalPath5 repeats generalPath4 point for point. The fill and the stroke need the same
        // outline, or the dark edge would drift away from the gradient area.
        final GeneralPath generalPath5 = new GeneralPath();
        generalPath5.moveTo(25.739, 37.364);
        generalPath5.curveTo(25.739, 37.364, 31.499, 37.942997, 35.361, 34.081997);
        generalPath5.curveTo(31.263, 39.447998, 27.956, 42.593998, 25.686, 44.393997);
        generalPath5.curveTo(24.623001, 45.214996, 23.519001, 45.956997, 22.396, 46.559);
        generalPath5.curveTo(22.38, 46.567997, 22.365, 46.573997, 22.35, 46.580997);
        generalPath5.curveTo(22.926, 46.229, 26.269, 43.896, 25.739, 37.364);
        generalPath5.closePath();
        g.setPaint(color3);
        // The stroke stays set on g after this group. Every later shape is filled, and fill
        // ignores the stroke, so it has no effect on them.
        g.setStroke(stroke);
        g.draw(generalPath5);
        g.setTransform(transform11);
        // Back to transform6. The shading and fold group is done, and the four bars follow as the
        // next sibling group.
        g.setTransform(transform6);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bar gradient. Its transform (1, 0, 0, −1, −368, 636.7754) maps x' = x − 368 and y' =
        // 636.7754 − y, so the endpoints (386.0908, 606.6221) and (386.0908, 603.7129) become
        // (18.0908, 30.1533) and (18.0908, 33.0625). That is a vertical ramp across exactly the
        // height of the rectangle below, centred on its x midpoint 2.075 + 32.033 / 2 ≈ 18.09. It
        // runs from light grey (231, 230, 230) at the top edge to near-black at 0.9387 of the way
        // down.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 606.6220703125), new Point2D.Double(386.0907897949219, 603.712890625), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        // Lowest of the four bars: x 2.075 to 34.108 and y 30.154 to 33.063, inset from the
        // panel's inner edges at x 1.0 and 35.361.
        final Rectangle2D.Double double1 = new Rectangle2D.Double(2.075000047683716, 30.15399932861328, 32.03300094604492, 2.9089999198913574);
        g.setPaint(linearGradientPaint);
        g.fill(double1);
        g.setTransform(transform12);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same stop list as the bar below; only the y endpoints change. 636.7754 − 614.5947 =
        // 22.1807, which matches this bar's top at 22.181. Each bar's gradient is placed by its
        // own endpoints, so moving a bar means moving its gradient endpoints by the same amount,
        // with the sign reversed by the flip.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 614.5947265625), new Point2D.Double(386.0907897949219, 611.6854858398438), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double2 = new Rectangle2D.Double(2.075000047683716, 22.180999755859375, 32.03300094604492, 2.9100000858306885);
        g.setPaint(linearGradientPaint);
        g.fill(double2);
        g.setTransform(transform13);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 622.5703125), new Point2D.Double(386.0907897949219, 619.6591796875), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        // The bars' tops are at 30.154, 22.181, 14.205 and 6.232, about 7.97 units apart, and each
        // bar is about 2.91 units tall.
        final Rectangle2D.Double double3 = new Rectangle2D.Double(2.075000047683716, 14.204999923706055, 32.03300094604492, 2.9119999408721924);
        g.setPaint(linearGradientPaint);
        g.fill(double3);
        g.setTransform(transform14);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.091796875, 630.5438842773438), new Point2D.Double(386.091796875, 627.6337890625), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        // The top bar is 0.002 units narrower and starts 0.002 further right than the other three.
        // Its gradient endpoint x of 386.0918 is shifted by the same 0.001 toward its own
        // midpoint.
        final Rectangle2D.Double double4 = new Rectangle2D.Double(2.0769999027252197, 6.23199987411499, 32.03099822998047, 2.9100000858306885);
        g.setPaint(linearGradientPaint);
        g.fill(double4);
        g.setTransform(transform15);
        // transform5 closes the bars group. The red cross and its outline form the last sibling
        // group of this panel.
        g.setTransform(transform5);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Red fill (237, 28, 36) for the cross. It is painted before the black outline, so the
        // outline band covers the fill's edge.
        final Color color4 = new Color(237, 28, 36, 255);
        // Cross shape: four arms with rounded ends that meet at a centre near (18.18, 18.39). Each
        // arm end is rounded with two short cubic curves, for example from (4.384, 32.192) around
        // to (4.384, 28.297). The inner corners are straight lineTo steps to points such as
        // (14.287, 18.393) and (18.179, 14.501).
        final GeneralPath generalPath6 = new GeneralPath();
        generalPath6.moveTo(6.33, 32.999);
        generalPath6.curveTo(5.595, 32.999, 4.9049997, 32.714, 4.384, 32.192);
        generalPath6.curveTo(3.31, 31.119001, 3.31, 29.371002, 4.384, 28.297);
        generalPath6.lineTo(14.287, 18.393002);
        generalPath6.lineTo(4.383, 8.492);
        generalPath6.curveTo(3.31, 7.4179997, 3.31, 5.672, 4.383, 4.5979996);
        generalPath6.curveTo(4.903, 4.0779996, 5.595, 3.7919996, 6.33, 3.7919996);
        generalPath6.curveTo(7.066, 3.7919996, 7.757, 4.0789995, 8.277, 4.5979996);
        generalPath6.lineTo(18.179, 14.500999);
        generalPath6.lineTo(28.081001, 4.5979996);
        generalPath6.curveTo(28.601002, 4.0769997, 29.293001, 3.7909997, 30.027, 3.7909997);
        generalPath6.curveTo(30.761, 3.7909997, 31.455, 4.0769997, 31.973, 4.5979996);
        generalPath6.curveTo(32.494, 5.1169996, 32.781, 5.8089995, 32.781998, 6.5439997);
        generalPath6.curveTo(32.781998, 7.279, 32.495, 7.9709997, 31.973997, 8.49);
        generalPath6.lineTo(22.071997, 18.394001);
        generalPath6.lineTo(31.973997, 28.298);
        generalPath6.curveTo(33.046997, 29.371, 33.045998, 31.118, 31.972998, 32.193);
        generalPath6.curveTo(31.452997, 32.713, 30.760998, 33.0, 30.025997, 33.0);
        generalPath6.curveTo(29.291998, 33.0, 28.599997, 32.713, 28.080997, 32.193);
        generalPath6.lineTo(18.177998, 22.291);
        generalPath6.lineTo(8.274998, 32.194);
        generalPath6.curveTo(7.755, 32.713, 7.064, 32.999, 6.33, 32.999);
        generalPath6.closePath();
        g.setPaint(color4);
        g.fill(generalPath6);
        g.setTransform(transform17);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Pure black (0, 0, 0) for the cross outline, unlike the near-black used for the panel
        // outlines.
        final Color color5 = new Color(0, 0, 0, 255);
        // Same two-subpath band technique as the panel outline. The inner subpath starts at
        // (30.027, 4.381) and runs clockwise on screen; the outer one, from (30.027, 3.202), runs
        // the other way. At the arm tips the band is about 4.381 − 3.202 = 1.179 units wide, and
        // the red fill's edge at y 3.79 lies between the two, so it is covered.
        final GeneralPath generalPath7 = new GeneralPath();
        generalPath7.moveTo(30.027, 4.381);
        generalPath7.curveTo(30.582, 4.381, 31.134, 4.592, 31.556, 5.015);
        generalPath7.curveTo(32.401, 5.8589997, 32.401, 7.229, 31.557, 8.073999);
        generalPath7.lineTo(21.238, 18.395);
        generalPath7.lineTo(31.557001, 28.716);
        generalPath7.curveTo(32.401, 29.560999, 32.401, 30.93, 31.556002, 31.775);
        generalPath7.curveTo(31.134, 32.197, 30.581001, 32.409, 30.026001, 32.409);
        generalPath7.curveTo(29.473001, 32.409, 28.920002, 32.197, 28.497002, 31.775);
        generalPath7.lineTo(18.177, 21.456);
        generalPath7.lineTo(7.8570004, 31.776);
        generalPath7.curveTo(7.4350004, 32.197, 6.8810005, 32.408, 6.3290005, 32.408);
        generalPath7.curveTo(5.7750006, 32.408, 5.2220006, 32.197002, 4.8, 31.775002);
        generalPath7.curveTo(3.9550002, 30.930002, 3.9550002, 29.561, 4.8, 28.715002);
        generalPath7.lineTo(15.12, 18.394001);
        generalPath7.lineTo(4.8, 8.074);
        generalPath7.curveTo(3.9550002, 7.229, 3.9550002, 5.8600006, 4.8, 5.0140004);
        generalPath7.curveTo(5.222, 4.593, 5.775, 4.382, 6.33, 4.382);
        generalPath7.curveTo(6.884, 4.382, 7.436, 4.593, 7.859, 5.015);
        generalPath7.lineTo(18.178001, 15.334999);
        generalPath7.lineTo(28.497002, 5.0149994);
        generalPath7.curveTo(28.92, 4.592, 29.474, 4.381, 30.027, 4.381);
        // Outer edge of the cross band. The moveTo starts it as a separate subpath, so it is not
        // joined to the inner edge.
        generalPath7.moveTo(30.027, 3.202);
        generalPath7.curveTo(29.134, 3.202, 28.296001, 3.55, 27.664001, 4.1809998);
        generalPath7.lineTo(18.179, 13.667);
        generalPath7.lineTo(8.694, 4.182);
        generalPath7.curveTo(8.061, 3.55, 7.222, 3.202, 6.33, 3.202);
        generalPath7.curveTo(5.436, 3.202, 4.598, 3.5509999, 3.967, 4.1809998);
        generalPath7.curveTo(2.663, 5.4849997, 2.663, 7.606, 3.967, 8.91);
        generalPath7.lineTo(13.452, 18.395);
        generalPath7.lineTo(3.9659996, 27.882);
        generalPath7.curveTo(2.6629996, 29.185, 2.6629996, 31.306, 3.9659996, 32.61);
        generalPath7.curveTo(4.5989995, 33.241, 5.4389997, 33.589, 6.33, 33.589);
        generalPath7.curveTo(7.223, 33.589, 8.061, 33.24, 8.693, 32.61);
        generalPath7.lineTo(18.179, 23.124);
        generalPath7.lineTo(27.664001, 32.609);
        generalPath7.curveTo(28.297, 33.24, 29.136002, 33.588, 30.027, 33.588);
        generalPath7.curveTo(30.921, 33.588, 31.759, 33.239002, 32.391, 32.609);
        generalPath7.curveTo(33.694, 31.306002, 33.696, 29.186, 32.392998, 27.881);
        generalPath7.lineTo(22.907997, 18.395);
        generalPath7.lineTo(32.392, 8.909);
        generalPath7.curveTo(33.023, 8.278001, 33.371, 7.4380007, 33.371, 6.5460005);
        generalPath7.curveTo(33.37, 5.6520004, 33.021, 4.8140006, 32.391, 4.182);
        generalPath7.curveTo(31.759, 3.549, 30.92, 3.202, 30.027, 3.202);
        // A zero-length closing segment, like the one on the panel outline. It adds no area.
        generalPath7.lineTo(30.027, 3.202);
        generalPath7.closePath();
        g.setPaint(color5);
        g.fill(generalPath7);
        // Three restores in a row unwind the outline, cross and panel groups and end on
        // transform4. The next panel opens its own nested groups from there.
        g.setTransform(transform18);
        g.setTransform(transform16);
        g.setTransform(transform4);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second panel, to the right of the first. Each coordinate is the first panel's shifted by
        // 39.674 in x (40.303 − 0.629) and by −0.012 in y (0.617 − 0.629). Its steps match the
        // first panel's: white base, outline band, corner shading, fold, four bars and cross.
        // Changing the look of one panel therefore means changing all four copies.
        final Color color6 = new Color(255, 255, 255, 255);
        final GeneralPath generalPath8 = new GeneralPath();
        generalPath8.moveTo(40.303, 46.916);
        generalPath8.lineTo(40.303, 0.617);
        generalPath8.lineTo(75.406006, 0.617);
        generalPath8.lineTo(75.406006, 34.123);
        generalPath8.lineTo(75.33001, 34.223);
        generalPath8.curveTo(67.25201, 44.803, 62.251007, 46.812, 62.042007, 46.892);
        generalPath8.lineTo(61.97801, 46.915997);
        generalPath8.lineTo(40.303, 46.915997);
        generalPath8.closePath();
        g.setPaint(color6);
        g.fill(generalPath8);
        g.setTransform(transform23);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color7 = new Color(35, 31, 32, 255);
        // Outline band built like the first panel's. The inner edge starts at (75.035, 0.988) and
        // the outer at (75.777, 0.245), so the band is again 0.742 to 0.743 units wide.
        final GeneralPath generalPath9 = new GeneralPath();
        generalPath9.moveTo(75.035, 0.988);
        generalPath9.lineTo(75.035, 32.78);
        generalPath9.lineTo(75.035, 33.996998);
        generalPath9.curveTo(66.928, 44.614998, 61.908005, 46.545, 61.908005, 46.545);
        generalPath9.lineTo(59.9, 46.545);
        generalPath9.lineTo(40.867, 46.545);
        generalPath9.lineTo(40.674, 46.545);
        generalPath9.lineTo(40.674, 0.988);
        generalPath9.lineTo(40.867, 0.988);
        generalPath9.lineTo(75.035, 0.988);
        generalPath9.moveTo(75.777, 0.245);
        generalPath9.lineTo(75.035, 0.245);
        generalPath9.lineTo(40.867, 0.245);
        generalPath9.lineTo(40.674, 0.245);
        generalPath9.lineTo(39.931, 0.245);
        generalPath9.lineTo(39.931, 0.988);
        generalPath9.lineTo(39.931, 46.545);
        generalPath9.lineTo(39.931, 47.287);
        generalPath9.lineTo(40.674, 47.287);
        generalPath9.lineTo(40.867, 47.287);
        generalPath9.lineTo(59.9, 47.287);
        generalPath9.lineTo(61.908, 47.287);
        generalPath9.lineTo(62.047, 47.287);
        generalPath9.lineTo(62.176003, 47.238);
        generalPath9.curveTo(62.389004, 47.156, 67.485, 45.11, 75.625, 34.447);
        generalPath9.lineTo(75.777, 34.247997);
        generalPath9.lineTo(75.777, 33.996998);
        generalPath9.lineTo(75.777, 32.78);
        generalPath9.lineTo(75.777, 0.988);
        generalPath9.lineTo(75.777, 0.245);
        generalPath9.lineTo(75.777, 0.245);
        generalPath9.closePath();
        g.setPaint(color7);
        g.fill(generalPath9);
        g.setTransform(transform24);
        g.setTransform(transform22);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The radial centre x of 68.8574 is 29.1841 + 39.6733, the same shift as the panel. The
        // radius of 18.9188 is slightly larger than the first panel's 18.9178, so the fade reaches
        // transparency about 14.54 units out.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(68.8573989868164, 16.780799865722656), 18.9188f, new Point2D.Double(68.8573989868164, 16.780799865722656), new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f }, new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath10 = new GeneralPath();
        generalPath10.moveTo(65.359, 44.308);
        generalPath10.curveTo(64.296, 45.129997, 63.191, 45.871, 62.07, 46.473);
        generalPath10.curveTo(62.054, 46.48, 62.039, 46.488, 62.023, 46.494);
        generalPath10.curveTo(61.947998, 46.528, 61.907997, 46.544, 61.907997, 46.544);
        generalPath10.lineTo(59.9, 46.544);
        generalPath10.curveTo(56.822002, 44.673, 54.765, 41.288, 54.765, 37.422997);
        generalPath10.curveTo(54.765, 31.531998, 59.54, 26.756996, 65.431, 26.756996);
        generalPath10.curveTo(69.656, 26.756996, 73.308, 29.214996, 75.035, 32.778996);
        generalPath10.lineTo(75.035, 33.995995);
        generalPath10.curveTo(70.938, 39.363, 67.629, 42.509, 65.359, 44.308);
        generalPath10.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath10);
        g.setTransform(transform25);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fold gradient moved by the same x shift. Through the y flip its endpoints map to
        // (65.4883, 37.2778) and (69.1492, 40.9388).
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(65.48829650878906, 20.497600555419922), new Point2D.Double(69.14920043945312, 16.836599349975586), new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath11 = new GeneralPath();
        generalPath11.moveTo(65.414, 37.351);
        generalPath11.curveTo(65.414, 37.351, 71.174, 37.931004, 75.035, 34.070004);
        generalPath11.curveTo(70.937004, 39.435005, 67.629005, 42.582005, 65.359, 44.383003);
        generalPath11.curveTo(64.296, 45.203003, 63.191, 45.946003, 62.07, 46.547005);
        generalPath11.curveTo(62.054, 46.556004, 62.039, 46.563004, 62.023, 46.568005);
        generalPath11.curveTo(62.6, 46.216, 65.943, 43.884, 65.414, 37.351);
        generalPath11.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath11);
        final Color color8 = new Color(35, 31, 32, 255);
        // A fresh stroke object with the same width, cap and join as the first panel's fold
        // outline.
        stroke = new BasicStroke(0.4951f, 0, 0, 4.0f, null, 0.0f);
        final GeneralPath generalPath12 = new GeneralPath();
        generalPath12.moveTo(65.414, 37.351);
        generalPath12.curveTo(65.414, 37.351, 71.174, 37.931004, 75.035, 34.070004);
        generalPath12.curveTo(70.937004, 39.435005, 67.629005, 42.582005, 65.359, 44.383003);
        generalPath12.curveTo(64.296, 45.203003, 63.191, 45.946003, 62.07, 46.547005);
        generalPath12.curveTo(62.054, 46.556004, 62.039, 46.563004, 62.023, 46.568005);
        generalPath12.curveTo(62.6, 46.216, 65.943, 43.884, 65.414, 37.351);
        generalPath12.closePath();
        g.setPaint(color8);
        g.setStroke(stroke);
        g.draw(generalPath12);
        g.setTransform(transform26);
        g.setTransform(transform21);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bar gradient endpoints shifted in x by 39.6748 (425.7656 − 386.0908). After the −368
        // offset they sit at x 57.7656, the middle of the bar from 41.749 to 73.781.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 606.6337890625), new Point2D.Double(425.7655944824219, 603.7255859375), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double5 = new Rectangle2D.Double(41.749000549316406, 30.142000198364258, 32.03200149536133, 2.9079999923706055);
        g.setPaint(linearGradientPaint);
        g.fill(double5);
        g.setTransform(transform27);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 614.607421875), new Point2D.Double(425.7655944824219, 611.6973266601562), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double6 = new Rectangle2D.Double(41.749000549316406, 22.167999267578125, 32.03200149536133, 2.9100000858306885);
        g.setPaint(linearGradientPaint);
        g.fill(double6);
        g.setTransform(transform28);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 622.5830078125), new Point2D.Double(425.7655944824219, 619.6708984375), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double7 = new Rectangle2D.Double(41.749000549316406, 14.192999839782715, 32.03200149536133, 2.9119999408721924);
        g.setPaint(linearGradientPaint);
        g.fill(double7);
        g.setTransform(transform29);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 630.5557250976562), new Point2D.Double(425.7655944824219, 627.646484375), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double8 = new Rectangle2D.Double(41.750999450683594, 6.21999979019165, 32.029998779296875, 2.9100000858306885);
        g.setPaint(linearGradientPaint);
        g.fill(double8);
        g.setTransform(transform30);
        g.setTransform(transform20);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The cross fill and its black outline repeat the first panel's shapes, shifted about
        // 39.674 right and 0.013 up, with the centre near (57.85, 18.38).
        final Color color9 = new Color(237, 28, 36, 255);
        final GeneralPath generalPath13 = new GeneralPath();
        generalPath13.moveTo(46.004, 32.986);
        generalPath13.curveTo(45.269, 32.986, 44.579002, 32.701, 44.058002, 32.179);
        generalPath13.curveTo(42.984, 31.107, 42.984, 29.358002, 44.058002, 28.285);
        generalPath13.lineTo(53.961002, 18.381);
        generalPath13.lineTo(44.058002, 8.479);
        generalPath13.curveTo(42.985, 7.405, 42.985, 5.6590004, 44.058002, 4.585);
        generalPath13.curveTo(44.578003, 4.065, 45.270004, 3.779, 46.005, 3.779);
        generalPath13.curveTo(46.741, 3.779, 47.432, 4.066, 47.952, 4.585);
        generalPath13.lineTo(57.854, 14.488);
        generalPath13.lineTo(67.756, 4.585);
        generalPath13.curveTo(68.27599, 4.064, 68.966995, 3.778, 69.701, 3.778);
        generalPath13.curveTo(70.435, 3.778, 71.129, 4.064, 71.647995, 4.585);
        generalPath13.curveTo(72.169, 5.104, 72.454994, 5.796, 72.45699, 6.531);
        generalPath13.curveTo(72.45699, 7.2660003, 72.16999, 7.958, 71.647995, 8.477);
        generalPath13.lineTo(61.746994, 18.381);
        generalPath13.lineTo(71.647995, 28.285);
        generalPath13.curveTo(72.72199, 29.358, 72.71999, 31.105, 71.647995, 32.179);
        generalPath13.curveTo(71.128, 32.699, 70.435, 32.986, 69.701, 32.986);
        generalPath13.curveTo(68.966995, 32.986, 68.274994, 32.699, 67.756, 32.179);
        generalPath13.lineTo(57.853996, 22.277);
        generalPath13.lineTo(47.949997, 32.181);
        generalPath13.curveTo(47.43, 32.701, 46.739, 32.986, 46.004, 32.986);
        generalPath13.closePath();
        g.setPaint(color9);
        g.fill(generalPath13);
        g.setTransform(transform32);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color10 = new Color(0, 0, 0, 255);
        final GeneralPath generalPath14 = new GeneralPath();
        generalPath14.moveTo(69.701, 4.369);
        generalPath14.curveTo(70.256, 4.369, 70.808, 4.58, 71.229996, 5.003);
        generalPath14.curveTo(72.074, 5.8469996, 72.074, 7.217, 71.229996, 8.062);
        generalPath14.lineTo(60.912, 18.383);
        generalPath14.lineTo(71.23, 28.704);
        generalPath14.curveTo(72.074005, 29.548, 72.074005, 30.917, 71.23, 31.763);
        generalPath14.curveTo(70.80801, 32.185, 70.255005, 32.396, 69.699005, 32.396);
        generalPath14.curveTo(69.146, 32.396, 68.594, 32.185, 68.170006, 31.763);
        generalPath14.lineTo(57.852005, 21.443);
        generalPath14.lineTo(47.532005, 31.763);
        generalPath14.curveTo(47.110004, 32.185, 46.556004, 32.396, 46.004005, 32.396);
        generalPath14.curveTo(45.450005, 32.396, 44.897007, 32.185, 44.475006, 31.763);
        generalPath14.curveTo(43.630005, 30.917, 43.630005, 29.548, 44.475006, 28.703001);
        generalPath14.lineTo(54.795006, 18.382);
        generalPath14.lineTo(44.475, 8.062);
        generalPath14.curveTo(43.629997, 7.217, 43.629997, 5.8480005, 44.475, 5.0020003);
        generalPath14.curveTo(44.897, 4.5810003, 45.449997, 4.3700004, 46.003998, 4.3700004);
        generalPath14.curveTo(46.558, 4.3700004, 47.109997, 4.5810003, 47.532997, 5.0030003);
        generalPath14.lineTo(57.851997, 15.323);
        generalPath14.lineTo(68.171, 5.0030003);
        generalPath14.curveTo(68.594, 4.58, 69.148, 4.369, 69.701, 4.369);
        generalPath14.moveTo(69.701, 3.189);
        generalPath14.curveTo(68.808, 3.189, 67.968994, 3.537, 67.338, 4.1679997);
        generalPath14.lineTo(57.852997, 13.653999);
        generalPath14.lineTo(48.368, 4.17);
        generalPath14.curveTo(47.735, 3.538, 46.896, 3.19, 46.004, 3.19);
        generalPath14.curveTo(45.11, 3.19, 44.272003, 3.539, 43.641003, 4.169);
        generalPath14.curveTo(42.337, 5.473, 42.337, 7.594, 43.641003, 8.898001);
        generalPath14.lineTo(53.126003, 18.383);
        generalPath14.lineTo(43.640003, 27.869999);
        generalPath14.curveTo(42.337, 29.172998, 42.337, 31.293, 43.640003, 32.598);
        generalPath14.curveTo(44.273003, 33.229, 45.113003, 33.577, 46.004, 33.577);
        generalPath14.curveTo(46.897003, 33.577, 47.735, 33.229, 48.367, 32.598);
        generalPath14.lineTo(57.853, 23.111);
        generalPath14.lineTo(67.337, 32.596);
        generalPath14.curveTo(67.97, 33.227, 68.81, 33.576, 69.7, 33.576);
        generalPath14.curveTo(70.59499, 33.576, 71.432, 33.226, 72.064995, 32.596);
        generalPath14.curveTo(73.368, 31.293001, 73.369995, 29.174, 72.06699, 27.869);
        generalPath14.lineTo(62.581993, 18.383);
        generalPath14.lineTo(72.064995, 8.896999);
        generalPath14.curveTo(72.69599, 8.266, 73.045, 7.4259996, 73.045, 6.5339994);
        generalPath14.curveTo(73.043, 5.6399994, 72.695, 4.8019996, 72.064995, 4.169999);
        generalPath14.curveTo(71.434, 3.537, 70.594, 3.189, 69.701, 3.189);
        generalPath14.lineTo(69.701, 3.189);
        generalPath14.closePath();
        g.setPaint(color10);
        g.fill(generalPath14);
        g.setTransform(transform33);
        g.setTransform(transform31);
        // Closes the second panel back to transform19. That equals the caller's transform, because
        // no state saved in between was changed.
        g.setTransform(transform19);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color11 = new Color(255, 255, 255, 255);
        final GeneralPath generalPath15 = new GeneralPath();
        // Third panel, below the first. It has the same x coordinates, and every y is 48.42 larger
        // (49.049 − 0.629), so the panel spans about y 48.68 to 95.72.
        generalPath15.moveTo(0.629, 95.348);
        generalPath15.lineTo(0.629, 49.049);
        generalPath15.lineTo(35.732002, 49.049);
        generalPath15.lineTo(35.732002, 82.555);
        generalPath15.lineTo(35.656002, 82.655);
        generalPath15.curveTo(27.577002, 93.235, 22.577002, 95.243996, 22.368002, 95.324);
        generalPath15.lineTo(22.304003, 95.348);
        generalPath15.lineTo(0.629, 95.348);
        generalPath15.closePath();
        g.setPaint(color11);
        g.fill(generalPath15);
        g.setTransform(transform38);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color12 = new Color(35, 31, 32, 255);
        // Outline band shifted down by the same 48.42. The inner edge starts at (35.361, 49.42)
        // and the outer at (36.104, 48.678).
        final GeneralPath generalPath16 = new GeneralPath();
        generalPath16.moveTo(35.361, 49.42);
        generalPath16.lineTo(35.361, 81.212);
        generalPath16.lineTo(35.361, 82.429);
        generalPath16.curveTo(27.253, 93.047, 22.235, 94.977005, 22.235, 94.977005);
        generalPath16.lineTo(20.227001, 94.977005);
        generalPath16.lineTo(1.193, 94.977005);
        generalPath16.lineTo(1.0, 94.977005);
        generalPath16.lineTo(1.0, 49.42);
        generalPath16.lineTo(1.193, 49.42);
        generalPath16.lineTo(35.361, 49.42);
        generalPath16.moveTo(36.104, 48.678);
        generalPath16.lineTo(35.361, 48.678);
        generalPath16.lineTo(1.193, 48.678);
        generalPath16.lineTo(1.0, 48.678);
        generalPath16.lineTo(0.257, 48.678);
        generalPath16.lineTo(0.257, 49.420002);
        generalPath16.lineTo(0.257, 94.977005);
        generalPath16.lineTo(0.257, 95.719);
        generalPath16.lineTo(1.0, 95.719);
        generalPath16.lineTo(1.193, 95.719);
        generalPath16.lineTo(20.227001, 95.719);
        generalPath16.lineTo(22.235, 95.719);
        generalPath16.lineTo(22.373001, 95.719);
        generalPath16.lineTo(22.502, 95.67);
        generalPath16.curveTo(22.715, 95.588, 27.810001, 93.542, 35.952, 82.879);
        generalPath16.lineTo(36.104, 82.68);
        generalPath16.lineTo(36.104, 82.429);
        generalPath16.lineTo(36.104, 81.212);
        generalPath16.lineTo(36.104, 49.42);
        generalPath16.lineTo(36.104, 48.678);
        generalPath16.lineTo(36.104, 48.678);
        generalPath16.closePath();
        g.setPaint(color12);
        g.fill(generalPath16);
        g.setTransform(transform39);
        g.setTransform(transform37);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The y flip still uses 57.7754, so the downward shift appears here as a negative centre.
        // y' = 57.7754 − (−31.6514) = 89.4268, which is 41.0064 + 48.4204: the first panel's
        // shading centre moved down by the panel offset.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(29.184099197387695, -31.651399612426758), 18.9189f, new Point2D.Double(29.184099197387695, -31.651399612426758), new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f }, new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath17 = new GeneralPath();
        generalPath17.moveTo(25.686, 92.74);
        generalPath17.curveTo(24.623001, 93.562, 23.519001, 94.303, 22.396, 94.905);
        generalPath17.curveTo(22.38, 94.912, 22.365, 94.92, 22.35, 94.926);
        generalPath17.curveTo(22.274, 94.96, 22.235, 94.976006, 22.235, 94.976006);
        generalPath17.lineTo(20.227001, 94.976006);
        generalPath17.curveTo(17.148, 93.105, 15.092001, 89.72001, 15.092001, 85.855);
        generalPath17.curveTo(15.092001, 79.964005, 19.867, 75.189, 25.757, 75.189);
        generalPath17.curveTo(29.983, 75.189, 33.634, 77.648, 35.361, 81.211006);
        generalPath17.lineTo(35.361, 82.42801);
        generalPath17.curveTo(31.263, 87.795, 27.956, 90.941, 25.686, 92.74);
        generalPath17.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath17);
        g.setTransform(transform40);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fold endpoints likewise map through the flip to y 85.7100 and 89.3713, 48.42 below the
        // first panel's fold.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(25.812999725341797, -27.934600830078125), new Point2D.Double(29.474300384521484, -31.59589958190918), new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath18 = new GeneralPath();
        generalPath18.moveTo(25.739, 85.783);
        generalPath18.curveTo(25.739, 85.783, 31.499, 86.363, 35.361, 82.502);
        generalPath18.curveTo(31.263, 87.867, 27.956, 91.014, 25.686, 92.815);
        generalPath18.curveTo(24.623001, 93.635, 23.519001, 94.378006, 22.396, 94.979004);
        generalPath18.curveTo(22.38, 94.987, 22.364, 94.994, 22.35, 95.0);
        generalPath18.curveTo(22.926, 94.648, 26.269, 92.316, 25.739, 85.783);
        generalPath18.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath18);
        final Color color13 = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(0.4951f, 0, 0, 4.0f, null, 0.0f);
        final GeneralPath generalPath19 = new GeneralPath();
        generalPath19.moveTo(25.739, 85.783);
        generalPath19.curveTo(25.739, 85.783, 31.499, 86.363, 35.361, 82.502);
        generalPath19.curveTo(31.263, 87.867, 27.956, 91.014, 25.686, 92.815);
        generalPath19.curveTo(24.623001, 93.635, 23.519001, 94.378006, 22.396, 94.979004);
        generalPath19.curveTo(22.38, 94.987, 22.364, 94.994, 22.35, 95.0);
        generalPath19.curveTo(22.926, 94.648, 26.269, 92.316, 25.739, 85.783);
        generalPath19.closePath();
        g.setPaint(color13);
        g.setStroke(stroke);
        g.draw(generalPath19);
        g.setTransform(transform41);
        g.setTransform(transform36);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bar gradient's y endpoints map to 636.7754 − 558.2012 = 78.5742 and 636.7754 −
        // 555.2930 = 81.4824, matching the bar at y 78.574 to 81.482.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 558.201171875), new Point2D.Double(386.0907897949219, 555.2930297851562), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double9 = new Rectangle2D.Double(2.075000047683716, 78.5739974975586, 32.03300094604492, 2.9079999923706055);
        g.setPaint(linearGradientPaint);
        g.fill(double9);
        g.setTransform(transform42);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 566.1748046875), new Point2D.Double(386.0907897949219, 563.265625), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double10 = new Rectangle2D.Double(2.075000047683716, 70.60099792480469, 32.03300094604492, 2.9089999198913574);
        g.setPaint(linearGradientPaint);
        g.fill(double10);
        g.setTransform(transform43);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.0907897949219, 574.150390625), new Point2D.Double(386.0907897949219, 571.23828125), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double11 = new Rectangle2D.Double(2.075000047683716, 62.625, 32.03300094604492, 2.9119999408721924);
        g.setPaint(linearGradientPaint);
        g.fill(double11);
        g.setTransform(transform44);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(386.091796875, 582.1229858398438), new Point2D.Double(386.091796875, 579.2139282226562), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double12 = new Rectangle2D.Double(2.0769999027252197, 54.652000427246094, 32.03099822998047, 2.9089999198913574);
        g.setPaint(linearGradientPaint);
        g.fill(double12);
        g.setTransform(transform45);
        g.setTransform(transform35);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The third panel's cross, 48.42 lower than the first, with the red fill and black band in
        // the same relative layout.
        final Color color14 = new Color(237, 28, 36, 255);
        final GeneralPath generalPath20 = new GeneralPath();
        generalPath20.moveTo(6.33, 81.418);
        generalPath20.curveTo(5.595, 81.418, 4.9049997, 81.132996, 4.384, 80.611);
        generalPath20.curveTo(3.31, 79.539, 3.31, 77.791, 4.384, 76.716);
        generalPath20.lineTo(14.287, 66.813);
        generalPath20.lineTo(4.384, 56.912003);
        generalPath20.curveTo(3.3109999, 55.838, 3.3109999, 54.092003, 4.384, 53.017002);
        generalPath20.curveTo(4.904, 52.497, 5.5959997, 52.211002, 6.331, 52.211002);
        generalPath20.curveTo(7.067, 52.211002, 7.758, 52.497, 8.278, 53.017002);
        generalPath20.lineTo(18.18, 62.920002);
        generalPath20.lineTo(28.082, 53.017002);
        generalPath20.curveTo(28.602001, 52.496002, 29.294, 52.210003, 30.028, 52.210003);
        generalPath20.curveTo(30.762, 52.210003, 31.456, 52.495003, 31.973999, 53.017002);
        generalPath20.curveTo(32.495, 53.537003, 32.781998, 54.228, 32.782997, 54.963);
        generalPath20.curveTo(32.782997, 55.698, 32.496, 56.39, 31.974997, 56.909);
        generalPath20.lineTo(22.072996, 66.812);
        generalPath20.lineTo(31.974997, 76.715);
        generalPath20.curveTo(33.047997, 77.788994, 33.046997, 79.534996, 31.973997, 80.60999);
        generalPath20.curveTo(31.453997, 81.12999, 30.761997, 81.41699, 30.026997, 81.41699);
        generalPath20.curveTo(29.292997, 81.41699, 28.600996, 81.12999, 28.081997, 80.60999);
        generalPath20.lineTo(18.178997, 70.70799);
        generalPath20.lineTo(8.275997, 80.61199);
        generalPath20.curveTo(7.755, 81.133, 7.064, 81.418, 6.33, 81.418);
        generalPath20.closePath();
        g.setPaint(color14);
        g.fill(generalPath20);
        g.setTransform(transform47);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color15 = new Color(0, 0, 0, 255);
        final GeneralPath generalPath21 = new GeneralPath();
        generalPath21.moveTo(30.027, 52.801);
        generalPath21.curveTo(30.582, 52.801, 31.134, 53.011997, 31.556, 53.435997);
        generalPath21.curveTo(32.401, 54.28, 32.401, 55.649, 31.557, 56.494995);
        generalPath21.lineTo(21.237999, 66.814995);
        generalPath21.lineTo(31.557, 77.13699);
        generalPath21.curveTo(32.401, 77.980995, 32.401, 79.34999, 31.556, 80.19599);
        generalPath21.curveTo(31.133999, 80.61799, 30.581, 80.828995, 30.026, 80.828995);
        generalPath21.curveTo(29.473, 80.828995, 28.919998, 80.618, 28.497, 80.19599);
        generalPath21.lineTo(18.178, 69.87599);
        generalPath21.lineTo(7.858, 80.19599);
        generalPath21.curveTo(7.436, 80.61799, 6.882, 80.828995, 6.33, 80.828995);
        generalPath21.curveTo(5.776, 80.828995, 5.223, 80.618, 4.8009996, 80.19599);
        generalPath21.curveTo(3.9559996, 79.34999, 3.9559996, 77.980995, 4.8009996, 77.134995);
        generalPath21.lineTo(15.120999, 66.814995);
        generalPath21.lineTo(4.8, 56.494);
        generalPath21.curveTo(3.9550002, 55.648, 3.9550002, 54.279, 4.8, 53.433);
        generalPath21.curveTo(5.222, 53.013, 5.775, 52.802, 6.3290005, 52.802);
        generalPath21.curveTo(6.8830004, 52.802, 7.4350004, 53.012997, 7.8580008, 53.434998);
        generalPath21.lineTo(18.177002, 63.754997);
        generalPath21.lineTo(28.496002, 53.434998);
        generalPath21.curveTo(28.92, 53.012, 29.474, 52.801, 30.027, 52.801);
        generalPath21.moveTo(30.027, 51.621);
        generalPath21.curveTo(29.134, 51.621, 28.296001, 51.968998, 27.664001, 52.600998);
        generalPath21.lineTo(18.179, 62.086998);
        generalPath21.lineTo(8.695001, 52.600998);
        generalPath21.curveTo(8.062, 51.969997, 7.2230005, 51.621, 6.3310003, 51.621);
        generalPath21.curveTo(5.4370003, 51.621, 4.5990005, 51.970997, 3.9680004, 52.6);
        generalPath21.curveTo(2.6640005, 53.905, 2.6640005, 56.025997, 3.9680004, 57.329);
        generalPath21.lineTo(13.453, 66.815);
        generalPath21.lineTo(3.967, 76.301);
        generalPath21.curveTo(2.664, 77.604004, 2.664, 79.725006, 3.967, 81.03);
        generalPath21.curveTo(4.6, 81.660995, 5.44, 82.008995, 6.3310003, 82.008995);
        generalPath21.curveTo(7.2240005, 82.008995, 8.062, 81.660995, 8.694, 81.03);
        generalPath21.lineTo(18.18, 71.544);
        generalPath21.lineTo(27.665, 81.028);
        generalPath21.curveTo(28.298, 81.659, 29.137001, 82.008, 30.028, 82.008);
        generalPath21.curveTo(30.921999, 82.008, 31.76, 81.658005, 32.392, 81.028);
        generalPath21.curveTo(33.695, 79.725, 33.697, 77.606, 32.393997, 76.301);
        generalPath21.lineTo(22.908997, 66.815);
        generalPath21.lineTo(32.392998, 57.329002);
        generalPath21.curveTo(33.024, 56.698, 33.371998, 55.858, 33.371998, 54.966003);
        generalPath21.curveTo(33.371, 54.071003, 33.022, 53.234005, 32.392, 52.601);
        generalPath21.curveTo(31.759, 51.969, 30.92, 51.621, 30.027, 51.621);
        generalPath21.lineTo(30.027, 51.621);
        generalPath21.closePath();
        g.setPaint(color15);
        g.fill(generalPath21);
        g.setTransform(transform48);
        g.setTransform(transform46);
        g.setTransform(transform34);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform52 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform53 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fourth panel, using both offsets: x as in the second panel and y as in the third, so its
        // top-left corner is at (40.303, 49.037).
        final Color color16 = new Color(255, 255, 255, 255);
        final GeneralPath generalPath22 = new GeneralPath();
        generalPath22.moveTo(40.303, 95.336);
        generalPath22.lineTo(40.303, 49.037);
        generalPath22.lineTo(75.406006, 49.037);
        generalPath22.lineTo(75.406006, 82.542);
        generalPath22.lineTo(75.33001, 82.642);
        generalPath22.curveTo(67.25201, 93.223, 62.250008, 95.231995, 62.041008, 95.312);
        generalPath22.lineTo(61.97801, 95.336);
        generalPath22.lineTo(40.303, 95.336);
        generalPath22.closePath();
        g.setPaint(color16);
        g.fill(generalPath22);
        g.setTransform(transform53);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform54 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color17 = new Color(35, 31, 32, 255);
        final GeneralPath generalPath23 = new GeneralPath();
        generalPath23.moveTo(75.035, 49.408);
        generalPath23.lineTo(75.035, 81.199005);
        generalPath23.lineTo(75.035, 82.41601);
        generalPath23.curveTo(66.928, 93.03501, 61.908005, 94.96501, 61.908005, 94.96501);
        generalPath23.lineTo(59.9, 94.96501);
        generalPath23.lineTo(40.867, 94.96501);
        generalPath23.lineTo(40.674, 94.96501);
        generalPath23.lineTo(40.674, 49.408);
        generalPath23.lineTo(40.867, 49.408);
        generalPath23.lineTo(75.035, 49.408);
        generalPath23.moveTo(75.777, 48.665);
        generalPath23.lineTo(75.035, 48.665);
        generalPath23.lineTo(40.867, 48.665);
        generalPath23.lineTo(40.674, 48.665);
        generalPath23.lineTo(39.931, 48.665);
        generalPath23.lineTo(39.931, 49.408);
        generalPath23.lineTo(39.931, 94.965);
        generalPath23.lineTo(39.931, 95.70699);
        generalPath23.lineTo(40.674, 95.70699);
        generalPath23.lineTo(40.867, 95.70699);
        generalPath23.lineTo(59.9, 95.70699);
        generalPath23.lineTo(61.908, 95.70699);
        generalPath23.lineTo(62.046, 95.70699);
        generalPath23.lineTo(62.175003, 95.65799);
        generalPath23.curveTo(62.388004, 95.57599, 67.485, 93.52999, 75.625, 82.86599);
        generalPath23.lineTo(75.777, 82.66699);
        generalPath23.lineTo(75.777, 82.41599);
        generalPath23.lineTo(75.777, 81.19899);
        generalPath23.lineTo(75.777, 49.408);
        generalPath23.lineTo(75.777, 48.665);
        generalPath23.lineTo(75.777, 48.665);
        generalPath23.closePath();
        g.setPaint(color17);
        g.fill(generalPath23);
        g.setTransform(transform54);
        g.setTransform(transform52);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform55 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The centre maps to (68.8574, 57.7754 + 31.6396 = 89.415), the second panel's shading
        // centre moved down by the row offset.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(68.8573989868164, -31.63960075378418), 18.9194f, new Point2D.Double(68.8573989868164, -31.63960075378418), new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f }, new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath24 = new GeneralPath();
        generalPath24.moveTo(65.359, 92.729);
        generalPath24.curveTo(64.296, 93.550995, 63.191, 94.292, 62.07, 94.893);
        generalPath24.curveTo(62.054, 94.901, 62.039, 94.909, 62.023, 94.914);
        generalPath24.curveTo(61.947998, 94.949005, 61.907997, 94.965004, 61.907997, 94.965004);
        generalPath24.lineTo(59.9, 94.965004);
        generalPath24.curveTo(56.822002, 93.094, 54.765, 89.70901, 54.765, 85.844);
        generalPath24.curveTo(54.765, 79.953, 59.54, 75.178, 65.431, 75.178);
        generalPath24.curveTo(69.656, 75.178, 73.308, 77.636, 75.035, 81.199005);
        generalPath24.lineTo(75.035, 82.41601);
        generalPath24.curveTo(70.938, 87.783, 67.629, 90.93, 65.359, 92.729);
        generalPath24.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath24);
        g.setTransform(transform55);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform56 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(65.48829650878906, -27.92289924621582), new Point2D.Double(69.14920043945312, -31.583799362182617), new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 57.7754f));
        final GeneralPath generalPath25 = new GeneralPath();
        generalPath25.moveTo(65.414, 85.771);
        generalPath25.curveTo(65.414, 85.771, 71.174, 86.351006, 75.035, 82.490005);
        generalPath25.curveTo(70.937004, 87.855, 67.629005, 91.00201, 65.359, 92.80301);
        generalPath25.curveTo(64.296, 93.62301, 63.191, 94.36601, 62.07, 94.96701);
        generalPath25.curveTo(62.054, 94.97501, 62.039, 94.98301, 62.023, 94.988014);
        generalPath25.curveTo(62.6, 94.637, 65.943, 92.305, 65.414, 85.771);
        generalPath25.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath25);
        final Color color18 = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(0.4951f, 0, 0, 4.0f, null, 0.0f);
        final GeneralPath generalPath26 = new GeneralPath();
        generalPath26.moveTo(65.414, 85.771);
        generalPath26.curveTo(65.414, 85.771, 71.174, 86.351006, 75.035, 82.490005);
        generalPath26.curveTo(70.937004, 87.855, 67.629005, 91.00201, 65.359, 92.80301);
        generalPath26.curveTo(64.296, 93.62301, 63.191, 94.36601, 62.07, 94.96701);
        generalPath26.curveTo(62.054, 94.97501, 62.039, 94.98301, 62.023, 94.988014);
        generalPath26.curveTo(62.6, 94.637, 65.943, 92.305, 65.414, 85.771);
        generalPath26.closePath();
        g.setPaint(color18);
        g.setStroke(stroke);
        g.draw(generalPath26);
        g.setTransform(transform56);
        g.setTransform(transform51);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform57 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bar gradient y endpoints map to 78.5625 and 81.4707, matching the bar from 78.563 to
        // 81.471 in the panel below the second.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 558.212890625), new Point2D.Double(425.7655944824219, 555.3046875), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double13 = new Rectangle2D.Double(41.749000549316406, 78.56300354003906, 32.03200149536133, 2.9079999923706055);
        g.setPaint(linearGradientPaint);
        g.fill(double13);
        g.setTransform(transform57);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform58 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 566.1875), new Point2D.Double(425.7655944824219, 563.2772827148438), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double14 = new Rectangle2D.Double(41.749000549316406, 70.58799743652344, 32.03200149536133, 2.9100000858306885);
        g.setPaint(linearGradientPaint);
        g.fill(double14);
        g.setTransform(transform58);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform59 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 574.162109375), new Point2D.Double(425.7655944824219, 571.2509765625), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double15 = new Rectangle2D.Double(41.749000549316406, 62.612998962402344, 32.03200149536133, 2.9110000133514404);
        g.setPaint(linearGradientPaint);
        g.fill(double15);
        g.setTransform(transform59);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform60 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(425.7655944824219, 582.1356811523438), new Point2D.Double(425.7655944824219, 579.2266235351562), new float[] { 0.0f, 0.0705f, 0.1855f, 0.3306f, 0.4987f, 0.5399f, 0.9387f }, new Color[] { new Color(231, 230, 230, 255), new Color(222, 221, 221, 255), new Color(198, 197, 198, 255), new Color(158, 158, 159, 255), new Color(103, 103, 106, 255), new Color(89, 89, 92, 255), new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -368.0f, 636.7754f));
        final Rectangle2D.Double double16 = new Rectangle2D.Double(41.750999450683594, 54.63999938964844, 32.029998779296875, 2.9089999198913574);
        g.setPaint(linearGradientPaint);
        g.fill(double16);
        g.setTransform(transform60);
        g.setTransform(transform50);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform61 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform62 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color19 = new Color(237, 28, 36, 255);
        final GeneralPath generalPath27 = new GeneralPath();
        generalPath27.moveTo(46.004, 81.406);
        generalPath27.curveTo(45.27, 81.406, 44.578003, 81.120995, 44.058002, 80.599);
        generalPath27.curveTo(42.984, 79.527, 42.984, 77.778, 44.058002, 76.704);
        generalPath27.lineTo(53.961002, 66.8);
        generalPath27.lineTo(44.058002, 56.899002);
        generalPath27.curveTo(42.985, 55.826004, 42.985, 54.08, 44.058002, 53.005);
        generalPath27.curveTo(44.579002, 52.484, 45.270004, 52.198, 46.005, 52.198);
        generalPath27.curveTo(46.739998, 52.198, 47.432, 52.485, 47.951, 53.005);
        generalPath27.lineTo(57.853, 62.907);
        generalPath27.lineTo(67.755005, 53.005);
        generalPath27.curveTo(68.275, 52.484, 68.966, 52.198, 69.700005, 52.198);
        generalPath27.curveTo(70.434006, 52.198, 71.128006, 52.483, 71.647, 53.005);
        generalPath27.curveTo(72.16801, 53.524002, 72.454, 54.216, 72.456, 54.95);
        generalPath27.curveTo(72.456, 55.685, 72.169, 56.378002, 71.647, 56.896);
        generalPath27.lineTo(61.746002, 66.798996);
        generalPath27.lineTo(71.647, 76.702995);
        generalPath27.curveTo(72.721, 77.77599, 72.719, 79.522995, 71.647, 80.59799);
        generalPath27.curveTo(71.12701, 81.11799, 70.434006, 81.40499, 69.700005, 81.40499);
        generalPath27.curveTo(68.966, 81.40499, 68.274, 81.11799, 67.755005, 80.59799);
        generalPath27.lineTo(57.853004, 70.69599);
        generalPath27.lineTo(47.949005, 80.59999);
        generalPath27.curveTo(47.43, 81.121, 46.738, 81.406, 46.004, 81.406);
        generalPath27.closePath();
        g.setPaint(color19);
        g.fill(generalPath27);
        g.setTransform(transform62);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform63 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final Color color20 = new Color(0, 0, 0, 255);
        final GeneralPath generalPath28 = new GeneralPath();
        generalPath28.moveTo(69.701, 52.789);
        generalPath28.curveTo(70.256, 52.789, 70.808, 53.0, 71.229996, 53.423);
        generalPath28.curveTo(72.074, 54.267002, 72.074, 55.637, 71.229996, 56.482002);
        generalPath28.lineTo(60.912, 66.803);
        generalPath28.lineTo(71.23, 77.124);
        generalPath28.curveTo(72.074005, 77.969, 72.074005, 79.338, 71.23, 80.184);
        generalPath28.curveTo(70.80801, 80.605995, 70.255005, 80.817, 69.699005, 80.817);
        generalPath28.curveTo(69.146, 80.817, 68.594, 80.606, 68.170006, 80.184);
        generalPath28.lineTo(57.852005, 69.864);
        generalPath28.lineTo(47.532005, 80.184);
        generalPath28.curveTo(47.110004, 80.605995, 46.556004, 80.817, 46.004005, 80.817);
        generalPath28.curveTo(45.450005, 80.817, 44.897007, 80.606, 44.475006, 80.184);
        generalPath28.curveTo(43.630005, 79.338, 43.630005, 77.969, 44.475006, 77.123);
        generalPath28.lineTo(54.795006, 66.802);
        generalPath28.lineTo(44.476006, 56.482002);
        generalPath28.curveTo(43.631004, 55.637, 43.631004, 54.268, 44.476006, 53.422);
        generalPath28.curveTo(44.898006, 53.001, 45.451004, 52.79, 46.005005, 52.79);
        generalPath28.curveTo(46.559006, 52.79, 47.111004, 53.001, 47.534004, 53.423);
        generalPath28.lineTo(57.853004, 63.743);
        generalPath28.lineTo(68.172005, 53.423);
        generalPath28.curveTo(68.594, 53.0, 69.148, 52.789, 69.701, 52.789);
        generalPath28.moveTo(69.701, 51.609);
        generalPath28.curveTo(68.808, 51.609, 67.968994, 51.957, 67.338, 52.588);
        generalPath28.lineTo(57.852997, 62.074);
        generalPath28.lineTo(48.368996, 52.589);
        generalPath28.curveTo(47.735996, 51.957, 46.896996, 51.609, 46.004997, 51.609);
        generalPath28.curveTo(45.110996, 51.609, 44.273, 51.958, 43.642, 52.588);
        generalPath28.curveTo(42.337997, 53.892002, 42.337997, 56.013, 43.642, 57.317);
        generalPath28.lineTo(53.127, 66.802);
        generalPath28.lineTo(43.641, 76.289);
        generalPath28.curveTo(42.337997, 77.592, 42.337997, 79.713005, 43.641, 81.018005);
        generalPath28.curveTo(44.274, 81.649, 45.114, 81.997, 46.004997, 81.997);
        generalPath28.curveTo(46.898, 81.997, 47.735996, 81.649, 48.367996, 81.018005);
        generalPath28.lineTo(57.853996, 71.531006);
        generalPath28.lineTo(67.338, 81.01601);
        generalPath28.curveTo(67.971, 81.647, 68.811, 81.99601, 69.701, 81.99601);
        generalPath28.curveTo(70.59599, 81.99601, 71.433, 81.64601, 72.065994, 81.01601);
        generalPath28.curveTo(73.368996, 79.713005, 73.370995, 77.59301, 72.06799, 76.28801);
        generalPath28.lineTo(62.582993, 66.80201);
        generalPath28.lineTo(72.065994, 57.31601);
        generalPath28.curveTo(72.69699, 56.68501, 73.046, 55.84501, 73.046, 54.95301);
        generalPath28.curveTo(73.044, 54.05901, 72.696, 53.221012, 72.065994, 52.589012);
        generalPath28.curveTo(71.434, 51.957, 70.594, 51.609, 69.701, 51.609);
        generalPath28.lineTo(69.701, 51.609);
        generalPath28.closePath();
        g.setPaint(color20);
        g.fill(generalPath28);
        g.setTransform(transform63);
        g.setTransform(transform61);
        // All four panels are done and the state is back at transform49. The disc and arrow follow
        // in a final group, and because they are drawn last they cover parts of the right-hand
        // panels where they overlap.
        g.setTransform(transform49);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform64 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform65 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outer disc gradient with centre (67.4766, 43.4531) and radius 28.4531, the same as the
        // circle below, so the last stop, dark green (0, 105, 56), falls exactly on its rim. The
        // gradient transform is the identity, so these values are drawing units directly.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(67.47660064697266, 43.45309829711914), 28.4531f, new Point2D.Double(67.47660064697266, 43.45309829711914), new float[] { 0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f }, new Color[] { new Color(214, 223, 39, 255), new Color(198, 219, 43, 255), new Color(149, 205, 54, 255), new Color(110, 194, 63, 255), new Color(82, 186, 69, 255), new Color(65, 182, 73, 255), new Color(59, 180, 74, 255), new Color(0, 105, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final GeneralPath generalPath29 = new GeneralPath();
        // A circle made of four cubic curves through (95.93, 43.453), (67.477, 71.907), (39.024,
        // 43.453) and (67.477, 15.0). Its radius is 95.93 − 67.477 = 28.453.
        generalPath29.moveTo(95.93, 43.453);
        generalPath29.curveTo(95.93, 59.155, 83.179, 71.907, 67.477005, 71.907);
        generalPath29.curveTo(51.776005, 71.907, 39.024006, 59.155, 39.024006, 43.452995);
        generalPath29.curveTo(39.024, 27.751, 51.775, 15.0, 67.477, 15.0);
        generalPath29.curveTo(83.179, 15.0, 95.93, 27.751, 95.93, 43.453);
        generalPath29.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath29);
        g.setTransform(transform65);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform66 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Inner glow. The radius of 25.0728 matches the smaller disc's radius of 25.073 (92.55 −
        // 67.477). Within 0.0969 × 25.07 ≈ 2.43 units of the centre the colour is solid (214, 223,
        // 42). Alpha then falls stop by stop to 0 at 0.8776 × 25.07 ≈ 22.0 units, and NO_CYCLE
        // keeps it transparent out to the disc's edge, so the outer gradient shows through there.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(67.47660064697266, 43.45309829711914), 25.0728f, new Point2D.Double(67.47660064697266, 43.45309829711914), new float[] { 0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f }, new Color[] { new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193), new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45), new Color(0, 147, 72, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final GeneralPath generalPath30 = new GeneralPath();
        // The second, smaller circle, concentric with the first and built the same way from four
        // curves.
        generalPath30.moveTo(92.55, 43.453);
        generalPath30.curveTo(92.55, 57.28, 81.304, 68.526, 67.477005, 68.526);
        generalPath30.curveTo(53.651005, 68.526, 42.405006, 57.28, 42.405006, 43.453003);
        generalPath30.curveTo(42.405006, 29.626007, 53.65, 18.38, 67.477, 18.38);
        generalPath30.curveTo(81.304, 18.38, 92.55, 29.626, 92.55, 43.453);
        generalPath30.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(generalPath30);
        g.setTransform(transform66);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform67 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top highlight: a vertical ramp from (67.5996, 43.8486) up to (67.5996, 19.917), going
        // from transparent white to opaque white. The first stop is at 0.4286 of the 23.93-unit
        // length, so everything below about y 43.85 − 10.26 = 33.59 is padded fully transparent.
        // Opacity rises only over the upper part of the shape and reaches full white at its top
        // edge, y 19.917.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(67.59960174560547, 43.84859848022461), new Point2D.Double(67.59960174560547, 19.91699981689453), new float[] { 0.4286f, 1.0f }, new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        final GeneralPath generalPath31 = new GeneralPath();
        // Highlight shape: a dome over the upper part of the disc, from x 45.63 to 89.57, closed
        // underneath by a shallow curve whose control points reach down to about y 45.4.
        generalPath31.moveTo(89.568, 34.912);
        generalPath31.curveTo(89.568, 36.418, 89.26, 37.891, 88.646, 39.274);
        generalPath31.curveTo(85.911, 45.42, 49.226006, 45.357998, 46.522003, 39.182);
        generalPath31.curveTo(45.938004, 37.829998, 45.631004, 36.388, 45.631004, 34.912);
        generalPath31.curveTo(45.631004, 26.644999, 55.463005, 19.917, 67.59901, 19.917);
        generalPath31.curveTo(79.73501, 19.917, 89.568, 26.645, 89.568, 34.912);
        generalPath31.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath31);
        g.setTransform(transform67);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform68 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom glow. The transform (−1, 0, 0, −1, −303.6201, 91.8398) turns the plane by 180
        // degrees and shifts it: x' = −x − 303.6201 and y' = 91.8398 − y. The endpoints become
        // (67.6001, 43.7641) and (67.6001, 67.666), so the ramp runs downward to the shape's
        // bottom at y 67.667. Up to fraction 0.4286, about y 54.0, it is padded transparent. Below
        // that the green builds up to alpha 128 at the rim.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(-371.22021484375, 48.07569885253906), new Point2D.Double(-371.22021484375, 24.173799514770508), new float[] { 0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f }, new Color[] { new Color(59, 180, 74, 0), new Color(45, 172, 74, 19), new Color(20, 158, 73, 60), new Color(5, 150, 72, 97), new Color(0, 147, 72, 128) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -303.6201f, 91.8398f));
        final GeneralPath generalPath32 = new GeneralPath();
        // Glow shape: the mirror of the highlight. It has a curved top near y 42 to 48 and a
        // rounded bottom reaching y 67.667, spanning x 45.63 to 89.57.
        generalPath32.moveTo(45.631, 52.701);
        generalPath32.curveTo(45.631, 51.195, 45.969, 49.722, 46.584, 48.34);
        generalPath32.curveTo(49.318, 42.193, 85.973, 42.255, 88.678, 48.432);
        generalPath32.curveTo(89.261, 49.784, 89.569, 51.226997, 89.569, 52.702);
        generalPath32.curveTo(89.569, 60.966, 79.737, 67.667, 67.6, 67.667);
        generalPath32.curveTo(55.462997, 67.667, 45.631, 60.965, 45.631, 52.701);
        generalPath32.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(generalPath32);
        g.setTransform(transform68);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform69 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform70 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform71 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White arrow body. From the head's left corner at (70.1, 47.766) it climbs the inner arc
        // leftward to a tail point at (43.381, 45.28). It then returns along the outer arc through
        // (65.295, 22.262) and (86.946, 43.883), widens out to (92.078, 47.765), and meets the tip
        // at (81.089, 62.844) before closing.
        final Color color21 = new Color(255, 255, 255, 255);
        final GeneralPath generalPath33 = new GeneralPath();
        generalPath33.moveTo(70.1, 47.766);
        generalPath33.lineTo(75.368996, 47.766);
        generalPath33.curveTo(75.168, 41.398, 72.989, 31.491, 61.392998, 31.491);
        generalPath33.curveTo(54.418, 31.491, 47.975, 35.581, 44.975998, 41.912);
        generalPath33.lineTo(43.380997, 45.28);
        generalPath33.lineTo(43.769997, 41.572998);
        generalPath33.curveTo(44.925995, 30.564, 54.179996, 22.261997, 65.295, 22.261997);
        generalPath33.curveTo(77.233, 22.261997, 86.946, 31.960999, 86.946, 43.882996);
        // These curves cover the short stretch from y 43.883 down to the head's base at 47.765
        // along the outer arc's right end. The outline below follows the same stretch with its own
        // curves.
        generalPath33.curveTo(86.946, 44.516994, 87.017, 45.160995, 87.086, 45.784996);
        generalPath33.curveTo(87.158, 46.433994, 87.232, 47.098995, 87.227, 47.764996);
        generalPath33.lineTo(92.077995, 47.764996);
        generalPath33.lineTo(81.089, 62.844);
        generalPath33.lineTo(70.1, 47.766);
        generalPath33.closePath();
        g.setPaint(color21);
        g.fill(generalPath33);
        g.setTransform(transform71);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * alpha));
        final AffineTransform transform72 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Black band around the arrow, built like the other outlines. The inner subpath from
        // (65.295, 22.898) and the outer one from (65.295, 21.627) wind in opposite directions, so
        // only the strip between them is filled, about 1.27 units wide at the top.
        final Color color22 = new Color(0, 0, 0, 255);
        final GeneralPath generalPath34 = new GeneralPath();
        generalPath34.moveTo(65.295, 22.898);
        generalPath34.curveTo(76.879, 22.898, 86.311, 32.300003, 86.311, 43.883003);
        generalPath34.curveTo(86.311, 45.450005, 86.71, 46.956, 86.557, 48.4);
        generalPath34.lineTo(90.828, 48.4);
        // Inner tip of the band at y 61.763. The white body's tip at 62.844 lies between this and
        // the outer tip at 63.921, so the band covers the white edge there.
        generalPath34.lineTo(81.089005, 61.763);
        generalPath34.lineTo(71.349, 48.4);
        generalPath34.lineTo(76.018, 48.4);
        generalPath34.curveTo(75.895, 38.258003, 71.626, 30.855001, 61.392998, 30.855001);
        generalPath34.curveTo(53.895996, 30.855001, 47.413998, 35.280003, 44.402, 41.639);
        generalPath34.curveTo(45.508, 31.101, 54.449, 22.898, 65.295, 22.898);
        // Outer edge of the arrow band. Its tail reaches down to (42.36, 48.92) and its head spans
        // x 68.85 to 93.325 along y 47.13, enclosing the white body's head corners at x 70.1 and
        // 92.078.
        generalPath34.moveTo(65.295, 21.627);
        generalPath34.curveTo(53.853996, 21.627, 44.328, 30.173, 43.138, 41.506);
        generalPath34.lineTo(42.36, 48.92);
        generalPath34.lineTo(45.55, 42.184);
        generalPath34.curveTo(48.443, 36.073997, 54.662, 32.126, 61.392, 32.126);
        generalPath34.curveTo(71.645, 32.126, 74.355995, 40.001, 74.707, 47.129997);
        generalPath34.lineTo(71.348, 47.129997);
        generalPath34.lineTo(68.85, 47.129997);
        generalPath34.lineTo(70.322, 49.148);
        generalPath34.lineTo(80.062, 62.510998);
        generalPath34.lineTo(81.088, 63.920998);
        generalPath34.lineTo(82.114, 62.510998);
        generalPath34.lineTo(91.854, 49.148);
        generalPath34.lineTo(93.325, 47.129997);
        generalPath34.lineTo(90.826996, 47.129997);
        generalPath34.lineTo(87.84599, 47.129997);
        generalPath34.curveTo(87.82099, 46.650997, 87.76799, 46.179996, 87.716995, 45.715996);
        generalPath34.curveTo(87.646996, 45.080997, 87.579994, 44.481995, 87.579994, 43.882996);
        generalPath34.curveTo(87.581, 31.611, 77.584, 21.627, 65.295, 21.627);
        generalPath34.lineTo(65.295, 21.627);
        generalPath34.closePath();
        g.setPaint(color22);
        g.fill(generalPath34);
        // From here the remaining saved states unwind from the innermost outward. Each of them
        // equals the caller's transform, because every group matrix was the identity.
        g.setTransform(transform72);
        g.setTransform(transform70);
        g.setTransform(transform69);
        g.setTransform(transform64);
        g.setTransform(transform3);
        g.setTransform(transform2);
        g.setTransform(transform1);
        // Final restore of the caller's transform. The composite, paint and stroke are not reset,
        // so a caller that keeps using g afterwards finds SRC_OVER at the captured alpha, the last
        // solid colour, and the 0.4951 stroke.
        g.setTransform(transform);
    }
    
    /**
     * Returns the stored height as it is. This can be larger than the drawn height: with a size of
     * 48 by 32, the picture covers only 32 by 32 pixels.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }
    
    /**
     * Returns the stored width: 96 by default, or whatever setDimension last set, whether or not
     * the drawing fills that width.
     */
    @Override
    public int getIconWidth() {
        return this.width;
    }
    
    /**
     * Copies both components with no checks. A null dimension throws NullPointerException, and a
     * zero width or height makes paintIcon's scale factor 0, so nothing visible is drawn. The new
     * size takes effect from the next paintIcon call.
     */
    @Override
    public void setDimension(final Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }
    
    /**
     * Paints the picture with its top-left at (x, y), scaled uniformly to fit the stored width and
     * height. The component argument is not used.
     */
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        // Works on a copy of g, so the antialiasing hint, translation and scale stay local and the
        // caller's Graphics is unchanged. The cast throws ClassCastException if g is not a
        // Graphics2D.
        final Graphics2D g2 = (Graphics2D) g.create();
        // Antialiasing is turned on because the picture is made of curves and thin bands that
        // would look jagged at small sizes.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The translation comes before the scale, so (x, y) becomes the origin in pixels.
        // Reversing the two would scale the offset as well.
        g2.translate(x, y);
        // A uniform scale, the smaller of the two axis ratios, keeps the square picture square and
        // inside the target box. For example, a size of 48 by 32 gives min(0.5, 0.333) = 0.333, so
        // the picture is about 32 by 32 pixels, anchored at (x, y) with the unused 16 pixels to
        // its right.
        final double f = Math.min((double) this.width / getOrigWidth(), (double) this.height / getOrigHeight());
        g2.scale(f, f);
        // Applied after scaling, so the shift is in source units, and drawing point (1, 1) lands
        // at (x, y). Shapes that start below 1, such as the outlines at 0.257, fall above or to
        // the left of (x, y) by 0.743 × f pixels.
        g2.translate(-getOrigX(), -getOrigY());
        // paint draws every shape in source units through the transform set up above, so it needs
        // no knowledge of the target size.
        paint(g2);
        // Releases the copy made above. The caller's own Graphics stays usable.
        g2.dispose();
    }
    
    /**
     * Left edge of the source rectangle in drawing units. paintIcon subtracts it so that this x
     * maps to the icon's left edge.
     */
    public static int getOrigX() {
        return 1;
    }
    
    /**
     * Top edge of the source rectangle. paintIcon subtracts it together with getOrigX.
     */
    public static int getOrigY() {
        return 1;
    }
    
    /**
     * Width of the source square in drawing units. It is used both for the default icon width and
     * as the divisor of the scale factor, so changing it changes both.
     */
    public static int getOrigWidth() {
        return 96;
    }
    
    /**
     * Height of the source square. Like getOrigWidth, it sets the default size and divides the
     * target height in paintIcon.
     */
    public static int getOrigHeight() {
        return 96;
    }
}
