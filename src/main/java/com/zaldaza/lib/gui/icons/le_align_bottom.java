/*
 * Draws a fixed vector picture with Java2D: three green rounded bars of rising height that share a
 * bottom edge near y = 90.9, and an orange strip below them. Each bar is a horizontal-gradient
 * body plus a thin solid-green ring traced over its border. The static paint method draws in the
 * picture's own coordinates, about 1.6 to 126.4 across and 0 to 128 down. An instance only holds a
 * target width and height, set through setDimension. paintIcon scales and shifts a copy of the
 * caller's graphics so that picture fits that size, then calls paint.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A Flamingo ResizableIcon whose only per-instance state is the width and height it is asked to
 * fill; the drawing itself is static and the same for every instance.
 */
public class le_align_bottom implements ResizableIcon
	{
	/**
	 * Builds each shape in the one reused GeneralPath and fills it with the paint set just before
	 * it. It restores the caller's transform at the end. Every transform pushed on the way is the
	 * identity, so all coordinates below are used exactly as written, in picture units.
	 */
	public static void paint(Graphics2D g)
		{
	  Shape shape = null;
	  // shape always points at this same object, so each fill must run before the next reset
	  // clears the path.
	  GeneralPath _content_0 = new GeneralPath();
	  Paint paint = null;
	  // Inherit the alpha of an existing SRC_OVER composite
	  float origAlpha = 1.0f;
	  Composite origComposite = g.getComposite();
	  // Any other composite, or an AlphaComposite with a different rule, leaves origAlpha at 1.0.
	  // For example, a SRC_OVER composite at alpha 0.5 makes every fill below draw at half
	  // opacity.
	  if (origComposite instanceof AlphaComposite)
	  	{
	  	AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
	  	if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
	  		{
	  		origAlpha = origAlphaComposite.getAlpha();
	  		}
	  	}
	  // Captured first so the last line of paint can hand the caller back exactly this transform.
	  AffineTransform transform = g.getTransform();
	  g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  AffineTransform transform_0 = g.getTransform();
	  // Each of these matrices is the identity (the -0.0 offsets change nothing). Paired with the
	  // saved transforms, they leave the mapping unchanged at every level.
	  g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
	  g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  AffineTransform transform_0_0 = g.getTransform();
	  g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  AffineTransform transform_0_0_0 = g.getTransform();
	  g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  AffineTransform transform_0_0_0_0 = g.getTransform();
	  g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  // The gradient runs from x 1.706 to 31.756 at a single y, so colour changes only across the
	  // bar. Its ends sit on the bar's left and right edges. The nine stops go dark to bright
	  // green near 0.49 and back to dark. With NO_CYCLE, points outside the span take the end
	  // colour.
	  paint = new LinearGradientPaint(new Point2D.Double(1.7060999870300293, 68.27639770507812),
	  	new Point2D.Double(31.75589942932129, 68.27639770507812),
	  	new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f},
	  	new Color[]{new Color(0, 104, 56, 255),
	  	new Color(0, 110, 58, 255),
	  	new Color(0, 130, 64, 255),
	  	new Color(0, 143, 67, 255),
	  	new Color(0, 148, 68, 255),
	  	new Color(0, 145, 68, 255),
	  	new Color(0, 135, 65, 255),
	  	new Color(0, 119, 61, 255),
	  	new Color(0, 104, 56, 255)},
	  	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	  	MultipleGradientPaint.ColorSpaceType.SRGB,
	  	new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  	
	  	shape = _content_0;
	  	_content_0.reset();
	  	// First bar body: x 1.706 to 31.756, y 45.634 to 90.918, with the corners rounded by cubic
	  	// curves.
	  	_content_0.moveTo(5.223, 90.918f);
	  	_content_0.curveTo(3.15, 90.918f, 1.7060001, 90.323f, 1.7060001, 89.79f);
	  	_content_0.lineTo(1.7060001, 46.761f);
	  	_content_0.curveTo(1.7060001, 46.217003f, 3.119f, 45.634003f, 5.223f, 45.634003f);
	  	_content_0.lineTo(28.239f, 45.634003f);
	  	_content_0.curveTo(30.343f, 45.634003f, 31.756f, 46.217003f, 31.756f, 46.761f);
	  	_content_0.lineTo(31.756f, 89.79f);
	  	_content_0.curveTo(31.756f, 90.323f, 30.312f, 90.918f, 28.239f, 90.918f);
	  	_content_0.lineTo(5.223f, 90.918f);
	  	_content_0.closePath();
	  	g.setPaint(paint);
	  	g.fill(shape);
	  	
	  	g.setTransform(transform_0_0_0_0);
	  	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  	AffineTransform transform_0_0_0_1 = g.getTransform();
	  	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  	// Solid colour equal to the brightest gradient stop, used for the ring drawn over the
	  	// bar's edge.
	  	paint = new Color(0, 148, 68, 255);
	  	
	  	shape = _content_0;
	  	_content_0.reset();
	  	// The ring is two subpaths: an inner loop at x 1.823 to 31.639 and an outer loop at 1.589
	  	// to 31.873. They are traced in opposite directions, so under GeneralPath's default
	  	// non-zero winding rule the inside of the inner loop stays unfilled. That leaves a band
	  	// 0.234 units wide centred on the body's edge at 1.706.
	  	_content_0.moveTo(28.239, 45.751f);
	  	_content_0.curveTo(30.346f, 45.751f, 31.639f, 46.339f, 31.639f, 46.760998f);
	  	_content_0.lineTo(31.639f, 89.79f);
	  	_content_0.curveTo(31.639f, 90.202f, 30.314f, 90.801f, 28.239f, 90.801f);
	  	_content_0.lineTo(5.223f, 90.801f);
	  	_content_0.curveTo(3.147f, 90.801f, 1.823f, 90.202f, 1.823f, 89.79f);
	  	_content_0.lineTo(1.823f, 46.761f);
	  	_content_0.curveTo(1.823f, 46.339f, 3.116f, 45.751003f, 5.223f, 45.751003f);
	  	_content_0.lineTo(28.239f, 45.751003f);
	  	// Starts the outer subpath without closing the inner one. The single closePath at the end
	  	// closes only this outer loop.
	  	_content_0.moveTo(28.239f, 45.518f);
	  	_content_0.lineTo(5.223f, 45.518f);
	  	_content_0.curveTo(3.216f, 45.518f, 1.589f, 46.075f, 1.589f, 46.762f);
	  	_content_0.lineTo(1.589f, 89.79f);
	  	_content_0.curveTo(1.589f, 90.477f, 3.216f, 91.034004f, 5.223f, 91.034004f);
	  	_content_0.lineTo(28.239f, 91.034004f);
	  	_content_0.curveTo(30.246f, 91.034004f, 31.873001f, 90.476006f, 31.873001f, 89.79f);
	  	_content_0.lineTo(31.873001f, 46.761f);
	  	_content_0.curveTo(31.873f, 46.074f, 30.246f, 45.518f, 28.239f, 45.518f);
	  	_content_0.lineTo(28.239f, 45.518f);
	  	_content_0.closePath();
	  	g.setPaint(paint);
	  	g.fill(shape);
	  	
	  	// Unwinds the two nested saves back to the group level before the next bar starts from a
	  	// clean transform.
	  	g.setTransform(transform_0_0_0_1);
	  	g.setTransform(transform_0_0_0);
	  	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  	AffineTransform transform_0_0_1 = g.getTransform();
	  	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  	AffineTransform transform_0_0_1_0 = g.getTransform();
	  	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  	// Same nine stops as the first bar, spanning this bar's edges at x 48.975 and 79.024.
	  	paint = new LinearGradientPaint(new Point2D.Double(48.97460174560547, 57.082000732421875),
	  		new Point2D.Double(79.02439880371094, 57.082000732421875),
	  		new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f},
	  		new Color[]{new Color(0, 104, 56, 255),
	  		new Color(0, 110, 58, 255),
	  		new Color(0, 130, 64, 255),
	  		new Color(0, 143, 67, 255),
	  		new Color(0, 148, 68, 255),
	  		new Color(0, 145, 68, 255),
	  		new Color(0, 135, 65, 255),
	  		new Color(0, 119, 61, 255),
	  		new Color(0, 104, 56, 255)},
	  		MultipleGradientPaint.CycleMethod.NO_CYCLE,
	  		MultipleGradientPaint.ColorSpaceType.SRGB,
	  		new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  		
	  		shape = _content_0;
	  		_content_0.reset();
	  		// Second bar body: x 48.975 to 79.025, y 23.246 to 90.918. It is taller than the
	  		// first, but its bottom edge is the same.
	  		_content_0.moveTo(52.492, 90.918f);
	  		_content_0.curveTo(50.553f, 90.918f, 48.975002f, 90.138f, 48.975002f, 89.179f);
	  		_content_0.lineTo(48.975002f, 24.986f);
	  		_content_0.curveTo(48.975002f, 24.027f, 50.553f, 23.246f, 52.492f, 23.246f);
	  		_content_0.lineTo(75.508f, 23.246f);
	  		_content_0.curveTo(77.44601f, 23.246f, 79.025f, 24.027f, 79.025f, 24.986f);
	  		_content_0.lineTo(79.025f, 89.178f);
	  		_content_0.curveTo(79.025f, 90.137f, 77.447f, 90.917f, 75.508f, 90.917f);
	  		_content_0.lineTo(52.492f, 90.917f);
	  		_content_0.closePath();
	  		g.setPaint(paint);
	  		g.fill(shape);
	  		
	  		g.setTransform(transform_0_0_1_0);
	  		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  		AffineTransform transform_0_0_1_1 = g.getTransform();
	  		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  		paint = new Color(0, 148, 68, 255);
	  		
	  		shape = _content_0;
	  		_content_0.reset();
	  		// Inner and outer loops again, at x 49.092 to 78.907 and 48.858 to 79.141, giving the
	  		// same 0.234-wide ring.
	  		_content_0.moveTo(75.508, 23.363f);
	  		_content_0.curveTo(77.351006f, 23.363f, 78.907005f, 24.106f, 78.907005f, 24.987001f);
	  		_content_0.lineTo(78.907005f, 89.179f);
	  		_content_0.curveTo(78.907005f, 90.058f, 77.350006f, 90.801f, 75.508f, 90.801f);
	  		_content_0.lineTo(52.492f, 90.801f);
	  		_content_0.curveTo(50.649002f, 90.801f, 49.092f, 90.05801f, 49.092f, 89.179f);
	  		_content_0.lineTo(49.092f, 24.986f);
	  		_content_0.curveTo(49.092f, 24.106f, 50.649f, 23.362f, 52.492f, 23.362f);
	  		_content_0.lineTo(75.508f, 23.362f);
	  		_content_0.moveTo(75.508f, 23.129f);
	  		_content_0.lineTo(52.492f, 23.129f);
	  		_content_0.curveTo(50.485f, 23.129f, 48.858f, 23.961f, 48.858f, 24.986f);
	  		_content_0.lineTo(48.858f, 89.178f);
	  		_content_0.curveTo(48.858f, 90.203f, 50.485f, 91.033005f, 52.492f, 91.033005f);
	  		_content_0.lineTo(75.508f, 91.033005f);
	  		_content_0.curveTo(77.514f, 91.033005f, 79.14101f, 90.203f, 79.14101f, 89.178f);
	  		_content_0.lineTo(79.14101f, 24.986f);
	  		_content_0.curveTo(79.141f, 23.961f, 77.514f, 23.129f, 75.508f, 23.129f);
	  		_content_0.lineTo(75.508f, 23.129f);
	  		_content_0.closePath();
	  		g.setPaint(paint);
	  		g.fill(shape);
	  		
	  		g.setTransform(transform_0_0_1_1);
	  		g.setTransform(transform_0_0_1);
	  		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  		AffineTransform transform_0_0_2 = g.getTransform();
	  		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  		AffineTransform transform_0_0_2_0 = g.getTransform();
	  		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  		// Same stops again, spanning the third bar's edges at x 96.243 and 126.294.
	  		paint = new LinearGradientPaint(new Point2D.Double(96.24320220947266, 45.517601013183594),
	  			new Point2D.Double(126.29389953613281, 45.517601013183594),
	  			new float[]{0.0f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.778f, 0.9046f, 1.0f},
	  			new Color[]{new Color(0, 104, 56, 255),
	  			new Color(0, 110, 58, 255),
	  			new Color(0, 130, 64, 255),
	  			new Color(0, 143, 67, 255),
	  			new Color(0, 148, 68, 255),
	  			new Color(0, 145, 68, 255),
	  			new Color(0, 135, 65, 255),
	  			new Color(0, 119, 61, 255),
	  			new Color(0, 104, 56, 255)},
	  			MultipleGradientPaint.CycleMethod.NO_CYCLE,
	  			MultipleGradientPaint.ColorSpaceType.SRGB,
	  			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  			
	  			shape = _content_0;
	  			_content_0.reset();
	  			// Third and tallest bar body: y 0.117 to 90.918, again ending at the shared bottom
	  			// edge.
	  			_content_0.moveTo(99.762, 90.918f);
	  			_content_0.curveTo(97.823f, 90.918f, 96.243004f, 89.854f, 96.243004f, 88.546f);
	  			_content_0.lineTo(96.243004f, 2.489f);
	  			_content_0.curveTo(96.243004f, 1.1810001f, 97.82201f, 0.1170001f, 99.762f, 0.1170001f);
	  			_content_0.lineTo(122.778f, 0.1170001f);
	  			_content_0.curveTo(124.716f, 0.1170001f, 126.295f, 1.1810001f, 126.295f, 2.489f);
	  			_content_0.lineTo(126.295f, 88.546f);
	  			_content_0.curveTo(126.295f, 89.854f, 124.716995f, 90.918f, 122.778f, 90.918f);
	  			_content_0.lineTo(99.762f, 90.918f);
	  			_content_0.closePath();
	  			g.setPaint(paint);
	  			g.fill(shape);
	  			
	  			g.setTransform(transform_0_0_2_0);
	  			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  			AffineTransform transform_0_0_2_1 = g.getTransform();
	  			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  			paint = new Color(0, 148, 68, 255);
	  			
	  			shape = _content_0;
	  			_content_0.reset();
	  			// This ring's outer loop reaches y 0.0, the topmost point of the picture and the
	  			// value getOrigY reports.
	  			_content_0.moveTo(122.777, 0.233f);
	  			_content_0.curveTo(124.652f, 0.233f, 126.176f, 1.245f, 126.176f, 2.4880002f);
	  			_content_0.lineTo(126.176f, 88.545f);
	  			_content_0.curveTo(126.176f, 89.787994f, 124.652f, 90.799995f, 122.777f, 90.799995f);
	  			_content_0.lineTo(99.762f, 90.799995f);
	  			_content_0.curveTo(97.886f, 90.799995f, 96.361f, 89.787994f, 96.361f, 88.545f);
	  			_content_0.lineTo(96.361f, 2.489f);
	  			_content_0.curveTo(96.361f, 1.2450001f, 97.886f, 0.23399997f, 99.762f, 0.23399997f);
	  			_content_0.lineTo(122.777f, 0.23399997f);
	  			_content_0.moveTo(122.777f, 0.0f);
	  			_content_0.lineTo(99.762f, 0.0f);
	  			_content_0.curveTo(97.754f, 0.0f, 96.127f, 1.114f, 96.127f, 2.489f);
	  			_content_0.lineTo(96.127f, 88.546f);
	  			_content_0.curveTo(96.127f, 89.921f, 97.754f, 91.034f, 99.762f, 91.034f);
	  			_content_0.lineTo(122.778f, 91.034f);
	  			_content_0.curveTo(124.784f, 91.034f, 126.411f, 89.921f, 126.411f, 88.546f);
	  			_content_0.lineTo(126.411f, 2.489f);
	  			_content_0.curveTo(126.41f, 1.114f, 124.783f, 0.0f, 122.777f, 0.0f);
	  			_content_0.lineTo(122.777f, 0.0f);
	  			_content_0.closePath();
	  			g.setPaint(paint);
	  			g.fill(shape);
	  			
	  			g.setTransform(transform_0_0_2_1);
	  			g.setTransform(transform_0_0_2);
	  			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	  			AffineTransform transform_0_0_3 = g.getTransform();
	  			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  			// Vertical gradient from y 128 at the bottom up to 99.31, orange to amber to
	  			// orange. The first stop is at 0.0736, so the bottom 7.36% of the span holds the
	  			// first colour.
	  			paint = new LinearGradientPaint(new Point2D.Double(64.0, 128.0),
	  				new Point2D.Double(64.0, 99.31050109863281),
	  				new float[]{0.0736f, 0.5153f, 1.0f},
	  				new Color[]{new Color(241, 90, 41, 255),
	  				new Color(251, 176, 64, 255),
	  				new Color(241, 90, 41, 255)},
	  				MultipleGradientPaint.CycleMethod.NO_CYCLE,
	  				MultipleGradientPaint.ColorSpaceType.SRGB,
	  				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	  				
	  				shape = _content_0;
	  				_content_0.reset();
	  				// Strip across the full picture width, x 1.589 to 126.41 and y 99.311 to
	  				// 128.001, below the bars with a gap of about 8.4 units.
	  				_content_0.moveTo(123.484, 99.311f);
	  				_content_0.curveTo(125.101f, 99.311f, 126.41f, 101.756996f, 126.41f, 104.776f);
	  				_content_0.lineTo(126.41f, 122.536f);
	  				_content_0.curveTo(126.41f, 125.555f, 125.101006f, 128.001f, 123.484f, 128.001f);
	  				_content_0.lineTo(4.514f, 128.001f);
	  				_content_0.curveTo(2.899f, 128.001f, 1.589f, 125.55501f, 1.589f, 122.53601f);
	  				_content_0.lineTo(1.589f, 104.77601f);
	  				_content_0.curveTo(1.589f, 101.75701f, 2.899f, 99.311005f, 4.514f, 99.311005f);
	  				_content_0.lineTo(123.484f, 99.311005f);
	  				_content_0.closePath();
	  				g.setPaint(paint);
	  				g.fill(shape);
	  				
	  				// Unwinds the saved transforms from innermost to outermost. The caller's own
	  				// transform is restored last.
	  				g.setTransform(transform_0_0_3);
	  				g.setTransform(transform_0_0);
	  				g.setTransform(transform_0);
	  				g.setTransform(transform);
		}

	  /**
	   * Left edge of the picture in its own units. paintIcon shifts by minus this value so the
	   * strip's left end, at 1.589, lands just left of the icon's x.
	   */
	  public static int getOrigX() {
        return 2;
    }
      
    public static int getOrigY() {
        return 0;
    }
      
    /**
     * Together with the x offset of 2, a width of 125 reaches 127, which covers the strip's right
     * end at 126.41.
     */
    public static int getOrigWidth() {
        return 125;
    }
      
    /**
     * Matches the strip's bottom at about 128, measured from a top of 0.
     */
    public static int getOrigHeight() {
        return 128;
    }
  
    // The current width of this icon.
    int width = getOrigWidth();
  
    // The current height of this icon.
    int height = getOrigHeight();
      
    /**
     * Returns the icon's height.
     *
     * @return an int specifying the current height of the icon.
     */
    public int getIconHeight() { return height; }
  
    /**
     * Returns the icon's width.
     *
     * @return an int specifying the current width of the icon.
     */
    public int getIconWidth() { return width; }
  
    /**
     * Set the dimension of the icon.
     * 
     * @param newDimension The new dimension for the icon.
     */
    public void setDimension(Dimension newDimension) {
        // No check is made on the new size. A width or height of zero makes the scale in paintIcon
        // zero, so nothing visible is drawn. A null argument throws NullPointerException.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }
  
    /**
     * Paints the icon.
     * 
     * @param c The component to which the icon belongs.
     * @param g the graphics context.
     * @param x the X of the icon.
     * @param y the Y of the icon.
     */
		public void paintIcon(Component c, Graphics g, int x, int y) {
	         // Works on a copy so the hint, translate and scale set here do not leak into the
	         // caller's Graphics; the copy is released at the end. The cast assumes a Graphics2D
	         // context and throws ClassCastException otherwise.
	         Graphics2D g2d = (Graphics2D)g.create();
	         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	         g2d.translate(x, y);
	         // Taking the smaller ratio scales both axes equally and keeps the aspect ratio. For
	         // example, a 250 by 128 size gives ratios 2.0 and 1.0, so coef is 1.0. The picture is
	         // then drawn at 125 by 128 in the top-left corner, and the rest is left blank. A 64
	         // by 64 size gives 0.512 and 0.5, so the picture comes out 62.5 by 64.
	         double coef1 = (double)this.width / (double)getOrigWidth();
	         double coef2 = (double)this.height / (double)getOrigHeight();
	         double coef = Math.min(coef1, coef2);
	         // Order matters here. x and y are applied in device pixels before the scale, while
	         // the origin shift on the next line is applied after it, in picture units. At coef
	         // 0.5, that shift of 2 moves the drawing 1 pixel left.
	         g2d.scale(coef, coef);
	         g2d.translate(-getOrigX(), -getOrigY());
	         // Draws with the scaled copy, so the fixed coordinates in paint land inside the width
	         // by height area at (x, y).
	         paint(g2d);
	         g2d.dispose();
		}
	}
