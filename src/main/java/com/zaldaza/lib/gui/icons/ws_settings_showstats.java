/*
 * Draws one fixed vector picture as a Flamingo resizable icon. paintIcon works on a copy of the
 * caller's graphics, scales it evenly so the 512 by 512 source box fits the requested size, then
 * calls the static paint method. paint fills its shapes in order: a gradient rectangle, two paths
 * in the same muted blue, and a dark teal path made of several subpaths. Around each shape it
 * saves the transform and restores it afterwards, so each offset applies only to its own shape. It
 * also scales every layer's alpha by the caller's SRC_OVER alpha.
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
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested pixel size; all drawing data is hard-coded in paint, so every instance
 * draws the same picture.
 */
public class ws_settings_showstats implements ResizableIcon {

	/* icon dimension */
	int width;
	/**
	 * Requested size in pixels, changed only through setDimension and never checked; a zero in
	 * either value gives a scale of zero in paintIcon, so nothing is drawn.
	 */
	int height;

	/**
	 * Creates new icon with default dimension.
	 */
	public ws_settings_showstats() {
		// Starts at the 512 by 512 source size, so an icon that is never resized paints at scale
		// 1.
		int defaultWidth = getOrigWidth();
		int defaultHeight = getOrigHeight();
		this.width = defaultWidth;
		this.height = defaultHeight;
	}

	/**
	 * Paints the transcoded vector graphics.
	 * 
	 * @param g2 Graphics context.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		Rectangle2D rect = null;
		RoundRectangle2D roundRect = null;
		Area area = null;
		float origAlpha = 1.0f;
		// Only an AlphaComposite using SRC_OVER passes its alpha on; any other composite leaves
		// origAlpha at 1.0. For example, a caller alpha of 0.5 makes every layer below draw at
		// 0.5.
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// The caller's transform, restored at the very end so the nested shifts below do not leak
		// into later drawing on g2.
		AffineTransform transform = g2.getTransform();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform0 = g2.getTransform();
		// Shifts the artwork into the 0 to 512 box: the dark shape's left edge at x -343.1 lands
		// at -0.1, the first blue path's top at y -39.1 lands at -0.1, and the bottom at 472.9
		// lands at 511.9.
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 343.0f, 39.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform1 = g2.getTransform();
		// An identity matrix, so the transform is unchanged; each getTransform before it is still
		// a snapshot used as a restore point.
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform2 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Both stops are white with alpha 0, so under SRC_OVER this fill leaves the destination
		// pixels as they were. The gradient's own transform mirrors x before offsetting it.
		LinearGradientPaint paint = new LinearGradientPaint(new Point2D.Double(-450.0, 518.1500244140625),
				new Point2D.Double(-322.0, 518.1500244140625),
				new float[] { 0.0f, 1.0f },
				new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -474.0f, -302.0f));
		// Spans x -152 to -24 and y 152 to 280.3 in the shifted space.
		rect = new Rectangle2D.Double(-152.0, 152.0, 128.0, 128.3000030517578);
		g2.setPaint(paint);
		g2.fill(rect);
		// Restores are done innermost first, so each one returns to the state saved just before
		// its matching transform call.
		g2.setTransform(transform2);
		g2.setTransform(transform1);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform3 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform4 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform5 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform6 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Both blue paths use this opaque color, which keeps the two pieces uniform where they
		// meet.
		Paint fillPaint5 = new Color(138, 179, 187, 255);
		path = new GeneralPath();
		// Starts at (-49.7, 277.6), the same point where the dark shape's outer contour begins and
		// ends, so the two outlines share that corner.
		path.moveTo(-49.7, 277.6);
		path.curveTo(-45.3, 291.7, -42.9, 306.80002, -42.9, 322.4);
		path.curveTo(-42.9, 326.9, -43.100002, 331.4, -43.5, 335.9);
		path.lineTo(43.300003, 221.7);
		path.lineTo(43.300003, 209.2);
		path.lineTo(-103.1, 4.1);
		path.lineTo(28.4, 9.5);
		path.curveTo(106.700005, 12.6, 126.3, 45.5, 134.09999, 117.5);
		path.lineTo(167.0, 111.2);
		path.curveTo(167.0, 111.2, 158.4, 40.0, 156.8, -32.100006);
		path.lineTo(149.0, -39.100006);
		path.curveTo(149.0, -39.100006, 80.1, -32.100006, 12.0, -30.500006);
		path.lineTo(-168.8, -25.000006);
		path.lineTo(-168.0, -24.200006);
		path.curveTo(-168.8, -24.200006, -168.8, -25.000006, -169.6, -25.000006);
		path.lineTo(-180.6, 0.09999466);
		path.lineTo(-13.100006, 230.99998);
		path.lineTo(-49.7, 277.6);
		path.closePath();
		g2.setPaint(fillPaint5);
		g2.fill(path);
		g2.setTransform(transform6);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform7 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint fillPaint6 = new Color(138, 179, 187, 255);
		path = new GeneralPath();
		path.moveTo(131.7, 302.3);
		path.curveTo(116.799995, 380.59998, 89.399994, 426.0, 28.399994, 428.3);
		path.lineTo(-91.50001, 432.8);
		// This curve runs from (-91.5, 432.8) to (-182.0, 472.0), almost exactly the reverse of a
		// segment of the dark shape's outer contour, so the blue and teal fills meet along that
		// edge without a visible gap.
		path.curveTo(-115.70001, 455.09998, -147.20001, 469.5, -182.0, 472.0);
		path.lineTo(-180.7, 472.9);
		path.lineTo(-140.0, 466.6);
		path.lineTo(137.1, 471.30002);
		path.lineTo(148.8, 458.80002);
		path.curveTo(151.1, 383.60004, 168.40001, 298.30002, 168.40001, 298.30002);
		path.lineTo(131.7, 302.3);
		path.closePath();
		g2.setPaint(fillPaint6);
		g2.fill(path);
		g2.setTransform(transform7);
		// Leaves the group holding both blue paths before the dark shape is drawn, so it is drawn
		// on top of them.
		g2.setTransform(transform5);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
		AffineTransform transform8 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Painted last, so where it overlaps the blue paths it covers them.
		Paint fillPaint7 = new Color(21, 104, 119, 255);
		path = new GeneralPath();
		// Four cubic curves trace a near-circle centred at (-193, 322.4) with radius about 150: x
		// runs from -343.1 to -42.9 and y from 172.3 to 472.5.
		path.moveTo(-49.7, 277.6);
		path.curveTo(-68.8, 216.6, -125.8, 172.3, -193.0, 172.3);
		path.curveTo(-275.8, 172.3, -343.1, 239.6, -343.1, 322.40002);
		path.curveTo(-343.1, 405.20004, -275.8, 472.50003, -193.0, 472.50003);
		path.curveTo(-189.3, 472.50003, -185.6, 472.40002, -182.0, 472.10004);
		path.curveTo(-147.2, 469.60004, -115.7, 455.10004, -91.5, 432.90002);
		path.curveTo(-64.8, 408.30002, -46.9, 374.10004, -43.5, 335.90002);
		path.curveTo(-43.1, 331.50003, -42.9, 327.00003, -42.9, 322.40002);
		path.curveTo(-42.9, 306.8, -45.3, 291.8, -49.7, 277.6);
		path.closePath();
		// Each moveTo starts another subpath in the same GeneralPath, so the single fill below
		// draws them all together under the path's default non-zero winding rule.
		path.moveTo(-193.0, 199.0);
		path.curveTo(-131.0, 199.0, -79.6, 244.9, -70.9, 304.5);
		path.curveTo(-70.4, 307.6, -70.1, 310.8, -69.9, 314.0);
		path.lineTo(-70.4, 313.8);
		path.curveTo(-72.3, 312.9, -74.1, 311.9, -75.9, 310.8);
		path.curveTo(-85.9, 305.0, -94.9, 297.69998, -103.7, 290.59998);
		path.curveTo(-126.0, 272.69998, -151.2, 252.39998, -195.4, 252.39998);
		path.curveTo(-212.4, 252.39998, -226.59999, 255.39998, -239.0, 260.09998);
		path.lineTo(-271.7, 227.39998);
		path.curveTo(-250.3, 209.7, -222.9, 199.0, -193.0, 199.0);
		path.closePath();
		path.moveTo(-148.0, 286.8);
		path.curveTo(-137.3, 292.69998, -127.9, 300.3, -117.8, 308.3);
		path.curveTo(-111.3, 313.5, -104.700005, 318.9, -97.4, 323.9);
		path.curveTo(-104.6, 328.9, -111.3, 334.3, -117.8, 339.5);
		path.curveTo(-125.8, 345.9, -133.40001, 352.1, -141.6, 357.3);
		path.lineTo(-143.8, 355.09998);
		path.curveTo(-138.3, 345.99997, -135.1, 335.3, -135.1, 323.89996);
		path.curveTo(-135.2, 309.9, -140.0, 297.0, -148.0, 286.8);
		path.closePath();
		path.moveTo(-103.6, 357.2);
		path.curveTo(-93.2, 348.90002, -82.5, 340.2, -70.399994, 334.0);
		path.lineTo(-70.2, 333.9);
		path.curveTo(-72.6, 359.19998, -82.6, 382.4, -98.0, 401.0);
		path.lineTo(-125.4, 373.7);
		path.curveTo(-117.5, 368.4, -110.4, 362.7, -103.6, 357.2);
		path.closePath();
		path.moveTo(-193.0, 445.8);
		path.curveTo(-256.2, 445.8, -308.5, 398.0, -315.6, 336.59998);
		path.curveTo(-305.4, 342.49997, -296.1, 349.89996, -287.1, 357.19998);
		path.curveTo(-264.9, 375.09998, -239.6, 395.4, -195.40001, 395.4);
		path.lineTo(-195.40001, 395.4);
		path.curveTo(-187.40001, 395.4, -180.1, 394.69998, -173.3, 393.6);
		path.lineTo(-180.0, 386.9);
		path.lineTo(-183.9, 383.0);
		path.lineTo(-186.79999, 380.1);
		path.lineTo(-194.09999, 372.80002);
		path.lineTo(-254.29999, 312.6);
		path.curveTo(-254.99998, 316.30002, -255.4, 320.1, -255.4, 324.1);
		path.curveTo(-255.4, 338.1, -250.59999, 351.0, -242.59999, 361.2);
		path.curveTo(-253.29999, 355.30002, -262.69998, 347.7, -272.8, 339.7);
		path.curveTo(-279.3, 334.5, -286.0, 329.1, -293.19998, 324.1);
		path.curveTo(-285.99997, 319.1, -279.3, 313.7, -272.8, 308.5);
		path.curveTo(-270.09998, 306.3, -267.5, 304.2, -264.8, 302.1);
		path.lineTo(-270.19998, 296.7);
		path.lineTo(-275.49997, 291.40002);
		path.lineTo(-280.89996, 286.00003);
		path.curveTo(-282.89996, 287.60004, -284.89996, 289.20004, -286.89996, 290.80002);
		path.curveTo(-295.99997, 298.1, -305.29996, 305.6, -315.69995, 311.6);
		path.curveTo(-313.49994, 286.7, -303.79996, 263.9, -288.99994, 245.5);
		path.lineTo(-281.69995, 252.7);
		path.lineTo(-262.09995, 272.3);
		path.lineTo(-256.59995, 277.8);
		path.lineTo(-251.19995, 283.19998);
		path.lineTo(-245.69995, 288.69998);
		path.lineTo(-244.69995, 289.69998);
		path.lineTo(-165.69995, 368.69998);
		path.lineTo(-160.99995, 373.4);
		path.lineTo(-159.69995, 374.69998);
		path.lineTo(-153.89995, 380.49997);
		path.lineTo(-148.09995, 386.29996);
		path.lineTo(-140.89995, 393.49997);
		path.lineTo(-126.99995, 407.39996);
		path.lineTo(-115.79995, 418.59998);
		path.curveTo(-134.19995, 433.39996, -156.89995, 443.09998, -181.79996, 445.39996);
		path.curveTo(-185.4, 445.6, -189.2, 445.8, -193.0, 445.8);
		path.closePath();
		g2.setPaint(fillPaint7);
		g2.fill(path);
		// Unwinds the saved transforms in reverse order of saving, ending with the caller's
		// original transform.
		g2.setTransform(transform8);
		g2.setTransform(transform4);
		g2.setTransform(transform3);
		g2.setTransform(transform0);
		g2.setTransform(transform);
	}

	/**
	 * Returns the X of the bounding box of the original SVG image.
	 * 
	 * @return The X of the bounding box of the original SVG image.
	 */
	public static int getOrigX() {
		// Zero, so the translate by the negated origin in paintIcon does not move anything.
		return 0;
	}

	/**
	 * Returns the Y of the bounding box of the original SVG image.
	 * 
	 * @return The Y of the bounding box of the original SVG image.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// The source box size that paintIcon divides by to get its scale; the constructor uses it
		// as the default width.
		return 512;
	}

	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		return 512;
	}

	@Override
	public int getIconHeight() {
		// Returns the size last set, not the drawn size, which can be smaller on one axis because
		// paintIcon keeps the aspect ratio.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension preferredSize) {
		// Copies the two values directly; a null argument throws NullPointerException when its
		// fields are read.
		this.width = preferredSize.width;
		this.height = preferredSize.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Working on a copy keeps the antialiasing hint, the translation and the scale away from
		// the caller's Graphics; dispose at the end releases the copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Scale uniformly to the requested size, keeping the aspect ratio
		// of the original size.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller factor wins so the whole square fits: for a 64 by 32 icon, coef1 is 0.125
		// and coef2 is 0.0625, so the picture is drawn 32 by 32 at the left edge of the area.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		// paint restores this scaled transform when it finishes, but it leaves its last composite
		// on g2d, which the dispose call below then drops.
		paint(g2d);
		g2d.dispose();
	}
}
