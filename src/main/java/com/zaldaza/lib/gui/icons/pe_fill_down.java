/*
 * Draws a fixed vector picture with Java2D and exposes it as a resizable Flamingo icon. paintIcon
 * works on a copy of the caller's graphics. It scales the 121 by 121 design box to the current
 * width and height, moves design point (4,4) to the requested x and y, and then calls the static
 * paint. paint draws a white square with a black border, three rows of circle pairs (a grey circle
 * on the left, a yellow-to-orange gradient circle in the centre) and a green downward arrow on the
 * right. The only per-instance state is width and height, which setDimension changes and the next
 * paintIcon reads.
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
 * Class containing the code for the "fill_down" icon.
 * 
 */
public class pe_fill_down implements ResizableIcon {
	/**
	 * The current width of icon.
	 */
	int width = getOrigWidth();
	/**
	 * The current height of icon.
	 */
	int height = getOrigHeight();

	/**
	 * Renders this icon.
	 * 
	 * @param g2
	 *            Graphics context.
	 */
	public static void paint(Graphics2D g2) {
		// One paint slot and one shape slot are reused for every layer below; each layer assigns
		// both before calling setPaint and fill or draw, so no value carries over between layers.
		Object paint_0_0 = null;
		Shape shape_0_0 = null;
		// The caller's opacity is kept only when its composite is an AlphaComposite with rule 3
		// (SRC_OVER); any other composite leaves f_0_0 at 1. For example, a caller using SRC_OVER
		// at alpha 0.5 gets every layer below drawn at half opacity.
		float f_0_0 = 1.0f;
		Composite composite_0_0 = g2.getComposite();
		if (composite_0_0 instanceof AlphaComposite) {
			AlphaComposite alphaComposite_0_0 = (AlphaComposite) composite_0_0;
			if (alphaComposite_0_0.getRule() == 3)
				f_0_0 = alphaComposite_0_0.getAlpha();
		}
		// The transform saved here is put back on the last line of the method, so the caller's
		// Graphics2D ends with the transform it had on entry.
		AffineTransform affineTransform_0_0 = g2.getTransform();
		// Rule 3 is SRC_OVER, so each layer blends over what is already drawn, scaled by the
		// inherited alpha.
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
		{
			AffineTransform affineTransform_1_ = g2.getTransform();
			// Every nested block follows the same pattern: save the transform, concatenate an
			// identity matrix, draw, and restore. All coordinates are therefore in the 121-unit
			// design space set up by paintIcon.
			g2.transform(
					new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
			g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
			{
				AffineTransform affineTransform_2_ = g2.getTransform();
				g2.transform(
						new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
				{
					AffineTransform affineTransform_3_ = g2.getTransform();
					g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
							0.0f, 0.0f));
					g2.setComposite(
							AlphaComposite.getInstance(3, 1.0f * f_0_0));
					{
						AffineTransform affineTransform_4_ = g2.getTransform();
						g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f,
								1.0f, 0.0f, 0.0f));
						// The background square runs from 4.875 to 123.125 on both axes. It is
						// filled first and outlined second, so the border stays on top of the
						// white.
						paint_0_0 = new Color(255, 255, 255, 255);
						shape_0_0 = new Rectangle2D.Double(4.875, 4.875, 118.25,
								118.25);
						g2.setPaint((Paint) paint_0_0);
						g2.fill(shape_0_0);
						paint_0_0 = new Color(0, 0, 0, 255);
						// The arguments are width 2, cap 0 (CAP_BUTT), join 0 (JOIN_MITER), miter
						// limit 10, no dash array and dash phase 0. Every stroke in this method
						// uses the same pattern with a different width.
						Stroke stroke = new BasicStroke(2.0f, 0, 0, 10.0f, null,
								0.0f);
						shape_0_0 = new Rectangle2D.Double(4.875, 4.875, 118.25,
								118.25);
						g2.setPaint((Paint) paint_0_0);
						g2.setStroke(stroke);
						g2.draw(shape_0_0);
						g2.setTransform(affineTransform_4_);
					}
					g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
					{
						AffineTransform affineTransform_5_ = g2.getTransform();
						g2.transform(
								new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
										0.0f));
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_6_ = g2.getTransform();
							g2.transform(
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
											0.0f, 0.0f));
							// The gradient centre is the circle centre: 47.454 + 16.25 = 63.704
							// and 10.545 + 16.25 = 26.795. The radius of 16.25 is half the 32.5
							// diameter. Because the last stop is at 0.8871 and NO_CYCLE is used,
							// the outer ring beyond about 14.4 units (0.8871 × 16.25) is filled
							// with the last orange colour.
							paint_0_0 = new RadialGradientPaint(
									new Point2D.Double(63.7041015625,
											26.79490089416504),
									16.25F,
									new Point2D.Double(63.7041015625,
											26.79490089416504),
									new float[] { 0.0F, 0.227F, 0.3794F, 0.5099F,
											0.6282F, 0.738F, 0.8403F, 0.8871F },
									new Color[] { new Color(248, 235, 50, 255),
											new Color(247, 232, 50, 255),
											new Color(247, 226, 48, 255),
											new Color(247, 216, 46, 255),
											new Color(246, 201, 43, 255),
											new Color(246, 182, 39, 255),
											new Color(246, 159, 35, 255),
											new Color(246, 147, 33, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
											0.0f, 0.0f));
							// Top row, centre column. The three rows start at y 10.545, 48.212 and
							// 85.879, about 37.667 apart, so the 32.5-unit circles leave roughly a
							// 5-unit gap between rows.
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									10.545000076293945, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							// The gradient circles get a near-black outline at width 1.9574. The
							// grey circles and the square use pure black at width 2.
							paint_0_0 = new Color(1, 1, 1, 255);
							Stroke stroke = new BasicStroke(1.9574f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									10.545000076293945, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_6_);
						}
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_7_ = g2.getTransform();
							g2.transform(
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
											0.0f, 0.0f));
							paint_0_0 = new Color(209, 211, 212, 255);
							// The left-column circle starts at x 9.704, so its centre is at x
							// 25.954. It sits 37.75 units to the left of the gradient circle in
							// the same row and shares that row's y.
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									10.545000076293945, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							paint_0_0 = new Color(0, 0, 0, 255);
							Stroke stroke = new BasicStroke(2.0f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									10.545000076293945, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_7_);
						}
						g2.setTransform(affineTransform_5_);
					}
					g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
					{
						AffineTransform affineTransform_8_ = g2.getTransform();
						g2.transform(
								new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
										0.0f));
						// The arrow is filled in green, then outlined with the same path rebuilt
						// point for point below. Editing one copy of the path without the other
						// would misalign the fill and the outline.
						paint_0_0 = new Color(0, 148, 68, 255);
						GeneralPath generalPath = new GeneralPath();
						// The shaft spans x 90.567 to 109.016, centred near 99.79, and runs from y
						// 27.366 down to 79.124. The head widens to 81.12 to 118.462 and ends at
						// the tip (99.792, 108.235).
						generalPath.moveTo(109.016, 27.366);
						generalPath.lineTo(109.016, 79.124);
						generalPath.lineTo(118.462, 79.124);
						generalPath.lineTo(99.792, 108.235);
						generalPath.lineTo(81.12, 79.124);
						generalPath.lineTo(90.567, 79.124);
						generalPath.lineTo(90.567, 27.366);
						generalPath.closePath();
						shape_0_0 = generalPath;
						g2.setPaint((Paint) paint_0_0);
						g2.fill(shape_0_0);
						paint_0_0 = new Color(0, 0, 0, 255);
						Stroke stroke = new BasicStroke(2.25f, 0, 0, 10.0f, null,
								0.0f);
						generalPath = new GeneralPath();
						generalPath.moveTo(109.016, 27.366);
						generalPath.lineTo(109.016, 79.124);
						generalPath.lineTo(118.462, 79.124);
						generalPath.lineTo(99.792, 108.235);
						generalPath.lineTo(81.12, 79.124);
						generalPath.lineTo(90.567, 79.124);
						generalPath.lineTo(90.567, 27.366);
						generalPath.closePath();
						shape_0_0 = generalPath;
						g2.setPaint((Paint) paint_0_0);
						g2.setStroke(stroke);
						g2.draw(shape_0_0);
						g2.setTransform(affineTransform_8_);
					}
					g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
					{
						AffineTransform affineTransform_9_ = g2.getTransform();
						g2.transform(
								new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
										0.0f));
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_10_ = g2.getTransform();
							g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f,
									1.0f, 0.0f, 0.0f));
							// This is the same gradient as the top row, moved down to the
							// middle-row centre y of 48.212 + 16.25 = 64.462.
							paint_0_0 = new RadialGradientPaint(
									new Point2D.Double(63.7041015625,
											64.46189880371094),
									16.25F,
									new Point2D.Double(63.7041015625,
											64.46189880371094),
									new float[] { 0.0F, 0.227F, 0.3794F, 0.5099F,
											0.6282F, 0.738F, 0.8403F, 0.8871F },
									new Color[] { new Color(248, 235, 50, 255),
											new Color(247, 232, 50, 255),
											new Color(247, 226, 48, 255),
											new Color(247, 216, 46, 255),
											new Color(246, 201, 43, 255),
											new Color(246, 182, 39, 255),
											new Color(246, 159, 35, 255),
											new Color(246, 147, 33, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
											0.0f, 0.0f));
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									48.211997985839844, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							paint_0_0 = new Color(1, 1, 1, 255);
							Stroke stroke = new BasicStroke(1.9574f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									48.211997985839844, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_10_);
						}
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_11_ = g2.getTransform();
							g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f,
									1.0f, 0.0f, 0.0f));
							paint_0_0 = new Color(209, 211, 212, 255);
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									48.211997985839844, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							paint_0_0 = new Color(0, 0, 0, 255);
							Stroke stroke = new BasicStroke(2.0f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									48.211997985839844, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_11_);
						}
						g2.setTransform(affineTransform_9_);
					}
					g2.setComposite(AlphaComposite.getInstance(3, 1.0f * f_0_0));
					{
						AffineTransform affineTransform_12_ = g2.getTransform();
						g2.transform(
								new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
										0.0f));
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_13_ = g2.getTransform();
							g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f,
									1.0f, 0.0f, 0.0f));
							// Bottom-row gradient, centred at y 85.879 + 16.25 = 102.129.
							paint_0_0 = new RadialGradientPaint(
									new Point2D.Double(63.7041015625,
											102.12889862060547),
									16.25F,
									new Point2D.Double(63.7041015625,
											102.12889862060547),
									new float[] { 0.0F, 0.227F, 0.3794F, 0.5099F,
											0.6282F, 0.738F, 0.8403F, 0.8871F },
									new Color[] { new Color(248, 235, 50, 255),
											new Color(247, 232, 50, 255),
											new Color(247, 226, 48, 255),
											new Color(247, 216, 46, 255),
											new Color(246, 201, 43, 255),
											new Color(246, 182, 39, 255),
											new Color(246, 159, 35, 255),
											new Color(246, 147, 33, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
											0.0f, 0.0f));
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									85.87899780273438, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							paint_0_0 = new Color(1, 1, 1, 255);
							Stroke stroke = new BasicStroke(1.9574f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(47.45399856567383,
									85.87899780273438, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_13_);
						}
						g2.setComposite(
								AlphaComposite.getInstance(3, 1.0f * f_0_0));
						{
							AffineTransform affineTransform_14_ = g2.getTransform();
							g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f,
									1.0f, 0.0f, 0.0f));
							paint_0_0 = new Color(209, 211, 212, 255);
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									85.87899780273438, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.fill(shape_0_0);
							paint_0_0 = new Color(0, 0, 0, 255);
							Stroke stroke = new BasicStroke(2.0f, 0, 0, 10.0f,
									null, 0.0f);
							shape_0_0 = new Ellipse2D.Double(9.704000473022461,
									85.87899780273438, 32.5, 32.5);
							g2.setPaint((Paint) paint_0_0);
							g2.setStroke(stroke);
							g2.draw(shape_0_0);
							g2.setTransform(affineTransform_14_);
						}
						g2.setTransform(affineTransform_12_);
					}
					g2.setTransform(affineTransform_3_);
				}
				g2.setTransform(affineTransform_2_);
			}
			g2.setTransform(affineTransform_1_);
		}
		// Only the transform is restored here. The stroke and paint set by the last layer stay on
		// g2, which paintIcon discards through dispose.
		g2.setTransform(affineTransform_0_0);
	}

	/**
	 * This offset is subtracted in paintIcon so that design point (4,4) lands at the caller's x
	 * and y. The 121-unit size then covers design coordinates 4 to 125.
	 */
	public static int getOrigX() {
		return 4;
	}

	public static int getOrigY() {
		return 4;
	}

	public static int getOrigWidth() {
		return 121;
	}

	public static int getOrigHeight() {
		return 121;
	}

	/**
	 * Returns the size last given to setDimension, not the size actually painted, which can be
	 * smaller on one axis when the aspect ratios differ.
	 */
	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * The size is stored without checks. A zero width or height gives a scale factor of 0 in
	 * paintIcon, so nothing visible is drawn, and a null dimension throws NullPointerException.
	 */
	public void setDimension(Dimension dimension) {
		this.width = dimension.width;
		this.height = dimension.height;
	}

	public void paintIcon(Component component, Graphics g,
			int x, int y) {
		// Drawing on a copy keeps the antialiasing hint, the transforms and the state left by
		// paint away from the caller's Graphics. The cast throws ClassCastException if the context
		// is not a Graphics2D.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(x, y);
		// The smaller of the two ratios keeps the drawing square inside the requested box. For
		// example, width 32 and height 64 give 32/121 ≈ 0.264 and 64/121 ≈ 0.529, so the scale is
		// 0.264: the icon is 32 by 32 at the top left and the lower half stays empty.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// The order is translate, then scale, then shift, so a design point p maps to x + coef ×
		// (p − 4). Design 4 lands on x, and design 125 lands on x + coef × 121, which equals x +
		// width when width is the limiting side.
		g2.scale(coef, coef);
		g2.translate(-getOrigX(), -getOrigY());
		paint(g2);
		// The copy made by create is released here once paint has finished.
		g2.dispose();
	}
}
