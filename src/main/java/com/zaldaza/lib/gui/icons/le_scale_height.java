/*
 * Draws a fixed vector picture at any requested size as a Flamingo ResizableIcon. paintIcon copies
 * the caller's Graphics, scales the copy so the 128 by 126 design box fits inside the stored width
 * and height, shifts the design origin to the corner, and hands the copy to the static paint.
 * paint then fills six groups: two vertical dashed blue strips near the left and right edges, two
 * dashed green bars along the top and bottom, and two blue triangles whose tips face each other
 * near mid-height. The only state is width and height; setDimension writes them, and the size
 * getters and paintIcon read them.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A resizable icon whose artwork is fixed vector geometry in a 128 by 126 box with its top-left at
 * (0, 1). paintIcon scales it into the size last given to setDimension. Every fill colour is
 * opaque, so any transparency comes from the alpha of the Graphics it is drawn into.
 */
public class le_scale_height implements ResizableIcon {
	
/**
 * Fills every shape in design units, on top of whatever transform g already has. It can therefore
 * be called directly with an unscaled g to draw the picture at 128 by 126 with its top-left at (0,
 * 1). The caller's transform is saved first and put back at the end. No two filled shapes overlap,
 * so the order of the groups does not change the result. g must not be null.
 */
public static void paint(Graphics2D g) {
// Both locals are reused: each group overwrites shape and fillPaint just before its own setPaint
// and fill.
Shape shape = null;
Paint fillPaint = null;
float origAlpha = 1.0f;
Composite origComposite = g.getComposite();
// Only an AlphaComposite using the SRC_OVER rule passes on its alpha. With SRC_OVER at 0.5, every
// fill below is drawn at 0.5. With any other rule or Composite class, origAlpha stays 1.0 and
// drawing switches to fully opaque SRC_OVER.
if (origComposite instanceof AlphaComposite) {
	AlphaComposite origAlphaComposite = 
		(AlphaComposite)origComposite;
	if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		origAlpha = origAlphaComposite.getAlpha();
	}
}
// Kept so the last step of paint can hand g back with the transform it came in with.
AffineTransform origTransform = g.getTransform();
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
// Each defaultTransform variable is a snapshot taken before a nested group. It is restored
// innermost first as the group closes, so every group starts from the same transform as its
// parent.
AffineTransform defaultTransform__0 = g.getTransform();
// The -0.0 translation equals 0.0, so this matrix and every other one passed to g.transform here
// is the identity. Drawing coordinates stay equal to design units.
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	-0.0f, -0.0f));
// The same composite is set again at each nesting level, so the value never changes during paint.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// The gradient runs across the right strip's width, from x 114.122 to 121.122, so colour depends
// only on x. The first stop is at 0.4969, which gives x = 114.122 + 0.4969 * 7 ≈ 117.60. Left of
// that point the fill is the flat first colour, and NO_CYCLE holds it there. To the right it
// darkens, reaching the last colour at the strip's outer edge.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(114.12210083007812, 3.500999927520752),
	new Point2D.Double(121.12210083007812, 3.500999927520752),
	new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.795f, 0.882f, 0.9706f, 1.0f },
	new Color[] {
		new Color(39, 170, 225, 255),
		new Color(39, 167, 223, 255),
		new Color(37, 158, 217, 255),
		new Color(36, 143, 206, 255),
		new Color(35, 124, 193, 255),
		new Color(32, 102, 177, 255),
		new Color(32, 74, 160, 255),
		new Color(33, 64, 154, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The top cap of the right strip covers x 114.122 to 121.122 and y 1.001 to 6.001, right at the
// top of the design box.
shape = new Rectangle2D.Double(114.12200164794922, 1.0010000467300415, 7.0, 5.0);
g.setPaint(fillPaint);
g.fill(shape);
// The two restores close the inner and outer level of this group, in that order, back to the
// group's starting transform.
g.setTransform(defaultTransform__0_0_0_0);
g.setTransform(defaultTransform__0_0_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_1 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_1_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// The start and end points share one y value, so the gradient is horizontal. That y has no effect
// on the colour of any point.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(114.12210083007812, 63.93360137939453),
	new Point2D.Double(121.12210083007812, 63.93360137939453),
	new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.795f, 0.882f, 0.9706f, 1.0f },
	new Color[] {
		new Color(39, 170, 225, 255),
		new Color(39, 167, 223, 255),
		new Color(37, 158, 217, 255),
		new Color(36, 143, 206, 255),
		new Color(35, 124, 193, 255),
		new Color(32, 102, 177, 255),
		new Color(32, 74, 160, 255),
		new Color(33, 64, 154, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
shape = new GeneralPath();
((GeneralPath) shape).moveTo(121.122, 111.333);
((GeneralPath) shape).lineTo(114.122, 111.333);
((GeneralPath) shape).lineTo(114.122, 100.8);
((GeneralPath) shape).lineTo(121.122, 100.8);
((GeneralPath) shape).lineTo(121.122, 111.333);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(121.122, 90.267);
((GeneralPath) shape).lineTo(114.122, 90.267);
((GeneralPath) shape).lineTo(114.122, 79.733);
((GeneralPath) shape).lineTo(121.122, 79.733);
((GeneralPath) shape).lineTo(121.122, 90.267);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(121.122, 69.2);
((GeneralPath) shape).lineTo(114.122, 69.2);
((GeneralPath) shape).lineTo(114.122, 58.667);
((GeneralPath) shape).lineTo(121.122, 58.667);
((GeneralPath) shape).lineTo(121.122, 69.2);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(121.122, 48.134);
((GeneralPath) shape).lineTo(114.122, 48.134);
((GeneralPath) shape).lineTo(114.122, 37.601);
((GeneralPath) shape).lineTo(121.122, 37.601);
((GeneralPath) shape).lineTo(121.122, 48.134);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(121.122, 27.067);
((GeneralPath) shape).lineTo(114.122, 27.067);
((GeneralPath) shape).lineTo(114.122, 16.534);
((GeneralPath) shape).lineTo(121.122, 16.534);
((GeneralPath) shape).lineTo(121.122, 27.067);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_0_1_0);
g.setTransform(defaultTransform__0_0_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_2 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_0_2_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// This is the same horizontal gradient as the right strip's top cap and dashes, so the whole strip
// shades alike.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(114.12210083007812, 124.36620330810547),
	new Point2D.Double(121.12210083007812, 124.36620330810547),
	new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.795f, 0.882f, 0.9706f, 1.0f },
	new Color[] {
		new Color(39, 170, 225, 255),
		new Color(39, 167, 223, 255),
		new Color(37, 158, 217, 255),
		new Color(36, 143, 206, 255),
		new Color(35, 124, 193, 255),
		new Color(32, 102, 177, 255),
		new Color(32, 74, 160, 255),
		new Color(33, 64, 154, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The bottom cap covers y 121.866 to 126.866, ending just above the design box's bottom edge at 1
// + 126 = 127.
shape = new Rectangle2D.Double(114.12200164794922, 121.86599731445312, 7.0, 5.0);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_0_2_0);
g.setTransform(defaultTransform__0_0_2);
// This closes the right blue strip group, back to the transform saved before it.
g.setTransform(defaultTransform__0_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// This gradient is vertical. It starts dark at the bar's bottom edge, y 122.005, and reaches its
// last, lightest stop at 0.5706, which gives y ≈ 122.005 - 0.5706 * 7.059 ≈ 117.98. From there up
// to y 114.946, NO_CYCLE keeps the fill that light colour.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(2.5209999084472656, 122.00489807128906),
	new Point2D.Double(2.5209999084472656, 114.94629669189453),
	new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
	new Color[] {
		new Color(0, 104, 56, 255),
		new Color(3, 116, 60, 255),
		new Color(32, 141, 66, 255),
		new Color(46, 160, 70, 255),
		new Color(55, 174, 73, 255),
		new Color(57, 181, 74, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The left end piece spans x 0 to about 5.042, starting at the left edge of the design box.
shape = new Rectangle2D.Double(0.0, 114.94599914550781, 5.041999816894531, 7.059000015258789);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_1_0_0);
g.setTransform(defaultTransform__0_1_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_1 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_1_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
fillPaint = new LinearGradientPaint(
	new Point2D.Double(64.00050354003906, 122.00489807128906),
	new Point2D.Double(64.00050354003906, 114.94629669189453),
	new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
	new Color[] {
		new Color(0, 104, 56, 255),
		new Color(3, 116, 60, 255),
		new Color(32, 141, 66, 255),
		new Color(46, 160, 70, 255),
		new Color(55, 174, 73, 255),
		new Color(57, 181, 74, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// Five dashes, each 10.72 wide and 7.059 tall, repeat every 21.439 units from x 15.761 to 112.238.
// They share the gradient of the end pieces, centred at x 64.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(112.238, 122.005);
((GeneralPath) shape).lineTo(101.518, 122.005);
((GeneralPath) shape).lineTo(101.518, 114.946);
((GeneralPath) shape).lineTo(112.238, 114.946);
((GeneralPath) shape).lineTo(112.238, 122.005);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(90.799, 122.005);
((GeneralPath) shape).lineTo(80.079, 122.005);
((GeneralPath) shape).lineTo(80.079, 114.946);
((GeneralPath) shape).lineTo(90.799, 114.946);
((GeneralPath) shape).lineTo(90.799, 122.005);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(69.359, 122.005);
((GeneralPath) shape).lineTo(58.64, 122.005);
((GeneralPath) shape).lineTo(58.64, 114.946);
((GeneralPath) shape).lineTo(69.359, 114.946);
((GeneralPath) shape).lineTo(69.359, 122.005);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(47.92, 122.005);
((GeneralPath) shape).lineTo(37.199997, 122.005);
((GeneralPath) shape).lineTo(37.199997, 114.946);
((GeneralPath) shape).lineTo(47.92, 114.946);
((GeneralPath) shape).lineTo(47.92, 122.005);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(26.481, 122.005);
((GeneralPath) shape).lineTo(15.761001, 122.005);
((GeneralPath) shape).lineTo(15.761001, 114.946);
((GeneralPath) shape).lineTo(26.481, 114.946);
((GeneralPath) shape).lineTo(26.481, 122.005);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_1_1_0);
g.setTransform(defaultTransform__0_1_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_2 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_1_2_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// These are the same stops and colours as the left end piece. Only the x of the line differs,
// which does not change a vertical gradient.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(125.47850036621094, 122.00489807128906),
	new Point2D.Double(125.47850036621094, 114.94629669189453),
	new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
	new Color[] {
		new Color(0, 104, 56, 255),
		new Color(3, 116, 60, 255),
		new Color(32, 141, 66, 255),
		new Color(46, 160, 70, 255),
		new Color(55, 174, 73, 255),
		new Color(57, 181, 74, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// Starting at 122.958 and 5.042 wide, this piece ends at x 128, the right edge of the design box.
shape = new Rectangle2D.Double(122.95800018310547, 114.94599914550781, 5.041999816894531, 7.059000015258789);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_1_2_0);
g.setTransform(defaultTransform__0_1_2);
g.setTransform(defaultTransform__0_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// This mirrors the right strip's gradient: dark at the outer edge, x 6.011, and lightening to its
// last stop at 0.5031, which gives x ≈ 6.011 + 0.5031 * 7 ≈ 9.53. The inner half is flat light
// blue, so both strips are darkest on their outer side.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(6.010700225830078, 124.36620330810547),
	new Point2D.Double(13.010700225830078, 124.36620330810547),
	new float[] { 0.0f, 0.0294f, 0.118f, 0.205f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
	new Color[] {
		new Color(33, 64, 154, 255),
		new Color(32, 74, 160, 255),
		new Color(32, 102, 177, 255),
		new Color(35, 124, 193, 255),
		new Color(36, 143, 206, 255),
		new Color(37, 158, 217, 255),
		new Color(39, 167, 223, 255),
		new Color(39, 170, 225, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
shape = new Rectangle2D.Double(6.011000156402588, 121.86599731445312, 7.0, 5.0);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_2_0_0);
g.setTransform(defaultTransform__0_2_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_1 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_1_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
fillPaint = new LinearGradientPaint(
	new Point2D.Double(6.010700225830078, 63.93360137939453),
	new Point2D.Double(13.010700225830078, 63.93360137939453),
	new float[] { 0.0f, 0.0294f, 0.118f, 0.205f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
	new Color[] {
		new Color(33, 64, 154, 255),
		new Color(32, 74, 160, 255),
		new Color(32, 102, 177, 255),
		new Color(35, 124, 193, 255),
		new Color(36, 143, 206, 255),
		new Color(37, 158, 217, 255),
		new Color(39, 167, 223, 255),
		new Color(39, 170, 225, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// These dashes use the same y ranges as the right strip's dashes, so the two strips line up row
// for row.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(13.011, 111.333);
((GeneralPath) shape).lineTo(6.0109997, 111.333);
((GeneralPath) shape).lineTo(6.0109997, 100.8);
((GeneralPath) shape).lineTo(13.011, 100.8);
((GeneralPath) shape).lineTo(13.011, 111.333);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(13.011, 90.267);
((GeneralPath) shape).lineTo(6.0109997, 90.267);
((GeneralPath) shape).lineTo(6.0109997, 79.733);
((GeneralPath) shape).lineTo(13.011, 79.733);
((GeneralPath) shape).lineTo(13.011, 90.267);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(13.011, 69.2);
((GeneralPath) shape).lineTo(6.0109997, 69.2);
((GeneralPath) shape).lineTo(6.0109997, 58.667);
((GeneralPath) shape).lineTo(13.011, 58.667);
((GeneralPath) shape).lineTo(13.011, 69.2);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(13.011, 48.134);
((GeneralPath) shape).lineTo(6.0109997, 48.134);
((GeneralPath) shape).lineTo(6.0109997, 37.601);
((GeneralPath) shape).lineTo(13.011, 37.601);
((GeneralPath) shape).lineTo(13.011, 48.134);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(13.011, 27.067);
((GeneralPath) shape).lineTo(6.0109997, 27.067);
((GeneralPath) shape).lineTo(6.0109997, 16.534);
((GeneralPath) shape).lineTo(13.011, 16.534);
((GeneralPath) shape).lineTo(13.011, 27.067);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_2_1_0);
g.setTransform(defaultTransform__0_2_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_2 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_2_2_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
fillPaint = new LinearGradientPaint(
	new Point2D.Double(6.010700225830078, 3.500999927520752),
	new Point2D.Double(13.010700225830078, 3.500999927520752),
	new float[] { 0.0f, 0.0294f, 0.118f, 0.205f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
	new Color[] {
		new Color(33, 64, 154, 255),
		new Color(32, 74, 160, 255),
		new Color(32, 102, 177, 255),
		new Color(35, 124, 193, 255),
		new Color(36, 143, 206, 255),
		new Color(37, 158, 217, 255),
		new Color(39, 167, 223, 255),
		new Color(39, 170, 225, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The top cap covers x 6.011 to 13.011 and y 1.001 to 6.001, matching the right strip's top cap.
shape = new Rectangle2D.Double(6.011000156402588, 1.0010000467300415, 7.0, 5.0);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_2_2_0);
g.setTransform(defaultTransform__0_2_2);
// This closes the left blue strip group.
g.setTransform(defaultTransform__0_2);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_0_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// This gradient is reversed from the bottom bar's. It is flat light from y 12.907 up to its first
// stop at 0.4294, which gives y ≈ 12.907 - 0.4294 * 7.031 ≈ 9.89. From there it darkens to the top
// edge at 5.876, so this bar is also darkest on its outer edge.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(125.22750091552734, 12.90719985961914),
	new Point2D.Double(125.22750091552734, 5.875999927520752),
	new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
	new Color[] {
		new Color(57, 181, 74, 255),
		new Color(55, 174, 73, 255),
		new Color(46, 160, 70, 255),
		new Color(32, 141, 66, 255),
		new Color(3, 116, 60, 255),
		new Color(0, 104, 56, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The right end piece spans x 122.701 to about 127.754, and y 5.876 to 12.907.
shape = new Rectangle2D.Double(122.70099639892578, 5.875999927520752, 5.052999973297119, 7.031000137329102);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_3_0_0);
g.setTransform(defaultTransform__0_3_0);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_1 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_1_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
fillPaint = new LinearGradientPaint(
	new Point2D.Double(63.87739944458008, 12.90719985961914),
	new Point2D.Double(63.87739944458008, 5.875999927520752),
	new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
	new Color[] {
		new Color(57, 181, 74, 255),
		new Color(55, 174, 73, 255),
		new Color(46, 160, 70, 255),
		new Color(32, 141, 66, 255),
		new Color(3, 116, 60, 255),
		new Color(0, 104, 56, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// Five dashes, about 10.695 wide and 7.031 tall, sit at roughly the same x positions as the bottom
// bar's dashes.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(112.007, 12.907);
((GeneralPath) shape).lineTo(101.312004, 12.907);
((GeneralPath) shape).lineTo(101.312004, 5.876);
((GeneralPath) shape).lineTo(112.007, 5.876);
((GeneralPath) shape).lineTo(112.007, 12.907);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(90.616, 12.907);
((GeneralPath) shape).lineTo(79.921, 12.907);
((GeneralPath) shape).lineTo(79.921, 5.876);
((GeneralPath) shape).lineTo(90.616, 5.876);
((GeneralPath) shape).lineTo(90.616, 12.907);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(69.225, 12.907);
((GeneralPath) shape).lineTo(58.529, 12.907);
((GeneralPath) shape).lineTo(58.529, 5.876);
((GeneralPath) shape).lineTo(69.224, 5.876);
((GeneralPath) shape).lineTo(69.224, 12.907);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(47.834, 12.907);
((GeneralPath) shape).lineTo(37.139, 12.907);
((GeneralPath) shape).lineTo(37.139, 5.876);
((GeneralPath) shape).lineTo(47.834, 5.876);
((GeneralPath) shape).lineTo(47.834, 12.907);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(26.443, 12.907);
((GeneralPath) shape).lineTo(15.748, 12.907);
((GeneralPath) shape).lineTo(15.748, 5.876);
((GeneralPath) shape).lineTo(26.444, 5.876);
((GeneralPath) shape).lineTo(26.444, 12.907);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_3_1_0);
g.setTransform(defaultTransform__0_3_1);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_2 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_3_2_0 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
fillPaint = new LinearGradientPaint(
	new Point2D.Double(2.525899887084961, 12.90719985961914),
	new Point2D.Double(2.525899887084961, 5.875999927520752),
	new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
	new Color[] {
		new Color(57, 181, 74, 255),
		new Color(55, 174, 73, 255),
		new Color(46, 160, 70, 255),
		new Color(32, 141, 66, 255),
		new Color(3, 116, 60, 255),
		new Color(0, 104, 56, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The left end piece spans x 0 to 5.052, mirroring the right one.
shape = new Rectangle2D.Double(0.0, 5.875999927520752, 5.052000045776367, 7.031000137329102);
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_3_2_0);
g.setTransform(defaultTransform__0_3_2);
g.setTransform(defaultTransform__0_3);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
// Each triangle group has only one transform level, so a single snapshot is restored after its
// fill.
AffineTransform defaultTransform__0_4 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// The gradient runs from the tip at y 60.347 up to the base at y 17.06, a length of 43.287. The
// fill is flat light blue from the tip to the first stop, at y ≈ 60.347 - 0.4969 * 43.287 ≈ 38.84,
// then darkens toward the base.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(64.00050354003906, 60.34669876098633),
	new Point2D.Double(64.00050354003906, 17.059600830078125),
	new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.795f, 0.882f, 0.9706f, 1.0f },
	new Color[] {
		new Color(39, 170, 225, 255),
		new Color(39, 167, 223, 255),
		new Color(37, 158, 217, 255),
		new Color(36, 143, 206, 255),
		new Color(35, 124, 193, 255),
		new Color(32, 102, 177, 255),
		new Color(32, 74, 160, 255),
		new Color(33, 64, 154, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
shape = new GeneralPath();
((GeneralPath) shape).moveTo(107.284, 17.06);
((GeneralPath) shape).lineTo(63.999, 60.347);
((GeneralPath) shape).lineTo(20.716, 17.06);
((GeneralPath) shape).lineTo(107.284, 17.06);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_4);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
AffineTransform defaultTransform__0_5 = g.getTransform();
g.transform(new AffineTransform(
	1.0f, 0.0f,
	0.0f, 1.0f,
	0.0f, 0.0f));
// This is the mirror of the upper triangle's shading. It is darkest at the base, y 110.917, and
// lightens to its last stop at y ≈ 110.917 - 0.5031 * 43.287 ≈ 89.14. It is flat light blue from
// there up to the tip.
fillPaint = new LinearGradientPaint(
	new Point2D.Double(64.00050354003906, 110.91699981689453),
	new Point2D.Double(64.00050354003906, 67.62989807128906),
	new float[] { 0.0f, 0.0294f, 0.118f, 0.205f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
	new Color[] {
		new Color(33, 64, 154, 255),
		new Color(32, 74, 160, 255),
		new Color(32, 102, 177, 255),
		new Color(35, 124, 193, 255),
		new Color(36, 143, 206, 255),
		new Color(37, 158, 217, 255),
		new Color(39, 167, 223, 255),
		new Color(39, 170, 225, 255) },
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB,
	new AffineTransform(
		1.0f, 0.0f, 
		0.0f, 1.0f, 
		0.0f, 0.0f));
// The tip at y 67.63 leaves a gap of about 7.28 units below the upper triangle's tip at 60.347, so
// the two triangles never touch.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(20.716, 110.917);
((GeneralPath) shape).lineTo(64.001, 67.63);
((GeneralPath) shape).lineTo(107.284, 110.91699);
((GeneralPath) shape).lineTo(20.716, 110.91699);
((GeneralPath) shape).closePath();
g.setPaint(fillPaint);
g.fill(shape);
g.setTransform(defaultTransform__0_5);
// This unwinds the outermost group, then restores the caller's transform. Only the transform is
// put back; the composite stays at SRC_OVER with origAlpha. paintIcon discards that composite
// along with its copy of the Graphics.
g.setTransform(defaultTransform__0);
g.setTransform(origTransform);

}

/**
 * These four values define the design box. paintIcon divides by the width and height, and
 * subtracts the origin, when mapping the artwork onto the stored size.
 */
public static int getOrigX() { return 0; }

public static int getOrigY() { return 1; }

public static int getOrigWidth() { return 128; }

public static int getOrigHeight() { return 126; }

/**
 * Both fields start at the design size, so an icon that never gets setDimension paints at scale 1.
 * They hold the requested size, which can differ from the area actually painted.
 */
int width = getOrigWidth();
int height = getOrigHeight();

/**
 * This returns the stored height, not the height drawn. After setDimension(64, 32), this returns
 * 32 while the picture is about 32 high.
 */
@Override
public int getIconHeight() {
	return height;
}

@Override
public int getIconWidth() {
	return width;
}

/**
 * The two ints are copied from the Dimension, with no range check. A null argument throws
 * NullPointerException. A zero width or height makes the scale factor 0 in paintIcon, so the
 * artwork shrinks to zero size.
 */
@Override
public void setDimension(Dimension newDimension) {
	this.width = newDimension.width;
	this.height = newDimension.height;
}

@Override
public void paintIcon(Component c, Graphics g, int x, int y) {
	// The copy gets the hint, translations and scale, so the caller's Graphics is left untouched.
	// The cast assumes the Graphics is a Graphics2D, which the Swing painting path supplies; any
	// other Graphics would throw ClassCastException.
	Graphics2D g2d = (Graphics2D) g.create();
	// Antialiasing smooths the diagonal triangle edges and the fractional rectangle borders once
	// they are scaled.
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	// This translation comes before the scale, so x and y are taken in device pixels.
	g2d.translate(x, y);
	// keep the aspect ratio by scaling with the smaller factor
	double coef1 = (double) this.width / (double) getOrigWidth();
	double coef2 = (double) this.height / (double) getOrigHeight();
	// Take setDimension(64, 32): coef1 = 0.5 and coef2 = 32 / 126 ≈ 0.254, so coef ≈ 0.254. The
	// picture is about 32.5 by 32 pixels, placed against the left of the 64-wide area rather than
	// centred.
	double coef = Math.min(coef1, coef2);
	g2d.scale(coef, coef);
	// This runs after the scale, so the offset is in original units. The origin (0, 1) moves up 1
	// unit, which is half a pixel at coef 0.5.
	g2d.translate(-getOrigX(), -getOrigY());
	// From here on paint works in design units; the translations and scale above map them to
	// pixels.
	paint(g2d);
	// This releases the copy made by create(), together with the composite and transform that
	// paint left on it.
	g2d.dispose();
}


}
