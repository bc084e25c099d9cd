/*
 * Draws a fixed two-shape black vector icon and offers it as a resizable Flamingo icon. The static
 * paint method renders in a 128-unit design space and leaves the caller's transform as it found
 * it. paintIcon works on a copy of the graphics context. It turns on antialiasing, moves to the
 * requested position and scales uniformly to fit the current size before calling paint.
 * setDimension changes the size used by later paintIcon calls, and the constructor starts at the
 * 129 by 129 design size.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class dpw_formula implements ResizableIcon
{
	/**
	 * Draws in design coordinates with no scaling of its own, so callers that need a size or
	 * position must set up g2's transform first, as paintIcon does.
	 */
	public static void paint( Graphics2D g2 )
	{
		// Starts at full opacity and takes on the caller's alpha only for a SRC_OVER
		// AlphaComposite. For example, a caller composite of SRC_OVER at 0.5 draws every shape at
		// half opacity, while any other composite rule leaves alpha_ at 1.
		float alpha_ = 1;
		Object shadow_ = null, composite_ = null, radius_ = null;

		Composite comp_ = g2.getComposite();
		if ( comp_ instanceof AlphaComposite )
		{
			AlphaComposite alphaComp_ = ( AlphaComposite ) comp_;
			if ( alphaComp_.getRule() == AlphaComposite.SRC_OVER )
				alpha_ *= alphaComp_.getAlpha();
		}
		// Saved so the final step can restore the caller's transform exactly, whatever the groups
		// below apply.
		AffineTransform origTransform_ = g2.getTransform();

		// Nested groups, each with an identity transform
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		// Each group saves the transform before applying its own and restores it after its
		// content, in reverse order, so nesting depth stays balanced.
		AffineTransform origTransform_0_0 = g2.getTransform();
		// The composite is also reset to SRC_OVER with alpha_ at every group, replacing whatever
		// composite the caller had set.
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, -0.000000f, -0.000000f ) );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_1 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_2 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_3 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_4 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		// Opaque black; the composite alpha, not this colour, controls the overall opacity.
		Color color_ = new Color( 0, 0, 0, 255 );
		// First closed shape, built from lines and cubic curves, lying roughly within x 69.7 to
		// 122.2 and y 70.3 to 120.6 of the design space.
		GeneralPath path_ = new GeneralPath();
		path_.moveTo( 92.842000f, 70.298000f );
		path_.curveTo( 94.613010f, 72.176994f, 95.948006f, 74.054990f, 96.852005f, 75.935000f );
		path_.curveTo( 97.501010f, 77.235000f, 98.568010f, 80.648994f, 100.049000f, 86.176994f );
		path_.lineTo( 104.819000f, 79.022995f );
		path_.curveTo( 106.084000f, 77.290990f, 107.621000f, 75.636990f, 109.426000f, 74.064995f );
		path_.curveTo( 111.231000f, 72.493000f, 112.822010f, 71.418990f, 114.194000f, 70.839000f );
		path_.curveTo( 115.064000f, 70.479000f, 116.019000f, 70.298000f, 117.068000f, 70.298000f );
		path_.curveTo( 118.621000f, 70.298000f, 119.858000f, 70.714000f, 120.778000f, 71.544000f );
		path_.curveTo( 121.702000f, 72.375000f, 122.161000f, 73.388000f, 122.161000f, 74.579000f );
		path_.curveTo( 122.161000f, 75.951004f, 121.890000f, 76.892006f, 121.349010f, 77.397000f );
		path_.curveTo( 120.335010f, 78.302000f, 119.180010f, 78.751000f, 117.881004f, 78.751000f );
		path_.curveTo( 117.121000f, 78.751000f, 116.309006f, 78.588000f, 115.441000f, 78.264000f );
		path_.curveTo( 113.742004f, 77.686000f, 112.604004f, 77.397000f, 112.026000f, 77.397000f );
		path_.curveTo( 111.162000f, 77.397000f, 110.131004f, 77.903000f, 108.937004f, 78.914000f );
		path_.curveTo( 106.699005f, 80.793000f, 104.022000f, 84.424000f, 100.918010f, 89.807000f );
		path_.lineTo( 105.360010f, 108.450000f );
		path_.curveTo( 106.047005f, 111.307000f, 106.624010f, 113.013000f, 107.095010f, 113.573000f );
		path_.curveTo( 107.563010f, 114.133995f, 108.033010f, 114.412994f, 108.502010f, 114.412994f );
		path_.curveTo( 109.262010f, 114.412994f, 110.147000f, 113.996994f, 111.160000f, 113.165990f );
		path_.curveTo( 113.146000f, 111.502990f, 114.843000f, 109.337990f, 116.253006f, 106.661995f );
		path_.lineTo( 118.149010f, 107.639990f );
		path_.curveTo( 115.874010f, 111.901990f, 112.983010f, 115.443990f, 109.476010f, 118.260994f );
		path_.curveTo( 107.491010f, 119.849990f, 105.809010f, 120.646996f, 104.437010f, 120.646996f );
		path_.curveTo( 102.415010f, 120.646996f, 100.807014f, 119.507996f, 99.614010f, 117.231995f );
		path_.curveTo( 98.855010f, 115.824000f, 97.285010f, 109.754000f, 94.898010f, 99.021996f );
		path_.curveTo( 89.264010f, 108.813995f, 84.747010f, 115.118996f, 81.351010f, 117.936000f );
		path_.curveTo( 79.148010f, 119.743996f, 77.016014f, 120.646996f, 74.955020f, 120.646996f );
		path_.curveTo( 73.510020f, 120.646996f, 72.191020f, 120.123990f, 70.998020f, 119.076000f );
		path_.curveTo( 70.132020f, 118.279000f, 69.699010f, 117.214000f, 69.699010f, 115.877000f );
		path_.curveTo( 69.699010f, 114.686000f, 70.097015f, 113.691000f, 70.890015f, 112.896996f );
		path_.curveTo( 71.685010f, 112.102000f, 72.661020f, 111.704994f, 73.816020f, 111.704994f );
		path_.curveTo( 74.972015f, 111.704994f, 76.203020f, 112.284000f, 77.502014f, 113.438995f );
		path_.curveTo( 78.441020f, 114.270000f, 79.164020f, 114.686000f, 79.671010f, 114.686000f );
		path_.curveTo( 80.104010f, 114.686000f, 80.665016f, 114.396996f, 81.351010f, 113.820000f );
		path_.curveTo( 83.048010f, 112.445000f, 85.361015f, 109.482000f, 88.288010f, 104.932000f );
		path_.curveTo( 91.214010f, 100.378000f, 93.130010f, 97.090000f, 94.032010f, 95.068000f );
		path_.curveTo( 91.794014f, 86.289000f, 90.582016f, 81.643000f, 90.400010f, 81.140000f );
		path_.curveTo( 89.569010f, 78.790000f, 88.487010f, 77.128000f, 87.149010f, 76.153000f );
		path_.curveTo( 85.814010f, 75.179000f, 83.843010f, 74.691000f, 81.244010f, 74.691000f );
		path_.curveTo( 80.411010f, 74.691000f, 79.455010f, 74.726006f, 78.372010f, 74.798004f );
		path_.lineTo( 78.372010f, 72.846000f );
		path_.lineTo( 92.842000f, 70.298000f );
		// The last lineTo already returns to the starting point, so the closing segment has zero
		// length.
		path_.closePath();
		g2.setPaint( color_ );
		// GeneralPath defaults to the non-zero winding rule, which decides the interior here.
		g2.fill( path_ );
		g2.setTransform( origTransform_0_4 );
		
		// This group ends with nothing else drawn, so the next group is a sibling at the same
		// depth.
		g2.setTransform( origTransform_0_3 );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_6 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		// Second closed shape, lying roughly within x 36.5 to 78.4 and y 3.7 to 104.0. It does not
		// overlap the first shape's bounds.
		color_ = new Color( 0, 0, 0, 255 );
		path_ = new GeneralPath();
		path_.moveTo( 68.842000f, 12.715000f );
		path_.curveTo( 70.977005f, 12.715000f, 73.096000f, 12.969000f, 75.196000f, 13.473001f );
		path_.curveTo( 77.257996f, 14.087001f, 78.326000f, 14.395000f, 78.396996f, 14.395000f );
		path_.lineTo( 78.396996f, 5.625000f );
		path_.curveTo( 78.396996f, 5.552000f, 77.398994f, 5.209000f, 75.409000f, 4.595000f );
		path_.curveTo( 73.418000f, 4.090000f, 70.793000f, 3.800000f, 67.541000f, 3.728000f );
		path_.curveTo( 63.278000f, 3.657000f, 59.641000f, 4.775000f, 56.639000f, 7.090000f );
		path_.curveTo( 53.527000f, 9.509000f, 51.933000f, 13.792000f, 51.864998f, 19.927000f );
		path_.lineTo( 51.864998f, 39.140000f );
		path_.lineTo( 40.554996f, 39.140000f );
		path_.lineTo( 40.554996f, 47.483000f );
		path_.lineTo( 51.864998f, 47.483000f );
		path_.lineTo( 51.864998f, 84.745000f );
		path_.lineTo( 51.871000f, 84.745000f );
		path_.lineTo( 51.871000f, 88.174000f );
		path_.curveTo( 51.941998f, 92.763000f, 50.003998f, 95.055000f, 46.046997f, 95.055000f );
		path_.curveTo( 43.912000f, 95.055000f, 41.794000f, 94.804000f, 39.692997f, 94.297000f );
		path_.curveTo( 37.632996f, 93.682000f, 36.566998f, 93.375000f, 36.496000f, 93.375000f );
		path_.lineTo( 36.496000f, 102.145996f );
		path_.curveTo( 36.496000f, 102.217995f, 37.490997f, 102.560000f, 39.475000f, 103.173996f );
		path_.curveTo( 41.470997f, 103.681000f, 44.098000f, 103.970990f, 47.348000f, 104.041990f );
		path_.curveTo( 51.610000f, 104.113990f, 55.247000f, 102.993996f, 58.250000f, 100.681990f );
		path_.curveTo( 61.361000f, 98.260994f, 62.957000f, 93.979990f, 63.024002f, 87.842995f );
		path_.lineTo( 63.024002f, 67.021000f );
		path_.lineTo( 63.018000f, 67.021000f );
		path_.lineTo( 63.018000f, 47.483000f );
		path_.lineTo( 77.231000f, 47.483000f );
		path_.lineTo( 77.231000f, 39.140000f );
		path_.lineTo( 63.019000f, 39.140000f );
		path_.lineTo( 63.019000f, 19.599000f );
		path_.curveTo( 62.948000f, 15.010000f, 64.885000f, 12.715000f, 68.842000f, 12.715000f );
		path_.closePath();
		g2.setPaint( color_ );
		// Fills first, and then strokes the identical outline below. The 4-unit stroke reaches 2
		// units beyond the fill edge on each side, so the shape appears heavier than its path.
		g2.fill( path_ );
		
		color_ = new Color( 0, 0, 0, 255 );
		// Solid line (null dash) 4 units wide, with butt caps and mitered corners trimmed at a
		// miter limit of 10.
		BasicStroke stroke_ = new BasicStroke( 4.000000f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.000000f, null, 0.000000f );
		// Same coordinates as the filled path above; editing one without the other would misalign
		// the outline with the fill.
		path_ = new GeneralPath();
		path_.moveTo( 68.842000f, 12.715000f );
		path_.curveTo( 70.977005f, 12.715000f, 73.096000f, 12.969000f, 75.196000f, 13.473001f );
		path_.curveTo( 77.257996f, 14.087001f, 78.326000f, 14.395000f, 78.396996f, 14.395000f );
		path_.lineTo( 78.396996f, 5.625000f );
		path_.curveTo( 78.396996f, 5.552000f, 77.398994f, 5.209000f, 75.409000f, 4.595000f );
		path_.curveTo( 73.418000f, 4.090000f, 70.793000f, 3.800000f, 67.541000f, 3.728000f );
		path_.curveTo( 63.278000f, 3.657000f, 59.641000f, 4.775000f, 56.639000f, 7.090000f );
		path_.curveTo( 53.527000f, 9.509000f, 51.933000f, 13.792000f, 51.864998f, 19.927000f );
		path_.lineTo( 51.864998f, 39.140000f );
		path_.lineTo( 40.554996f, 39.140000f );
		path_.lineTo( 40.554996f, 47.483000f );
		path_.lineTo( 51.864998f, 47.483000f );
		path_.lineTo( 51.864998f, 84.745000f );
		path_.lineTo( 51.871000f, 84.745000f );
		path_.lineTo( 51.871000f, 88.174000f );
		path_.curveTo( 51.941998f, 92.763000f, 50.003998f, 95.055000f, 46.046997f, 95.055000f );
		path_.curveTo( 43.912000f, 95.055000f, 41.794000f, 94.804000f, 39.692997f, 94.297000f );
		path_.curveTo( 37.632996f, 93.682000f, 36.566998f, 93.375000f, 36.496000f, 93.375000f );
		path_.lineTo( 36.496000f, 102.145996f );
		path_.curveTo( 36.496000f, 102.217995f, 37.490997f, 102.560000f, 39.475000f, 103.173996f );
		path_.curveTo( 41.470997f, 103.681000f, 44.098000f, 103.970990f, 47.348000f, 104.041990f );
		path_.curveTo( 51.610000f, 104.113990f, 55.247000f, 102.993996f, 58.250000f, 100.681990f );
		path_.curveTo( 61.361000f, 98.260994f, 62.957000f, 93.979990f, 63.024002f, 87.842995f );
		path_.lineTo( 63.024002f, 67.021000f );
		path_.lineTo( 63.018000f, 67.021000f );
		path_.lineTo( 63.018000f, 47.483000f );
		path_.lineTo( 77.231000f, 47.483000f );
		path_.lineTo( 77.231000f, 39.140000f );
		path_.lineTo( 63.019000f, 39.140000f );
		path_.lineTo( 63.019000f, 19.599000f );
		path_.curveTo( 62.948000f, 15.010000f, 64.885000f, 12.715000f, 68.842000f, 12.715000f );
		path_.closePath();
		g2.setPaint( color_ );
		// This stroke stays set on g2 after paint returns.
		g2.setStroke( stroke_ );
		g2.draw( path_ );
		g2.setTransform( origTransform_0_6 );
		
		g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f * alpha_ ) );
		AffineTransform origTransform_0_7 = g2.getTransform();
		g2.transform( new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		
		// Fully transparent gradient over the whole icon area
		LinearGradientPaint paint_ = new LinearGradientPaint( new Point2D.Double( 0f, 64.080101f ), new Point2D.Double( 128.160202f, 64.080101f ), new float[] { 0.080600f, 0.209700f }, new Color[] { new Color( 255, 255, 255, 0 ), new Color( 255, 255, 255, 0 ) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform( 1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f ) );
		// Covers the whole 128.16-unit design square. Both gradient stops, at fractions 0.0806 and
		// 0.2097, have alpha 0, so under SRC_OVER this fill leaves every pixel unchanged.
		Rectangle2D.Double rect_ = new Rectangle2D.Double( 0f, 0f, 128.160004f, 128.160004f );
		g2.setPaint( paint_ );
		g2.fill( rect_ );
		g2.setTransform( origTransform_0_7 );
		
		// Unwinds the remaining open groups from innermost to outermost.
		g2.setTransform( origTransform_0_2 );
		
		g2.setTransform( origTransform_0_1 );
		
		g2.setTransform( origTransform_0_0 );
		
		// Restores the transform captured on entry. Composite, paint and stroke are not restored.
		g2.setTransform( origTransform_ );
	}

	/**
	 * Design-space origin. paintIcon translates by its negation after scaling, so with 0 here it
	 * has no effect.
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
	 * Design width. It is slightly larger than the 128.16-unit drawing, so the content fits inside
	 * whole-pixel bounds.
	 */
	public static int getOrigWidth()
	{
		return 129;
	}

	public static int getOrigHeight()
	{
		return 129;
	}

	/**
	 * Target size in pixels, read by getIconWidth/getIconHeight and used by paintIcon to compute
	 * the scale.
	 */
	int	width_;
	int	height_;

	public dpw_formula()
	{
		width_ = getOrigWidth();
		height_ = getOrigHeight();
	}

	@Override
	public int getIconHeight()
	{
		return height_;
	}

	@Override
	public int getIconWidth()
	{
		return width_;
	}

	@Override
	public void setDimension( Dimension newDimension )
	{
		// Values are taken as given. A zero width or height makes the scale 0 in paintIcon, so
		// nothing visible is drawn, and a null argument throws a NullPointerException.
		width_ = newDimension.width;
		height_ = newDimension.height;
	}

	@Override
	public void paintIcon( Component c, Graphics g, int x, int y )
	{
		// Working on a copy keeps the hint, transform, composite, paint and stroke changes made
		// here and in paint away from the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON );
		// Translating before scaling keeps x and y in device pixels rather than design units.
		g2.translate( x, y );
		// The ratio of target to design size for each axis.
		double coef1 = (double) width_ / (double) getOrigWidth();
		double coef2 = (double) height_ / (double) getOrigHeight();
		// The smaller ratio keeps the aspect ratio. For example, a 64 by 32 size gives 64/129 ≈
		// 0.496 and 32/129 ≈ 0.248, so 0.248 is used and the drawing fills about 32 by 32 pixels
		// at the top left, neither stretched nor centred.
		double coef = Math.min( coef1, coef2 );
		g2.scale( coef, coef );
		// Applied after scaling, so any origin offset is in design units.
		g2.translate( -getOrigX(), -getOrigY() );
		paint( g2 );
		// Releases the copy made above; the caller's Graphics remains usable.
		g2.dispose();
	}
}
