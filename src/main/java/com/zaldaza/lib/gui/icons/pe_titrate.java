/*
 * Draws a fixed vector picture with Java2D: a white square with a dark border holding a
 * three-by-three grid of outlined circles. The middle row is filled with radial blue gradients and
 * the other six circles with flat light grey. The static paint method draws in a fixed coordinate
 * space whose visible box starts at (5, 5) and is 121 units wide and high. paintIcon maps that box
 * onto whatever size setDimension last stored, scaling evenly so the picture keeps its square
 * shape. paint alone leaves the given Graphics2D's composite, paint and stroke changed, so
 * paintIcon hands it a disposable copy.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A Flamingo ResizableIcon whose only per-instance state is the target size; all drawing data is
 * hard-coded in the static paint method.
 */
public class pe_titrate implements ResizableIcon
{

	/**
	 * Target size in device pixels, read by getIconWidth/getIconHeight and by paintIcon to compute
	 * the scale; starts at 121 by 121 and changes only through setDimension.
	 */
	int width;
	int height;

	/**
	 * Starts at the natural size, so paintIcon's scale factor is exactly 1.0 until setDimension is
	 * called.
	 */
	public pe_titrate()
	{
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Draws every shape in natural coordinates, so the caller must set up any translation and
	 * scale first. Each nested block saves the transform, applies an identity matrix and restores
	 * it afterwards, so all shapes share one coordinate space. On return the transform matches
	 * what it was on entry, but the composite, paint and stroke are left as the last shape set
	 * them.
	 */
	public static void paint(Graphics2D g)
	{
		Shape shape = null;
		Graphics2D component = g;
		Shape clip = null;
		float origAlpha = 1.0f;
		// The caller's opacity is kept only when the incoming composite is a SRC_OVER
		// AlphaComposite; any other composite or rule leaves origAlpha at 1.0. Every later
		// setComposite multiplies by this value, so a half-transparent caller gets a
		// half-transparent picture.
		Composite origComposite = component.getComposite();
		if (origComposite instanceof AlphaComposite)
		{
			AlphaComposite origAlphaComposite =
					(AlphaComposite) (origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
			{
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Restored on the last line, after all the inner saved transforms have been unwound in
		// reverse order.
		AffineTransform defaultTransform =
				component.getTransform();
		{
			component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
			AffineTransform savedTransform =
					component.getTransform();
			{
				component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
				component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
				AffineTransform savedTransform2 =
						component.getTransform();
				{
					component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
					component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
					AffineTransform savedTransform3 =
							component.getTransform();
					{
						component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
						component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
						AffineTransform savedTransform4 =
								component.getTransform();
						{
							component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
							component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
							AffineTransform savedTransform5 =
									component.getTransform();
							{
								component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
								// The background square spans 5.375 to 123.625 on both axes. It is
								// filled first so that the border stroke drawn next lands on top
								// of the white.
								shape = new Rectangle2D.Double(5.375, 5.375, 118.25, 118.25);
								component.setPaint(new Color(255, 255, 255, 255));
								component.fill(shape);
								component.setPaint(new Color(35, 31, 32, 255));
								// A 2.0 stroke is centred on the outline, so it reaches one unit
								// outside the square, about 4.375 to 124.625, just around the
								// natural box that starts at 5.
								component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
								shape = new Rectangle2D.Double(5.375, 5.375, 118.25, 118.25);
								component.draw(shape);
							}
							component.setTransform(savedTransform5);
							component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
							AffineTransform savedTransform6 =
									component.getTransform();
							{
								component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform7 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									// The grid uses columns and rows at 10.5, 48.25 and 86.0, with
									// every circle 32.5 across. That leaves 5.25 between
									// neighbours, for example 10.5 + 32.5 + 5.25 = 48.25. This
									// block draws the bottom-left circle; each circle is filled
									// first and then outlined with the same geometry.
									shape = new Ellipse2D.Double(10.5, 86.0, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(10.5, 86.0, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform7);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform8 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(10.5, 48.25, 32.5, 32.5);
									// The gradient centre (26.75, 64.5) is the circle centre, 10.5
									// + 16.25 and 48.25 + 16.25, and the 16.25 radius equals half
									// the diameter, so the colour stops run exactly to the rim.
									// The first stop is at 0.1232, so the inner eighth of the
									// radius is a flat light blue. NO_CYCLE holds the end colours
									// beyond the first and last stops.
									component.setPaint(new RadialGradientPaint(new Point2D.Double(26.75, 64.5), 16.25f, new Point2D.Double(26.75, 64.5), new float[]{
											0.1232f,
											0.2956f,
											0.4891f,
											0.6927f,
											0.902f,
											1.0f
									}, new Color[]{
											new Color(109, 206, 245, 255),
											new Color(105, 201, 242, 255),
											new Color(93, 188, 233, 255),
											new Color(72, 165, 219, 255),
											new Color(44, 134, 199, 255),
											new Color(28, 117, 188, 255)
									}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(10.5, 48.25, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform8);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform9 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(10.5, 10.5, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(10.5, 10.5, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform9);
							}
							component.setTransform(savedTransform6);
							component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
							AffineTransform savedTransform10 =
									component.getTransform();
							{
								component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform11 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(48.25, 86.0, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(48.25, 86.0, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform11);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform12 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(48.25, 48.25, 32.5, 32.5);
									// This is the centre circle of the grid, with the same
									// centre-and-radius rule: 48.25 + 16.25 = 64.5 on both axes.
									// The stops end at 0.8871, so the outer ring from there to the
									// rim takes the last colour, which NO_CYCLE holds.
									component.setPaint(new RadialGradientPaint(new Point2D.Double(64.5, 64.5), 16.25f, new Point2D.Double(64.5, 64.5), new float[]{
											0.0f,
											0.2548f,
											0.4259f,
											0.5725f,
											0.7052f,
											0.8274f,
											0.8871f
									}, new Color[]{
											new Color(119, 165, 210, 255),
											new Color(116, 163, 209, 255),
											new Color(107, 155, 207, 255),
											new Color(92, 143, 203, 255),
											new Color(71, 126, 198, 255),
											new Color(43, 103, 191, 255),
											new Color(27, 90, 187, 255)
									}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
									component.fill(shape);
									component.setPaint(new Color(0, 0, 0, 255));
									// This circle alone is outlined in pure black with a slightly
									// thinner 1.9574 stroke, instead of the dark grey 2.0 stroke
									// used everywhere else.
									component.setStroke(new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(48.25, 48.25, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform12);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform13 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(48.25, 10.5, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(48.25, 10.5, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform13);
							}
							component.setTransform(savedTransform10);
							component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
							AffineTransform savedTransform14 =
									component.getTransform();
							{
								component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform15 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(86.0, 86.0, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(86.0, 86.0, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform15);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform16 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(86.0, 48.25, 32.5, 32.5);
									// This gradient runs from mid blue at 0.3202 of the radius to
									// near-black navy at 0.9507. The inner third is therefore
									// flat, and the circle darkens toward its edge more than the
									// other two gradient circles.
									component.setPaint(new RadialGradientPaint(new Point2D.Double(102.25, 64.5), 16.25f, new Point2D.Double(102.25, 64.5), new float[]{
											0.3202f,
											0.4269f,
											0.5467f,
											0.6727f,
											0.8031f,
											0.9356f,
											0.9507f
									}, new Color[]{
											new Color(28, 117, 188, 255),
											new Color(27, 112, 185, 255),
											new Color(24, 99, 175, 255),
											new Color(20, 76, 159, 255),
											new Color(13, 45, 137, 255),
											new Color(5, 5, 109, 255),
											new Color(4, 0, 105, 255)
									}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(86.0, 48.25, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform16);
								component.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
								AffineTransform savedTransform17 =
										component.getTransform();
								{
									component.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
									shape = new Ellipse2D.Double(86.0, 10.5, 32.5, 32.5);
									component.setPaint(new Color(208, 210, 211, 255));
									component.fill(shape);
									component.setPaint(new Color(35, 31, 32, 255));
									component.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
									shape = new Ellipse2D.Double(86.0, 10.5, 32.5, 32.5);
									component.draw(shape);
								}
								component.setTransform(savedTransform17);
							}
							component.setTransform(savedTransform14);
						}
						component.setTransform(savedTransform4);
					}
					component.setTransform(savedTransform3);
				}
				component.setTransform(savedTransform2);
			}
			component.setTransform(savedTransform);
		}
		// Undoes the identity transforms only; the translate and scale set by paintIcon stay in
		// place for its own copy.
		component.setTransform(defaultTransform);
	}

	/**
	 * Left and top edge of the natural drawing box. paintIcon shifts by their negatives so that
	 * point (5, 5) lands at the icon's x, y.
	 */
	public static int getOrigX()
	{
		return 5;
	}

	public static int getOrigY()
	{
		return 5;
	}

	/**
	 * Natural extent of the drawing, the divisor for paintIcon's scale; the box spans 5 to 126 on
	 * each axis.
	 */
	public static int getOrigWidth()
	{
		return 121;
	}

	public static int getOrigHeight()
	{
		return 121;
	}

	/**
	 * Returns the size last stored, not the size the picture actually covers after uniform
	 * scaling.
	 */
	@Override
	public int getIconHeight()
	{
		return (int) height;
	}

	@Override
	public int getIconWidth()
	{
		return (int) width;
	}

	/**
	 * Takes the new size as given, with no checks. A null argument throws a NullPointerException.
	 * A zero width or height makes paintIcon's scale 0, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(
			Dimension d)
	{
		width = d.width;
		height = d.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Drawing happens on a copy, so the caller's Graphics keeps its own transform, composite,
		// paint and stroke. The copy must be Graphics2D or the cast throws.
		Graphics2D ig = (Graphics2D) g.create();
		ig.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		ig.translate(x, y);
		// Scale factors for each axis. For example, a 242 by 121 target gives coef1 = 2.0 and
		// coef2 = 1.0.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller factor wins, so the whole picture fits and stays square. With the 242 by 121
		// target, coef is 1.0: the picture is drawn at 121 by 121 in the left part of the area.
		double coef = Math.min(coef1, coef2);
		ig.scale(coef, coef);
		// Transforms apply to drawing coordinates last-to-first: first subtract 5, then scale,
		// then add x, y. So natural point (126, 126) lands at x + 121 × coef, y + 121 × coef.
		ig.translate(-getOrigX(), -getOrigY());
		paint(ig);
		// Releases the copy made above; the caller's Graphics object is untouched.
		ig.dispose();
	}

}
