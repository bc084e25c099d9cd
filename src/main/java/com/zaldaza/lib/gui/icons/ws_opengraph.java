/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon
 * that can be drawn at any size. The static paint method does all the drawing in that 128-unit
 * space: a blue gradient shape with a gray outline, two gray bars to its left, and a gray ring
 * with a bar to its right. paintIcon copies the caller's Graphics, scales the copy uniformly from
 * 128 units to the size last given to setDimension, runs paint on it and disposes it. An instance
 * stores only the requested size, and paint keeps no state between calls.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon whose drawing lives in the static paint method, so it can also be drawn directly into any
 * Graphics2D at the original 128-unit scale.
 */
public class ws_opengraph implements ResizableIcon
{
	/**
	 * Starts at the original 128 by 128 size until setDimension changes it.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws the picture in original coordinates (0..128 on both axes) into g, using the caller's
	 * transform and clip; callers that want another size scale g first, as paintIcon does.
	 */
	public static void paint(Graphics2D g)
	{
		GeneralPath path = null;
		Rectangle2D rect = null;
		// Opacity factor for every part: 1 unless the incoming composite is a SRC_OVER
		// AlphaComposite, whose alpha is then used, so a half-transparent caller composite gives a
		// half-transparent icon.
		float f1 = 1.0f;
		Composite originalComposite = g.getComposite();
		if (originalComposite instanceof AlphaComposite)
		{
			AlphaComposite alphaComposite = (AlphaComposite) originalComposite;
			if (alphaComposite.getRule() == AlphaComposite.SRC_OVER)
			{
				f1 = alphaComposite.getAlpha();
			}
		}
		// Every group below saves the transform, applies an identity transform and restores it in
		// nested order, so the last restore returns g to this transform.
		AffineTransform defaultTransform = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		// _0
		AffineTransform origAlpha_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		// _0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0_0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0_0_0_0_0_0_0
		g.setPaint(new LinearGradientPaint(new Point2D.Double(429.5780944824219, -1176.33935546875), new Point2D.Double(429.5780944824219, -1115.927734375), new float[] { 0.0f,
			0.5648f, 0.7364f, 0.9944f }, new Color[] { new Color(28, 117, 188, 255), new Color(39, 170, 225, 255), new Color(142, 213, 244, 255),
			new Color(28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
			-367.9199f, -1082.0801f)));
		// The gradient set just above maps through (x - 367.92, -y - 1082.08), so its ends fall at
		// y 94.26 and y 33.85, matching this shape's bottom (94.225) and top (33.882). The fill is
		// therefore dark blue at the bottom, lightens to its lightest at about 74% of the way up,
		// and returns to dark blue at the top.
		path = new GeneralPath();
		path.moveTo(69.098, 33.882);
		path.curveTo(68.187996, 33.882, 67.292, 33.804, 66.406, 33.882);
		path.lineTo(23.921, 33.882);
		path.lineTo(23.921, 94.225);
		path.lineTo(66.411, 94.225);
		path.curveTo(67.298004, 94.300995, 68.192, 94.225, 69.098, 94.225);
		path.curveTo(85.829, 94.225, 99.395004, 80.785995, 99.395004, 64.052);
		path.curveTo(99.395, 47.321, 85.829, 33.882, 69.098, 33.882);
		path.closePath();
		g.fill(path);
		// Restoring here keeps the gradient shape's transform out of the gray parts drawn next.
		g.setTransform(origAlpha_6);
		// _0_0_0_0_0_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0
		g.setPaint(new Color(88, 89, 91, 255));
		// Upper of two gray bars spanning x 0 to about 23.24, just left of the shape's left edge
		// at 23.92.
		rect = new Rectangle2D.Double(0.0, 44.8129997253418, 23.240999221801758, 7.1519999504089355);
		g.fill(rect);
		g.setTransform(origAlpha_8);
		// _1
		g.setTransform(origAlpha_7);
		// _0_0_0_0_0_0_2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0
		g.setPaint(new Color(88, 89, 91, 255));
		// Lower gray bar, same width, about 31.7 units below the upper one.
		rect = new Rectangle2D.Double(0.0, 76.48300170898438, 23.240999221801758, 7.151000022888184);
		g.fill(rect);
		g.setTransform(origAlpha_10);
		// _1
		g.setTransform(origAlpha_9);
		// _0_0_0_0_0_0_3
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0
		g.setPaint(new Color(88, 89, 91, 255));
		// Gray ring centered near (106.25, 63.71) with an outer radius of about 8.68.
		path = new GeneralPath();
		path.moveTo(106.246, 72.396);
		path.curveTo(101.456, 72.396, 97.563, 68.50101, 97.563, 63.713005);
		path.curveTo(97.563, 58.924004, 101.456, 55.029007, 106.246, 55.029007);
		path.curveTo(111.034004, 55.029007, 114.93, 58.924007, 114.93, 63.713005);
		path.curveTo(114.93, 68.501, 111.034, 72.396, 106.246, 72.396);
		path.closePath();
		// This inner circle of radius about 3.58 winds the opposite way from the outer one, so the
		// default non-zero fill rule leaves it hollow.
		path.moveTo(106.246, 60.137);
		path.curveTo(104.274, 60.137, 102.670006, 61.741, 102.670006, 63.713);
		path.curveTo(102.670006, 65.685, 104.274, 67.289, 106.246, 67.289);
		path.curveTo(108.219, 67.289, 109.822, 65.685005, 109.822, 63.713);
		path.curveTo(109.822, 61.74, 108.219, 60.137, 106.246, 60.137);
		path.closePath();
		g.fill(path);
		g.setTransform(origAlpha_12);
		// _1
		g.setTransform(origAlpha_11);
		// _0_0_0_0_0_0_4
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0
		g.setPaint(new Color(88, 89, 91, 255));
		// Bar starting inside the ring's right side at x 111.35 and running 16.32 units to the
		// right edge at about 127.68.
		rect = new Rectangle2D.Double(111.35399627685547, 60.137001037597656, 16.32200050354004, 7.1519999504089355);
		g.fill(rect);
		g.setTransform(origAlpha_14);
		// _1
		g.setTransform(origAlpha_13);
		// _0_0_0_0_0_1
		g.setTransform(origAlpha_5);
		// _0_0_0_0_0_2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _0
		g.setPaint(new Color(88, 89, 91, 255));
		// Outer edge of the gray outline, about 2.5 units outside the gradient shape on every
		// side.
		path = new GeneralPath();
		path.moveTo(67.301, 96.74);
		path.curveTo(66.971, 96.74, 66.641, 96.729996, 66.313, 96.706);
		path.lineTo(21.44, 96.706);
		path.lineTo(21.44, 31.401);
		path.lineTo(66.305, 31.401);
		path.curveTo(66.951004, 31.351, 67.602, 31.363998, 68.259, 31.384998);
		path.curveTo(68.537, 31.391998, 68.817, 31.401, 69.098, 31.401);
		path.curveTo(87.172, 31.401, 101.876, 46.048, 101.876, 64.052);
		path.curveTo(101.876, 82.057, 87.172, 96.705, 69.098, 96.705);
		path.curveTo(68.819, 96.705, 68.54, 96.714005, 68.263, 96.721);
		path.curveTo(67.941, 96.731, 67.62, 96.74, 67.301, 96.74);
		path.closePath();
		// Inner edge, about 2.5 units inside the gradient shape and wound opposite to the outer
		// edge, so only the band between them is filled and it straddles the shape's border.
		path.moveTo(26.402, 91.744);
		path.lineTo(66.624, 91.754005);
		path.curveTo(67.122, 91.798004, 67.62, 91.77701, 68.122, 91.76301);
		path.curveTo(68.446, 91.753006, 68.770004, 91.74401, 69.098, 91.74401);
		path.curveTo(84.436, 91.74401, 96.914, 79.321014, 96.914, 64.05301);
		path.curveTo(96.914, 48.785004, 84.436, 36.363, 69.098, 36.363);
		path.curveTo(68.769, 36.363, 68.442, 36.354, 68.117, 36.343998);
		path.curveTo(67.615, 36.329, 67.117, 36.309998, 66.62299, 36.352997);
		path.lineTo(66.40599, 36.362995);
		path.lineTo(26.402, 36.362995);
		path.lineTo(26.402, 91.744);
		path.closePath();
		g.fill(path);
		g.setTransform(origAlpha_16);
		// _1
		g.setTransform(origAlpha_15);
		// _0_0_0_0_0_0_5
		g.setTransform(origAlpha_4);
		// _0_0_0_0_0_0_6
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, f1 * 1.0f));
		AffineTransform origAlpha_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// g0
		g.setPaint(new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[] { 0.0f, 0.4409f }, new Color[] {
			new Color(255, 255, 255, 0), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		// Both gradient stops have alpha 0, so with SRC_OVER this full 128 by 128 fill leaves the
		// pixels already drawn unchanged.
		rect = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
		g.fill(rect);
		// From here the saved transforms are restored innermost first, ending at the transform g
		// had on entry; the composite set above is left on g.
		g.setTransform(origAlpha_17);
		// _0_0_0_0_0_1
		g.setTransform(origAlpha_3);
		// _0_0_0_0_0
		g.setTransform(origAlpha_2);
		// _0_0_0_0
		g.setTransform(origAlpha_1);
		// _0_0_0
		g.setTransform(defaultTransform);
	}

	/**
	 * The original origin is (0,0), so paintIcon's shift by the negated origin moves nothing.
	 */
	public static int getOrigX()
	{
		return 0;
	}

	public static int getOrigY()
	{
		return 0;
	}

	/**
	 * Both original dimensions are 128 and serve as the divisors in paintIcon's scale factors.
	 */
	public static int getOrigWidth()
	{
		return 128;
	}

	public static int getOrigHeight()
	{
		return 128;
	}

	/**
	 * Returns the last height given to setDimension, or 128 if it was never called.
	 */
	public int getIconHeight()
	{
		return height;
	}

	public int getIconWidth()
	{
		return width;
	}

	/**
	 * Only stores the size; the next paintIcon uses it. A null argument throws
	 * NullPointerException.
	 */
	public void setDimension(Dimension newDimension)
	{
		width = newDimension.width;
		height = newDimension.height;
	}

	/**
	 * Draws the picture with its top-left at (x, y), as large as fits inside width by height while
	 * keeping its square shape.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Drawing on a copy keeps the antialiasing hint, transforms and composite changes made
		// here and in paint off the caller's Graphics.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.translate(x, y);

		// The smaller ratio keeps the icon square and inside the area: for 64 by 32, coef1 is 0.5
		// and coef2 is 0.25, so coef is 0.25 and a 32 by 32 picture is drawn at (x, y). A zero
		// width or height gives a factor of 0, and nothing is visible.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);

		g2d.dispose();
	}
}
