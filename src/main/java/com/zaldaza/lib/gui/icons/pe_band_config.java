/*
 * Draws one fixed vector picture and fits it to whatever size a Flamingo ResizableIcon is asked to
 * take. The static paint method renders every shape in a source coordinate space about 127 by 128
 * units. Around each group of shapes it saves the current transform, applies a matrix and restores
 * the saved transform afterwards. Before each group it resets an SRC_OVER composite to the alpha
 * inherited on entry. paintIcon copies the caller's graphics, moves to the icon position, scales
 * uniformly, shifts by the source origin and then calls paint. The target size starts at the
 * source size and changes only through setDimension.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The icon keeps only a target width and height. All drawing data is rebuilt as literals on every
 * call to paint, so painting has no shared state beyond these two fields.
 */
public class pe_band_config implements ResizableIcon {

    /**
     * Starts as the source size (127 by 128), so an icon that is never resized paints at scale 1.0
     * in paintIcon.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Takes any Graphics2D and returns it with the transform it had on entry. The composite is
     * left as SRC_OVER at the inherited alpha rather than the entry composite. paintIcon passes a
     * copy that it disposes, so this never reaches a paintIcon caller. Shapes are drawn in order
     * and later ones cover earlier ones: the gray square, the dashed circle, the black and
     * gradient-filled capsule, the translucent wedge, then the black and gradient round shapes.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        Stroke stroke = null;

        // Inherit the alpha of an existing SRC_OVER composite
        float effAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Any other composite, a non-SRC_OVER AlphaComposite included, leaves effAlpha at 1.0. For
        // example, an entry composite of SRC_OVER at 0.5 makes every later setComposite use 1.0f *
        // 0.5 = 0.5, so the whole icon fades together.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                effAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Restored on the last line of paint, so the caller's transform comes back unchanged
        // whatever the groups in between do.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        // Each saved transform below is restored in reverse order by a matching setTransform.
        // Every matrix here is a pure translation by zero, so positions stay in source units
        // throughout. A real offset placed in one of these matrices would move only the shapes
        // drawn before its matching restore.
        AffineTransform defaultTransform_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The square runs from x 2.833 to 85.773 and from y 43.78 to 126.72. It is filled first
        // and then stroked with the same rectangle, so the outline sits on top of the fill.
        paint = new Color(208, 210, 211, 255);
        shape = new Rectangle2D.Double(2.8329999446868896, 43.779998779296875, 82.94000244140625, 82.94000244140625);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(0, 0, 0, 255);
        // A 3-unit stroke is centred on the edge, so the outline reaches 1.5 units beyond each
        // side of the rectangle. A null dash array gives a solid line.
        stroke = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Rectangle2D.Double(2.8329999446868896, 43.779998779296875, 82.94000244140625, 82.94000244140625);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);

        g.setTransform(defaultTransform_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The circle's centre is 12.429 + 65.25 / 2 = 45.05 across and 53.697 + 32.625 = 86.32
        // down. The gradient centre (39.5, 94.83) therefore sits below and to the left of it, so
        // the lightest area is off-centre. With NO_CYCLE, points beyond the 35.67 radius keep the
        // last, darkest colour.
        paint = new RadialGradientPaint(
                new Point2D.Double(39.5, 94.83300018310547), 35.6679f,
                new Point2D.Double(39.5, 94.83300018310547),
                new float[]{0.0f, 0.2042f, 0.3934f, 0.5767f, 0.7562f, 0.9316f, 1.0f},
                new Color[]{new Color(0, 173, 238, 255), new Color(1, 169, 235, 255), new Color(5, 158, 227, 255), new Color(10, 139, 212, 255), new Color(18, 113, 192, 255), new Color(28, 79, 166, 255), new Color(33, 64, 154, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        shape = new Ellipse2D.Double(12.429000854492188, 53.696998596191406, 65.25, 65.25);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(0, 0, 0, 255);
        // The dash array {8} draws 8 units on and 8 units off, starting at phase 0. The 7-unit
        // width reaches 3.5 units inside and outside the circle's edge.
        stroke = new BasicStroke(7.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{8.0f}, 0.0f);
        shape = new Ellipse2D.Double(12.429000854492188, 53.696998596191406, 65.25, 65.25);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);

        // These restores close the groups opened at 89, 85 and 64 in turn. Group 68 was already
        // closed at 82.
        g.setTransform(defaultTransform_6);

        g.setTransform(defaultTransform_5);

        g.setTransform(defaultTransform_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // This path holds an outer capsule outline and a small inner loop. Checked point by point,
        // the inner loop runs the opposite way round. Under GeneralPath's default non-zero winding
        // rule it is therefore left unfilled and shows as a hole.
        paint = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(126.46500, 13.67500);
        path.curveTo(126.46500, 16.92300, 125.201996, 19.97200, 122.911995, 22.26500);
        path.lineTo(94.16000, 51.01700);
        path.curveTo(91.86900, 53.30700, 88.81900, 54.56900, 85.57201, 54.56900);
        path.curveTo(82.323006, 54.56900, 79.27301, 53.30600, 76.98401, 51.01500);
        path.curveTo(74.69201, 48.72400, 73.43101, 45.67500, 73.43101, 42.42800);
        path.curveTo(73.43101, 39.182003, 74.69401, 36.13100, 76.98401, 33.83900);
        path.lineTo(105.73501, 5.0890007);
        path.curveTo(110.47001, 0.35400057, 118.17501, 0.35400057, 122.91201, 5.0890007);
        path.curveTo(125.20200, 7.37600, 126.46500, 10.42800, 126.46500, 13.67500);
        path.closePath();
        path.moveTo(106.53300, 13.95900);
        path.curveTo(106.53300, 15.962999, 107.312996, 17.84800, 108.731995, 19.26800);
        path.curveTo(110.149994, 20.68500, 112.03400, 21.46500, 114.03999, 21.46500);
        path.curveTo(116.04599, 21.46500, 117.92999, 20.68500, 119.34699, 19.26800);
        path.curveTo(120.76399, 17.8500, 121.54399, 15.96500, 121.54399, 13.95900);
        path.curveTo(121.54399, 11.9539995, 120.76399, 10.068999, 119.34699, 8.650999);
        path.curveTo(117.92999, 7.2339993, 116.04499, 6.451999, 114.038994, 6.451999);
        path.curveTo(112.034, 6.452999, 110.149994, 7.234999, 108.731995, 8.651999);
        path.curveTo(107.31300, 10.06900, 106.53300, 11.95500, 106.53300, 13.95900);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The first two subpaths are never closed with closePath. Fill still treats each open
        // subpath as closed by a straight line back to its start, so they are filled as outlines.
        paint = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(74.96900, 42.42800);
        path.curveTo(74.96900, 39.710003, 76.00300, 36.994003, 78.07200, 34.925003);
        path.lineTo(106.82200, 6.175003);
        path.curveTo(110.95900, 2.0400028, 117.69000, 2.0400028, 121.82600, 6.175003);
        path.curveTo(123.89400, 8.2420025, 124.92899, 10.960003, 124.92899, 13.6760025);
        path.curveTo(124.92899, 16.393002, 123.89500, 19.110003, 121.82600, 21.179003);
        path.lineTo(93.07400, 49.93000);
        path.curveTo(88.93700, 54.06600, 82.204994, 54.06600, 78.07100, 49.92800);
        path.curveTo(76.00300, 47.86000, 74.96900, 45.14500, 74.96900, 42.42800);
        path.moveTo(123.08100, 13.95900);
        path.curveTo(123.08100, 11.6449995, 122.19700, 9.33000, 120.43400, 7.5639997);
        path.curveTo(116.90100, 4.0309997, 111.17700, 4.0339994, 107.645996, 7.5649996);
        path.curveTo(105.87900, 9.330999, 104.99799, 11.643999, 104.99799, 13.95900);
        path.curveTo(104.99799, 16.27200, 105.881996, 18.58700, 107.645996, 20.35500);
        path.curveTo(111.176994, 23.883999, 116.90400, 23.88600, 120.43400, 20.35500);
        path.curveTo(122.19800, 18.58800, 123.08100, 16.27500, 123.08100, 13.95900);
        path.moveTo(71.89500, 42.42800);
        path.curveTo(71.89500, 46.085003, 73.315994, 49.52100, 75.897995, 52.10200);
        path.curveTo(78.47700, 54.68200, 81.913994, 56.10400, 85.57100, 56.10400);
        path.curveTo(89.23100, 56.10400, 92.66800, 54.684002, 95.24800, 52.10300);
        path.lineTo(123.99900, 23.35100);
        path.curveTo(126.57800, 20.76900, 128.00100, 17.33300, 128.00100, 13.67500);
        path.curveTo(128.00100, 10.01700, 126.58101, 6.5810003, 123.99901, 4.0010004);
        path.curveTo(118.66501, -1.3329997, 109.98301, -1.3329997, 104.64901, 4.0010004);
        path.lineTo(75.89801, 32.75100);
        path.curveTo(73.31500, 35.33300, 71.89500, 38.77000, 71.89500, 42.42800);
        path.lineTo(71.89500, 42.42800);
        path.closePath();
        path.moveTo(120.00800, 13.95900);
        path.curveTo(120.00800, 15.55400, 119.38800, 17.053999, 118.26100, 18.182999);
        path.curveTo(117.13500, 19.308998, 115.63500, 19.928999, 114.04000, 19.928999);
        path.curveTo(112.44500, 19.928999, 110.94600, 19.30700, 109.81800, 18.18100);
        path.curveTo(108.69100, 17.053999, 108.07000, 15.5529995, 108.07000, 13.95900);
        path.curveTo(108.07000, 12.36500, 108.69100, 10.865999, 109.81800, 9.737999);
        path.curveTo(110.94600, 8.610999, 112.44300, 7.988999, 114.03900, 7.988999);
        path.curveTo(115.63300, 7.988999, 117.13200, 8.608999, 118.26100, 9.736999);
        path.curveTo(119.38800, 10.865, 120.00800, 12.364, 120.00800, 13.95900);
        path.lineTo(120.00800, 13.95900);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_12);

        g.setTransform(defaultTransform_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient's own transform maps (x, y) to (y + 0.6118, 126.9863 - x). The start
        // (98.93, 124.32) lands at about (124.93, 28.05) and the end (98.93, 74.36) at about
        // (74.97, 28.05). The colours therefore change along x across the capsule, whose points
        // span roughly x 74 to 125.
        paint = new LinearGradientPaint(new Point2D.Double(98.93360137939453, 124.31639862060547)
                , new Point2D.Double(98.93360137939453, 74.35639953613281)
                , new float[]{0.0f, 0.6994f, 0.7754f, 0.8332f, 0.885f, 0.9332f, 0.9786f, 1.0f}
                , new Color[]{
                    new Color(177, 227, 250, 255),
                    new Color(28, 117, 188, 255),
                    new Color(27, 115, 185, 255),
                    new Color(24, 108, 175, 255),
                    new Color(20, 96, 159, 255),
                    new Color(13, 80, 136, 255),
                    new Color(5, 59, 107, 255),
                    new Color(0, 47, 90, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, 0.6118f, 126.9863f));
        // Same capsule and inner ring as the black path above, but slightly inset. The black edge
        // stays visible around this gradient fill.
        path = new GeneralPath();
        path.moveTo(78.07100, 49.92800);
        path.curveTo(82.20500, 54.06600, 88.93700, 54.06600, 93.07400, 49.93000);
        path.lineTo(121.82500, 21.17800);
        path.curveTo(125.96200, 17.039999, 125.96200, 10.308999, 121.82500, 6.17400);
        path.curveTo(117.688995, 2.0389996, 110.95800, 2.0389996, 106.82100, 6.17400);
        path.lineTo(78.07100, 34.92400);
        path.curveTo(73.934, 39.06300, 73.934, 45.79200, 78.07100, 49.92800);
        path.closePath();
        path.moveTo(120.43400, 7.56500);
        path.curveTo(123.96500, 11.09700, 123.96500, 16.82300, 120.43400, 20.35500);
        path.curveTo(116.90400, 23.88500, 111.17700, 23.88300, 107.645996, 20.35400);
        path.curveTo(104.114, 16.821, 104.11500, 11.097, 107.645996, 7.566);
        path.curveTo(111.17700, 4.035, 116.90000, 4.03200, 120.43400, 7.56500);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_13);

        g.setTransform(defaultTransform_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The transform maps x' = -0.7071(x + y) - 142.18 and y' = 0.7071(y - x) + 3.84. The start
        // lands near (109.0, 19.0) and the end near (85.2, 42.8), a diagonal down and to the left.
        // Below the first stop at 0.2638 the fill keeps the first colour, whose alpha is 0, so the
        // wedge fades from clear to opaque along that diagonal.
        paint = new LinearGradientPaint(new Point2D.Double(-188.33349609375, -166.94729614257812)
                , new Point2D.Double(-188.33349609375, -133.17379760742188)
                , new float[]{0.2638f, 0.5732f, 0.8098f}
                , new Color[]{
                    new Color(0, 40, 94, 0),
                    new Color(0, 37, 93, 144),
                    new Color(3, 34, 91, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-0.7071f, -0.7071f, -0.7071f, 0.7071f, -142.1797f, 3.8385f));
        // A four-sided wedge, the first side curved, laid over the capsule. It is drawn before the
        // round shapes below, so they cover any part it shares with them.
        path = new GeneralPath();
        path.moveTo(93.04300, 50.72700);
        path.curveTo(93.04300, 50.72700, 89.16600, 40.92300, 77.27200, 34.95700);
        path.lineTo(96.18900, 16.810001);
        path.lineTo(116.54000, 26.463001);
        path.lineTo(93.04300, 50.72700);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_14);

        g.setTransform(defaultTransform_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // A black round shape whose edge is broken by straight segments through (74.7, 74.5),
        // (75.7, 61.0), (67.0, 52.3) and (53.5, 53.3). This cuts a notch into the roughly 32-unit
        // circle around (63.9, 64.1).
        paint = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(96.30100, 64.13);
        path.curveTo(96.3, 72.792, 92.92600, 80.937, 86.80200, 87.06100);
        path.curveTo(78.906006, 94.95800, 67.67400, 98.21100, 56.757004, 95.76600);
        path.lineTo(54.031002, 95.15500);
        path.lineTo(74.68900, 74.49600);
        path.lineTo(75.68800, 60.995003);
        path.lineTo(67.00800, 52.315002);
        path.lineTo(53.506004, 53.313004);
        path.lineTo(32.84500, 73.97);
        path.lineTo(32.234, 71.244);
        path.curveTo(31.712002, 68.913, 31.44700, 66.515, 31.44700, 64.119);
        path.curveTo(31.44700, 55.458004, 34.81800, 47.319004, 40.93800, 41.199005);
        path.curveTo(47.063, 35.074005, 55.207, 31.700005, 63.869, 31.700005);
        path.curveTo(72.532, 31.700005, 80.673996, 35.076004, 86.800995, 41.200005);
        path.curveTo(92.92600, 47.324, 96.30100, 55.467, 96.30100, 64.13000);
        path.curveTo(96.30100, 64.13000, 96.30100, 64.12900, 96.30100, 64.13);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_18 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Three subpaths: an inner notched outline, then a larger outer outline, then the final
        // subpath from 338 on, which is closed. Only the band between the inner and outer outlines
        // shows as black. A change to either outline changes the band's width.
        paint = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(32.98300, 64.11800);
        path.curveTo(32.98300, 56.215996, 35.994003, 48.313995, 42.02500, 42.283997);
        path.curveTo(54.08900, 30.22000, 73.64900, 30.22000, 85.71400, 42.28700);
        path.lineTo(85.71500, 42.28700);
        path.curveTo(91.74799, 48.31800, 94.76399, 56.22400, 94.76399, 64.13000);
        path.curveTo(94.76399, 72.034996, 91.745995, 79.94299, 85.71399, 85.97500);
        path.curveTo(77.94699, 93.743996, 67.07299, 96.50200, 57.092987, 94.26600);
        path.lineTo(57.09000, 94.26600);
        path.lineTo(76.18000, 75.17800);
        path.lineTo(77.27200, 60.405003);
        path.lineTo(67.59400, 50.730003);
        path.lineTo(52.822002, 51.820004);
        path.lineTo(40.41100, 64.23000);
        path.lineTo(33.73400, 70.909004);
        path.lineTo(33.73400, 70.909004);
        path.lineTo(33.73400, 70.909004);
        path.curveTo(33.23300, 68.675, 32.98300, 66.396, 32.98300, 64.11800);
        path.moveTo(29.91000, 64.11800);
        path.curveTo(29.91000, 66.62700, 30.18800, 69.13699, 30.73500, 71.579994);
        path.lineTo(31.95700, 77.03200);
        path.lineTo(35.90800, 73.08100);
        path.lineTo(42.586002, 66.40300);
        path.lineTo(54.190002, 54.80000);
        path.lineTo(66.42000, 53.89600);
        path.lineTo(74.104996, 61.58100);
        path.lineTo(73.201996, 73.81000);
        path.lineTo(54.920998, 92.09000);
        path.lineTo(49.673996, 97.33800);
        path.lineTo(56.762997, 97.33800);
        path.curveTo(68.09000, 99.757996, 79.701996, 96.33500, 87.89100, 88.145996);
        path.curveTo(94.30600, 81.730995, 97.83900, 73.20100, 97.83900, 64.12800);
        path.curveTo(97.83900, 55.055, 94.30600, 46.52600, 87.89100, 40.11100);
        path.curveTo(81.47500, 33.69500, 72.94500, 30.161999, 63.87200, 30.161999);
        path.curveTo(54.79800, 30.161, 46.26800, 33.694, 39.854004, 40.108997);
        path.curveTo(33.44, 46.521, 29.91, 55.049, 29.91, 64.118);
        path.lineTo(29.91, 64.118);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_18);

        g.setTransform(defaultTransform_16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Using the same matrix as the wedge, the centre (-188.332, -105.461) maps to about (65.6,
        // 62.4). The matrix keeps lengths, so the 29.72 radius stays about 29.7 units and the
        // gradient roughly fills the notched disc it paints.
        paint = new RadialGradientPaint(
                new Point2D.Double(-188.33200073242188, -105.4614028930664), 29.7197f,
                new Point2D.Double(-188.33200073242188, -105.4614028930664),
                new float[]{0.0f, 0.6994f, 0.7754f, 0.8332f, 0.885f, 0.9332f, 0.9786f, 1.0f},
                new Color[]{
                    new Color(177, 227, 250, 255),
                    new Color(28, 117, 188, 255),
                    new Color(27, 115, 185, 255),
                    new Color(24, 108, 175, 255),
                    new Color(20, 96, 159, 255),
                    new Color(13, 80, 136, 255),
                    new Color(5, 59, 107, 255),
                    new Color(0, 47, 90, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-0.7071f, -0.7071f, -0.7071f, 0.7071f, -142.1797f, 3.8385f));
        // The straight segments repeat the notch of the black outline. The blue disc therefore
        // leaves the black band's cut visible.
        path = new GeneralPath();
        path.moveTo(33.73300, 70.90900);
        path.lineTo(52.822002, 51.82100);
        path.lineTo(67.59400, 50.73000);
        path.lineTo(77.27200, 60.40500);
        path.lineTo(76.18100, 75.17800);
        path.lineTo(57.09100, 94.268005);
        path.curveTo(67.07100, 96.50201, 77.94600, 93.74400, 85.713, 85.975006);
        path.curveTo(97.776, 73.911, 97.778, 54.351006, 85.713, 42.287006);
        path.curveTo(73.649, 30.22000, 54.08800, 30.22000, 42.024, 42.28400);
        path.curveTo(34.257, 50.05200, 31.498, 60.92700, 33.73300, 70.90900);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effAlpha));

        AffineTransform defaultTransform_20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The matrix and centre are the same as the previous gradient, so the rings share a
        // centre. The first stop at 0.0798 means the innermost 29.72 * 0.0798 ≈ 2.4 units keep the
        // first colour unchanged.
        paint = new RadialGradientPaint(
                new Point2D.Double(-188.3311004638672, -105.46289825439453), 29.7197f,
                new Point2D.Double(-188.3311004638672, -105.46289825439453),
                new float[]{0.0798f, 0.7055f, 0.9202f, 1.0f},
                new Color[]{
                    new Color(32, 117, 188, 255),
                    new Color(140, 215, 248, 255),
                    new Color(32, 117, 188, 255),
                    new Color(72, 134, 198, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-0.7071f, -0.7071f, -0.7071f, 0.7071f, -142.1797f, 3.8385f));
        // Covers only a ring: the inner curve around (63.9, 63.1) is traced inside the outer edge.
        // The disc from the previous gradient stays visible in the middle.
        path = new GeneralPath();
        path.moveTo(33.73400, 70.90700);
        path.lineTo(40.41, 64.229996);
        path.curveTo(40.385, 58.190994, 42.67300, 52.146996, 47.28000, 47.538994);
        path.curveTo(56.440998, 38.378994, 71.29800, 38.377995, 80.46, 47.538994);
        path.curveTo(89.62400, 56.700993, 89.619995, 71.55799, 80.46, 80.718994);
        path.curveTo(75.85400, 85.32600, 69.807, 87.61399, 63.768997, 87.58900);
        path.lineTo(57.091995, 94.26400);
        path.curveTo(67.07199, 96.5, 77.94699, 93.74300, 85.714, 85.97300);
        path.curveTo(97.77699, 73.908, 97.77900, 54.34800, 85.714, 42.28500);
        path.curveTo(73.649994, 30.217999, 54.087997, 30.217999, 42.024998, 42.283);
        path.curveTo(34.258, 50.052, 31.50000, 60.927, 33.73400, 70.90700);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        g.setTransform(defaultTransform_20);

        // Closes the groups opened at 282, 117, 60, 56 and 52, in that order, which is the reverse
        // of how they were opened.
        g.setTransform(defaultTransform_15);

        g.setTransform(defaultTransform_7);

        g.setTransform(defaultTransform_2);

        g.setTransform(defaultTransform_1);

        g.setTransform(defaultTransform_0);

        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the source drawing. paintIcon translates by -2 after scaling, so source x = 2
     * lands on the icon's left edge.
     */
    public static int getOrigX() {
        return 2;
    }

    /**
     * The drawing starts at source y = 0, so no vertical shift is applied.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * The scaling in paintIcon divides by this value. Source x from 2 to 129 therefore fills the
     * target width when width is the limiting side.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * The divisor for the vertical scale in paintIcon.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the last height given to setDimension, or 128 if none was given. The picture itself
     * may be drawn shorter when width limits the scale.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the last width given to setDimension, or 127 if none was given.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the numbers. They take effect at the next paintIcon. A width or height of zero
     * makes the scale 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Example: after setDimension(64, 64), coef1 = 64 / 127 ≈ 0.504, coef2 = 64 / 128 = 0.5, and
     * coef = 0.5. The picture is drawn 63.5 wide and 64 tall. At 32 by 64, coef = 32 / 127 ≈
     * 0.252, so the picture is about 32 by 32 and the rest below stays empty. Nothing centres it.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The copy receives the antialiasing hint, translation and scale, and is disposed at the
        // end, so the caller's Graphics keeps its own state. A Graphics that is not a Graphics2D
        // makes this cast throw ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in the caller's unscaled pixels.
        g2d.translate(x, y);

        // The casts prevent integer division: 64 / 127 in int arithmetic would give 0 and nothing
        // would show.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio keeps the aspect ratio and keeps the picture within both target sides.
        double coef = Math.min(coef1, coef2);

        g2d.scale(coef, coef);
        // Applied after scale, so the -2 shift is in source units and scales with the picture.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
