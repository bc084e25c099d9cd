/*
 * Draws a fixed 128 by 128 vector picture through Flamingo's ResizableIcon, so it can be shown at
 * any size. The static paint method fills a series of layers in order, and each later fill covers
 * earlier ones: an invisible backdrop, teal shapes on the right, two light bars over them, two
 * orange-red curved outlines on the left and a teal polygon between them. paintIcon scales a copy
 * of the caller's graphics context to the size last given to setDimension, then calls paint. The
 * width and height fields are the only per-instance state, and they start at the drawing's own
 * size.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_group_valuetogroup implements ResizableIcon
{
	/**
	 * Displayed size in pixels. Both start at 128, taken from the drawing's own size, and change
	 * only through setDimension.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws every layer in drawing coordinates, 0 to 128 on each axis, with no scaling of its own;
	 * callers such as paintIcon set up the scale first. Later fills cover earlier ones, so
	 * reordering the blocks below changes what shows on top.
	 */
	public static void paint( Graphics2D g )
	{
		Shape shape = null;
		LinearGradientPaint gradientPaint = null;
		float origAlpha = 1.0f;
		// The caller's opacity is inherited only when the current composite is a source-over
		// AlphaComposite; any other composite leaves origAlpha at 1. For example, a source-over
		// composite with alpha 0.5 makes every layer half transparent.
		Composite origComposite = g.getComposite();
		if ( origComposite instanceof AlphaComposite )
		{
			AlphaComposite origAlphaComposite = ( AlphaComposite ) ( origComposite );
			if ( origAlphaComposite.getRule() == AlphaComposite.SRC_OVER )
			{
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved so the last line can put the caller's transform back. Each later transN is saved
		// before a layer's transform and restored after its fill, which keeps one layer's
		// transform from reaching the next.
		AffineTransform trans = g.getTransform();
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform defaultTransform = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, -0f, -0f ) );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans1 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		// Both stops have alpha 0, so under source-over this fill leaves the pixels below
		// unchanged. The gradient's own transform maps y to 130 minus y; because both end points
		// share the same y, the gradient runs along x and the flip does not change its colours.
		gradientPaint = new LinearGradientPaint( new java.awt.geom.Point2D.Double( 0, 66.3499984741211 ), new java.awt.geom.Point2D.Double( 128, 66.3499984741211 ), new float[] {
				0f, 1f
		}, new Color[] {
				new Color( 255, 255, 255, 0 ), new Color( 255, 255, 255, 0 )
		}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform( 1f, 0f, 0f, -1f, 0f, 130f ) );
		shape = new Rectangle2D.Double( 0, 0, 128, 127.30000305175781 );
		g.setPaint( gradientPaint );
		g.fill( shape );
		g.setTransform( trans1 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans2 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		Paint trianglePaint21 = new Color( 21, 103, 119, 255 );
		// Teal outline with a flat top at y 40.96 between x 82.31 and 115.30 and a point at
		// (98.80, 127) at the bottom. Its left edge zigzags between x 82.31 and 88.74.
		GeneralPath triangle21 = new GeneralPath();
		triangle21.moveTo( 115.30101, 115.82746 );
		triangle21.lineTo( 98.80388, 127 );
		triangle21.lineTo( 82.306755, 115.82746 );
		triangle21.lineTo( 88.74391, 109.20019 );
		triangle21.lineTo( 82.306755, 102.572914 );
		triangle21.lineTo( 88.74391, 95.94564 );
		triangle21.lineTo( 82.306755, 89.31837 );
		triangle21.lineTo( 88.74391, 82.69109 );
		triangle21.lineTo( 82.306755, 76.06382 );
		triangle21.lineTo( 88.74391, 69.40795 );
		triangle21.lineTo( 82.306755, 62.809277 );
		triangle21.lineTo( 88.74391, 56.30131 );
		triangle21.lineTo( 82.306755, 51.25029 );
		triangle21.lineTo( 82.306755, 40.96462 );
		triangle21.lineTo( 115.30101, 40.96462 );
		triangle21.closePath();
		g.setPaint( trianglePaint21 );
		g.fill( triangle21 );
		g.setTransform( trans2 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans3 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		Paint trianglePaint22 = new Color( 21, 103, 119, 255 );
		// The outer ring is a near circle of radius about 28.44 centred at (98.80, 28.44). The
		// inner ring, radius about 5.80 centred at (98.80, 12.59), is traced in the opposite
		// direction, so under GeneralPath's default non-zero winding rule it is left as a hole.
		GeneralPath triangle22 = new GeneralPath();
		triangle22.moveTo( 98.803894, 0 );
		triangle22.curveTo( 83.09509, 0, 70.360535, 12.734497, 70.360535, 28.443298 );
		triangle22.curveTo( 70.360535, 44.1521, 83.09509, 56.886658, 98.803894, 56.886658 );
		triangle22.curveTo( 114.512695, 56.886658, 127.24719, 44.1521, 127.24719, 28.443298 );
		triangle22.curveTo( 127.24719, 12.734497, 114.512695, 0, 98.803894, 0 );
		triangle22.closePath();
		triangle22.moveTo( 98.803894, 18.388 );
		triangle22.curveTo( 95.599304, 18.388, 93.001465, 15.790161, 93.001465, 12.585571 );
		triangle22.curveTo( 93.001465, 9.380981, 95.599304, 6.783142, 98.803894, 6.783142 );
		triangle22.curveTo( 102.008484, 6.783142, 104.60632, 9.380981, 104.60632, 12.585571 );
		triangle22.curveTo( 104.60632, 15.790161, 102.008484, 18.388, 98.803894, 18.388 );
		triangle22.closePath();
		g.setPaint( trianglePaint22 );
		g.fill( triangle22 );
		g.setTransform( trans3 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans4 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		// The light bars are filled after the teal outline, so they paint over it. This one spans
		// x 105.37 to 110.40 and y 58.58 to 112.95, inside that outline.
		Paint rectPaint = new Color( 196, 217, 221, 255 );
		shape = new Rectangle2D.Double( 105.37147521972656, 58.57976150512695, 5.030549049377441, 54.373023986816406 );
		g.setPaint( rectPaint );
		g.fill( shape );
		g.setTransform( trans4 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans5 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		rectPaint = new Color( 196, 217, 221, 255 );
		// Narrower bar over the same y range, spanning x 99.11 to 101.06.
		shape = new Rectangle2D.Double( 99.11328125, 58.57976150512695, 1.9510173797607422, 54.373023986816406 );
		g.setPaint( rectPaint );
		g.fill( shape );
		g.setTransform( trans5 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		// trans6 opens a group that holds the two orange-red outlines, with trans7 and trans8
		// nested inside it; it is restored only after both have been filled.
		AffineTransform trans6 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans7 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		Paint trianglePaint23 = new Color( 221, 99, 70, 255 );
		// Orange-red curved outline on the left, spanning x 0 to 23.02 and y 41.94 to 120.01. Its
		// leftmost points touch x 0 between y 79.04 and 83.10.
		GeneralPath triangle2 = new GeneralPath();
		triangle2.moveTo( 22.618118, 42.629883 );
		triangle2.lineTo( 23.01501, 43.32478 );
		triangle2.lineTo( 22.221228, 47.590355 );
		triangle2.curveTo( 20.832779, 47.29235, 19.84055, 47.093906, 18.550987, 47.093906 );
		triangle2.curveTo( 14.384297, 47.093906, 12.400512, 49.375698, 12.400512, 54.33617 );
		triangle2.curveTo( 12.400512, 59.197086, 14.483857, 66.14067, 14.483857, 70.6047 );
		triangle2.curveTo( 14.483857, 75.46561, 12.202065, 78.93807, 7.83693, 80.822975 );
		triangle2.lineTo( 7.83693, 81.219864 );
		triangle2.curveTo( 12.202065, 83.10477, 14.483857, 86.57656, 14.483857, 91.33791 );
		triangle2.curveTo( 14.483857, 95.9015, 12.400512, 102.74619, 12.400512, 107.60711 );
		triangle2.curveTo( 12.400512, 112.66647, 14.384297, 114.948265, 18.550987, 114.948265 );
		triangle2.curveTo( 19.84055, 114.948265, 20.832779, 114.74982, 22.221228, 114.452484 );
		triangle2.lineTo( 23.01501, 118.71806 );
		triangle2.lineTo( 22.618118, 119.412285 );
		triangle2.curveTo( 20.931665, 119.80917, 19.443657, 120.00762, 17.459871, 120.00762 );
		triangle2.curveTo( 10.019161, 120.00762, 6.05159, 116.23782, 6.05159, 108.896675 );
		triangle2.curveTo( 6.05159, 103.14309, 8.035376, 96.099945, 8.035376, 91.63592 );
		triangle2.curveTo( 8.035376, 86.87389, 5.5551386, 83.99744, 0, 83.10477 );
		triangle2.lineTo( 0, 79.036964 );
		triangle2.curveTo( 5.5551386, 77.94585, 8.035376, 75.168274, 8.035376, 70.40692 );
		triangle2.curveTo( 8.035376, 66.04179, 6.0515895, 58.89908, 6.0515895, 53.145496 );
		triangle2.curveTo( 6.0515895, 45.804344, 10.019161, 41.935658, 17.459871, 41.935658 );
		triangle2.curveTo( 19.443657, 41.935658, 20.931665, 42.23299, 22.618118, 42.629883 );
		triangle2.closePath();
		g.setPaint( trianglePaint23 );
		g.fill( triangle2 );
		g.setTransform( trans7 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans8 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		Paint trianglePaint24 = new Color( 221, 99, 70, 255 );
		// Near mirror image of the left outline, spanning x 55.06 to 77.98 over the same y range.
		GeneralPath triangle23 = new GeneralPath();
		triangle23.moveTo( 55.459686, 119.412285 );
		triangle23.lineTo( 55.062798, 118.71806 );
		triangle23.lineTo( 55.75702, 114.452484 );
		triangle23.curveTo( 57.14547, 114.74982, 58.1377, 114.948265, 59.427258, 114.948265 );
		triangle23.curveTo( 63.59395, 114.948265, 65.577736, 112.56758, 65.577736, 107.60711 );
		triangle23.curveTo( 65.577736, 102.74619, 63.59395, 95.80261, 63.59395, 91.43747 );
		triangle23.curveTo( 63.59395, 86.477, 65.776184, 83.10477, 70.14065, 81.219864 );
		triangle23.lineTo( 70.14065, 80.822975 );
		triangle23.curveTo( 65.776184, 78.93807, 63.59395, 75.36672, 63.59395, 70.704254 );
		triangle23.curveTo( 63.59395, 66.14067, 65.577736, 59.29597, 65.577736, 54.33617 );
		triangle23.curveTo( 65.577736, 49.27681, 63.59395, 46.995018, 59.427258, 46.995018 );
		triangle23.curveTo( 58.1377, 46.995018, 57.14547, 47.193466, 55.75702, 47.4908 );
		triangle23.lineTo( 55.062798, 43.32478 );
		triangle23.lineTo( 55.459686, 42.629883 );
		triangle23.curveTo( 57.04658, 42.134106, 58.633476, 41.935658, 60.518375, 41.935658 );
		triangle23.curveTo( 68.057976, 41.935658, 71.92733, 45.804344, 71.92733, 53.145496 );
		triangle23.curveTo( 71.92733, 58.89908, 69.94287, 65.94222, 69.94287, 70.307365 );
		triangle23.curveTo( 69.94287, 75.168274, 72.521996, 77.94585, 77.97758, 78.93807 );
		triangle23.lineTo( 77.97758, 83.0052 );
		triangle23.curveTo( 72.521996, 83.99744, 69.94287, 86.87389, 69.94287, 91.63592 );
		triangle23.curveTo( 69.94287, 96.00038, 71.92733, 103.14309, 71.92733, 108.896675 );
		triangle23.curveTo( 71.92733, 116.23782, 68.057976, 120.00762, 60.518375, 120.00762 );
		triangle23.curveTo( 58.633476, 120.00762, 57.04658, 119.80917, 55.459686, 119.412285 );
		triangle23.closePath();
		g.setPaint( trianglePaint24 );
		g.fill( triangle23 );
		g.setTransform( trans8 );
		g.setTransform( trans6 );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans9 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * origAlpha ) );
		AffineTransform trans10 = g.getTransform();
		g.transform( new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ) );
		Paint text21 = new Color( 21, 103, 119, 255 );
		// Teal polygon made only of straight segments, lying inside x 20.39 to 56.15 and y 60.30
		// to 101.10, which places it between the two orange-red outlines.
		GeneralPath text2 = new GeneralPath();
		text2.moveTo( 38.66211, 75.34766 );
		text2.lineTo( 45.361816, 64.38574 );
		text2.lineTo( 47.449707, 60.557617 );
		text2.lineTo( 55.367188, 60.557617 );
		text2.lineTo( 43.36035, 80.2207 );
		text2.lineTo( 56.15039, 100.31836 );
		text2.lineTo( 46.84082, 101.10156 );
		text2.lineTo( 44.926758, 96.57715 );
		text2.lineTo( 37.53125, 85.353516 );
		text2.lineTo( 30.135742, 97.012695 );
		text2.lineTo( 28.308594, 100.66699 );
		text2.lineTo( 20.391113, 100.66699 );
		text2.lineTo( 32.65869, 80.39453 );
		text2.lineTo( 20.391113, 60.81836 );
		text2.lineTo( 29.787598, 60.296387 );
		text2.lineTo( 31.527832, 64.55957 );
		text2.lineTo( 38.66211, 75.34766 );
		text2.closePath();
		g.setPaint( text21 );
		g.fill( text2 );
		// The restores unwind in reverse order of the saves and end with trans, so the caller's
		// transform is the same on return as on entry.
		g.setTransform( trans10 );
		g.setTransform( trans9 );
		g.setTransform( defaultTransform );
		g.setTransform( trans );

	}

	/**
	 * Origin of the drawing's coordinates. paintIcon translates by the negated values, and with 0
	 * this is no shift.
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
	 * Size of the drawing's own coordinate space. paintIcon divides by these values to find the
	 * scale, so they must stay non-zero.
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
	 * Reports the size set by setDimension, which can differ from the drawing's own 128.
	 */
	@Override
	public int getIconHeight()
	{
		return height;
	}

	@Override
	public int getIconWidth()
	{
		return width;
	}

	/**
	 * Takes effect on the next paintIcon call. The values are stored without checks, and a null
	 * dim throws NullPointerException.
	 */
	@Override
	public void setDimension( Dimension dim )
	{
		width = dim.width;
		height = dim.height;
	}

	@Override
	public void paintIcon( Component c, Graphics g, int x, int y )
	{
		// Works on a copy of the graphics context so the antialiasing hint, translation and scale
		// do not leak to the caller. The copy is disposed after painting.
		Graphics2D g2d = ( Graphics2D ) g.create();
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2d.translate( x, y );
		// The smaller ratio is used so the drawing keeps its square shape. Width 64 and height 32
		// give 0.5 and 0.25, so coef is 0.25 and a 32 by 32 picture is drawn at (x, y). A width or
		// height of 0 makes coef 0, and nothing shows.
		double coef1 = ( double ) width / ( double ) getOrigWidth();
		double coef2 = ( double ) height / ( double ) getOrigHeight();
		double coef = Math.min( coef1, coef2 );
		g2d.scale( coef, coef );
		g2d.translate( -getOrigX(), -getOrigY() );
		paint( g2d );
		g2d.dispose();
	}

}
