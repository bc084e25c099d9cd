/*
 * Draws a left-alignment icon with Java2D: three green horizontal bars of decreasing length, whose
 * left ends line up, beside an orange vertical bar at the left edge. The static paint method fills
 * seven shapes in a fixed 128-unit design space. For each bar it fills a gradient body and then a
 * thin solid outline, and the left edge bar comes last. The instance methods hold only the
 * requested size. paintIcon turns that size into one uniform scale and passes a scaled copy of the
 * graphics to paint, so the shapes never need to know the target size.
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
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable icon that stores nothing but its current width and height; all geometry and colors are
 * constants in the static paint method.
 */
public class le_align_left implements ResizableIcon {
    /**
     * Fills the shapes in back-to-front order: bottom, middle and top bars, each followed by its
     * outline, then the left edge bar. Each shape is wrapped in a save/transform/restore of g's
     * transform. On return g has its entry transform back, but its composite is left as the last
     * SRC_OVER instance set here.
     */
    @SuppressWarnings("unused")
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // Falls back to full opacity unless the caller's composite is a SRC_OVER AlphaComposite;
        // for example, a caller alpha of 0.5 makes every shape below draw at 0.5, since each level
        // multiplies it by 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the final setTransform at the end of the method hands g back with exactly the
        // transform it had on entry.
        AffineTransform originalTransform = g.getTransform();

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0 = g.getTransform();
        // Every nested transform in this method is the identity (the -0.0 offsets equal 0.0), so
        // the save points nest without moving any shape; they only mark where each level is
        // restored.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // bottom bar
        paint = new LinearGradientPaint(new Point2D.Double(451.224609375, -928.3856811523438), new Point2D.Double(451.224609375,
                        -898.3319702148438), new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f,
                        0.6438f, 0.778f, 0.9046f, 1.0f }, new Color[] { new Color(0, 104, 56, 255),
                        new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255),
                        new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255),
                        new Color(0, 119, 61, 255), new Color(0, 104, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -391.5f,
                                        -800.5f));
        // The gradient's own transform maps (x, y) to (x - 391.5, -y - 800.5), so its points land
        // at (59.72, 127.886) and (59.72, 97.832). That is the bar's horizontal center running
        // from its bottom edge to its top edge. The dark green end stops and the lighter stop near
        // 0.49 shade the bar like a rounded band.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(38.21, 127.883);
        ((GeneralPath) shape).curveTo(37.677, 127.883, 37.083, 126.438, 37.083, 124.365005);
        ((GeneralPath) shape).lineTo(37.083, 101.35);
        ((GeneralPath) shape).curveTo(37.083, 99.278, 37.677002, 97.832, 38.21, 97.832);
        ((GeneralPath) shape).lineTo(81.238, 97.832);
        ((GeneralPath) shape).curveTo(81.783, 97.832, 82.366, 99.246, 82.366, 101.35);
        ((GeneralPath) shape).lineTo(82.366, 124.368);
        ((GeneralPath) shape).curveTo(82.366, 126.472, 81.783, 127.88699, 81.238, 127.88699);
        ((GeneralPath) shape).lineTo(38.21, 127.883);
        ((GeneralPath) shape).lineTo(38.21, 127.883);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Returns to the level's saved transform so the outline starts from the same frame as the
        // body it traces.
        g.setTransform(defaultTransform__0_0_0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // bottom bar outline
        paint = new Color(0, 148, 68, 255);
        // Two contours wind in opposite directions: the inner one clockwise on screen, the outer
        // one counterclockwise. Under GeneralPath's default non-zero winding rule, only the band
        // between them is filled. This gives a ring about 0.23 units wide, for example from y
        // 97.716 to 97.949 along the top edge.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(81.238, 97.949);
        ((GeneralPath) shape).curveTo(81.659996, 97.949, 82.249, 99.242, 82.249, 101.347);
        ((GeneralPath) shape).lineTo(82.249, 124.365);
        ((GeneralPath) shape).curveTo(82.249, 126.47, 81.66, 127.763, 81.238, 127.763);
        ((GeneralPath) shape).lineTo(38.21, 127.763);
        ((GeneralPath) shape).curveTo(37.798, 127.763, 37.198997, 126.441, 37.198997, 124.365);
        ((GeneralPath) shape).lineTo(37.198997, 101.35);
        ((GeneralPath) shape).curveTo(37.198997, 99.274, 37.797997, 97.951996, 38.21, 97.951996);
        ((GeneralPath) shape).lineTo(81.238, 97.949);
        ((GeneralPath) shape).moveTo(81.238, 97.716);
        ((GeneralPath) shape).lineTo(38.21, 97.716);
        ((GeneralPath) shape).curveTo(37.523, 97.716, 36.966, 99.343, 36.966, 101.350006);
        ((GeneralPath) shape).lineTo(36.966, 124.368004);
        ((GeneralPath) shape).curveTo(36.966, 126.37601, 37.524, 128.003, 38.21, 128.003);
        ((GeneralPath) shape).lineTo(81.238, 128.003);
        ((GeneralPath) shape).curveTo(81.926, 128.003, 82.482, 126.37601, 82.482, 124.368004);
        ((GeneralPath) shape).lineTo(82.482, 101.35);
        ((GeneralPath) shape).curveTo(82.482, 99.343, 81.926, 97.716, 81.238, 97.716);
        ((GeneralPath) shape).lineTo(81.238, 97.716);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_0_0_0_0_1);
        // Unwinds two nesting levels: first the outline's own level, then the group that holds
        // this bar and its outline.
        g.setTransform(defaultTransform__0_0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // middle bar
        paint = new LinearGradientPaint(new Point2D.Double(462.4189147949219, -881.1171875), new Point2D.Double(462.4189147949219,
                        -851.06298828125), new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f,
                        0.6438f, 0.778f, 0.9046f, 1.0f }, new Color[] { new Color(0, 104, 56, 255),
                        new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255),
                        new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255),
                        new Color(0, 119, 61, 255), new Color(0, 104, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -391.5f,
                                        -800.5f));
        // Same gradient mapping as the bottom bar: the points become (70.919, 80.617) and (70.919,
        // 50.563), centered between x 37.083 and 104.755 and spanning the bar's height.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(38.822, 80.613);
        ((GeneralPath) shape).curveTo(37.863, 80.613, 37.083, 79.035995, 37.083, 77.093);
        ((GeneralPath) shape).lineTo(37.083, 54.081);
        ((GeneralPath) shape).curveTo(37.083, 52.142002, 37.863, 50.565002, 38.822, 50.565002);
        ((GeneralPath) shape).lineTo(103.014, 50.563004);
        ((GeneralPath) shape).curveTo(103.975, 50.563004, 104.755, 52.141003, 104.755, 54.081005);
        ((GeneralPath) shape).lineTo(104.755, 77.09801);
        ((GeneralPath) shape).curveTo(104.755, 79.03601, 103.975, 80.618004, 103.014, 80.618004);
        ((GeneralPath) shape).lineTo(38.822, 80.618004);
        ((GeneralPath) shape).lineTo(38.822, 80.613);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores before the outline so both parts of the middle bar share one frame.
        g.setTransform(defaultTransform__0_0_0_0_1_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // middle bar outline
        paint = new Color(0, 148, 68, 255);
        // Built like the bottom outline, with an inner clockwise contour and an outer
        // counterclockwise contour, so non-zero winding fills only the thin band between y 50.446
        // and 50.68 on top and the matching bands on the other sides.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(103.014, 50.68);
        ((GeneralPath) shape).lineTo(103.014, 50.68);
        ((GeneralPath) shape).curveTo(103.895, 50.68, 104.639, 52.238, 104.639, 54.081);
        ((GeneralPath) shape).lineTo(104.639, 77.098);
        ((GeneralPath) shape).curveTo(104.639, 78.942, 103.895, 80.497, 103.014, 80.497);
        ((GeneralPath) shape).lineTo(38.822, 80.497);
        ((GeneralPath) shape).curveTo(37.942997, 80.497, 37.199997, 78.939, 37.199997, 77.098);
        ((GeneralPath) shape).lineTo(37.199997, 54.081);
        ((GeneralPath) shape).curveTo(37.199997, 52.238003, 37.942997, 50.682003, 38.822, 50.682003);
        ((GeneralPath) shape).lineTo(103.014, 50.68);
        ((GeneralPath) shape).moveTo(103.014, 50.446);
        ((GeneralPath) shape).lineTo(38.822, 50.447998);
        ((GeneralPath) shape).curveTo(37.796997, 50.447998, 36.967, 52.074997, 36.967, 54.080997);
        ((GeneralPath) shape).lineTo(36.967, 77.098);
        ((GeneralPath) shape).curveTo(36.967, 79.104, 37.797, 80.731, 38.822, 80.731);
        ((GeneralPath) shape).lineTo(103.014, 80.731);
        ((GeneralPath) shape).curveTo(104.039, 80.731, 104.871, 79.104004, 104.871, 77.098);
        ((GeneralPath) shape).lineTo(104.871, 54.081);
        ((GeneralPath) shape).curveTo(104.871, 52.073, 104.039, 50.446, 103.014, 50.446);
        ((GeneralPath) shape).lineTo(103.014, 50.446);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_0_0_0_1_1);
        // Pops the middle bar's outline level and then its group level, back to the frame shared
        // by all three bars and the edge bar.
        g.setTransform(defaultTransform__0_0_0_0_1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_2_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // top bar
        paint = new LinearGradientPaint(new Point2D.Double(473.9833984375, -833.84619140625), new Point2D.Double(473.9833984375,
                        -803.7958984375), new float[] { 0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f,
                        0.6438f, 0.778f, 0.9046f, 1.0f }, new Color[] { new Color(0, 104, 56, 255),
                        new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255),
                        new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255),
                        new Color(0, 119, 61, 255), new Color(0, 104, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -391.5f,
                                        -800.5f));
        // The gradient maps to (82.483, 33.346) and (82.483, 3.296). This is the horizontal center
        // of the longest bar, from x 37.083 to 127.884, run across its full height.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(39.455, 33.345);
        ((GeneralPath) shape).curveTo(38.147003, 33.345, 37.083, 31.767002, 37.083, 29.827002);
        ((GeneralPath) shape).lineTo(37.083, 6.812);
        ((GeneralPath) shape).curveTo(37.083, 4.8729997, 38.147, 3.2959998, 39.455, 3.2959998);
        ((GeneralPath) shape).lineTo(125.512, 3.2959998);
        ((GeneralPath) shape).curveTo(126.821, 3.2959998, 127.884, 4.8729997, 127.884, 6.812);
        ((GeneralPath) shape).lineTo(127.884, 29.828001);
        ((GeneralPath) shape).curveTo(127.884, 31.768002, 126.821, 33.346, 125.512, 33.346);
        ((GeneralPath) shape).lineTo(39.455, 33.345);
        ((GeneralPath) shape).lineTo(39.455, 33.345);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores the group's frame before the top outline is added.
        g.setTransform(defaultTransform__0_0_0_0_2_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_2_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // top bar outline
        paint = new Color(0, 148, 68, 255);
        // Ring outline of the top bar. The outer contour reaches x 128.0, the widest point of the
        // whole drawing, which is why getOrigWidth reports 128.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(125.512, 3.412);
        ((GeneralPath) shape).curveTo(126.755005, 3.412, 127.768, 4.937, 127.768, 6.811);
        ((GeneralPath) shape).lineTo(127.768, 29.827);
        ((GeneralPath) shape).curveTo(127.768, 31.702, 126.755, 33.228, 125.512, 33.228);
        ((GeneralPath) shape).lineTo(39.455, 33.228);
        ((GeneralPath) shape).curveTo(38.211002, 33.228, 37.2, 31.702, 37.2, 29.827);
        ((GeneralPath) shape).lineTo(37.2, 6.812);
        ((GeneralPath) shape).curveTo(37.2, 4.937, 38.211002, 3.4129999, 39.455, 3.4129999);
        ((GeneralPath) shape).lineTo(125.512, 3.412);
        ((GeneralPath) shape).moveTo(125.512, 3.179);
        ((GeneralPath) shape).lineTo(39.455, 3.179);
        ((GeneralPath) shape).curveTo(38.08, 3.179, 36.967003, 4.8059998, 36.967003, 6.812);
        ((GeneralPath) shape).lineTo(36.967003, 29.828001);
        ((GeneralPath) shape).curveTo(36.967003, 31.836, 38.08, 33.463, 39.455, 33.463);
        ((GeneralPath) shape).lineTo(125.512, 33.463);
        ((GeneralPath) shape).curveTo(126.887, 33.463, 128.0, 31.836, 128.0, 29.828001);
        ((GeneralPath) shape).lineTo(128.0, 6.812);
        ((GeneralPath) shape).curveTo(128.0, 4.806, 126.887, 3.179, 125.512, 3.179);
        ((GeneralPath) shape).lineTo(125.512, 3.179);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_0_0_0_2_1);
        // Leaves the top bar's group; the next shape starts again from the frame saved for all
        // bars.
        g.setTransform(defaultTransform__0_0_0_0_2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_0_0_0_3 = g.getTransform();
        // The left edge bar has no outline, so it needs only one nesting level.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // left alignment edge
        paint = new LinearGradientPaint(new Point2D.Double(-1237.08935546875, 756.5), new Point2D.Double(-1237.08935546875,
                        785.1904296875), new float[] { 0.0736f, 0.5153f, 1.0f }, new Color[] {
                        new Color(241, 90, 41, 255), new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) },
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -756.5004f,
                                        -1171.4994f));
        // The gradient transform is a rotation by about 90 degrees plus an offset: (x, y) maps to
        // (y - 756.5, -x - 1171.5). The start and end points therefore become (0, 65.59) and
        // (28.69, 65.59), running horizontally across the bar at its mid-height. Before the stop
        // at 0.0736 the color holds the first stop's orange, because NO_CYCLE pads with the end
        // colors.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(28.689, 6.105);
        ((GeneralPath) shape).curveTo(28.689, 4.488, 26.243, 3.179, 23.223999, 3.179);
        ((GeneralPath) shape).lineTo(5.465, 3.179);
        ((GeneralPath) shape).curveTo(2.446, 3.179, 0.0, 4.487, 0.0, 6.105);
        ((GeneralPath) shape).lineTo(0.0, 125.074005);
        ((GeneralPath) shape).curveTo(0.0, 126.689, 2.446, 128.0, 5.465, 128.0);
        ((GeneralPath) shape).lineTo(23.225, 128.0);
        ((GeneralPath) shape).curveTo(26.244, 128.0, 28.69, 126.689, 28.69, 125.074);
        ((GeneralPath) shape).lineTo(28.689, 6.105);
        ((GeneralPath) shape).lineTo(28.689, 6.105);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_0_0_0_3);
        // The chain of restores pops the nested levels in reverse order of their saves; only the
        // last one, back to originalTransform, decides the transform the caller sees.
        g.setTransform(defaultTransform__0_0_0_0);
        g.setTransform(defaultTransform__0_0_0);
        g.setTransform(defaultTransform__0_0);
        g.setTransform(defaultTransform__0);
        g.setTransform(originalTransform);
    }

    /**
     * Left edge of the design-space window that paintIcon maps to the icon's origin; it matches
     * the edge bar's x of 0.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top of that window. paintIcon subtracts it, so design y 4 lands on the icon's top edge, and
     * the bars' tops near y 3.2 sit just above it.
     */
    public static int getOrigY() {
        return 4;
    }

    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Paired with getOrigY, the window covers y 4 to 129, while the drawn shapes end at about y
     * 128.
     */
    public static int getOrigHeight() {
        return 125;
    }

    /**
     * Starts at the design size, so an icon never given a dimension reports 128 by 125 and paints
     * at scale 1.0, because both ratios in paintIcon are 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        // Reports the stored size, not the painted extent. paintIcon keeps the aspect ratio, so
        // along one axis the drawing may use less than this.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Replaces both sizes with no checks. A zero width or height makes the scale in paintIcon
        // 0, so nothing visible is drawn, and a null argument throws NullPointerException.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Paints on a copy so the hint, translations and scale applied here never reach the
        // caller's Graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The order of steps matters: a design point p ends up at (x + coef * (p.x - 0), y + coef
        // * (p.y - 4)). For example, with coef 0.25, the design point (128, 129) lands at (x + 32,
        // y + 31.25).
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the drawing undistorted and inside the box. For a 32 by
        // 32 icon, coef1 is 0.25 and coef2 is 0.256, so coef is 0.25 and the drawing is 32 wide by
        // 31.25 tall.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads the copy's composite for its alpha, so the copy's default composite, rather
        // than the caller's, decides opacity here.
        paint(g2d);
        g2d.dispose();
    }

}
