/*
 * Draws a fixed two-part vector icon as a Flamingo ResizableIcon. The static paint method fills
 * and outlines two shapes. It first scales and vertically flips their path coordinates into a
 * 105-by-125 design box. paintIcon fits that box into the size last given to setDimension and
 * keeps its proportions. The width and height fields are the only per-instance state. paintIcon
 * draws on a copy of the caller's graphics, so the hint, transform and composite changes made by
 * it and by paint stay off the caller's context.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_sort_primary implements ResizableIcon{

/**
 * Current icon size, starting at the 105 by 125 design size; the field initializers can call the
 * static getters because those need no instance.
 */
int      width	= getOrigWidth();
int		height	= getOrigHeight();

/**
 * Returns the requested size, which can be larger than the drawn extent because paintIcon keeps
 * the design's proportions.
 */
public int getIconHeight() {
return height;
}

public int getIconWidth() {
return width;
}

/**
 * Replaces both dimensions; the next paintIcon call rescales to them, and a zero dimension makes
 * the scale factor zero so nothing visible is drawn.
 */
public void setDimension(Dimension newDimension)
{
width = newDimension.width;
height = newDimension.height;
}

/**
 * Draws in design coordinates onto g and puts back the transform g had on entry before returning.
 */
public static void paint(Graphics2D g)
{
Object origAntialiasing = null;
Object origRendering = null;
Object origInterpolation = null;

// Starts fully opaque; only a SRC_OVER AlphaComposite lends its alpha, so an incoming 0.5 makes
// every composite set below 0.5, while any other composite leaves 1.0.
float _alpha = 1.0f;
{
	// get Composite - if instance of AlphaComposite, extract alpha
	//  to incorporate as a global multiplier in each alpha Composite 
	//  creation below
	Composite comp = g.getComposite();
	if (comp instanceof AlphaComposite) {
		AlphaComposite alphaComp = (AlphaComposite)comp;
		if ( alphaComp.getRule() == AlphaComposite.SRC_OVER) {
			_alpha = alphaComp.getAlpha();
		}
	}
}
AffineTransform defaultTransform__ = g.getTransform();
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_1 = g.getTransform();
// With the next two transforms, maps a path point (x, y) to (1.3333334x, 1.3333334(96 - y)),
// because each g.transform call is applied inside the previous ones: the -96 shift first, then the
// flip, then the scale; for example y = 3.396 lands near 123.5 and y = 93.495 near 3.3.
g.transform(new AffineTransform( 1.3333334f, 0f, 0f, 1.3333334f, -0f, -0f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_2 = g.getTransform();
g.transform(new AffineTransform( 1f, 0f, 0f, -1f, 0f, 0f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_3 = g.getTransform();
g.transform(new AffineTransform( 1f, 0f, 0f, 1f, 0f, -96f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_4 = g.getTransform();
// This and the later identity transforms leave the drawing unchanged; the getTransform call before
// each one only records a state that a matching setTransform returns to.
g.transform(new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_5 = g.getTransform();
g.transform(new AffineTransform( 1f, 0f, 0f, 1f, 0f, 0f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_6 = g.getTransform();
g.transform(new AffineTransform( 1f, 0.f, 0f, 1f, 0f, 0f ));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_7 = g.getTransform();
g.transform(new AffineTransform( 1f, 0.f, 0f, 1f, 0f, 0f ));
// The outline is filled in this light orange and then stroked in black along an identical path, so
// the black edge lies over the border of the fill; in the other order the fill would cover the
// inner half of the stroke.
Color paint_8 = new Color(255, 207, 130, 255);
GeneralPath path_9 = new GeneralPath();
path_9.moveTo(44.356f, 87.908f);
path_9.lineTo(44.356f, 16.458f);
path_9.lineTo(44.356f, 15.625f);
path_9.lineTo(44.356f, 14.674f);
path_9.curveTo(44.675f, 12.613f, 45.702f, 11.385f, 47.441f, 10.988f);
path_9.lineTo(47.797f, 10.988f);
path_9.lineTo(49.574f, 10.988f);
path_9.lineTo(50.405f, 10.988f);
path_9.curveTo(52.382f, 10.587f, 53.37f, 9.421f, 53.37f, 7.492f);
path_9.curveTo(53.607f, 5.001f, 52.346f, 3.636f, 49.586f, 3.396f);
path_9.lineTo(48.523f, 3.396f);
path_9.lineTo(18.604f, 3.396f);
path_9.lineTo(17.895f, 3.396f);
path_9.lineTo(17.422f, 3.396f);
path_9.curveTo(16.319f, 3.396f, 15.412f, 3.791f, 14.702f, 4.583f);
path_9.curveTo(13.993f, 5.372f, 13.638f, 6.361f, 13.638f, 7.548f);
path_9.curveTo(13.638f, 9.446f, 14.679f, 10.592f, 16.761f, 10.988f);
path_9.lineTo(17.482f, 10.988f);
path_9.lineTo(19.043f, 10.988f);
path_9.lineTo(19.404f, 10.988f);
path_9.curveTo(21.405f, 11.306f, 22.526f, 12.692f, 22.767f, 15.149f);
path_9.lineTo(22.767f, 15.863f);
path_9.lineTo(22.767f, 16.577f);
path_9.lineTo(22.767f, 67.817f);
path_9.lineTo(22.767f, 70.669f);
path_9.curveTo(22.767f, 71.781f, 22.053f, 72.89f, 20.627f, 73.998f);
path_9.curveTo(18.883f, 75.347f, 16.227f, 76.654f, 12.661f, 77.922f);
path_9.lineTo(10.758f, 78.515f);
path_9.lineTo(10.282f, 78.873f);
path_9.lineTo(10.044f, 79.467f);
path_9.curveTo(9.728f, 80.26f, 9.847f, 80.973f, 10.401f, 81.607f);
path_9.lineTo(10.757f, 81.964f);
path_9.lineTo(11.231f, 82.32f);
path_9.lineTo(11.588f, 82.558f);
path_9.curveTo(11.825f, 82.716f, 12.618f, 83.034f, 13.963f, 83.509f);
path_9.curveTo(17.841f, 84.937f, 21.798f, 86.363f, 25.835f, 87.789f);
path_9.lineTo(41.151f, 93.495f);
path_9.curveTo(41.547f, 93.734f, 42.18f, 93.655f, 43.051f, 93.258f);
path_9.lineTo(44.356f, 92.188f);
path_9.lineTo(44.356f, 87.908f);
path_9.closePath();
g.setPaint(paint_8);
g.fill(path_9);
Color paint_10 = new Color(0, 0, 0, 255);
// Cap 0 and join 0 are CAP_BUTT and JOIN_MITER, and the null dash array gives a solid line; the
// width is scaled by the transform, so 2.883 becomes about 3.84 before paintIcon's own scale.
BasicStroke stroke_11 = new BasicStroke(2.883f, 0, 0, 79.84032f, null, 0f);
GeneralPath path_12 = new GeneralPath();
path_12.moveTo(44.356f, 87.908f);
path_12.lineTo(44.356f, 16.458f);
path_12.lineTo(44.356f, 15.625f);
path_12.lineTo(44.356f, 14.674f);
path_12.curveTo(44.675f, 12.613f, 45.702f, 11.385f, 47.441f, 10.988f);
path_12.lineTo(47.797f, 10.988f);
path_12.lineTo(49.574f, 10.988f);
path_12.lineTo(50.405f, 10.988f);
path_12.curveTo(52.382f, 10.587f, 53.37f, 9.421f, 53.37f, 7.492f);
path_12.curveTo(53.607f, 5.001f, 52.346f, 3.636f, 49.586f, 3.396f);
path_12.lineTo(48.523f, 3.396f);
path_12.lineTo(18.604f, 3.396f);
path_12.lineTo(17.895f, 3.396f);
path_12.lineTo(17.422f, 3.396f);
path_12.curveTo(16.319f, 3.396f, 15.412f, 3.791f, 14.702f, 4.583f);
path_12.curveTo(13.993f, 5.372f, 13.638f, 6.361f, 13.638f, 7.548f);
path_12.curveTo(13.638f, 9.446f, 14.679f, 10.592f, 16.761f, 10.988f);
path_12.lineTo(17.482f, 10.988f);
path_12.lineTo(19.043f, 10.988f);
path_12.lineTo(19.404f, 10.988f);
path_12.curveTo(21.405f, 11.306f, 22.526f, 12.692f, 22.767f, 15.149f);
path_12.lineTo(22.767f, 15.863f);
path_12.lineTo(22.767f, 16.577f);
path_12.lineTo(22.767f, 67.817f);
path_12.lineTo(22.767f, 70.669f);
path_12.curveTo(22.767f, 71.781f, 22.053f, 72.89f, 20.627f, 73.998f);
path_12.curveTo(18.883f, 75.347f, 16.227f, 76.654f, 12.661f, 77.922f);
path_12.lineTo(10.758f, 78.515f);
path_12.lineTo(10.282f, 78.873f);
path_12.lineTo(10.044f, 79.467f);
path_12.curveTo(9.728f, 80.26f, 9.847f, 80.973f, 10.401f, 81.607f);
path_12.lineTo(10.757f, 81.964f);
path_12.lineTo(11.231f, 82.32f);
path_12.lineTo(11.588f, 82.558f);
path_12.curveTo(11.825f, 82.716f, 12.618f, 83.034f, 13.963f, 83.509f);
path_12.curveTo(17.841f, 84.937f, 21.798f, 86.363f, 25.835f, 87.789f);
path_12.lineTo(41.151f, 93.495f);
path_12.curveTo(41.547f, 93.734f, 42.18f, 93.655f, 43.051f, 93.258f);
path_12.lineTo(44.356f, 92.188f);
path_12.lineTo(44.356f, 87.908f);
path_12.closePath();
g.setPaint(paint_10);
g.setStroke(stroke_11);
g.draw(path_12);
// Goes back to the transform saved before this shape, which equals the current one because the
// shape's transform was the identity.
g.setTransform(transform_7);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_13 = g.getTransform();
g.transform(new AffineTransform( 1f, 0.f, 0f, 1f, 0f, 0f ));
Color paint_14 = new Color(255, 207, 130, 255);
// Two subpaths in opposite directions make a ring: the outer one runs left, bottom, right, top and
// the inner one left, top, right, bottom, so under GeneralPath's default non-zero rule the inner
// disc has winding zero and stays unfilled.
GeneralPath path_15 = new GeneralPath();
path_15.moveTo(53.184f, 73.639f);
path_15.curveTo(53.184f, 78.075f, 54.755f, 81.854f, 57.899f, 84.979f);
path_15.curveTo(61.043f, 88.103f, 64.813f, 89.667f, 69.211f, 89.667f);
path_15.curveTo(73.686f, 89.667f, 77.486f, 88.103f, 80.61f, 84.979f);
path_15.curveTo(83.735f, 81.854f, 85.297f, 78.075f, 85.297f, 73.639f);
path_15.curveTo(85.297f, 69.204f, 83.725f, 65.414f, 80.58f, 62.268f);
path_15.curveTo(77.438f, 59.127f, 73.648f, 57.555f, 69.211f, 57.553f);
path_15.curveTo(64.813f, 57.555f, 61.043f, 59.117f, 57.899f, 62.24f);
path_15.curveTo(54.755f, 65.364f, 53.184f, 69.164f, 53.184f, 73.639f);
path_15.closePath();
path_15.moveTo(59.491f, 73.639f);
path_15.curveTo(59.491f, 70.94f, 60.445f, 68.634f, 62.354f, 66.725f);
path_15.curveTo(64.263f, 64.815f, 66.569f, 63.86f, 69.268f, 63.86f);
path_15.curveTo(71.931f, 63.86f, 74.216f, 64.815f, 76.125f, 66.725f);
path_15.curveTo(78.034f, 68.634f, 78.99f, 70.94f, 78.99f, 73.639f);
path_15.curveTo(78.99f, 76.34f, 78.034f, 78.644f, 76.125f, 80.554f);
path_15.curveTo(74.216f, 82.463f, 71.931f, 83.417f, 69.268f, 83.417f);
path_15.curveTo(66.569f, 83.417f, 64.263f, 82.463f, 62.354f, 80.554f);
path_15.curveTo(60.445f, 78.644f, 59.491f, 76.34f, 59.491f, 73.639f);
path_15.closePath();
g.setPaint(paint_14);
g.fill(path_15);
Color paint_16 = new Color(0, 0, 0, 255);
BasicStroke stroke_17 = new BasicStroke(2.883f, 0, 0, 79.84032f, null, 0f);
GeneralPath path_18 = new GeneralPath();
path_18.moveTo(53.184f, 73.639f);
path_18.curveTo(53.184f, 78.075f, 54.755f, 81.854f, 57.899f, 84.979f);
path_18.curveTo(61.043f, 88.103f, 64.813f, 89.667f, 69.211f, 89.667f);
path_18.curveTo(73.686f, 89.667f, 77.486f, 88.103f, 80.61f, 84.979f);
path_18.curveTo(83.735f, 81.854f, 85.297f, 78.075f, 85.297f, 73.639f);
path_18.curveTo(85.297f, 69.204f, 83.725f, 65.414f, 80.58f, 62.268f);
path_18.curveTo(77.438f, 59.127f, 73.648f, 57.555f, 69.211f, 57.553f);
path_18.curveTo(64.813f, 57.555f, 61.043f, 59.117f, 57.899f, 62.24f);
path_18.curveTo(54.755f, 65.364f, 53.184f, 69.164f, 53.184f, 73.639f);
path_18.closePath();
path_18.moveTo(59.491f, 73.639f);
path_18.curveTo(59.491f, 70.94f, 60.445f, 68.634f, 62.354f, 66.725f);
path_18.curveTo(64.263f, 64.815f, 66.569f, 63.86f, 69.268f, 63.86f);
path_18.curveTo(71.931f, 63.86f, 74.216f, 64.815f, 76.125f, 66.725f);
path_18.curveTo(78.034f, 68.634f, 78.99f, 70.94f, 78.99f, 73.639f);
path_18.curveTo(78.99f, 76.34f, 78.034f, 78.644f, 76.125f, 80.554f);
path_18.curveTo(74.216f, 82.463f, 71.931f, 83.417f, 69.268f, 83.417f);
path_18.curveTo(66.569f, 83.417f, 64.263f, 82.463f, 62.354f, 80.554f);
path_18.curveTo(60.445f, 78.644f, 59.491f, 76.34f, 59.491f, 73.639f);
path_18.closePath();
g.setPaint(paint_16);
g.setStroke(stroke_17);
g.draw(path_18);
// Unwinds the saved transforms from innermost to outermost and ends at the one g had on entry;
// only the last call decides the result.
g.setTransform(transform_13);
g.setTransform(transform_6);
g.setTransform(transform_5);
g.setTransform(transform_4);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
(( 1f )* _alpha )));
AffineTransform transform_19 = g.getTransform();
g.transform(new AffineTransform( 1f, 0.f, 0f, 1f, 0f, 0f ));
g.setTransform(transform_19);
g.setTransform(transform_3);
g.setTransform(transform_2);
g.setTransform(transform_1);
g.setTransform(defaultTransform__);
}


/**
 * Left and top of the design box in the coordinates paint produces; the path geometry spans about
 * x 13 to 114 and y 3 to 124 there, inside the box from (11, 2) to (116, 127).
 */
public static int getOrigX()
{
return 11;
}

public static int getOrigY()
{
return 2;
}

/**
 * The design width and height are the denominators of the fit ratios in paintIcon.
 */
public static int getOrigWidth()
{
return 105;
}

public static int getOrigHeight()
{
return 125;
}

/**
 * The caller's Graphics must be a Graphics2D because the copy is cast; the copy carries the hint
 * and transforms and is disposed at the end.
 */
public void paintIcon(Component c, Graphics g, int x, int y) {
Graphics2D g2d = (Graphics2D) g.create();
g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
g2d.translate(x, y);
double coef1 = (double) this.width / (double) getOrigWidth();
double coef2 = (double) this.height / (double) getOrigHeight();
// Taking the smaller ratio keeps proportions and fits both sides: for 32 by 32, coef1 is about
// 0.305 and coef2 is 0.256, so the icon is drawn about 26.9 wide and 32 tall.
double coef = Math.min(coef1, coef2);
g2d.scale(coef, coef);
// Through the earlier translate and scale, a point p from paint ends at (x, y) + coef * (p - (11,
// 2)), so the design box's top-left corner lands on (x, y).
g2d.translate(-getOrigX(), -getOrigY());
paint(g2d);
g2d.dispose();
}
}
