/*
 * Paints a fixed vector picture with Java2D and exposes it as a resizable icon. paintIcon scales a
 * private copy of the caller's Graphics so that the 127 by 127 unit artwork fits the size last
 * given to setDimension, then calls paint. paint passes through a chain of nested identity
 * transforms into paint1. paint1 calls paint2 through paint16 in a fixed back-to-front order: a
 * black-framed light grey panel holding a grey band and three light blue boxes, a yellow starburst
 * with an orange outline, a white disc with blue gradient shading and ring, and seven shrinking
 * red gradient dots. Every layer draws with the caller's SRC_OVER alpha, which is carried down
 * through the composite.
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
import java.awt.Paint;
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
 * The width and height fields are the only instance state. All drawing is static and works in
 * artwork units, so an instance only adds sizing and placement on top of paint.
 */
public class ws_doc_new_rd implements ResizableIcon {

    /**
     * Both start at the artwork's native 127 by 127 size, so an icon that never receives
     * setDimension paints at scale 1. setDimension overwrites both, and paintIcon reads them on
     * every call.
     */
    int width = getOrigWidth(),
            height = getOrigHeight();

    /**
     * Draws the whole picture onto g in artwork units with no scaling of its own, so the caller
     * sets up any translation and scale first, as paintIcon does. The content spans roughly 1 to
     * 128 on both axes.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;

        // Carries the caller's opacity into every layer. If g already has a SRC_OVER
        // AlphaComposite, its alpha is kept; for example, 0.5 makes every fill half transparent.
        // Any other composite, or another rule, falls back to full opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so that the final setTransform returns g to exactly the transform it arrived with.
        AffineTransform defaultTransform_ = g.getTransform();
{
        // Each level reinstalls SRC_OVER at origAlpha times 1.0, so the alpha never changes down
        // the chain: with origAlpha 0.5, every level still sets 0.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0 = g.getTransform();
        // This and each nested transform below are identity translations, so drawing coordinates
        // stay those set up by the caller.
        g.transform(new AffineTransform(1f, 0, 0, 1f, -.0f, -.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0_0_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // paint1 reads the composite installed just above, so it sees the same SRC_OVER
                // alpha captured at entry.
                paint1(g, shape);
        // Restores run innermost first, the reverse of the saves, so each level undoes only its
        // own transform.
        g.setTransform(defaultTransform__0_0_0_0_0_0_0);

        g.setTransform(defaultTransform__0_0_0_0_0_0);

        g.setTransform(defaultTransform__0_0_0_0_0);

        g.setTransform(defaultTransform__0_0_0_0);

        g.setTransform(defaultTransform__0_0_0);

        g.setTransform(defaultTransform__0_0);

        g.setTransform(defaultTransform__0);
}
        // After this, g has its entry transform again but keeps the composite, paint and stroke
        // set while drawing. paintIcon discards those by disposing its copy.
        g.setTransform(defaultTransform_);

    }

    /**
     * Draws the fifteen layers in painter's order, with later calls covering earlier ones, so
     * reordering the calls changes the picture. Around each call it resets the composite to the
     * entry alpha and saves and restores the transform, so those changes never reach the next
     * layer. Paint and stroke are not reset, and each layer sets its own paint before filling.
     */
    private static void paint1(Graphics2D g, Shape shape) {
        // Recomputed from g's current composite. When paint calls this, that is the SRC_OVER
        // composite set just before, so the value matches the caller's alpha.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

{
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // Bottom layer: the framed panel that every later layer is drawn over.
                paint2(g, shape);
        g.setTransform(defaultTransform__0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // Grey band near the top of the panel, drawn after the panel's fill so it stays
                // visible.
                paint3(g, shape);
        g.setTransform(defaultTransform__1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // paint4 must run before paint5. paint5's fill covers most of paint4's right frame
                // edge, which leaves paint5's left frame edge as the single divider between the
                // two boxes.
                paint4(g, shape);
        g.setTransform(defaultTransform__2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__3 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint5(g, shape);
        g.setTransform(defaultTransform__3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__4 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // Lower box, below the two middle boxes.
                paint6(g, shape);
        g.setTransform(defaultTransform__4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__5 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // The starburst is drawn after the panel boxes, so its points cover their upper
                // parts and reach outside the panel, up to y 1 and right to about x 128.
                paint7(g, shape);
        g.setTransform(defaultTransform__5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__6 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // White disc painted over the starburst. paint9 to paint16 shade and decorate it,
                // so they must follow this call.
                paint8(g, shape);
        g.setTransform(defaultTransform__6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__7 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // Blue shading and ring on the disc.
                paint9(g, shape);
        g.setTransform(defaultTransform__7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__8 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                // paint10 to paint16 draw the dots largest first, each one smaller and further
                // right and up than the last.
                paint10(g, shape);
        g.setTransform(defaultTransform__8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__9 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint11(g, shape);
        g.setTransform(defaultTransform__9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__10 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint12(g, shape);
        g.setTransform(defaultTransform__10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__11 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint13(g, shape);
        g.setTransform(defaultTransform__11);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__12 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint14(g, shape);
        g.setTransform(defaultTransform__12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__13 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint15(g, shape);
        g.setTransform(defaultTransform__13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform__14 = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
                paint16(g, shape);
        g.setTransform(defaultTransform__14);
}
    }

    /**
     * Fills the panel's light grey body, then draws a black frame made of two rectangles in one
     * path.
     */
    private static void paint2(Graphics2D g, Shape shape) {
        // Spans x 2 to 109 and y 19.501 to 127.001, so its border falls on the middle of the
        // frame's 2 unit wide edges.
        shape = new Rectangle2D.Double(2, 19.500999450683594, 107.0, 107.5);
        g.setPaint((Paint)(new Color(230,231,232,255)));
        g.fill(shape);

        // The inner rectangle, 3 to 108 across and 20.501 to 126.001 down, runs the opposite way
        // round to the outer one, 1 to 110 and 18.501 to 128.001. Under GeneralPath's default
        // non-zero winding rule, the inner area then counts zero and stays unfilled, which leaves
        // a 2 unit frame.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(108, 20.501);
        ((GeneralPath) shape).lineTo(108, 126.001);
        ((GeneralPath) shape).lineTo(3, 126.001);
        ((GeneralPath) shape).lineTo(3, 20.501);
        ((GeneralPath) shape).lineTo(108, 20.501);
        ((GeneralPath) shape).moveTo(110, 18.501);
        ((GeneralPath) shape).lineTo(1, 18.501);
        ((GeneralPath) shape).lineTo(1, 128.001);
        ((GeneralPath) shape).lineTo(110, 128.001);
        ((GeneralPath) shape).lineTo(110, 18.501);
        ((GeneralPath) shape).lineTo(110, 18.501);
        ((GeneralPath) shape).closePath();
        // Opaque black; the composite set by paint1 still applies its alpha on top of it.
        g.setPaint((Paint)(new Color(0,0,0,255)));
        g.fill(shape);
    }

    /**
     * Uses the same fill-then-frame pattern as paint2 for a grey band across the top of the panel.
     */
    private static void paint3(Graphics2D g, Shape shape) {
        // Covers x 6 to 102.227 and y 26.001 to 54.945. The frame's inner edge at 7 and outer edge
        // at 5 center its 2 unit stroke on this rectangle's border.
        shape = new Rectangle2D.Double(6, 26.000999450683594, 96.22699737548828, 28.944000244140625);
        g.setPaint((Paint)(new Color(153,155,158,255)));
        g.fill(shape);

        // The outer and inner loops again wind in opposite directions, so only the 2 unit ring is
        // filled. The extra points at the corners do not change the outline.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.227, 27.001);
        ((GeneralPath) shape).lineTo(101.227, 53.945);
        ((GeneralPath) shape).lineTo(7, 53.945);
        ((GeneralPath) shape).lineTo(7, 27.001);
        ((GeneralPath) shape).lineTo(101.227, 27.001);
        ((GeneralPath) shape).moveTo(103.227, 25.001);
        ((GeneralPath) shape).lineTo(101.227, 25.001);
        ((GeneralPath) shape).lineTo(7, 25.001);
        ((GeneralPath) shape).lineTo(5, 25.001);
        ((GeneralPath) shape).lineTo(5, 27.001);
        ((GeneralPath) shape).lineTo(5, 53.945);
        ((GeneralPath) shape).lineTo(5, 55.945);
        ((GeneralPath) shape).lineTo(7, 55.945);
        ((GeneralPath) shape).lineTo(101.227, 55.945);
        ((GeneralPath) shape).lineTo(103.227, 55.945);
        ((GeneralPath) shape).lineTo(103.227, 53.945);
        ((GeneralPath) shape).lineTo(103.227, 27.001);
        ((GeneralPath) shape).lineTo(103.227, 25.001);
        ((GeneralPath) shape).lineTo(103.227, 25.001);
        ((GeneralPath) shape).closePath();
        g.setPaint((Paint)(new Color(0,0,0,255)));
        g.fill(shape);
    }

    /**
     * Left box of the middle row, x 6 to 39.667 and y 57.326 to 82.334, framed like paint3.
     */
    private static void paint4(Graphics2D g, Shape shape) {
        shape = new Rectangle2D.Double(6, 57.32600021362305, 33.66699981689453, 25.007999420166016);
        g.setPaint((Paint)(new Color(145,215,238,255)));
        g.fill(shape);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(38.667, 58.326);
        ((GeneralPath) shape).lineTo(38.667, 81.334);
        ((GeneralPath) shape).lineTo(7, 81.334);
        ((GeneralPath) shape).lineTo(7, 58.326);
        ((GeneralPath) shape).lineTo(38.667, 58.326);
        ((GeneralPath) shape).moveTo(40.667, 56.326);
        ((GeneralPath) shape).lineTo(38.667, 56.326);
        ((GeneralPath) shape).lineTo(7, 56.326);
        ((GeneralPath) shape).lineTo(5, 56.326);
        ((GeneralPath) shape).lineTo(5, 58.326);
        ((GeneralPath) shape).lineTo(5, 81.334);
        ((GeneralPath) shape).lineTo(5, 83.334);
        ((GeneralPath) shape).lineTo(7, 83.334);
        ((GeneralPath) shape).lineTo(38.667, 83.334);
        ((GeneralPath) shape).lineTo(40.667, 83.334);
        ((GeneralPath) shape).lineTo(40.667, 81.334);
        ((GeneralPath) shape).lineTo(40.667, 58.326);
        ((GeneralPath) shape).lineTo(40.667, 56.326);
        ((GeneralPath) shape).lineTo(40.667, 56.326);
        ((GeneralPath) shape).closePath();
        g.setPaint((Paint)(new Color(0,0,0,255)));
        g.fill(shape);
    }

    /**
     * Right box of the middle row. Its fill begins at x 37.667, 2 units left of paint4's right
     * border, so the two boxes overlap.
     */
    private static void paint5(Graphics2D g, Shape shape) {
        // Reaches 102.227 across, matching the right edge of paint3's band, and 82.334 down,
        // matching paint4.
        shape = new Rectangle2D.Double(37.66699981689453, 57.32400131225586, 64.55999755859375, 25.010000228881836);
        g.setPaint((Paint)(new Color(145,215,238,255)));
        g.fill(shape);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.227, 58.324);
        ((GeneralPath) shape).lineTo(101.227, 81.334);
        ((GeneralPath) shape).lineTo(38.666996, 81.334);
        ((GeneralPath) shape).lineTo(38.666996, 58.323997);
        ((GeneralPath) shape).lineTo(101.227, 58.323997);
        ((GeneralPath) shape).moveTo(103.227, 56.324);
        ((GeneralPath) shape).lineTo(101.227, 56.324);
        ((GeneralPath) shape).lineTo(38.666996, 56.324);
        ((GeneralPath) shape).lineTo(36.666996, 56.324);
        ((GeneralPath) shape).lineTo(36.666996, 58.324);
        ((GeneralPath) shape).lineTo(36.666996, 81.334);
        ((GeneralPath) shape).lineTo(36.666996, 83.334);
        ((GeneralPath) shape).lineTo(38.666996, 83.334);
        ((GeneralPath) shape).lineTo(101.227, 83.334);
        ((GeneralPath) shape).lineTo(103.227, 83.334);
        ((GeneralPath) shape).lineTo(103.227, 81.334);
        ((GeneralPath) shape).lineTo(103.227, 58.323997);
        ((GeneralPath) shape).lineTo(103.227, 56.324);
        ((GeneralPath) shape).lineTo(103.227, 56.324);
        ((GeneralPath) shape).closePath();
        g.setPaint((Paint)(new Color(0,0,0,255)));
        g.fill(shape);
    }

    /**
     * Bottom box, x 6.164 to 102.391 and y 84.668 to 121.251, framed in black the same way. Its
     * frame top at 83.668 sits just below the middle row's frame bottom at 83.334.
     */
    private static void paint6(Graphics2D g, Shape shape) {
        shape = new Rectangle2D.Double(6.164000034332275, 84.66799926757812, 96.22699737548828, 36.58300018310547);
        g.setPaint((Paint)(new Color(145,215,238,255)));
        g.fill(shape);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.391, 85.668);
        ((GeneralPath) shape).lineTo(101.391, 120.251);
        ((GeneralPath) shape).lineTo(7.164, 120.251);
        ((GeneralPath) shape).lineTo(7.164, 85.668);
        ((GeneralPath) shape).lineTo(101.391, 85.668);
        ((GeneralPath) shape).moveTo(103.391, 83.668);
        ((GeneralPath) shape).lineTo(101.391, 83.668);
        ((GeneralPath) shape).lineTo(7.164, 83.668);
        ((GeneralPath) shape).lineTo(5.164, 83.668);
        ((GeneralPath) shape).lineTo(5.164, 85.668);
        ((GeneralPath) shape).lineTo(5.164, 120.251);
        ((GeneralPath) shape).lineTo(5.164, 122.251);
        ((GeneralPath) shape).lineTo(7.164, 122.251);
        ((GeneralPath) shape).lineTo(101.391, 122.251);
        ((GeneralPath) shape).lineTo(103.391, 122.251);
        ((GeneralPath) shape).lineTo(103.391, 120.251);
        ((GeneralPath) shape).lineTo(103.391, 85.668);
        ((GeneralPath) shape).lineTo(103.391, 83.668);
        ((GeneralPath) shape).lineTo(103.391, 83.668);
        ((GeneralPath) shape).closePath();
        g.setPaint((Paint)(new Color(0,0,0,255)));
        g.fill(shape);
    }

    /**
     * Draws the starburst as a yellow fill, then as a separate orange outline band over it.
     */
    private static void paint7(Graphics2D g, Shape shape) {
        // Ten points with rounded tips and sharp notches. The path starts and ends at the tip at x
        // 75.174, y 88.639, the lowest one on screen.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(75.174, 88.639);
        ((GeneralPath) shape).curveTo(75.091, 88.639, 75.007, 88.631, 74.922005, 88.618);
        ((GeneralPath) shape).curveTo(74.30801, 88.508995, 73.83501, 88.005, 73.769005, 87.381996);
        ((GeneralPath) shape).lineTo(71.484, 66.399994);
        ((GeneralPath) shape).lineTo(52.671, 76.104996);
        ((GeneralPath) shape).curveTo(52.465, 76.20899, 52.243, 76.260994, 52.023003, 76.260994);
        ((GeneralPath) shape).curveTo(51.646004, 76.260994, 51.274002, 76.11099, 51.000004, 75.82299);
        ((GeneralPath) shape).curveTo(50.567005, 75.36999, 50.484005, 74.68399, 50.797005, 74.13899);
        ((GeneralPath) shape).lineTo(61.322006, 55.832993);
        ((GeneralPath) shape).lineTo(40.378006, 52.662994);
        ((GeneralPath) shape).curveTo(39.757008, 52.568993, 39.273006, 52.076996, 39.189007, 51.455994);
        ((GeneralPath) shape).curveTo(39.104008, 50.834995, 39.439007, 50.230995, 40.01201, 49.975994);
        ((GeneralPath) shape).lineTo(59.32901, 41.327995);
        ((GeneralPath) shape).lineTo(44.261, 26.505);
        ((GeneralPath) shape).curveTo(43.814003, 26.064999, 43.710003, 25.383, 44.006, 24.83);
        ((GeneralPath) shape).curveTo(44.256, 24.364, 44.739002, 24.083, 45.252, 24.083);
        ((GeneralPath) shape).curveTo(45.348, 24.083, 45.444, 24.093, 45.541, 24.113);
        ((GeneralPath) shape).lineTo(66.274, 28.429);
        ((GeneralPath) shape).lineTo(62.824, 7.606001);
        ((GeneralPath) shape).curveTo(62.72, 6.987001, 63.038002, 6.376001, 63.600002, 6.102001);
        ((GeneralPath) shape).curveTo(63.797, 6.0070014, 64.008, 5.960001, 64.216, 5.960001);
        ((GeneralPath) shape).curveTo(64.606, 5.960001, 64.98701, 6.121001, 65.262, 6.422001);
        ((GeneralPath) shape).lineTo(79.492004, 22.062);
        ((GeneralPath) shape).lineTo(88.98601, 3.1919994);
        ((GeneralPath) shape).curveTo(89.23001, 2.7089994, 89.72201, 2.4129994, 90.25001, 2.4129994);
        ((GeneralPath) shape).curveTo(90.33301, 2.4129994, 90.41701, 2.4199994, 90.50101, 2.4349995);
        ((GeneralPath) shape).curveTo(91.118004, 2.5469995, 91.588005, 3.0499995, 91.65401, 3.6729994);
        ((GeneralPath) shape).lineTo(93.94501, 24.656998);
        ((GeneralPath) shape).lineTo(112.75801, 14.946998);
        ((GeneralPath) shape).curveTo(112.96301, 14.840998, 113.18801, 14.788998, 113.40601, 14.788998);
        ((GeneralPath) shape).curveTo(113.78301, 14.788998, 114.155014, 14.939998, 114.42702, 15.225998);
        ((GeneralPath) shape).curveTo(114.85902, 15.679998, 114.943016, 16.363998, 114.62902, 16.907997);
        ((GeneralPath) shape).lineTo(104.10302, 35.221996);
        ((GeneralPath) shape).lineTo(125.04302, 38.388996);
        ((GeneralPath) shape).curveTo(125.663025, 38.482998, 126.14702, 38.973995, 126.231026, 39.595997);
        ((GeneralPath) shape).curveTo(126.31503, 40.218, 125.981026, 40.820995, 125.40903, 41.076996);
        ((GeneralPath) shape).lineTo(106.09602, 49.726997);
        ((GeneralPath) shape).lineTo(121.15903, 64.548996);
        ((GeneralPath) shape).curveTo(121.60403, 64.99, 121.71003, 65.672, 121.414024, 66.223);
        ((GeneralPath) shape).curveTo(121.164024, 66.692, 120.68102, 66.971, 120.16702, 66.971);
        ((GeneralPath) shape).curveTo(120.07102, 66.971, 119.97602, 66.961, 119.87902, 66.942);
        ((GeneralPath) shape).lineTo(99.150024, 62.628002);
        ((GeneralPath) shape).lineTo(102.595024, 83.452);
        ((GeneralPath) shape).curveTo(102.69902, 84.07101, 102.38003, 84.681, 101.816025, 84.956);
        ((GeneralPath) shape).curveTo(101.622025, 85.052, 101.411026, 85.097, 101.20203, 85.097);
        ((GeneralPath) shape).curveTo(100.81203, 85.097, 100.43102, 84.937, 100.15503, 84.634);
        ((GeneralPath) shape).lineTo(85.929, 68.992);
        ((GeneralPath) shape).lineTo(76.435, 87.863);
        ((GeneralPath) shape).curveTo(76.192, 88.346, 75.699, 88.639, 75.174, 88.639);
        ((GeneralPath) shape).closePath();
        // The yellow fill comes first so that the outline below paints over its edges.
        g.setPaint((Paint)(new Color(250,236,36,255)));
        g.fill(shape);

        // The first loop is the sharp-cornered inner star, starting at its top tip near x 90.253,
        // y 3.828. The second, starting at x 90.252, y 1.0, is the larger rounded outer star
        // traced the other way round, so non-zero winding fills only the band between them.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(90.253, 3.828);
        ((GeneralPath) shape).lineTo(92.769, 26.86);
        ((GeneralPath) shape).lineTo(113.412994, 16.205002);
        ((GeneralPath) shape).lineTo(101.853, 36.31);
        ((GeneralPath) shape).lineTo(124.836, 39.787003);
        ((GeneralPath) shape).lineTo(103.636, 49.284004);
        ((GeneralPath) shape).lineTo(120.172, 65.55701);
        ((GeneralPath) shape).lineTo(97.423, 60.823006);
        ((GeneralPath) shape).lineTo(101.203995, 83.68001);
        ((GeneralPath) shape).lineTo(85.592, 66.516);
        ((GeneralPath) shape).lineTo(75.173, 87.225);
        ((GeneralPath) shape).lineTo(72.66499, 64.196);
        ((GeneralPath) shape).lineTo(52.021996, 74.846);
        ((GeneralPath) shape).lineTo(63.576996, 54.745003);
        ((GeneralPath) shape).lineTo(40.588997, 51.266003);
        ((GeneralPath) shape).lineTo(61.795998, 41.772003);
        ((GeneralPath) shape).lineTo(45.253, 25.497);
        ((GeneralPath) shape).lineTo(68.009, 30.234);
        ((GeneralPath) shape).lineTo(64.22, 7.374);
        ((GeneralPath) shape).lineTo(79.834, 24.535);
        ((GeneralPath) shape).lineTo(90.253, 3.828);
        ((GeneralPath) shape).moveTo(90.252, 1.0);
        ((GeneralPath) shape).curveTo(89.197, 1.0, 88.213, 1.5910001, 87.728, 2.5570002);
        ((GeneralPath) shape).lineTo(79.159996, 19.589);
        ((GeneralPath) shape).lineTo(66.312, 5.471);
        ((GeneralPath) shape).curveTo(65.76299, 4.867, 64.99899, 4.546, 64.217995, 4.546);
        ((GeneralPath) shape).curveTo(63.801994, 4.546, 63.379993, 4.639, 62.987995, 4.829);
        ((GeneralPath) shape).curveTo(61.86, 5.376, 61.226, 6.6, 61.431, 7.836);
        ((GeneralPath) shape).lineTo(64.545, 26.624);
        ((GeneralPath) shape).lineTo(45.83, 22.729);
        ((GeneralPath) shape).curveTo(45.638, 22.689, 45.444, 22.669, 45.253002, 22.669);
        ((GeneralPath) shape).curveTo(44.226, 22.669, 43.259003, 23.232, 42.760002, 24.163);
        ((GeneralPath) shape).curveTo(42.169003, 25.269001, 42.376003, 26.633, 43.271004, 27.513);
        ((GeneralPath) shape).lineTo(56.861004, 40.884003);
        ((GeneralPath) shape).lineTo(39.434006, 48.684002);
        ((GeneralPath) shape).curveTo(38.288006, 49.198, 37.618004, 50.405003, 37.788006, 51.649002);
        ((GeneralPath) shape).curveTo(37.957005, 52.891003, 38.926006, 53.876003, 40.167007, 54.061);
        ((GeneralPath) shape).lineTo(59.06501, 56.920002);
        ((GeneralPath) shape).lineTo(49.57101, 73.435);
        ((GeneralPath) shape).curveTo(48.94601, 74.522995, 49.11201, 75.89, 49.978012, 76.796);
        ((GeneralPath) shape).curveTo(50.525013, 77.369995, 51.269012, 77.671, 52.02301, 77.671);
        ((GeneralPath) shape).curveTo(52.46301, 77.671, 52.90801, 77.567, 53.31801, 77.357994);
        ((GeneralPath) shape).lineTo(70.29901, 68.59599);
        ((GeneralPath) shape).lineTo(72.362015, 87.532);
        ((GeneralPath) shape).curveTo(72.499016, 88.778, 73.43601, 89.785995, 74.67201, 90.008995);
        ((GeneralPath) shape).curveTo(74.84001, 90.03999, 75.00801, 90.05399, 75.17701, 90.05399);
        ((GeneralPath) shape).curveTo(76.23001, 90.05399, 77.21501, 89.464, 77.70001, 88.496994);
        ((GeneralPath) shape).lineTo(86.26801, 71.46399);
        ((GeneralPath) shape).lineTo(99.11401, 85.58299);
        ((GeneralPath) shape).curveTo(99.66302, 86.187996, 100.42702, 86.508995, 101.207016, 86.508995);
        ((GeneralPath) shape).curveTo(101.624016, 86.508995, 102.04501, 86.41699, 102.43802, 86.226);
        ((GeneralPath) shape).curveTo(103.56502, 85.681, 104.20002, 84.456, 103.99602, 83.22);
        ((GeneralPath) shape).lineTo(100.888016, 64.431);
        ((GeneralPath) shape).lineTo(119.599014, 68.326996);
        ((GeneralPath) shape).curveTo(119.790016, 68.366, 119.98402, 68.38799, 120.17501, 68.38799);
        ((GeneralPath) shape).curveTo(121.20001, 68.38799, 122.168015, 67.82499, 122.66701, 66.89399);
        ((GeneralPath) shape).curveTo(123.25901, 65.78899, 123.05201, 64.42599, 122.157005, 63.54499);
        ((GeneralPath) shape).lineTo(108.57101, 50.17199);
        ((GeneralPath) shape).lineTo(125.994, 42.368988);
        ((GeneralPath) shape).curveTo(127.14001, 41.855988, 127.809006, 40.649986, 127.64001, 39.40699);
        ((GeneralPath) shape).curveTo(127.47201, 38.16299, 126.50201, 37.17999, 125.26101, 36.99299);
        ((GeneralPath) shape).lineTo(106.365005, 34.133987);
        ((GeneralPath) shape).lineTo(115.86001, 17.614988);
        ((GeneralPath) shape).curveTo(116.48501, 16.527988, 116.32201, 15.157989, 115.45501, 14.251988);
        ((GeneralPath) shape).curveTo(114.90801, 13.679989, 114.16501, 13.376988, 113.41001, 13.376988);
        ((GeneralPath) shape).curveTo(112.97001, 13.376988, 112.52401, 13.4809885, 112.113014, 13.691988);
        ((GeneralPath) shape).lineTo(95.13101, 22.45699);
        ((GeneralPath) shape).lineTo(93.063, 3.521);
        ((GeneralPath) shape).curveTo(92.926, 2.2749999, 91.98801, 1.2679999, 90.754005, 1.0449998);
        ((GeneralPath) shape).curveTo(90.587, 1.015, 90.419, 1.0, 90.252, 1.0);
        ((GeneralPath) shape).lineTo(90.252, 1.0);
        ((GeneralPath) shape).closePath();
        // Orange outline band over the yellow fill's edge; it reaches y 1.0, the top of the icon.
        g.setPaint((Paint)(new Color(240,91,44,255)));
        g.fill(shape);
    }

    /**
     * White disc filled and then stroked in the same white.
     */
    private static void paint8(Graphics2D g, Shape shape) {
        // Bounds are given as a corner plus a 62.54 square: the center is 51.343 + 31.27 = 82.613
        // across and 14.255 + 31.27 = 45.525 down, with radius 31.27.
        shape = new Ellipse2D.Double(51.34299850463867, 14.255001068115234, 62.540000915527344, 62.540000915527344);
        g.setPaint((Paint)(new Color(255,255,255,255)));
        g.fill(shape);

        // A 0.2005 wide stroke centered on the edge adds about 0.1 unit outside the filled circle.
        // A solid stroke on a closed ellipse draws no caps, so CAP_BUTT has nothing to shape.
        BasicStroke stroke = new BasicStroke(.2005f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4f, null, 0f);
        shape = new Ellipse2D.Double(51.34299850463867, 14.255001068115234, 62.540000915527344, 62.540000915527344);
        g.setPaint((Paint)(new Color(255,255,255,255)));
        // The stroke stays set on g after this method; the later layers only fill, which does not
        // use it.
        g.setStroke(stroke);
        g.draw( shape);
    }

    /**
     * Shades the disc with two gradient fills: three blue-toned patches inside it, then a thin
     * ring around its edge.
     */
    private static void paint9(Graphics2D g, Shape shape) {
        // Gradients are defined in the artwork's flipped y coordinates.
{
        // The first color fills everything within 0.1264 of the radius, about 4.24 units for
        // radius 33.5361. It blends to light blue by 0.7033, about 23.59 units, and reaches dark
        // blue at the full radius. NO_CYCLE keeps the last color beyond that.
        float[] fractions= {.1264f,.7033f,1f};
        // The gradient transform maps y to 129 minus y, so the center given as y 95.3311 lands at
        // y 33.6689 in drawing space. With x at 86.824, that puts it up and right of the disc's
        // center at (82.613, 45.525).
        RadialGradientPaint rgp0= new RadialGradientPaint(new Point2D.Double(86.82420349121094,95.33110046386719), 33.5361f, new Point2D.Double(86.82420349121094,95.33110046386719),fractions,new Color[] {new Color(255, 255, 255,255), new Color(112, 167, 218,255), new Color(42, 61, 143,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        // Three separate closed subpaths, one left of the disc's center and two to its right, all
        // inside the disc's bounds, share this one gradient.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(64.297, 61.13);
        ((GeneralPath) shape).lineTo(64.297, 29.91);
        ((GeneralPath) shape).curveTo(60.739, 34.131, 58.582996, 39.575, 58.582996, 45.527);
        ((GeneralPath) shape).curveTo(58.583, 51.473, 60.739, 56.913, 64.297, 61.13);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(97.184, 26.044);
        ((GeneralPath) shape).curveTo(93.159, 23.068, 88.203995, 21.289001, 82.819, 21.289001);
        ((GeneralPath) shape).curveTo(79.891, 21.289001, 77.101, 21.834002, 74.506, 22.783);
        ((GeneralPath) shape).lineTo(74.506, 39.886);
        ((GeneralPath) shape).curveTo(80.326, 33.11, 88.212, 28.184, 97.184, 26.044);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(104.97, 35.727);
        ((GeneralPath) shape).curveTo(88.163, 36.878002, 74.881, 50.835, 74.881, 67.926);
        ((GeneralPath) shape).curveTo(74.881, 68.086006, 74.895996, 68.242004, 74.897995, 68.401);
        ((GeneralPath) shape).curveTo(77.384995, 69.264, 80.03999, 69.753, 82.81899, 69.753);
        ((GeneralPath) shape).curveTo(96.19399, 69.753, 107.049995, 58.899998, 107.049995, 45.528);
        ((GeneralPath) shape).curveTo(107.05, 42.037, 106.293, 38.727, 104.97, 35.727);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp0);
        g.fill(shape);
}
{
        // Stops alternate white, light blue, white, light blue, so the ring shows two
        // light-to-blue sweeps along the gradient axis.
        float[] fractions= {0f,.4945f,.7802f,1f};
        // After the y flip, the axis runs from about (103.59, 25.43) to (65.24, 62.52), diagonally
        // from upper right to lower left across the disc.
        LinearGradientPaint lgp0= new LinearGradientPaint(new Point2D.Double(103.5947036743164,103.57319641113281),new Point2D.Double(65.23909759521484,66.47509765625), fractions, new Color[] {new Color(255, 255, 255,255), new Color(112, 167, 218,255),new Color(255, 255, 255,255), new Color(112, 167, 218,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        // The outer loop is a circle of radius about 31.27 around (82.814, 45.527), matching
        // paint8's disc. The inner loop, of radius about 28.21, runs the opposite way, so only a
        // ring about 3.06 wide is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(51.544, 45.527);
        ((GeneralPath) shape).curveTo(51.549, 28.263, 65.537, 14.2560005, 82.818, 14.2560005);
        ((GeneralPath) shape).lineTo(82.818, 14.2560005);
        ((GeneralPath) shape).curveTo(100.081, 14.2560005, 114.08, 28.263, 114.084, 45.527);
        ((GeneralPath) shape).lineTo(114.084, 45.527);
        ((GeneralPath) shape).curveTo(114.08, 62.797, 100.082, 76.793, 82.818, 76.793);
        ((GeneralPath) shape).lineTo(82.818, 76.793);
        ((GeneralPath) shape).curveTo(65.545, 76.793, 51.549, 62.796, 51.544, 45.527);
        ((GeneralPath) shape).lineTo(51.544, 45.527);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(54.607, 45.527);
        ((GeneralPath) shape).curveTo(54.635998, 61.104, 67.233, 73.703, 82.818, 73.735);
        ((GeneralPath) shape).lineTo(82.818, 73.735);
        ((GeneralPath) shape).curveTo(98.392, 73.704, 110.994, 61.105, 111.020996, 45.527);
        ((GeneralPath) shape).lineTo(111.020996, 45.527);
        ((GeneralPath) shape).curveTo(110.993996, 29.955002, 98.392, 17.347, 82.81799, 17.317001);
        ((GeneralPath) shape).lineTo(82.81799, 17.317001);
        ((GeneralPath) shape).curveTo(67.235, 17.347, 54.637, 29.955, 54.607, 45.527);
        ((GeneralPath) shape).lineTo(54.607, 45.527);
        ((GeneralPath) shape).closePath();
        g.setPaint(lgp0);
        g.fill(shape);
}
    }

    /**
     * Largest dot: a circle of radius about 3.95 around (69.832, 61.148), built from four cubic
     * curves and filled with a white-to-red radial gradient.
     */
    private static void paint10(Graphics2D g, Shape shape) {
{
        // Same stops as paint9's radial gradient. paint10 to paint16 differ only in gradient
        // center, gradient radius and circle size.
        float[] fractions= {.1264f,.7033f,1f};
        // The flipped center y is 129 - 69.7842 = 59.2158, about 1.9 above the circle's center,
        // and x 70.49 is slightly right of it. The white core therefore sits toward the upper
        // right, and the gradient radius of 5.4658 exceeds the circle's 3.95.
        RadialGradientPaint rgp1= new RadialGradientPaint(new Point2D.Double(70.49019622802734,69.7842025756836), 5.4658f, new Point2D.Double(70.49019622802734,69.7842025756836),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(73.786, 61.148);
        ((GeneralPath) shape).curveTo(73.786, 63.328, 72.012, 65.098, 69.832, 65.098);
        ((GeneralPath) shape).curveTo(67.652, 65.098, 65.888, 63.328, 65.888, 61.148);
        ((GeneralPath) shape).curveTo(65.888, 58.966, 67.653, 57.197998, 69.832, 57.197998);
        ((GeneralPath) shape).curveTo(72.011, 57.197998, 73.786, 58.966, 73.786, 61.148);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp1);
        g.fill(shape);
}
    }

    /**
     * Second dot, of radius about 3.40 around (72.472, 51.358). Its gradient center flips to y 129
     * - 79.3057 = 49.6943, with radius 4.7022.
     */
    private static void paint11(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp2= new RadialGradientPaint(new Point2D.Double(73.03710174560547,79.30570220947266), 4.7022f, new Point2D.Double(73.03710174560547,79.30570220947266),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(75.871, 51.358);
        ((GeneralPath) shape).curveTo(75.871, 53.233, 74.355, 54.754, 72.472, 54.754);
        ((GeneralPath) shape).curveTo(70.601, 54.754, 69.08, 53.233, 69.08, 51.358);
        ((GeneralPath) shape).curveTo(69.08, 49.481003, 70.601006, 47.960003, 72.472, 47.960003);
        ((GeneralPath) shape).curveTo(74.354, 47.959, 75.871, 49.481, 75.871, 51.358);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp2);
        g.fill(shape);
}
    }

    /**
     * Third dot, of radius about 2.98 around (78.187, 43.942). Its gradient center flips to y
     * 42.4854, with radius 4.1275.
     */
    private static void paint12(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp3= new RadialGradientPaint(new Point2D.Double(78.67579650878906,86.51460266113281), 4.1275f, new Point2D.Double(78.67579650878906,86.51460266113281),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(81.16, 43.942);
        ((GeneralPath) shape).curveTo(81.16, 45.588, 79.83, 46.929, 78.187004, 46.929);
        ((GeneralPath) shape).curveTo(76.538, 46.929, 75.207, 45.587, 75.207, 43.942);
        ((GeneralPath) shape).curveTo(75.207, 42.300003, 76.538, 40.962, 78.187004, 40.962);
        ((GeneralPath) shape).curveTo(79.83, 40.961, 81.16, 42.3, 81.16, 43.942);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp3);
        g.fill(shape);
}
    }

    /**
     * Fourth dot, of radius about 2.64 around (84.28, 38.035). Its gradient center flips to y
     * 36.7441, with radius 3.6512.
     */
    private static void paint13(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp4= new RadialGradientPaint(new Point2D.Double(84.71389770507812,92.25589752197266), 3.6512f, new Point2D.Double(84.71389770507812,92.25589752197266),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(86.916, 38.035);
        ((GeneralPath) shape).curveTo(86.916, 39.49, 85.735, 40.672, 84.283, 40.672);
        ((GeneralPath) shape).curveTo(82.825, 40.672, 81.639, 39.489002, 81.639, 38.035);
        ((GeneralPath) shape).curveTo(81.639, 36.579998, 82.825, 35.396, 84.283, 35.396);
        ((GeneralPath) shape).curveTo(85.735, 35.396, 86.916, 36.58, 86.916, 38.035);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp4);
        g.fill(shape);
}
    }

    /**
     * Fifth dot, of radius about 2.23 around (90.42, 34.123). Its gradient center flips to y
     * 33.0332, with radius 3.0832.
     */
    private static void paint14(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp5= new RadialGradientPaint(new Point2D.Double(90.78910064697266,95.966796875), 3.0832f, new Point2D.Double(90.78910064697266,95.966796875),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(92.649, 34.123);
        ((GeneralPath) shape).curveTo(92.649, 35.349003, 91.651, 36.349003, 90.429, 36.349003);
        ((GeneralPath) shape).curveTo(89.187004, 36.349003, 88.192, 35.349003, 88.192, 34.123);
        ((GeneralPath) shape).curveTo(88.192, 32.894, 89.187004, 31.896002, 90.429, 31.896002);
        ((GeneralPath) shape).curveTo(91.651, 31.896, 92.649, 32.893, 92.649, 34.123);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp5);
        g.fill(shape);
}
    }

    /**
     * Sixth dot, of radius about 1.91 around (95.74, 31.619). Its gradient center flips to y
     * 30.6885, with radius 2.64.
     */
    private static void paint15(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp6= new RadialGradientPaint(new Point2D.Double(96.05570220947266,98.3115005493164), 2.64f, new Point2D.Double(96.05570220947266,98.3115005493164),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(97.648, 31.619);
        ((GeneralPath) shape).curveTo(97.648, 32.668, 96.79401, 33.526, 95.743004, 33.526);
        ((GeneralPath) shape).curveTo(94.692, 33.526, 93.832, 32.668, 93.832, 31.619001);
        ((GeneralPath) shape).curveTo(93.832, 30.564001, 94.691, 29.715002, 95.743004, 29.715002);
        ((GeneralPath) shape).curveTo(96.795006, 29.715002, 97.648, 30.564, 97.648, 31.619);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp6);
        g.fill(shape);
}
    }

    /**
     * Smallest dot and last layer, of radius about 1.38 around (100.37, 30.659). Its gradient
     * center flips to y 29.9805, with radius 1.91.
     */
    private static void paint16(Graphics2D g, Shape shape) {
{
        float[] fractions= {.1264f,.7033f,1f};
        RadialGradientPaint rgp7= new RadialGradientPaint(new Point2D.Double(100.59860229492188,99.01950073242188), 1.91f, new Point2D.Double(100.59860229492188,99.01950073242188),fractions,new Color[] {new Color(255, 255, 255,255), new Color(217, 32, 94,255), new Color(158, 32, 99,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.748, 30.659);
        ((GeneralPath) shape).curveTo(101.748, 31.42, 101.126, 32.038002, 100.369, 32.038002);
        ((GeneralPath) shape).curveTo(99.609, 32.038002, 98.993004, 31.420002, 98.993004, 30.659002);
        ((GeneralPath) shape).curveTo(98.993004, 29.898003, 99.609, 29.276003, 100.369, 29.276003);
        ((GeneralPath) shape).curveTo(101.125, 29.275, 101.748, 29.898, 101.748, 30.659);
        ((GeneralPath) shape).closePath();
        g.setPaint(rgp7);
        g.fill(shape);
}
    }

    /**
     * Left edge of the artwork in its own units. paintIcon translates by its negative, so artwork
     * x 1 lands on the x passed in.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge of the artwork; the starburst's highest point is at y 1.0, so the top of the
     * picture lands exactly on the y passed in.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Artwork extent of 127 across, which with getOrigX puts the right edge at 128. paintIcon
     * divides the requested width by this to get the scale, and the width field starts from it.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * The artwork is square, so a square icon size scales evenly on both axes.
     */
    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Reports the height last set by setDimension, or 127. The drawn picture can be shorter when
     * the width limits the scale.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * A null dim throws NullPointerException on the field read. A zero width or height gives a
     * scale of 0 in paintIcon, so the picture collapses to a point.
     */
    @Override
    public void setDimension(Dimension dim) {
        width = dim.width;
        height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, the transforms and the composite, paint and
        // stroke left by paint do not leak into the caller's Graphics. The cast throws
        // ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Transform order matters: translate to (x, y) first, then scale, then shift by the
        // artwork origin, so an artwork point p maps to x + coef * (p - 1).
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio and fits both sides. For 64 by 32,
        // coef1 = 64 / 127 ≈ 0.504 and coef2 = 32 / 127 ≈ 0.252, so coef ≈ 0.252 and the picture
        // is about 32 units square, leaving the right part of the box empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied in scaled units, so artwork point (1, 1) lands exactly on (x, y) and the far
        // corner (128, 128) on x + 127 * coef.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy, leaving the caller's Graphics as it was before the call.
        g2d.dispose();
    }

}
