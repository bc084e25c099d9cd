/*
 * Paints a fixed vector icon into any Graphics2D and exposes it as a resizable icon whose size
 * callers can change at run time. The static paint method draws about a dozen filled shapes in a
 * 127 by 128 frame, back to front, each inside its own saved and restored transform group.
 * paintIcon turns the requested width and height into a uniform scale factor, sets antialiasing
 * and the scale on a copy of the caller's Graphics, and then calls paint. The width and height
 * fields set by setDimension are the only instance state, and they feed only that scale.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps only its own target size, so several instances can show the same drawing at
 * different sizes.
 */
public class plugin_enterprise implements ResizableIcon
{
	/**
	 * Starts at the drawing's own size of 127 by 128 units, so an icon that is never resized
	 * paints at a scale of 1.
	 */
	int width = plugin_enterprise.getOrigWidth();
	int height = plugin_enterprise.getOrigHeight();

	/**
	 * Draws everything in the icon's own coordinates and does no scaling itself, so callers that
	 * need a given size must scale g first, as paintIcon does. Shapes are filled in order, and
	 * each later fill covers any earlier one it overlaps.
	 */
	public static void paint(final Graphics2D g)
	{

		GeneralPath shape = null;
		Paint paint = null;
		Stroke stroke = null;
		float alpha = 1.0f;

		// An incoming SRC_OVER alpha of 0.5, for example, makes every layer below half
		// transparent, because each group's composite is built as 1.0f times alpha. Any other
		// composite rule leaves alpha at 1.
		final Composite comp = g.getComposite();

		// inherit the alpha of an existing SRC_OVER composite
		if (comp instanceof AlphaComposite)
		{
			final AlphaComposite ac = (AlphaComposite) comp;
			if (ac.getRule() == AlphaComposite.SRC_OVER)
			{
				alpha = ac.getAlpha();
			}
		}

		// Saved so the last statement can put g back to the transform it had on entry, however the
		// nested groups below change it.
		AffineTransform trans = g.getTransform();


// Replaces the caller's composite for the rest of the method. Only the transform is restored at
// the end, so a caller using paint directly sees this composite left on g afterwards.
final AlphaComposite newAlphaComposite0 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite0);

AffineTransform oldTransform0 = g.getTransform();
// Shifts the drawing by 151 right and 153 up, which moves the path coordinates below into the icon
// frame. For example, the rectangle corner at (-152, 152) lands at (-1, -1).
AffineTransform newTransform0 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 151.0F, -153.0F);
g.transform(newTransform0);


final AlphaComposite newAlphaComposite1 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite1);

AffineTransform oldTransform1 = g.getTransform();
AffineTransform newTransform1 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
// An identity transform, so this group draws in the same frame as its parent. The save and later
// restore still keep each group's transform changes from reaching the next group.
g.transform(newTransform1);


final AlphaComposite newAlphaComposite2 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite2);

AffineTransform oldTransform2 = g.getTransform();
AffineTransform newTransform2 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform2);
{

	Shape shape2 = null;
	if ((shape2 == null))
	{
		// After the outer shift this rectangle spans about -1 to 127 across and -1 to 127.3 down,
		// so it covers the whole 127 by 128 icon area.
		Rectangle2D.Double rect1 = new Rectangle2D.Double();
		rect1.x = -152.0;
		rect1.y = 152.0;
		rect1.width = 128.0;
		rect1.height = 128.30000305175781;
		shape2 = rect1;
	}

	Paint paint2 = null;
	{

		// Both stops are white with alpha 0. The gradient's own transform mirrors x and shifts it,
		// which only sets the direction of a gradient whose two stops are equal.
		LinearGradientPaint Paint0 = new LinearGradientPaint(new Point2D.Double(-450.00000, 518.1500244140625),
			new Point2D.Double(-322.00000, 518.1500244140625), new float[] { 0f, 1f }, new Color[]
			{ new Color(255, 255, 255, 0), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0F, 0.0F, 0.0F, 1.0F, -474.0F, -302.0F));
		paint2 = Paint0;
	}



	g.setPaint(paint2);
	g.fill(shape2);


}
// Restores go in reverse order of the saves, innermost first, so each group gets back exactly the
// transform its parent had.
g.setTransform(oldTransform2);

g.setTransform(oldTransform1);


final AlphaComposite newAlphaComposite3 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite3);

AffineTransform oldTransform3 = g.getTransform();
AffineTransform newTransform3 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform3);


final AlphaComposite newAlphaComposite4 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite4);

AffineTransform oldTransform4 = g.getTransform();
AffineTransform newTransform4 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform4);
{

	Paint paint4 = null;
	if ((paint4 == null))
	{
		// Opaque white, drawn before the dark outline so the outline is painted on top of this
		// fill's edges.
		paint4 = new Color(255, 255, 255, 255);
	}

	Shape shape4 = null;
	if ((shape4 == null))
	{
		// One closed outline with straight sides and four rounded bumps that stick outward or
		// inward. Shifted by (151, -153), it spans about 2.5 to 124.9 across and 1.4 to 125.4
		// down.
		GeneralPath path4 = new GeneralPath();
		path4.moveTo(-118.099998f, 278.399994f);
		path4.lineTo(-118.099998f, 243.79999f);
		path4.lineTo(-120.500000f, 245.59999f);
		path4.curveTo(-123.599998f, 247.899994f, -127.199997f, 249.09999f, -131.000000f, 249.09999f);
		path4.curveTo(-140.600006f, 249.09999f, -148.500000f, 241.29999f, -148.500000f, 231.59999f);
		path4.curveTo(-148.500000f, 221.899994f, -140.699997f, 214.09999f, -131.000000f, 214.09999f);
		path4.curveTo(-127.199997f, 214.09999f, -123.599998f, 215.29999f, -120.500000f, 217.59999f);
		path4.lineTo(-118.099998f, 219.399994f);
		path4.lineTo(-118.099998f, 185.000000f);
		path4.lineTo(-84.000000f, 185.000000f);
		path4.lineTo(-85.900002f, 182.600006f);
		path4.curveTo(-88.300003f, 179.500000f, -89.599998f, 175.800003f, -89.599998f, 171.90001f);
		path4.curveTo(-89.599998f, 162.300003f, -81.799995f, 154.40001f, -72.099998f, 154.40001f);
		path4.curveTo(-62.400002f, 154.40001f, -54.599998f, 162.20001f, -54.599998f, 171.90001f);
		path4.curveTo(-54.599998f, 175.800003f, -55.899998f, 179.500015f, -58.299999f, 182.600006f);
		path4.lineTo(-60.200001f, 185.000000f);
		path4.lineTo(-26.100002f, 185.000000f);
		path4.lineTo(-26.100002f, 278.299988f);
		path4.lineTo(-118.099998f, 278.299988f);
		path4.closePath();
		shape4 = path4;
	}



	g.setPaint(paint4);
	g.fill(shape4);


}
g.setTransform(oldTransform4);


final AlphaComposite newAlphaComposite5 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite5);

AffineTransform oldTransform5 = g.getTransform();
AffineTransform newTransform5 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform5);
{

	Paint paint5 = null;
	if ((paint5 == null))
	{
		paint5 = new Color(37, 55, 70, 255);
	}

	Shape shape5 = null;
	if ((shape5 == null))
	{
		// Two subpaths that trace nearly the same outline: this inner one runs clockwise on
		// screen, and the one from the second moveTo runs the other way. Under GeneralPath's
		// default non-zero winding rule, points inside both loops count zero and stay unfilled, so
		// only a thin band is painted, such as 3 units between y 153 and 156 at x = -72.
		GeneralPath path5 = new GeneralPath();
		path5.moveTo(-72.000000f, 156.000000f);
		path5.curveTo(-63.200001f, 156.000000f, -56.000000f, 163.199997f, -56.000000f, 172.000000f);
		path5.curveTo(-56.000000f, 175.500000f, -57.200001f, 178.900000f, -59.299999f, 181.699997f);
		path5.lineTo(-63.000000f, 186.500000f);
		path5.lineTo(-56.900002f, 186.500000f);
		path5.lineTo(-27.300001f, 186.500000f);
		path5.lineTo(-27.300001f, 276.799988f);
		path5.lineTo(-116.400002f, 276.799988f);
		path5.lineTo(-116.400002f, 246.79999f);
		path5.lineTo(-116.400002f, 240.79999f);
		path5.lineTo(-121.200005f, 244.4f);
		path5.curveTo(-124.000008f, 246.500000f, -127.300003f, 247.59999f, -130.800003f, 247.59999f);
		path5.curveTo(-139.600006f, 247.59999f, -146.800003f, 240.4f, -146.800003f, 231.59999f);
		path5.curveTo(-146.800003f, 222.79999f, -139.600006f, 215.59999f, -130.800003f, 215.59999f);
		path5.curveTo(-127.300003f, 215.59999f, -124.000000f, 216.699997f, -121.200005f, 218.79999f);
		path5.lineTo(-116.400002f, 222.399994f);
		path5.lineTo(-116.400002f, 216.399994f);
		path5.lineTo(-116.400002f, 186.399994f);
		path5.lineTo(-87.000000f, 186.399994f);
		path5.lineTo(-80.900002f, 186.399994f);
		path5.lineTo(-84.599998f, 181.59999f);
		path5.curveTo(-86.799995f, 178.79999f, -87.900002f, 175.4f, -87.900002f, 171.899994f);
		path5.curveTo(-88.000000f, 163.199997f, -80.800003f, 156.000000f, -72.000000f, 156.000000f);
		// Outer loop, drawn in the opposite direction to the inner one. Reversing either loop
		// would fill the whole area instead of the band.
		path5.moveTo(-72.000000f, 153.000000f);
		path5.curveTo(-82.500000f, 153.000000f, -91.000000f, 161.500000f, -91.000000f, 172.000000f);
		path5.curveTo(-91.000000f, 176.399994f, -89.500000f, 180.399994f, -87.000000f, 183.600006f);
		path5.lineTo(-119.599998f, 183.600006f);
		path5.lineTo(-119.599998f, 216.600006f);
		path5.curveTo(-122.799995f, 214.20001f, -126.699997f, 212.800003f, -131.000000f, 212.800003f);
		path5.curveTo(-141.500000f, 212.800003f, -150.000000f, 221.300003f, -150.000000f, 231.800003f);
		path5.curveTo(-150.000000f, 242.300003f, -141.500000f, 250.800003f, -131.000000f, 250.800003f);
		path5.curveTo(-126.699997f, 250.800003f, -122.800003f, 249.40001f, -119.599998f, 247.000000f);
		path5.lineTo(-119.599998f, 280.000000f);
		path5.lineTo(-24.500000f, 280.000000f);
		path5.lineTo(-24.500000f, 183.699997f);
		path5.lineTo(-57.000000f, 183.699997f);
		path5.curveTo(-54.500000f, 180.500000f, -53.000000f, 176.500000f, -53.000000f, 172.099991f);
		path5.curveTo(-53.000000f, 161.500000f, -61.500000f, 153.000000f, -72.000000f, 153.000000f);
		path5.lineTo(-72.000000f, 153.000000f);
		path5.closePath();
		shape5 = path5;
	}



	g.setPaint(paint5);
	g.fill(shape5);


}
g.setTransform(oldTransform5);

g.setTransform(oldTransform3);


// Opens the outer group for the remaining shapes, which is closed again only after all of them are
// drawn.
final AlphaComposite newAlphaCompositeShapes = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaCompositeShapes);

AffineTransform oldTransformShapes = g.getTransform();
AffineTransform newTransformShapes = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransformShapes);


final AlphaComposite newAlphaComposite6 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite6);

AffineTransform oldTransform6 = g.getTransform();
AffineTransform newTransform6 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform6);


final AlphaComposite newAlphaComposite7 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite7);

AffineTransform oldTransform7 = g.getTransform();
AffineTransform newTransform7 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform7);
{

	Paint paint7 = null;
	if ((paint7 == null))
	{
		paint7 = new Color(91, 103, 112, 255);
	}

	Shape shape7 = null;
	if ((shape7 == null))
	{
		// A triangle with its three corners listed, closed back to the first corner.
		GeneralPath path7 = new GeneralPath();
		path7.moveTo(-74.099998f, 194.100006f);
		path7.lineTo(-90.199997f, 228.4f);
		path7.lineTo(-77.500000f, 235.500000f);
		path7.closePath();
		shape7 = path7;
	}



	g.setPaint(paint7);
	g.fill(shape7);


}
g.setTransform(oldTransform7);


final AlphaComposite newAlphaComposite8 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite8);

AffineTransform oldTransform8 = g.getTransform();
AffineTransform newTransform8 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform8);
{

	Paint paint8 = null;
	if ((paint8 == null))
	{
		paint8 = new Color(91, 103, 112, 255);
	}

	Shape shape8 = null;
	if ((shape8 == null))
	{
		// A five-corner polygon. It shares the y values 261.2 and 272.2 with the next shape, so
		// the two meet along those rows.
		GeneralPath path8 = new GeneralPath();
		path8.moveTo(-79.599998f, 261.200012f);
		path8.lineTo(-80.400002f, 272.200012f);
		path8.lineTo(-105.699995f, 261.200012f);
		path8.lineTo(-96.800003f, 242.399994f);
		path8.lineTo(-78.599998f, 249.800003f);
		path8.closePath();
		shape8 = path8;
	}



	g.setPaint(paint8);
	g.fill(shape8);


}
g.setTransform(oldTransform8);


final AlphaComposite newAlphaComposite9 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite9);

AffineTransform oldTransform9 = g.getTransform();
AffineTransform newTransform9 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform9);
{

	Paint paint9 = null;
	if ((paint9 == null))
	{
		paint9 = new Color(194, 198, 201, 255);
	}

	Shape shape9 = null;
	if ((shape9 == null))
	{
		// A lighter four-corner shape that starts at nearly the same top point (about -72.4,
		// 194.1) as the dark triangle, so the two meet near there.
		GeneralPath path9 = new GeneralPath();
		path9.moveTo(-40.700001f, 261.200012f);
		path9.lineTo(-78.800003f, 272.200012f);
		path9.lineTo(-78.000000f, 261.200012f);
		path9.lineTo(-72.400002f, 194.100006f);
		path9.closePath();
		shape9 = path9;
	}



	g.setPaint(paint9);
	g.fill(shape9);


}
g.setTransform(oldTransform9);

g.setTransform(oldTransform6);


final AlphaComposite newAlphaComposite10 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite10);

AffineTransform oldTransform10 = g.getTransform();
AffineTransform newTransform10 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
// Groups the next three thin strips, which are stacked from top to bottom.
g.transform(newTransform10);


final AlphaComposite newAlphaComposite11 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite11);

AffineTransform oldTransform11 = g.getTransform();
AffineTransform newTransform11 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform11);
{

	Paint paint11 = null;
	if ((paint11 == null))
	{
		paint11 = new Color(37, 55, 70, 255);
	}

	Shape shape11 = null;
	if ((shape11 == null))
	{
		// A strip running from about y 229 to y 240. The next two strips repeat its slant, each
		// about 4 units lower.
		GeneralPath path11 = new GeneralPath();
		path11.moveTo(-77.599998f, 236.699997f);
		path11.lineTo(-90.699997f, 229.300003f);
		path11.lineTo(-92.300003f, 232.699997f);
		path11.lineTo(-77.800003f, 240.100006f);
		path11.closePath();
		shape11 = path11;
	}



	g.setPaint(paint11);
	g.fill(shape11);


}
g.setTransform(oldTransform11);


final AlphaComposite newAlphaComposite12 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite12);

AffineTransform oldTransform12 = g.getTransform();
AffineTransform newTransform12 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform12);
{

	Paint paint12 = null;
	if ((paint12 == null))
	{
		paint12 = new Color(100, 129, 165, 255);
	}

	Shape shape12 = null;
	if ((shape12 == null))
	{
		// Middle strip, from about y 233.7 to y 244.5, partly overlapping the strips above and
		// below, where the later fill wins.
		GeneralPath path12 = new GeneralPath();
		path12.moveTo(-77.900002f, 241.100006f);
		path12.lineTo(-92.699997f, 233.699997f);
		path12.lineTo(-94.300003f, 237.100006f);
		path12.lineTo(-78.199997f, 244.500000f);
		path12.closePath();
		shape12 = path12;
	}



	g.setPaint(paint12);
	g.fill(shape12);


}
g.setTransform(oldTransform12);


final AlphaComposite newAlphaComposite13 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite13);

AffineTransform oldTransform13 = g.getTransform();
AffineTransform newTransform13 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform13);
{

	Paint paint13 = null;
	if ((paint13 == null))
	{
		paint13 = new Color(29, 119, 234, 255);
	}

	Shape shape13 = null;
	if ((shape13 == null))
	{
		// Lowest strip, drawn last in this group, so it covers any overlap with the two strips
		// above it.
		GeneralPath path13 = new GeneralPath();
		path13.moveTo(-78.599998f, 248.800003f);
		path13.lineTo(-96.400002f, 241.399994f);
		path13.lineTo(-94.800003f, 238.000000f);
		path13.lineTo(-78.300003f, 245.500000f);
		path13.closePath();
		shape13 = path13;
	}



	g.setPaint(paint13);
	g.fill(shape13);


}
g.setTransform(oldTransform13);

g.setTransform(oldTransform10);


final AlphaComposite newAlphaComposite14 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite14);

AffineTransform oldTransform14 = g.getTransform();
AffineTransform newTransform14 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
// Groups three more shapes, all with a vertical edge at x = -35.7, stacked in the same three
// colors as the previous group.
g.transform(newTransform14);


final AlphaComposite newAlphaComposite15 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite15);

AffineTransform oldTransform15 = g.getTransform();
AffineTransform newTransform15 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform15);
{

	Paint paint15 = null;
	if ((paint15 == null))
	{
		paint15 = new Color(37, 55, 70, 255);
	}

	Shape shape15 = null;
	if ((shape15 == null))
	{
		GeneralPath path15 = new GeneralPath();
		// A four-corner shape that spans y 205.8 to 215.3 along x = -35.7 and narrows toward x =
		// -60.6.
		path15.moveTo(-35.700001f, 215.300003f);
		path15.lineTo(-35.700001f, 205.800003f);
		path15.lineTo(-60.599998f, 215.800003f);
		path15.lineTo(-57.500000f, 222.100006f);
		path15.closePath();
		shape15 = path15;
	}



	g.setPaint(paint15);
	g.fill(shape15);


}
g.setTransform(oldTransform15);


final AlphaComposite newAlphaComposite16 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite16);

AffineTransform oldTransform16 = g.getTransform();
AffineTransform newTransform16 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform16);
{

	Paint paint16 = null;
	if ((paint16 == null))
	{
		paint16 = new Color(100, 129, 165, 255);
	}

	Shape shape16 = null;
	if ((shape16 == null))
	{
		GeneralPath path16 = new GeneralPath();
		// Continues down the same edge, from y 217.3 to y 226.6.
		path16.moveTo(-35.700001f, 226.600006f);
		path16.lineTo(-35.700001f, 217.300003f);
		path16.lineTo(-56.900002f, 223.500000f);
		path16.lineTo(-53.799999f, 229.899994f);
		path16.closePath();
		shape16 = path16;
	}



	g.setPaint(paint16);
	g.fill(shape16);


}
g.setTransform(oldTransform16);


final AlphaComposite newAlphaComposite17 = AlphaComposite.getInstance(
	AlphaComposite.SRC_OVER, 1.0f * alpha);
g.setComposite(newAlphaComposite17);

AffineTransform oldTransform17 = g.getTransform();
AffineTransform newTransform17 = new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
g.transform(newTransform17);
{

	Paint paint17 = null;
	if ((paint17 == null))
	{
		paint17 = new Color(29, 119, 234, 255);
	}

	Shape shape17 = null;
	if ((shape17 == null))
	{
		GeneralPath path17 = new GeneralPath();
		// Lowest of the three, from y 228.6 to y 237.8, with a flat bottom edge at y 237.8.
		path17.moveTo(-35.700001f, 228.600006f);
		path17.lineTo(-35.700001f, 237.800003f);
		path17.lineTo(-50.000000f, 237.800003f);
		path17.lineTo(-53.000000f, 231.500000f);
		path17.closePath();
		shape17 = path17;
	}



	g.setPaint(paint17);
	g.fill(shape17);


}
g.setTransform(oldTransform17);

g.setTransform(oldTransform14);

// Closes the shapes group and then the outer shift, in reverse order of opening.
g.setTransform(oldTransformShapes);

g.setTransform(oldTransform0);

// Puts back the transform saved on entry, so a caller that reuses g keeps its own translation and
// scale.
g.setTransform(trans);
	}

	public static int getOrigX()
	{
		return 0;
	}

	public static int getOrigY()
	{
		return 0;
	}

	/**
	 * Width of the drawing in its own units. paintIcon divides by this to get the horizontal
	 * scale.
	 */
	public static int getOrigWidth()
	{
		return 127;
	}

	/**
	 * Height of the drawing in its own units, used in the same way for the vertical scale.
	 */
	public static int getOrigHeight()
	{
		return 128;
	}

	@Override
	public int getIconHeight()
	{
		return this.height;
	}

	@Override
	public int getIconWidth()
	{
		return this.width;
	}

	@Override
	public void setDimension(final Dimension newDimension)
	{
		// A null argument throws NullPointerException. Zero or negative sizes are stored as given
		// and give a scale of 0 or below in paintIcon.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(final Component c, final Graphics g, final int x, final int y)
	{
		// Works on a copy, so the antialiasing, translation and scale set here never reach the
		// caller's Graphics. The cast throws ClassCastException if g is not a Graphics2D.
		final Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);

		// The double casts keep the fraction; with int division, 64 / 127 would give 0.
		final double coef1 = (double) this.width / (double) this.getOrigWidth();
		final double coef2 = (double) this.height / (double) this.getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and fits the drawing in both sizes. For
		// 64 by 32: 64/127 ≈ 0.504 and 32/128 = 0.25, so the scale is 0.25 and the drawing covers
		// about 31.75 by 32, with space left over on the right.
		final double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// The origin is (0, 0), so this translation currently moves nothing. It still keeps a
		// nonzero origin working if getOrigX or getOrigY ever change.
		g2d.translate(-this.getOrigX(), -this.getOrigY());
		paint(g2d);
		// Releases the copy made above. This also discards the composite that paint left set on
		// it.
		g2d.dispose();
	}
}
