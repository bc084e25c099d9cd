/*
 * Paints a fixed 128-by-128 vector image with Java2D and adapts it to Flamingo's ResizableIcon
 * contract. The static paint method draws in design units two copies of one outline, the second
 * shifted about 23.4 units right and down. The first copy uses orange tones and the second blue
 * tones, and each is a flat fill, a near-black band and four gradient facets. paintIcon draws on a
 * copy of the caller's Graphics with antialiasing on, moves to (x, y), scales by the smaller of
 * the width and height ratios, and then calls paint. The only instance state is width and height,
 * which start at the design size and change only through setDimension.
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

public class le_select_duplicate implements ResizableIcon {
	/**
	 * Both fields start at the 128-unit design size, so the icon reports 128x128 until
	 * setDimension is called; paintIcon reads them to pick its scale.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws in raw design coordinates, from 0 up to about 127.4 on each axis, so callers must
	 * already have scaled and positioned g. Later fills paint over earlier ones, so the order of
	 * the blocks below is the stacking order of the layers. The transform is restored before
	 * returning, but the composite is left at the last one set here.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// Only a SRC_OVER composite passes its alpha on; any other composite, or a SRC_OVER one at
		// full opacity, leaves origAlpha at 1.0.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = 
				(AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// This saved transform is put back as the very last step of the method.
		AffineTransform defaultTransformations = g.getTransform();
		
		// Each nested group saves the current transform before drawing and restores it afterwards
		g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
		AffineTransform defaultTransformations_0 = g.getTransform();
		// Every matrix used by the groups is the identity (the -0.0 offsets translate by nothing),
		// so no group moves the coordinates; the save and restore pairs only matter if a group
		// matrix is ever changed.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		
			g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
			AffineTransform defaultTransformations_0_0 = g.getTransform();
			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			
				g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
				AffineTransform defaultTransformations_0_0_0 = g.getTransform();
				g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				
					g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
					AffineTransform defaultTransformations_0_0_0_0 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
					
						g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
						AffineTransform defaultTransformations_0_0_0_0_0 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
						
							g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
							AffineTransform defaultTransformations_0_0_0_0_0_0 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
							// Flat orange base of the first figure, drawn first so the band and
							// facets below cover its edges; its four corners are the inner contour
							// of the band drawn next.
							paint = new Color(248, 149, 33, 255);
							shape = new GeneralPath();
							((GeneralPath)shape).moveTo(46.24, 91.846);
							((GeneralPath)shape).lineTo(51.318, 50.9910);
							
							((GeneralPath)shape).lineTo(92.14, 45.661);
							((GeneralPath)shape).lineTo(6.753, 6.708);
							
							((GeneralPath)shape).closePath();
							g.setPaint(paint);
							g.fill(shape);
						// These three restores close the nested groups in reverse order of
						// opening, each returning to the matrix saved when its group began.
						g.setTransform(defaultTransformations_0_0_0_0_0_0);
					g.setTransform(defaultTransformations_0_0_0_0_0);
					g.setTransform(defaultTransformations_0_0_0_0);
					
					
					g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
					AffineTransform defaultTransformations_0_0_0_5 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
					
						g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
						AffineTransform defaultTransformations_0_0_0_5_0 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
						// Near-black band: the first subpath traces the inner contour and the
						// second an outer contour that reaches (0,0) and about 104 units out. The
						// two run in opposite directions, so the default non-zero winding fill
						// covers only the space between them. The repeated first segment of the
						// inner subpath is cancelled when the fill closes the subpath.
						paint = new Color(1, 1, 1, 255);
						shape = new GeneralPath();
						((GeneralPath)shape).moveTo(6.753, 6.708);
						((GeneralPath)shape).lineTo(92.14, 45.661);
						((GeneralPath)shape).lineTo(51.318, 50.990997);
						((GeneralPath)shape).lineTo(46.242, 91.845);
						((GeneralPath)shape).lineTo(6.753, 6.708);
						((GeneralPath)shape).lineTo(92.14, 45.661);
						((GeneralPath)shape).moveTo(104.003, 47.444);
						((GeneralPath)shape).lineTo(93.512, 42.658);
						((GeneralPath)shape).lineTo(8.125, 3.706);
						((GeneralPath)shape).lineTo(0.0, 0.0);
						((GeneralPath)shape).lineTo(3.757, 8.100);
						((GeneralPath)shape).lineTo(43.244, 93.234);
						((GeneralPath)shape).lineTo(48.093998, 103.693);
						((GeneralPath)shape).lineTo(49.517, 92.251);
						((GeneralPath)shape).lineTo(54.281, 53.934998);
						((GeneralPath)shape).lineTo(92.571, 48.936996);
						((GeneralPath)shape).lineTo(104.003, 47.444);
						((GeneralPath)shape).lineTo(104.003, 47.444);
						((GeneralPath)shape).closePath();
						g.setPaint(paint);
						g.fill(shape);
					g.setTransform(defaultTransformations_0_0_0_5_0);
				g.setTransform(defaultTransformations_0_0_0_5);
				g.setTransform(defaultTransformations_0_0_0);
				
				
				g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
				AffineTransform defaultTransformations_0_0_0_1 = g.getTransform();
				g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				// The gradient has its own matrix that maps the two points into user space. Its
				// first four values form a pure rotation, since 0.2001 squared plus 0.9798 squared
				// is about 1. With NO_CYCLE, anything before stop 0.0859 is the red-ish color and
				// anything after 0.9387 is the orange of the base fill.
				paint = new LinearGradientPaint(new Point2D.Double(24.97559928894043, 79.37699890136719), new Point2D.Double(28.82469940185547, 82.17350006103516), new float[]{0.08590f, 0.93870f}, new Color[]{new Color(190, 32, 46, 255), new Color(248, 149, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.24290f, -14.2135f));
				// Facet along the edge from the corner at (6.753, 6.708) to the one at (92.14,
				// 45.661), tapering inward to (15.027, 15.699).
				shape = new GeneralPath();
				((GeneralPath)shape).moveTo(6.753, 6.708);
				((GeneralPath)shape).lineTo(92.14, 45.661);
				((GeneralPath)shape).lineTo(81.983, 43.934);
				((GeneralPath)shape).lineTo(15.027, 15.699);
				((GeneralPath)shape).closePath();
				g.setPaint(paint);
				g.fill(shape);
			// Restores the matrix saved at the start of this facet, before the next facet opens
			// its own group.
			g.setTransform(defaultTransformations_0_0_0_1);
			g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
			AffineTransform defaultTransformations_0_0_0_2 = g.getTransform();
			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// This gradient matrix has determinant of about -0.9628 - 0.0373 = -1, so it mirrors
			// as well as rotates. That is why its gradient runs along the left edge of the figure,
			// not the top one.
			paint = new LinearGradientPaint(new Point2D.Double(3.8940000534057617, 86.17379760742188), new Point2D.Double(6.908100128173828, 88.36370086669922), new float[]{0.09820f, 1.0f}, new Color[]{new Color(190, 32, 46, 255), new Color(248, 149, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.98120f, 0.19310f, 0.19310f, -0.98120f, 6.02160f, 133.0774f));
			// Facet along the left edge from (6.753, 6.708) down to the bottom corner near (46.24,
			// 91.84).
			shape = new GeneralPath();
			((GeneralPath)shape).moveTo(6.753, 6.708);
			((GeneralPath)shape).lineTo(46.235, 91.840);
			((GeneralPath)shape).lineTo(44.434, 81.693);
			((GeneralPath)shape).lineTo(15.027, 15.699);
			((GeneralPath)shape).closePath();
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(defaultTransformations_0_0_0_2);
		g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
		AffineTransform defaultTransformations_0_0_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new LinearGradientPaint(new Point2D.Double(66.94920349121094, 88.19139862060547), new Point2D.Double(64.97480010986328, 93.92549896240234), new float[]{0.0f, 1.0f}, new Color[]{new Color(190, 32, 46, 255), new Color(248, 149, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.2429f, -14.2135f));
		// Facet from the inner corner (51.318, 50.991) to the bottom corner, filling part of the
		// lower notch.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(51.318, 50.991);
		((GeneralPath)shape).lineTo(46.243, 91.838);
		
		
		((GeneralPath)shape).lineTo(44.410, 81.573);
		
		((GeneralPath)shape).lineTo(46.203, 45.427);
		
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
	g.setTransform(defaultTransformations_0_0_0_3);
	g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
	AffineTransform defaultTransformations_0_0_0_4 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	// Final orange facet, from the right corner (92.14, 45.661) back to the inner corner, filling
	// part of the upper notch.
	paint = new LinearGradientPaint(new Point2D.Double(51.609901428222656, 64.3407974243164), new Point2D.Double(45.61069869995117, 63.71030044555664), new float[]{0.0f, 1.0f}, new Color[]{new Color(190, 32, 46, 255), new Color(248, 149, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.2429f, -14.2135f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(92.14, 45.661);
	((GeneralPath)shape).lineTo(81.983, 43.934);
	
	((GeneralPath)shape).lineTo(46.203, 45.427);
	
	((GeneralPath)shape).lineTo(51.318, 50.991);
	
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
g.setTransform(defaultTransformations_0_0_0_4);
// Closing this outer group ends the orange figure; everything after it is the blue figure drawn on
// top.
g.setTransform(defaultTransformations_0_0);

// Every point of the blue figure is an orange point plus about 23.38 on both axes, e.g. 6.753 +
// 23.38 = 30.133 and 6.708 + 23.38 = 30.088. Because it comes later, it overlaps the orange
// figure.
g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
AffineTransform defaultTransformations_0_0_1 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
	AffineTransform defaultTransformations_0_0_1_0 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	
		g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
		AffineTransform defaultTransformations_0_0_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
			g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
			AffineTransform defaultTransformations_0_0_1_0_0_0 = g.getTransform();
			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			
				g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
				AffineTransform defaultTransformations_0_0_1_0_0_0_0 = g.getTransform();
				g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				// Flat blue base of the second figure, sharing its corners with the inner contour
				// of the band drawn next.
				paint = new Color(39, 170, 225, 255);
				shape = new GeneralPath();
				((GeneralPath)shape).moveTo(69.620, 115.224);
				((GeneralPath)shape).lineTo(74.696, 74.372);
				((GeneralPath)shape).lineTo(115.52, 69.041);
				((GeneralPath)shape).lineTo(30.133, 30.088);
				((GeneralPath)shape).closePath();
				g.setPaint(paint);
				g.fill(shape);
			g.setTransform(defaultTransformations_0_0_1_0_0_0_0);
			g.setTransform(defaultTransformations_0_0_1_0_0_0);
			g.setTransform(defaultTransformations_0_0_1_0_0);
			
			
			g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
			AffineTransform defaultTransformations_0_0_1_0_1 = g.getTransform();
			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			
				g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
				AffineTransform defaultTransformations_0_0_1_0_1_0 = g.getTransform();
				g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				// Same band construction as the orange one, with opposite inner and outer
				// windings. Its outer contour reaches 127.384 and 127.074, just inside the
				// 128-unit design box, so nothing is clipped at the default size.
				paint = new Color(1, 1, 1, 255);
				shape = new GeneralPath();
				((GeneralPath)shape).moveTo(30.133, 30.088);
				((GeneralPath)shape).lineTo(115.519, 69.041);
				((GeneralPath)shape).lineTo(74.696, 74.372);
				((GeneralPath)shape).lineTo(69.619995, 115.224);
				((GeneralPath)shape).lineTo(30.133, 30.088);
				((GeneralPath)shape).lineTo(115.519, 69.041);
				((GeneralPath)shape).moveTo(127.384, 70.824);
				((GeneralPath)shape).lineTo(116.89101, 66.036995);
				((GeneralPath)shape).lineTo(31.503, 27.084);
				((GeneralPath)shape).lineTo(23.380001, 23.379);
				((GeneralPath)shape).lineTo(27.136002, 31.479);
				((GeneralPath)shape).lineTo(66.622, 116.61301);
				((GeneralPath)shape).lineTo(71.473, 127.074005);
				((GeneralPath)shape).lineTo(72.895, 115.632);
				((GeneralPath)shape).lineTo(77.659996, 77.316);
				((GeneralPath)shape).lineTo(115.949, 72.317);
				((GeneralPath)shape).lineTo(127.384, 70.824);
				((GeneralPath)shape).lineTo(127.384, 70.824);
				((GeneralPath)shape).closePath();
				g.setPaint(paint);
				g.fill(shape);
			g.setTransform(defaultTransformations_0_0_1_0_1_0);
			g.setTransform(defaultTransformations_0_0_1_0_1);
			g.setTransform(defaultTransformations_0_0_1_0);
			
			
			g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
			AffineTransform defaultTransformations_0_0_1_0_0_1 = g.getTransform();
			g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// Dark-to-light blue version of the top-edge facet gradient. Its second stop is
			// 0.7975, so beyond that the light blue of the base fill holds.
			paint = new LinearGradientPaint(new Point2D.Double(52.559600830078125, 61.14699935913086), new Point2D.Double(56.40869903564453, 63.94350051879883), new float[]{0.08590f, 0.79750f}, new Color[]{new Color(33, 64, 154, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.2429f, -14.2135f));
			shape = new GeneralPath();
			((GeneralPath)shape).moveTo(30.133, 30.088);
			((GeneralPath)shape).lineTo(115.520, 69.041);
			((GeneralPath)shape).lineTo(105.36, 67.312);
			((GeneralPath)shape).lineTo(38.407, 39.079);
			((GeneralPath)shape).closePath();
			g.setPaint(paint);
			g.fill(shape);
		g.setTransform(defaultTransformations_0_0_1_0_0_1);
		g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
		AffineTransform defaultTransformations_0_0_1_0_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Uses the mirroring gradient matrix, like the orange left-edge facet, with stops at
		// 0.0982 and 0.773.
		paint = new LinearGradientPaint(new Point2D.Double(31.34910011291504, 67.74800109863281), new Point2D.Double(34.36399841308594, 69.9384994506836), new float[]{0.09820f, 0.77300f}, new Color[]{new Color(33, 64, 154, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.98120f, 0.19310f, 0.19310f, -0.98120f, 6.02160f, 133.0774f));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(30.133, 30.088);
		((GeneralPath)shape).lineTo(69.615, 115.219);
		((GeneralPath)shape).lineTo(67.813, 105.073);
		((GeneralPath)shape).lineTo(38.407, 39.079);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
	g.setTransform(defaultTransformations_0_0_1_0_0_2);
	g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
	AffineTransform defaultTransformations_0_0_1_0_0_3 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	// Blue counterpart of the lower-notch facet, starting at the inner corner (74.696, 74.372).
	paint = new LinearGradientPaint(new Point2D.Double(94.533203125, 69.96089935302734), new Point2D.Double(92.55850219726562, 75.6958999633789), new float[]{0.0f, 0.83440f}, new Color[]{new Color(33, 64, 154, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.2429f, -14.2135f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(74.696, 74.372);
	((GeneralPath)shape).lineTo(69.623, 115.217);
	
	
	((GeneralPath)shape).lineTo(67.790, 104.954);
	
	((GeneralPath)shape).lineTo(69.582, 68.805);
	
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
g.setTransform(defaultTransformations_0_0_1_0_0_3);
g.setComposite(AlphaComposite.getInstance(3, (float)(1.0 * origAlpha)));
AffineTransform defaultTransformations_0_0_1_0_0_4 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Last blue facet, covering the upper notch from (115.520, 69.041) to the inner corner. Drawn
// last, it lies above every other layer.
paint = new LinearGradientPaint(new Point2D.Double(79.19629669189453, 46.112300872802734), new Point2D.Double(73.19419860839844, 45.48149871826172), new float[]{0.0f, 0.74850f}, new Color[]{new Color(33, 64, 154, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.20010f, 0.97980f, -0.97980f, 0.20010f, 122.2429f, -14.2135f));
shape = new GeneralPath();
((GeneralPath)shape).moveTo(115.520, 69.041);
((GeneralPath)shape).lineTo(105.36, 67.312);

((GeneralPath)shape).lineTo(69.582, 68.805);

((GeneralPath)shape).lineTo(74.696, 74.372);

((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
g.setTransform(defaultTransformations_0_0_1_0_0_4);
// These restores close the blue figure's group and then the outermost group, leaving the matrix
// that was current when the first group opened.
g.setTransform(defaultTransformations_0_0_1);

g.setTransform(defaultTransformations_0);

// Leaves g with the transform the caller passed in.
g.setTransform(defaultTransformations);
	}
	
	/**
	 * The design box starts at (0, 0), so the translate by the negated origin in paintIcon moves
	 * nothing.
	 */
	public static int getOrigX() {
		return 0;
	}
	
	public static int getOrigY() {
		return 0;
	}
	
	/**
	 * 128 is the design width that the shapes fit within. It is also the divisor paintIcon uses,
	 * so a target width of 64 gives half-size drawing.
	 */
	public static int getOrigWidth() {
		return 128;
	}
	
	public static int getOrigHeight() {
		return 128;
	}
	/**
	 * Returns the current height, which is the 128 default or the last value passed to
	 * setDimension.
	 */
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
		width  = d.width;
		height = d.height;
	}
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Working on a copy keeps the hint, translate and scale from reaching the caller's
		// Graphics; the copy is released by dispose at the end.
		Graphics2D g2d = (Graphics2D)g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// The smaller ratio keeps the image square and whole. With width 32 and height 48, the
		// ratios are 0.25 and 0.375, so the scale is 0.25 and the image fills a 32x32 square at
		// the top-left of the area.
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);

		g2d.translate(-getOrigX(), -getOrigY());
		// Only the scaled and translated copy is handed on, so any alpha on the caller's composite
		// is the one paint picks up.
		paint(g2d);
		g2d.dispose();
	}
}
