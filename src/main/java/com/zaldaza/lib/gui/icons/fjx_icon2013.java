/*
 * Draws a fixed vector picture as a Flamingo resizable icon. The static paint routine fills twelve
 * closed polygons, each with a solid color or a linear gradient, in a fixed back-to-front order on
 * whatever Graphics2D it is given. It draws in a reference space whose box starts at (2,3) and
 * spans 127 by 124. An instance stores only the requested width and height. paintIcon copies the
 * caller's graphics, scales that box uniformly to fit the stored size, moves its origin to the
 * given point and then calls the static routine, while setDimension changes the size the next
 * paintIcon call uses.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the target size; all geometry is constant inside paint, so every instance draws the
 * same picture and differs only in scale.
 */
public class fjx_icon2013 implements ResizableIcon {
	/**
	 * Target width reported by getIconWidth and used as the horizontal fit limit in paintIcon;
	 * starts at getOrigWidth, 127.
	 */
	int width;

	/**
	 * Target height reported by getIconHeight and used as the vertical fit limit in paintIcon;
	 * starts at getOrigHeight, 124.
	 */
	int height;

	/**
	 * Starts at the reference size, so an icon that is never resized draws at scale min(127/127,
	 * 124/124) = 1.
	 */
	public fjx_icon2013() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Fills every shape in reference coordinates on g with no scaling of its own, so callers must
	 * scale beforehand as paintIcon does. Later fills cover earlier ones where they overlap, so
	 * reordering the blocks changes the picture. On return the transform is back to its entry
	 * value, but the composite stays as the last SRC_OVER instance set here.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath generalPath = null;
		Paint paint = null;

		// keep the caller's alpha when it is drawing with SRC_OVER
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// Any other composite type or rule leaves origAlpha at 1.0, so the shapes are then drawn
		// fully opaque with SRC_OVER.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
				origAlpha = origAlphaComposite.getAlpha();
		}
		// Saved first so the final statement can put the caller's transform back after all the
		// nested saves below.
		AffineTransform origTransform = g.getTransform();

		// Every fill uses SRC_OVER at origAlpha times 1.0; for example, a caller alpha of 0.5
		// draws all shapes at half opacity.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));
		AffineTransform defaultTransform_ = g.getTransform();

		// Each matrix applied in this method is the identity, so every saved transform equals the
		// entry one and each restore only closes a group of fills. A non-identity matrix here
		// would offset every shape up to its matching setTransform.
		g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));
		AffineTransform defaultTransform__ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Gradient points are given in a space that the attached matrix scales by 0.8889 and flips
		// about y = 113.7778, so the start point (32.1, 91.06) lands near (28.5, 32.8) in shape
		// coordinates. With NO_CYCLE, colors before the start or past the end hold the first or
		// last stop.
		paint = new LinearGradientPaint(
				new Point2D.Double(32.10179901123047, 91.05680084228516),
				new Point2D.Double(55.85329818725586, 88.560302734375),
				new float[] { 0.0f, 0.498f, 0.7633f, 0.9735f, 1.0f },
				new Color[] { new Color(88, 89, 91, 255),
						new Color(86, 87, 89, 255), new Color(79, 79, 81, 255),
						new Color(66, 66, 67, 255), new Color(64, 64, 65, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		// Triangle; closePath joins (46.2, 67.6) back to (51.6, 2.3).
		generalPath = new GeneralPath();
		generalPath.moveTo(51.6, 2.3);
		generalPath.lineTo(26.0, 56.5);
		generalPath.lineTo(46.2, 67.6);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__2 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));
		AffineTransform defaultTransform__2_ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Same five stops and colors as the first gradient, but along a different axis.
		paint = new LinearGradientPaint(
				new Point2D.Double(2.594099998474121, 14.66469955444336),
				new Point2D.Double(49.406898498535156, 12.211400032043457),
				new float[] { 0.0f, 0.498f, 0.7633f, 0.9735f, 1.0f },
				new Color[] { new Color(88, 89, 91, 255),
						new Color(86, 87, 89, 255), new Color(79, 79, 81, 255),
						new Color(66, 66, 67, 255), new Color(64, 64, 65, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		// Five-point polygon, closed back to (43.2, 108.3).
		generalPath.moveTo(43.2, 108.3);
		generalPath.lineTo(41.8, 125.7);
		generalPath.lineTo(1.9, 108.3);
		generalPath.lineTo(15.9, 78.6);
		generalPath.lineTo(44.6, 90.3);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		// Restoring the inner save and then the outer one unwinds this group in the reverse order
		// of the saves.
		g.setTransform(defaultTransform__2_);

		g.setTransform(defaultTransform__2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__3 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// After the shared matrix this horizontal axis runs from about (44.2, 64.0) to (104.3,
		// 64.0): 0.8889 × 49.7 ≈ 44.2 and 113.7778 − 0.8889 × 56 ≈ 64.0. That matches the x range
		// 44.2 to 104.3 of the shape filled below.
		paint = new LinearGradientPaint(
				new Point2D.Double(49.70000076293945, 56.0),
				new Point2D.Double(117.30000305175781, 56.0), new float[] {
						0.0f, 0.09223043f, 0.2357f, 0.4026f, 0.612f, 1.0f },
				new Color[] { new Color(88, 89, 91, 255),
						new Color(104, 106, 108, 255),
						new Color(123, 124, 127, 255),
						new Color(136, 138, 141, 255),
						new Color(144, 146, 149, 255),
						new Color(146, 148, 151, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		generalPath.moveTo(104.3, 108.3);
		generalPath.lineTo(44.2, 125.7);
		generalPath.lineTo(45.4, 108.3);
		generalPath.lineTo(54.2, 2.3);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		// Restores the transform saved just before this single fill.
		g.setTransform(defaultTransform__3);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__4 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));
		AffineTransform defaultTransform__4_ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// The next three fills use solid colors on thin quadrilaterals stacked one above another,
		// with no gradient matrix involved.
		paint = new Color(127, 20, 22, 255);
		generalPath = new GeneralPath();
		generalPath.moveTo(46.0, 69.5);
		generalPath.lineTo(25.4, 57.9);
		generalPath.lineTo(22.8, 63.3);
		generalPath.lineTo(45.7, 74.8);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__4_);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__5_ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Second band, the same red used again later for one of the right-hand solid bands.
		paint = new Color(190, 32, 37, 255);
		generalPath = new GeneralPath();
		generalPath.moveTo(45.5, 76.5);
		generalPath.lineTo(22.1, 64.8);
		generalPath.lineTo(19.6, 70.1);
		generalPath.lineTo(45.1, 81.9);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__5_);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__6 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Third band, sharing its color with the third right-hand solid band.
		paint = new Color(220, 67, 38, 255);
		generalPath = new GeneralPath();
		generalPath.moveTo(44.5, 88.7);
		generalPath.lineTo(16.4, 77.1);
		generalPath.lineTo(18.9, 71.6);
		generalPath.lineTo(45.0, 83.5);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__6);

		// Returns to the transform saved before the three solid fills, closing that group.
		g.setTransform(defaultTransform__4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__7 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));
		AffineTransform defaultTransform__7_ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Three-stop gradient from dark red through grey to near white, mapped through the same
		// flipping matrix as the others.
		paint = new LinearGradientPaint(
				new Point2D.Double(86.15290069580078, 80.22879791259766),
				new Point2D.Double(124.90910339355469, 95.64669799804688),
				new float[] { 0.0f, 0.7901f, 1.0f }, new Color[] {
						new Color(127, 20, 22, 255),
						new Color(177, 179, 181, 255),
						new Color(241, 241, 242, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		// Quadrilateral whose right edge lies on x = 112.3 from y 20.7 to 35.8.
		generalPath.moveTo(112.3, 35.8);
		generalPath.lineTo(112.3, 20.7);
		generalPath.lineTo(72.9, 36.5);
		generalPath.lineTo(77.7, 46.6);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__7_);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__8_ = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Solid band between the gradient quad above and the one below, all ending at x = 112.3.
		paint = new Color(190, 32, 37, 255);
		generalPath = new GeneralPath();
		generalPath.moveTo(112.3, 53.5);
		generalPath.lineTo(112.3, 38.9);
		generalPath.lineTo(78.8, 48.8);
		generalPath.lineTo(83.6, 58.8);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__8_);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__9 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Last right-hand band, the only one with a horizontal top edge, at y = 71.3.
		paint = new Color(220, 67, 38, 255);
		generalPath = new GeneralPath();
		generalPath.moveTo(112.3, 56.7);
		generalPath.lineTo(112.3, 71.3);
		generalPath.lineTo(89.7, 71.3);
		generalPath.lineTo(84.8, 61.3);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__9);

		// Closes the group of the three right-hand bands.
		g.setTransform(defaultTransform__7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__10 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Ten stops fading from the first band's dark red to near white, so this strip continues
		// that band's color outward to x = 128.
		paint = new LinearGradientPaint(
				new Point2D.Double(84.10269927978516, 94.90339660644531),
				new Point2D.Double(137.9777069091797, 93.02210235595703),
				new float[] { 0.0f, 0.2684f, 0.4116f, 0.5253f, 0.6235f,
						0.7116f, 0.7926f, 0.8681f, 0.9374f, 1.0f },
				new Color[] { new Color(127, 20, 22, 255),
						new Color(128, 22, 24, 255), new Color(132, 30, 32, 255),
						new Color(139, 44, 46, 255), new Color(149, 63, 65, 255),
						new Color(162, 88, 90, 255),
						new Color(178, 119, 120, 255),
						new Color(197, 155, 157, 255),
						new Color(218, 197, 198, 255),
						new Color(241, 241, 242, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		// Shares the edge from (72.9, 36.5) to (77.7, 46.6) with the gradient quad filled earlier,
		// so the two meet without a gap.
		generalPath.moveTo(72.9, 36.5);
		generalPath.lineTo(128.0, 14.2);
		generalPath.lineTo(128.0, 30.4);
		generalPath.lineTo(77.7, 46.6);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__10);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__11 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Ten stops starting at the second band's red and ending at the same near white.
		paint = new LinearGradientPaint(
				new Point2D.Double(90.42829895019531, 77.04949951171875),
				new Point2D.Double(138.78089904785156, 75.36100006103516),
				new float[] { 0.0f, 0.2727f, 0.4183f, 0.5338f, 0.6336f,
						0.7231f, 0.8054f, 0.8822f, 0.9526f, 1.0f },
				new Color[] { new Color(190, 32, 37, 255),
						new Color(191, 34, 39, 255), new Color(192, 42, 47, 255),
						new Color(196, 56, 60, 255), new Color(201, 75, 79, 255),
						new Color(207, 100, 104, 255),
						new Color(214, 131, 134, 255),
						new Color(223, 167, 170, 255),
						new Color(233, 209, 210, 255),
						new Color(241, 241, 242, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		// Shares the edge from (78.8, 48.8) to (83.6, 58.8) with the solid red band, extending it
		// to x = 128.
		generalPath.moveTo(78.8, 48.8);
		generalPath.lineTo(128.0, 33.6);
		generalPath.lineTo(128.0, 50.8);
		generalPath.lineTo(83.6, 58.8);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__11);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				origAlpha * 1.0f));

		AffineTransform defaultTransform__12 = g.getTransform();

		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Ten stops starting at the third band's orange red and ending at the same near white.
		paint = new LinearGradientPaint(
				new Point2D.Double(96.90879821777344, 58.541900634765625),
				new Point2D.Double(139.5751953125, 57.051998138427734),
				new float[] { 0.0f, 0.2747f, 0.4212f, 0.5375f, 0.638f, 0.7282f,
						0.811f, 0.8883f, 0.9592f, 1.0f },
				new Color[] { new Color(220, 67, 38, 255),
						new Color(220, 69, 40, 255), new Color(221, 76, 48, 255),
						new Color(222, 87, 62, 255), new Color(224, 104, 81, 255),
						new Color(227, 125, 106, 255),
						new Color(230, 151, 137, 255),
						new Color(234, 182, 173, 255),
						new Color(238, 218, 215, 255),
						new Color(241, 241, 242, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						0.8889f, 0.0f, 0.0f, -0.8889f, 0.0f, 113.7778f));
		generalPath = new GeneralPath();
		// Shares the edge from (89.7, 71.3) to (84.8, 61.3) with the third solid band, extending
		// it to x = 128.
		generalPath.moveTo(89.7, 71.3);
		generalPath.lineTo(84.8, 61.3);
		generalPath.lineTo(128.0, 53.8);
		generalPath.lineTo(128.0, 71.3);
		generalPath.closePath();
		shape = generalPath;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__12);

		// Unwinds the outermost group; the next line restores the transform saved on entry.
		g.setTransform(defaultTransform_);

		g.setTransform(origTransform);
	}

	/**
	 * Left edge of the reference box; paintIcon translates by its negative so reference x = 2
	 * lands on the requested x.
	 */
	public static int getOrigX() {
		return 2;
	}

	/**
	 * Top edge of the reference box; reference y = 3 lands on the requested y.
	 */
	public static int getOrigY() {
		return 3;
	}

	/**
	 * Reference width, used both as the initial width and as the divisor for the horizontal scale.
	 */
	public static int getOrigWidth() {
		return 127;
	}

	/**
	 * Reference height, used both as the initial height and as the divisor for the vertical scale.
	 */
	public static int getOrigHeight() {
		return 124;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Only stores the size; nothing is redrawn here, and a null newDim throws NullPointerException
	 * on the field read. A zero width or height gives a zero scale in paintIcon, so nothing
	 * visible is drawn.
	 */
	@Override
	public void setDimension(Dimension newDim) {
		this.width = newDim.width;
		this.height = newDim.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint, translation, scale and the composite left by
		// paint never reach the caller's Graphics. The cast throws ClassCastException if g is not
		// a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// For a 32 by 32 icon, coef1 = 32/127 ≈ 0.252 and coef2 = 32/124 ≈ 0.258, so the smaller,
		// 0.252, is used. For 254 by 124 the scale is min(2, 1) = 1, and the extra width stays
		// empty on the right.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so the shift is in reference units and reference (2,3) maps to
		// device (x,y) at any scale.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made above; the caller's Graphics is left unchanged.
		g2d.dispose();
	}
}
