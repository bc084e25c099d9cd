/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon. The static
 * paint method fills a fixed sequence of GeneralPath shapes in picture coordinates whose nominal
 * box starts at (1, 0) and is 93 wide and 96 high. Twenty grey shapes each get a diagonal
 * black-grey-white gradient fill followed by a black outline, and one larger shape gets a
 * horizontal green gradient and its own outline. Every fill runs inside its own saved-and-restored
 * transform and uses SRC_OVER at the alpha found on the incoming Graphics2D. An instance stores
 * only a target width and height: paintIcon copies the Graphics, turns on antialiasing, scales
 * uniformly so the 93 by 96 box fits that size, moves the box origin to (x, y) and hands the copy
 * to paint.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds nothing but the requested size; all drawing comes from the static paint method, so every
 * instance draws the same picture and instances differ only in the scale paintIcon derives from
 * their width and height.
 */
public class ws_doc_acs implements ResizableIcon {

    /**
     * Does nothing itself; the instance initializer further down has already set width and height
     * to 93 and 96 before this body runs, so a new icon reports its native size until setDimension
     * is called.
     */
    public ws_doc_acs() {
    }

    /**
     * Fills every shape directly into g at native picture coordinates, with no scaling and no
     * antialiasing hint of its own; paintIcon supplies both. Shapes are filled in a fixed order,
     * so later fills are drawn over earlier ones wherever they meet. On return g's transform is
     * what it was on entry, while its paint and composite are left as the last fill set them:
     * opaque black Color, SRC_OVER at the entry alpha.
     */
    public static void paint(Graphics2D g) {
        // shape and paint are reassigned before every fill and read only by the setPaint and fill
        // that follow, so no value carries over from one group to the next.
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        Stroke stroke = null;
        // Default used whenever the entry composite is not an AlphaComposite with the SRC_OVER
        // rule; the drawing is then fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Only an AlphaComposite using SRC_OVER contributes its alpha. Any other rule, or a
        // Composite that is not an AlphaComposite, leaves origAlpha at 1.0, and each fill below
        // still switches g to SRC_OVER. Example: an incoming SRC_OVER at 0.4 makes every fill draw
        // at 0.4, while an incoming SRC at 0.4 makes every fill draw at 1.0.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Snapshot of the caller's transform, put back as the very last step, after all the nested
        // group restores have unwound.
        AffineTransform defaultTransform = g.getTransform();
        // Multiplying by 1.00f keeps the entry alpha unchanged. Each group repeats this call, so a
        // group can be moved or removed without depending on the composite the group before it
        // left on g.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // Outermost group: defaultTransform_1 is restored just before defaultTransform at the end,
        // so every fill in the method runs inside it.
        AffineTransform defaultTransform_1 = g.getTransform();
        // Identity matrix (the -0.0f offsets equal 0), so coordinates pass through unchanged. A
        // different matrix here would move the whole picture, because every later group nests
        // inside this one.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // Opens the group for the first gradient shape and its outline: defaultTransform_2 is
        // restored after both fills, and each fill also saves and restores its own transform. This
        // three-level nesting is repeated for every pair below.
        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Diagonal gradient from (34.434, 56.392) up and to the left to (30.086, 48.042), an axis
        // about 9.41 long. With NO_CYCLE, everything before the first stop at 0.1656, about 1.56
        // units from the start, is solid black. Grey is reached at 0.3865, about 3.64 units in,
        // and beyond the end point the colour stays white. The rise over run, 8.35 / 4.348 = 1.92,
        // is the same for every grey gradient in the picture, so they all shade in the same
        // direction.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(34.43410110473633, 56.3916015625), new java.awt.geom.Point2D.Double(30.085899353027344, 48.041900634765625), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First grey body, roughly x 24 to 40.8 and y 47.311 to 57.123. It is built from four
        // straight edges joined by curved corners and closed back to its start point at the
        // bottom.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(26.911, 57.123);
        ((GeneralPath)shape).curveTo(25.848999, 57.123, 24.917, 56.406002, 24.644, 55.378002);
        ((GeneralPath)shape).lineTo(24.077, 53.235);
        ((GeneralPath)shape).curveTo(23.746, 51.985, 24.494, 50.699, 25.744, 50.368);
        ((GeneralPath)shape).lineTo(37.007, 47.389);
        ((GeneralPath)shape).curveTo(37.204, 47.337, 37.406, 47.311, 37.609, 47.311);
        ((GeneralPath)shape).curveTo(38.671, 47.311, 39.603, 48.029, 39.876, 49.057);
        ((GeneralPath)shape).lineTo(40.443, 51.198997);
        ((GeneralPath)shape).curveTo(40.773003, 52.449997, 40.025, 53.737, 38.774002, 54.066998);
        ((GeneralPath)shape).lineTo(27.512001, 57.045998);
        ((GeneralPath)shape).curveTo(27.315, 57.098, 27.112, 57.123, 26.911, 57.123);
        ((GeneralPath)shape).closePath();
        // The gradient goes on first and the outline second, so the black band is drawn over the
        // body's edge instead of being partly hidden under the gradient.
        g.setPaint(paint);
        // The fill uses the gradient just set, the identity transform inside this sub-group and
        // the SRC_OVER composite at origAlpha.
        g.fill(shape);
        // Ends the gradient's sub-group by putting back the matrix captured before its identity
        // transform, instead of inverting that matrix.
        g.setTransform(defaultTransform_3);
        // Resets the composite although nothing has changed it since the last call; this keeps the
        // outline's fill independent of whatever the gradient step did.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline colour is opaque black; its effective alpha comes only from the composite, so
        // with origAlpha 0.5 the band is drawn half-transparent.
        paint = new Color(0, 0, 0, 255);
        // Outline as two subpaths: an inner contour starting at (37.609, 47.739) that runs
        // clockwise on screen, and an outer contour from (37.61, 46.881) that runs the other way.
        // Under GeneralPath's default non-zero winding rule, the opposite directions fill only the
        // ring between them. The body's top point is (37.609, 47.311), so the ring is 0.858 wide
        // and straddles the body's edge by about 0.43 on each side.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.609, 47.739);
        ((GeneralPath)shape).curveTo(38.458, 47.739, 39.233, 48.307, 39.461002, 49.167);
        ((GeneralPath)shape).lineTo(40.028004, 51.309);
        ((GeneralPath)shape).curveTo(40.298004, 52.329998, 39.689003, 53.380997, 38.664005, 53.650997);
        ((GeneralPath)shape).lineTo(27.401005, 56.630997);
        ((GeneralPath)shape).curveTo(27.237005, 56.673996, 27.072004, 56.694996, 26.910006, 56.694996);
        ((GeneralPath)shape).curveTo(26.061005, 56.694996, 25.286005, 56.125996, 25.058006, 55.266994);
        ((GeneralPath)shape).lineTo(24.492006, 53.123993);
        ((GeneralPath)shape).curveTo(24.221006, 52.101994, 24.831007, 51.052994, 25.854006, 50.781994);
        ((GeneralPath)shape).lineTo(37.117004, 47.802994);
        ((GeneralPath)shape).curveTo(37.282, 47.76, 37.447, 47.739, 37.609, 47.739);
        ((GeneralPath)shape).moveTo(37.61, 46.881);
        ((GeneralPath)shape).lineTo(37.61, 46.881);
        ((GeneralPath)shape).curveTo(37.37, 46.881, 37.131, 46.912, 36.898, 46.974);
        ((GeneralPath)shape).lineTo(25.634998, 49.953);
        ((GeneralPath)shape).curveTo(24.155998, 50.344997, 23.270998, 51.865997, 23.661999, 53.344997);
        ((GeneralPath)shape).lineTo(24.227999, 55.486996);
        ((GeneralPath)shape).curveTo(24.550999, 56.703995, 25.654, 57.552994, 26.909998, 57.552994);
        ((GeneralPath)shape).curveTo(27.148998, 57.552994, 27.387999, 57.521996, 27.620998, 57.459995);
        ((GeneralPath)shape).lineTo(38.883, 54.480995);
        ((GeneralPath)shape).curveTo(40.362, 54.089996, 41.246998, 52.568996, 40.857998, 51.089996);
        ((GeneralPath)shape).lineTo(40.289997, 48.946995);
        ((GeneralPath)shape).curveTo(39.969, 47.731, 38.866, 46.881, 37.61, 46.881);
        ((GeneralPath)shape).lineTo(37.61, 46.881);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        // Fills the ring over the gradient; the black covers the body's outermost 0.43 units and
        // reaches the same distance outside it.
        g.fill(shape);
        // Restores the outline's sub-group, then the pair's group. The order is innermost first,
        // matching the order in which the transforms were saved.
        g.setTransform(defaultTransform_4);
        g.setTransform(defaultTransform_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // Second pair: defaultTransform_5 brackets both fills, _6 brackets the gradient and _7 the
        // outline, and they are restored in reverse order of saving.
        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (35.012, 66.301) to (30.065, 56.802): dx -4.947, dy -9.499, length about
        // 10.71. Solid black fills the first 0.1656 of the axis, about 1.77 units; grey sits at
        // 0.3865, about 4.14 units in. The end point and everything past it along the axis is
        // white.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(35.01169967651367, 66.30079650878906), new java.awt.geom.Point2D.Double(30.064899444580078, 56.801700592041016), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second body, y 57.321 to 65.782. Its right end is rounded by two curves meeting at
        // (40.328, 63.279) rather than one; otherwise it has the same four-edge layout as the
        // first.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(26.913, 65.782);
        ((GeneralPath)shape).curveTo(25.748001, 65.782, 24.75, 64.909996, 24.592, 63.753998);
        ((GeneralPath)shape).lineTo(24.293, 61.558);
        ((GeneralPath)shape).curveTo(24.119, 60.278, 25.019, 59.093, 26.299, 58.918);
        ((GeneralPath)shape).lineTo(37.843, 57.342);
        ((GeneralPath)shape).curveTo(37.949997, 57.326, 38.057, 57.321, 38.163, 57.321);
        ((GeneralPath)shape).curveTo(39.328, 57.321, 40.327, 58.191998, 40.484997, 59.348);
        ((GeneralPath)shape).lineTo(40.783997, 61.544);
        ((GeneralPath)shape).curveTo(40.867996, 62.163998, 40.706997, 62.78, 40.327995, 63.279);
        ((GeneralPath)shape).curveTo(39.948994, 63.778, 39.397995, 64.099, 38.776997, 64.183);
        ((GeneralPath)shape).lineTo(27.233, 65.76);
        ((GeneralPath)shape).curveTo(27.126, 65.774, 27.019, 65.782, 26.913, 65.782);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        // A new gradient object is created for each body because its end points are absolute
        // picture coordinates tied to where that body sits, not to the body's own origin.
        g.fill(shape);
        g.setTransform(defaultTransform_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (38.163, 57.749) and outer contour from (38.163, 56.891). The body
        // passes through (38.163, 57.321), so the band is again 0.858 wide and centred on the
        // edge, 0.429 each side.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(38.163, 57.749);
        ((GeneralPath)shape).curveTo(39.106, 57.748, 39.927998, 58.445, 40.059, 59.406002);
        ((GeneralPath)shape).lineTo(40.357998, 61.601);
        ((GeneralPath)shape).curveTo(40.501, 62.649002, 39.768997, 63.616, 38.718998, 63.758003);
        ((GeneralPath)shape).lineTo(27.175, 65.334);
        ((GeneralPath)shape).curveTo(27.087, 65.346, 26.998999, 65.352, 26.913, 65.352);
        ((GeneralPath)shape).curveTo(25.97, 65.352, 25.148, 64.655, 25.017, 63.694996);
        ((GeneralPath)shape).lineTo(24.718, 61.5);
        ((GeneralPath)shape).curveTo(24.575, 60.451, 25.309, 59.486, 26.357, 59.343);
        ((GeneralPath)shape).lineTo(37.901, 57.767);
        ((GeneralPath)shape).curveTo(37.989, 57.754, 38.076, 57.749, 38.163, 57.749);
        ((GeneralPath)shape).moveTo(38.163, 56.891);
        ((GeneralPath)shape).curveTo(38.038, 56.891, 37.912, 56.899, 37.785, 56.916);
        ((GeneralPath)shape).lineTo(26.241001, 58.492);
        ((GeneralPath)shape).curveTo(24.726002, 58.7, 23.661001, 60.101, 23.868002, 61.616);
        ((GeneralPath)shape).lineTo(24.167002, 63.811);
        ((GeneralPath)shape).curveTo(24.354002, 65.179, 25.535002, 66.21, 26.913002, 66.21);
        ((GeneralPath)shape).curveTo(27.038002, 66.21, 27.164001, 66.201, 27.291002, 66.185);
        ((GeneralPath)shape).lineTo(38.835003, 64.609);
        ((GeneralPath)shape).curveTo(39.569004, 64.509, 40.221004, 64.129, 40.669003, 63.538002);
        ((GeneralPath)shape).curveTo(41.117004, 62.948, 41.308002, 62.22, 41.208004, 61.485);
        ((GeneralPath)shape).lineTo(40.909004, 59.29);
        ((GeneralPath)shape).curveTo(40.722, 57.922, 39.542, 56.891, 38.163, 56.891);
        ((GeneralPath)shape).lineTo(38.163, 56.891);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        // Drawn after the second gradient, so the band's inner half is black over the body's edge.
        g.fill(shape);
        g.setTransform(defaultTransform_7);
        // Back to the transform saved before this pair. Because only identity matrices were
        // applied, this is the same matrix the pair started with.
        g.setTransform(defaultTransform_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // Third pair, saved as _8, with _9 for the gradient and _10 for the outline.
        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis about 13.75 long, from (34.640, 77.520) to (28.291, 65.328). Black ends about 2.28
        // units in and grey is reached about 5.31 units in. This axis is longer than the first
        // pair's 9.41, so the shading spreads over a wider part of the body.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(34.640098571777344, 77.51950073242188), new java.awt.geom.Point2D.Double(28.291000366210938, 65.32759857177734), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third body, y 66.830 to 76.019 and x about 23.2 to 39.8. It starts at its lowest point
        // (36.952, 76.019) and runs left along the bottom edge first.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(36.952, 76.019);
        ((GeneralPath)shape).curveTo(36.798, 76.019, 36.64, 76.003, 36.482998, 75.972);
        ((GeneralPath)shape).lineTo(25.065998, 73.648);
        ((GeneralPath)shape).curveTo(23.797998, 73.386, 22.978998, 72.144005, 23.235998, 70.878006);
        ((GeneralPath)shape).lineTo(23.676998, 68.70701);
        ((GeneralPath)shape).curveTo(23.898998, 67.61901, 24.864998, 66.83001, 25.972998, 66.83001);
        ((GeneralPath)shape).curveTo(26.127998, 66.83001, 26.284998, 66.84601, 26.441998, 66.87701);
        ((GeneralPath)shape).lineTo(37.858997, 69.203);
        ((GeneralPath)shape).curveTo(38.471996, 69.327, 39.000996, 69.68301, 39.346996, 70.206);
        ((GeneralPath)shape).curveTo(39.692997, 70.728004, 39.814995, 71.354004, 39.689995, 71.969);
        ((GeneralPath)shape).lineTo(39.247993, 74.141);
        ((GeneralPath)shape).curveTo(39.028, 75.229, 38.061, 76.019, 36.952, 76.019);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Plain black Color again: its alpha is 255, so any transparency in the result comes from
        // origAlpha through the composite.
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (25.975, 67.259) and outer from (25.975, 66.4), either side of the
        // body's top-left point (25.973, 66.830): 0.429 inside and 0.430 outside.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(25.975, 67.259);
        ((GeneralPath)shape).curveTo(26.101, 67.259, 26.23, 67.272, 26.359001, 67.298004);
        ((GeneralPath)shape).lineTo(37.776, 69.624);
        ((GeneralPath)shape).curveTo(38.813, 69.833, 39.483, 70.846, 39.273003, 71.884);
        ((GeneralPath)shape).lineTo(38.831, 74.055);
        ((GeneralPath)shape).curveTo(38.645, 74.962, 37.846, 75.590004, 36.953003, 75.590004);
        ((GeneralPath)shape).curveTo(36.827003, 75.590004, 36.699, 75.577, 36.570004, 75.551);
        ((GeneralPath)shape).lineTo(25.153004, 73.227005);
        ((GeneralPath)shape).curveTo(24.116003, 73.01301, 23.447004, 72.00101, 23.658003, 70.964005);
        ((GeneralPath)shape).lineTo(24.099003, 68.79301);
        ((GeneralPath)shape).curveTo(24.284, 67.886, 25.083, 67.259, 25.975, 67.259);
        ((GeneralPath)shape).moveTo(25.975, 66.4);
        ((GeneralPath)shape).lineTo(25.975, 66.4);
        ((GeneralPath)shape).curveTo(24.663, 66.401, 23.521, 67.335, 23.259, 68.621);
        ((GeneralPath)shape).lineTo(22.818, 70.793);
        ((GeneralPath)shape).curveTo(22.513, 72.289, 23.483002, 73.757996, 24.980001, 74.067);
        ((GeneralPath)shape).lineTo(36.398003, 76.391);
        ((GeneralPath)shape).curveTo(36.581, 76.428, 36.768, 76.447, 36.953003, 76.447);
        ((GeneralPath)shape).curveTo(38.265003, 76.447, 39.408005, 75.513, 39.672005, 74.226);
        ((GeneralPath)shape).lineTo(40.114006, 72.054);
        ((GeneralPath)shape).curveTo(40.261005, 71.326004, 40.117004, 70.586, 39.708008, 69.969);
        ((GeneralPath)shape).curveTo(39.298008, 69.35, 38.673008, 68.928, 37.946007, 68.782005);
        ((GeneralPath)shape).lineTo(26.53, 66.457);
        ((GeneralPath)shape).curveTo(26.347, 66.42, 26.16, 66.4, 25.975, 66.4);
        ((GeneralPath)shape).lineTo(25.975, 66.4);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_10);
        // Closes pair three. Every setTransform here restores a saved matrix rather than undoing
        // one, so rounding cannot build up from one pair to the next.
        g.setTransform(defaultTransform_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (32.488, 86.789) to (25.792, 73.931), about 14.50 long, with the stops about
        // 2.40 and 5.60 units from the start. All grey gradients share the stop list {0.1656,
        // 0.3865, 1.0} and the colours black, (109, 110, 113) and white, so only the axis changes
        // from body to body.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(32.48830032348633, 86.78910064697266), new java.awt.geom.Point2D.Double(25.792299270629883, 73.93099975585938), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fourth body, y 75.212 to 85.511 and x about 20.8 to 37.7. Its left end is rounded by two
        // curves meeting near (21.172, 80.755).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(34.367, 85.511);
        ((GeneralPath)shape).curveTo(34.128002, 85.511, 33.891, 85.474, 33.662, 85.402);
        ((GeneralPath)shape).lineTo(22.547998, 81.908);
        ((GeneralPath)shape).curveTo(21.949999, 81.721, 21.461998, 81.311, 21.171999, 80.755);
        ((GeneralPath)shape).curveTo(20.881998, 80.199, 20.825998, 79.564995, 21.013998, 78.966995);
        ((GeneralPath)shape).lineTo(21.678999, 76.854);
        ((GeneralPath)shape).curveTo(21.987999, 75.871994, 22.887, 75.212, 23.915998, 75.212);
        ((GeneralPath)shape).curveTo(24.154, 75.212, 24.390999, 75.248, 24.619999, 75.32);
        ((GeneralPath)shape).lineTo(35.735, 78.813);
        ((GeneralPath)shape).curveTo(36.968002, 79.201004, 37.656002, 80.520004, 37.27, 81.754005);
        ((GeneralPath)shape).lineTo(36.605, 83.868004);
        ((GeneralPath)shape).curveTo(36.294, 84.851, 35.395, 85.511, 34.367, 85.511);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (23.915, 75.64) and outer from (23.915, 74.781): the band runs from
        // 0.428 inside to 0.431 outside the body's point (23.916, 75.212).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(23.915, 75.64);
        ((GeneralPath)shape).curveTo(24.105001, 75.64, 24.299002, 75.668, 24.490002, 75.729);
        ((GeneralPath)shape).lineTo(35.605003, 79.222);
        ((GeneralPath)shape).curveTo(36.614002, 79.539, 37.175003, 80.616, 36.859005, 81.626);
        ((GeneralPath)shape).lineTo(36.195004, 83.739);
        ((GeneralPath)shape).curveTo(35.937004, 84.556, 35.181004, 85.081, 34.366005, 85.081);
        ((GeneralPath)shape).curveTo(34.176006, 85.081, 33.982006, 85.053, 33.790005, 84.992004);
        ((GeneralPath)shape).lineTo(22.676004, 81.498);
        ((GeneralPath)shape).curveTo(21.665005, 81.182, 21.105005, 80.103004, 21.422005, 79.095);
        ((GeneralPath)shape).lineTo(22.087006, 76.982);
        ((GeneralPath)shape).curveTo(22.345, 76.163, 23.101, 75.64, 23.915, 75.64);
        ((GeneralPath)shape).moveTo(23.915, 74.781);
        ((GeneralPath)shape).lineTo(23.915, 74.781);
        ((GeneralPath)shape).curveTo(22.697, 74.781, 21.634, 75.562, 21.269001, 76.723);
        ((GeneralPath)shape).lineTo(20.604, 78.836);
        ((GeneralPath)shape).curveTo(20.382, 79.543, 20.448, 80.294, 20.791, 80.951);
        ((GeneralPath)shape).curveTo(21.134, 81.60999, 21.712, 82.09499, 22.42, 82.315994);
        ((GeneralPath)shape).lineTo(33.533, 85.80899);
        ((GeneralPath)shape).curveTo(33.803, 85.89499, 34.084, 85.93799, 34.366, 85.93799);
        ((GeneralPath)shape).curveTo(35.582, 85.93799, 36.646, 85.15799, 37.013, 83.99699);
        ((GeneralPath)shape).lineTo(37.678, 81.88199);
        ((GeneralPath)shape).curveTo(38.135002, 80.42199, 37.321003, 78.86099, 35.863003, 78.402985);
        ((GeneralPath)shape).lineTo(24.748, 74.91);
        ((GeneralPath)shape).curveTo(24.477, 74.825, 24.197, 74.781, 23.915, 74.781);
        ((GeneralPath)shape).lineTo(23.915, 74.781);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_13);
        // Last restore of pair four. The next block starts by setting the composite again, so it
        // does not rely on anything this pair left on g.
        g.setTransform(defaultTransform_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (49.816, 48.158) to (46.182, 41.179), about 7.87 long, with stops about 1.30
        // and 3.04 units in. This dx -3.634, dy -6.979 vector is the shortest grey axis, and the
        // same vector recurs for pairs ten through nineteen.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(49.81639862060547, 48.158199310302734), new java.awt.geom.Point2D.Double(46.181800842285156, 41.17879867553711), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fifth body, y 38.275 to 51.062. Its start point (43.668, 51.062) and its gradient axis
        // are those of the tenth pair moved by (39.303, 35.259), so both bodies get the same
        // shading relative to their own start.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(43.668, 51.062);
        ((GeneralPath)shape).curveTo(42.857998, 51.062, 42.115997, 50.654, 41.683, 49.97);
        ((GeneralPath)shape).lineTo(40.5, 48.098);
        ((GeneralPath)shape).curveTo(39.81, 47.003998, 40.137, 45.552, 41.23, 44.861);
        ((GeneralPath)shape).lineTo(51.079, 38.638);
        ((GeneralPath)shape).curveTo(51.454998, 38.401, 51.888, 38.275, 52.329998, 38.275);
        ((GeneralPath)shape).curveTo(53.141, 38.275, 53.883, 38.684002, 54.314, 39.368);
        ((GeneralPath)shape).lineTo(55.498, 41.242);
        ((GeneralPath)shape).curveTo(56.189003, 42.336002, 55.861, 43.788002, 54.769, 44.478);
        ((GeneralPath)shape).lineTo(44.919, 50.7);
        ((GeneralPath)shape).curveTo(44.544, 50.938, 44.111, 51.062, 43.668, 51.062);
        ((GeneralPath)shape).lineTo(43.668, 51.062);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (52.331, 38.704) and outer from (52.331, 37.846), around the body's
        // top point (52.330, 38.275).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(52.331, 38.704);
        ((GeneralPath)shape).curveTo(52.967003, 38.704, 53.589, 39.02, 53.953003, 39.597);
        ((GeneralPath)shape).lineTo(55.137, 41.47);
        ((GeneralPath)shape).curveTo(55.701, 42.365, 55.436, 43.549, 54.54, 44.114002);
        ((GeneralPath)shape).lineTo(44.690002, 50.337);
        ((GeneralPath)shape).curveTo(44.372, 50.538002, 44.018, 50.634003, 43.668003, 50.634003);
        ((GeneralPath)shape).curveTo(43.032, 50.634003, 42.411003, 50.318, 42.046, 49.741);
        ((GeneralPath)shape).lineTo(40.863003, 47.868);
        ((GeneralPath)shape).curveTo(40.298004, 46.972, 40.565002, 45.789, 41.460003, 45.223);
        ((GeneralPath)shape).lineTo(51.31, 39.0);
        ((GeneralPath)shape).curveTo(51.627, 38.8, 51.981, 38.704, 52.331, 38.704);
        ((GeneralPath)shape).moveTo(52.331, 37.846);
        ((GeneralPath)shape).curveTo(51.808002, 37.846, 51.296, 37.994, 50.852, 38.275);
        ((GeneralPath)shape).lineTo(41.002, 44.498);
        ((GeneralPath)shape).curveTo(39.709, 45.315002, 39.321, 47.032, 40.138, 48.326);
        ((GeneralPath)shape).lineTo(41.321, 50.199);
        ((GeneralPath)shape).curveTo(41.833, 51.009003, 42.711, 51.492, 43.669, 51.492);
        ((GeneralPath)shape).curveTo(44.192997, 51.492, 44.705997, 51.344, 45.149998, 51.062);
        ((GeneralPath)shape).lineTo(54.998997, 44.839);
        ((GeneralPath)shape).curveTo(56.291996, 44.023003, 56.679996, 42.305, 55.862995, 41.011);
        ((GeneralPath)shape).lineTo(54.678993, 39.137);
        ((GeneralPath)shape).curveTo(54.167, 38.329, 53.289, 37.846, 52.331, 37.846);
        ((GeneralPath)shape).lineTo(52.331, 37.846);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_16);
        // Closes pair five; the transform on g is back to the one captured at the pair's start.
        g.setTransform(defaultTransform_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (56.783, 55.326) to (52.513, 47.126), about 9.25 long, with stops about 1.53
        // and 3.57 units in. Like every grey axis, it climbs 1.92 units for each unit it moves
        // left.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(56.783199310302734, 55.32619857788086), new java.awt.geom.Point2D.Double(52.51300048828125, 47.12630081176758), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Sixth body, y 44.332 to 58.121 and x about 46.8 to 62.5. It starts at its lowest point
        // (50.846, 58.121) and runs up to the left first.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(50.846, 58.121);
        ((GeneralPath)shape).curveTo(50.14, 58.121, 49.478, 57.808, 49.031002, 57.262997);
        ((GeneralPath)shape).lineTo(47.627003, 55.547997);
        ((GeneralPath)shape).curveTo(46.808002, 54.547997, 46.955, 53.066998, 47.955, 52.246998);
        ((GeneralPath)shape).lineTo(56.968002, 44.863);
        ((GeneralPath)shape).curveTo(57.386, 44.521, 57.913002, 44.332, 58.452003, 44.332);
        ((GeneralPath)shape).curveTo(59.158005, 44.332, 59.820004, 44.645, 60.267002, 45.191);
        ((GeneralPath)shape).lineTo(61.671, 46.905003);
        ((GeneralPath)shape).curveTo(62.49, 47.906002, 62.344, 49.387, 61.343002, 50.206);
        ((GeneralPath)shape).lineTo(52.33, 57.59);
        ((GeneralPath)shape).curveTo(51.913, 57.933, 51.386, 58.121, 50.846, 58.121);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (58.451, 44.761) and outer from (58.451, 43.903); the body's top
        // point (58.452, 44.332) lies between them.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(58.451, 44.761);
        ((GeneralPath)shape).curveTo(59.006, 44.761, 59.555, 45.0, 59.934002, 45.463);
        ((GeneralPath)shape).lineTo(61.338, 47.177002);
        ((GeneralPath)shape).curveTo(62.008, 47.995003, 61.89, 49.203003, 61.07, 49.874);
        ((GeneralPath)shape).lineTo(52.057, 57.258);
        ((GeneralPath)shape).curveTo(51.701, 57.55, 51.271, 57.693, 50.843998, 57.693);
        ((GeneralPath)shape).curveTo(50.288998, 57.693, 49.739998, 57.453, 49.360996, 56.991);
        ((GeneralPath)shape).lineTo(47.956997, 55.277);
        ((GeneralPath)shape).curveTo(47.285995, 54.458, 47.406, 53.251, 48.225, 52.58);
        ((GeneralPath)shape).lineTo(57.238, 45.196003);
        ((GeneralPath)shape).curveTo(57.595, 44.903, 58.024, 44.761, 58.451, 44.761);
        ((GeneralPath)shape).moveTo(58.451, 43.903);
        ((GeneralPath)shape).curveTo(57.812, 43.903, 57.189, 44.126, 56.694, 44.53);
        ((GeneralPath)shape).lineTo(47.681, 51.913998);
        ((GeneralPath)shape).curveTo(46.498, 52.884, 46.324, 54.635998, 47.293, 55.818996);
        ((GeneralPath)shape).lineTo(48.697, 57.532997);
        ((GeneralPath)shape).curveTo(49.225998, 58.178997, 50.009, 58.548996, 50.843998, 58.548996);
        ((GeneralPath)shape).curveTo(51.482998, 58.548996, 52.107, 58.325996, 52.600998, 57.920998);
        ((GeneralPath)shape).lineTo(61.614, 50.537);
        ((GeneralPath)shape).curveTo(62.796997, 49.567997, 62.970997, 47.815998, 62.002, 46.632);
        ((GeneralPath)shape).lineTo(60.598, 44.918);
        ((GeneralPath)shape).curveTo(60.069, 44.273, 59.286, 43.903, 58.451, 43.903);
        ((GeneralPath)shape).lineTo(58.451, 43.903);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_19);
        // Closes pair six, the last group saved as _17.
        g.setTransform(defaultTransform_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (67.767, 62.426) to (61.942, 51.240), about 12.61 long, with stops about 2.09
        // and 4.87 units in.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(67.7666015625, 62.42580032348633), new java.awt.geom.Point2D.Double(61.94160079956055, 51.240299224853516), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Seventh body, y 48.939 to 64.729 and x about 58.4 to 71.5. Its lower-left end is rounded
        // by two curves meeting at (58.595, 61.781).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(62.765, 64.729);
        ((GeneralPath)shape).curveTo(62.335, 64.729, 61.913, 64.611, 61.545998, 64.385994);
        ((GeneralPath)shape).lineTo(59.652996, 63.231995);
        ((GeneralPath)shape).curveTo(59.117996, 62.904995, 58.742996, 62.388996, 58.594997, 61.780994);
        ((GeneralPath)shape).curveTo(58.447998, 61.170994, 58.545998, 60.541996, 58.872997, 60.006996);
        ((GeneralPath)shape).lineTo(64.939995, 50.061996);
        ((GeneralPath)shape).curveTo(65.369995, 49.357998, 66.118996, 48.938995, 66.94399, 48.938995);
        ((GeneralPath)shape).curveTo(67.37399, 48.938995, 67.79599, 49.056995, 68.163994, 49.282997);
        ((GeneralPath)shape).lineTo(70.05499, 50.435997);
        ((GeneralPath)shape).curveTo(71.15799, 51.108997, 71.508995, 52.554996, 70.83799, 53.659996);
        ((GeneralPath)shape).lineTo(64.76899, 63.605995);
        ((GeneralPath)shape).curveTo(64.34, 64.308, 63.591, 64.729, 62.765, 64.729);
        ((GeneralPath)shape).lineTo(62.765, 64.729);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (66.945, 49.365) and outer from (66.945, 48.508); the body's top
        // point (66.944, 48.939) is 0.426 and 0.431 away.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(66.945, 49.365);
        ((GeneralPath)shape).curveTo(67.284996, 49.365, 67.63, 49.457, 67.941, 49.646);
        ((GeneralPath)shape).lineTo(69.832, 50.8);
        ((GeneralPath)shape).curveTo(70.735, 51.350998, 71.021, 52.529, 70.472, 53.434998);
        ((GeneralPath)shape).lineTo(64.404, 63.379997);
        ((GeneralPath)shape).curveTo(64.043, 63.972996, 63.411, 64.298, 62.765, 64.298);
        ((GeneralPath)shape).curveTo(62.424, 64.298, 62.079998, 64.208, 61.769, 64.019);
        ((GeneralPath)shape).lineTo(59.877003, 62.864998);
        ((GeneralPath)shape).curveTo(58.974003, 62.311996, 58.688004, 61.133, 59.24, 60.23);
        ((GeneralPath)shape).lineTo(65.307, 50.283);
        ((GeneralPath)shape).curveTo(65.669, 49.692, 66.299, 49.365, 66.945, 49.365);
        ((GeneralPath)shape).moveTo(66.945, 48.508);
        ((GeneralPath)shape).curveTo(65.969, 48.508, 65.084, 49.003998, 64.575, 49.836);
        ((GeneralPath)shape).lineTo(58.507996, 59.782997);
        ((GeneralPath)shape).curveTo(58.120995, 60.413998, 58.003994, 61.158997, 58.178997, 61.880997);
        ((GeneralPath)shape).curveTo(58.352997, 62.600998, 58.796997, 63.209995, 59.428997, 63.597996);
        ((GeneralPath)shape).lineTo(61.322, 64.752);
        ((GeneralPath)shape).curveTo(61.759, 65.018, 62.257, 65.157, 62.765, 65.157);
        ((GeneralPath)shape).curveTo(63.742, 65.157, 64.628, 64.659996, 65.136, 63.828);
        ((GeneralPath)shape).lineTo(71.204, 53.883);
        ((GeneralPath)shape).curveTo(71.999, 52.573997, 71.583, 50.864, 70.279, 50.069);
        ((GeneralPath)shape).lineTo(68.388, 48.915);
        ((GeneralPath)shape).curveTo(67.953, 48.648, 67.454, 48.508, 66.945, 48.508);
        ((GeneralPath)shape).lineTo(66.945, 48.508);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_22);
        // Closes pair seven.
        g.setTransform(defaultTransform_20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (78.252, 69.456) to (72.028, 57.505), about 13.48 long, with stops about 2.23
        // and 5.21 units in.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(78.25199890136719, 69.45610046386719), new java.awt.geom.Point2D.Double(72.0281982421875, 57.50490188598633), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Eighth body, y 55.397 to 71.562 and x about 69.0 to 81.1. Its right end is rounded by
        // two curves meeting at (80.853, 57.909).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(73.634, 71.562);
        ((GeneralPath)shape).curveTo(73.284004, 71.562, 72.946, 71.486, 72.629005, 71.335);
        ((GeneralPath)shape).lineTo(70.628006, 70.382996);
        ((GeneralPath)shape).curveTo(69.461006, 69.826, 68.963005, 68.423, 69.518005, 67.256);
        ((GeneralPath)shape).lineTo(74.52501, 56.734997);
        ((GeneralPath)shape).curveTo(74.91201, 55.922997, 75.74401, 55.396996, 76.64401, 55.396996);
        ((GeneralPath)shape).curveTo(76.99501, 55.396996, 77.332016, 55.472996, 77.65102, 55.624996);
        ((GeneralPath)shape).lineTo(79.65102, 56.575996);
        ((GeneralPath)shape).curveTo(80.21602, 56.845997, 80.64301, 57.318996, 80.85302, 57.908997);
        ((GeneralPath)shape).curveTo(81.06402, 58.500996, 81.03102, 59.137997, 80.76102, 59.702995);
        ((GeneralPath)shape).lineTo(75.75502, 70.224);
        ((GeneralPath)shape).curveTo(75.368, 71.037, 74.536, 71.562, 73.634, 71.562);
        ((GeneralPath)shape).lineTo(73.634, 71.562);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (76.644, 55.827) and outer from (76.644, 54.969), around the body's
        // top point (76.644, 55.397).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(76.644, 55.827);
        ((GeneralPath)shape).curveTo(76.92, 55.827, 77.201, 55.887, 77.465996, 56.014);
        ((GeneralPath)shape).lineTo(79.465996, 56.965);
        ((GeneralPath)shape).curveTo(80.421, 57.420002, 80.828995, 58.564, 80.37299, 59.52);
        ((GeneralPath)shape).lineTo(75.367, 70.04);
        ((GeneralPath)shape).curveTo(75.038994, 70.73, 74.351, 71.134, 73.633995, 71.134);
        ((GeneralPath)shape).curveTo(73.35899, 71.134, 73.077995, 71.074005, 72.812996, 70.948006);
        ((GeneralPath)shape).lineTo(70.812996, 69.996);
        ((GeneralPath)shape).curveTo(69.856995, 69.54, 69.451996, 68.396, 69.906, 67.441);
        ((GeneralPath)shape).lineTo(74.912994, 56.920002);
        ((GeneralPath)shape).curveTo(75.24, 56.231, 75.928, 55.827, 76.644, 55.827);
        ((GeneralPath)shape).moveTo(76.644, 54.969);
        ((GeneralPath)shape).curveTo(75.578995, 54.969, 74.59499, 55.591003, 74.13699, 56.553);
        ((GeneralPath)shape).lineTo(69.131, 67.073);
        ((GeneralPath)shape).curveTo(68.474, 68.453995, 69.062996, 70.113, 70.44299, 70.770996);
        ((GeneralPath)shape).lineTo(72.44299, 71.723);
        ((GeneralPath)shape).curveTo(72.81999, 71.902, 73.21999, 71.993, 73.632996, 71.993);
        ((GeneralPath)shape).curveTo(74.7, 71.993, 75.685, 71.370995, 76.142, 70.409);
        ((GeneralPath)shape).lineTo(81.147995, 59.888996);
        ((GeneralPath)shape).curveTo(81.465996, 59.219997, 81.505, 58.465996, 81.256, 57.766994);
        ((GeneralPath)shape).curveTo(81.007996, 57.068993, 80.503, 56.508995, 79.834, 56.190994);
        ((GeneralPath)shape).lineTo(77.833, 55.238995);
        ((GeneralPath)shape).curveTo(77.459, 55.06, 77.059, 54.969, 76.644, 54.969);
        ((GeneralPath)shape).lineTo(76.644, 54.969);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_25);
        // Closes pair eight.
        g.setTransform(defaultTransform_23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (89.819, 74.569) to (83.399, 62.241), about 13.90 long, with stops about 2.30
        // and 5.37 units in.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(89.81929779052734, 74.56929779052734), new java.awt.geom.Point2D.Double(83.3989028930664, 62.240501403808594), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Ninth body, x about 80.7 to 92.5 and y 60.249 to 76.561, the furthest right of the grey
        // bodies.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(85.419, 76.561);
        ((GeneralPath)shape).curveTo(85.112, 76.561, 84.813995, 76.501, 84.528, 76.383995);
        ((GeneralPath)shape).lineTo(82.478, 75.54199);
        ((GeneralPath)shape).curveTo(81.282, 75.049995, 80.709, 73.676994, 81.201, 72.479996);
        ((GeneralPath)shape).lineTo(85.631, 61.703995);
        ((GeneralPath)shape).curveTo(85.993996, 60.819996, 86.84599, 60.248993, 87.800995, 60.248993);
        ((GeneralPath)shape).curveTo(88.106995, 60.248993, 88.40499, 60.308994, 88.690994, 60.42499);
        ((GeneralPath)shape).lineTo(90.741, 61.268993);
        ((GeneralPath)shape).curveTo(91.936, 61.759995, 92.510994, 63.13299, 92.02, 64.33099);
        ((GeneralPath)shape).lineTo(87.588, 75.105995);
        ((GeneralPath)shape).curveTo(87.226, 75.989, 86.374, 76.561, 85.419, 76.561);
        ((GeneralPath)shape).lineTo(85.419, 76.561);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (87.801, 60.679) and outer from (87.801, 59.82). The outer contour
        // reaches x 92.997; after paintIcon's shift by -getOrigX() that is 91.997 picture units,
        // inside the 93-wide box.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.801, 60.679);
        ((GeneralPath)shape).curveTo(88.043, 60.679, 88.289, 60.725002, 88.528, 60.823);
        ((GeneralPath)shape).lineTo(90.578, 61.666);
        ((GeneralPath)shape).curveTo(91.557, 62.068, 92.024, 63.188, 91.623, 64.168);
        ((GeneralPath)shape).lineTo(87.192, 74.943);
        ((GeneralPath)shape).curveTo(86.887, 75.684, 86.172005, 76.132, 85.42, 76.132);
        ((GeneralPath)shape).curveTo(85.177, 76.132, 84.931, 76.08501, 84.692, 75.98701);
        ((GeneralPath)shape).lineTo(82.642, 75.145004);
        ((GeneralPath)shape).curveTo(81.663, 74.742004, 81.196, 73.623, 81.598, 72.643005);
        ((GeneralPath)shape).lineTo(86.028, 61.867004);
        ((GeneralPath)shape).curveTo(86.332, 61.127, 87.047, 60.679, 87.801, 60.679);
        ((GeneralPath)shape).moveTo(87.801, 59.82);
        ((GeneralPath)shape).curveTo(86.671005, 59.82, 85.663, 60.496, 85.234, 61.541);
        ((GeneralPath)shape).lineTo(80.804, 72.317);
        ((GeneralPath)shape).curveTo(80.223, 73.732, 80.901, 75.356, 82.315, 75.939);
        ((GeneralPath)shape).lineTo(84.366005, 76.781006);
        ((GeneralPath)shape).curveTo(84.703, 76.920006, 85.05701, 76.990005, 85.420006, 76.990005);
        ((GeneralPath)shape).curveTo(86.55, 76.990005, 87.55701, 76.314, 87.98601, 75.268005);
        ((GeneralPath)shape).lineTo(92.41701, 64.493004);
        ((GeneralPath)shape).curveTo(92.99701, 63.077003, 92.31801, 61.453003, 90.90401, 60.871002);
        ((GeneralPath)shape).lineTo(88.854004, 60.028004);
        ((GeneralPath)shape).curveTo(88.517, 59.891, 88.163, 59.82, 87.801, 59.82);
        ((GeneralPath)shape).lineTo(87.801, 59.82);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_28);
        // Closes pair nine.
        g.setTransform(defaultTransform_26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (10.514, 12.898) to (6.879, 5.918): the same 7.87-long vector as pair five,
        // moved by (-39.302, -35.260).
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(10.513699531555176, 12.897899627685547), new java.awt.geom.Point2D.Double(6.879000186920166, 5.918499946594238), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Tenth body, near the top-left: x about 0.75 to 16.9 and y 3.014 to 15.803. Its left end
        // is rounded by two curves meeting at (0.892, 11.068).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(4.365, 15.803);
        ((GeneralPath)shape).curveTo(3.554, 15.803, 2.8119998, 15.394, 2.3799996, 14.71);
        ((GeneralPath)shape).lineTo(1.1969997, 12.837);
        ((GeneralPath)shape).curveTo(0.86199963, 12.308, 0.7539997, 11.679, 0.89199966, 11.068);
        ((GeneralPath)shape).curveTo(1.0299996, 10.457, 1.3979996, 9.936, 1.9279997, 9.601);
        ((GeneralPath)shape).lineTo(11.776999, 3.3769999);
        ((GeneralPath)shape).curveTo(12.151999, 3.1399999, 12.584999, 3.014, 13.028, 3.014);
        ((GeneralPath)shape).curveTo(13.839, 3.014, 14.580999, 3.4229999, 15.012, 4.107);
        ((GeneralPath)shape).lineTo(16.196, 5.98);
        ((GeneralPath)shape).curveTo(16.886, 7.074, 16.559, 8.525, 15.466, 9.216);
        ((GeneralPath)shape).lineTo(5.615999, 15.44);
        ((GeneralPath)shape).curveTo(5.24, 15.677, 4.808, 15.803, 4.365, 15.803);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (13.028, 3.444) and outer from (13.028, 2.585). The outer contour
        // reaches x 0.309, left of getOrigX() = 1, so after paintIcon's shift it begins about 0.69
        // picture units, times the scale, to the left of the x passed in.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(13.028, 3.444);
        ((GeneralPath)shape).curveTo(13.664, 3.444, 14.285, 3.76, 14.65, 4.337);
        ((GeneralPath)shape).lineTo(15.834, 6.21);
        ((GeneralPath)shape).curveTo(16.399, 7.105, 16.132, 8.289, 15.2369995, 8.854);
        ((GeneralPath)shape).lineTo(5.386999, 15.078);
        ((GeneralPath)shape).curveTo(5.069999, 15.279, 4.715999, 15.374001, 4.365999, 15.374001);
        ((GeneralPath)shape).curveTo(3.7299993, 15.374001, 3.1079993, 15.058001, 2.742999, 14.481001);
        ((GeneralPath)shape).lineTo(1.56, 12.608);
        ((GeneralPath)shape).curveTo(0.99399996, 11.712999, 1.262, 10.528999, 2.157, 9.964);
        ((GeneralPath)shape).lineTo(12.0060005, 3.7399998);
        ((GeneralPath)shape).curveTo(12.324, 3.54, 12.678, 3.444, 13.028, 3.444);
        ((GeneralPath)shape).moveTo(13.028, 2.585);
        ((GeneralPath)shape).curveTo(12.504, 2.585, 11.992, 2.733, 11.548, 3.014);
        ((GeneralPath)shape).lineTo(1.698, 9.238);
        ((GeneralPath)shape).curveTo(1.072, 9.634, 0.6359999, 10.25, 0.47299993, 10.973);
        ((GeneralPath)shape).curveTo(0.30899993, 11.695999, 0.43799993, 12.44, 0.83399993, 13.066);
        ((GeneralPath)shape).lineTo(2.017, 14.939);
        ((GeneralPath)shape).curveTo(2.529, 15.749001, 3.407, 16.232, 4.365, 16.232);
        ((GeneralPath)shape).curveTo(4.889, 16.232, 5.401, 16.084, 5.845, 15.803);
        ((GeneralPath)shape).lineTo(15.695, 9.579);
        ((GeneralPath)shape).curveTo(16.987999, 8.7630005, 17.376, 7.0450006, 16.559, 5.752001);
        ((GeneralPath)shape).lineTo(15.375, 3.8780007);
        ((GeneralPath)shape).curveTo(14.864, 3.069, 13.986, 2.585, 13.028, 2.585);
        ((GeneralPath)shape).lineTo(13.028, 2.585);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_31);
        // Closes pair ten.
        g.setTransform(defaultTransform_29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (15.624, 20.987) to (11.989, 14.007): the same vector as pair ten, started
        // (5.110, 8.089) further right and down.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(15.62399959564209, 20.987300872802734), new java.awt.geom.Point2D.Double(11.988900184631348, 14.006999969482422), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Eleventh body, y 11.104 to 23.892, the same 12.788 height as the tenth (3.014 to
        // 15.803). Its start point (9.476, 23.892) is the tenth's start (4.365, 15.803) moved by
        // (5.111, 8.089).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(9.476, 23.892);
        ((GeneralPath)shape).curveTo(8.665, 23.892, 7.923, 23.483, 7.4909997, 22.799);
        ((GeneralPath)shape).lineTo(6.3069997, 20.926);
        ((GeneralPath)shape).curveTo(5.6169996, 19.833, 5.944, 18.381, 7.0369997, 17.69);
        ((GeneralPath)shape).lineTo(16.887001, 11.467001);
        ((GeneralPath)shape).curveTo(17.262001, 11.2300005, 17.695002, 11.104001, 18.138, 11.104001);
        ((GeneralPath)shape).curveTo(18.949001, 11.104001, 19.69, 11.513001, 20.123001, 12.197001);
        ((GeneralPath)shape).lineTo(21.306002, 14.070002);
        ((GeneralPath)shape).curveTo(21.640001, 14.600001, 21.749002, 15.228002, 21.611002, 15.840002);
        ((GeneralPath)shape).curveTo(21.473001, 16.451002, 21.106003, 16.972002, 20.576002, 17.306002);
        ((GeneralPath)shape).lineTo(10.726002, 23.530003);
        ((GeneralPath)shape).curveTo(10.351, 23.766, 9.918, 23.892, 9.476, 23.892);
        ((GeneralPath)shape).lineTo(9.476, 23.892);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (18.138, 11.533) and outer from (18.138, 10.674), around the body's
        // top point (18.138, 11.104).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(18.138, 11.533);
        ((GeneralPath)shape).curveTo(18.774, 11.533, 19.395, 11.849, 19.76, 12.426);
        ((GeneralPath)shape).lineTo(20.943, 14.299);
        ((GeneralPath)shape).curveTo(21.508001, 15.194, 21.241001, 16.378, 20.346, 16.943);
        ((GeneralPath)shape).lineTo(10.496, 23.167);
        ((GeneralPath)shape).curveTo(10.179, 23.368, 9.825001, 23.463, 9.475, 23.463);
        ((GeneralPath)shape).curveTo(8.839001, 23.463, 8.217, 23.147, 7.852, 22.57);
        ((GeneralPath)shape).lineTo(6.67, 20.696);
        ((GeneralPath)shape).curveTo(6.105, 19.800999, 6.372, 18.616999, 7.267, 18.050999);
        ((GeneralPath)shape).lineTo(17.117, 11.827999);
        ((GeneralPath)shape).curveTo(17.434, 11.628, 17.788, 11.533, 18.138, 11.533);
        ((GeneralPath)shape).moveTo(18.138, 10.674);
        ((GeneralPath)shape).curveTo(17.614, 10.674, 17.102001, 10.822, 16.658, 11.103);
        ((GeneralPath)shape).lineTo(6.8080006, 17.326);
        ((GeneralPath)shape).curveTo(5.5150003, 18.143, 5.1280007, 19.861, 5.9440007, 21.154);
        ((GeneralPath)shape).lineTo(7.1280007, 23.028);
        ((GeneralPath)shape).curveTo(7.640001, 23.838, 8.517001, 24.32, 9.476001, 24.32);
        ((GeneralPath)shape).curveTo(10.000001, 24.32, 10.512001, 24.171999, 10.955001, 23.890999);
        ((GeneralPath)shape).lineTo(20.805, 17.667);
        ((GeneralPath)shape).curveTo(21.431, 17.271, 21.866001, 16.655, 22.03, 15.932);
        ((GeneralPath)shape).curveTo(22.193, 15.209001, 22.065, 14.466001, 21.669, 13.839001);
        ((GeneralPath)shape).lineTo(20.486, 11.966001);
        ((GeneralPath)shape).curveTo(19.974, 11.158, 19.097, 10.674, 18.138, 10.674);
        ((GeneralPath)shape).lineTo(18.138, 10.674);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_34);
        // Closes pair eleven.
        g.setTransform(defaultTransform_32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (20.732, 29.075) to (17.098, 22.097), again the shared short vector, started
        // (5.108, 8.088) past pair eleven's.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(20.73240089416504, 29.075199127197266), new java.awt.geom.Point2D.Double(17.09819984436035, 22.096599578857422), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Twelfth body, y 19.191 to 31.98, starting at (14.583, 31.98), which is (5.107, 8.088)
        // from the eleventh's start.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(14.583, 31.98);
        ((GeneralPath)shape).curveTo(13.772, 31.98, 13.030001, 31.571, 12.599, 30.887);
        ((GeneralPath)shape).lineTo(11.415, 29.012999);
        ((GeneralPath)shape).curveTo(11.081, 28.484, 10.972, 27.855, 11.11, 27.244);
        ((GeneralPath)shape).curveTo(11.247999, 26.633, 11.615999, 26.112, 12.146, 25.777);
        ((GeneralPath)shape).lineTo(21.994999, 19.554);
        ((GeneralPath)shape).curveTo(22.370998, 19.317001, 22.803999, 19.191, 23.245998, 19.191);
        ((GeneralPath)shape).curveTo(24.057, 19.191, 24.797998, 19.6, 25.230999, 20.284);
        ((GeneralPath)shape).lineTo(26.414, 22.157);
        ((GeneralPath)shape).curveTo(27.104, 23.25, 26.777, 24.702, 25.684, 25.393);
        ((GeneralPath)shape).lineTo(15.834, 31.616);
        ((GeneralPath)shape).curveTo(15.459, 31.855, 15.026, 31.98, 14.583, 31.98);
        ((GeneralPath)shape).lineTo(14.583, 31.98);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (23.247, 19.622) and outer from (23.247, 18.764); the body's top
        // point (23.246, 19.191) is 0.431 and 0.427 away.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(23.247, 19.622);
        ((GeneralPath)shape).curveTo(23.883, 19.622, 24.504, 19.938, 24.869, 20.515);
        ((GeneralPath)shape).lineTo(26.052, 22.387999);
        ((GeneralPath)shape).curveTo(26.617, 23.283998, 26.35, 24.467, 25.455, 25.031998);
        ((GeneralPath)shape).lineTo(15.605, 31.254997);
        ((GeneralPath)shape).curveTo(15.287, 31.455997, 14.933, 31.550997, 14.582999, 31.550997);
        ((GeneralPath)shape).curveTo(13.947, 31.550997, 13.324999, 31.234997, 12.9609995, 30.657997);
        ((GeneralPath)shape).lineTo(11.776999, 28.783997);
        ((GeneralPath)shape).curveTo(11.212, 27.888996, 11.478999, 26.705997, 12.374, 26.139996);
        ((GeneralPath)shape).lineTo(22.223, 19.916996);
        ((GeneralPath)shape).curveTo(22.542, 19.718, 22.896, 19.622, 23.247, 19.622);
        ((GeneralPath)shape).moveTo(23.247, 18.764);
        ((GeneralPath)shape).curveTo(22.723, 18.764, 22.211, 18.912, 21.767, 19.193);
        ((GeneralPath)shape).lineTo(11.917, 25.416);
        ((GeneralPath)shape).curveTo(11.290999, 25.812, 10.855, 26.428, 10.691999, 27.151001);
        ((GeneralPath)shape).curveTo(10.528999, 27.874, 10.657, 28.617, 11.0529995, 29.244001);
        ((GeneralPath)shape).lineTo(12.2369995, 31.118002);
        ((GeneralPath)shape).curveTo(12.747999, 31.927002, 13.625, 32.410004, 14.584, 32.410004);
        ((GeneralPath)shape).curveTo(15.108, 32.410004, 15.62, 32.262005, 16.064, 31.981003);
        ((GeneralPath)shape).lineTo(25.914, 25.758003);
        ((GeneralPath)shape).curveTo(27.206999, 24.941004, 27.595, 23.223003, 26.778, 21.930004);
        ((GeneralPath)shape).lineTo(25.595, 20.057005);
        ((GeneralPath)shape).curveTo(25.083, 19.247, 24.205, 18.764, 23.247, 18.764);
        ((GeneralPath)shape).lineTo(23.247, 18.764);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_37);
        // Closes pair twelve.
        g.setTransform(defaultTransform_35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (25.849, 37.175) to (22.214, 30.195), the shared short vector once more.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(25.848600387573242, 37.174800872802734), new java.awt.geom.Point2D.Double(22.214000701904297, 30.19540023803711), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Thirteenth body, y 27.291 to 40.079. Its last curve has all three points at (19.7,
        // 40.079), its own start, so it adds no area before closePath.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(19.7, 40.079);
        ((GeneralPath)shape).curveTo(18.889, 40.079, 18.148, 39.67, 17.715, 38.986);
        ((GeneralPath)shape).lineTo(16.532, 37.113);
        ((GeneralPath)shape).curveTo(15.841, 36.02, 16.168999, 34.569, 17.262, 33.878);
        ((GeneralPath)shape).lineTo(27.111, 27.654);
        ((GeneralPath)shape).curveTo(27.486, 27.417, 27.919, 27.290998, 28.362, 27.290998);
        ((GeneralPath)shape).curveTo(29.173, 27.290998, 29.914999, 27.699999, 30.347, 28.383999);
        ((GeneralPath)shape).lineTo(31.53, 30.256998);
        ((GeneralPath)shape).curveTo(32.221, 31.349998, 31.893002, 32.802, 30.801, 33.492996);
        ((GeneralPath)shape).lineTo(20.95, 39.715996);
        ((GeneralPath)shape).curveTo(20.575, 39.954, 20.143, 40.079, 19.7, 40.079);
        ((GeneralPath)shape).curveTo(19.7, 40.079, 19.7, 40.079, 19.7, 40.079);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (28.363, 27.72) and outer from (28.363, 26.862), around the body's
        // top point (28.362, 27.291).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(28.363, 27.72);
        ((GeneralPath)shape).curveTo(28.999, 27.72, 29.621, 28.036, 29.985, 28.612999);
        ((GeneralPath)shape).lineTo(31.168001, 30.485998);
        ((GeneralPath)shape).curveTo(31.733002, 31.380999, 31.466002, 32.565, 30.572, 33.129997);
        ((GeneralPath)shape).lineTo(20.722, 39.352997);
        ((GeneralPath)shape).curveTo(20.404, 39.553997, 20.05, 39.649, 19.7, 39.649);
        ((GeneralPath)shape).curveTo(19.065, 39.649, 18.443, 39.332996, 18.078001, 38.755997);
        ((GeneralPath)shape).lineTo(16.895, 36.882996);
        ((GeneralPath)shape).curveTo(16.33, 35.987995, 16.597, 34.804996, 17.492, 34.238995);
        ((GeneralPath)shape).lineTo(27.341, 28.014996);
        ((GeneralPath)shape).curveTo(27.659, 27.816, 28.013, 27.72, 28.363, 27.72);
        ((GeneralPath)shape).moveTo(28.363, 26.862);
        ((GeneralPath)shape).curveTo(27.839, 26.862, 27.327002, 27.01, 26.883001, 27.291);
        ((GeneralPath)shape).lineTo(17.034, 33.515);
        ((GeneralPath)shape).curveTo(16.408, 33.911, 15.972, 34.527, 15.809, 35.25);
        ((GeneralPath)shape).curveTo(15.646, 35.973, 15.774, 36.716, 16.17, 37.343);
        ((GeneralPath)shape).lineTo(17.353, 39.216);
        ((GeneralPath)shape).curveTo(17.865, 40.026, 18.742, 40.509, 19.701, 40.509);
        ((GeneralPath)shape).curveTo(20.225, 40.509, 20.737, 40.361, 21.181, 40.079998);
        ((GeneralPath)shape).lineTo(31.031, 33.857);
        ((GeneralPath)shape).curveTo(32.324, 33.039997, 32.711, 31.321999, 31.894001, 30.029);
        ((GeneralPath)shape).lineTo(30.711, 28.156);
        ((GeneralPath)shape).curveTo(30.199, 27.345, 29.321, 26.862, 28.363, 26.862);
        ((GeneralPath)shape).lineTo(28.363, 26.862);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_40);
        // Closes pair thirteen.
        g.setTransform(defaultTransform_38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (30.958, 45.266) to (27.323, 38.286), the shared short vector.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(30.95800018310547, 45.26559829711914), new java.awt.geom.Point2D.Double(27.323400497436523, 38.28620147705078), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fourteenth body, y 35.382 to 48.169, last of the run that starts with the tenth. Each
        // body in that run starts about (5.11, 8.09) right of and below the one before, for
        // example (24.811, 48.169) against (19.7, 40.079).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(24.811, 48.169);
        ((GeneralPath)shape).curveTo(24.0, 48.169, 23.258001, 47.76, 22.826, 47.076);
        ((GeneralPath)shape).lineTo(21.642, 45.204);
        ((GeneralPath)shape).curveTo(20.951, 44.109997, 21.279, 42.658997, 22.372, 41.968);
        ((GeneralPath)shape).lineTo(32.221, 35.745);
        ((GeneralPath)shape).curveTo(32.596, 35.508, 33.029, 35.382, 33.472, 35.382);
        ((GeneralPath)shape).curveTo(34.283, 35.382, 35.025, 35.791, 35.457, 36.475);
        ((GeneralPath)shape).lineTo(36.64, 38.348);
        ((GeneralPath)shape).curveTo(37.329998, 39.440998, 37.003, 40.892, 35.91, 41.584);
        ((GeneralPath)shape).lineTo(26.06, 47.807);
        ((GeneralPath)shape).curveTo(25.685, 48.043, 25.253, 48.169, 24.811, 48.169);
        ((GeneralPath)shape).lineTo(24.811, 48.169);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_42);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (33.472, 35.811) and outer from (33.472, 34.952), around the body's
        // top point (33.472, 35.382).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(33.472, 35.811);
        ((GeneralPath)shape).curveTo(34.108, 35.811, 34.73, 36.127003, 35.095, 36.704002);
        ((GeneralPath)shape).lineTo(36.278, 38.577003);
        ((GeneralPath)shape).curveTo(36.843, 39.472004, 36.576, 40.656002, 35.681, 41.222004);
        ((GeneralPath)shape).lineTo(25.831, 47.445004);
        ((GeneralPath)shape).curveTo(25.514, 47.645004, 25.16, 47.741005, 24.81, 47.741005);
        ((GeneralPath)shape).curveTo(24.174, 47.741005, 23.552, 47.425003, 23.187, 46.848003);
        ((GeneralPath)shape).lineTo(22.003, 44.975002);
        ((GeneralPath)shape).curveTo(21.438, 44.08, 21.705, 42.896004, 22.6, 42.331);
        ((GeneralPath)shape).lineTo(32.449, 36.108);
        ((GeneralPath)shape).curveTo(32.768, 35.906, 33.122, 35.811, 33.472, 35.811);
        ((GeneralPath)shape).moveTo(33.472, 34.952);
        ((GeneralPath)shape).curveTo(32.948, 34.952, 32.436, 35.1, 31.992, 35.381);
        ((GeneralPath)shape).lineTo(22.143002, 41.604);
        ((GeneralPath)shape).curveTo(21.517002, 42.0, 21.081001, 42.616, 20.918001, 43.339);
        ((GeneralPath)shape).curveTo(20.755001, 44.062, 20.883001, 44.805, 21.279001, 45.432);
        ((GeneralPath)shape).lineTo(22.463001, 47.305);
        ((GeneralPath)shape).curveTo(22.974, 48.115, 23.852001, 48.597, 24.811, 48.597);
        ((GeneralPath)shape).curveTo(25.334002, 48.597, 25.846, 48.449, 26.29, 48.169);
        ((GeneralPath)shape).lineTo(36.14, 41.946);
        ((GeneralPath)shape).curveTo(37.433, 41.128, 37.821, 39.41, 37.003998, 38.117);
        ((GeneralPath)shape).lineTo(35.821, 36.244);
        ((GeneralPath)shape).curveTo(35.309, 35.436, 34.431, 34.952, 33.472, 34.952);
        ((GeneralPath)shape).lineTo(33.472, 34.952);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_43);
        // Closes pair fourteen.
        g.setTransform(defaultTransform_41);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (24.699, 9.759) to (21.064, 2.780): the tenth pair's axis moved by (14.185,
        // -3.139).
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(24.698699951171875, 9.759300231933594), new java.awt.geom.Point2D.Double(21.06410026550293, 2.7797999382019043), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fifteenth body, y -0.124 to 12.664. Its start point (18.551, 12.664) is the tenth body's
        // start moved by (14.186, -3.139), and its top lies just above y 0.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(18.551, 12.664);
        ((GeneralPath)shape).curveTo(17.74, 12.664, 16.998001, 12.254999, 16.566, 11.570999);
        ((GeneralPath)shape).lineTo(15.382, 9.697999);
        ((GeneralPath)shape).curveTo(14.692, 8.604999, 15.019, 7.1539993, 16.111, 6.461999);
        ((GeneralPath)shape).lineTo(25.962, 0.23899889);
        ((GeneralPath)shape).curveTo(26.337, 0.0019988865, 26.77, -0.124001116, 27.212, -0.124001116);
        ((GeneralPath)shape).curveTo(28.022, -0.124001116, 28.764, 0.2849989, 29.197, 0.9689989);
        ((GeneralPath)shape).lineTo(30.380001, 2.842999);
        ((GeneralPath)shape).curveTo(31.070002, 3.935999, 30.743002, 5.386999, 29.651001, 6.078999);
        ((GeneralPath)shape).lineTo(19.801, 12.301999);
        ((GeneralPath)shape).curveTo(19.426, 12.539, 18.993, 12.664, 18.551, 12.664);
        ((GeneralPath)shape).lineTo(18.551, 12.664);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_45);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (27.213, 0.305) and outer from (27.213, -0.553). With getOrigY() = 0,
        // the top of this ring lands 0.553 times the scale above the y passed to paintIcon, about
        // half a pixel at native size.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(27.213, 0.305);
        ((GeneralPath)shape).curveTo(27.848, 0.305, 28.47, 0.62100005, 28.835999, 1.198);
        ((GeneralPath)shape).lineTo(30.019, 3.071);
        ((GeneralPath)shape).curveTo(30.584, 3.966, 30.317, 5.149, 29.422998, 5.715);
        ((GeneralPath)shape).lineTo(19.572998, 11.938);
        ((GeneralPath)shape).curveTo(19.254997, 12.139, 18.900997, 12.233999, 18.551998, 12.233999);
        ((GeneralPath)shape).curveTo(17.915998, 12.233999, 17.293999, 11.917999, 16.929998, 11.341);
        ((GeneralPath)shape).lineTo(15.745998, 9.467999);
        ((GeneralPath)shape).curveTo(15.180999, 8.573, 15.446999, 7.3899994, 16.342, 6.8239994);
        ((GeneralPath)shape).lineTo(26.192, 0.60099936);
        ((GeneralPath)shape).curveTo(26.509, 0.401, 26.863, 0.305, 27.213, 0.305);
        ((GeneralPath)shape).moveTo(27.213, -0.553);
        ((GeneralPath)shape).curveTo(26.689, -0.553, 26.177, -0.40499997, 25.733, -0.12399998);
        ((GeneralPath)shape).lineTo(15.882999, 6.099);
        ((GeneralPath)shape).curveTo(14.589999, 6.917, 14.202999, 8.634, 15.0199995, 9.927);
        ((GeneralPath)shape).lineTo(16.203999, 11.8);
        ((GeneralPath)shape).curveTo(16.714998, 12.609, 17.592999, 13.092, 18.551998, 13.092);
        ((GeneralPath)shape).curveTo(19.074999, 13.092, 19.586998, 12.944, 20.030998, 12.663);
        ((GeneralPath)shape).lineTo(29.880999, 6.44);
        ((GeneralPath)shape).curveTo(31.173998, 5.622, 31.560999, 3.905, 30.744, 2.612);
        ((GeneralPath)shape).lineTo(29.561, 0.74);
        ((GeneralPath)shape).curveTo(29.049, -0.07, 28.171, -0.553, 27.213, -0.553);
        ((GeneralPath)shape).lineTo(27.213, -0.553);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_46);
        // Closes pair fifteen.
        g.setTransform(defaultTransform_44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (29.808, 17.849) to (26.174, 10.869), the shared short vector, started (5.109,
        // 8.090) past pair fifteen's.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(29.8080997467041, 17.848600387573242), new java.awt.geom.Point2D.Double(26.173500061035156, 10.869199752807617), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Sixteenth body, y 7.964 to 20.752, starting at (23.66, 20.752), which is pair fifteen's
        // start moved by (5.109, 8.088).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(23.66, 20.752);
        ((GeneralPath)shape).curveTo(22.848999, 20.752, 22.108, 20.343, 21.676, 19.659);
        ((GeneralPath)shape).lineTo(20.492, 17.787);
        ((GeneralPath)shape).curveTo(20.158, 17.257, 20.049, 16.629002, 20.187, 16.017);
        ((GeneralPath)shape).curveTo(20.325, 15.406, 20.693, 14.885, 21.223, 14.55);
        ((GeneralPath)shape).lineTo(31.073, 8.327);
        ((GeneralPath)shape).curveTo(31.448, 8.089999, 31.881, 7.9639997, 32.322998, 7.9639997);
        ((GeneralPath)shape).curveTo(33.134, 7.9639997, 33.876, 8.373, 34.309, 9.057);
        ((GeneralPath)shape).lineTo(35.491997, 10.93);
        ((GeneralPath)shape).curveTo(36.181995, 12.024, 35.854996, 13.475, 34.761997, 14.166);
        ((GeneralPath)shape).lineTo(24.912998, 20.389);
        ((GeneralPath)shape).curveTo(24.535, 20.627, 24.103, 20.752, 23.66, 20.752);
        ((GeneralPath)shape).lineTo(23.66, 20.752);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_48);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (32.322, 8.394) and outer from (32.322, 7.536), around the body's top
        // point (32.323, 7.964).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(32.322, 8.394);
        ((GeneralPath)shape).curveTo(32.958, 8.394, 33.579998, 8.71, 33.945, 9.287);
        ((GeneralPath)shape).lineTo(35.128, 11.16);
        ((GeneralPath)shape).curveTo(35.692997, 12.056, 35.426, 13.239, 34.531, 13.805);
        ((GeneralPath)shape).lineTo(24.682, 20.028);
        ((GeneralPath)shape).curveTo(24.363998, 20.229, 24.009998, 20.324, 23.66, 20.324);
        ((GeneralPath)shape).curveTo(23.024, 20.324, 22.403, 20.008, 22.038, 19.431);
        ((GeneralPath)shape).lineTo(20.854, 17.558);
        ((GeneralPath)shape).curveTo(20.289, 16.663, 20.556, 15.479, 21.451, 14.9140005);
        ((GeneralPath)shape).lineTo(31.3, 8.69);
        ((GeneralPath)shape).curveTo(31.618, 8.49, 31.972, 8.394, 32.322, 8.394);
        ((GeneralPath)shape).moveTo(32.322, 7.536);
        ((GeneralPath)shape).curveTo(31.797998, 7.536, 31.286, 7.684, 30.842, 7.9649997);
        ((GeneralPath)shape).lineTo(20.991999, 14.188);
        ((GeneralPath)shape).curveTo(20.366, 14.584, 19.929998, 15.2, 19.766998, 15.922999);
        ((GeneralPath)shape).curveTo(19.603998, 16.646, 19.731998, 17.389, 20.127998, 18.015999);
        ((GeneralPath)shape).lineTo(21.311998, 19.888998);
        ((GeneralPath)shape).curveTo(21.822998, 20.698997, 22.700998, 21.181997, 23.658998, 21.181997);
        ((GeneralPath)shape).curveTo(24.182999, 21.181997, 24.694998, 21.033997, 25.138998, 20.752996);
        ((GeneralPath)shape).lineTo(34.988, 14.529997);
        ((GeneralPath)shape).curveTo(36.281, 13.7129965, 36.669, 11.994997, 35.851997, 10.701997);
        ((GeneralPath)shape).lineTo(34.67, 8.829);
        ((GeneralPath)shape).curveTo(34.158, 8.019, 33.28, 7.536, 32.322, 7.536);
        ((GeneralPath)shape).lineTo(32.322, 7.536);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_49);
        // Closes pair sixteen.
        g.setTransform(defaultTransform_47);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (34.916, 25.937) to (31.282, 18.958), the shared short vector.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(34.91600036621094, 25.936500549316406), new java.awt.geom.Point2D.Double(31.28179931640625, 18.95789909362793), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Seventeenth body, y 16.053 to 28.842, starting at (28.768, 28.842), about (5.11, 8.09)
        // from the sixteenth's start.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(28.768, 28.842);
        ((GeneralPath)shape).curveTo(27.956999, 28.842, 27.216, 28.432999, 26.784, 27.748999);
        ((GeneralPath)shape).lineTo(25.6, 25.875);
        ((GeneralPath)shape).curveTo(24.91, 24.783, 25.237, 23.331, 26.33, 22.639);
        ((GeneralPath)shape).lineTo(36.18, 16.416);
        ((GeneralPath)shape).curveTo(36.556, 16.179, 36.989, 16.053, 37.431, 16.053);
        ((GeneralPath)shape).curveTo(38.242, 16.053, 38.984, 16.462, 39.416, 17.146);
        ((GeneralPath)shape).lineTo(40.599, 19.019);
        ((GeneralPath)shape).curveTo(41.29, 20.112, 40.961998, 21.564, 39.869, 22.255);
        ((GeneralPath)shape).lineTo(30.019, 28.477999);
        ((GeneralPath)shape).curveTo(29.643, 28.716, 29.211, 28.842, 28.768, 28.842);
        ((GeneralPath)shape).lineTo(28.768, 28.842);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_51);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_52 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (37.431, 16.483) and outer from (37.431, 15.625), around the body's
        // top point (37.431, 16.053).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.431, 16.483);
        ((GeneralPath)shape).curveTo(38.067, 16.483, 38.689, 16.799, 39.054, 17.376);
        ((GeneralPath)shape).lineTo(40.237, 19.248999);
        ((GeneralPath)shape).curveTo(40.802, 20.144, 40.535, 21.328, 39.64, 21.892998);
        ((GeneralPath)shape).lineTo(29.789999, 28.115997);
        ((GeneralPath)shape).curveTo(29.471998, 28.316998, 29.117998, 28.412998, 28.769, 28.412998);
        ((GeneralPath)shape).curveTo(28.133, 28.412998, 27.512, 28.096998, 27.147, 27.519999);
        ((GeneralPath)shape).lineTo(25.963, 25.645998);
        ((GeneralPath)shape).curveTo(25.397999, 24.750998, 25.664999, 23.567997, 26.56, 23.001999);
        ((GeneralPath)shape).lineTo(36.41, 16.779);
        ((GeneralPath)shape).curveTo(36.727, 16.579, 37.081, 16.483, 37.431, 16.483);
        ((GeneralPath)shape).moveTo(37.431, 15.625);
        ((GeneralPath)shape).curveTo(36.907, 15.625, 36.395, 15.773, 35.951, 16.054);
        ((GeneralPath)shape).lineTo(26.101, 22.277);
        ((GeneralPath)shape).curveTo(24.808, 23.095001, 24.42, 24.813, 25.237, 26.105);
        ((GeneralPath)shape).lineTo(26.421, 27.979);
        ((GeneralPath)shape).curveTo(26.932, 28.789, 27.81, 29.271, 28.768, 29.271);
        ((GeneralPath)shape).curveTo(29.292, 29.271, 29.803999, 29.123, 30.248, 28.841);
        ((GeneralPath)shape).lineTo(40.097, 22.618);
        ((GeneralPath)shape).curveTo(41.39, 21.801, 41.778, 20.083, 40.961, 18.79);
        ((GeneralPath)shape).lineTo(39.778, 16.917002);
        ((GeneralPath)shape).curveTo(39.267, 16.108, 38.389, 15.625, 37.431, 15.625);
        ((GeneralPath)shape).lineTo(37.431, 15.625);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_52);
        // Closes pair seventeen.
        g.setTransform(defaultTransform_50);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_53 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_54 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (40.032, 34.037) to (36.398, 27.057), the shared short vector.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(40.03219985961914, 34.036598205566406), new java.awt.geom.Point2D.Double(36.39759826660156, 27.057199478149414), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Eighteenth body, y 24.153 to 36.941, starting at (33.884, 36.941), (5.116, 8.099) from
        // the seventeenth's start.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(33.884, 36.941);
        ((GeneralPath)shape).curveTo(33.072998, 36.941, 32.330997, 36.532, 31.898998, 35.848003);
        ((GeneralPath)shape).lineTo(30.715998, 33.975002);
        ((GeneralPath)shape).curveTo(30.025997, 32.881, 30.352997, 31.430002, 31.445997, 30.739002);
        ((GeneralPath)shape).lineTo(41.295998, 24.516003);
        ((GeneralPath)shape).curveTo(41.670998, 24.279003, 42.103996, 24.153002, 42.545998, 24.153002);
        ((GeneralPath)shape).curveTo(43.356, 24.153002, 44.098, 24.562002, 44.531, 25.246002);
        ((GeneralPath)shape).lineTo(45.714996, 27.120003);
        ((GeneralPath)shape).curveTo(46.404995, 28.213003, 46.077995, 29.665003, 44.984997, 30.356003);
        ((GeneralPath)shape).lineTo(35.134995, 36.579002);
        ((GeneralPath)shape).curveTo(34.759, 36.815, 34.327, 36.941, 33.884, 36.941);
        ((GeneralPath)shape).lineTo(33.884, 36.941);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_54);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_55 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (42.546, 24.582) and outer from (42.546, 23.724), around the body's
        // top point (42.546, 24.153).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(42.546, 24.582);
        ((GeneralPath)shape).curveTo(43.181, 24.582, 43.803, 24.898, 44.168003, 25.475);
        ((GeneralPath)shape).lineTo(45.352005, 27.348);
        ((GeneralPath)shape).curveTo(45.917004, 28.243, 45.650005, 29.427, 44.755005, 29.992);
        ((GeneralPath)shape).lineTo(34.905006, 36.215);
        ((GeneralPath)shape).curveTo(34.587006, 36.416, 34.234005, 36.511, 33.884007, 36.511);
        ((GeneralPath)shape).curveTo(33.248005, 36.511, 32.626007, 36.195, 32.261005, 35.618);
        ((GeneralPath)shape).lineTo(31.078005, 33.745);
        ((GeneralPath)shape).curveTo(30.513004, 32.849, 30.780005, 31.665998, 31.675005, 31.099998);
        ((GeneralPath)shape).lineTo(41.525005, 24.876999);
        ((GeneralPath)shape).curveTo(41.842, 24.678, 42.196, 24.582, 42.546, 24.582);
        ((GeneralPath)shape).moveTo(42.546, 23.724);
        ((GeneralPath)shape).curveTo(42.022003, 23.724, 41.510002, 23.872002, 41.067, 24.153002);
        ((GeneralPath)shape).lineTo(31.217001, 30.376001);
        ((GeneralPath)shape).curveTo(29.924002, 31.193, 29.536001, 32.911003, 30.353, 34.204002);
        ((GeneralPath)shape).lineTo(31.536001, 36.077003);
        ((GeneralPath)shape).curveTo(32.048, 36.887005, 32.926003, 37.369003, 33.884003, 37.369003);
        ((GeneralPath)shape).curveTo(34.408, 37.369003, 34.920002, 37.221004, 35.364002, 36.940002);
        ((GeneralPath)shape).lineTo(45.214005, 30.717003);
        ((GeneralPath)shape).curveTo(46.507004, 29.900003, 46.895004, 28.183002, 46.078003, 26.889004);
        ((GeneralPath)shape).lineTo(44.894005, 25.015003);
        ((GeneralPath)shape).curveTo(44.382, 24.207, 43.504, 23.724, 42.546, 23.724);
        ((GeneralPath)shape).lineTo(42.546, 23.724);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_55);
        // Closes pair eighteen.
        g.setTransform(defaultTransform_53);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_56 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_57 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (45.142, 42.126) to (41.507, 35.146), the last use of the shared short vector.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(45.1416015625, 42.125999450683594), new java.awt.geom.Point2D.Double(41.506500244140625, 35.14569854736328), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Nineteenth body, y 32.242 to 45.03, last of the second run of five. Its start (38.994,
        // 45.03) is (5.11, 8.089) from the eighteenth's start.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(38.994, 45.03);
        ((GeneralPath)shape).curveTo(38.184, 45.03, 37.442, 44.621, 37.009, 43.937);
        ((GeneralPath)shape).lineTo(35.824997, 42.065);
        ((GeneralPath)shape).curveTo(35.135, 40.970997, 35.461998, 39.518997, 36.554996, 38.828);
        ((GeneralPath)shape).lineTo(46.405, 32.605);
        ((GeneralPath)shape).curveTo(46.78, 32.368, 47.212997, 32.242, 47.655, 32.242);
        ((GeneralPath)shape).curveTo(48.465, 32.242, 49.208, 32.651, 49.639, 33.335);
        ((GeneralPath)shape).lineTo(50.822998, 35.209);
        ((GeneralPath)shape).curveTo(51.514, 36.302, 51.185997, 37.753998, 50.093998, 38.445);
        ((GeneralPath)shape).lineTo(40.245, 44.668);
        ((GeneralPath)shape).curveTo(39.87, 44.905, 39.437, 45.03, 38.994, 45.03);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_57);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_58 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (47.656, 32.671) and outer from (47.656, 31.813), around the body's
        // top point (47.655, 32.242).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(47.656, 32.671);
        ((GeneralPath)shape).curveTo(48.290997, 32.671, 48.913998, 32.987003, 49.278, 33.564003);
        ((GeneralPath)shape).lineTo(50.461998, 35.437004);
        ((GeneralPath)shape).curveTo(51.026997, 36.332005, 50.760998, 37.515003, 49.864998, 38.082005);
        ((GeneralPath)shape).lineTo(40.016, 44.305004);
        ((GeneralPath)shape).curveTo(39.697998, 44.506004, 39.343998, 44.601006, 38.994, 44.601006);
        ((GeneralPath)shape).curveTo(38.357998, 44.601006, 37.737, 44.285004, 37.371998, 43.708004);
        ((GeneralPath)shape).lineTo(36.187996, 41.836002);
        ((GeneralPath)shape).curveTo(35.622997, 40.940002, 35.889996, 39.757004, 36.784996, 39.191);
        ((GeneralPath)shape).lineTo(46.634995, 32.968002);
        ((GeneralPath)shape).curveTo(46.952, 32.767, 47.306, 32.671, 47.656, 32.671);
        ((GeneralPath)shape).moveTo(47.656, 31.813);
        ((GeneralPath)shape).curveTo(47.132, 31.813, 46.62, 31.961, 46.177, 32.242);
        ((GeneralPath)shape).lineTo(36.326996, 38.465);
        ((GeneralPath)shape).curveTo(35.033997, 39.283, 34.646996, 41.001, 35.462997, 42.294);
        ((GeneralPath)shape).lineTo(36.646996, 44.167);
        ((GeneralPath)shape).curveTo(37.158997, 44.977, 38.036995, 45.46, 38.994995, 45.46);
        ((GeneralPath)shape).curveTo(39.518993, 45.46, 40.030994, 45.312, 40.474995, 45.031);
        ((GeneralPath)shape).lineTo(50.323994, 38.808);
        ((GeneralPath)shape).curveTo(51.617992, 37.989998, 52.004993, 36.272, 51.187992, 34.979);
        ((GeneralPath)shape).lineTo(50.00399, 33.106);
        ((GeneralPath)shape).curveTo(49.492, 32.296, 48.614, 31.813, 47.656, 31.813);
        ((GeneralPath)shape).lineTo(47.656, 31.813);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_58);
        // Closes pair nineteen; all grey pairs drawn so far now lie under anything filled next.
        g.setTransform(defaultTransform_56);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // Opens a group and closes it straight away with no fill in between, so g's transform and
        // paint are unchanged by it.
        AffineTransform defaultTransform_59 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(defaultTransform_59);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        // The green shape nests three levels, _60, _61 and _62, with its outline in _63. _62 is
        // restored right after the gradient fill, and the end restores _63, then _61, then _60.
        AffineTransform defaultTransform_60 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_61 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_62 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Horizontal gradient along y 63.48 from x 25.451 to x 75.678, so the colour depends only
        // on x. The stops give (0, 104, 56) at x 25.451, (141, 198, 63) at 0.4724, that is 25.451
        // + 0.4724 × 50.227 ≈ x 49.18, and (0, 148, 68) at x 75.678. With NO_CYCLE, any part left
        // of x 25.451 keeps the first colour.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(25.450700759887695, 63.480499267578125), new java.awt.geom.Point2D.Double(75.67769622802734, 63.480499267578125), new float[] {0.0f,0.4724f,1.0f}, new Color[] {new Color(0, 104, 56, 255),new Color(141, 198, 63, 255),new Color(0, 148, 68, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Three closed subpaths: the outer edge, then a contour spanning about x 43.9 to 68.2, y
        // 67.0 to 84.8, then one spanning about x 33.3 to 59.5, y 41.6 to 68.6. The outer edge
        // runs clockwise on screen and both smaller contours run the other way, so the non-zero
        // winding rule leaves them as two unfilled windows inside the green area.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(49.651, 94.242);
        ((GeneralPath)shape).curveTo(46.824, 94.241, 43.518, 91.172, 41.611, 86.77599);
        ((GeneralPath)shape).lineTo(26.61, 52.401);
        ((GeneralPath)shape).curveTo(24.649, 47.881, 25.228, 43.501, 27.957, 42.21);
        ((GeneralPath)shape).lineTo(47.386, 33.065);
        ((GeneralPath)shape).curveTo(47.876003, 32.835, 48.412003, 32.718998, 48.982002, 32.718998);
        ((GeneralPath)shape).curveTo(51.486004, 32.718998, 54.390003, 35.019997, 56.211002, 38.445);
        ((GeneralPath)shape).lineTo(73.733, 71.615);
        ((GeneralPath)shape).curveTo(75.523, 74.984, 76.134, 78.59, 75.326004, 81.02);
        ((GeneralPath)shape).curveTo(74.937004, 82.19199, 74.225006, 83.048996, 73.269005, 83.5);
        ((GeneralPath)shape).lineTo(51.218, 93.897);
        ((GeneralPath)shape).curveTo(50.735, 94.126, 50.208, 94.242, 49.651, 94.242);
        ((GeneralPath)shape).curveTo(49.652, 94.242, 49.652, 94.242, 49.651, 94.242);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(47.587, 84.418);
        ((GeneralPath)shape).lineTo(47.604, 84.467);
        ((GeneralPath)shape).curveTo(47.682, 84.687004, 48.079, 84.835, 48.592, 84.835);
        ((GeneralPath)shape).curveTo(49.104, 84.835, 49.696, 84.688995, 50.257, 84.423);
        ((GeneralPath)shape).lineTo(66.529, 76.74799);
        ((GeneralPath)shape).curveTo(67.574, 76.256996, 68.081, 75.591995, 68.197, 75.173);
        ((GeneralPath)shape).curveTo(68.258995, 74.948, 68.198, 74.857994, 68.174995, 74.823);
        ((GeneralPath)shape).lineTo(68.131996, 74.758995);
        ((GeneralPath)shape).lineTo(64.495995, 67.01299);
        ((GeneralPath)shape).curveTo(64.408, 66.98799, 64.231995, 66.952995, 63.923996, 66.952995);
        ((GeneralPath)shape).curveTo(62.999996, 66.952995, 61.617996, 67.274994, 60.710995, 67.701);
        ((GeneralPath)shape).lineTo(46.381996, 74.45799);
        ((GeneralPath)shape).curveTo(45.063995, 75.079994, 44.022995, 76.21199, 43.910995, 76.635994);
        ((GeneralPath)shape).lineTo(47.587, 84.418);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(48.977, 41.553);
        ((GeneralPath)shape).curveTo(48.566, 41.553, 48.162003, 41.636, 47.838, 41.788002);
        ((GeneralPath)shape).lineTo(35.283, 47.701004);
        ((GeneralPath)shape).curveTo(34.296, 48.169003, 32.814, 49.856003, 33.304, 51.029003);
        ((GeneralPath)shape).lineTo(39.861, 66.591);
        ((GeneralPath)shape).curveTo(40.369, 67.809006, 42.112, 68.561005, 43.438, 68.561005);
        ((GeneralPath)shape).curveTo(43.792, 68.561005, 44.106, 68.505005, 44.321, 68.40401);
        ((GeneralPath)shape).lineTo(58.578, 61.67801);
        ((GeneralPath)shape).curveTo(58.974, 61.49101, 59.332, 61.00401, 59.536, 60.37201);
        ((GeneralPath)shape).curveTo(59.849, 59.39801, 59.758, 58.27901, 59.295998, 57.451008);
        ((GeneralPath)shape).lineTo(51.101997, 42.66201);
        ((GeneralPath)shape).curveTo(50.527, 41.633, 49.33, 41.553, 48.977, 41.553);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        // Drawn after pairs one to nineteen, so wherever it overlaps them the green sits on top.
        g.fill(shape);
        g.setTransform(defaultTransform_62);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_63 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Black for the green shape's outline, drawn at the same entry alpha as every other fill.
        paint = new Color(0, 0, 0, 255);
        // Six contours, one inside and one outside each of the green shape's three edges. The
        // bands are wider than the grey outlines: at the top, the outer edge's point (48.982,
        // 32.719) sits between 31.709 and 33.73, a band 2.021 wide. The upper window's top at
        // 41.553 sits between 40.541 and 42.563, about 2.02 wide.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(48.981, 33.73);
        ((GeneralPath)shape).curveTo(51.043, 33.73, 53.629997, 35.744, 55.318, 38.919);
        ((GeneralPath)shape).lineTo(72.84, 72.087);
        ((GeneralPath)shape).curveTo(75.24799, 76.618996, 75.301994, 81.425995, 72.839, 82.587);
        ((GeneralPath)shape).lineTo(50.787, 92.983);
        ((GeneralPath)shape).curveTo(50.433, 93.151, 50.051, 93.231, 49.652, 93.231);
        ((GeneralPath)shape).curveTo(47.279, 93.231, 44.285, 90.4, 42.538002, 86.374);
        ((GeneralPath)shape).lineTo(27.536, 51.997);
        ((GeneralPath)shape).curveTo(25.819, 48.04, 26.236, 44.142002, 28.389, 43.123);
        ((GeneralPath)shape).lineTo(47.816, 33.979);
        ((GeneralPath)shape).curveTo(48.176, 33.811, 48.568, 33.73, 48.981, 33.73);
        ((GeneralPath)shape).moveTo(43.438, 69.572);
        ((GeneralPath)shape).curveTo(43.935, 69.572, 44.39, 69.489, 44.753, 69.317);
        ((GeneralPath)shape).lineTo(59.008, 62.592003);
        ((GeneralPath)shape).curveTo(60.600998, 61.845, 61.305, 58.980003, 60.177, 56.959003);
        ((GeneralPath)shape).lineTo(51.984997, 42.172005);
        ((GeneralPath)shape).curveTo(51.347996, 41.030006, 50.130997, 40.541004, 48.975998, 40.541004);
        ((GeneralPath)shape).curveTo(48.413, 40.541004, 47.864998, 40.658005, 47.407997, 40.873005);
        ((GeneralPath)shape).lineTo(34.851997, 46.786003);
        ((GeneralPath)shape).curveTo(33.461, 47.445004, 31.621998, 49.625004, 32.371998, 51.418003);
        ((GeneralPath)shape).lineTo(38.929996, 66.983);
        ((GeneralPath)shape).curveTo(39.616, 68.63, 41.762, 69.572, 43.438, 69.572);
        ((GeneralPath)shape).moveTo(48.593, 85.846);
        ((GeneralPath)shape).curveTo(49.231, 85.846, 49.96, 85.682, 50.69, 85.337);
        ((GeneralPath)shape).lineTo(66.961, 77.661995);
        ((GeneralPath)shape).curveTo(68.78, 76.80699, 69.685, 75.257996, 69.015, 74.259995);
        ((GeneralPath)shape).lineTo(65.317, 66.381);
        ((GeneralPath)shape).curveTo(65.108, 66.07, 64.584, 65.94299, 63.925003, 65.94299);
        ((GeneralPath)shape).curveTo(62.801003, 65.94299, 61.286003, 66.314995, 60.282, 66.786995);
        ((GeneralPath)shape).lineTo(45.951, 73.54399);
        ((GeneralPath)shape).curveTo(44.363, 74.29399, 42.595, 75.98399, 42.933, 76.93299);
        ((GeneralPath)shape).lineTo(46.650997, 84.80299);
        ((GeneralPath)shape).curveTo(46.891, 85.479, 47.64, 85.846, 48.593, 85.846);
        ((GeneralPath)shape).moveTo(48.981, 31.709);
        ((GeneralPath)shape).curveTo(48.261997, 31.709, 47.582, 31.857, 46.958, 32.149);
        ((GeneralPath)shape).lineTo(27.527, 41.295);
        ((GeneralPath)shape).curveTo(24.291, 42.827, 23.499, 47.773, 25.681, 52.802);
        ((GeneralPath)shape).lineTo(40.684998, 87.183);
        ((GeneralPath)shape).curveTo(42.777996, 92.007996, 46.381996, 95.252, 49.650997, 95.252);
        ((GeneralPath)shape).curveTo(50.357, 95.252, 51.03, 95.104, 51.649998, 94.811);
        ((GeneralPath)shape).lineTo(73.7, 84.415);
        ((GeneralPath)shape).curveTo(74.912994, 83.844, 75.806, 82.78, 76.284996, 81.339005);
        ((GeneralPath)shape).curveTo(77.17799, 78.65501, 76.54099, 74.746, 74.62399, 71.13901);
        ((GeneralPath)shape).lineTo(57.105, 37.976);
        ((GeneralPath)shape).curveTo(55.081, 34.167, 51.893, 31.709, 48.981, 31.709);
        ((GeneralPath)shape).lineTo(48.981, 31.709);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(43.438, 67.551);
        ((GeneralPath)shape).curveTo(42.348, 67.551, 41.089, 66.91, 40.795, 66.207);
        ((GeneralPath)shape).lineTo(34.233997, 50.634003);
        ((GeneralPath)shape).curveTo(34.068996, 50.239002, 34.898, 49.002003, 35.717, 48.613003);
        ((GeneralPath)shape).lineTo(48.267998, 42.702003);
        ((GeneralPath)shape).curveTo(48.455997, 42.615, 48.713997, 42.563004, 48.975998, 42.563004);
        ((GeneralPath)shape).curveTo(49.19, 42.563004, 49.912, 42.606003, 50.218, 43.157005);
        ((GeneralPath)shape).lineTo(58.407997, 57.939003);
        ((GeneralPath)shape).curveTo(58.735996, 58.526005, 58.798996, 59.358, 58.572, 60.063004);
        ((GeneralPath)shape).curveTo(58.428997, 60.504005, 58.220997, 60.728004, 58.148, 60.762005);
        ((GeneralPath)shape).lineTo(43.889, 67.489006);
        ((GeneralPath)shape).curveTo(43.854, 67.507, 43.703, 67.551, 43.438, 67.551);
        ((GeneralPath)shape).lineTo(43.438, 67.551);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(45.058, 76.696);
        ((GeneralPath)shape).curveTo(45.385998, 76.311, 46.060997, 75.727, 46.815, 75.371);
        ((GeneralPath)shape).lineTo(61.144997, 68.615005);
        ((GeneralPath)shape).curveTo(61.888996, 68.26501, 63.043995, 67.98701, 63.828995, 67.966);
        ((GeneralPath)shape).lineTo(67.148994, 75.039);
        ((GeneralPath)shape).curveTo(67.005, 75.241005, 66.66899, 75.566, 66.101, 75.833);
        ((GeneralPath)shape).lineTo(49.827995, 83.509);
        ((GeneralPath)shape).curveTo(49.246994, 83.784004, 48.805996, 83.824005, 48.593994, 83.824005);
        ((GeneralPath)shape).curveTo(48.523994, 83.824005, 48.466995, 83.82001, 48.420994, 83.814);
        ((GeneralPath)shape).lineTo(45.058, 76.696);
        ((GeneralPath)shape).lineTo(45.058, 76.696);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        // Fills all six contours in one call, so the outer edge and both windows get their bands
        // together.
        g.fill(shape);
        g.setTransform(defaultTransform_63);
        g.setTransform(defaultTransform_61);
        // Unwinds the green shape's outline sub-group, its extra middle level and its outer group,
        // in that order.
        g.setTransform(defaultTransform_60);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_64 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_65 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Axis from (29.111, 96.758) to (22.220, 83.526), about 14.92 long, the longest grey axis;
        // the stops fall about 2.47 and 5.77 units in.
        paint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(29.11079978942871, 96.75779724121094), new java.awt.geom.Point2D.Double(22.219999313354492, 83.52559661865234), new float[] {0.1656f,0.3865f,1.0f}, new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Twentieth body, y 84.652 to 95.632 and x about 17.4 to 34.2. It is filled after the
        // green shape, so it lies over it wherever the two meet.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(30.694, 95.632);
        ((GeneralPath)shape).curveTo(30.402, 95.632, 30.116001, 95.578, 29.843, 95.471);
        ((GeneralPath)shape).lineTo(18.985, 91.247);
        ((GeneralPath)shape).curveTo(18.402, 91.021, 17.942001, 90.581, 17.689001, 90.008);
        ((GeneralPath)shape).curveTo(17.436, 89.434006, 17.422, 88.796005, 17.649, 88.212006);
        ((GeneralPath)shape).lineTo(18.452, 86.148);
        ((GeneralPath)shape).curveTo(18.805, 85.240005, 19.661999, 84.652, 20.638, 84.652);
        ((GeneralPath)shape).curveTo(20.929, 84.652, 21.215, 84.707, 21.489, 84.813);
        ((GeneralPath)shape).lineTo(32.348, 89.035);
        ((GeneralPath)shape).curveTo(33.553, 89.504005, 34.152, 90.865005, 33.684, 92.07201);
        ((GeneralPath)shape).lineTo(32.880997, 94.13601);
        ((GeneralPath)shape).curveTo(32.526, 95.045, 31.668, 95.632, 30.694, 95.632);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_65);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f * origAlpha));
        AffineTransform defaultTransform_66 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Inner contour from (20.638, 85.081) and outer from (20.638, 84.223), around the body's
        // point (20.638, 84.652). At the bottom the outer contour reaches y 96.061, 0.061 past
        // getOrigHeight() = 96.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(20.638, 85.081);
        ((GeneralPath)shape).curveTo(20.869001, 85.081, 21.104, 85.123, 21.333, 85.212);
        ((GeneralPath)shape).lineTo(32.192, 89.435);
        ((GeneralPath)shape).curveTo(33.177002, 89.818, 33.666, 90.929, 33.283, 91.916);
        ((GeneralPath)shape).lineTo(32.48, 93.98);
        ((GeneralPath)shape).curveTo(32.185, 94.73801, 31.46, 95.203, 30.692999, 95.203);
        ((GeneralPath)shape).curveTo(30.461998, 95.203, 30.225998, 95.16, 29.998, 95.071);
        ((GeneralPath)shape).lineTo(19.14, 90.847);
        ((GeneralPath)shape).curveTo(18.151999, 90.464, 17.664999, 89.352, 18.048, 88.367);
        ((GeneralPath)shape).lineTo(18.851, 86.30299);
        ((GeneralPath)shape).curveTo(19.146, 85.544, 19.871, 85.081, 20.638, 85.081);
        ((GeneralPath)shape).moveTo(20.638, 84.223);
        ((GeneralPath)shape).lineTo(20.638, 84.223);
        ((GeneralPath)shape).curveTo(19.484001, 84.223, 18.469, 84.917, 18.052, 85.993);
        ((GeneralPath)shape).lineTo(17.249, 88.056);
        ((GeneralPath)shape).curveTo(16.980001, 88.747, 16.997, 89.502, 17.296001, 90.181);
        ((GeneralPath)shape).curveTo(17.595001, 90.86, 18.140001, 91.38, 18.831001, 91.648);
        ((GeneralPath)shape).lineTo(29.688002, 95.872);
        ((GeneralPath)shape).curveTo(30.010002, 95.998, 30.349, 96.061005, 30.694002, 96.061005);
        ((GeneralPath)shape).curveTo(31.846003, 96.061005, 32.861004, 95.367004, 33.280003, 94.29201);
        ((GeneralPath)shape).lineTo(34.083004, 92.227005);
        ((GeneralPath)shape).curveTo(34.637005, 90.8, 33.928005, 89.189, 32.502003, 88.635);
        ((GeneralPath)shape).lineTo(21.643002, 84.412);
        ((GeneralPath)shape).curveTo(21.321, 84.286, 20.982, 84.223, 20.638, 84.223);
        ((GeneralPath)shape).lineTo(20.638, 84.223);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_66);
        // Closes the last pair.
        g.setTransform(defaultTransform_64);
        // Restores the outermost group's saved matrix, which equals the entry matrix because only
        // the composite changed between the two captures.
        g.setTransform(defaultTransform_1);
        // Final restore to the transform g had on entry; paint and composite are not put back.
        g.setTransform(defaultTransform);
        
    }
    

    /**
     * Left edge of the picture's nominal box in paint's coordinates. paintIcon translates by its
     * negative, so picture x 1 lands on the x passed in.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge of the nominal box; translating by its negative leaves picture y unchanged, so
     * picture y 0 lands on the y passed in.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the nominal box, used as the divisor for the horizontal scale and as the initial
     * icon width. The box spans picture x 1 to 94.
     */
    public static int getOrigWidth() {
        return 93;
    }

    /**
     * Height of the nominal box, used as the divisor for the vertical scale and as the initial
     * icon height. The box spans picture y 0 to 96.
     */
    public static int getOrigHeight() {
        return 96;
    }

    /**
     * Target size in pixels: set to 93 and 96 by the initializer, replaced together by
     * setDimension, and read by the two getters and by paintIcon to compute the scale.
     */
    int width;
    int height;

    {
        // set the initial size
        width = getOrigWidth();
        // Instance initializers run before the constructor body, so every new icon starts at the
        // native 93 by 96 size.
        height = getOrigHeight();
    }

    
    /**
     * Returns the stored target height, not the height actually drawn. With size 46 by 48 this
     * reports 48, while paintIcon draws the picture only 96 × 46/93 ≈ 47.5 high.
     */
    @Override
    public int getIconHeight() {
        return height;
    }
	
    /**
     * Returns the stored target width. The drawn width matches it only when the width ratio is the
     * smaller of the two scale ratios.
     */
    @Override
    public int getIconWidth() {
        return width;
    }


    /**
     * Stores both values as given, without keeping the 93:96 proportion; paintIcon later picks the
     * smaller ratio. A null argument throws NullPointerException on the first field read. A zero
     * width or height makes the scale 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }


    /**
     * Draws the picture with its nominal box's top-left corner at (x, y), scaled uniformly to fit
     * within width by height. Work is done on a copy of g, so the caller's Graphics keeps its own
     * transform, hints, paint and composite.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the antialias hint, translations, scale and everything paint
        // sets stay off the caller's Graphics. The cast throws ClassCastException if g is not a
        // Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
	// enable antialiasing
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translates before scaling, so (x, y) stays in device pixels and the scale then applies
        // around that point instead of around the device origin.
        g2d.translate(x, y);
        // Per-axis ratio of target to native size. For 46 by 48: coef1 = 46 / 93 ≈ 0.4946 and
        // coef2 = 48 / 96 = 0.5.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture's proportions and keeps it within both
        // limits. For 46 by 48 the scale is 0.4946: the drawing is 46 wide and about 47.5 high,
        // aligned to the top-left, with the spare half pixel left at the bottom.
        double coef = Math.min(coef1, coef2);
        // One uniform scale for both axes, so paint's circles and curves are not stretched.
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in picture units. Combined with the earlier
        // steps, a picture point p maps to (x, y) + coef × (p − (1, 0)): with coef 0.5, (1, 0)
        // goes to (x, y) and (94, 96) goes to (x + 46.5, y + 48).
        g2d.translate(-getOrigX(), -getOrigY());
        // paint changes only the copy; whatever paint and composite it leaves behind are discarded
        // with it.
        paint(g2d);
        // Releases the copy; the caller's g was never changed, so nothing needs restoring.
        g2d.dispose();
    }
}
