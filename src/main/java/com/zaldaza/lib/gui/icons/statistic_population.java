/*
 * Draws a fixed vector picture of six circles, each a radial-gradient disc ringed in black, and
 * exposes it as a Flamingo ResizableIcon. paintIcon copies the Graphics it is given, turns on
 * antialiasing and moves to the icon's position. It then scales the copy uniformly so the 128 by
 * 124 artwork fits the requested size, shifts by the artwork origin and calls the static paint.
 * paint works in artwork coordinates and restores each transform it changes. The width and height
 * fields are the only instance state: setDimension writes them, and the getters and paintIcon read
 * them.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class statistic_population implements ResizableIcon {
	/**
	 * Both fields start at the artwork size, so an icon never given a dimension paints at scale 1:
	 * 128/128 and 124/124 both give 1.0 in paintIcon.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
	/**
	 * Draws in artwork units: the shapes span about 0 to 128 across and 0.4 to 124.2 down, with no
	 * scaling of its own. It restores the transform it was given but leaves the last composite and
	 * the black paint set on g.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		RadialGradientPaint fillGradient = null;

		//  alpha of an incoming SRC_OVER composite, applied to every fill so the icon can fade
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if(origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
			// For any other rule origAlpha stays 1, and every step below replaces the composite
			// with SRC_OVER at full strength. Only a SRC_OVER fade carries through: with alpha
			// 0.5, each fill and each ring is composited at 0.5.
			if(origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Restored last, so the caller's transform, including paintIcon's scale, is back in place
		// when paint returns.
		AffineTransform origXform = g.getTransform();
		//  large group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform largeXform = g.getTransform();
		//  transform large
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,-0.0f ,-0.0f));

		//  left circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform groupXform = g.getTransform();
		// The group transform saved just above is restored after both of this circle's shapes, so
		// anything added to this matrix would move the fill and the ring together.
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// NO_CYCLE clamps outside the stops. Points within 0.5031 × 19.6187 ≈ 9.87 units of
		// (22.475, 49.885) get pure 0x1c75bc, points beyond 0.816 × 19.6187 ≈ 16.01 get pure
		// 0x006838, and points between blend. The stop fractions must rise within 0 to 1, or
		// RadialGradientPaint throws IllegalArgumentException.
		fillGradient = new RadialGradientPaint((new Point2D.Double(22.475099563598633, 49.88479995727539)), 19.6187f, (new Point2D.Double(22.475099563598633, 49.88479995727539)), new float[] { 0.5031f, 0.816f }, new Color[] { (new Color(0x1c75bc, false)), (new Color(0x006838, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(18.668, 72.577);
		((GeneralPath)shape).curveTo(8.926999, 72.577, 1.0009995, 64.652, 1.0009995, 54.911003);
		((GeneralPath)shape).curveTo(1.0009995, 45.169003, 8.926, 37.244003, 18.668, 37.244003);
		((GeneralPath)shape).curveTo(28.41, 37.244003, 36.335, 45.169003, 36.335, 54.911003);
		((GeneralPath)shape).curveTo(36.335, 64.652, 28.41, 72.577, 18.668, 72.577);
		((GeneralPath)shape).closePath();
		// The path is a disc of radius about 17.667 around (18.668, 54.911), built from four cubic
		// curves. Because the gradient's centre lies up and to the right of it, the pure first
		// colour sits off-centre.
		g.setPaint(fillGradient); g.fill(shape);
		// Undoes only this shape's matrix, so the outline below starts from the group's transform.
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Passing false as the second Color argument makes the colour opaque black. Any fading of
		// the ring therefore comes only from the composite set above.
		Paint shapePaint9 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(18.668, 38.244);
		((GeneralPath)shape).curveTo(27.873, 38.244, 35.335, 45.706, 35.335, 54.911);
		((GeneralPath)shape).curveTo(35.335, 64.115, 27.873, 71.576996, 18.668, 71.576996);
		((GeneralPath)shape).curveTo(9.462999, 71.576996, 2.002, 64.115, 2.002, 54.911);
		((GeneralPath)shape).curveTo(2.002, 45.706, 9.464, 38.244, 18.668, 38.244);
		((GeneralPath)shape).moveTo(18.668, 36.244);
		((GeneralPath)shape).curveTo(8.374999, 36.244, 0.0009994507, 44.618, 0.0009994507, 54.911);
		((GeneralPath)shape).curveTo(0.0009994507, 65.203, 8.374999, 73.576996, 18.668, 73.576996);
		((GeneralPath)shape).curveTo(28.960999, 73.576996, 37.335, 65.202995, 37.335, 54.910995);
		((GeneralPath)shape).curveTo(37.335, 44.618, 28.961, 36.244, 18.668, 36.244);
		((GeneralPath)shape).lineTo(18.668, 36.244);
		((GeneralPath)shape).closePath();
		// The ring is filled, not stroked. The inner loop (radius about 16.667) runs top, right,
		// bottom, left, and the outer loop (radius about 18.667) runs top, left, bottom, right.
		// Under GeneralPath's default non-zero winding rule the two windings cancel inside the
		// inner loop, leaving a 2-unit band that straddles the fill's edge by 1 unit on each side.
		// Reversing either loop would paint the whole disc black. Drawing the ring after the fill
		// lets it cover the gradient's edge.
		g.setPaint(shapePaint9); g.fill(shape); 
		g.setTransform(shapeXform);

		// Returns to the transform saved before this circle, so the next group starts from the
		// same base.
		g.setTransform(groupXform);

		//  top circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		groupXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// The top circle is centred at (64.001, 19.073) and its gradient at (67.807, 14.047).
		// Stops at 0.2945 and 0.8896 give pure 0x27aae1 within about 5.78 units and pure 0x8dc63f
		// beyond about 17.45 units.
		fillGradient = new RadialGradientPaint((new Point2D.Double(67.80660247802734, 14.04740047454834)), 19.6188f, (new Point2D.Double(67.80660247802734, 14.04740047454834)), new float[] { 0.2945f, 0.8896f }, new Color[] { (new Color(0x27aae1, false)), (new Color(0x8dc63f, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.001, 36.74);
		((GeneralPath)shape).curveTo(54.259, 36.74, 46.334, 28.815002, 46.334, 19.073002);
		((GeneralPath)shape).curveTo(46.334, 9.332002, 54.26, 1.406002, 64.001, 1.406002);
		((GeneralPath)shape).curveTo(73.742, 1.406002, 81.666, 9.331002, 81.666, 19.073002);
		((GeneralPath)shape).curveTo(81.666, 28.815, 73.742, 36.74, 64.001, 36.74);
		((GeneralPath)shape).closePath();
		g.setPaint(fillGradient); g.fill(shape);
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Same two-loop ring as the first circle: an inner radius of about 16.667 and an outer
		// radius of about 18.667 around (64.001, 19.073).
		Paint shapePaint15 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.001, 2.407);
		((GeneralPath)shape).curveTo(73.205, 2.407, 80.666, 9.8689995, 80.666, 19.074);
		((GeneralPath)shape).curveTo(80.666, 28.278, 73.205, 35.740997, 64.001, 35.740997);
		((GeneralPath)shape).curveTo(54.795, 35.740997, 47.334, 28.277998, 47.334, 19.073997);
		((GeneralPath)shape).curveTo(47.334, 9.869, 54.796, 2.407, 64.001, 2.407);
		((GeneralPath)shape).moveTo(64.001, 0.407);
		((GeneralPath)shape).curveTo(53.708, 0.407, 45.334, 8.780999, 45.334, 19.074);
		((GeneralPath)shape).curveTo(45.334, 29.367, 53.708, 37.74, 64.001, 37.74);
		((GeneralPath)shape).curveTo(74.293, 37.74, 82.666, 29.366001, 82.666, 19.073002);
		((GeneralPath)shape).curveTo(82.666, 8.780003, 74.293, 0.407, 64.001, 0.407);
		((GeneralPath)shape).lineTo(64.001, 0.407);
		((GeneralPath)shape).closePath();
		g.setPaint(shapePaint15); g.fill(shape); 
		g.setTransform(shapeXform);

		g.setTransform(groupXform);

		//  lower left circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		groupXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// With the last stop at 1.0, the second colour 0x21409a is pure only from 19.6181 units
		// out. Points nearer the centre (39.241, 100.543) blend from 0x27aae1, which is pure
		// within about 5.78 units.
		fillGradient = new RadialGradientPaint((new Point2D.Double(39.2411994934082, 100.54299926757812)), 19.6181f, (new Point2D.Double(39.2411994934082, 100.54299926757812)), new float[] { 0.2945f, 1.0f }, new Color[] { (new Color(0x27aae1, false)), (new Color(0x21409a, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(35.435, 123.234);
		((GeneralPath)shape).curveTo(25.694, 123.234, 17.768002, 115.309, 17.768002, 105.568);
		((GeneralPath)shape).curveTo(17.768002, 95.827, 25.693, 87.902, 35.435, 87.902);
		((GeneralPath)shape).curveTo(45.177002, 87.902, 53.102, 95.827, 53.102, 105.568);
		((GeneralPath)shape).curveTo(53.102, 115.309, 45.176, 123.234, 35.435, 123.234);
		((GeneralPath)shape).closePath();
		// The disc is centred at (35.435, 105.568) with radius about 17.667. Its bottom reaches
		// 123.234, and the ring drawn next reaches 124.234.
		g.setPaint(fillGradient); g.fill(shape);
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Opaque black again. The ring below follows the same inner and outer loop directions, so
		// non-zero winding leaves only the band.
		Paint shapePaint6 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(35.435, 88.902);
		((GeneralPath)shape).curveTo(44.64, 88.902, 52.102, 96.365, 52.102, 105.568);
		((GeneralPath)shape).curveTo(52.102, 114.773, 44.64, 122.234, 35.435, 122.234);
		((GeneralPath)shape).curveTo(26.230003, 122.234, 18.768002, 114.773, 18.768002, 105.568);
		((GeneralPath)shape).curveTo(18.768, 96.365, 26.23, 88.902, 35.435, 88.902);
		((GeneralPath)shape).moveTo(35.435, 86.902);
		((GeneralPath)shape).curveTo(25.142002, 86.902, 16.768002, 95.275, 16.768002, 105.568);
		((GeneralPath)shape).curveTo(16.768002, 115.861, 25.142002, 124.234, 35.435, 124.234);
		((GeneralPath)shape).curveTo(45.728, 124.234, 54.102, 115.861, 54.102, 105.568);
		((GeneralPath)shape).curveTo(54.102, 95.275, 45.728, 86.902, 35.435, 86.902);
		((GeneralPath)shape).lineTo(35.435, 86.902);
		((GeneralPath)shape).closePath();
		g.setPaint(shapePaint6); g.fill(shape); 
		g.setTransform(shapeXform);

		g.setTransform(groupXform);

		//  lower right circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		groupXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Stops at 0.5153 and 1.0: pure 0x21409a within about 10.11 units of (96.369, 100.543),
		// blending to 0x662d91, which is pure only from 19.6183 units out.
		fillGradient = new RadialGradientPaint((new Point2D.Double(96.36910247802734, 100.54299926757812)), 19.6183f, (new Point2D.Double(96.36910247802734, 100.54299926757812)), new float[] { 0.5153f, 1.0f }, new Color[] { (new Color(0x21409a, false)), (new Color(0x662d91, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(92.563, 123.234);
		((GeneralPath)shape).curveTo(82.82201, 123.234, 74.896, 115.309, 74.896, 105.568);
		((GeneralPath)shape).curveTo(74.896, 95.827, 82.82201, 87.902, 92.563, 87.902);
		((GeneralPath)shape).curveTo(102.304, 87.902, 110.229004, 95.827, 110.229004, 105.568);
		((GeneralPath)shape).curveTo(110.229004, 115.309, 102.305, 123.234, 92.563, 123.234);
		((GeneralPath)shape).closePath();
		// The disc is centred at (92.563, 105.568) with radius about 17.667, the mirror position
		// of the lower left circle.
		g.setPaint(fillGradient); g.fill(shape);
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// The ring again runs its inner loop clockwise on screen and its outer loop the other way,
		// so only the 2-unit band is filled.
		Paint shapePaint11 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(92.563, 88.902);
		((GeneralPath)shape).curveTo(101.768005, 88.902, 109.229004, 96.365, 109.229004, 105.568);
		((GeneralPath)shape).curveTo(109.229004, 114.773, 101.768005, 122.234, 92.563, 122.234);
		((GeneralPath)shape).curveTo(83.358, 122.234, 75.896, 114.773, 75.896, 105.568);
		((GeneralPath)shape).curveTo(75.896, 96.365, 83.358, 88.902, 92.563, 88.902);
		((GeneralPath)shape).moveTo(92.563, 86.902);
		((GeneralPath)shape).curveTo(82.270004, 86.902, 73.896, 95.275, 73.896, 105.568);
		((GeneralPath)shape).curveTo(73.896, 115.861, 82.270004, 124.234, 92.563, 124.234);
		((GeneralPath)shape).curveTo(102.855, 124.234, 111.229004, 115.861, 111.229004, 105.568);
		((GeneralPath)shape).curveTo(111.229004, 95.275, 102.855, 86.902, 92.563, 86.902);
		((GeneralPath)shape).lineTo(92.563, 86.902);
		((GeneralPath)shape).closePath();
		g.setPaint(shapePaint11); g.fill(shape); 
		g.setTransform(shapeXform);

		g.setTransform(groupXform);

		//  right circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		groupXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Stops at 0.4724 and 1.0: pure 0x92278f within about 9.27 units of (113.139, 49.885),
		// blending to 0xbe1e2d, which is pure only from 19.6185 units out.
		fillGradient = new RadialGradientPaint((new Point2D.Double(113.13870239257812, 49.88479995727539)), 19.6185f, (new Point2D.Double(113.13870239257812, 49.88479995727539)), new float[] { 0.4724f, 1.0f }, new Color[] { (new Color(0x92278f, false)), (new Color(0xbe1e2d, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(109.332, 72.577);
		((GeneralPath)shape).curveTo(99.591, 72.577, 91.665, 64.652, 91.665, 54.911003);
		((GeneralPath)shape).curveTo(91.665, 45.169003, 99.591, 37.244003, 109.332, 37.244003);
		((GeneralPath)shape).curveTo(119.073, 37.244003, 126.998, 45.169003, 126.998, 54.911003);
		((GeneralPath)shape).curveTo(126.998, 64.652, 119.073, 72.577, 109.332, 72.577);
		((GeneralPath)shape).closePath();
		// The disc is centred at (109.332, 54.911) with radius about 17.667. Its outline below
		// reaches x = 127.998, which fixes the artwork's width.
		g.setPaint(fillGradient); g.fill(shape);
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Opaque black; the ring's outer edge is the rightmost point the icon draws.
		Paint shapePaint17 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(109.332, 38.244);
		((GeneralPath)shape).curveTo(118.537, 38.244, 125.998, 45.707, 125.998, 54.911);
		((GeneralPath)shape).curveTo(125.998, 64.116, 118.537, 71.576996, 109.332, 71.576996);
		((GeneralPath)shape).curveTo(100.127, 71.576996, 92.665, 64.116, 92.665, 54.910995);
		((GeneralPath)shape).curveTo(92.665, 45.707, 100.127, 38.244, 109.332, 38.244);
		((GeneralPath)shape).moveTo(109.332, 36.244);
		((GeneralPath)shape).curveTo(99.039, 36.244, 90.665, 44.618, 90.665, 54.911);
		((GeneralPath)shape).curveTo(90.665, 65.203, 99.039, 73.576996, 109.332, 73.576996);
		((GeneralPath)shape).curveTo(119.624, 73.576996, 127.998, 65.202995, 127.998, 54.910995);
		((GeneralPath)shape).curveTo(127.998, 44.618, 119.624, 36.244, 109.332, 36.244);
		((GeneralPath)shape).lineTo(109.332, 36.244);
		((GeneralPath)shape).closePath();
		g.setPaint(shapePaint17); g.fill(shape); 
		g.setTransform(shapeXform);

		g.setTransform(groupXform);

		//  center circle group
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		groupXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));

		//  fill with gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// The centre circle is drawn last. Stops at 0.2945 and 0.9571 give pure 0xf9ed32 within
		// about 5.78 units of (68.043, 59.035) and pure 0xef4136 beyond about 18.78 units.
		fillGradient = new RadialGradientPaint((new Point2D.Double(68.04299926757812, 59.03519821166992)), 19.6185f, (new Point2D.Double(68.04299926757812, 59.03519821166992)), new float[] { 0.2945f, 0.9571f }, new Color[] { (new Color(0xf9ed32, false)), (new Color(0xef4136, false)) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, (new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f))); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.236, 81.728);
		((GeneralPath)shape).curveTo(54.495, 81.728, 46.569, 73.80299, 46.569, 64.062);
		((GeneralPath)shape).curveTo(46.569, 54.319996, 54.494, 46.394997, 64.236, 46.394997);
		((GeneralPath)shape).curveTo(73.978, 46.394997, 81.902, 54.319996, 81.902, 64.062);
		((GeneralPath)shape).curveTo(81.902, 73.803, 73.978, 81.728, 64.236, 81.728);
		((GeneralPath)shape).closePath();
		// The disc is centred at (64.236, 64.062) with radius about 17.667.
		g.setPaint(fillGradient); g.fill(shape);
		g.setTransform(shapeXform);

		//  outline with color
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		shapeXform = g.getTransform();
		g.transform(new AffineTransform(1.0f ,0.0f ,0.0f ,1.0f ,0.0f ,0.0f));
		// Opaque black for the last ring, whose loops follow the same opposite directions as the
		// others.
		Paint shapePaint20 = (new Color(0x000000, false)); 
		//  shape
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.236, 47.395);
		((GeneralPath)shape).curveTo(73.441, 47.395, 80.902, 54.858, 80.902, 64.062);
		((GeneralPath)shape).curveTo(80.902, 73.267, 73.441, 80.728, 64.236, 80.728);
		((GeneralPath)shape).curveTo(55.031, 80.728, 47.57, 73.267, 47.57, 64.062);
		((GeneralPath)shape).curveTo(47.57, 54.857, 55.031, 47.395, 64.236, 47.395);
		((GeneralPath)shape).moveTo(64.236, 45.395);
		((GeneralPath)shape).curveTo(53.943, 45.395, 45.569, 53.769, 45.569, 64.062);
		((GeneralPath)shape).curveTo(45.569, 74.354, 53.943, 82.728, 64.236, 82.728);
		((GeneralPath)shape).curveTo(74.528, 82.728, 82.902, 74.354, 82.902, 64.062);
		((GeneralPath)shape).curveTo(82.902, 53.769, 74.528, 45.395, 64.236, 45.395);
		((GeneralPath)shape).lineTo(64.236, 45.395);
		((GeneralPath)shape).closePath();
		g.setPaint(shapePaint20); g.fill(shape); 
		g.setTransform(shapeXform);

		// After this the stack unwinds in reverse order of saving: the group, the large group,
		// then the caller's transform.
		g.setTransform(groupXform);

		g.setTransform(largeXform);
		// The transform set last is the one left in effect. Since largeXform equals origXform
		// here, g ends exactly as it came in.
		g.setTransform(origXform);
	}

	/**
	 * paintIcon subtracts this after scaling, so the shift in pixels is coef units. At a 32-pixel
	 * width, coef is 0.25 and the drawing moves 0.25 pixel left.
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 1;
	}

	/**
	 * Matches the right ring's outer edge at 127.998; used as the divisor for the horizontal scale
	 * factor.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		// Matches the lower rings' outer edge at 124.234; used as the divisor for the vertical
		// scale factor.
		return 124;
	}

	@Override
	public int getIconHeight() {
		// Reports the size last set, not the painted size. After setDimension(64, 64), coef is
		// min(0.5, 0.516) = 0.5, so the art is painted 64 by 62 but this still returns 64.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}
	
	@Override
	public void setDimension(Dimension d) {
		// The values are taken as given. A zero width makes coef 0, so nothing visible is painted,
		// and a null d throws NullPointerException.
		width = d.width;
		height = d.height;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the hint, translations and scale below never reach the caller's
		// Graphics; the copy is disposed at the end. The cast throws ClassCastException if g is
		// not a Graphics2D.
		Graphics2D g2d = (Graphics2D)g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Order matters: translate, then scale, then translate maps an artwork point p to x + coef
		// × (p − 1). With width and height 32, coef is 0.25, so the artwork point (65, 63) lands
		// at (x + 16, y + 15.5).
		g2d.translate(x,y);
		// The double cast avoids integer division: 64 / 128 as ints would be 0 and would collapse
		// the icon.
		double coef1 = (double)width / getOrigWidth();
		double coef2 = (double)height / getOrigHeight();
		// Using the smaller factor keeps the aspect ratio and keeps the whole drawing inside the
		// box. Any spare space is left at the right or bottom, because nothing centres the art.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef,coef);
		g2d.translate(-getOrigX(), -getOrigY());
		// paint restores the transform but leaves its composite and paint on g2d. That is harmless
		// here because the copy is discarded straight after.
		paint(g2d);
		g2d.dispose();
	}

}
