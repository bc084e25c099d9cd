/*
 * Draws a fixed vector icon of three wide rounded bars stacked vertically, with a narrower
 * gradient block in each of the two gaps between them, scaled to whatever size the caller
 * requests. paintIcon copies the Graphics, turns on antialiasing and maps the 106 by 127 design
 * box, starting at design point (12,1), onto the icon's position. It then calls the static paint,
 * which fills every shape in design coordinates and puts the caller's transform back at the end.
 * The width and height fields hold the requested size, start at the design size, and are changed
 * in the shown code only by setDimension; paintIcon reads them on each call.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the Flamingo ResizableIcon contract. The only per-instance state is the requested
 * width and height, which setDimension writes and paintIcon reads with no synchronization.
 */
public class le_align_vcenter implements ResizableIcon {

    /**
     * The initializers call the static design-size getters, so a new icon reports 106 by 127 until
     * setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Fills all shapes in design coordinates, roughly x 11.3 to 116.7 and y 1.0 to 129.0, so the
     * caller must already have set any scaling or offset on g2. Every fill uses the caller's
     * SRC_OVER alpha; for example, a composite of SRC_OVER at 0.5 makes each fill 50 percent
     * opaque. The transform is restored at the end, but the composite is left as the last SRC_OVER
     * instance set here.
     */
    public static void paint(Graphics2D g2) {
        float origAlpha = 1.0f;
        Composite origComposite = g2.getComposite();
        // If the composite is not an AlphaComposite, or uses any rule other than SRC_OVER,
        // origAlpha stays 1.0 and the shapes are drawn fully opaque.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // This single variable is reused for every path below, and each new GeneralPath replaces
        // the previous one after it has been filled.
        Shape shape = null;

        // Each nested group saves the current transform before applying its own
        AffineTransform trans0 = g2.getTransform();
        // Multiplying by 1.0 gives every group the caller's opacity unchanged, so repeating this
        // call at each nesting level never compounds the alpha.
        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans1 = g2.getTransform();
        // These matrices are identity transforms (a -0.0 translation is still zero), so this group
        // and the following ones do not move the drawing. They only add save and restore steps.
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans2 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans3 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans4 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans5 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient's own matrix maps (gx,gy) to (gy-228.5, -gx-220.5), a quarter turn plus a
        // shift. The start point becomes (83.01, 89.37) and the end point becomes (44.99, 89.37),
        // so the colours run horizontally across the lower block. The stops begin at 0.0736, and
        // NO_CYCLE pads the ends with the first and last colours.
        g2.setPaint(new LinearGradientPaint(new Point2D.Double(-309.87060546875, 311.5137023925781), new Point2D.Double(-309.87060546875, 273.48541259765625), new float[]{0.0736f, 0.5153f, 1.0f}, new Color[]{new Color(241, 90, 41, 255), new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -228.5004f, -220.4994f)));
        // Lower block, spanning x 44.986 to 83.014 and y 82.043 to 96.702. Its top and bottom
        // edges bow about 0.34 units through the curves. It sits in the gap between the middle
        // bar, which ends at y 80.143, and the bottom bar, which starts at y 98.602.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(83.014, 82.387);
        ((GeneralPath) shape).curveTo(83.014, 82.199, 79.77, 82.043, 75.77, 82.043);
        ((GeneralPath) shape).lineTo(52.229, 82.043);
        ((GeneralPath) shape).curveTo(48.230, 82.043, 44.986, 82.197, 44.986, 82.387);
        ((GeneralPath) shape).lineTo(44.986, 96.356);
        ((GeneralPath) shape).curveTo(44.986, 96.547005, 48.230, 96.702, 52.229, 96.702);
        ((GeneralPath) shape).lineTo(75.768, 96.702);
        ((GeneralPath) shape).curveTo(79.768, 96.702, 83.012, 96.550, 83.012, 96.356);
        ((GeneralPath) shape).lineTo(83.012, 82.387);
        ((GeneralPath) shape).lineTo(83.014, 82.387);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        // Restoring the transform saved before this group's transform keeps later groups from
        // building on it.
        g2.setTransform(trans5);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans6 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans7 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient matrix only shifts by (-391.5, -469.5), so the points map to (64, 80.14)
        // and (64, 49.86). The colours therefore run vertically over the middle bar's full height.
        // The nine stops are symmetric, darkest at both ends and brightest at 0.4908, which gives
        // a rounded look.
        g2.setPaint(new LinearGradientPaint(new Point2D.Double(455.5, 549.642578125), new Point2D.Double(455.5, 519.3583984375), new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, new Color[]{new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -391.5f, -469.5f)));
        // Middle bar, spanning x 24.813 to 103.187 and y 49.858 to 80.143, with curved ends. It is
        // narrower than the top and bottom bars, which start at x 11.424.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(26.845, 80.143);
        ((GeneralPath) shape).curveTo(25.724998, 80.143, 24.813, 78.550995, 24.813, 76.596);
        ((GeneralPath) shape).lineTo(24.813, 53.404);
        ((GeneralPath) shape).curveTo(24.813, 51.448997, 25.725, 49.857998, 26.845, 49.857998);
        ((GeneralPath) shape).lineTo(101.154, 49.857998);
        ((GeneralPath) shape).curveTo(102.275, 49.857998, 103.187, 51.448997, 103.187, 53.404);
        ((GeneralPath) shape).lineTo(103.187, 76.596);
        ((GeneralPath) shape).curveTo(103.187, 78.55, 102.274994, 80.141, 101.154, 80.141);
        ((GeneralPath) shape).lineTo(26.845, 80.141);
        ((GeneralPath) shape).lineTo(26.845, 80.143);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        g2.setTransform(trans7);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans8 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans9 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The solid colour is the same as the gradient's brightest stop, so the thin border drawn
        // next matches the bar's centre.
        g2.setPaint(new Color(0, 148, 68, 255));
        // The path has two subpaths: an inner contour traced clockwise on screen and an outer
        // contour traced the other way. With GeneralPath's default non-zero winding rule, only the
        // ring between them is filled, a border about 0.12 to 0.23 units thick, and the bar's
        // interior is left untouched.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.154, 49.976);
        ((GeneralPath) shape).curveTo(102.191, 49.976, 103.068, 51.546, 103.068, 53.405003);
        ((GeneralPath) shape).lineTo(103.068, 76.596);
        ((GeneralPath) shape).curveTo(103.068, 78.453, 102.191, 80.026, 101.154, 80.026);
        ((GeneralPath) shape).lineTo(26.844, 80.026);
        ((GeneralPath) shape).curveTo(25.806, 80.026, 24.929, 78.456, 24.929, 76.596);
        ((GeneralPath) shape).lineTo(24.929, 53.404);
        ((GeneralPath) shape).curveTo(24.929, 51.545998, 25.806002, 49.975, 26.844002, 49.975);
        ((GeneralPath) shape).lineTo(101.154, 49.976);
        ((GeneralPath) shape).moveTo(101.154, 49.742);
        ((GeneralPath) shape).lineTo(26.844, 49.742);
        ((GeneralPath) shape).curveTo(25.657, 49.742, 24.696, 51.383, 24.696, 53.404);
        ((GeneralPath) shape).lineTo(24.696, 76.596);
        ((GeneralPath) shape).curveTo(24.696, 78.617004, 25.657999, 80.257, 26.844, 80.257);
        ((GeneralPath) shape).lineTo(101.155, 80.257);
        ((GeneralPath) shape).curveTo(102.341995, 80.257, 103.300995, 78.616005, 103.300995, 76.596);
        ((GeneralPath) shape).lineTo(103.300995, 53.404);
        ((GeneralPath) shape).curveTo(103.303, 51.383, 102.341, 49.742, 101.154, 49.742);
        ((GeneralPath) shape).lineTo(101.154, 49.742);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        // Three restores in a row. Only the last one, to trans6, decides the resulting transform;
        // the earlier two have no lasting effect.
        g2.setTransform(trans9);
        g2.setTransform(trans8);
        g2.setTransform(trans6);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans10 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans11 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // With the same shift by (-391.5, -469.5), the points map to (64, 31.398) and (64, 1.116),
        // matching the top bar's vertical extent exactly.
        g2.setPaint(new LinearGradientPaint(new Point2D.Double(455.5, 500.8984069824219), new Point2D.Double(455.5, 470.6162109375), new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, new Color[]{new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -391.5f, -469.5f)));
        // Top bar, spanning x 11.424 to 116.577 and y 1.116 to 31.398. It is the widest shape
        // together with the bottom bar.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.189, 31.398);
        ((GeneralPath) shape).curveTo(12.665, 31.398, 11.424, 29.807001, 11.424, 27.852001);
        ((GeneralPath) shape).lineTo(11.424, 4.662);
        ((GeneralPath) shape).curveTo(11.424, 2.7070003, 12.664, 1.1160002, 14.189, 1.1160002);
        ((GeneralPath) shape).lineTo(113.809006, 1.1160002);
        ((GeneralPath) shape).curveTo(115.33301, 1.1160002, 116.577, 2.7070003, 116.577, 4.662);
        ((GeneralPath) shape).lineTo(116.577, 27.852001);
        ((GeneralPath) shape).curveTo(116.577, 29.807001, 115.336006, 31.398, 113.809006, 31.398);
        ((GeneralPath) shape).lineTo(14.189, 31.398);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        g2.setTransform(trans11);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans12 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans13 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The border for the top bar uses the same two-contour, opposite-direction ring as the
        // middle bar's border, so only a thin outline is filled.
        g2.setPaint(new Color(0, 148, 68, 255));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(113.811, 1.233);
        ((GeneralPath) shape).curveTo(115.27, 1.233, 116.458, 2.771, 116.458, 4.6619997);
        ((GeneralPath) shape).lineTo(116.458, 27.852001);
        ((GeneralPath) shape).curveTo(116.458, 29.743002, 115.27, 31.281002, 113.811, 31.281002);
        ((GeneralPath) shape).lineTo(14.19, 31.281002);
        ((GeneralPath) shape).curveTo(12.73, 31.281002, 11.542999, 29.743002, 11.542999, 27.852001);
        ((GeneralPath) shape).lineTo(11.542999, 4.662);
        ((GeneralPath) shape).curveTo(11.542999, 2.7710001, 12.730999, 1.2330003, 14.19, 1.2330003);
        ((GeneralPath) shape).lineTo(113.811, 1.2330003);
        ((GeneralPath) shape).moveTo(113.811, 1.0);
        ((GeneralPath) shape).lineTo(14.19, 1.0);
        ((GeneralPath) shape).curveTo(12.598, 1.0, 11.309, 2.641, 11.309, 4.6619997);
        ((GeneralPath) shape).lineTo(11.309, 27.852001);
        ((GeneralPath) shape).curveTo(11.309, 29.874, 12.598, 31.514002, 14.190001, 31.514002);
        ((GeneralPath) shape).lineTo(113.811005, 31.514002);
        ((GeneralPath) shape).curveTo(115.40301, 31.514002, 116.692, 29.874002, 116.692, 27.852001);
        ((GeneralPath) shape).lineTo(116.692, 4.662);
        ((GeneralPath) shape).curveTo(116.691, 2.641, 115.4, 1.0, 113.811, 1.0);
        ((GeneralPath) shape).lineTo(113.811, 1.0);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        g2.setTransform(trans13);
        g2.setTransform(trans12);
        // After these restores the transform is back to the one saved in trans10, before the top
        // bar's groups were entered.
        g2.setTransform(trans10);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans14 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans15 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The shifted points are (64, 128.88) and (64, 98.60), so this gradient covers the bottom
        // bar's height with the same symmetric stops.
        g2.setPaint(new LinearGradientPaint(new Point2D.Double(455.5, 598.3837890625), new Point2D.Double(455.5, 568.1016235351562), new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f}, new Color[]{new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -391.5f, -469.5f)));
        // Bottom bar, a copy of the top bar moved down by 97.486 units, spanning y 98.602 to
        // 128.884.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.189, 128.884);
        ((GeneralPath) shape).curveTo(12.665, 128.884, 11.424, 127.293, 11.424, 125.338005);
        ((GeneralPath) shape).lineTo(11.424, 102.149);
        ((GeneralPath) shape).curveTo(11.424, 100.194, 12.664, 98.602005, 14.189, 98.602005);
        ((GeneralPath) shape).lineTo(113.809006, 98.602005);
        ((GeneralPath) shape).curveTo(115.33301, 98.602005, 116.577, 100.19401, 116.577, 102.149);
        ((GeneralPath) shape).lineTo(116.577, 125.338);
        ((GeneralPath) shape).curveTo(116.577, 127.293, 115.336006, 128.884, 113.809006, 128.884);
        ((GeneralPath) shape).lineTo(14.189, 128.884);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        g2.setTransform(trans15);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans16 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans17 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setPaint(new Color(0, 148, 68, 255));
        // The ring border for the bottom bar has the same contour directions as the other borders,
        // which keeps the interior unfilled under the non-zero rule.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(113.811, 98.719);
        ((GeneralPath) shape).curveTo(115.27, 98.719, 116.458, 100.257, 116.458, 102.149);
        ((GeneralPath) shape).lineTo(116.458, 125.338);
        ((GeneralPath) shape).curveTo(116.458, 127.229, 115.27, 128.76799, 113.811, 128.76799);
        ((GeneralPath) shape).lineTo(14.19, 128.76799);
        ((GeneralPath) shape).curveTo(12.73, 128.76799, 11.542999, 127.22899, 11.542999, 125.33799);
        ((GeneralPath) shape).lineTo(11.542999, 102.14899);
        ((GeneralPath) shape).curveTo(11.542999, 100.25699, 12.730999, 98.71899, 14.19, 98.71899);
        ((GeneralPath) shape).lineTo(113.811, 98.71899);
        ((GeneralPath) shape).moveTo(113.811, 98.484);
        ((GeneralPath) shape).lineTo(14.19, 98.484);
        ((GeneralPath) shape).curveTo(12.598, 98.484, 11.309, 100.125, 11.309, 102.146);
        ((GeneralPath) shape).lineTo(11.309, 125.33501);
        ((GeneralPath) shape).curveTo(11.309, 127.356, 12.598, 128.99701, 14.190001, 128.99701);
        ((GeneralPath) shape).lineTo(113.811005, 128.99701);
        ((GeneralPath) shape).curveTo(115.40301, 128.99701, 116.692, 127.35401, 116.692, 125.33501);
        ((GeneralPath) shape).lineTo(116.692, 102.14601);
        ((GeneralPath) shape).curveTo(116.691, 100.125, 115.4, 98.484, 113.811, 98.484);
        ((GeneralPath) shape).lineTo(113.811, 98.484);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        g2.setTransform(trans17);
        g2.setTransform(trans16);
        g2.setTransform(trans14);

        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform trans18 = g2.getTransform();
        g2.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same quarter-turn matrix as the lower block. The start point becomes (83.01, 40.63) and
        // the end point becomes (44.99, 40.63), so this gradient runs across the upper block at
        // its vertical centre, (33.3 + 47.957) / 2 ≈ 40.63.
        g2.setPaint(new LinearGradientPaint(new Point2D.Double(-261.12701416015625, 311.5137023925781), new Point2D.Double(-261.12701416015625, 273.48541259765625), new float[]{0.0736f, 0.5153f, 1.0f}, new Color[]{new Color(241, 90, 41, 255), new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -228.5004f, -220.4994f)));
        // Upper block, the lower block's shape moved up by 48.744 units. It spans y 33.300 to
        // 47.957, between the top bar, which ends at y 31.398, and the middle bar, which starts at
        // y 49.858.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(83.014, 33.643);
        ((GeneralPath) shape).curveTo(83.014, 33.454002, 79.77, 33.300003, 75.77, 33.300003);
        ((GeneralPath) shape).lineTo(52.229, 33.300003);
        ((GeneralPath) shape).curveTo(48.230, 33.300003, 44.986, 33.453003, 44.986, 33.643);
        ((GeneralPath) shape).lineTo(44.986, 47.613003);
        ((GeneralPath) shape).curveTo(44.986, 47.802002, 48.230, 47.957005, 52.229, 47.957005);
        ((GeneralPath) shape).lineTo(75.768, 47.957005);
        ((GeneralPath) shape).curveTo(79.768, 47.957005, 83.012, 47.803005, 83.012, 47.613003);
        ((GeneralPath) shape).lineTo(83.012, 33.643);
        ((GeneralPath) shape).lineTo(83.014, 33.643);
        ((GeneralPath) shape).closePath();
        g2.fill(shape);

        // The closing restores unwind the remaining saved transforms; the final one, to trans0,
        // returns the caller's original transform.
        g2.setTransform(trans18);
        g2.setTransform(trans4);
        g2.setTransform(trans3);
        g2.setTransform(trans2);
        g2.setTransform(trans1);
        g2.setTransform(trans0);
    }

    /**
     * The design-space origin: paintIcon translates by (-12, -1) so this point lands at the icon's
     * (x, y).
     */
    public static int getOrigX() {
        return 12;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * The design width and height used both as the default icon size and as the denominators of
     * paintIcon's scale factors.
     */
    public static int getOrigWidth() {
        return 106;
    }

    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Reports the requested size, not the drawn size. Scaling is uniform, so one dimension of the
     * drawing can be smaller than this.
     */
    public int getIconHeight() {
        return this.height;
    }

    public int getIconWidth() {
        return this.width;
    }

    /**
     * The values are stored without checks. A zero width or height makes paintIcon's scale factor
     * 0, so nothing visible is drawn, and a null d throws NullPointerException.
     */
    public void setDimension(Dimension d) {
        this.width = d.width;
        this.height = d.height;
    }

    /**
     * Paints the transcoded vector graphic.
     *
     * @param c The component.
     * @param g The graphics context.
     * @param x The X of the icon.
     * @param y The Y of the icon.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy keeps the hint, translation and scaling from leaking into the caller's
        // Graphics. The cast assumes a Graphics2D and throws ClassCastException otherwise.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // For setDimension(32, 32): coef1 = 32 / 106 ≈ 0.302 and coef2 = 32 / 127 ≈ 0.252. Taking
        // the minimum gives 0.252, so the drawing is about 26.7 wide by 32 tall. It is placed at
        // the left of the box, because no offset is added for the leftover width.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        // The transforms concatenate, so the last one acts first on design points. For example,
        // (118, 128) becomes (106, 127), then (26.7, 32) at coef 0.252, and finally lands that far
        // from (x, y).
        g2d.translate(x, y);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads the composite already on the copy, which inherits it from the caller's
        // Graphics, so a caller's SRC_OVER alpha carries through to the icon.
        paint(g2d);
        // Disposing the copy releases its resources and discards the composite that paint leaves
        // behind.
        g2d.dispose();
    }
}
