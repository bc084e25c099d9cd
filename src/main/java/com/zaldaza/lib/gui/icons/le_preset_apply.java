/*
 * Draws a fixed vector picture (a framed rectangle with a vertical blue gradient, a shaded circle,
 * and a white arrow with a black outline) into any Graphics2D, and wraps it as a Flamingo
 * ResizableIcon. paintIcon scales the drawing uniformly so that its 95 by 96 design box fits the
 * size last set through setDimension, then hands the prepared graphics to the static paint method.
 * paint fills its shapes in a fixed order, so each later fill covers the earlier ones, and it
 * wraps every layer in a save, transform and restore step. The only instance state is the width
 * and height pair, which setDimension writes and which the size getters and paintIcon read.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances are cheap; each holds only its own target size, so two icons of this class can be
 * shown at different sizes at the same time.
 */
public class le_preset_apply
implements ResizableIcon {
    /**
     * These start at the design size, so getIconWidth returns 95 and getIconHeight returns 96
     * until setDimension is called.
     */
    int width = le_preset_apply.getOrigWidth();
    int height = le_preset_apply.getOrigHeight();

    /**
     * Paints in design coordinates, roughly x 1 to 96 and y 0 to 96, with no scaling of its own,
     * so the caller must set any scale or offset on g first. Shapes are filled in sequence, and
     * each depends on the ones before it lying underneath.
     */
    public static void paint(Graphics2D g) {
        Object __oldRenderingHintAA = null, __oldRenderingHintFM = null, __oldRenderingHintR = null;
        float _effectiveGraphicsAlpha_ = 1.0f;
        Composite _originalComposite_ = g.getComposite();
        // AlphaComposite rule 3 is SRC_OVER; only in that case is the caller's alpha taken over,
        // so an icon painted through a half-transparent SRC_OVER composite fades every layer by
        // the same factor. Any other composite leaves the factor at 1.0.
        if (_originalComposite_ instanceof AlphaComposite) {
            AlphaComposite _originalAlphaComposite_ = (AlphaComposite)_originalComposite_;
            if (_originalAlphaComposite_.getRule() == 3) {
                _effectiveGraphicsAlpha_ = _originalAlphaComposite_.getAlpha();
            }
        }
        // The caller's transform is kept here so the last statement of the method can put it back,
        // however the nested layers below changed it.
        AffineTransform _svg_base_ = g.getTransform();
        // Every layer resets the composite to SRC_OVER with the effective alpha, so a layer's own
        // composite setting cannot carry over into the next one.
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_ = g.getTransform();
        // A negative zero translation equals zero, so this matrix and the trans matrices after it
        // are identities, and g.transform leaves the current transform as it was.
        AffineTransform trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f);
        g.transform(trans);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_2_ = g.getTransform();
        AffineTransform trans2 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans2);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_3_ = g.getTransform();
        AffineTransform trans3 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans3);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_4_ = g.getTransform();
        AffineTransform trans4 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans4);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_5_ = g.getTransform();
        AffineTransform trans5 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans5);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_6_ = g.getTransform();
        AffineTransform trans6 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans6);
        // The gradient points pass through a y-flipping matrix. The start (280.27, -284.94) maps
        // to x 280.27 - 241.92 = 38.35 and y 284.94 - 235.08 = 49.86, and the end maps to y 237.79
        // - 235.08 = 2.71. The gradient therefore runs vertically across exactly the rectangle
        // below, from its bottom edge at 49.861 to its top edge at 2.708, with the same color at
        // both ends and lighter stops in between.
        Paint paint1f1 = new LinearGradientPaint(new Point2D.Double(280.2695007324219, -284.94140625), new Point2D.Double(280.2695007324219, -237.78810119628906), new float[]{0.0f, 0.3436f, 0.4561f, 0.5671f, 0.6774f, 0.7874f, 0.8961f, 1.0f}, new Color[]{new Color(39, 170, 225, 255), new Color(179, 228, 250, 255), new Color(175, 226, 249, 255), new Color(163, 221, 247, 255), new Color(143, 213, 244, 255), new Color(116, 202, 239, 255), new Color(80, 187, 232, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -241.9199f, -235.0801f));
        GeneralPath path = new GeneralPath();
        path.moveTo(2.423, 49.861);
        path.lineTo(2.423, 2.708);
        path.lineTo(74.27699, 2.708);
        path.lineTo(74.27699, 49.861);
        path.lineTo(2.423, 49.861);
        path.closePath();
        g.setPaint(paint1f1);
        g.fill(path);
        // Setting back the transform saved just before this layer is what keeps each layer's
        // matrix from piling onto the next layer's.
        g.setTransform(_origTransform_6_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_7_ = g.getTransform();
        AffineTransform trans7 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans7);
        Paint paint2f1 = new Color(0, 0, 0, 255);
        // Two rectangles in opposite directions: the inner one goes clockwise on screen and the
        // outer one counterclockwise. Under GeneralPath's default non-zero winding rule the inner
        // area cancels out, so only a black frame about 2.3 units thick is filled around the
        // gradient rectangle.
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(73.117, 2.708);
        path2.lineTo(73.117, 49.861);
        path2.lineTo(3.582, 49.861);
        path2.lineTo(3.582, 2.708);
        path2.lineTo(73.117, 2.708);
        path2.moveTo(75.436, 0.0);
        path2.lineTo(1.264, 0.0);
        path2.lineTo(1.264, 52.566);
        path2.lineTo(75.435, 52.566);
        path2.lineTo(75.435, 0.0);
        path2.lineTo(75.436, 0.0);
        path2.closePath();
        g.setPaint(paint2f1);
        g.fill(path2);
        g.setTransform(_origTransform_7_);
        // The saved transforms are set back innermost first, closing the nested groups opened
        // above before the circle group starts.
        g.setTransform(_origTransform_5_);
        g.setTransform(_origTransform_4_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_8_ = g.getTransform();
        AffineTransform trans8 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans8);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_9_ = g.getTransform();
        AffineTransform trans9 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans9);
        // The centre and focus coincide and the radius of 32.9648 matches the circle path3 (centre
        // 62.965, 63.035, reaching x 95.93). The gradient therefore spans the whole circle, from
        // yellow-green at the centre to a dark green rim.
        Paint paint1f2 = new RadialGradientPaint(new Point2D.Double(62.96480178833008, 63.03519821166992), 32.9648f, new Point2D.Double(62.96480178833008, 63.03519821166992), new float[]{0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f}, new Color[]{new Color(214, 223, 39, 255), new Color(198, 219, 43, 255), new Color(149, 205, 54, 255), new Color(110, 194, 63, 255), new Color(82, 186, 69, 255), new Color(65, 182, 73, 255), new Color(59, 180, 74, 255), new Color(0, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(95.93, 63.035);
        path3.curveTo(95.93, 81.227, 81.156, 96.0, 62.965, 96.0);
        path3.curveTo(44.774002, 96.0, 30.0, 81.227, 30.0, 63.035);
        path3.curveTo(30.0, 44.843002, 44.773, 30.07, 62.965, 30.07);
        path3.curveTo(81.157, 30.07, 95.93, 44.844, 95.93, 63.035);
        path3.closePath();
        g.setPaint(paint1f2);
        g.fill(path3);
        g.setTransform(_origTransform_9_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_10_ = g.getTransform();
        AffineTransform trans10 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans10);
        // Same centre, with the radius of 29.0488 matching the smaller circle path4. With NO_CYCLE
        // the first color fills everything inside fraction 0.0969, and alpha falls to 0 by 0.8776.
        // Past that point the last, fully transparent color applies, so this layer only brightens
        // the middle of the larger circle.
        Paint paint3f1 = new RadialGradientPaint(new Point2D.Double(62.96480178833008, 63.03519821166992), 29.0488f, new Point2D.Double(62.96480178833008, 63.03519821166992), new float[]{0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f}, new Color[]{new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193), new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45), new Color(0, 147, 72, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(92.014, 63.035);
        path4.curveTo(92.014, 79.055, 78.985, 92.084, 62.965, 92.084);
        path4.curveTo(46.945, 92.084, 33.916, 79.055, 33.916, 63.035);
        path4.curveTo(33.916, 47.015, 46.945, 33.986, 62.965, 33.986);
        path4.curveTo(78.985, 33.986, 92.014, 47.016, 92.014, 63.035);
        path4.closePath();
        g.setPaint(paint3f1);
        g.fill(path4);
        g.setTransform(_origTransform_10_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_11_ = g.getTransform();
        AffineTransform trans11 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans11);
        // The gradient runs upward from y 63.49 to y 35.77. Below fraction 0.4286 (y about 51.6
        // and lower) the color is fully transparent white, and it rises to opaque white at the top
        // of the dome-shaped path5.
        Paint paint4f1 = new LinearGradientPaint(new Point2D.Double(63.107398986816406, 63.49409866333008), new Point2D.Double(63.107398986816406, 35.76810073852539), new float[]{0.4286f, 1.0f}, new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(88.56, 53.14);
        path5.curveTo(88.56, 54.885, 88.203995, 56.59, 87.492, 58.194);
        path5.curveTo(84.323, 65.315, 41.820995, 65.243, 38.687996, 58.087);
        path5.curveTo(38.011997, 56.521004, 37.655994, 54.850002, 37.655994, 53.141003);
        path5.curveTo(37.655994, 43.563004, 49.046993, 35.769005, 63.107994, 35.769005);
        path5.curveTo(77.168, 35.768, 88.56, 43.562, 88.56, 53.14);
        path5.closePath();
        g.setPaint(paint4f1);
        g.fill(path5);
        g.setTransform(_origTransform_11_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_12_ = g.getTransform();
        AffineTransform trans12 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans12);
        // The matrix negates both axes and then translates. The start maps to x 366.73 - 303.62 =
        // 63.11 and y -28.44 + 91.84 = 63.40, and the end maps to y -0.75 + 91.84 = 91.09, which
        // matches the bottom of path6 at 91.086. Alpha rises from 0 to 128 going down, darkening
        // the lower half of the circle.
        Paint paint5f1 = new LinearGradientPaint(new Point2D.Double(-366.7275085449219, 28.444299697875977), new Point2D.Double(-366.7275085449219, 0.7529000043869019), new float[]{0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f}, new Color[]{new Color(59, 180, 74, 0), new Color(45, 172, 74, 19), new Color(20, 158, 73, 60), new Color(5, 150, 72, 97), new Color(0, 147, 72, 128)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -303.6201f, 91.8398f));
        GeneralPath path6 = new GeneralPath();
        path6.moveTo(37.655, 73.75);
        path6.curveTo(37.655, 72.005, 38.046997, 70.299, 38.759, 68.696);
        path6.curveTo(41.927998, 61.575, 84.394, 61.646, 87.528, 68.802);
        path6.curveTo(88.204, 70.369, 88.56, 72.04, 88.56, 73.749);
        path6.curveTo(88.56, 83.323, 77.168, 91.086, 63.107998, 91.086);
        path6.curveTo(49.046, 91.087, 37.655, 83.324, 37.655, 73.75);
        path6.closePath();
        g.setPaint(paint5f1);
        g.fill(path6);
        g.setTransform(_origTransform_12_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_13_ = g.getTransform();
        AffineTransform trans13 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans13);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_14_ = g.getTransform();
        AffineTransform trans14 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans14);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_15_ = g.getTransform();
        AffineTransform trans15 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans15);
        Paint paint0f1 = new Color(255, 255, 255, 255);
        // A curved shaft ends in a triangular head with corners at (66.004, 68.031), (91.466,
        // 68.031) and the tip (78.735, 85.5), filled in opaque white over the circle.
        GeneralPath path7 = new GeneralPath();
        path7.moveTo(66.004, 68.031);
        path7.lineTo(72.108, 68.031);
        path7.curveTo(71.876, 60.654, 69.35, 49.176, 55.916, 49.176);
        path7.curveTo(47.836, 49.176, 40.370003, 53.914997, 36.897003, 61.25);
        path7.lineTo(35.049004, 65.152);
        path7.lineTo(35.499004, 60.857002);
        path7.curveTo(36.838005, 48.102, 47.559006, 38.484, 60.437004, 38.484);
        path7.curveTo(74.268005, 38.484, 85.521, 49.721, 85.521, 63.533);
        path7.curveTo(85.521, 64.267, 85.603004, 65.014, 85.68301, 65.737);
        path7.curveTo(85.767006, 66.49, 85.851006, 67.26, 85.84501, 68.031);
        path7.lineTo(91.46601, 68.031);
        path7.lineTo(78.735, 85.5);
        path7.lineTo(66.004, 68.031);
        path7.closePath();
        g.setPaint(paint0f1);
        g.fill(path7);
        g.setTransform(_origTransform_15_);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * _effectiveGraphicsAlpha_));
        AffineTransform _origTransform_16_ = g.getTransform();
        AffineTransform trans16 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        g.transform(trans16);
        Paint paint0f2 = new Color(0, 0, 0, 255);
        // The first subpath traces just inside the white arrow's edge, and the second, starting at
        // (60.438, 37.749), traces just outside it. Filled in black after the white arrow, the
        // pair forms its outline and stays visible on top of it.
        GeneralPath path8 = new GeneralPath();
        path8.moveTo(60.438, 39.221);
        path8.curveTo(73.858, 39.221, 84.785995, 50.114, 84.785995, 63.534);
        path8.curveTo(84.785995, 65.35, 85.24899, 67.095, 85.071, 68.768);
        path8.lineTo(90.02, 68.768);
        path8.lineTo(78.735, 84.25);
        path8.lineTo(67.451, 68.768);
        path8.lineTo(72.85999, 68.768);
        path8.curveTo(72.716995, 57.017998, 67.770996, 48.44, 55.914993, 48.44);
        path8.curveTo(47.229992, 48.44, 39.720993, 53.566998, 36.229996, 60.934998);
        path8.curveTo(37.513, 48.725, 47.871, 39.221, 60.438, 39.221);
        path8.moveTo(60.438, 37.749);
        path8.curveTo(47.182, 37.749, 36.146, 47.65, 34.767998, 60.781);
        path8.lineTo(33.865997, 69.369995);
        path8.lineTo(37.561996, 61.563995);
        path8.curveTo(40.914997, 54.484997, 48.118996, 49.910995, 55.915997, 49.910995);
        path8.curveTo(67.796, 49.910995, 70.937, 59.035995, 71.343994, 67.296);
        path8.lineTo(67.451996, 67.296);
        path8.lineTo(64.557, 67.296);
        path8.lineTo(66.262, 69.634995);
        path8.lineTo(77.546005, 85.117);
        path8.lineTo(78.73501, 86.74899);
        path8.lineTo(79.92401, 85.11699);
        path8.lineTo(91.20801, 69.63499);
        path8.lineTo(92.91301, 67.29599);
        path8.lineTo(90.02, 67.29599);
        path8.lineTo(86.564995, 67.29599);
        path8.curveTo(86.535995, 66.74099, 86.475, 66.19399, 86.41699, 65.65699);
        path8.curveTo(86.33499, 64.92199, 86.258995, 64.22599, 86.258995, 63.53299);
        path8.curveTo(86.258, 49.315, 74.674, 37.749, 60.438, 37.749);
        path8.lineTo(60.438, 37.749);
        path8.closePath();
        g.setPaint(paint0f2);
        g.fill(path8);
        g.setTransform(_origTransform_16_);
        // The remaining saved transforms are set back from innermost to outermost. Only the last
        // call decides the final state, and it returns g to the transform the caller had on entry.
        g.setTransform(_origTransform_14_);
        g.setTransform(_origTransform_13_);
        g.setTransform(_origTransform_8_);
        g.setTransform(_origTransform_3_);
        g.setTransform(_origTransform_2_);
        g.setTransform(_origTransform_);
        g.setTransform(_svg_base_);
    }

    /**
     * The design box starts 2 units to the right of the origin. paintIcon subtracts this value so
     * that design x 2 lands on the icon's left edge.
     */
    public static int getOrigX() {
        return 2;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Together with getOrigHeight this is the design box that paintIcon scales to fit. Changing
     * either value changes the scale of every icon and the default field values.
     */
    public static int getOrigWidth() {
        return 95;
    }

    public static int getOrigHeight() {
        return 96;
    }

    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy from create means the antialiasing hint, translation, scale and
        // composite changes made here and in paint never reach the caller's Graphics. The cast
        // throws ClassCastException if the supplied Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller of the two ratios is used so that the whole design fits without distortion.
        // For a 32 by 32 icon, coef1 = 32/95 ≈ 0.3368 and coef2 = 32/96 ≈ 0.3333, so coef ≈
        // 0.3333, which leaves about 0.33 px of width unused.
        double coef1 = (double)this.width / (double)le_preset_apply.getOrigWidth();
        double coef2 = (double)this.height / (double)le_preset_apply.getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Because this translation comes after the scale, it is measured in design units. A design
        // point px therefore lands at device x + coef * (px - 2), and with the 32 px example
        // design x 2 sits exactly at x.
        g2d.translate(-le_preset_apply.getOrigX(), -le_preset_apply.getOrigY());
        le_preset_apply.paint(g2d);
        // Disposing of the copy releases it. The caller's Graphics remains valid and unchanged.
        g2d.dispose();
    }
}
