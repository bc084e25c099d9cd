/*
 * Draws a fixed 120 by 120 picture in Java2D and exposes it as a Flamingo ResizableIcon that can
 * be painted at any requested size. The static paint method draws everything in the picture's own
 * 0 to 120 coordinate space: filled vertical bars with vertical gradients, a 2-pixel curve, a
 * 1-pixel curve, and finally a square frame. paintIcon works on a copy of the caller's Graphics,
 * scales it so the 120-unit picture fits inside the current width and height, and then calls
 * paint. setDimension only changes the two size fields that paintIcon and the getters read. Shapes
 * are drawn in source order, so where they overlap, a later shape covers an earlier one.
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
 * Each instance holds only a target size. All drawing data is fixed inside the static paint
 * method, so instances differ only in how large they paint.
 */
public class spectral_populations implements ResizableIcon {
	/**
	 * Draws the whole picture in unscaled coordinates (0..120 on both axes) onto g, using whatever
	 * transform g already has. Every block below follows the same steps: save the transform, apply
	 * an identity translation, set paint (and stroke for the two curves), fill or draw one shape,
	 * then restore the saved transform. The shape, paint and stroke locals are reused by every
	 * block. The stroke set for the curves stays on g after the method returns, because stroke is
	 * never restored.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
    // Starts at full opacity. This value is replaced only when the caller's composite is a
    // SRC_OVER AlphaComposite.
    float origAlpha = 1.0f;
		// The caller's translucency is carried over only in one case: if g already draws SRC_OVER
		// with alpha 0.5, every shape below is drawn at 0.5. Any other composite or rule is
		// dropped, and shapes are drawn opaque with SRC_OVER.
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }

		AffineTransform originalTransform = g.getTransform();
		// Every block sets this same composite again before it draws, so each shape gets the
		// caller-derived alpha even though composites are never saved per block.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform baseTransform = g.getTransform();

		// An identity matrix with zero translation, so this leaves the coordinate space unchanged.
		// The per-block transforms below are identities as well.
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, -0.0f, -0.0f));
		
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    // Saving before the block's own transform and restoring afterwards keeps any per-block
    // translation from leaking into the next shape. Blocks can therefore be reordered or removed
    // without shifting the others.
    AffineTransform layerTransform0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Leftmost bar, x 0..7, y 79..118. The gradient runs straight down over exactly the
			// bar's height, from the light first color at the top to the dark second color at the
			// bottom. The frame drawn last paints over its parts left of x 4 and below y 116.
			paint = new LinearGradientPaint(new Point2D.Double(3.5, 79.0), new Point2D.Double(3.5, 118.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(0.0, 79.0, 7.0, 39.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The gradient spans y 79..92, but the second stop is at fraction 0.171875. So the
			// second color is reached at 79 + 0.171875 * 13 ≈ 81.2, and NO_CYCLE keeps it for the
			// rest of the bar. Stop fractions must increase, stay within 0..1 and match the color
			// count, or LinearGradientPaint throws.
			paint = new LinearGradientPaint(new Point2D.Double(23.0, 79.0), new Point2D.Double(23.0, 92.0), new float[] {0.0f,0.171875f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(20.0, 79.0, 6.0, 13.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Second stop at 0.447917 of a 27-unit span: the color settles at about 73 + 12.1 =
			// 85.1 and stays flat down to y 100.
			paint = new LinearGradientPaint(new Point2D.Double(29.5, 73.0), new Point2D.Double(29.5, 100.0), new float[] {0.0f,0.447917f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 203, 151, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(26.0, 73.0, 7.0, 27.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_2);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(36.0, 27.0), new Point2D.Double(36.0, 105.0), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(33.0, 27.0, 6.0, 78.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_3);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The rectangle starts at y 4 while the gradient starts at about 27.07. With NO_CYCLE,
			// the top 23 units show the first color unchanged. The second color is reached at
			// 27.07 + 0.827586 * 77.93 ≈ 91.6.
			paint = new LinearGradientPaint(new Point2D.Double(42.5, 27.073299407958984), new Point2D.Double(42.5, 105.0), new float[] {0.0f,0.827586f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(39.0, 4.0, 7.0, 101.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_4);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// With the second stop at 0.651869 of the 94-unit span, the blend finishes at about 11
			// + 61.3 = 72.3. Below that the bar is flat.
			paint = new LinearGradientPaint(new Point2D.Double(49.0, 11.0), new Point2D.Double(49.0, 105.0), new float[] {0.0f,0.651869f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(46.0, 11.0, 6.0, 94.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_5);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The bar covers y 20..105, but the gradient only runs from about 48.19 to 86.79.
			// Above the gradient the first color is held, below it the second, and the blend
			// occupies only the middle of the bar.
			paint = new LinearGradientPaint(new Point2D.Double(55.0, 48.18880081176758), new Point2D.Double(55.0, 86.78569793701172), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(52.0, 20.0, 6.0, 85.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_6);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The first stop is at 0.293956 rather than 0, so the first color holds from y 27 down
			// to about 27 + 0.294 * 78 ≈ 49.9 before blending toward y 105.
			paint = new LinearGradientPaint(new Point2D.Double(61.5, 27.0), new Point2D.Double(61.5, 105.0), new float[] {0.293956f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(58.0, 27.0, 7.0, 78.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_7);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Reaches y 118, so its bottom two units fall under the frame drawn last.
			paint = new LinearGradientPaint(new Point2D.Double(68.0, 53.0), new Point2D.Double(68.0, 118.0), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(65.0, 53.0, 6.0, 65.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_8);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(74.5, 4.0), new Point2D.Double(74.5, 53.0), new float[] {0.0f,1.0f}, new Color[] {new Color(242, 187, 167, 255),new Color(221, 99, 70, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(71.0, 4.0, 7.0, 49.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_9);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(81.0, 4.0), new Point2D.Double(81.0, 66.0), new float[] {0.0f,1.0f}, new Color[] {new Color(242, 187, 167, 255),new Color(221, 99, 70, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(78.0, 4.0, 6.0, 62.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_10);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(87.5, 30.0), new Point2D.Double(87.5, 74.0), new float[] {0.0f,1.0f}, new Color[] {new Color(242, 187, 167, 255),new Color(221, 99, 70, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(84.0, 30.0, 7.0, 44.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_11);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(87.5, 74.0), new Point2D.Double(87.0, 99.0), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(84.0, 74.0, 7.0, 31.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_12);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The gradient ends at y 93.5 while the rectangle runs to 118. The lower part is flat
			// second color, and the parts below y 116 fall under the frame.
			paint = new LinearGradientPaint(new Point2D.Double(94.0, 66.0), new Point2D.Double(94.0, 93.5), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(91.0, 66.0, 6.0, 52.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_13);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Gradient 34..75.89 on a bar reaching y 103: the bottom 27 units hold the second
			// color.
			paint = new LinearGradientPaint(new Point2D.Double(100.0, 34.0), new Point2D.Double(100.0, 75.89289855957031), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(97.0, 34.0, 7.0, 69.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_14);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The second stop at 0.5 of the 4..91.86 span makes the blend end at about 47.9. The
			// bar reaches y 116, where the frame's inner edge begins.
			paint = new LinearGradientPaint(new Point2D.Double(107.0, 4.0), new Point2D.Double(107.0, 91.86209869384766), new float[] {0.0f,0.5f}, new Color[] {new Color(254, 233, 175, 255),new Color(254, 218, 175, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(104.0, 4.0, 6.0, 112.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_15);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(113.5, 4.0), new Point2D.Double(113.0, 50.5), new float[] {0.0f,1.0f}, new Color[] {new Color(254, 233, 175, 255),new Color(255, 204, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(110.0, 4.0, 7.0, 112.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_16);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(29.5, 100.0), new Point2D.Double(29.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(26.0, 100.0, 7.0, 16.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_17);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(36.0, 105.0), new Point2D.Double(36.0, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(33.0, 105.0, 6.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_18);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// The bar is only 11 units high. With the second stop at 0.713542, the dark color is
			// reached at about 105 + 7.85 = 112.85.
			paint = new LinearGradientPaint(new Point2D.Double(42.5, 105.0), new Point2D.Double(42.5, 116.0), new float[] {0.0f,0.713542f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(39.0, 105.0, 7.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_19);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(49.0, 105.0), new Point2D.Double(49.0, 116.0), new float[] {0.0f,0.760417f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(46.0, 105.0, 6.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_20);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(55.0, 105.0), new Point2D.Double(55.0, 116.0), new float[] {0.0f,0.677083f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(52.0, 105.0, 6.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_21);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(61.5, 105.0), new Point2D.Double(61.5, 116.0), new float[] {0.0f,0.651042f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(58.0, 105.0, 7.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_22);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(95.5, 103.0), new Point2D.Double(95.5, 118.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(92.0, 103.0, 7.0, 15.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_23);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(102.5, 92.0), new Point2D.Double(102.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(99.0, 92.0, 7.0, 24.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_24);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(109.5, 100.0), new Point2D.Double(109.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(106.0, 100.0, 7.0, 16.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_25);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Only 5 units wide (x 113..118). Its right edge reaches past the frame's inner edge
			// at 116, so the frame covers the last 2 units.
			paint = new LinearGradientPaint(new Point2D.Double(115.5, 74.0), new Point2D.Double(115.5, 116.0), new float[] {0.0f,0.880208f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(113.0, 74.0, 5.0, 42.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_26);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// A solid color, not a gradient. It is stroked rather than filled, and the stroke is 2
			// units wide in picture space, so it scales with the icon.
			paint = new Color(221, 99, 69, 255);
			// Butt caps leave the two open ends flat. Round joins make the miter limit of 4
			// irrelevant. A null dash array draws a solid line.
			stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 4, null, 0.0f);
			// One open path of cubic Bézier segments from x 16 to x 117. Each curveTo gives two
			// control points and an end point, and the segments join where the previous one ended.
			shape = new GeneralPath();
			((GeneralPath)shape).moveTo(16.0, 90.629);
			((GeneralPath)shape).curveTo(20.12570, 88.69780, 33.00000, 86.00000, 35.54290, 80.32920);
			((GeneralPath)shape).curveTo(42.47360, 64.87300, 43.50000, 16.50000, 48.00000, 16.50000);
			((GeneralPath)shape).curveTo(52.50000, 16.50000, 52.04000, 42.27350, 58.50000, 44.50000);
			((GeneralPath)shape).curveTo(64.96000, 46.72650, 70.72000, 100.9290, 71.37140, 107.3660);
			((GeneralPath)shape).curveTo(72.02290, 113.8040, 79.84000, 117.0220, 86.35430, 104.1480);
			((GeneralPath)shape).curveTo(92.86860, 91.27280, 88.30860, 79.68540, 96.12570, 75.17920);
			((GeneralPath)shape).curveTo(102.3790, 71.57430, 111.5000, 3.500000, 117.0000, 3.500000);
			g.setPaint(paint);
			g.setStroke(stroke);
			g.draw(shape);
		g.setTransform(layerTransform0_27);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Drawn after the 2-unit curve. Where the curve passes through x 65..71, y 107..116,
			// this bar covers it.
			paint = new LinearGradientPaint(new Point2D.Double(68.0, 107.0), new Point2D.Double(68.0, 116.0), new float[] {0.0f,0.828125f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(65.0, 107.0, 6.0, 9.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_28);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// Full-span gradient from y 87 to 116. Like its neighbours, it stops at the frame's
			// inner edge.
			paint = new LinearGradientPaint(new Point2D.Double(74.5, 87.0), new Point2D.Double(74.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(71.0, 87.0, 7.0, 29.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_29);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(81.5, 99.0), new Point2D.Double(81.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(78.0, 99.0, 7.0, 17.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_30);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(88.5, 105.0), new Point2D.Double(88.5, 116.0), new float[] {0.0f,0.854167f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(85.0, 105.0, 7.0, 11.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_31);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(10.0, 70.0), new Point2D.Double(10.0, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(7.0, 70.0, 6.0, 46.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_32);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(16.5, 40.0), new Point2D.Double(16.5, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(13.0, 40.0, 7.0, 76.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_33);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_34 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			paint = new LinearGradientPaint(new Point2D.Double(23.0, 92.0), new Point2D.Double(23.0, 116.0), new float[] {0.0f,1.0f}, new Color[] {new Color(197, 218, 223, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			shape = new Rectangle2D.Double(20.0, 92.0, 6.0, 24.0);
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_34);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_35 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// A 1-unit stroke in the light color of the bar gradients. It is drawn after all bars,
			// so it stays visible across them along the bottom of the picture.
			paint = new Color(197, 218, 223, 255);
			stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 4, null, 0.0f);
			// Open path from x 1 to x 117, built from cubic segments like the curve above. Its y
			// values stay between about 103 and 115.5, so it lies over the lower band of the bars.
			shape = new GeneralPath();
			((GeneralPath)shape).moveTo(1.0, 113.16);
			((GeneralPath)shape).curveTo(5.25926, 113.1600, 12.35800, 111.0700, 15.19750, 111.0700);
			((GeneralPath)shape).curveTo(18.03700, 111.0700, 20.87650, 113.9960, 23.00620, 114.4140);
			((GeneralPath)shape).curveTo(25.13580, 114.8320, 64.41330, 115.4920, 68.00000, 114.4140);
			((GeneralPath)shape).curveTo(73.56170, 112.7420, 72.50000, 107.9710, 75.50000, 103.0000);
			((GeneralPath)shape).curveTo(78.50000, 107.3080, 78.72840, 110.2340, 81.00000, 110.2340);
			((GeneralPath)shape).curveTo(85.25930, 110.2340, 82.63580, 114.4140, 86.89510, 114.4140);
			((GeneralPath)shape).curveTo(91.15430, 114.4140, 97.23750, 111.1900, 99.67280, 110.2340);
			((GeneralPath)shape).curveTo(101.8020, 109.3980, 103.9320, 112.7420, 107.4810, 112.7420);
			((GeneralPath)shape).curveTo(111.7410, 112.7420, 115.5800, 110.2340, 117.0000, 110.2340);
			g.setPaint(paint);
			g.setStroke(stroke);
			g.draw(shape);
		g.setTransform(layerTransform0_35);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform layerTransform0_36 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f, 0.0f));
			// frame: outer square with the inner square cut out
			paint = new Color(21, 104, 119, 255);
			// The inner square runs one way around and the outer square the opposite way. Under
			// GeneralPath's default non-zero winding rule, their windings cancel inside, so only
			// the 4-unit band between them is filled. Reversing one subpath's direction would fill
			// the whole square.
			shape = new GeneralPath();
			((GeneralPath)shape).moveTo(116.0, 4.0);
			((GeneralPath)shape).lineTo(116.0, 116.0);
			((GeneralPath)shape).lineTo(4.0, 116.0);
			((GeneralPath)shape).lineTo(4.0, 4.0);
			((GeneralPath)shape).lineTo(116.0, 4.0);
			((GeneralPath)shape).closePath();
			((GeneralPath)shape).moveTo(120.0, 0.0);
			((GeneralPath)shape).lineTo(0.0, 0.0);
			((GeneralPath)shape).lineTo(0.0, 120.0);
			((GeneralPath)shape).lineTo(120.0, 120.0);
			((GeneralPath)shape).lineTo(120.0, 0.0);
			((GeneralPath)shape).closePath();
			// Filled last, so the frame covers every bar and curve part in the outer 4 units.
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(layerTransform0_36);


		// The first call is redundant because baseTransform equals originalTransform. The second
		// leaves g with the caller's transform. The composite and stroke stay as set above.
		g.setTransform(baseTransform);
		g.setTransform(originalTransform);
	}

  /**
   * Offsets of the picture's origin. paintIcon subtracts them after scaling, and with 0 they have
   * no effect.
   */
  public static int getOrigX() { return 0; }
  public static int getOrigY() { return 0; }
	/**
	 * Size of the coordinate space that paint draws in. paintIcon divides the target size by these
	 * values to get the scale.
	 */
	public static int getOrigWidth() { return 120; }
	public static int getOrigHeight() { return 120; }

	/**
	 * Both start at the picture's own 120 by 120 until setDimension changes them.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

  /**
   * Reports the size last set by setDimension, not the size actually drawn. paintIcon keeps the
   * aspect ratio, so the drawing can be smaller on one axis.
   */
  public int getIconHeight() { return height; }
  public int getIconWidth() { return width; }

	/**
	 * Stores the new size without checks. A zero width or height makes paintIcon's scale 0, so
	 * nothing visible is drawn.
	 */
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

  /**
   * Paints the picture with its top-left corner at (x, y), scaled to fit the current width and
   * height. The Component argument is not used.
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the antialiasing hint, translation, scaling and the composite and
		// stroke changes made by paint do not stay on the caller's Graphics. The cast requires g
		// to be a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
	  // The cast to double avoids integer division. A width of 60 gives 60 / 120 = 0.5 rather than
	  // 0.
	  double coef1 = (double) this.width / getOrigWidth();
    double coef2 = (double) this.height / getOrigHeight();
    // The smaller factor keeps the aspect ratio. For width 32 and height 24, coef1 ≈ 0.267 and
    // coef2 = 0.2, so the picture is drawn 24 by 24, leaving 8 pixels unused on the right.
    double coef = Math.min(coef1, coef2);
    // Scaling comes after the translation to (x, y), so the position stays in the caller's pixels
    // while the picture's 120 units shrink or grow.
    g2d.scale(coef, coef);
    // Applied after scaling, so any origin offset is given in picture units rather than pixels.
    g2d.translate(-getOrigX(), -getOrigY());
    paint(g2d);
		g2d.dispose();
  }
	
}
