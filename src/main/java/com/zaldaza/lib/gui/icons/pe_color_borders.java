/*
 * Draws a fixed 128 by 128 unit vector picture with Java2D and exposes it as a resizable icon. The
 * picture is a white square with a dark outline, a three by three grid of circles, and two thick
 * L-shaped strokes: blue along the bottom and right edges, orange along the top and left. In the
 * grid the side-middle circles use a yellow-to-orange radial gradient, the top and bottom middle
 * circles use a blue gradient, and the corner and centre circles are flat light grey. The static
 * paint method draws everything in these design coordinates. paintIcon maps them onto the icon's
 * current size, which setDimension changes, by translating to the target corner, scaling uniformly
 * and then calling paint.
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

public class pe_color_borders implements ResizableIcon{
	/**
	 * Width and height start at the 128 unit design size, so a new icon reports 128 by 128 until
	 * setDimension replaces them.
	 */
	int width=getOrigWidth();
	int height=getOrigHeight();
	/**
	 * Draws in design units, so the caller sets up any scaling first. Each shape is filled and
	 * then outlined with the same geometry, and later shapes paint over earlier ones. The
	 * transform in effect on entry is restored before returning.
	 */
	public static void paint(Graphics2D g)
	{
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		// The caller's opacity carries through only when its composite is an AlphaComposite using
		// SRC_OVER. For example, SRC_OVER at 0.5 makes every layer below draw at 0.5, while any
		// other rule or composite class leaves origAlpha at 1.
		float origAlpha = 1f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Saved so the final setTransform can hand the Graphics2D back with the transform it
		// arrived with.
		AffineTransform defaultTransform = g.getTransform();
		
		// Each group saves the current transform and then applies an identity translation, so
		// nothing moves. The groups nest, and their saved transforms are restored in reverse order
		// once the shapes inside them are done.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_1 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,-0f,-0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_2 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_3 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_4 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_5 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// White background square
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_6 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// The square spans about 9.105 to 118.742 on both axes. Its 2 unit outline is centred on
		// that edge, so it reaches 1 unit to each side of it.
		paint= new Color(255,255,255,255); 
		shape = new Rectangle2D.Double(9.104999542236328,9.112000465393066,109.63700103759766,109.63800048828125);
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		// A miter limit of 10, a null dash array and a 0 dash phase give a solid, undashed line.
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		shape = new Rectangle2D.Double(9.104999542236328,9.112000465393066,109.63700103759766,109.63800048828125);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_6);
		
		// Left column of circles
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_7 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		paint= new Color(209,210,211,255); 
		// The circle is built from four cubic curves, one per quarter, centred near (28.925,
		// 98.932) with a radius of about 15.065 (43.99 minus 28.925). The outline below rebuilds
		// the identical path so the stroke sits exactly on the fill's edge.
		GeneralPath generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(28.925,83.866);
		generalPath.curveTo(37.246,83.866,43.989998,90.60899,43.989998,98.932);
		generalPath.curveTo(43.989998,107.254,37.246,113.996,28.925,113.996);
		generalPath.curveTo(20.603,113.996,13.856999,107.254005,13.856999,98.932);
		generalPath.curveTo(13.856,90.609,20.603,83.866,28.925,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(28.925,83.866);
		generalPath.curveTo(37.246,83.866,43.989998,90.60899,43.989998,98.932);
		generalPath.curveTo(43.989998,107.254,37.246,113.996,28.925,113.996);
		generalPath.curveTo(20.603,113.996,13.856999,107.254005,13.856999,98.932);
		generalPath.curveTo(13.856,90.609,20.603,83.866,28.925,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_8);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// Centre and focus both sit on the circle's centre, so colour depends only on distance
		// from it. The last stop is at 0.8871, or about 13.365 of the 15.0662 radius. With
		// NO_CYCLE the last colour fills the outer ring of roughly 1.7 units. The fraction and
		// colour arrays must have equal length and strictly increasing fractions, or
		// RadialGradientPaint throws IllegalArgumentException.
		RadialGradientPaint radialGradient579= new RadialGradientPaint(
		new Point2D.Double(28.92329978942871,63.93159866333008), 15.0662f, new Point2D.Double(28.92329978942871,63.93159866333008),
			new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, 
			new Color[] {new Color(248,235,50,255),new Color(247,232,50,255),new Color(247,226,48,255),new Color(247,216,46,255),new Color(246,201,43,255),new Color(246,182,39,255),new Color(246,159,35,255),new Color(246,147,33,255)}, 
			MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
		paint= radialGradient579;
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(28.925,48.866);
		generalPath.curveTo(37.246,48.866,43.989998,55.611,43.989998,63.93);
		generalPath.curveTo(43.989998,72.253,37.246,78.996,28.925,78.996);
		generalPath.curveTo(20.603,78.996,13.856999,72.253006,13.856999,63.93);
		generalPath.curveTo(13.856,55.611,20.603,48.866,28.925,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		// Gradient circles get a near-black outline 1.9574 units wide, slightly thinner than the 2
		// unit outline on the grey circles.
		paint= new Color(1,1,1,255); 
		stroke=new BasicStroke(1.9574f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(28.925,48.866);
		generalPath.curveTo(37.246,48.866,43.989998,55.611,43.989998,63.93);
		generalPath.curveTo(43.989998,72.253,37.246,78.996,28.925,78.996);
		generalPath.curveTo(20.603,78.996,13.856999,72.253006,13.856999,63.93);
		generalPath.curveTo(13.856,55.611,20.603,48.866,28.925,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_9);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_10 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		paint= new Color(209,210,211,255); 
		// A bounding box at (13.858, 13.864) with side 30.134 gives centre (28.925, 28.931) and
		// radius 15.067. That matches the size of the path-built circles in the same column.
		shape = new Ellipse2D.Double(13.857998847961426,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		shape = new Ellipse2D.Double(13.857998847961426,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_10);
		
		// Closes the left column group by returning to the transform saved before it.
		g.setTransform(defaultTransform_7);
		
		// Middle column of circles
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_11 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_12 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// The blue gradient has seven stops, but it also ends at 0.8871, so its outer ring is one
		// solid blue.
		RadialGradientPaint radialGradient583= new RadialGradientPaint(
		new Point2D.Double(63.924800872802734,98.93160247802734), 15.0664f, new Point2D.Double(63.924800872802734,98.93160247802734),
			new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, 
			new Color[] {new Color(119,165,210,255),new Color(116,163,209,255),new Color(109,157,206,255),new Color(95,148,202,255),new Color(74,135,196,255),new Color(39,120,189,255),new Color(29,118,187,255)}, 
			MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
		paint= radialGradient583;
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(63.924,83.866);
		generalPath.curveTo(72.244,83.866,78.992,90.60899,78.992,98.932);
		generalPath.curveTo(78.992,107.254,72.243996,113.996,63.923996,113.996);
		generalPath.curveTo(55.603996,113.996,48.857994,107.254005,48.857994,98.932);
		generalPath.curveTo(48.858,90.609,55.604,83.866,63.924,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(1,1,1,255); 
		stroke=new BasicStroke(1.9574f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(63.924,83.866);
		generalPath.curveTo(72.244,83.866,78.992,90.60899,78.992,98.932);
		generalPath.curveTo(78.992,107.254,72.243996,113.996,63.923996,113.996);
		generalPath.curveTo(55.603996,113.996,48.857994,107.254005,48.857994,98.932);
		generalPath.curveTo(48.858,90.609,55.604,83.866,63.924,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_12);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_13 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		paint= new Color(209,210,211,255); 
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(63.924,48.866);
		generalPath.curveTo(72.244,48.866,78.992,55.611,78.992,63.93);
		generalPath.curveTo(78.992,72.253,72.243996,78.996,63.923996,78.996);
		generalPath.curveTo(55.603996,78.996,48.857994,72.253006,48.857994,63.93);
		generalPath.curveTo(48.858,55.611,55.604,48.866,63.924,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(63.924,48.866);
		generalPath.curveTo(72.244,48.866,78.992,55.611,78.992,63.93);
		generalPath.curveTo(78.992,72.253,72.243996,78.996,63.923996,78.996);
		generalPath.curveTo(55.603996,78.996,48.857994,72.253006,48.857994,63.93);
		generalPath.curveTo(48.858,55.611,55.604,48.866,63.924,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_13);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// The ellipse at x 48.857 with side 30.134 has its centre at 63.924, which lines up with
		// this gradient's centre, so the shading is symmetric inside it.
		RadialGradientPaint radialGradient587= new RadialGradientPaint(
		new Point2D.Double(63.924800872802734,28.930700302124023), 15.0674f, new Point2D.Double(63.924800872802734,28.930700302124023),
			new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, 
			new Color[] {new Color(119,165,210,255),new Color(116,163,209,255),new Color(109,157,206,255),new Color(95,148,202,255),new Color(74,135,196,255),new Color(39,120,189,255),new Color(29,118,187,255)}, 
			MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
		paint= radialGradient587;
		shape = new Ellipse2D.Double(48.856998443603516,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(1,1,1,255); 
		stroke=new BasicStroke(1.9574f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		shape = new Ellipse2D.Double(48.856998443603516,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_14);
		
		// Closes the middle column group.
		g.setTransform(defaultTransform_11);
		
		// Right column of circles
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		paint= new Color(209,210,211,255); 
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(98.926,83.866);
		generalPath.curveTo(107.248,83.866,113.992004,90.60899,113.992004,98.932);
		generalPath.curveTo(113.992004,107.254,107.248,113.996,98.926,113.996);
		generalPath.curveTo(90.606,113.996,83.858,107.254005,83.858,98.932);
		generalPath.curveTo(83.857,90.609,90.605,83.866,98.926,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(98.926,83.866);
		generalPath.curveTo(107.248,83.866,113.992004,90.60899,113.992004,98.932);
		generalPath.curveTo(113.992004,107.254,107.248,113.996,98.926,113.996);
		generalPath.curveTo(90.606,113.996,83.858,107.254005,83.858,98.932);
		generalPath.curveTo(83.857,90.609,90.605,83.866,98.926,83.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_16);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_17 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		RadialGradientPaint radialGradient591= new RadialGradientPaint(
		new Point2D.Double(98.92479705810547,63.93159866333008), 15.0664f, new Point2D.Double(98.92479705810547,63.93159866333008),
			new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, 
			new Color[] {new Color(248,235,50,255),new Color(247,232,50,255),new Color(247,226,48,255),new Color(247,216,46,255),new Color(246,201,43,255),new Color(246,182,39,255),new Color(246,159,35,255),new Color(246,147,33,255)}, 
			MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
		paint= radialGradient591;
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(98.926,48.866);
		generalPath.curveTo(107.248,48.866,113.992004,55.611,113.992004,63.93);
		generalPath.curveTo(113.992004,72.253,107.248,78.996,98.926,78.996);
		generalPath.curveTo(90.606,78.996,83.858,72.253006,83.858,63.93);
		generalPath.curveTo(83.857,55.611,90.605,48.866,98.926,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(1,1,1,255); 
		stroke=new BasicStroke(1.9574f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(98.926,48.866);
		generalPath.curveTo(107.248,48.866,113.992004,55.611,113.992004,63.93);
		generalPath.curveTo(113.992004,72.253,107.248,78.996,98.926,78.996);
		generalPath.curveTo(90.606,78.996,83.858,72.253006,83.858,63.93);
		generalPath.curveTo(83.857,55.611,90.605,48.866,98.926,48.866);
		generalPath.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_17);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_18 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		paint= new Color(209,210,211,255); 
		shape = new Ellipse2D.Double(83.85900115966797,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.fill(shape);
		paint= new Color(35,31,32,255); 
		stroke=new BasicStroke(2f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		shape = new Ellipse2D.Double(83.85900115966797,13.863999366760254,30.134000778198242,30.134000778198242);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_18);
		
		// The right column group and the two enclosing groups close here. The edge strokes below
		// are drawn under the transform saved in defaultTransform_4; with every nested step an
		// identity, that is the entry transform.
		g.setTransform(defaultTransform_15);
		g.setTransform(defaultTransform_5);
		g.setTransform(defaultTransform_4);
		
		// Blue border along the bottom and right edges
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_19 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// The path is left open, so only the two segments are stroked: bottom, then right, with a
		// mitered corner at (124.833, 124.5) and flat butt ends. At 7 units wide the bottom stroke
		// covers y 121 to 128, ending exactly at the design height.
		paint= new Color(28,117,188,255); 
		stroke=new BasicStroke(7f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(8.167,124.5);
		generalPath.lineTo(124.833,124.5);
		generalPath.lineTo(124.833,7.5);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_19);
		
		// Orange border along the top and left edges
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_20 = g.getTransform();
		g.transform(new AffineTransform(1,0,0,1,0f,0f));
		
		// The top stroke covers y 0 to 7, and the left stroke covers x from about 0.17 to 7.17.
		// The orange ends at x 119.336 and y 119.5, short of the blue strokes' inner edges at
		// 121.333 and 121. This leaves gaps of about 2 and 1.5 units, so the draw order of the two
		// L shapes does not affect the result.
		paint= new Color(247,148,30,255); 
		stroke=new BasicStroke(7f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,(float[])null,0.0f);
		generalPath = new GeneralPath();
		shape=generalPath;
		generalPath.moveTo(119.336,3.5);
		generalPath.lineTo(3.67,3.5);
		generalPath.lineTo(3.67,119.5);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_20);
		
		// The remaining saved transforms are restored innermost first, ending with the one
		// captured on entry.
		g.setTransform(defaultTransform_3);
		g.setTransform(defaultTransform_2);
		g.setTransform(defaultTransform_1);
		g.setTransform(defaultTransform);
	}

	/**
	 * paintIcon translates by minus this value after scaling, so design point (1, 0) lands on the
	 * icon's top left corner.
	 */
	public static int getOrigX()
	{
		return 1;
	}
	
	public static int getOrigY()
	{
		return 0;
	}
	
	/**
	 * This 128 serves both as the default icon size and as the divisor that turns the current size
	 * into a scale factor.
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
	 * Returns the value last set by setDimension, or 128 before any call.
	 */
	public int getIconHeight() {
		return height;
	}
	public int getIconWidth() {
		return width;
	}
	/**
	 * The new size is used on the next paintIcon call. A null argument throws
	 * NullPointerException, and the values are stored without any range check.
	 */
	public void setDimension(Dimension dim) {
		width=dim.width;
		height=dim.height;
	}
	
	/**
	 * The picture keeps its aspect ratio and is anchored at (x, y), not centred. For example,
	 * width 64 and height 32 give a scale of min(0.5, 0.25) = 0.25, so the icon fills a 32 by 32
	 * area at the top left of the 64 by 32 region.
	 */
	public void paintIcon(Component comp, Graphics g, int x, int y) {

		// Drawing happens on a copy that is disposed at the end, so the antialiasing hint and
		// transforms never reach the caller's Graphics. The cast throws ClassCastException if the
		// Graphics is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		
	    // Move the origin to the icon's top left corner
	    g2d.translate(x, y);
	    
	    
	    // The scale is computed in double precision, which avoids integer division: 48 / 128 gives
	    // 0.375, not 0.
	    double scale = Math.min((double) width / getOrigWidth(),
	    		(double) height / getOrigHeight());
	    
		// And scale the graphics accordingly.
		g2d.scale(scale, scale);
		
		// This translation comes after the scale, so it is measured in design units rather than
		// pixels.
		g2d.translate(-getOrigX(), -getOrigY());
		// paint restores the copy's transform on return, and the copy is then disposed.
		pe_color_borders.paint(g2d);
		g2d.dispose();
	}
}
