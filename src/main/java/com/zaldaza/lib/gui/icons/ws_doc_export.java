/*
 * Draws a fixed 128x128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The
 * static paint method draws each layer in that base frame under whatever transform the Graphics2D
 * already has, saving the transform before each group and restoring it afterwards. paintIcon works
 * on a copy of the caller's Graphics: it moves to the requested position, scales uniformly by the
 * smaller of the width and height ratios, then calls paint. setDimension changes the size used by
 * later paintIcon calls.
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
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

@SuppressWarnings("all")
public class ws_doc_export implements ResizableIcon {
	/**
	 * Paints in base coordinates 0..128 on both axes and returns with the transform it found on
	 * entry; the composite is set per layer.
	 */
	public static void paint(Graphics2D g) {
		@SuppressWarnings("unused")
		Shape shape = null;
		@SuppressWarnings("unused")
		RectangularShape rect = null;
		@SuppressWarnings("unused")
		GeneralPath path = null;
		// If the incoming composite is a SRC_OVER AlphaComposite, its alpha is kept and applied to
		// every layer, e.g. a caller's 0.5 gives 0.5 * 1.0 = 0.5 for each fill; any other
		// composite or rule falls back to 1.0.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved before any change so the final step can put back exactly the caller's transform
		// after all nested groups.
		AffineTransform origTransform = (AffineTransform)g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform = (AffineTransform)g.getTransform();
		// The identity matrix composes to no change, so each saved level here equals the transform
		// at entry.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_0 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_1 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Both gradient stops have alpha 0, so under SRC_OVER filling the full 128x128 square
		// leaves the surface visually unchanged.
		Paint paint_0 = new LinearGradientPaint(
			new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0),
			new float[] { 0.0f,1.0f },
			new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
		g.setPaint(paint_0);
		g.fill(shape);
		// Nested levels are popped innermost first, mirroring the order they were saved.
		g.setTransform(defaultTransform_1);
		g.setTransform(defaultTransform_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_2 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_3 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_4 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient's own transform mirrors x and shifts by (-172, -302) to map its coordinates
		// into the base frame; its stops are also fully transparent.
		Paint paint_1 = new LinearGradientPaint(
			new Point2D.Double(-299.0, 365.14999389648438), new Point2D.Double(-171.0, 365.14999389648438),
			new float[] { 0.0f,1.0f },
			new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(-1.0f,0.0f,0.0f,1.0f,-172.0f,-302.0f));
		shape = new Rectangle2D.Double(-1.0, -1.0, 128.0, 128.30000305175781);
		g.setPaint(paint_1);
		g.fill(shape);
		g.setTransform(defaultTransform_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_5 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_6 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White page body: a rectangle whose top-left corner is cut by the diagonal from (22.5,
		// 2.2) to (3.2, 21.6).
		Paint paint_2 = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(3.2497962, 125.750206);
		path.lineTo(90.98121, 125.750206);
		path.lineTo(90.98121, 2.2497993);
		path.lineTo(22.517912, 2.2497993);
		path.lineTo(3.2497962, 21.620403);
		path.closePath();
		g.setPaint(paint_2);
		g.fill(shape);
		g.setTransform(defaultTransform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_7 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outer and inner contours share one path and run in opposite directions, so under
		// GeneralPath's default non-zero winding rule the inside is left unfilled, giving a frame
		// about 4 units thick around the page.
		Paint paint_3 = new Color(146, 210, 197, 255);
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(1.3024853, 127.8);
		path.lineTo(1.3024853, 20.800484);
		path.lineTo(21.69799, 0.2);
		path.lineTo(93.031006, 0.2);
		path.lineTo(93.031006, 127.8);
		path.lineTo(1.199997, 127.8);
		path.lineTo(1.3024853, 127.8);
		path.closePath();
		path.moveTo(88.93141, 4.299598);
		path.lineTo(22.107952, 3.7871485);
		path.lineTo(4.889642, 21.107952);
		path.lineTo(5.402092, 123.70041);
		path.lineTo(88.93141, 123.70041);
		path.lineTo(88.93141, 4.299598);
		path.closePath();
		g.setPaint(paint_3);
		g.fill(shape);
		g.setTransform(defaultTransform_7);
		g.setTransform(defaultTransform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_8 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_9 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Second white page body, this time with a square notch at the top-left instead of a
		// diagonal cut.
		Paint paint_4 = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(3.2497962, 125.750206);
		path.lineTo(90.98121, 125.750206);
		path.lineTo(90.98121, 2.2497993);
		path.lineTo(23.542812, 2.2497993);
		path.lineTo(23.542812, 22.645302);
		path.lineTo(3.2497962, 22.645302);
		path.closePath();
		g.setPaint(paint_4);
		g.fill(shape);
		g.setTransform(defaultTransform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_10 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same hollow-frame technique as the earlier outline: the outer contour runs clockwise on
		// screen and the inner one counterclockwise, following the square notch.
		Paint paint_5 = new Color(146, 210, 197, 255);
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(1.7124468, 21.107954);
		path.lineTo(22.005463, 21.107954);
		path.lineTo(22.005463, 0.7124498);
		path.lineTo(92.518555, 0.7124498);
		path.lineTo(92.518555, 127.28755);
		path.lineTo(1.7124468, 127.28755);
		path.lineTo(1.7124468, 21.107954);
		path.closePath();
		path.moveTo(89.443855, 3.7871485);
		path.lineTo(25.080162, 3.7871485);
		path.lineTo(25.080162, 24.182652);
		path.lineTo(4.889642, 24.182652);
		path.lineTo(4.889642, 124.212845);
		path.lineTo(89.443855, 124.212845);
		path.lineTo(89.443855, 3.7871485);
		path.closePath();
		g.setPaint(paint_5);
		g.fill(shape);
		g.setTransform(defaultTransform_10);
		g.setTransform(defaultTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_11 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Three bars share x = 14.3 and a height of about 8.2, stacked at y = 38.1, 60.0 and 81.8,
		// about 21.8 apart; the first is about 42.5 wide, the other two about 25.8.
		Paint paint_6 = new Color(43, 194, 163, 255);
		shape = new Rectangle2D.Double(14.318716049194336, 38.12148666381836, 42.53333282470703, 8.199195861816406);
		g.setPaint(paint_6);
		g.fill(shape);
		g.setTransform(defaultTransform_11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_12 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint paint_7 = new Color(43, 194, 163, 255);
		shape = new Rectangle2D.Double(14.318716049194336, 59.9516487121582, 25.827669143676758, 8.199199676513672);
		g.setPaint(paint_7);
		g.fill(shape);
		g.setTransform(defaultTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_13 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint paint_8 = new Color(43, 194, 163, 255);
		shape = new Rectangle2D.Double(14.318716049194336, 81.78180694580078, 25.827669143676758, 8.199195861816406);
		g.setPaint(paint_8);
		g.fill(shape);
		g.setTransform(defaultTransform_13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_14 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint paint_9 = new Color(43, 194, 163, 255);
		// Downward-pointing triangle: its top edge runs along y = 38.1 from x = 65.4 to 87.3, with
		// the apex at (76.3, 57.2).
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(65.35872, 38.121487);
		path.lineTo(76.32514, 57.184624);
		path.lineTo(87.29157, 38.121487);
		path.closePath();
		g.setPaint(paint_9);
		g.fill(shape);
		g.setTransform(defaultTransform_14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_15 = (AffineTransform)g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Red-orange curved band with an arrowhead whose tip reaches (127, 77.8) at the right
		// edge; the band sweeps down to end between (53.8, 121) and (64.9, 116).
		Paint paint_10 = new Color(221, 99, 70, 255);
		shape = new GeneralPath();
		path = (GeneralPath)shape;
		path.moveTo(102.2, 83.0);
		path.lineTo(102.2, 83.2);
		path.lineTo(100.2, 92.5);
		path.curveTo(100.2, 92.5, 114.4, 81.3, 127.0, 77.8);
		path.curveTo(116.4, 72.9, 100.700005, 60.700005, 100.700005, 60.700005);
		path.lineTo(102.3, 70.100006);
		path.lineTo(102.4, 70.100006);
		path.curveTo(101.8, 69.8, 101.1, 69.50001, 100.4, 69.3);
		path.curveTo(91.5, 66.0, 81.9, 66.100006, 72.5, 70.5);
		path.curveTo(53.4, 79.3, 45.0, 101.9, 53.800003, 121.0);
		path.lineTo(64.9, 116.0);
		path.curveTo(58.9, 103.0, 64.6, 87.5, 77.6, 81.5);
		path.curveTo(84.7, 78.2, 92.5, 78.5, 99.1, 81.4);
		path.curveTo(100.2, 81.9, 101.2, 82.4, 102.2, 83.0);
		path.closePath();
		g.setPaint(paint_10);
		g.fill(shape);
		g.setTransform(defaultTransform_15);
		// The remaining saved transforms are restored innermost to outermost; since every pushed
		// matrix was the identity, each equals origTransform, which is set last.
		g.setTransform(defaultTransform_3);
		g.setTransform(defaultTransform_2);
		g.setTransform(defaultTransform);
		g.setTransform(origTransform);
	}

	/**
	 * getOrigX, getOrigY, getOrigWidth and getOrigHeight give the drawing's frame in paint's
	 * coordinates; paintIcon divides the requested size by the width and height and shifts by the
	 * negated origin.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Current icon size, starting at the base 128x128; setDimension replaces both values and
	 * getIconWidth and getIconHeight report them.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	@Override
	public int getIconHeight() {
		return height;
	}	

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension d) {
		// No check is made: a zero width or height makes the scale factor 0, so nothing visible is
		// drawn.
		this.width = d.width;
		this.height = d.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// create() gives a separate Graphics, so the hint, translation and scale set below stay
		// off the caller's object; dispose at the end releases it.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING, 
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		double coef1 = (double) this.width
				/ (double) getOrigWidth();
		double coef2 = (double) this.height
				/ (double) getOrigHeight();
		// The smaller ratio keeps the aspect ratio: for a 64x32 request, coef1 = 0.5 and coef2 =
		// 0.25, so coef = 0.25 and the picture is drawn 32x32 at (x, y), leaving the extra width
		// empty.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Moves the frame's origin to the top-left corner; with getOrigX and getOrigY both 0 this
		// leaves the transform unchanged.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
