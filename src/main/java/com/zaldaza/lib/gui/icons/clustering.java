package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.LinkedList;
import java.util.List;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A fixed vector drawing in a 128x123 source box. paintIcon scales it uniformly to the size given
 * by setDimension.
 */
public class clustering implements ResizableIcon {
	
	int width;
	int height;

	/**
	 * Until setDimension is called, the icon reports its original 128x123 size.
	 */
	public clustering() {
		super();
		width=getOrigWidth();
		height=getOrigHeight();
	}

	/**
	* Paints the transcoded SVG image on the specified graphics context. You
	* can install a custom transformation on the graphics context to scale the
	* image.
	* 
	* @param g
	*            Graphics context.
	*/
	public static void paint(Graphics2D g) {
		// Every shape path below is expressed in the original drawing's coordinates. The caller's
		// transform maps those coordinates onto the target.
		Shape shape = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		List<Shape> oldClips = new LinkedList<>();
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(42.672913, 45.420715);
		((GeneralPath) shape).curveTo(42.76184, 29.734192, 51.3172, 16.06189,
				64.0, 8.722229);
		((GeneralPath) shape).curveTo(57.72278, 5.0895386, 50.440918, 3.0,
				42.666687, 3.0);
		((GeneralPath) shape).curveTo(19.10254, 3.0, 0.0, 22.102478, 0.0,
				45.666626);
		((GeneralPath) shape).curveTo(0.0, 61.26776, 8.377563, 74.90686,
				20.875305, 82.34766);
		((GeneralPath) shape).curveTo(20.980957, 66.48511, 29.742065, 52.68506,
				42.672913, 45.420715);
		((GeneralPath) shape).closePath();
		g.setPaint(new Color(0x92d2c5));
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(128.0, 45.666626);
		((GeneralPath) shape).curveTo(128.0, 22.102478, 108.89746, 3.0, 85.33331,
				3.0);
		((GeneralPath) shape).curveTo(77.55908, 3.0, 70.27722, 5.0895386,
				64.0, 8.722229);
		((GeneralPath) shape).curveTo(76.74939, 16.100403, 85.33331, 29.876709,
				85.33331, 45.666626);
		((GeneralPath) shape).curveTo(85.33331, 45.763428, 85.32666, 45.858643,
				85.32599, 45.955322);
		((GeneralPath) shape).curveTo(97.82373, 53.39612, 106.201294, 67.03516,
				106.201294, 82.63629);
		((GeneralPath) shape).curveTo(106.201294, 82.71875, 106.19556, 82.799866,
				106.19507, 82.8822);
		((GeneralPath) shape).curveTo(119.20471, 75.57349, 128.0, 61.65088,
				128.0, 45.666626);
		((GeneralPath) shape).closePath();
		// There is no setPaint here, so this shape reuses the 0x92d2c5 paint set above. Shapes are
		// filled in order, and each later fill covers the earlier ones where they overlap.
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(42.672913, 45.420715);
		((GeneralPath) shape).curveTo(48.842163, 41.954895, 55.954773, 39.969666,
				63.534607, 39.969666);
		((GeneralPath) shape).curveTo(71.49762, 39.969666, 78.94696, 42.15747,
				85.32599, 45.955322);
		((GeneralPath) shape).curveTo(85.32666, 45.858643, 85.33331, 45.763428,
				85.33331, 45.666626);
		((GeneralPath) shape).curveTo(85.33331, 29.876709, 76.74939, 16.100403,
				64.0, 8.722229);
		((GeneralPath) shape).curveTo(51.3172, 16.06189, 42.76184, 29.734192,
				42.672913, 45.420715);
		((GeneralPath) shape).closePath();
		g.setPaint(new Color(0x1c928e));
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.0, 82.611084);
		((GeneralPath) shape).curveTo(57.72278, 86.243774, 50.440918, 88.33331,
				42.666687, 88.33331);
		((GeneralPath) shape).curveTo(34.703674, 88.33331, 27.254333, 86.14551,
				20.875305, 82.34766);
		((GeneralPath) shape).curveTo(20.874634, 82.444336, 20.867981, 82.53949,
				20.867981, 82.63629);
		((GeneralPath) shape).curveTo(20.867981, 106.20044, 39.97046, 125.30298,
				63.534607, 125.30298);
		((GeneralPath) shape).curveTo(87.0163, 125.30298, 106.06207, 106.33264,
				106.19507, 82.8822);
		((GeneralPath) shape).curveTo(100.02582, 86.34802, 92.91321, 88.33331,
				85.33331, 88.33331);
		((GeneralPath) shape).curveTo(77.55908, 88.33331, 70.27722, 86.243774,
				64.0, 82.611084);
		((GeneralPath) shape).closePath();
		g.setPaint(new Color(0x92d2c5));
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.0, 82.611084);
		((GeneralPath) shape).curveTo(51.25061, 75.23285, 42.666687, 61.456543,
				42.666687, 45.666626);
		((GeneralPath) shape).curveTo(42.666687, 45.584167, 42.672424, 45.503113,
				42.672913, 45.420715);
		((GeneralPath) shape).curveTo(29.742065, 52.68506, 20.980957, 66.48511,
				20.875305, 82.34766);
		((GeneralPath) shape).curveTo(27.254333, 86.14551, 34.703674, 88.33331,
				42.666687, 88.33331);
		((GeneralPath) shape).curveTo(50.440918, 88.33331, 57.72278, 86.243774,
				64.0, 82.611084);
		((GeneralPath) shape).closePath();
		g.setPaint(new Color(0x1c928e));
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(85.32599, 45.955322);
		((GeneralPath) shape).curveTo(85.22162, 61.62384, 76.6712, 75.278076,
				64.0, 82.611084);
		((GeneralPath) shape).curveTo(70.27722, 86.243774, 77.55908, 88.33331,
				85.33331, 88.33331);
		((GeneralPath) shape).curveTo(92.91321, 88.33331, 100.02582, 86.34802,
				106.19507, 82.8822);
		((GeneralPath) shape).curveTo(106.19556, 82.799866, 106.201294, 82.71875,
				106.201294, 82.63629);
		((GeneralPath) shape).curveTo(106.201294, 67.03516, 97.82373, 53.39612,
				85.32599, 45.955322);
		((GeneralPath) shape).closePath();
		// This fill reuses the 0x1c928e paint set for the previous shape.
		g.fill(shape);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(42.672913, 45.420715);
		((GeneralPath) shape).curveTo(42.672424, 45.503113, 42.666687, 45.584167,
				42.666687, 45.666626);
		((GeneralPath) shape).curveTo(42.666687, 61.456543, 51.25061, 75.23285,
				64.0, 82.611084);
		((GeneralPath) shape).curveTo(76.6712, 75.278076, 85.22162, 61.62384,
				85.32599, 45.955322);
		((GeneralPath) shape).curveTo(78.94696, 42.15747, 71.49762, 39.969666,
				63.534607, 39.969666);
		((GeneralPath) shape).curveTo(55.954773, 39.969666, 48.842163, 41.954895,
				42.672913, 45.420715);
		((GeneralPath) shape).closePath();
		// The central shape is filled last so that it sits on top of the shapes around it.
		g.setPaint(new Color(0xdd6346));
		g.fill(shape);

	}

	/**
	* Returns the X of the bounding box of the original SVG image.
	* 
	* @return The X of the bounding box of the original SVG image.
	*/
	public static int getOrigX() {
		return 0;
	}

	/**
	* Returns the Y of the bounding box of the original SVG image.
	* 
	* @return The Y of the bounding box of the original SVG image.
	*/
	public static int getOrigY() {
		return 3;
	}

	/**
	* Returns the width of the bounding box of the original SVG image.
	* 
	* @return The width of the bounding box of the original SVG image.
	*/
	public static int getOrigWidth() {
		return 128;
	}

	/**
	* Returns the height of the bounding box of the original SVG image.
	* 
	* @return The height of the bounding box of the original SVG image.
	*/
	public static int getOrigHeight() {
		return 123;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public int getIconHeight() {
		return (int) height;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public int getIconWidth() {
		return (int) width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	* Paints the transcoded SVG image on the specified graphics context,
	* scaled to fit the current icon dimension.
	* 
	* @param c
	*            Component.
	* @param g
	*            Graphics context.
	* @param x
	*            X coordinate to paint the icon at.
	* @param y
	*            Y coordinate to paint the icon at.
	*/
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Draws on a copy of the graphics context so that the antialiasing hint, translation and
		// scale do not leak into the caller's context. The copy is disposed after painting.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The translation comes before the scale so that x and y stay in device pixels and are not
		// multiplied by coef.
		g2d.translate(x, y);
		// The casts to double avoid integer division, which would truncate any factor below 1 to
		// 0.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller factor keeps the aspect ratio, so the drawing fits inside both sides. For
		// example, a 64x64 dimension gives coef1 = 64/128 = 0.5 and coef2 = 64/123 ≈ 0.52, so coef
		// = 0.5 and the icon covers about 64x61.5 pixels.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		paint(g2d);
		g2d.dispose();
	}

}
