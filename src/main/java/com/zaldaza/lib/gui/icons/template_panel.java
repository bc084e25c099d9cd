/*
 * Draws a fixed vector picture in a 128 by 128 coordinate space with Java2D and wraps it as a
 * Flamingo ResizableIcon that can be shown at any size. The static paint method builds each layer
 * as a GeneralPath and fills or strokes it in back-to-front order, saving and restoring the
 * Graphics2D transform around every group. The instance keeps a target width and height, which
 * setDimension changes, and paintIcon scales a private copy of the caller's graphics by the
 * smaller of the two size ratios before it calls paint. The four getOrig methods supply the
 * bounding box that this scaling is measured against.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state of its own beyond the target size; all geometry lives in the static paint
 * method, so every instance draws the same picture and differs only in how large it is scaled.
 */
public class template_panel implements ResizableIcon {
	
   /**
     * Paints the vector graphic represented by this object into
     * the specified context.
     *
     * @param g The context into which to paint.
     */
    public static void paint(Graphics2D g) {
        // These three locals are reused for every layer below: each layer assigns a fresh paint
        // and shape, and the stroke is only set before the outline draws.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null; 
        // The opacity the caller already asked for is carried into every layer. Only an
        // AlphaComposite using the SRC_OVER rule supplies it; any other rule, or a composite that
        // is not an AlphaComposite at all, falls back to fully opaque. For example a caller
        // composite of SRC_OVER at 0.5 makes every layer below paint at 0.5.
        float alpha;
        Composite savedComposite = g.getComposite();
        if ( savedComposite instanceof AlphaComposite ) {
            AlphaComposite origAlpha = (AlphaComposite)savedComposite;
            // A non SRC_OVER rule is not merged into the layers, because each layer installs its
            // own SRC_OVER composite and only the alpha value can be carried across.
            if ( origAlpha.getRule() == AlphaComposite.SRC_OVER ) {
                alpha = origAlpha.getAlpha();
            } else {
                alpha = 1;
            }
        } else {
            alpha = 1;
        }
        // The caller's transform is kept so the final setTransform can put the graphics back
        // exactly as it was handed in, after the nested group transforms below.
        AffineTransform savedTransform = g.getTransform();
        // Each composite built from (1f) * alpha replaces the current one instead of multiplying
        // it, so nested groups do not compound the opacity: every layer ends up at exactly the
        // caller's alpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
        // Every group saves the current transform, applies its own matrix, draws, and then
        // restores the saved value, so the saves behave like a stack and must be restored in
        // reverse order. All group matrices here are identities, so the coordinates in the paths
        // are used as written.
        AffineTransform defaultTransform___0 = g.getTransform();
        g.transform(new AffineTransform(1f,  0f,  0f,  1f, -0f, -0f));
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___0_0 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___0_0_0 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // First of three near-identical groups, each drawing the same set of layers. This one
         // sits lowest: its outline spans y from about 93.2 to 128.0, the bottom edge of the
         // 128-unit box.
         paint = new Color(0x010101);
         // Outer and inner subpaths form one shape. The outer one runs down its left edge (y 94.2
         // to 127.0 at x 18.77) while the inner one runs up its left edge (y 126.0 to 95.2 at x
         // 21.26); because they wind in opposite directions, GeneralPath's default non-zero rule
         // leaves the inner area unfilled and only the frame between them is painted.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 93.532);
         ((GeneralPath)shape).curveTo(18.903, 93.718994, 18.771, 93.972, 18.771, 94.234);
         ((GeneralPath)shape).lineTo(18.771, 126.998);
         ((GeneralPath)shape).curveTo(18.771, 127.547005, 19.327, 127.99, 20.014, 127.991);
         ((GeneralPath)shape).lineTo(28.022, 128.0);
         ((GeneralPath)shape).curveTo(28.599998, 128.0, 29.063, 127.683, 29.206, 127.258);
         ((GeneralPath)shape).curveTo(29.293, 127.122, 29.352, 126.976006, 29.352, 126.816);
         ((GeneralPath)shape).lineTo(29.352, 122.739);
         ((GeneralPath)shape).lineTo(102.42, 122.677);
         ((GeneralPath)shape).curveTo(102.726, 122.677, 103.020996, 122.589005, 103.247, 122.428);
         ((GeneralPath)shape).curveTo(108.973, 118.377, 111.87, 114.345, 111.87, 110.429);
         ((GeneralPath)shape).curveTo(111.87, 110.337, 111.87, 110.244, 111.867004, 110.152);
         ((GeneralPath)shape).curveTo(111.729004, 106.319, 108.813, 102.577, 103.191, 99.031);
         ((GeneralPath)shape).curveTo(102.972, 98.891, 102.699005, 98.818, 102.418, 98.818);
         ((GeneralPath)shape).lineTo(29.350998, 98.782);
         ((GeneralPath)shape).lineTo(29.350998, 94.24);
         ((GeneralPath)shape).curveTo(29.350998, 93.690994, 28.793999, 93.244995, 28.107998, 93.244995);
         ((GeneralPath)shape).lineTo(20.014997, 93.243);
         ((GeneralPath)shape).curveTo(19.684, 93.244, 19.368, 93.347, 19.135, 93.532);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 95.231);
         ((GeneralPath)shape).lineTo(26.862, 99.752);
         ((GeneralPath)shape).curveTo(26.862, 100.034, 27.015, 100.285995, 27.253, 100.468);
         ((GeneralPath)shape).curveTo(27.48, 100.654, 27.793001, 100.768005, 28.141, 100.768005);
         ((GeneralPath)shape).lineTo(101.980995, 100.80301);
         ((GeneralPath)shape).curveTo(106.77799, 103.89801, 109.26499, 107.06001, 109.377, 110.20801);
         ((GeneralPath)shape).curveTo(109.494995, 113.58101, 106.991, 117.045006, 101.942, 120.69301);
         ((GeneralPath)shape).lineTo(28.274002, 120.753006);
         ((GeneralPath)shape).curveTo(27.900002, 120.753006, 27.575003, 120.893005, 27.346003, 121.102005);
         ((GeneralPath)shape).curveTo(27.058002, 121.285, 26.862003, 121.553, 26.862003, 121.869);
         ((GeneralPath)shape).lineTo(26.862003, 126.01601);
         ((GeneralPath)shape).lineTo(21.259003, 126.007);
         ((GeneralPath)shape).lineTo(21.259003, 95.229);
         ((GeneralPath)shape).lineTo(26.862, 95.231);
         ((GeneralPath)shape).closePath();
         // The frame fill goes first so that the outline stroke drawn next lands on top of its
         // edge rather than under it.
         g.setPaint(paint);
         g.fill(shape);
         // The same path is rebuilt point for point and stroked, giving the frame a dark edge
         // line; changing one copy of the coordinates without the other would make the edge drift
         // off the fill.
         paint = new Color(0x000000);
         // Width 0.9217 in picture units, which paintIcon's scale factor then shrinks or grows;
         // the 0 arguments are the BasicStroke constants CAP_BUTT and JOIN_MITER, with a miter
         // limit of 10 and no dash pattern.
         stroke = new BasicStroke(0.9217f,0,0,10.0f,null,0.0f);
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 93.532);
         ((GeneralPath)shape).curveTo(18.903, 93.718994, 18.771, 93.972, 18.771, 94.234);
         ((GeneralPath)shape).lineTo(18.771, 126.998);
         ((GeneralPath)shape).curveTo(18.771, 127.547005, 19.327, 127.99, 20.014, 127.991);
         ((GeneralPath)shape).lineTo(28.022, 128.0);
         ((GeneralPath)shape).curveTo(28.599998, 128.0, 29.063, 127.683, 29.206, 127.258);
         ((GeneralPath)shape).curveTo(29.293, 127.122, 29.352, 126.976006, 29.352, 126.816);
         ((GeneralPath)shape).lineTo(29.352, 122.739);
         ((GeneralPath)shape).lineTo(102.42, 122.677);
         ((GeneralPath)shape).curveTo(102.726, 122.677, 103.020996, 122.589005, 103.247, 122.428);
         ((GeneralPath)shape).curveTo(108.973, 118.377, 111.87, 114.345, 111.87, 110.429);
         ((GeneralPath)shape).curveTo(111.87, 110.337, 111.87, 110.244, 111.867004, 110.152);
         ((GeneralPath)shape).curveTo(111.729004, 106.319, 108.813, 102.577, 103.191, 99.031);
         ((GeneralPath)shape).curveTo(102.972, 98.891, 102.699005, 98.818, 102.418, 98.818);
         ((GeneralPath)shape).lineTo(29.350998, 98.782);
         ((GeneralPath)shape).lineTo(29.350998, 94.24);
         ((GeneralPath)shape).curveTo(29.350998, 93.690994, 28.793999, 93.244995, 28.107998, 93.244995);
         ((GeneralPath)shape).lineTo(20.014997, 93.243);
         ((GeneralPath)shape).curveTo(19.684, 93.244, 19.368, 93.347, 19.135, 93.532);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 95.231);
         ((GeneralPath)shape).lineTo(26.862, 99.752);
         ((GeneralPath)shape).curveTo(26.862, 100.034, 27.015, 100.285995, 27.253, 100.468);
         ((GeneralPath)shape).curveTo(27.48, 100.654, 27.793001, 100.768005, 28.141, 100.768005);
         ((GeneralPath)shape).lineTo(101.980995, 100.80301);
         ((GeneralPath)shape).curveTo(106.77799, 103.89801, 109.26499, 107.06001, 109.377, 110.20801);
         ((GeneralPath)shape).curveTo(109.494995, 113.58101, 106.991, 117.045006, 101.942, 120.69301);
         ((GeneralPath)shape).lineTo(28.274002, 120.753006);
         ((GeneralPath)shape).curveTo(27.900002, 120.753006, 27.575003, 120.893005, 27.346003, 121.102005);
         ((GeneralPath)shape).curveTo(27.058002, 121.285, 26.862003, 121.553, 26.862003, 121.869);
         ((GeneralPath)shape).lineTo(26.862003, 126.01601);
         ((GeneralPath)shape).lineTo(21.259003, 126.007);
         ((GeneralPath)shape).lineTo(21.259003, 95.229);
         ((GeneralPath)shape).lineTo(26.862, 95.231);
         ((GeneralPath)shape).closePath();
         // The stroke set here stays on the graphics for the rest of paint; the later layers only
         // call fill, which ignores the stroke, so it has no effect on them.
         g.setPaint(paint);
         g.setStroke(stroke);
         g.draw(shape);
        // Returns to the transform saved for the frame layers before the gradient layer sets up
        // its own.
        g.setTransform(defaultTransform___0_0_0);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___0_0_1 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // The gradient's points are given in another coordinate space and mapped by the trailing
         // matrix, which sends (x, y) to (-y - 764.5825, -x + 1024.9165). Traced through it, the
         // start (898.90, -829.90) lands near (65.32, 126.02) and the end (929.69, -829.90) near
         // (65.32, 95.23), so the four stops run bottom to top across exactly the y range of the
         // inner area, 95.23 to 126.01.
         paint = new LinearGradientPaint(new Point2D.Double(898.900390625, -829.9014282226562), new Point2D.Double(929.6875, -829.9014282226562), new float[] {0f,0.3436f,0.7362f,1f}, new Color[] {new Color(0x2BACE2), new Color(0xF2F2F2), new Color(0x58595B), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         // Repeats the inner subpath of the frame on its own, so the gradient fills the area that
         // the frame left open; its points differ from the frame's only in the third decimal.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.861, 95.231);
         ((GeneralPath)shape).lineTo(26.861, 99.752);
         ((GeneralPath)shape).curveTo(26.861, 100.034, 27.015, 100.285995, 27.252, 100.468);
         ((GeneralPath)shape).curveTo(27.479, 100.654, 27.791, 100.768005, 28.141, 100.768005);
         ((GeneralPath)shape).lineTo(101.980995, 100.80301);
         ((GeneralPath)shape).curveTo(106.77799, 103.89801, 109.26299, 107.06001, 109.37499, 110.20801);
         ((GeneralPath)shape).curveTo(109.495995, 113.58101, 106.98999, 117.045006, 101.939995, 120.69301);
         ((GeneralPath)shape).lineTo(28.274994, 120.753006);
         ((GeneralPath)shape).curveTo(27.900993, 120.753006, 27.575994, 120.895004, 27.346994, 121.104004);
         ((GeneralPath)shape).curveTo(27.058994, 121.285, 26.862995, 121.553, 26.862995, 121.869);
         ((GeneralPath)shape).lineTo(26.862995, 126.01601);
         ((GeneralPath)shape).lineTo(21.258995, 126.009);
         ((GeneralPath)shape).lineTo(21.258995, 95.229004);
         ((GeneralPath)shape).lineTo(26.861, 95.231);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Back to the group's saved transform before the next layer, so each layer starts from the
        // same base matrix.
        g.setTransform(defaultTransform___0_0_1);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___0_0_2 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Uses the same mapping matrix as the first gradient. The start (904.17, -848.95) maps
         // near (84.37, 120.75) and the end (924.11, -848.95) near (84.37, 100.80), matching the
         // top and bottom of the shape below; the ten stops shade from black through greys and
         // back to black at the far end.
         paint = new LinearGradientPaint(new Point2D.Double(904.166015625, -848.9501953125), new Point2D.Double(924.1123046875, -848.9501953125), new float[] {0f,0.0166f,0.0835f,0.1534f,0.2257f,0.3011f,0.3809f,0.4681f,0.5767f,1f}, new Color[] {new Color(0x000000), new Color(0x272728), new Color(0x5C5D60), new Color(0x7A7C7E), new Color(0x919396), new Color(0xA3A6A8), new Color(0xB1B3B5), new Color(0xB9BBBD), new Color(0xBCBEC0), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         // Covers the right part of the inner area, from x 59.377 out to the rounded end near x
         // 109.4; its left side is a single curve bulging right to about x 62.5 rather than a
         // straight edge.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(59.377, 100.804);
         ((GeneralPath)shape).lineTo(101.958, 100.823);
         ((GeneralPath)shape).curveTo(106.756, 103.92, 109.243, 107.083, 109.354004, 110.229996);
         ((GeneralPath)shape).curveTo(109.475006, 113.603, 106.969, 117.06699, 101.91901, 120.715);
         ((GeneralPath)shape).lineTo(59.377007, 120.75);
         ((GeneralPath)shape).curveTo(59.377, 120.75, 62.481, 109.852, 59.377, 100.804);
         ((GeneralPath)shape).closePath();
         // Painted after the first gradient, so on the right it hides that gradient and only the
         // left part of the inner area keeps the first colours.
         g.setPaint(paint);
         g.fill(shape);
        // Restores the group transform saved for this layer before the last layer of the group.
        g.setTransform(defaultTransform___0_0_2);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___0_0_3 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Top layer of the group: a solid bar, drawn last so nothing in the group covers it.
         paint = new Color(0x000000);
         // A bar about 2.41 units wide (x 26.884 to 29.295) and 20 units tall (y 95.487 to
         // 115.489) with half-elliptical caps; it straddles the boundary between the frame's left
         // part and the inner area.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.884, 95.487);
         ((GeneralPath)shape).lineTo(26.884, 115.489);
         ((GeneralPath)shape).curveTo(26.884, 116.019, 27.424002, 116.45, 28.089, 116.45);
         ((GeneralPath)shape).curveTo(28.756, 116.45, 29.295, 116.02, 29.295, 115.489);
         ((GeneralPath)shape).lineTo(29.295, 95.487);
         ((GeneralPath)shape).curveTo(29.295, 94.956, 28.754, 94.525, 28.089, 94.525);
         ((GeneralPath)shape).curveTo(27.422, 94.525, 26.884, 94.956, 26.884, 95.487);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Undoes this layer's transform, then the next call drops back to the transform saved
        // before the whole first group, so the second group starts from the same base as the
        // first.
        g.setTransform(defaultTransform___0_0_3);
        g.setTransform(defaultTransform___0_0);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         // Opens the second group, built the same way as the first but with the frame, gradients
         // and bar moved up. The outline start moves from y 93.532 to 46.911, a shift of 46.621
         // units, and every other y value moves by close to the same amount.
         AffineTransform defaultTransform___1 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___1_0 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Same frame colour as the first group; the path again pairs an outer outline with an
         // opposite-winding inner outline so only the frame is filled.
         paint = new Color(0x010101);
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 46.911);
         ((GeneralPath)shape).curveTo(18.903, 47.097, 18.771, 47.350998, 18.771, 47.613);
         ((GeneralPath)shape).lineTo(18.771, 80.375);
         ((GeneralPath)shape).curveTo(18.771, 80.924, 19.327, 81.367, 20.014, 81.367);
         ((GeneralPath)shape).lineTo(28.022999, 81.379);
         ((GeneralPath)shape).curveTo(28.600998, 81.379, 29.064, 81.059, 29.206999, 80.633995);
         ((GeneralPath)shape).curveTo(29.293999, 80.49899, 29.352999, 80.352, 29.352999, 80.19299);
         ((GeneralPath)shape).lineTo(29.352999, 76.11599);
         ((GeneralPath)shape).lineTo(102.421, 76.05399);
         ((GeneralPath)shape).curveTo(102.727, 76.05399, 103.021996, 75.965996, 103.248, 75.80499);
         ((GeneralPath)shape).curveTo(108.974, 71.756, 111.871, 67.72199, 111.871, 63.80799);
         ((GeneralPath)shape).curveTo(111.871, 63.715992, 111.871, 63.62099, 111.868004, 63.52899);
         ((GeneralPath)shape).curveTo(111.73, 59.69599, 108.814, 55.95499, 103.192, 52.409992);
         ((GeneralPath)shape).curveTo(102.973, 52.269993, 102.700005, 52.19599, 102.419, 52.19599);
         ((GeneralPath)shape).lineTo(29.351997, 52.16099);
         ((GeneralPath)shape).lineTo(29.351997, 47.616993);
         ((GeneralPath)shape).curveTo(29.351997, 47.069992, 28.794998, 46.622993, 28.108997, 46.622993);
         ((GeneralPath)shape).lineTo(20.015997, 46.620995);
         ((GeneralPath)shape).curveTo(19.684, 46.623, 19.368, 46.726, 19.135, 46.911);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 48.609);
         ((GeneralPath)shape).lineTo(26.862, 53.13);
         ((GeneralPath)shape).curveTo(26.862, 53.413002, 27.015, 53.664, 27.253, 53.845);
         ((GeneralPath)shape).curveTo(27.48, 54.030003, 27.793001, 54.145, 28.141, 54.145);
         ((GeneralPath)shape).lineTo(101.980995, 54.18);
         ((GeneralPath)shape).curveTo(106.77799, 57.274002, 109.26499, 60.437, 109.377, 63.586998);
         ((GeneralPath)shape).curveTo(109.494995, 66.957, 106.991, 70.421, 101.942, 74.07);
         ((GeneralPath)shape).lineTo(28.274002, 74.131996);
         ((GeneralPath)shape).curveTo(27.900002, 74.131996, 27.575003, 74.27, 27.346003, 74.479);
         ((GeneralPath)shape).curveTo(27.058002, 74.663994, 26.862003, 74.931, 26.862003, 75.244995);
         ((GeneralPath)shape).lineTo(26.862003, 79.393);
         ((GeneralPath)shape).lineTo(21.259003, 79.383995);
         ((GeneralPath)shape).lineTo(21.259003, 48.607);
         ((GeneralPath)shape).lineTo(26.862, 48.609);
         ((GeneralPath)shape).closePath();
         // Fill before stroke, as in the first group, so the edge line sits on top.
         g.setPaint(paint);
         g.fill(shape);
         // Duplicate of the path just filled, stroked with the same width as in the first group.
         paint = new Color(0x000000);
         stroke = new BasicStroke(0.9217f,0,0,10.0f,null,0.0f);
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 46.911);
         ((GeneralPath)shape).curveTo(18.903, 47.097, 18.771, 47.350998, 18.771, 47.613);
         ((GeneralPath)shape).lineTo(18.771, 80.375);
         ((GeneralPath)shape).curveTo(18.771, 80.924, 19.327, 81.367, 20.014, 81.367);
         ((GeneralPath)shape).lineTo(28.022999, 81.379);
         ((GeneralPath)shape).curveTo(28.600998, 81.379, 29.064, 81.059, 29.206999, 80.633995);
         ((GeneralPath)shape).curveTo(29.293999, 80.49899, 29.352999, 80.352, 29.352999, 80.19299);
         ((GeneralPath)shape).lineTo(29.352999, 76.11599);
         ((GeneralPath)shape).lineTo(102.421, 76.05399);
         ((GeneralPath)shape).curveTo(102.727, 76.05399, 103.021996, 75.965996, 103.248, 75.80499);
         ((GeneralPath)shape).curveTo(108.974, 71.756, 111.871, 67.72199, 111.871, 63.80799);
         ((GeneralPath)shape).curveTo(111.871, 63.715992, 111.871, 63.62099, 111.868004, 63.52899);
         ((GeneralPath)shape).curveTo(111.73, 59.69599, 108.814, 55.95499, 103.192, 52.409992);
         ((GeneralPath)shape).curveTo(102.973, 52.269993, 102.700005, 52.19599, 102.419, 52.19599);
         ((GeneralPath)shape).lineTo(29.351997, 52.16099);
         ((GeneralPath)shape).lineTo(29.351997, 47.616993);
         ((GeneralPath)shape).curveTo(29.351997, 47.069992, 28.794998, 46.622993, 28.108997, 46.622993);
         ((GeneralPath)shape).lineTo(20.015997, 46.620995);
         ((GeneralPath)shape).curveTo(19.684, 46.623, 19.368, 46.726, 19.135, 46.911);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 48.609);
         ((GeneralPath)shape).lineTo(26.862, 53.13);
         ((GeneralPath)shape).curveTo(26.862, 53.413002, 27.015, 53.664, 27.253, 53.845);
         ((GeneralPath)shape).curveTo(27.48, 54.030003, 27.793001, 54.145, 28.141, 54.145);
         ((GeneralPath)shape).lineTo(101.980995, 54.18);
         ((GeneralPath)shape).curveTo(106.77799, 57.274002, 109.26499, 60.437, 109.377, 63.586998);
         ((GeneralPath)shape).curveTo(109.494995, 66.957, 106.991, 70.421, 101.942, 74.07);
         ((GeneralPath)shape).lineTo(28.274002, 74.131996);
         ((GeneralPath)shape).curveTo(27.900002, 74.131996, 27.575003, 74.27, 27.346003, 74.479);
         ((GeneralPath)shape).curveTo(27.058002, 74.663994, 26.862003, 74.931, 26.862003, 75.244995);
         ((GeneralPath)shape).lineTo(26.862003, 79.393);
         ((GeneralPath)shape).lineTo(21.259003, 79.383995);
         ((GeneralPath)shape).lineTo(21.259003, 48.607);
         ((GeneralPath)shape).lineTo(26.862, 48.609);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.setStroke(stroke);
         g.draw(shape);
        // Restores the saved transform of the second group's frame layers.
        g.setTransform(defaultTransform___1_0);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___1_1 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Through the shared mapping matrix the start (945.52, -829.90) lands near y 79.39 and
         // the end (976.31, -829.90) near y 48.61, again matching the bottom and top of this
         // group's inner area, 48.607 to 79.384.
         paint = new LinearGradientPaint(new Point2D.Double(945.5225219726562, -829.9014282226562), new Point2D.Double(976.30859375, -829.9014282226562), new float[] {0f,0.3436f,0.7362f,1f}, new Color[] {new Color(0x2BACE2), new Color(0xF2F2F2), new Color(0x58595B), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.861, 48.609);
         ((GeneralPath)shape).lineTo(26.861, 53.13);
         ((GeneralPath)shape).curveTo(26.861, 53.413002, 27.015, 53.664, 27.252, 53.845);
         ((GeneralPath)shape).curveTo(27.479, 54.030003, 27.791, 54.145, 28.141, 54.145);
         ((GeneralPath)shape).lineTo(101.980995, 54.18);
         ((GeneralPath)shape).curveTo(106.77799, 57.274002, 109.26299, 60.437, 109.37499, 63.586998);
         ((GeneralPath)shape).curveTo(109.495995, 66.957, 106.98999, 70.421, 101.939995, 74.07);
         ((GeneralPath)shape).lineTo(28.274994, 74.131996);
         ((GeneralPath)shape).curveTo(27.900993, 74.131996, 27.575994, 74.271996, 27.346994, 74.480995);
         ((GeneralPath)shape).curveTo(27.058994, 74.663994, 26.862995, 74.93099, 26.862995, 75.245995);
         ((GeneralPath)shape).lineTo(26.862995, 79.394);
         ((GeneralPath)shape).lineTo(21.258995, 79.383995);
         ((GeneralPath)shape).lineTo(21.258995, 48.607);
         ((GeneralPath)shape).lineTo(26.861, 48.609);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Restores the group transform before the dark gradient layer.
        g.setTransform(defaultTransform___1_1);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___1_2 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // The start (950.79, -848.95) maps near y 74.13 and the end (970.73, -848.95) near y
         // 54.18, the vertical span of the shape below.
         paint = new LinearGradientPaint(new Point2D.Double(950.7891235351562, -848.9501953125), new Point2D.Double(970.734375, -848.9501953125), new float[] {0f,0.0166f,0.0835f,0.1534f,0.2257f,0.3011f,0.3809f,0.4681f,0.5767f,1f}, new Color[] {new Color(0x000000), new Color(0x272728), new Color(0x5C5D60), new Color(0x7A7C7E), new Color(0x919396), new Color(0xA3A6A8), new Color(0xB1B3B5), new Color(0xB9BBBD), new Color(0xBCBEC0), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(59.377, 54.181);
         ((GeneralPath)shape).lineTo(101.958, 54.2);
         ((GeneralPath)shape).curveTo(106.756, 57.297, 109.243, 60.46, 109.354004, 63.608);
         ((GeneralPath)shape).curveTo(109.475006, 66.979004, 106.969, 70.443, 101.91901, 74.091);
         ((GeneralPath)shape).lineTo(59.377007, 74.12701);
         ((GeneralPath)shape).curveTo(59.377, 74.125, 62.481, 63.229, 59.377, 54.181);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Restores the group transform before the bar is drawn.
        g.setTransform(defaultTransform___1_2);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___1_3 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         paint = new Color(0x000000);
         // The bar shifted up to y 47.903 to 69.828, keeping its x range of 26.884 to 29.295.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.884, 48.865);
         ((GeneralPath)shape).lineTo(26.884, 68.865005);
         ((GeneralPath)shape).curveTo(26.884, 69.397, 27.424002, 69.828, 28.089, 69.828);
         ((GeneralPath)shape).curveTo(28.756, 69.828, 29.295, 69.399, 29.295, 68.865005);
         ((GeneralPath)shape).lineTo(29.295, 48.865005);
         ((GeneralPath)shape).curveTo(29.295, 48.334007, 28.754, 47.903004, 28.089, 47.903004);
         ((GeneralPath)shape).curveTo(27.422, 47.904, 26.884, 48.334, 26.884, 48.865);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        g.setTransform(defaultTransform___1_3);
        // Drops back to the transform saved before the second group so the third starts from the
        // same base.
        g.setTransform(defaultTransform___1);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___2 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___2_0 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Opens the third group at the top of the box; its outline start at y 0.291 is 46.62
         // below the second group's 46.911, and its frame reaches y 0.0, so the three groups
         // together fill the full height of the 128-unit box.
         paint = new Color(0x010101);
         // Outer and inner subpaths wind in opposite directions, as in the other groups, so only
         // the frame between them is filled.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 0.291);
         ((GeneralPath)shape).curveTo(18.903, 0.477, 18.771, 0.73, 18.771, 0.99300003);
         ((GeneralPath)shape).lineTo(18.771, 33.756);
         ((GeneralPath)shape).curveTo(18.771, 34.305, 19.327, 34.748, 20.014, 34.748);
         ((GeneralPath)shape).lineTo(28.022999, 34.758);
         ((GeneralPath)shape).curveTo(28.600998, 34.759, 29.064, 34.440998, 29.206999, 34.016);
         ((GeneralPath)shape).curveTo(29.293999, 33.879997, 29.352999, 33.733997, 29.352999, 33.572998);
         ((GeneralPath)shape).lineTo(29.352999, 29.494999);
         ((GeneralPath)shape).lineTo(102.421, 29.432999);
         ((GeneralPath)shape).curveTo(102.727, 29.432999, 103.021996, 29.345999, 103.248, 29.183998);
         ((GeneralPath)shape).curveTo(108.974, 25.133999, 111.871, 21.100998, 111.871, 17.186998);
         ((GeneralPath)shape).curveTo(111.871, 17.095, 111.871, 16.999998, 111.868004, 16.907999);
         ((GeneralPath)shape).curveTo(111.73, 13.074999, 108.814, 9.334, 103.192, 5.7889986);
         ((GeneralPath)shape).curveTo(102.973, 5.6489987, 102.700005, 5.5749984, 102.419, 5.5749984);
         ((GeneralPath)shape).lineTo(29.351, 5.54);
         ((GeneralPath)shape).lineTo(29.351, 0.996);
         ((GeneralPath)shape).curveTo(29.351, 0.449, 28.794, 0.003000021, 28.108, 0.003000021);
         ((GeneralPath)shape).lineTo(20.015, 0.0);
         ((GeneralPath)shape).curveTo(19.684, 0.001, 19.368, 0.105, 19.135, 0.291);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 1.989);
         ((GeneralPath)shape).lineTo(26.862, 6.5099998);
         ((GeneralPath)shape).curveTo(26.862, 6.7929997, 27.015, 7.0449996, 27.253, 7.225);
         ((GeneralPath)shape).curveTo(27.48, 7.41, 27.793001, 7.525, 28.141, 7.525);
         ((GeneralPath)shape).lineTo(101.980995, 7.56);
         ((GeneralPath)shape).curveTo(106.77799, 10.655, 109.26499, 13.816999, 109.377, 16.967);
         ((GeneralPath)shape).curveTo(109.494995, 20.338999, 106.991, 23.801998, 101.942, 27.449999);
         ((GeneralPath)shape).lineTo(28.274002, 27.512);
         ((GeneralPath)shape).curveTo(27.900002, 27.512, 27.575003, 27.651, 27.346003, 27.859999);
         ((GeneralPath)shape).curveTo(27.058002, 28.041998, 26.862003, 28.310999, 26.862003, 28.624998);
         ((GeneralPath)shape).lineTo(26.862003, 32.772);
         ((GeneralPath)shape).lineTo(21.259003, 32.765);
         ((GeneralPath)shape).lineTo(21.259003, 1.987);
         ((GeneralPath)shape).lineTo(26.862, 1.989);
         ((GeneralPath)shape).closePath();
         // Fill first, then the identical path is rebuilt and stroked on top.
         g.setPaint(paint);
         g.fill(shape);
         paint = new Color(0x000000);
         stroke = new BasicStroke(0.9217f,0,0,10.0f,null,0.0f);
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(19.135, 0.291);
         ((GeneralPath)shape).curveTo(18.903, 0.477, 18.771, 0.73, 18.771, 0.99300003);
         ((GeneralPath)shape).lineTo(18.771, 33.756);
         ((GeneralPath)shape).curveTo(18.771, 34.305, 19.327, 34.748, 20.014, 34.748);
         ((GeneralPath)shape).lineTo(28.022999, 34.758);
         ((GeneralPath)shape).curveTo(28.600998, 34.759, 29.064, 34.440998, 29.206999, 34.016);
         ((GeneralPath)shape).curveTo(29.293999, 33.879997, 29.352999, 33.733997, 29.352999, 33.572998);
         ((GeneralPath)shape).lineTo(29.352999, 29.494999);
         ((GeneralPath)shape).lineTo(102.421, 29.432999);
         ((GeneralPath)shape).curveTo(102.727, 29.432999, 103.021996, 29.345999, 103.248, 29.183998);
         ((GeneralPath)shape).curveTo(108.974, 25.133999, 111.871, 21.100998, 111.871, 17.186998);
         ((GeneralPath)shape).curveTo(111.871, 17.095, 111.871, 16.999998, 111.868004, 16.907999);
         ((GeneralPath)shape).curveTo(111.73, 13.074999, 108.814, 9.334, 103.192, 5.7889986);
         ((GeneralPath)shape).curveTo(102.973, 5.6489987, 102.700005, 5.5749984, 102.419, 5.5749984);
         ((GeneralPath)shape).lineTo(29.351, 5.54);
         ((GeneralPath)shape).lineTo(29.351, 0.996);
         ((GeneralPath)shape).curveTo(29.351, 0.449, 28.794, 0.003000021, 28.108, 0.003000021);
         ((GeneralPath)shape).lineTo(20.015, 0.0);
         ((GeneralPath)shape).curveTo(19.684, 0.001, 19.368, 0.105, 19.135, 0.291);
         ((GeneralPath)shape).closePath();
         ((GeneralPath)shape).moveTo(26.862, 1.989);
         ((GeneralPath)shape).lineTo(26.862, 6.5099998);
         ((GeneralPath)shape).curveTo(26.862, 6.7929997, 27.015, 7.0449996, 27.253, 7.225);
         ((GeneralPath)shape).curveTo(27.48, 7.41, 27.793001, 7.525, 28.141, 7.525);
         ((GeneralPath)shape).lineTo(101.980995, 7.56);
         ((GeneralPath)shape).curveTo(106.77799, 10.655, 109.26499, 13.816999, 109.377, 16.967);
         ((GeneralPath)shape).curveTo(109.494995, 20.338999, 106.991, 23.801998, 101.942, 27.449999);
         ((GeneralPath)shape).lineTo(28.274002, 27.512);
         ((GeneralPath)shape).curveTo(27.900002, 27.512, 27.575003, 27.651, 27.346003, 27.859999);
         ((GeneralPath)shape).curveTo(27.058002, 28.041998, 26.862003, 28.310999, 26.862003, 28.624998);
         ((GeneralPath)shape).lineTo(26.862003, 32.772);
         ((GeneralPath)shape).lineTo(21.259003, 32.765);
         ((GeneralPath)shape).lineTo(21.259003, 1.987);
         ((GeneralPath)shape).lineTo(26.862, 1.989);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.setStroke(stroke);
         g.draw(shape);
        // Restores the saved transform of the third group's frame layers.
        g.setTransform(defaultTransform___2_0);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___2_1 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // The start (992.14, -829.90) maps near y 32.77 and the end (1022.93, -829.90) near y
         // 1.99, matching this group's inner area from 1.987 to 32.766.
         paint = new LinearGradientPaint(new Point2D.Double(992.1416015625, -829.9014282226562), new Point2D.Double(1022.9287109375, -829.9014282226562), new float[] {0f,0.3436f,0.7362f,1f}, new Color[] {new Color(0x2BACE2), new Color(0xF2F2F2), new Color(0x58595B), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.861, 1.989);
         ((GeneralPath)shape).lineTo(26.861, 6.5099998);
         ((GeneralPath)shape).curveTo(26.861, 6.7929997, 27.015, 7.0449996, 27.252, 7.225);
         ((GeneralPath)shape).curveTo(27.479, 7.41, 27.791, 7.525, 28.141, 7.525);
         ((GeneralPath)shape).lineTo(101.980995, 7.56);
         ((GeneralPath)shape).curveTo(106.77799, 10.655, 109.26299, 13.816999, 109.37499, 16.967);
         ((GeneralPath)shape).curveTo(109.495995, 20.338999, 106.98999, 23.801998, 101.939995, 27.449999);
         ((GeneralPath)shape).lineTo(28.274994, 27.512);
         ((GeneralPath)shape).curveTo(27.900993, 27.512, 27.575994, 27.651999, 27.346994, 27.862);
         ((GeneralPath)shape).curveTo(27.058994, 28.042, 26.862995, 28.310999, 26.862995, 28.626999);
         ((GeneralPath)shape).lineTo(26.862995, 32.774998);
         ((GeneralPath)shape).lineTo(21.258995, 32.766);
         ((GeneralPath)shape).lineTo(21.258995, 1.987);
         ((GeneralPath)shape).lineTo(26.861, 1.989);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Restores the group transform before the dark gradient layer.
        g.setTransform(defaultTransform___2_1);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___2_2 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // The start (997.41, -848.95) maps near y 27.50 and the end (1017.35, -848.95) near y
         // 7.56, the span of the shape below.
         paint = new LinearGradientPaint(new Point2D.Double(997.408203125, -848.9501953125), new Point2D.Double(1017.3544921875, -848.9501953125), new float[] {0f,0.0166f,0.0835f,0.1534f,0.2257f,0.3011f,0.3809f,0.4681f,0.5767f,1f}, new Color[] {new Color(0x000000), new Color(0x272728), new Color(0x5C5D60), new Color(0x7A7C7E), new Color(0x919396), new Color(0xA3A6A8), new Color(0xB1B3B5), new Color(0xB9BBBD), new Color(0xBCBEC0), new Color(0x000000)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-4.371139E-8f,-1f,-1f,4.371139E-8f,-764.5825f,1024.9165f));
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(59.377, 7.561);
         ((GeneralPath)shape).lineTo(101.958, 7.579);
         ((GeneralPath)shape).curveTo(106.756, 10.677, 109.243, 13.84, 109.354004, 16.986);
         ((GeneralPath)shape).curveTo(109.475006, 20.36, 106.969, 23.822, 101.91901, 27.472);
         ((GeneralPath)shape).lineTo(59.377007, 27.507);
         ((GeneralPath)shape).curveTo(59.377, 27.505, 62.481, 16.608, 59.377, 7.561);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        // Restores the group transform before the bar is drawn.
        g.setTransform(defaultTransform___2_2);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___2_3 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         paint = new Color(0x000000);
         // The bar at y 1.282 to 23.208, the topmost copy.
         shape = new GeneralPath();
         ((GeneralPath)shape).moveTo(26.884, 2.244);
         ((GeneralPath)shape).lineTo(26.884, 22.246);
         ((GeneralPath)shape).curveTo(26.884, 22.778, 27.424002, 23.208, 28.089, 23.208);
         ((GeneralPath)shape).curveTo(28.756, 23.208, 29.295, 22.778, 29.295, 22.246);
         ((GeneralPath)shape).lineTo(29.295, 2.244);
         ((GeneralPath)shape).curveTo(29.295, 1.7129999, 28.754, 1.282, 28.089, 1.282);
         ((GeneralPath)shape).curveTo(27.422, 1.284, 26.884, 1.713, 26.884, 2.244);
         ((GeneralPath)shape).closePath();
         g.setPaint(paint);
         g.fill(shape);
        g.setTransform(defaultTransform___2_3);
        // Drops back to the transform saved before the third group.
        g.setTransform(defaultTransform___2);
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f) * alpha));
         AffineTransform defaultTransform___3 = g.getTransform();
         g.transform(new AffineTransform(1f,  0f,  0f,  1f, 0f, 0f));
         // Gradient points here are in picture units, since its matrix is the identity, running
         // across the full width from x 0 to 128 at y 64; the stops sit at 0.1534 and 0.3436 of
         // that width and hold the same colour.
         paint = new LinearGradientPaint(new Point2D.Double(0.0, 64), new Point2D.Double(128, 64), new float[] {0.1534f,0.3436f}, new Color[] {new Color(0x00F2F2F2, true), new Color(0x00F2F2F2, true)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1f,0f,0f,1f,0f,0f));
         // Matches the box reported by getOrigX, getOrigY, getOrigWidth and getOrigHeight, so it
         // covers the whole picture area that paintIcon scales.
         shape = new Rectangle2D.Double(0, 0, 128, 128);
         g.setPaint(paint);
         g.fill(shape);
        // Unwinds the last two saved transforms in reverse order of saving.
        g.setTransform(defaultTransform___3);
        g.setTransform(defaultTransform___0);
        // Puts back the transform the caller passed in; the composite, paint and stroke set during
        // drawing are left as the last layers set them.
        g.setTransform(savedTransform);
    }

    /**
     * Returns the X of the bounding box of the original image.
     * 
     * @return The X of the bounding box of the original image.
     */
    public static int getOrigX() {
        // Subtracted in paintIcon through translate(-getOrigX(), -getOrigY()), so a zero means the
        // picture is drawn from its own origin with no shift.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original image.
     * 
     * @return The Y of the bounding box of the original image.
     */
    public static int getOrigY() {
        // Subtracted in paintIcon as the vertical shift; zero means none.
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original image.
     * 
     * @return The width of the bounding box of the original image.
     */
    public static int getOrigWidth() {
        // Divisor for the horizontal scale in paintIcon and the starting value of width; 128
        // matches the right edge the paths reach.
        return 128;
    }

    /**
     * Returns the height of the bounding box of the original image.
     * 
     * @return The height of the bounding box of the original image.
     */
    public static int getOrigHeight() {
        // Divisor for the vertical scale in paintIcon and the starting value of height; the three
        // stacked groups reach from y 0.0 to 128.0.
        return 128;
    }


	/**
	 * Target size in pixels; both start at the 128 by 128 picture size, so a new icon draws at
	 * scale 1 until setDimension is called.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
	/**
	 * Reports the requested height, which can differ from the drawn height when the aspect ratio
	 * is not square, because paintIcon scales uniformly.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	/**
	 * Reports the requested width, with the same caveat as getIconHeight about uniform scaling.
	 */
	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Takes both sides from the given Dimension; a null argument throws NullPointerException on
	 * the first field read, before either size changes.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		// No range check is made: a zero makes paintIcon's scale factor 0 and nothing shows, and a
		// negative value gives a negative factor that mirrors the drawing.
		width = newDimension.width;
		height = newDimension.height;
		
	}

	/**
	 * Draws the picture with its top-left corner at (x, y) inside an area of width by height; comp
	 * is not used by the drawing.
	 */
	@Override
	public void paintIcon(Component comp, Graphics g, int x, int y) {
	    // Works on a copy of the caller's graphics, so the antialiasing hint, translation and
	    // scale below, and everything paint leaves set, do not reach the caller; the cast throws
	    // ClassCastException if the Graphics is not a Graphics2D.
	    Graphics2D g2d = (Graphics2D) g.create();
	    // Antialiasing is turned on only for the copy, so curved and scaled edges render smoothly
	    // without changing the caller's settings.
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    // The translation is applied before scaling, so x and y stay in device pixels and are not
	    // multiplied by the scale factor.
	    g2d.translate(x, y);
	    // Ratios of the requested size to the 128-unit picture. For example, width 64 and height
	    // 32 give 0.5 and 0.25.
	    double coef1 = (double) this.width / (double) getOrigWidth();
	    double coef2 = (double) this.height / (double) getOrigHeight();
	    // Taking the smaller ratio keeps the aspect ratio and keeps the whole picture inside the
	    // requested area; with 64 by 32 the factor is 0.25, so the picture draws at 32 by 32 in
	    // the top-left of that area and the rest stays empty.
	    double coef = Math.min(coef1, coef2);
	    // Scaling after translating makes every coordinate in paint, and the stroke width, grow or
	    // shrink by coef around the translated corner.
	    g2d.scale(coef, coef);
	    // Shifts the picture's own bounding box to the origin; this runs after scaling, so the
	    // shift is in picture units.
	    g2d.translate(-getOrigX(), -getOrigY());
	    // paint saves and restores the transform it finds, so the scale set up here is what its
	    // path coordinates are drawn through.
	    paint(g2d);
	    // Releases the copy made at the start; the caller's Graphics remains usable and unchanged.
	    g2d.dispose();
	}
}
