/*
 * Draws a round glyph as a Flamingo ResizableIcon: a blue-shaded disc with a thin black rim, a
 * white sheen across the upper half, and a thick black open arc with a vertical bar through its
 * gap. The static paint method draws the artwork in its own 127-unit coordinate space, whose
 * drawing starts at (1,1). paintIcon maps that space onto the requested size with a uniform scale
 * and an offset, then calls paint on a copy of the Graphics. The width and height fields are the
 * only instance state; the constructor and setDimension set them, and painting reads them.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_doc_quit_rd implements ResizableIcon {

    /**
     * Target size in pixels. It starts at the artwork's natural 127 by 127, and setDimension may
     * replace it later.
     */
    int width;
	int height;

	public ws_doc_quit_rd() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Paints the artwork in its own units under the caller's transform, back to front, so later
	 * shapes cover earlier ones. Only the transform is restored before returning; the stroke and
	 * composite set here stay on g.
	 */
	public static void paint(Graphics2D g) {
		GeneralPath path = null;
		// The caller's alpha is kept only for a SRC_OVER AlphaComposite; otherwise full opacity is
		// used. Each layer resets the composite to this value, so a faded caller fades the whole
		// icon evenly.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Saved so that the final setTransform undoes every nested transform, even though each
		// nested one here is the identity.
		java.awt.geom.AffineTransform trans = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f,
				-0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform1 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform2 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint = null;
		fillPaint = new Color(0, 0, 0, 255);
		// The rim is built from two circles around (64,64): an inner one of radius about 61 traced
		// clockwise on screen, then an outer one of radius about 63 traced the other way. Under
		// the default non-zero winding rule the opposite directions cancel inside the inner
		// circle, so only a band about 2 units wide is filled.
		path = new GeneralPath();
		path.moveTo(64.0, 2.973);
		path.curveTo(97.649, 2.973, 125.025, 30.348, 125.025, 64.001);
		path.curveTo(125.025, 97.649, 97.649, 125.027, 64.0, 125.027);
		path.curveTo(30.348999, 125.027, 2.973999, 97.651, 2.973999, 64.002);
		path.curveTo(2.974, 30.35, 30.349, 2.973, 64.0, 2.973);
		path.moveTo(64.0, 0.998);
		path.curveTo(29.205002, 0.998, 1.0, 29.206, 1.0, 64.001);
		path.curveTo(0.999, 98.794, 29.205, 127.002, 64.0, 127.002);
		path.curveTo(98.793, 127.002, 127.0, 98.794, 127.0, 64.002);
		path.curveTo(127.002, 29.207, 98.793, 0.998, 64.0, 0.998);
		path.lineTo(64.0, 0.998);
		path.closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(oldTransform2);
		g.setTransform(oldTransform1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform152 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform153 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		// Gradient space is scaled by 0.6667 and shifted by (56.94, 6.04), so the center (10.59,
		// 86.93) lands at about (64, 64) and the radius 91.07 becomes about 60.7. The colour is
		// white out to 12.64% of that radius, light blue at 70.33%, and dark blue at the edge.
		fillPaint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(10.587300300598145, 86.93409729003906),
				91.0706f, new java.awt.geom.Point2D.Double(10.587300300598145, 86.93409729003906), new float[]{0.1264f, 0.7033f, 1.0f}, new Color[]{new Color(255, 255, 255, 255),
						new Color(112, 167, 218, 255), new Color(42, 61, 143, 255)}, (MultipleGradientPaint.CycleMethod.NO_CYCLE), (MultipleGradientPaint.ColorSpaceType.SRGB), new java.awt.geom.AffineTransform(0.6667f,
						0f, 0f, 0.6667f, 56.9414f, 6.041f));
		// Disc of radius about 61.4 that fills the inside of the rim.
		path = new GeneralPath();
		path.moveTo(124.717, 64.004);
		path.curveTo(124.717, 97.535995, 97.534004, 124.716995, 63.998, 124.716995);
		path.curveTo(30.466, 124.716995, 3.283001, 97.535995, 3.283001, 64.004);
		path.curveTo(3.283001, 30.469997, 30.466002, 3.2829971, 63.998, 3.2829971);
		path.curveTo(97.534, 3.283, 124.717, 30.47, 124.717, 64.004);
		path.closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(oldTransform153);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform154 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		// Same center and colours as the previous gradient, but the radius 80.23 maps to about
		// 53.5, so this disc's dark edge sits about 8 units inside the first one.
		fillPaint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(10.58590030670166, 86.9374008178711),
				80.2326f, new java.awt.geom.Point2D.Double(10.58590030670166, 86.9374008178711), new float[]{0.1264f, 0.7033f, 1.0f}, new Color[]{new Color(255, 255, 255, 255),
						new Color(112, 167, 218, 255), new Color(42, 61, 143, 255)}, (MultipleGradientPaint.CycleMethod.NO_CYCLE), (MultipleGradientPaint.ColorSpaceType.SRGB), new java.awt.geom.AffineTransform(0.6667f,
						0f, 0f, 0.6667f, 56.9414f, 6.041f));
		// Disc of radius about 53.5, centred on the same point.
		path = new GeneralPath();
		path.moveTo(117.488, 64.004);
		path.curveTo(117.488, 93.545, 93.54, 117.494995, 63.997997, 117.494995);
		path.curveTo(34.463997, 117.494995, 10.509998, 93.545, 10.509998, 64.004);
		path.curveTo(10.509998, 34.458, 34.463997, 10.508999, 63.997997, 10.508999);
		path.curveTo(93.54, 10.509, 117.488, 34.458, 117.488, 64.004);
		path.closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(oldTransform154);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform155 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		// The end points map to y 58.09 and y 7.04 at x 64.28. Alpha stays 0 down to about y 36,
		// rises to 152 by about y 11, and reaches 179 at the top of the sheen.
		fillPaint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(32.97629928588867, 40.589698791503906),
				new java.awt.geom.Point2D.Double(32.97629928588867, -10.465800285339355), new float[]{0.4286f, 0.9164f, 1.0f}, new Color[]{new Color(255, 255, 255, 0),
						new Color(255, 255, 255, 152), new Color(255, 255, 255, 179)}, (MultipleGradientPaint.CycleMethod.NO_CYCLE), (MultipleGradientPaint.ColorSpaceType.SRGB), new java.awt.geom.AffineTransform(1.0f,
						0f, 0f, 1.0f, 31.2986f, 17.5029f));
		// Sheen: a dome from y 7.04 down to a shallow curve near y 58, spanning x 17.4 to 111.2,
		// which is narrower than the discs.
		path = new GeneralPath();
		path.moveTo(111.17, 39.012);
		path.curveTo(111.17, 42.245003, 110.471, 45.365, 109.161995, 48.307);
		path.curveTo(103.325, 61.434, 25.05, 61.34, 19.305, 48.11);
		path.curveTo(18.054, 45.228, 17.380001, 42.172, 17.380001, 39.011);
		path.curveTo(17.380001, 21.351002, 38.379, 7.036001, 64.278, 7.036001);
		path.curveTo(90.176, 7.037, 111.17, 21.352, 111.17, 39.012);
		path.closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(oldTransform155);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform156 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		// The transform negates both axes and shifts by (-240.32, 141.34), so the gradient runs
		// vertically at x 64.28, from about y 71.4 to y 122.5 in icon space.
		fillPaint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(-304.5971984863281, 69.93990325927734),
				new java.awt.geom.Point2D.Double(-304.5971984863281, 18.88479995727539), new float[]{0.867f, 0.8784f, 0.911f, 0.9409f, 0.9655f}, new Color[]{new Color(246, 146, 32, 0),
						new Color(245, 136, 33, 0), new Color(242, 111, 36, 0),
						new Color(241, 96, 37, 0), new Color(240, 91, 38, 0)}, (MultipleGradientPaint.CycleMethod.NO_CYCLE), (MultipleGradientPaint.ColorSpaceType.SRGB), new java.awt.geom.AffineTransform(-1.0f,
						0f, 0f, -1.0f, -240.3223f, 141.3438f));
		// Lower counterpart of the sheen, spanning y of about 68 to 122.5.
		path = new GeneralPath();
		path.moveTo(17.38, 90.484);
		path.curveTo(17.38, 87.251, 18.078, 84.134, 19.390999, 81.192);
		path.curveTo(25.227999, 68.06, 103.503, 68.158005, 109.248, 81.384);
		path.curveTo(110.499, 84.270004, 111.17, 87.325005, 111.17, 90.484);
		path.curveTo(111.17, 108.144, 90.181, 122.459, 64.278, 122.459);
		path.curveTo(38.379, 122.459, 17.38, 108.145, 17.38, 90.484);
		path.closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(oldTransform156);
		g.setTransform(oldTransform152);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform157 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform160 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		fillPaint = new Color(0, 0, 0, 255);
		// Width 7 with round caps, so each open end of the arc and of the bar reaches 3.5 units
		// past its end point.
		g.setStroke(new BasicStroke(7.0f, (BasicStroke.CAP_ROUND), (BasicStroke.JOIN_MITER), 10.0f, null, 0.0f));
		// Open arc centred near (64, 64.7) with radius about 22.4. It runs from the upper right
		// around the bottom to the upper left, leaving a gap at the top. It is only stroked, so no
		// closing segment is drawn.
		path = new GeneralPath();
		path.moveTo(77.291, 46.709);
		path.curveTo(82.814, 50.787, 86.394, 57.342, 86.394, 64.731);
		path.curveTo(86.394, 77.099, 76.368, 87.12601, 63.996998, 87.12601);
		path.curveTo(51.634, 87.12601, 41.605995, 77.100006, 41.605995, 64.731);
		path.curveTo(41.605995, 57.167004, 45.355995, 50.479004, 51.097996, 46.424004);
		g.setPaint(fillPaint);
		g.draw(path);
		g.setTransform(oldTransform160);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		java.awt.geom.AffineTransform oldTransform158 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0.0f,
				0.0f));
		fillPaint = new Color(0, 0, 0, 255);
		g.setStroke(new BasicStroke(7.0f, (BasicStroke.CAP_ROUND), (BasicStroke.JOIN_MITER), 10.0f, null, 0.0f));
		// Vertical bar at x 64 from y 40.9 to 60.1, through the arc's gap. With the round caps it
		// covers about y 37.4 to 63.6.
		Line2D line2D = new Line2D.Float(63.997f, 40.874f, 63.997f, 60.131f);
		g.setPaint(fillPaint);
		g.draw(line2D);
		g.setTransform(oldTransform158);
		g.setTransform(oldTransform157);
		g.setTransform(oldTransform);
		// Puts back the transform the caller passed in.
		g.setTransform(trans);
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
	 * Sets the target size; a null dimension throws NullPointerException. The width-to-height
	 * ratio may differ from 1:1 because paintIcon scales uniformly.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	/**
	 * Top-left corner of the drawn area in artwork units. paintIcon subtracts it so that this
	 * corner lands on the x, y it is given.
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 1;
	}

	/**
	 * Natural size of the artwork; the rim reaches from 1 to 127 on both axes.
	 */
	public static int getOrigWidth() {
		return 127;
	}

	public static int getOrigHeight() {
		return 127;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy means dispose drops the scale, offset, hint, stroke and composite
		// without touching the caller's Graphics. A Graphics that is not a Graphics2D fails this
		// cast.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// The smaller ratio wins, so the glyph keeps its shape and fits both sides. For 64 by 32,
		// coef1 is about 0.504 and coef2 about 0.252, so a glyph about 32 by 32 is drawn at the
		// area's top-left, with no centering. A zero size gives a zero scale and nothing visible.
		double coef1 = (double) width / (double) getOrigWidth();
		double coef2 = (double) height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so this shift is in artwork units and maps the point (1,1) onto
		// (x,y).
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}

}
