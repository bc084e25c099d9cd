/*
 * Draws a fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that can be
 * rescaled. The picture is a vertical rounded bar with a round knob on it, and beside it two
 * rounded boxes, each holding a triangle: the top one points up and the bottom one points down.
 * paintIcon sets up anti-aliasing, the offset and a uniform scale on a copy of the caller's
 * Graphics, then hands that copy to the static paint routine. paint fills each shape in a fixed
 * order, so later shapes cover earlier ones. The size it is drawn at comes from setDimension, or
 * from the default size the constructor sets.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only a target width and height; all the geometry is in the static paint
 * method, so every instance draws the same picture.
 */
public class le_figure_presets implements ResizableIcon {
    /**
     * Works in the drawing's own coordinate space, where the visible shapes lie within about x
     * 9..118 and y 0..129; any scaling or offset must already be on g2. Shapes are filled strictly
     * in order, so the knob covers the bar and each triangle covers its box. The nested
     * layerTransform saves only apply identity transforms, so they change no geometry.
     */
    public static void paint (Graphics2D g2) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        Stroke stroke = null;

        // Inherits the caller's opacity only when the current composite is a plain SRC_OVER
        // AlphaComposite; for any other composite, comp stays 1 and the shapes draw fully opaque.
        float comp = 1f;
        Composite originalComposite = g2.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite)originalComposite;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
                comp = ((AlphaComposite) originalComposite).getAlpha();
            }
        }
        // Saved so the caller's transform can be put back on the last line, after all the nested
        // layer restores have run.
        AffineTransform defaultTransform = g2.getTransform();
        AffineTransform transform;
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform = g2.getTransform();
        transform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform2 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform3 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform4 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform5 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform6 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // The gradient's own transform maps (x, y) to (x - 241.92, -y - 203.08). The start point
        // becomes about (91.65, 64.46) and the end point (105.17, 64.46), so white-to-blue runs
        // across the bar's width from x 91.65 to 105.17. The stops end at 0.6626, so with NO_CYCLE
        // the last blue covers the right third of the bar.
        paint = new LinearGradientPaint(new Point2D.Double(333.5703125, -267.5429992675781), new Point2D.Double(347.0859069824219, -267.5429992675781), new float[] {0.0f,0.0226f,0.117f,0.2122f,0.3063f,0.3991f,0.4903f,0.579f,0.6626f}, new Color[] { new Color(255,255,255,255),new Color(241,243,249,255),new Color(186,196,224,255),new Color(139,156,202,255),new Color(101,123,185,255),new Color(71,97,171,255),new Color(50,79,162,255),new Color(37,68,156,255),new Color(33,64,154,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, -241.9199f, -203.0801f));
        // Outline of the bar: a capsule with a round top and bottom, 13.5 units wide, spanning y
        // 1.15..127.78 and centred on x 98.409.
        path = new GeneralPath();
        path.moveTo(98.409, 127.776);
        path.curveTo(94.681, 127.776, 91.649994, 124.747, 91.649994, 121.019);
        path.lineTo(91.649994, 7.908);
        path.curveTo(91.649994, 4.1809998, 94.68099, 1.1500001, 98.409, 1.1500001);
        path.curveTo(102.137, 1.1500001, 105.166, 4.182, 105.166, 7.908);
        path.lineTo(105.166, 121.02);
        path.curveTo(105.166, 124.747, 102.137, 127.776, 98.409, 127.776);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform6);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform7 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform8 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        paint = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        // This inner loop and the outer one added at the moveTo further down run in opposite
        // directions. Under GeneralPath's default non-zero winding rule, only the thin band
        // between them is filled, which gives a black rim about 1.1 units thick around the bar.
        path.moveTo(98.409, 2.271);
        path.curveTo(101.521996, 2.271, 104.044, 4.7939997, 104.044, 7.907);
        path.lineTo(104.044, 121.019);
        path.curveTo(104.044, 124.131, 101.522995, 126.655, 98.409, 126.655);
        path.curveTo(95.295, 126.655, 92.772995, 124.131996, 92.772995, 121.019);
        path.lineTo(92.772995, 7.908);
        path.curveTo(92.773, 4.794, 95.296, 2.271, 98.409, 2.271);
        // Outer edge of the rim, slightly larger than the gradient capsule, so the rim covers the
        // capsule's edge.
        path.moveTo(98.409, 0.027);
        path.curveTo(94.062996, 0.027, 90.529, 3.563, 90.529, 7.907);
        path.lineTo(90.529, 121.019);
        path.curveTo(90.529, 125.363, 94.062996, 128.899, 98.409, 128.899);
        path.curveTo(102.754, 128.899, 106.287994, 125.363, 106.287994, 121.019005);
        path.lineTo(106.287994, 7.908);
        path.curveTo(106.288, 3.563, 102.754, 0.027, 98.409, 0.027);
        path.lineTo(98.409, 0.027);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        // Unwinds the three layer levels opened for the rim. Since each saved transform equals the
        // one before, this is the same as staying at layerTransform5.
        g2.setTransform(layerTransform8);
        g2.setTransform(layerTransform7);
        g2.setTransform(layerTransform5);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform9 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform10 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // With the same (x - 241.92, -y - 203.08) mapping, the centre (340.33, -236.76) lands on
        // about (98.41, 33.68). That is the knob's centre, and the radius 18.47 matches the knob's
        // radius (116.878 - 98.409), so the gradient runs from white at the centre to black
        // exactly at its edge.
        paint = new RadialGradientPaint(new Point2D.Double(340.3280944824219, -236.76319885253906), 18.4697f, new Point2D.Double(340.3280944824219, -236.76319885253906), new float[] {0.0f,0.043f,0.1323f,0.2186f,0.2997f,0.3743f,0.4404f,0.4908f,0.5671f,0.6335f,0.6962f,0.7567f,0.8156f,0.8732f,0.9299f,0.9845f,1.0f}, new Color[] { new Color(255,255,255,255),new Color(254,240,224,255),new Color(252,213,166,255),new Color(250,189,117,255),new Color(249,171,79,255),new Color(248,159,52,255),new Color(247,151,36,255),new Color(247,148,30,255),new Color(244,146,30,255),new Color(233,140,28,255),new Color(215,129,26,255),new Color(190,114,23,255),new Color(157,94,19,255),new Color(117,70,14,255),new Color(70,42,8,255),new Color(17,10,2,255),new Color(0,0,0,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, -241.9199f, -203.0801f));
        // Knob: a circle made of four cubic segments around (98.409, 33.683) with radius about
        // 18.47, drawn after the bar so it sits on top of it.
        path = new GeneralPath();
        path.moveTo(98.409, 52.153);
        path.curveTo(88.224, 52.153, 79.938995, 43.868, 79.938995, 33.683);
        path.curveTo(79.938995, 23.498999, 88.224, 15.212999, 98.409, 15.212999);
        path.curveTo(108.593994, 15.212999, 116.878, 23.499, 116.878, 33.683);
        path.curveTo(116.878, 43.868, 108.594, 52.153, 98.409, 52.153);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform10);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform11 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform12 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // Colour (1,1,1) is almost black, not white; it is used for every outline ring and
        // triangle stroke below.
        paint = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(98.409, 16.335);
        path.curveTo(107.973, 16.335, 115.756, 24.118, 115.756, 33.683);
        path.curveTo(115.756, 43.247997, 107.974, 51.031, 98.409, 51.031);
        path.curveTo(88.843994, 51.031, 81.061, 43.247997, 81.061, 33.683);
        path.curveTo(81.062, 24.118, 88.845, 16.335, 98.409, 16.335);
        // Outer circle of the knob's ring, radius about 19.59. With the inner circle of radius
        // about 17.35 wound the other way, it leaves a band about 2.2 thick.
        path.moveTo(98.409, 14.092);
        path.curveTo(87.589, 14.092, 78.81799, 22.862999, 78.81799, 33.683);
        path.curveTo(78.81799, 44.503, 87.58899, 53.274998, 98.409, 53.274998);
        path.curveTo(109.229004, 53.274998, 118.0, 44.503, 118.0, 33.683);
        path.curveTo(118.0, 22.862999, 109.229, 14.092, 98.409, 14.092);
        path.lineTo(98.409, 14.092);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform12);
        g2.setTransform(layerTransform11);
        g2.setTransform(layerTransform9);
        g2.setTransform(layerTransform4);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform13 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform14 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform15 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform16 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // Mapped like the others: x becomes about 39.31 (the box's centre line) and y runs from
        // 20.458 to 61.799, the box's exact top and bottom, so the fill fades from white at the
        // top edge to black at the bottom edge.
        paint = new LinearGradientPaint(new Point2D.Double(281.2275085449219, -223.53810119628906), new Point2D.Double(281.2275085449219, -264.87890625), new float[] {0.0f,0.045f,0.1754f,0.3015f,0.42f,0.5292f,0.6257f,0.6994f,0.7463f,0.7872f,0.8258f,0.863f,0.8992f,0.9346f,0.9688f,1.0f}, new Color[] { new Color(255,255,255,255),new Color(233,246,252,255),new Color(175,223,244,255),new Color(126,204,237,255),new Color(88,189,232,255),new Color(61,179,228,255),new Color(45,172,226,255),new Color(39,170,225,255),new Color(38,167,222,255),new Color(37,159,211,255),new Color(33,146,193,255),new Color(29,127,168,255),new Color(23,102,135,255),new Color(17,72,95,255),new Color(9,37,49,255),new Color(0,0,0,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, -241.9199f, -203.0801f));
        // Upper box: rounded top corners, square bottom, x 10.125..68.49, y 20.458..61.799.
        path = new GeneralPath();
        path.moveTo(10.125, 61.799);
        path.lineTo(10.125, 32.835);
        path.curveTo(10.125, 26.011, 15.6779995, 20.458, 22.501999, 20.458);
        path.lineTo(56.114, 20.458);
        path.curveTo(62.938, 20.458, 68.49, 26.011, 68.49, 32.835);
        path.lineTo(68.49, 61.799);
        path.lineTo(10.125, 61.799);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform16);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform17 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform18 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        paint = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(56.114, 21.583);
        path.curveTo(62.317997, 21.583, 67.365, 26.630001, 67.365, 32.834);
        path.lineTo(67.365, 60.671997);
        path.lineTo(11.25, 60.671997);
        path.lineTo(11.25, 32.835);
        path.curveTo(11.25, 26.630999, 16.297, 21.584, 22.501, 21.584);
        path.lineTo(56.114, 21.584);
        // Outer contour of the upper box's frame, wound against the inner contour above it, so the
        // non-zero fill leaves only the frame band.
        path.moveTo(56.114, 19.333);
        path.lineTo(22.502, 19.333);
        path.curveTo(15.045, 19.333, 9.0, 25.378, 9.0, 32.835);
        path.lineTo(9.0, 62.924);
        path.lineTo(69.615005, 62.924);
        path.lineTo(69.615005, 32.835);
        path.curveTo(69.615, 25.377, 63.57, 19.333, 56.114, 19.333);
        path.lineTo(56.114, 19.333);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform18);
        g2.setTransform(layerTransform17);
        g2.setTransform(layerTransform15);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform19 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // Upward-pointing triangle, apex at (39.307, 26.855) and base along y 52.026, filled
        // orange and then stroked with the same path.
        paint = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(64.479, 52.026);
        path.lineTo(14.136, 52.026);
        path.lineTo(39.307, 26.855001);
        path.lineTo(64.479, 52.026);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        paint = new Color(1, 1, 1, 255);
        // Stroke 2.2504 wide; cap 0 and join 0 are BasicStroke.CAP_BUTT and JOIN_MITER with miter
        // limit 10, so the triangle's corners stay sharp.
        stroke = new BasicStroke(2.2504f, 0, 0, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(64.479, 52.026);
        path.lineTo(14.136, 52.026);
        path.lineTo(39.307, 26.855001);
        path.lineTo(64.479, 52.026);
        path.closePath();
        g2.setPaint(paint);
        g2.setStroke(stroke);
        // The stroke set here stays on g2 for the rest of paint; later fill calls ignore it, and
        // the next draw sets its own.
        g2.draw(path);
        g2.setTransform(layerTransform19);
        g2.setTransform(layerTransform14);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform20 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform21 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform22 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // After mapping, the start y becomes 108.094 (the bottom edge) and the end y 66.754 (the
        // top edge). This mirrors the upper box: white at the outer bottom edge, dark at the edge
        // that faces the upper box.
        paint = new LinearGradientPaint(new Point2D.Double(281.2265930175781, -311.1737976074219), new Point2D.Double(281.2265930175781, -269.8340148925781), new float[] {0.0f,0.0446f,0.1739f,0.2989f,0.4164f,0.5246f,0.6202f,0.6933f,0.7412f,0.7828f,0.8222f,0.8602f,0.8971f,0.9333f,0.9682f,1.0f}, new Color[] { new Color(255,255,255,255),new Color(233,246,252,255),new Color(175,223,244,255),new Color(126,204,237,255),new Color(88,189,232,255),new Color(61,179,228,255),new Color(45,172,226,255),new Color(39,170,225,255),new Color(38,167,222,255),new Color(37,159,211,255),new Color(33,146,193,255),new Color(29,127,168,255),new Color(23,102,135,255),new Color(17,72,95,255),new Color(9,37,49,255),new Color(0,0,0,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, -241.9199f, -203.0801f));
        path = new GeneralPath();
        path.moveTo(22.502, 108.094);
        path.curveTo(15.678001, 108.094, 10.125001, 102.541, 10.125001, 95.717);
        path.lineTo(10.125001, 66.754);
        path.lineTo(68.489, 66.754);
        path.lineTo(68.489, 95.716995);
        path.curveTo(68.489, 102.54099, 62.935997, 108.093994, 56.112, 108.093994);
        path.lineTo(22.502, 108.093994);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform22);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform23 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform24 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // Frame for the lower box: the inner contour is traced first, then the outer one from
        // (69.615, 65.629), in opposite winding, so only the band between them is filled.
        paint = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(67.365, 67.879);
        path.lineTo(67.365, 95.716995);
        path.curveTo(67.365, 101.921, 62.317997, 106.968994, 56.114, 106.968994);
        path.lineTo(22.502, 106.968994);
        path.curveTo(16.298, 106.968994, 11.251, 101.921, 11.251, 95.716995);
        path.lineTo(11.251, 67.879);
        path.lineTo(67.365, 67.879);
        path.moveTo(69.615, 65.629);
        path.lineTo(9.0, 65.629);
        path.lineTo(9.0, 95.716995);
        path.curveTo(9.0, 103.175995, 15.044001, 109.218994, 22.501999, 109.218994);
        path.lineTo(56.112, 109.218994);
        path.curveTo(63.57, 109.218994, 69.615, 103.173, 69.615, 95.716995);
        path.lineTo(69.615, 65.629);
        path.lineTo(69.615, 65.629);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(layerTransform24);
        g2.setTransform(layerTransform23);
        g2.setTransform(layerTransform21);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * comp));
        AffineTransform layerTransform25 = g2.getTransform();
        transform = new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0);
        g2.transform(transform);
        // Downward-pointing triangle, a mirror of the upper one, with its base along y 76.526 and
        // apex at (39.306, 101.696).
        paint = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(14.136, 76.526);
        path.lineTo(64.478, 76.526);
        path.lineTo(39.305996, 101.696);
        path.lineTo(14.136, 76.526);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.2504f, 0, 0, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(14.136, 76.526);
        path.lineTo(64.478, 76.526);
        path.lineTo(39.305996, 101.696);
        path.lineTo(14.136, 76.526);
        path.closePath();
        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(path);
        g2.setTransform(layerTransform25);
        g2.setTransform(layerTransform20);
        g2.setTransform(layerTransform13);
        g2.setTransform(layerTransform3);
        g2.setTransform(layerTransform2);
        g2.setTransform(layerTransform);
        // Restores the caller's transform. Composite, paint and stroke keep the last values set
        // here; paintIcon passes a copy it disposes afterwards, so its caller's Graphics is left
        // unchanged.
        g2.setTransform(defaultTransform);

    }
    /**
     * Top-left corner of the drawing's bounding box in paint's coordinates; paintIcon shifts by
     * its negative so this point lands at the requested x, y.
     */
    public static int getOrigX() {return 9;}
    public static int getOrigY() {return 1;}
    /**
     * Bounding box size in drawing units; together with the origin (9, 1), the box ends at x 118
     * and y 129, which enclose the knob ring and the bar's rim.
     */
    public static int getOrigWidth() {return 109;}
    public static int getOrigHeight() {return 128;}
    /**
     * Reports the size set by the constructor or setDimension, not the size actually painted. For
     * a non-square size the picture fills only one dimension.
     */
    public int getIconHeight() {return height;}
    public int getIconWidth() {return width;}
    /**
     * Target size in pixels, read by paintIcon each time it paints; set to 109 by 128 by the
     * constructor and replaced by setDimension.
     */
    int width, height;

    /**
     * Defaults to the drawing's own size, so painting before any setDimension call uses a scale of
     * 1.
     */
    public le_figure_presets() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    @Override
    public void setDimension(Dimension dimension) {
        width = dimension.width;
        height = dimension.height;
    }
    @Override
    public void paintIcon(Component c, Graphics gr, int x, int y) {
        // Works on a copy so that the anti-aliasing, translation, scaling and whatever paint
        // leaves set never reach the caller's Graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D)gr.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Picks the smaller of the two ratios so the aspect ratio is kept and the picture fits
        // inside width by height. For example, 32 by 32 gives min(32/109, 32/128) = min(0.294,
        // 0.25) = 0.25, so the picture is about 27.25 wide and 32 tall and leaves a gap on the
        // right. A width or height of 0 gives a scale of 0 and nothing visible.
        double fWidthScale = Math.min((double)width / getOrigWidth(), (double)height / getOrigHeight());
        g2d.scale(fWidthScale, fWidthScale);
        // This translation runs after the scale, so it is applied to drawing coordinates first:
        // (9, 1) moves to the origin, is then scaled, and then lands at (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        // paint puts back the transform it received, so the dispose below is all the cleanup
        // needed.
        paint(g2d);
        g2d.dispose();
    }
}
