/*
 * Draws a fixed vector icon with Java2D and exposes it as a Flamingo ResizableIcon whose size can
 * be changed at run time. The static paint method holds the whole drawing: it builds a chain of
 * transforms, fills and outlines two shapes given in path coordinates, then restores the saved
 * transforms. Instance state is only the requested width and height, which setDimension overwrites
 * and paintIcon reads to scale the drawing uniformly into that box. paintIcon hands paint a copy
 * of the caller's Graphics, so every setting changed while drawing stays on that copy.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The size reported through getIconWidth and getIconHeight can differ from the drawn size, because
 * drawing keeps the 125 by 126 aspect ratio.
 */
public class ws_sort_secondary implements ResizableIcon {
    /**
     * Requested width in pixels. It starts at getOrigWidth and is replaced wholesale by
     * setDimension, with no check for zero or negative values.
     */
    int width;
    int height;

    /**
     * Starts the icon at its native 125 by 126 size, so paintIcon scales by exactly 1.0 until
     * setDimension is called.
     */
    public ws_sort_secondary()
    {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Draws the icon into g in its own coordinate space, without the per-size scaling that
     * paintIcon adds. A caller using it directly gets the native size, offset by getOrigX and
     * getOrigY.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Stroke stroke = null;
        Paint paint = null;
        // Alpha defaults to fully opaque and is read from the existing composite only when that is
        // a source-over AlphaComposite. For example, SRC_OVER at 0.5 draws the whole icon half
        // transparent, while SRC at 0.5 leaves alpha at 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the final setTransform can put g back exactly, whatever the nested transforms
        // below do.
        AffineTransform origTransform = g.getTransform();
        // Multiplying by 1.0 leaves origAlpha unchanged. The same composite is set again before
        // each group below.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_0 = g.getTransform();
        // A uniform 4/3 scale maps the 96-unit drawing space to 128 units. g.transform
        // concatenates, so this matrix acts on points last, after the flip and shift set below.
        g.transform(new AffineTransform(1.3333334f,
            0f,
            0f,
            1.3333334f,
            (float)-0.0,
            (float)-0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_1 = g.getTransform();
        // Flips the y axis. Together with the -96 shift next, a path point y ends at (96 - y) *
        // 4/3. So y = 24.95 becomes 71.05 * 4/3, about 94.73, and y = 93.733 becomes about 3.02,
        // which puts high path values near the top of the icon.
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            -1f,
            0f,
            0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_2 = g.getTransform();
        // Shifts by -96 in y before the flip is applied. Without it, the flipped drawing would
        // land at negative y, outside the icon area.
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            -96f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_3 = g.getTransform();
        // This matrix and the ones that follow, up to defaultTransform_6, are identity matrices
        // and leave the geometry as it is. Each saved transform still marks a state to return to.
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        // Opaque light orange, used as the fill colour of the first shape.
        paint = new Color(255, 207, 130, 255);
        // A single closed outline built from lines and cubic curves. The same point list is
        // rebuilt below for the stroke, so any edit to the shape has to be made in both copies to
        // keep fill and outline aligned.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(25.725, 24.95);
        ((GeneralPath)shape).lineTo(41.52, 24.95);
        ((GeneralPath)shape).curveTo(46.434, 24.95, 50.217, 26.627, 52.869, 29.98);
        ((GeneralPath)shape).lineTo(55.443, 34.19);
        ((GeneralPath)shape).curveTo(55.833, 34.969, 56.223, 35.554, 56.613, 35.944);
        ((GeneralPath)shape).lineTo(56.847, 36.178);
        ((GeneralPath)shape).lineTo(57.432, 36.412);
        ((GeneralPath)shape).lineTo(57.783, 36.646);
        ((GeneralPath)shape).lineTo(58.134, 36.763);
        ((GeneralPath)shape).lineTo(58.953, 36.88);
        ((GeneralPath)shape).curveTo(60.201, 36.88, 61.02, 36.412, 61.41, 35.476);
        ((GeneralPath)shape).lineTo(61.527, 35.125);
        ((GeneralPath)shape).lineTo(61.644, 34.657);
        ((GeneralPath)shape).lineTo(61.527, 33.254);
        ((GeneralPath)shape).lineTo(55.205, 6.352);
        ((GeneralPath)shape).lineTo(54.971, 5.299);
        ((GeneralPath)shape).lineTo(54.854, 4.716);
        ((GeneralPath)shape).curveTo(54.619, 3.39, 53.722, 2.727, 52.162, 2.727);
        ((GeneralPath)shape).curveTo(51.616, 2.727, 51.109, 2.951, 50.639, 3.4);
        ((GeneralPath)shape).lineTo(49.937, 4.295);
        ((GeneralPath)shape).lineTo(49.703, 4.519);
        ((GeneralPath)shape).lineTo(49.469, 4.856);
        ((GeneralPath)shape).curveTo(48.689, 5.379, 47.557, 5.641, 46.075, 5.641);
        ((GeneralPath)shape).lineTo(43.852, 5.641);
        ((GeneralPath)shape).lineTo(10.045, 5.641);
        ((GeneralPath)shape).lineTo(8.058, 5.641);
        ((GeneralPath)shape).lineTo(5.25, 5.641);
        ((GeneralPath)shape).lineTo(4.548, 5.641);
        ((GeneralPath)shape).lineTo(3.378, 6.018);
        ((GeneralPath)shape).lineTo(3.144, 6.268);
        ((GeneralPath)shape).lineTo(2.91, 6.518);
        ((GeneralPath)shape).lineTo(2.559, 7.396);
        ((GeneralPath)shape).lineTo(2.676, 7.981);
        ((GeneralPath)shape).lineTo(2.91, 8.566);
        ((GeneralPath)shape).curveTo(3.3, 9.19, 3.651, 9.736, 3.963, 10.204);
        ((GeneralPath)shape).curveTo(4.743, 11.218, 6.186, 12.973, 8.29, 15.467);
        ((GeneralPath)shape).lineTo(11.566, 19.326);
        ((GeneralPath)shape).curveTo(19.676, 29.541, 25.642, 38.275, 29.462, 45.528);
        ((GeneralPath)shape).curveTo(32.894, 52.078, 34.609, 57.498, 34.609, 61.786);
        ((GeneralPath)shape).curveTo(34.609, 64.438, 33.985, 66.622, 32.737, 68.338);
        ((GeneralPath)shape).curveTo(30.475, 71.69, 27.668, 73.367, 24.316, 73.367);
        ((GeneralPath)shape).curveTo(23.224, 73.367, 21.781, 73.192, 19.987, 72.841);
        ((GeneralPath)shape).curveTo(18.194, 72.491, 16.283, 71.382, 14.255, 69.511);
        ((GeneralPath)shape).curveTo(12.227, 67.641, 10.591, 65.068, 9.343, 61.797);
        ((GeneralPath)shape).lineTo(8.758, 60.629);
        ((GeneralPath)shape).curveTo(8.448, 59.695, 7.59, 59.344, 6.186, 59.578);
        ((GeneralPath)shape).curveTo(5.718, 59.656, 5.406, 59.734, 5.25, 59.812);
        ((GeneralPath)shape).curveTo(5.172, 59.89, 5.094, 59.968, 5.016, 60.046);
        ((GeneralPath)shape).lineTo(4.314, 60.865);
        ((GeneralPath)shape).lineTo(4.08, 61.216);
        ((GeneralPath)shape).curveTo(3.612, 61.84, 3.378, 62.698, 3.378, 63.788);
        ((GeneralPath)shape).curveTo(3.378, 65.738, 4.081, 68.817, 5.489, 73.029);
        ((GeneralPath)shape).curveTo(7.599, 79.346, 11.664, 84.65, 17.683, 88.938);
        ((GeneralPath)shape).curveTo(19.949, 90.576, 22.275, 91.783, 24.659, 92.563);
        ((GeneralPath)shape).curveTo(27.043, 93.343, 29.526, 93.733, 32.104, 93.733);
        ((GeneralPath)shape).curveTo(37.108, 93.733, 41.601, 92.193, 45.587, 89.112);
        ((GeneralPath)shape).curveTo(49.573, 86.031, 52.193, 81.84, 53.444, 76.538);
        ((GeneralPath)shape).lineTo(54.146, 71.624);
        ((GeneralPath)shape).curveTo(54.146, 71.0, 54.146, 70.454, 54.146, 69.987);
        ((GeneralPath)shape).curveTo(54.146, 69.441, 54.146, 68.895, 54.146, 68.349);
        ((GeneralPath)shape).curveTo(54.146, 64.527, 53.327, 60.746, 51.691, 57.002);
        ((GeneralPath)shape).curveTo(50.053, 53.26, 47.129, 48.619, 42.919, 43.082);
        ((GeneralPath)shape).curveTo(41.359, 41.054, 39.35, 38.696, 36.895, 36.005);
        ((GeneralPath)shape).curveTo(34.438, 33.314, 31.768, 30.604, 28.884, 27.874);
        ((GeneralPath)shape).lineTo(25.725, 24.95);
        ((GeneralPath)shape).closePath();
        // The fill comes before the outline so the black stroke is painted over the fill's edge
        // rather than under it.
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(0, 0, 0, 255);
        // The width of 2.883 is in path units, so after the 4/3 scale it is about 3.84 units,
        // which paintIcon's ratio then multiplies; half of that width falls outside the filled
        // area. The high miter limit keeps sharp joins pointed instead of bevelled.
        stroke = new BasicStroke(2.883f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 79.84032f, null, 0.0f);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(25.725, 24.95);
        ((GeneralPath)shape).lineTo(41.52, 24.95);
        ((GeneralPath)shape).curveTo(46.434, 24.95, 50.217, 26.627, 52.869, 29.98);
        ((GeneralPath)shape).lineTo(55.443, 34.19);
        ((GeneralPath)shape).curveTo(55.833, 34.969, 56.223, 35.554, 56.613, 35.944);
        ((GeneralPath)shape).lineTo(56.847, 36.178);
        ((GeneralPath)shape).lineTo(57.432, 36.412);
        ((GeneralPath)shape).lineTo(57.783, 36.646);
        ((GeneralPath)shape).lineTo(58.134, 36.763);
        ((GeneralPath)shape).lineTo(58.953, 36.88);
        ((GeneralPath)shape).curveTo(60.201, 36.88, 61.02, 36.412, 61.41, 35.476);
        ((GeneralPath)shape).lineTo(61.527, 35.125);
        ((GeneralPath)shape).lineTo(61.644, 34.657);
        ((GeneralPath)shape).lineTo(61.527, 33.254);
        ((GeneralPath)shape).lineTo(55.205, 6.352);
        ((GeneralPath)shape).lineTo(54.971, 5.299);
        ((GeneralPath)shape).lineTo(54.854, 4.716);
        ((GeneralPath)shape).curveTo(54.619, 3.39, 53.722, 2.727, 52.162, 2.727);
        ((GeneralPath)shape).curveTo(51.616, 2.727, 51.109, 2.951, 50.639, 3.4);
        ((GeneralPath)shape).lineTo(49.937, 4.295);
        ((GeneralPath)shape).lineTo(49.703, 4.519);
        ((GeneralPath)shape).lineTo(49.469, 4.856);
        ((GeneralPath)shape).curveTo(48.689, 5.379, 47.557, 5.641, 46.075, 5.641);
        ((GeneralPath)shape).lineTo(43.852, 5.641);
        ((GeneralPath)shape).lineTo(10.045, 5.641);
        ((GeneralPath)shape).lineTo(8.058, 5.641);
        ((GeneralPath)shape).lineTo(5.25, 5.641);
        ((GeneralPath)shape).lineTo(4.548, 5.641);
        ((GeneralPath)shape).lineTo(3.378, 6.018);
        ((GeneralPath)shape).lineTo(3.144, 6.268);
        ((GeneralPath)shape).lineTo(2.91, 6.518);
        ((GeneralPath)shape).lineTo(2.559, 7.396);
        ((GeneralPath)shape).lineTo(2.676, 7.981);
        ((GeneralPath)shape).lineTo(2.91, 8.566);
        ((GeneralPath)shape).curveTo(3.3, 9.19, 3.651, 9.736, 3.963, 10.204);
        ((GeneralPath)shape).curveTo(4.743, 11.218, 6.186, 12.973, 8.29, 15.467);
        ((GeneralPath)shape).lineTo(11.566, 19.326);
        ((GeneralPath)shape).curveTo(19.676, 29.541, 25.642, 38.275, 29.462, 45.528);
        ((GeneralPath)shape).curveTo(32.894, 52.078, 34.609, 57.498, 34.609, 61.786);
        ((GeneralPath)shape).curveTo(34.609, 64.438, 33.985, 66.622, 32.737, 68.338);
        ((GeneralPath)shape).curveTo(30.475, 71.69, 27.668, 73.367, 24.316, 73.367);
        ((GeneralPath)shape).curveTo(23.224, 73.367, 21.781, 73.192, 19.987, 72.841);
        ((GeneralPath)shape).curveTo(18.194, 72.491, 16.283, 71.382, 14.255, 69.511);
        ((GeneralPath)shape).curveTo(12.227, 67.641, 10.591, 65.068, 9.343, 61.797);
        ((GeneralPath)shape).lineTo(8.758, 60.629);
        ((GeneralPath)shape).curveTo(8.448, 59.695, 7.59, 59.344, 6.186, 59.578);
        ((GeneralPath)shape).curveTo(5.718, 59.656, 5.406, 59.734, 5.25, 59.812);
        ((GeneralPath)shape).curveTo(5.172, 59.89, 5.094, 59.968, 5.016, 60.046);
        ((GeneralPath)shape).lineTo(4.314, 60.865);
        ((GeneralPath)shape).lineTo(4.08, 61.216);
        ((GeneralPath)shape).curveTo(3.612, 61.84, 3.378, 62.698, 3.378, 63.788);
        ((GeneralPath)shape).curveTo(3.378, 65.738, 4.081, 68.817, 5.489, 73.029);
        ((GeneralPath)shape).curveTo(7.599, 79.346, 11.664, 84.65, 17.683, 88.938);
        ((GeneralPath)shape).curveTo(19.949, 90.576, 22.275, 91.783, 24.659, 92.563);
        ((GeneralPath)shape).curveTo(27.043, 93.343, 29.526, 93.733, 32.104, 93.733);
        ((GeneralPath)shape).curveTo(37.108, 93.733, 41.601, 92.193, 45.587, 89.112);
        ((GeneralPath)shape).curveTo(49.573, 86.031, 52.193, 81.84, 53.444, 76.538);
        ((GeneralPath)shape).lineTo(54.146, 71.624);
        ((GeneralPath)shape).curveTo(54.146, 71.0, 54.146, 70.454, 54.146, 69.987);
        ((GeneralPath)shape).curveTo(54.146, 69.441, 54.146, 68.895, 54.146, 68.349);
        ((GeneralPath)shape).curveTo(54.146, 64.527, 53.327, 60.746, 51.691, 57.002);
        ((GeneralPath)shape).curveTo(50.053, 53.26, 47.129, 48.619, 42.919, 43.082);
        ((GeneralPath)shape).curveTo(41.359, 41.054, 39.35, 38.696, 36.895, 36.005);
        ((GeneralPath)shape).curveTo(34.438, 33.314, 31.768, 30.604, 28.884, 27.874);
        ((GeneralPath)shape).lineTo(25.725, 24.95);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // Returns to the transform saved before the first shape, so the second shape starts from
        // the same base.
        g.setTransform(defaultTransform_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        // Same fill colour as the first shape.
        paint = new Color(255, 207, 130, 255);
        // Two closed subpaths: an outer loop around roughly (77, 75) with a radius near 15.9, and
        // an inner loop with a radius near 9.6. The inner loop runs the opposite way round, so
        // under GeneralPath's default non-zero winding rule it cuts a hole and the fill comes out
        // as a ring.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(61.202, 74.996);
        ((GeneralPath)shape).curveTo(61.202, 79.375, 62.754, 83.106, 65.858, 86.192);
        ((GeneralPath)shape).curveTo(68.961, 89.276, 72.684, 90.82, 77.026, 90.82);
        ((GeneralPath)shape).curveTo(81.445, 90.82, 85.197, 89.276, 88.281, 86.192);
        ((GeneralPath)shape).curveTo(91.367, 83.106, 92.909, 79.375, 92.909, 74.996);
        ((GeneralPath)shape).curveTo(92.909, 70.616, 91.357, 66.874, 88.252, 63.768);
        ((GeneralPath)shape).curveTo(85.15, 60.666, 81.407, 59.114, 77.026, 59.113);
        ((GeneralPath)shape).curveTo(72.684, 59.114, 68.961, 60.657, 65.858, 63.741);
        ((GeneralPath)shape).curveTo(62.754, 66.825, 61.202, 70.577, 61.202, 74.996);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(67.429, 74.996);
        ((GeneralPath)shape).curveTo(67.429, 72.331, 68.372, 70.054, 70.257, 68.169);
        ((GeneralPath)shape).curveTo(72.142, 66.282, 74.418, 65.34, 77.083, 65.34);
        ((GeneralPath)shape).curveTo(79.712, 65.34, 81.968, 66.282, 83.853, 68.169);
        ((GeneralPath)shape).curveTo(85.738, 70.054, 86.682, 72.331, 86.682, 74.996);
        ((GeneralPath)shape).curveTo(86.682, 77.662, 85.738, 79.937, 83.853, 81.822);
        ((GeneralPath)shape).curveTo(81.968, 83.707, 79.712, 84.65, 77.083, 84.65);
        ((GeneralPath)shape).curveTo(74.418, 84.65, 72.142, 83.707, 70.257, 81.822);
        ((GeneralPath)shape).curveTo(68.372, 79.937, 67.429, 77.662, 67.429, 74.996);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(0, 0, 0, 255);
        // Same stroke settings as the first shape. Stroking the path below traces both subpaths,
        // outlining the ring's outer and inner edges.
        stroke = new BasicStroke(2.883f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 79.84032f, null, 0.0f);
        // Duplicate of the ring path above, used only for drawing the outline.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(61.202, 74.996);
        ((GeneralPath)shape).curveTo(61.202, 79.375, 62.754, 83.106, 65.858, 86.192);
        ((GeneralPath)shape).curveTo(68.961, 89.276, 72.684, 90.82, 77.026, 90.82);
        ((GeneralPath)shape).curveTo(81.445, 90.82, 85.197, 89.276, 88.281, 86.192);
        ((GeneralPath)shape).curveTo(91.367, 83.106, 92.909, 79.375, 92.909, 74.996);
        ((GeneralPath)shape).curveTo(92.909, 70.616, 91.357, 66.874, 88.252, 63.768);
        ((GeneralPath)shape).curveTo(85.15, 60.666, 81.407, 59.114, 77.026, 59.113);
        ((GeneralPath)shape).curveTo(72.684, 59.114, 68.961, 60.657, 65.858, 63.741);
        ((GeneralPath)shape).curveTo(62.754, 66.825, 61.202, 70.577, 61.202, 74.996);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(67.429, 74.996);
        ((GeneralPath)shape).curveTo(67.429, 72.331, 68.372, 70.054, 70.257, 68.169);
        ((GeneralPath)shape).curveTo(72.142, 66.282, 74.418, 65.34, 77.083, 65.34);
        ((GeneralPath)shape).curveTo(79.712, 65.34, 81.968, 66.282, 83.853, 68.169);
        ((GeneralPath)shape).curveTo(85.738, 70.054, 86.682, 72.331, 86.682, 74.996);
        ((GeneralPath)shape).curveTo(86.682, 77.662, 85.738, 79.937, 83.853, 81.822);
        ((GeneralPath)shape).curveTo(81.968, 83.707, 79.712, 84.65, 77.083, 84.65);
        ((GeneralPath)shape).curveTo(74.418, 84.65, 72.142, 83.707, 70.257, 81.822);
        ((GeneralPath)shape).curveTo(68.372, 79.937, 67.429, 77.662, 67.429, 74.996);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // Saved transforms are restored innermost first. Each setTransform replaces the whole
        // matrix, so only the last one, origTransform, decides the transform left on g.
        g.setTransform(defaultTransform_7);
        g.setTransform(defaultTransform_5);
        g.setTransform(defaultTransform_4);
        g.setTransform(defaultTransform_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));

        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1f,
            0f,
            0f,
            1f,
            0f,
            0f));
        g.setTransform(defaultTransform_8);
        g.setTransform(defaultTransform_2);
        g.setTransform(defaultTransform_1);
        g.setTransform(defaultTransform_0);
        // g ends with its original transform, but the composite, paint and stroke set above remain
        // in effect on it.
        g.setTransform(origTransform);
    }

    /**
     * Left and top offset of the drawn area in the transformed space. paintIcon shifts by minus
     * these values so that this point lands at the requested (x, y).
     */
    public static int getOrigX() {
        return 2;
    }

    public static int getOrigY() {
        return 2;
    }

    /**
     * Native width and height in pixels of the icon box. paintIcon divides the requested size by
     * these values to get its scale factor.
     */
    public static int getOrigWidth() {
        return 125;
    }

    /**
     * The height is one more than the width, so for a square request the height ratio is the
     * smaller one and is the one used.
     */
    public static int getOrigHeight() {
        return 126;
    }

    /**
     * Reports the requested height, which can be larger than the drawn height when the requested
     * aspect ratio differs from 125 by 126.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Replaces both dimensions, which take effect on the next paintIcon call. A null size throws
     * NullPointerException. A zero width or height gives a ratio of 0, so nothing visible is
     * drawn.
     */
    @Override
    public void setDimension(Dimension size) {
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy so the hints, transforms and composite set here and in paint don't leak
        // into the caller's Graphics. The cast throws ClassCastException if the context isn't a
        // Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // These steps act on points in reverse order: a point p of the painted drawing ends at x +
        // ratio * (p - 2) horizontally, and likewise for y.
        g2d.translate(x, y);
        double preferredRatio = (double)this.width / getOrigWidth();
        double heightRatio = (double)this.height / getOrigHeight();
        // The smaller ratio keeps the aspect ratio and fits both sides. For setDimension(32, 32),
        // 32/125 = 0.256 and 32/126 ≈ 0.254, so 0.254 is used and the drawing is about 31.75 by 32
        // pixels.
        double ratio = Math.min(preferredRatio, heightRatio);        
        g2d.scale(ratio, ratio);
        // This shift comes after the scale, so it is in unscaled icon units: 2 units move the
        // drawing by 2 * ratio pixels.
        g2d.translate(- getOrigX(), - getOrigY());

        ws_sort_secondary.paint(g2d);
        // Disposes only the copy made above, so the caller's Graphics stays usable.
        g2d.dispose();
    }
}
