/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a resizable Swing icon.
 * The static paint method does all the drawing in a 128-unit coordinate space, filling one
 * rectangle and ten closed paths in order, so later shapes cover earlier ones. Instances hold only
 * a current width and height; paintIcon scales the shared drawing to fit those values and then
 * calls paint on a throwaway copy of the caller's Graphics. setDimension is the only way to change
 * the size after construction.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The icon's size is per instance state, but the artwork is static and shared, so every instance
 * paints the same shapes and differs only in scale.
 */
public class prefs_enterprise implements ResizableIcon {
    /**
     * Starts at the design width of 128 until setDimension replaces it; paintIcon divides this by
     * 128 to get the horizontal scale factor.
     */
    int width = getOrigWidth();
    /**
     * Starts at the design height of 128; together with width it decides the uniform scale used in
     * paintIcon.
     */
    int height = getOrigHeight();

    /**
     * Paints in design units with the origin at the icon's top left, so callers wanting another
     * size must scale g first, as paintIcon does; the caller's transform is put back at the end,
     * but the composite is left set to SRC_OVER at the inherited alpha.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // Opacity multiplier applied to every shape; stays 1 unless the incoming composite is
        // SRC_OVER alpha, so a caller drawing at alpha 0.5 gets the whole icon at 0.5 rather than
        // having it reset to opaque.
        float f = 1f;
        Composite originalComposite = g.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) originalComposite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                f = alphaComposite.getAlpha();
            }
        }
        // Saved so the last line can restore the caller's transform exactly; every nested group
        // below likewise saves before transforming and restores after filling.
        java.awt.geom.AffineTransform defaultTransform_ = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__0_ = g.getTransform();
        // Shifts the drawing by 151 right and 153 up, which maps the shape coordinates into the 0
        // to 128 box; for example the rectangle corner at (-151, 152.85) lands at (0, -0.15).
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 151f, -153f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__1_ = g.getTransform();
        // Identity transform; groups like this keep the save and restore pairing but move nothing.
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__2_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.MultipleGradientPaint.CycleMethod cycleMethod_0;
        java.awt.MultipleGradientPaint.ColorSpaceType colorSpace_0;
        java.awt.geom.AffineTransform gradientTransform_0;
        java.awt.LinearGradientPaint paint_0;
        // The gradient transform mirrors x and then shifts, so the start point (-451, 519) becomes
        // (451 - 474, 519 - 302) = (-23, 217) and the end becomes (-151, 217), spanning the
        // rectangle's full width; both stops are white with alpha 0.
        paint_0 = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(-451.0, 519.0), new java.awt.geom.Point2D.Double(-323.0, 519.0), new float[] {0f, 1f}, new java.awt.Color[] {new java.awt.Color(255, 255, 255, 0), new java.awt.Color(255, 255, 255, 0)}, cycleMethod_0 = java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, colorSpace_0 = java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform_0 = new java.awt.geom.AffineTransform(-1f, 0f, 0f, 1f, -474f, -302f));
        // A 128 by 128.3 box covering the whole icon area; with fully transparent stops under
        // SRC_OVER its fill leaves existing pixels unchanged.
        rect = new java.awt.geom.Rectangle2D.Double(-151f, 152.85000610351562, 128f, 128.3000030517578);
        g.setPaint(paint_0);
        g.fill(rect);
        // Two restores in a row unwind the two nested groups opened above, innermost first, so the
        // next group starts from the transform set by the 151, -153 shift.
        g.setTransform(defaultTransform__2_);
        g.setTransform(defaultTransform__1_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__3_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__4_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__5_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__6_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Flat dark fill, drawn first among the remaining shapes, so any shape below that overlaps
        // it covers it.
        java.awt.Color paint_0_0;
        paint_0_0 = new java.awt.Color(62, 85, 112, 255);
        // A thin sliver from the top point near (-92.9, 154.9) down to about (-118.4, 209.2), with
        // short cubic curves rounding each corner.
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-92.9222, 154.9155);
        path.lineTo(-118.46906, 209.15125);
        path.curveTo(-118.508415, 209.2348, -118.47611, 209.33455, -118.395256, 209.37917);
        path.lineTo(-98.20839, 220.5195);
        path.curveTo(-98.09717, 220.58089, -97.95965, 220.50713, -97.94927, 220.38051);
        path.lineTo(-92.58929, 155.00443);
        path.curveTo(-92.57335, 154.81009, -92.83912, 154.7391, -92.9222, 154.9155);
        path.closePath();
        g.setPaint(paint_0_0);
        g.fill(path);
        g.setTransform(defaultTransform__6_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__7_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_1_;
        paint_1_ = new java.awt.Color(62, 85, 112, 255);
        path = new java.awt.geom.GeneralPath();
        // A four-sided shape whose corners are each rounded by a short curve; it shares the dark
        // colour of the previous shape.
        path.moveTo(-101.358574, 262.02493);
        path.lineTo(-102.719604, 279.55588);
        path.curveTo(-102.72893, 279.67603, -102.85399, 279.75104, -102.96437, 279.70276);
        path.lineTo(-143.19841, 262.09708);
        path.curveTo(-143.28873, 262.05756, -143.32863, 261.9513, -143.28664, 261.8621);
        path.lineTo(-129.18518, 231.91092);
        path.curveTo(-129.14545, 231.82654, -129.04655, 231.7881, -128.96028, 231.82352);
        path.lineTo(-99.98489, 243.71562);
        path.curveTo(-99.914345, 243.74458, -99.87065, 243.81587, -99.87686, 243.89188);
        path.lineTo(-101.358574, 262.02493);
        path.closePath();
        g.setPaint(paint_1_);
        g.fill(path);
        g.setTransform(defaultTransform__7_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__8_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_2_;
        // Opaque light grey base for the right-hand shape; the gradient path drawn next covers
        // nearly the same outline, so this layer shows mainly around its slightly larger edges.
        paint_2_ = new java.awt.Color(194, 198, 201, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-39.007114, 262.08218);
        path.lineTo(-99.83423, 279.73132);
        path.curveTo(-99.95143, 279.76532, -100.066605, 279.67203, -100.05765, 279.5503);
        path.lineTo(-98.76808, 262.02493);
        path.lineTo(-89.92948, 154.69191);
        path.curveTo(-89.91478, 154.5134, -89.67325, 154.4695, -89.59668, 154.63142);
        path.lineTo(-38.897617, 261.83917);
        path.curveTo(-38.851536, 261.9366, -38.903595, 262.05215, -39.007114, 262.08218);
        path.closePath();
        g.setPaint(paint_2_);
        g.fill(path);
        g.setTransform(defaultTransform__8_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__9_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.MultipleGradientPaint.CycleMethod cycleMethod_1;
        java.awt.MultipleGradientPaint.ColorSpaceType colorSpace_1;
        java.awt.geom.AffineTransform gradientTransform_1;
        java.awt.LinearGradientPaint paint_3_;
        // The gradient line runs along y = 217 from x about -100.07 to -38.84, which matches the
        // horizontal extent of the path below, so the four stops sweep left to right across it and
        // NO_CYCLE holds the end colours beyond that span.
        paint_3_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(-100.06949615478516, 217.0), new java.awt.geom.Point2D.Double(-38.83594512939453, 217.0), new float[] {0f, 0.3877846f, 0.8046092f, 1f}, new java.awt.Color[] {new java.awt.Color(100, 129, 165, 255), new java.awt.Color(96, 125, 161, 255), new java.awt.Color(85, 112, 150, 255), new java.awt.Color(77, 103, 142, 255)}, cycleMethod_1 = java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, colorSpace_1 = java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform_1 = new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Almost the same outline as the grey shape above but with tighter corner curves, so it
        // sits just inside it.
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-38.882565, 262.04605);
        path.lineTo(-99.9869, 279.7756);
        path.curveTo(-100.030136, 279.78818, -100.072624, 279.75375, -100.06932, 279.70886);
        path.lineTo(-98.76808, 262.02493);
        path.lineTo(-89.89565, 154.28111);
        path.curveTo(-89.89023, 154.21527, -89.80114, 154.19907, -89.77289, 154.2588);
        path.lineTo(-38.842175, 261.95642);
        path.curveTo(-38.825176, 261.99234, -38.84438, 262.03497, -38.882565, 262.04605);
        path.closePath();
        g.setPaint(paint_3_);
        g.fill(path);
        g.setTransform(defaultTransform__9_);
        // Ends the group holding the four main shapes; the stripe groups below start again from
        // the transform saved before them.
        g.setTransform(defaultTransform__5_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__10_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__11_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_4_;
        // First of three stacked bands on the left side, each a four-sided strip with curved
        // corners, drawn from the darkest blue at the top to the lightest at the bottom.
        paint_4_ = new java.awt.Color(77, 103, 142, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-98.22655, 222.51364);
        path.lineTo(-119.04288, 210.80992);
        path.curveTo(-119.13149, 210.76009, -119.243774, 210.79596, -119.287094, 210.88794);
        path.lineTo(-121.72952, 216.07318);
        path.curveTo(-121.76988, 216.15887, -121.73479, 216.26112, -121.6503, 216.30397);
        path.lineTo(-98.80674, 227.88664);
        path.curveTo(-98.69579, 227.9429, -98.56321, 227.86876, -98.55304, 227.74478);
        path.lineTo(-98.13785, 222.68057);
        path.curveTo(-98.132256, 222.61238, -98.1669, 222.54718, -98.22655, 222.51364);
        path.closePath();
        g.setPaint(paint_4_);
        g.fill(path);
        g.setTransform(defaultTransform__11_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__12_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_5_;
        // Middle left band, one step lighter than the band above it.
        paint_5_ = new java.awt.Color(108, 137, 168, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-98.818726, 229.6447);
        path.lineTo(-122.35444, 217.82118);
        path.curveTo(-122.442406, 217.777, -122.5495, 217.81398, -122.591446, 217.90305);
        path.lineTo(-125.008095, 223.03355);
        path.curveTo(-125.049576, 223.12164, -125.01125, 223.22664, -124.92278, 223.26729);
        path.lineTo(-99.38361, 234.99997);
        path.curveTo(-99.273186, 235.05069, -99.145935, 234.97627, -99.136, 234.85516);
        path.lineTo(-98.72282, 229.81548);
        path.curveTo(-98.71698, 229.74432, -98.75493, 229.67676, -98.818726, 229.6447);
        path.closePath();
        g.setPaint(paint_5_);
        g.fill(path);
        g.setTransform(defaultTransform__12_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__13_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_6_;
        // Lowest left band, the lightest of the three; it ends near x -99.96, next to the base
        // shape's edge.
        paint_6_ = new java.awt.Color(145, 172, 196, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-99.960884, 242.00166);
        path.lineTo(-128.2316, 230.30765);
        path.curveTo(-128.324, 230.26942, -128.36569, 230.1617, -128.32307, 230.07123);
        path.lineTo(-125.88864, 224.90295);
        path.curveTo(-125.84788, 224.81642, -125.74521, 224.77861, -125.65805, 224.81804);
        path.lineTo(-99.40389, 236.69789);
        path.curveTo(-99.33637, 236.72844, -99.295395, 236.7982, -99.30159, 236.87206);
        path.lineTo(-99.71947, 241.85449);
        path.curveTo(-99.72938, 241.97263, -99.85134, 242.04698, -99.960884, 242.00166);
        path.closePath();
        g.setPaint(paint_6_);
        g.fill(path);
        g.setTransform(defaultTransform__13_);
        // Closes the group of the three left bands before the right-hand bands open a new one.
        g.setTransform(defaultTransform__10_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__14_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__15_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_7_;
        // First of three bands on the right; they reuse the three blues of the left bands in the
        // same top-to-bottom order.
        paint_7_ = new java.awt.Color(77, 103, 142, 255);
        path = new java.awt.geom.GeneralPath();
        // Each right band has a straight vertical edge at x = -30.696634, which after the 151
        // shift lies at about x = 120.3 in icon space.
        path.moveTo(-30.696634, 188.0896);
        path.lineTo(-30.696634, 173.05116);
        path.curveTo(-30.696634, 172.92712, -30.822058, 172.8424, -30.937126, 172.88873);
        path.lineTo(-70.6777, 188.88713);
        path.curveTo(-70.77176, 188.925, -70.814095, 189.0346, -70.7699, 189.12589);
        path.lineTo(-65.96526, 199.04828);
        path.curveTo(-65.9275, 199.12628, -65.83834, 199.16492, -65.75559, 199.13914);
        path.lineTo(-30.81966, 188.25679);
        path.curveTo(-30.746483, 188.234, -30.696634, 188.16624, -30.696634, 188.0896);
        path.closePath();
        g.setPaint(paint_7_);
        g.fill(path);
        g.setTransform(defaultTransform__15_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__16_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_8_;
        // Middle right band, sitting between y about 191.5 and 211.6 in shape coordinates.
        paint_8_ = new java.awt.Color(108, 137, 168, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-30.696634, 206.12512);
        path.lineTo(-30.696634, 191.64691);
        path.curveTo(-30.696634, 191.53009, -30.808876, 191.44603, -30.92099, 191.47888);
        path.lineTo(-64.6202, 201.35715);
        path.curveTo(-64.7242, 201.38763, -64.77581, 201.5043, -64.72841, 201.60176);
        path.lineTo(-59.91448, 211.49922);
        path.curveTo(-59.880085, 211.56993, -59.802773, 211.60905, -59.72543, 211.59486);
        path.lineTo(-30.840149, 206.29735);
        path.curveTo(-30.757013, 206.2821, -30.696634, 206.20964, -30.696634, 206.12512);
        path.closePath();
        g.setPaint(paint_8_);
        g.fill(path);
        g.setTransform(defaultTransform__16_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f * 1.0f));
        java.awt.geom.AffineTransform defaultTransform__17_ = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        java.awt.Color paint_9_;
        // Lowest right band; its lower edge runs almost level at y about 224.3.
        paint_9_ = new java.awt.Color(145, 172, 196, 255);
        path = new java.awt.geom.GeneralPath();
        path.moveTo(-30.696634, 209.70555);
        path.lineTo(-30.696634, 224.15683);
        path.curveTo(-30.696634, 224.25351, -30.775002, 224.33191, -30.871687, 224.33192);
        path.lineTo(-53.6096, 224.33807);
        path.curveTo(-53.676743, 224.33809, -53.73798, 224.29971, -53.767242, 224.23929);
        path.lineTo(-58.529697, 214.40399);
        path.curveTo(-58.580593, 214.29889, -58.51629, 214.17436, -58.401123, 214.15501);
        path.lineTo(-30.900759, 209.53288);
        path.curveTo(-30.793957, 209.51492, -30.696634, 209.59726, -30.696634, 209.70555);
        path.closePath();
        g.setPaint(paint_9_);
        g.fill(path);
        g.setTransform(defaultTransform__17_);
        // Restores unwind the remaining open groups in reverse order of opening; the final restore
        // returns the exact transform the caller passed in.
        g.setTransform(defaultTransform__14_);
        g.setTransform(defaultTransform__4_);
        g.setTransform(defaultTransform__3_);
        g.setTransform(defaultTransform__0_);
        g.setTransform(defaultTransform_);
    }

    /**
     * Design origin is (0, 0); paintIcon translates by its negation, so here that translation has
     * no effect.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width in user units; paintIcon divides the current width by this value to get the
     * scale.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height in user units, the divisor for the vertical scale in paintIcon.
     */
    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns 128 until setDimension is called, then whatever height it supplied.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // No checks are made: a null dimension throws NullPointerException, and a zero size yields
        // a zero scale in paintIcon, so nothing visible is drawn.
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, translation, scale and composite that paint
        // changes never reach the caller's Graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the requested position first, so the scale applied next does not
        // also scale x and y.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio and fits the picture inside the box;
        // for width 64 and height 32 the factors are 0.5 and 0.25, so the icon is drawn 32 by 32
        // at the top left.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made at the start; the caller's Graphics keeps its own state.
        g2d.dispose();
    }
}
