/*
 * Draws a fixed vector picture, laid out on a 128 by 128 canvas, as a resizable Swing icon. The
 * static paint method fills a series of closed paths in canvas coordinates, with each later shape
 * painted over the earlier ones. paintIcon is the entry point for Swing. It copies the Graphics,
 * moves the origin to the requested point and scales the canvas uniformly to fit the width and
 * height held by the instance. It then calls paint. The only per-instance state is that width and
 * height, which setDimension replaces, so one instance can be drawn at different sizes without
 * rebuilding any geometry.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_populations implements ResizableIcon {

    /**
     * Both fields are filled from the canvas size when the instance is created, so a new icon
     * reports 128 by 128 until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in canvas units starting at 0,0, whatever scale the caller has set up. It changes the
     * paint, composite and transform of g, and it puts back only the transform before returning.
     */
    @SuppressWarnings({"ConstantConditions"})
    public static void paint(Graphics2D g) {
        Paint originalPaint = null;
        Stroke originalStroke = null;
        Shape clip = null;
        // Remains 1.0 unless the caller's composite is an AlphaComposite using SRC_OVER, so any
        // other composite rule is replaced by full opacity for every shape drawn here.
        float origAlpha = 1.0f;

        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            // Carries the caller's translucency into each layer. For example, a caller alpha of
            // 0.5 makes every setComposite call below use 1.0f * 0.5 = 0.5.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the last statement of the method can hand g back with the caller's transform
        // unchanged.
        AffineTransform origTransform = g.getTransform();

        //  taskbarContainer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform taskbarContainer = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        // _0_taskbarLayer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_taskbarLayer = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _1_Backgroundgroup
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_Backgroundgroup = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Both gradient stops have alpha 0. Under SRC_OVER, the rectangle filled next therefore
        // leaves the underlying pixels as they were, whatever the gradient geometry.
        g.setPaint(new LinearGradientPaint(
                new Point2D.Double(-299.0, 365.1499938964844),
                new Point2D.Double(-171.0, 365.1499938964844),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
                LinearGradientPaint.CycleMethod.NO_CYCLE,
                LinearGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(
                        -1, 0, 0, 1,
                        -172.0,
                        -302.0))
        );
        // Covers the whole canvas plus about one unit on each side, from -1,-1 to 127,127.3.
        g.fill(
                new Rectangle2D.Double(
                        -1.0,
                        -1.0,
                        128.0,
                        128.3000030517578));
        // Transforms are restored in the reverse of the order they were saved, innermost first, so
        // each setTransform returns to the state of the enclosing group.
        g.setTransform(_1_Backgroundgroup);
        g.setTransform(_0_taskbarLayer);
        // _1_contentLayer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_contentLayer = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_contentGroup
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_contentGroup = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _10_faceGroup
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _10_faceGroup = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_facePolygon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_facePolygon = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The first colour region is painted first, so every later shape that overlaps it is drawn
        // on top.
        g.setPaint(new Color(138, 179, 187, 255));
        // A single closed outline with points between 2 and 99 on both axes. Its concave edges
        // pass through 98.5,57.7 and 57.3,98.5, close to where the next regions attach.
        GeneralPath path = new GeneralPath();
        path.moveTo(91.4, 57.0);
        path.curveTo(93.8, 57.0, 96.200005, 57.3, 98.5, 57.7);
        path.curveTo(98.9, 55.3, 99.0, 52.9, 99.0, 50.5);
        path.curveTo(99.0, 23.7, 77.3, 2.0, 50.5, 2.0);
        path.curveTo(23.699997, 2.0, 2.0, 23.7, 2.0, 50.5);
        path.curveTo(2.0, 62.3, 6.2, 73.0, 13.1, 81.4);
        path.curveTo(16.800001, 79.1, 21.1, 77.8, 25.7, 77.8);
        path.curveTo(38.0, 77.8, 48.0, 87.100006, 49.300003, 99.0);
        path.curveTo(49.700005, 99.0, 50.000004, 99.0, 50.4, 99.0);
        path.curveTo(52.800003, 99.0, 55.100002, 98.8, 57.300003, 98.5);
        path.curveTo(56.9, 96.3, 56.600002, 94.0, 56.600002, 91.6);
        path.curveTo(56.8, 72.5, 72.3, 57.0, 91.4, 57.0);
        path.closePath();
        g.fill(path);
        g.setTransform(_0_facePolygon);
        // _1_faceStroke
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_faceStroke = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The dark outline colour; every stroke path below uses this same colour.
        g.setPaint(new Color(21, 103, 119, 255));
        // Holds two subpaths. The outer one runs bottom, left, top, right, and the inner one runs
        // the opposite way. Under GeneralPath's default non-zero winding rule, the inner area is
        // therefore left unpainted, giving a band about 4 units wide, from 0 to 4 on the left
        // edge, that straddles the fill drawn at 2.
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(50.5, 101.0);
        path1.curveTo(50.3, 101.0, 50.0, 101.0, 49.8, 101.0);
        path1.lineTo(47.7, 101.0);
        path1.lineTo(47.5, 99.3);
        path1.curveTo(46.3, 88.200005, 37.0, 79.9, 25.8, 79.9);
        path1.curveTo(21.699999, 79.9, 17.699999, 81.1, 14.199999, 83.200005);
        path1.lineTo(12.699999, 84.100006);
        path1.lineTo(11.599998, 82.700005);
        path1.curveTo(4.1, 73.7, 0.0, 62.2, 0.0, 50.5);
        path1.curveTo(0.0, 22.7, 22.7, 0.0, 50.5, 0.0);
        path1.curveTo(78.3, 0.0, 101.0, 22.7, 101.0, 50.5);
        path1.curveTo(101.0, 53.0, 100.8, 55.5, 100.4, 58.0);
        path1.lineTo(100.1, 60.1);
        path1.lineTo(98.0, 59.699997);
        path1.curveTo(95.8, 59.199997, 93.6, 58.999996, 91.3, 58.999996);
        path1.curveTo(73.3, 58.999996, 58.700005, 73.6, 58.700005, 91.59999);
        path1.curveTo(58.700005, 93.79999, 58.900005, 95.99999, 59.300003, 98.09999);
        path1.lineTo(59.700005, 100.19999);
        path1.lineTo(57.600006, 100.49999);
        path1.curveTo(55.3, 100.8, 52.9, 101.0, 50.5, 101.0);
        path1.closePath();
        // The inner subpath starts here. Its direction has to stay opposite to the outer one, or
        // the whole area would be filled solid and cover the colour below.
        path1.moveTo(25.8, 75.8);
        path1.curveTo(38.4, 75.8, 49.0, 84.8, 51.199997, 97.0);
        path1.curveTo(52.499996, 97.0, 53.799995, 96.9, 55.1, 96.8);
        path1.curveTo(54.899998, 95.100006, 54.699997, 93.4, 54.699997, 91.700005);
        path1.curveTo(54.8, 71.4, 71.2, 55.0, 91.4, 55.0);
        path1.curveTo(93.200005, 55.0, 95.0, 55.1, 96.8, 55.4);
        path1.curveTo(97.0, 53.800003, 97.100006, 52.100002, 97.100006, 50.5);
        path1.curveTo(97.0, 24.9, 76.1, 4.0, 50.5, 4.0);
        path1.curveTo(24.9, 4.0, 4.0, 24.9, 4.0, 50.5);
        path1.curveTo(4.0, 60.7, 7.4, 70.7, 13.6, 78.8);
        path1.curveTo(17.4, 76.8, 21.5, 75.8, 25.8, 75.8);
        path1.closePath();
        g.fill(path1);
        g.setTransform(_1_faceStroke);
        g.setTransform(_10_faceGroup);
        // _11_smileGroup
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _11_smileGroup = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_smilePolygon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_smilePolygon = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fills the lower-right region, from 57.5 to 126 on both axes. It starts and ends at
        // 98.5,57.7 and 57.5,98.5, the same junction points used by the first region.
        g.setPaint(new Color(80, 141, 153, 255));
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(98.5, 57.7);
        path2.curveTo(95.3, 78.8, 78.6, 95.4, 57.5, 98.5);
        path2.curveTo(60.7, 114.3, 74.7, 126.3, 91.4, 126.3);
        path2.curveTo(110.5, 126.3, 126.0, 110.8, 126.0, 91.700005);
        path2.curveTo(126.0, 74.9, 114.2, 61.0, 98.5, 57.7);
        path2.closePath();
        g.fill(path2);
        g.setTransform(_0_smilePolygon);
        // _1_smileStroke
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_smileStroke = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(21, 103, 119, 255));
        // Uses the same outer and reversed inner subpath pattern as path1, giving an outline band
        // around the lower-right region. One example is the band from 124 to 128 along its right
        // side.
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(91.4, 128.2);
        path3.curveTo(74.0, 128.2, 58.9, 115.899994, 55.5, 98.799995);
        path3.lineTo(55.1, 96.7);
        path3.lineTo(57.199997, 96.399994);
        path3.curveTo(77.399994, 93.49999, 93.5, 77.399994, 96.5, 57.299995);
        path3.lineTo(96.8, 55.199997);
        path3.lineTo(98.9, 55.6);
        path3.curveTo(115.8, 59.1, 128.0, 74.2, 128.0, 91.5);
        path3.curveTo(128.0, 111.8, 111.6, 128.2, 91.4, 128.2);
        path3.closePath();
        path3.moveTo(59.9, 100.1);
        path3.curveTo(63.7, 114.2, 76.600006, 124.2, 91.4, 124.2);
        path3.curveTo(109.4, 124.2, 124.0, 109.6, 124.0, 91.6);
        path3.curveTo(124.0, 76.9, 114.1, 64.0, 100.1, 60.1);
        path3.curveTo(96.1, 80.3, 80.0, 96.3, 59.9, 100.1);
        path3.closePath();
        g.fill(path3);
        g.setTransform(_1_smileStroke);
        g.setTransform(_11_smileGroup);
        // _12_TearDrop1Shadow
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _12_TearDrop1Shadow = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_facePolygon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_facePolygon0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fills the lens-shaped gap between the first region's concave edge and the lower-right
        // region. It runs between the same two junction points, 98.5,57.7 and 57.5,98.5, and is
        // painted after both regions, so it covers their overlap.
        g.setPaint(new Color(221, 99, 70, 255));
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(98.5, 57.7);
        path4.curveTo(96.2, 57.2, 93.8, 57.0, 91.4, 57.0);
        path4.curveTo(72.3, 57.0, 56.800003, 72.5, 56.800003, 91.6);
        path4.curveTo(56.800003, 94.0, 57.000004, 96.299995, 57.500004, 98.5);
        path4.curveTo(78.6, 95.5, 95.3, 78.8, 98.5, 57.7);
        path4.closePath();
        g.fill(path4);
        g.setTransform(_0_facePolygon0);
        // _1_faceStroke
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_faceStroke0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(21, 103, 119, 255));
        // The outline for that lens. Its inner subpath starts at 91.4,59.0 and again runs against
        // the outer one, so only a thin band is painted.
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(55.8, 100.7);
        path5.lineTo(55.399998, 98.799995);
        path5.curveTo(54.899998, 96.399994, 54.699997, 93.99999, 54.699997, 91.49999);
        path5.curveTo(54.8, 71.4, 71.2, 55.0, 91.4, 55.0);
        path5.curveTo(93.9, 55.0, 96.4, 55.3, 98.9, 55.8);
        path5.lineTo(100.700005, 56.2);
        path5.lineTo(100.4, 58.100002);
        path5.curveTo(97.1, 80.0, 79.600006, 97.4, 57.7, 100.600006);
        path5.lineTo(55.8, 100.7);
        path5.closePath();
        path5.moveTo(91.4, 59.0);
        path5.curveTo(73.4, 59.0, 58.800003, 73.6, 58.800003, 91.6);
        path5.curveTo(58.800003, 93.1, 58.9, 94.7, 59.100002, 96.2);
        path5.curveTo(77.700005, 92.7, 92.600006, 77.899994, 96.2, 59.299995);
        path5.curveTo(94.6, 59.1, 93.0, 59.0, 91.4, 59.0);
        path5.closePath();
        g.fill(path5);
        g.setTransform(_1_faceStroke0);
        g.setTransform(_12_TearDrop1Shadow);
        // _13_TearDrop1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _13_TearDrop1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_smilePolygon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_smilePolygon0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fills the lower-left region, spanning about 2 to 49.6 horizontally and 81.4 to 125.4
        // vertically. It meets the first region at 13.1,81.4.
        g.setPaint(new Color(196, 217, 221, 255));
        GeneralPath path6 = new GeneralPath();
        path6.moveTo(13.1, 81.4);
        path6.curveTo(6.5, 85.6, 2.0, 93.1, 2.0, 101.6);
        path6.curveTo(2.0, 114.7, 12.6, 125.399994, 25.8, 125.399994);
        path6.curveTo(39.0, 125.399994, 49.6, 114.799995, 49.6, 101.59999);
        path6.curveTo(49.6, 100.69999, 49.5, 99.899994, 49.5, 98.99999);
        path6.curveTo(34.8, 98.7, 21.8, 91.9, 13.1, 81.4);
        path6.closePath();
        g.fill(path6);
        g.setTransform(_0_smilePolygon0);
        // _1_smileStroke
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_smileStroke0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(21, 103, 119, 255));
        // The outline for the lower-left region. It has an outer edge reaching 0 and 127.4, and a
        // reversed inner subpath starting at 12.8,84.1.
        GeneralPath path7 = new GeneralPath();
        path7.moveTo(25.8, 127.4);
        path7.curveTo(11.6, 127.4, 0.0, 115.8, 0.0, 101.6);
        path7.curveTo(0.0, 92.7, 4.5, 84.5, 12.1, 79.8);
        path7.lineTo(13.6, 78.9);
        path7.lineTo(14.700001, 80.3);
        path7.curveTo(23.3, 90.5, 36.0, 96.7, 49.5, 97.0);
        path7.lineTo(51.3, 97.0);
        path7.lineTo(51.5, 98.7);
        path7.curveTo(51.6, 99.7, 51.7, 100.6, 51.7, 101.5);
        path7.curveTo(51.6, 115.8, 40.0, 127.4, 25.8, 127.4);
        path7.closePath();
        path7.moveTo(12.8, 84.1);
        path7.curveTo(7.3, 88.2, 4.0, 94.6, 4.0, 101.6);
        path7.curveTo(4.0, 113.6, 13.8, 123.399994, 25.8, 123.399994);
        path7.curveTo(37.8, 123.399994, 47.6, 113.59999, 47.6, 101.59999);
        path7.curveTo(47.6, 101.399994, 47.6, 101.19999, 47.6, 100.899994);
        path7.curveTo(34.2, 100.1, 21.7, 94.1, 12.8, 84.1);
        path7.closePath();
        g.fill(path7);
        g.setTransform(_1_smileStroke0);
        g.setTransform(_13_TearDrop1);
        // _14_TearDrop2
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _14_TearDrop2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // _0_smilePolygon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0_smilePolygon1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fills the small area bounded by the first region's curve from 13.2,81.4 to 49.4,99.0. It
        // is drawn after the lower-left region, so it sits on top where the two meet.
        g.setPaint(new Color(230, 138, 116, 255));
        GeneralPath path8 = new GeneralPath();
        path8.moveTo(25.8, 77.8);
        path8.curveTo(21.199999, 77.8, 16.8, 79.100006, 13.199999, 81.4);
        path8.curveTo(21.8, 91.9, 34.8, 98.7, 49.4, 99.0);
        path8.curveTo(48.1, 87.1, 38.0, 77.8, 25.8, 77.8);
        path8.closePath();
        g.fill(path8);
        g.setTransform(_0_smilePolygon1);
        // _1_smileStroke
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _1_smileStroke1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(21, 103, 119, 255));
        // The last outline. It is painted last of all the shapes, so nothing else covers it.
        GeneralPath path9 = new GeneralPath();
        path9.moveTo(51.7, 101.0);
        path9.lineTo(49.4, 101.0);
        path9.curveTo(34.7, 100.7, 21.000002, 94.0, 11.600002, 82.7);
        path9.lineTo(10.100002, 80.899994);
        path9.lineTo(12.000002, 79.7);
        path9.curveTo(16.100002, 77.1, 20.800003, 75.7, 25.7, 75.7);
        path9.curveTo(38.9, 75.7, 49.9, 85.6, 51.300003, 98.7);
        path9.lineTo(51.7, 101.0);
        path9.closePath();
        path9.moveTo(16.3, 82.0);
        path9.curveTo(24.3, 90.7, 35.3, 96.0, 47.1, 96.9);
        path9.curveTo(44.9, 87.0, 36.1, 79.8, 25.8, 79.8);
        path9.curveTo(22.5, 79.8, 19.2, 80.5, 16.3, 82.0);
        path9.closePath();
        g.fill(path9);
        g.setTransform(_1_smileStroke1);
        // Unwinds the remaining groups from the inside out. Since every transform applied above
        // was the identity, each of these saved values is equal to the transform the caller passed
        // in.
        g.setTransform(_14_TearDrop2);
        g.setTransform(_0_contentGroup);
        g.setTransform(_1_contentLayer);
        g.setTransform(taskbarContainer);

        // Returns g with the caller's original transform in place, regardless of the group
        // unwinding above.
        g.setTransform(origTransform);
    }

    /**
     * The canvas origin. paintIcon subtracts this value after scaling, and since it is 0 the
     * subtraction causes no shift.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The canvas size that paintIcon divides by when it works out the scale. The shape coordinates
     * in paint are written for this size.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the size last set through setDimension, not the size actually drawn. Because scaling
     * keeps the aspect ratio, the picture may fill only part of this box.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Reads both fields from d without any check, so d must not be null. A width or height of 0
     * makes paintIcon scale by 0, and nothing visible is drawn.
     */
    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    /**
     * Called by Swing to draw the icon with its top-left corner at x,y. The component argument is
     * not used.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, the transforms and the composite that paint
        // sets never reach the caller's Graphics. The copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The translation comes before the scale, so x and y stay in the caller's units and are
        // not multiplied by the scale factor.
        g2d.translate(x, y);
        // Each factor is the requested size divided by the canvas size. The smaller one is used,
        // so the picture keeps its square shape. For example, a size of 64 by 32 gives 0.5 and
        // 0.25, the scale is 0.25, and the picture is drawn 32 by 32 at the top-left of that area.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
