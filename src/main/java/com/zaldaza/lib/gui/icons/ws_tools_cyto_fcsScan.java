/*
 * Draws a fixed 128 by 128 teal-on-white drawing and offers it as a Flamingo resizable icon that
 * can be painted at any size. The static paint method draws three concentric rings, a vertical
 * bar, a horizontal bar, a diagonal bar and a filled wedge in that order, so later shapes cover
 * earlier ones. The instance holds only a target width and height, which start at 128 and change
 * through setDimension. paintIcon scales the drawing to fit that size with one uniform factor and
 * then calls paint on a private copy of the graphics.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_tools_cyto_fcsScan implements ResizableIcon {
	/**
	 * Target size in pixels that paintIcon fits the drawing into; getIconWidth and getIconHeight
	 * report these values as they stand.
	 */
	int width;
	int height;

	/**
	 * Draws in the 128-unit space given by getOrigWidth and getOrigHeight, with no scaling of its
	 * own. On return the transform is the one it found, but the composite stays at SRC_OVER with
	 * the inherited transparency.
	 */
	public static void paint( Graphics2D g ) {
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		float transparency = 1.0f;
		Composite origAlpha = g.getComposite();
		// The caller's alpha is inherited only from an SRC_OVER AlphaComposite. For example, an
		// alpha of 0.5 makes every layer below draw at 0.5. Any other composite leaves
		// transparency at 1.0.
		if ( origAlpha instanceof AlphaComposite ) {
			AlphaComposite alphaComp = ( AlphaComposite ) origAlpha;
			if ( alphaComp.getRule() == AlphaComposite.SRC_OVER ) {
				transparency = alphaComp.getAlpha();
			} // end if
		}

		// 
		// Layer 1
		// 
		AffineTransform transform = g.getTransform();
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform1 = g.getTransform();
		// This matrix and the other unrotated ones below are identities, so coordinates stay
		// unchanged. Each saved transform is set back once its layer is drawn, which stops one
		// layer's matrix from reaching the next.
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f) );

		// 
		// Layer 1 / Background
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform2 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform3 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new LinearGradientPaint( new Point2D.Double(-299.0, 365.1499938964844), new Point2D.Double(-171.0, 365.1499938964844), new float[]{0.0f,1.0f}, new Color[]{new Color(255, 255, 255, 0),new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -172.0f, -302.0f) );
		// _0_0_Shape
		shape = new Rectangle2D.Double( -1.0, -1.0, 128.0, 128.3000030517578 );
		g.setPaint( paint );
		g.fill(shape);
		g.setTransform( transform3 );
		g.setTransform( transform2 );

		// 
		// Layer 1 / Rings
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform4 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );

		// 
		// Layer 1 / Out of teal
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform5 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform6 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 255, 255, 255, 255 );
		// _0_Shape
		shape = new Ellipse2D.Double( 2.865673065185547, 2.865673065185547, 122.2686538696289, 122.2686538696289 );
		// The white disc, of radius 122.2687 / 2 = 61.13, gives the outer ring an opaque backing.
		// Its edge lies inside the teal band drawn next, which spans radii 58.27 to 64, so the
		// edge never shows.
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform6 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform7 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _1_Shape
		shape = new GeneralPath();
		
		{
			
			// GeneralPath uses the non-zero winding rule by default. The outer circle runs bottom,
			// left, top, right, while the inner one runs top, left, bottom, right. Because the two
			// wind in opposite directions, the inner circle becomes a hole and only a band 5.73
			// units wide gets filled. If both ran the same way, the whole disc would turn teal.
			path = (GeneralPath) shape;
			path.moveTo(64.0, 128.0);
			path.curveTo(28.710354, 128.0, 0.0, 99.290115, 0.0, 64.0);
			path.curveTo(0.0, 28.710354, 28.710354, 0.0, 64.0, 0.0);
			path.curveTo(99.290115, 0.0, 128.0, 28.710354, 128.0, 64.0);
			path.curveTo(128.0, 99.290115, 99.290115, 128.0, 64.0, 128.0);
			path.closePath();
			path.moveTo(64.0, 5.7313433);
			path.curveTo(31.870337, 5.7313433, 5.7313433, 31.870337, 5.7313433, 64.0);
			path.curveTo(5.7313433, 96.12966, 31.870337, 122.268654, 64.0, 122.268654);
			path.curveTo(96.12966, 122.268654, 122.268654, 96.12966, 122.268654, 64.0);
			path.curveTo(122.268654, 31.870338, 96.12966, 5.7313433, 64.0, 5.7313433);
			path.closePath();
		}
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform7 );
		g.setTransform( transform5 );

		// 
		// Layer 1 / In of teal
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform8 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform9 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 255, 255, 255, 255 );
		// _0_0_Shape
		shape = new Ellipse2D.Double( 22.961345672607422, 22.961345672607422, 82.07730865478516, 82.07730865478516 );
		// The middle ring follows the same pattern as the outer one. The white disc has radius
		// 41.04, and the teal band runs from radius 39.13 to 42.95 (106.94869 - 64), a thickness
		// of 3.82.
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform9 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform10 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _1_0_Shape
		shape = new GeneralPath();
		
		{
			
			path = (GeneralPath) shape;
			path.moveTo(64.0, 106.94869);
			path.curveTo(40.31763, 106.94869, 21.05084, 87.6819, 21.05084, 64.0);
			path.curveTo(21.05084, 40.31763, 40.31763, 21.050842, 64.0, 21.050842);
			path.curveTo(87.6819, 21.050842, 106.94869, 40.317635, 106.94869, 64.0);
			path.curveTo(106.94869, 87.6819, 87.6819, 106.94869, 64.0, 106.94869);
			path.closePath();
			path.moveTo(64.0, 24.871735);
			path.curveTo(42.42444, 24.871735, 24.871735, 42.42444, 24.871735, 64.0);
			path.curveTo(24.871735, 85.57556, 42.42444, 103.1278, 64.0, 103.1278);
			path.curveTo(85.57556, 103.1278, 103.1278, 85.57556, 103.1278, 64.0);
			path.curveTo(103.1278, 42.42444, 85.57556, 24.871735, 64.0, 24.871735);
			path.closePath();
		}
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform10 );
		g.setTransform( transform8 );

		// 
		// Layer 1 / Inside
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform11 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform12 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 255, 255, 255, 255 );
		// _0_Shape
		shape = new Ellipse2D.Double( 41.620933532714844, 40.80899429321289, 44.75813293457031, 44.75813293457031 );
		// The innermost ring is centred at (64, 63.188) instead of (64, 64). Its white disc at
		// 40.809 + 44.758 / 2 and its teal path both use that centre, so the two stay concentric.
		// The band spans radii 20.47 to 24.29.
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform12 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform13 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _1_Shape
		shape = new GeneralPath();
		
		{
			
			path = (GeneralPath) shape;
			path.moveTo(64.0, 87.477615);
			path.curveTo(50.60681, 87.477615, 39.710354, 76.581154, 39.710354, 63.187965);
			path.curveTo(39.710354, 49.794777, 50.60681, 38.89832, 64.0, 38.89832);
			path.curveTo(77.39272, 38.89832, 88.28918, 49.794777, 88.28918, 63.187965);
			path.curveTo(88.28918, 76.581154, 77.39272, 87.477615, 64.0, 87.477615);
			path.closePath();
			path.moveTo(64.0, 42.719215);
			path.curveTo(52.71362, 42.719215, 43.53125, 51.901585, 43.53125, 63.187965);
			path.curveTo(43.53125, 74.474815, 52.71362, 83.656715, 64.0, 83.656715);
			path.curveTo(75.28638, 83.656715, 84.468285, 74.474815, 84.468285, 63.187965);
			path.curveTo(84.468285, 51.901585, 75.28638, 42.719215, 64.0, 42.719215);
			path.closePath();
		}
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform13 );
		g.setTransform( transform11 );

		// 
		// Layer 1 / Vertical space
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform14 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _0_Shape
		shape = new Rectangle2D.Double( 62.08955383300781, 2.8656716346740723, 3.8208954334259033, 122.2686538696289 );
		// The bar is centred on x = 64, since 62.0896 + 3.8209 / 2 = 64.0. It runs from y 2.87 to
		// 125.13 and crosses over all three rings because it is drawn after them.
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform14 );

		// 
		// Layer 1 / Horizontal space
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform15 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _0_Shape
		shape = new Rectangle2D.Double( 2.8656716346740723, 62.08955383300781, 122.2453384399414, 3.8208954334259033 );
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform15 );

		// 
		// Layer 1 / Right space
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform16 = g.getTransform();
		// This is a 45-degree rotation whose translation keeps the rectangle's centre fixed.
		// Worked through: the centre (84.87, 42.32) maps to itself. The long axis turns to the
		// direction (-0.707, 0.707), so the bar runs from about (64.0, 63.19), the inner ring's
		// centre, out to about (105.74, 21.44) in the upper right.
		g.transform( new AffineTransform(0.7071068f, 0.7071068f, -0.7071068f, 0.7071068f, 54.780613f, -47.619175f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _0_Shape
		shape = new Rectangle2D.Double( 83.82294464111328, 12.799538612365723, 2.097574234008789, 59.033851623535156 );
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform16 );

		// 
		// Layer 1 / Right
		// 
		// AlphaComposite
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, ( transparency ) * 1.0f ) );
		// Transform
		AffineTransform transform17 = g.getTransform();
		g.transform( new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f) );
		// Paint
		paint =  new Color( 21, 103, 119, 255 );
		// _0_Shape
		shape = new GeneralPath();
		
		{
			
			// The wedge covers the upper-right quadrant. It runs from the right edge at y = 64 to
			// the centre, then up the diagonal to (106.82, 20.37), then along an arc back down to
			// the right edge. The path is never closed, and fill closes it with a straight line
			// back to the starting point.
			path = (GeneralPath) shape;
			path.moveTo(125.11066, 64.0);
			path.lineTo(63.116417, 64.0);
			path.lineTo(63.116417, 64.0);
			path.lineTo(106.81989, 20.368172);
			path.lineTo(106.82147, 20.368252);
			path.curveTo(118.12356, 31.461742, 125.13433, 46.912144, 125.13433, 64.0);
		}
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform( transform17 );

		// 
		// Layer 1
		// 
		g.setTransform( transform4 );
		// These calls unwind the nested saves from the innermost to the outermost. The last call
		// brings back the transform the caller passed in.
		g.setTransform( transform1 );
		g.setTransform( transform ); 
	}

	/**
	 * Together with getOrigY, getOrigWidth and getOrigHeight, this gives the bounds of the drawing
	 * in paint's coordinate space. paintIcon uses them to scale and shift.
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
	 * The icon starts at its natural size, so it draws at a scale of 1.0 until setDimension is
	 * called.
	 */
	public ws_tools_cyto_fcsScan() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	@Override
	public int getIconHeight() {
		return this.height;
	}

	@Override
	public int getIconWidth() {
		return this.width;
	}

	@Override
	public void setDimension(Dimension dimension) {
		// The new size takes effect on the next paintIcon call. A zero width or height gives a
		// scale of 0, so nothing visible is drawn.
		this.width = dimension.width;
		this.height = dimension.height;
	}
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing goes to a copy, so the antialiasing hint, translation and scale never reach the
		// caller's Graphics. dispose releases the copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.translate(x, y);
		// The smaller ratio is used so the aspect ratio is kept and the drawing fits inside both
		// limits. For example, 64 by 32 gives min(0.5, 0.25) = 0.25, and the drawing fills a 32 by
		// 32 area at the top-left of the 64 by 32 space.
		double coefficient = Math.min(
				(double) width / getOrigWidth(),
				(double) height / getOrigHeight());
		g2d.scale(coefficient, coefficient);
		// This moves the drawing's own origin to (x, y). Because getOrigX and getOrigY return 0,
		// it shifts nothing here.
		g2d.translate(-getOrigX(), -getOrigY());

		paint(g2d);
		g2d.dispose();
	}
}
