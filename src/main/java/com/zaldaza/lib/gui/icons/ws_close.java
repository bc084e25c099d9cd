/*
 * Draws a fixed 128 by 128 vector picture and exposes it as a Flamingo ResizableIcon. paintIcon
 * copies the caller's Graphics, turns on antialiasing, moves to (x, y), scales by the smaller of
 * width/128 and height/128, and calls the static paint. paint fills its shapes in a fixed order,
 * so later fills cover earlier ones. The width and height fields, changed only by setDimension,
 * are the only per-instance state, and paint puts back the transform it was given before it
 * returns.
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

public class ws_close implements ResizableIcon {
    /**
     * Both sizes start at 128 and change only through setDimension; getIconWidth and getIconHeight
     * report them unchanged.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
	
/**
 * Works in the unscaled 0 to 128 coordinate space, so any scaling must already be set on g2d, as
 * paintIcon does; being static, it can also draw into any other Graphics2D.
 */
public static void paint(Graphics2D g2d) {
Shape shape = null;
 GeneralPath path = null;
 float alpha = 1.0f;
 // inherit the caller's alpha when it is drawing with SRC_OVER
 Composite originalComposite = g2d.getComposite();
if(originalComposite instanceof AlphaComposite){
	AlphaComposite alphaComp = (AlphaComposite)originalComposite;
if(alphaComp.getRule()==AlphaComposite.SRC_OVER){
	alpha = alphaComp.getAlpha();
}
}
// The caller's transform is saved first and restored by the last line. Each later
// defaultTransform_N is restored after its group, in the reverse order of saving, so the groups
// nest like a stack.
AffineTransform defaultTransform_ = g2d.getTransform();
// Every fill below uses SRC_OVER at the inherited alpha, so a caller alpha of 0.5 makes even the
// opaque colours draw half transparent.
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_1 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,-0,-0));
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_2 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Paint paint = null;
paint = new LinearGradientPaint(new Point2D.Double(0.4000000059604645, 66.0), 
	new Point2D.Double(127.20000457763672, 66.0), 
	new float[] {0.0f,1.0f}, 
	new Color[] {new Color(255, 255, 255, 0),new Color(0, 0, 0, 0)},
	MultipleGradientPaint.CycleMethod.NO_CYCLE,
	MultipleGradientPaint.ColorSpaceType.SRGB, 
	new AffineTransform(1.0,0.0,0.0,-1.0,0.0,130.0));
shape = new Rectangle2D.Double(0.4000000059604645, 0.0,
	126.80000305175781, 128.0);
g2d.setPaint(paint);
g2d.fill(shape);
g2d.setTransform(defaultTransform_2);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_3 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_4 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_5 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color = null;
color = new Color(255, 255, 255, 255);
// White triangle with corners (89.7, 3.7), (89.7, 21.0) and (106.9, 21.0). It is filled before the
// teal path, which leaves a hole of the same shape over it.
path = new GeneralPath();
path.moveTo(89.69147, 3.7017212);
path.lineTo(89.69147, 20.973145);
path.lineTo(106.86072, 20.973145);
path.closePath();
g2d.setPaint(color);
g2d.fill(path);
g2d.setTransform(defaultTransform_5);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_6 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color_ = null;
color_ = new Color(255, 255, 255, 255);
path = new GeneralPath();
path.moveTo(86.60718, 24.057434);
path.lineTo(86.60718, 3.6212158);
path.lineTo(86.60718, 3.5983276);
path.lineTo(22.042664, 3.5983276);
path.lineTo(22.042664, 124.39978);
path.lineTo(106.86072, 124.39978);
path.lineTo(106.86072, 24.057434);
path.lineTo(106.84534, 24.057434);
path.closePath();
g2d.setPaint(color_);
g2d.fill(path);
g2d.setTransform(defaultTransform_6);
g2d.setTransform(defaultTransform_4);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_7 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color1 = null;
color1 = new Color(146, 210, 197, 255);
// Three subpaths: the outer outline, then the white region and the white triangle, both traced the
// opposite way round. Under GeneralPath's default non-zero winding, the inner two sum to winding 0
// with the outer, so the teal covers only the band between them and the white fills show through.
path = new GeneralPath();
path.moveTo(110.459045, 20.664734);
path.lineTo(89.99988, 0.0);
path.lineTo(18.444336, 0.0);
path.lineTo(18.444336, 127.99811);
path.lineTo(110.56183, 127.99811);
path.lineTo(110.459045, 20.664734);
path.closePath();
path.moveTo(86.60718, 3.6212158);
path.lineTo(86.60718, 24.057434);
path.lineTo(106.84534, 24.057434);
path.lineTo(106.86072, 24.057434);
path.lineTo(106.86072, 124.39978);
path.lineTo(22.042664, 124.39978);
path.lineTo(22.042664, 3.5983276);
path.lineTo(86.60718, 3.5983276);
path.lineTo(86.60718, 3.6212158);
path.closePath();
path.moveTo(89.69147, 20.973145);
path.lineTo(89.69147, 3.7017212);
path.lineTo(106.86072, 20.973145);
path.lineTo(89.69147, 20.973145);
path.closePath();
g2d.setPaint(color1);
g2d.fill(path);
g2d.setTransform(defaultTransform_7);
g2d.setTransform(defaultTransform_3);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_8 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color2 = null;
color2 = new Color(43, 194, 163, 255);
// The three bars all end at x 100.4 (57.74 + 42.67 and 74.49 + 25.91) and are about 8.2 high. The
// first starts further left, at x 57.7.
shape = new Rectangle2D.Double(57.736175537109375, 33.03940200805664,
	42.666046142578125, 8.224780082702637);
g2d.setPaint(color2);
g2d.fill(shape);
g2d.setTransform(defaultTransform_8);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_9 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color3 = null;
color3 = new Color(43, 194, 163, 255);
shape = new Rectangle2D.Double(74.49396514892578, 54.93818283081055,
	25.90825843811035, 8.224278450012207);
g2d.setPaint(color3);
g2d.fill(shape);
g2d.setTransform(defaultTransform_9);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_10 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color4 = null;
color4 = new Color(43, 194, 163, 255);
shape = new Rectangle2D.Double(74.49396514892578, 76.83695983886719,
	25.90825843811035, 8.224780082702637);
g2d.setPaint(color4);
g2d.fill(shape);
g2d.setTransform(defaultTransform_10);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_11 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color5 = null;
color5 = new Color(43, 194, 163, 255);
path = new GeneralPath();
// Downward teal triangle whose base lies on y 33.04, the top edge of the first bar, with its apex
// at (38.2, 52.2).
path.moveTo(49.20298, 33.039402);
path.lineTo(38.202324, 52.16202);
path.lineTo(27.201668, 33.039402);
path.closePath();
g2d.setPaint(color5);
g2d.fill(path);
g2d.setTransform(defaultTransform_11);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_12 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color6 = null;
color6 = new Color(255, 255, 255, 255);
path = new GeneralPath();
// Four cubic curves approximate a white disc centred at (32.2, 96.6) with radius 28.3 (60.51 -
// 32.22). It lies under the red shapes so they sit on white.
path.moveTo(32.22449, 68.358665);
path.curveTo(16.625135, 68.358665, 3.9342403, 81.04956, 3.9342403, 96.64892);
path.curveTo(3.9342403, 112.248276, 16.625135, 124.93917, 32.22449, 124.93917);
path.curveTo(47.823845, 124.93917, 60.514744, 112.248276, 60.514744, 96.64892);
path.curveTo(60.514744, 81.04956, 47.823853, 68.358665, 32.22449, 68.358665);
path.closePath();
g2d.setPaint(color6);
g2d.fill(path);
g2d.setTransform(defaultTransform_12);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_13 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_14 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color7 = null;
// Red polygon of sixteen points forming two crossing strokes, spanning about x 18.8 to 45.4 and y
// 81.3 to 110.1.
color7 = new Color(221, 99, 70, 255);
path = new GeneralPath();
path.moveTo(44.98883, 81.61664);
path.lineTo(37.869324, 81.61664);
path.lineTo(36.34082, 84.472534);
path.lineTo(32.519592, 91.02893);
path.lineTo(28.658142, 84.673645);
path.lineTo(27.371033, 81.33508);
path.lineTo(18.763245, 81.77753);
path.lineTo(27.009033, 95.6546);
path.lineTo(18.803467, 109.77301);
path.lineTo(25.922974, 109.77301);
path.lineTo(27.250366, 106.917114);
path.lineTo(31.433594, 100.07916);
path.lineTo(35.455933, 106.555115);
path.lineTo(36.86371, 110.13501);
path.lineTo(45.35083, 109.53168);
path.lineTo(36.86371, 95.45349);
path.closePath();
g2d.setPaint(color7);
g2d.fill(path);
g2d.setTransform(defaultTransform_14);
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f*alpha));
AffineTransform defaultTransform_15 = g2d.getTransform();
g2d.transform(new AffineTransform(1,0,0,1,0,0));
Color color8 = null;
color8 = new Color(221, 99, 70, 255);
path = new GeneralPath();
// Outer circle radius 32.06 centred at (32.06, 95.94); the second subpath is a circle of radius
// 26.05 traced the other way round. Non-zero winding cuts it out, leaving a red ring about 6 wide.
// Its inner edge lies inside the white disc's rim, so the ring covers the disc's edge.
path.moveTo(32.057007, 63.884033);
path.curveTo(14.380737, 63.884033, 0.0, 78.26477, 0.0, 95.9411);
path.curveTo(0.0, 113.617615, 14.380737, 127.99811, 32.057007, 127.99811);
path.curveTo(49.73358, 127.99811, 64.114075, 113.617615, 64.114075, 95.9411);
path.curveTo(64.114075, 78.26477, 49.73358, 63.884033, 32.057007, 63.884033);
path.closePath();
path.moveTo(32.057007, 121.96387);
path.curveTo(17.707947, 121.96387, 6.0342407, 110.29016, 6.0342407, 95.9411);
path.curveTo(6.0342407, 81.59204, 17.707947, 69.918335, 32.057007, 69.918335);
path.curveTo(46.406067, 69.918335, 58.079834, 81.59204, 58.079834, 95.9411);
path.curveTo(58.079834, 110.29016, 46.406067, 121.96387, 32.057007, 121.96387);
path.closePath();
g2d.setPaint(color8);
g2d.fill(path);
g2d.setTransform(defaultTransform_15);
// The remaining saved transforms are restored in reverse order, ending with the one the caller
// passed in.
g2d.setTransform(defaultTransform_13);
g2d.setTransform(defaultTransform_1);
g2d.setTransform(defaultTransform_);
}

public static int getOrigX() {
	return 0;
}

public static int getOrigY() {
	return 0;
}

/**
 * paintIcon divides the current size by this and by getOrigHeight to get the scale factor.
 */
public static int getOrigWidth() {
	return 128;
}

public static int getOrigHeight() {
	return 128;
}

@Override
public  int getIconHeight() {
// This is the requested size, not the drawn size. The drawing stays square, so it can be smaller
// along one axis.
return height;
}

@Override
public int getIconWidth() {
return width;
}

@Override
public void setDimension(Dimension d) {
// A null d throws a NullPointerException. A zero width or height makes the scale 0 in paintIcon,
// so nothing visible is drawn.
width= d.width;
height= d.height;
}

@Override
public void paintIcon(Component c, Graphics g, int x, int y) {
// Working on a copy keeps the antialiasing hint, transform and composite set here and in paint off
// the caller's Graphics. The copy is released by dispose at the end.
Graphics2D g2d = (Graphics2D) g.create();
g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
g2d.translate(x,y);
double coef1 = (double) this.width / (double)getOrigWidth();
double coef2 = (double) this.height / (double)getOrigHeight();
// Taking the smaller factor keeps the aspect ratio. For setDimension(64, 32), coef1 = 0.5 and
// coef2 = 0.25, so coef = 0.25 and the picture fills a 32 by 32 square at the left of the 64 by 32
// area.
double coef = Math.min(coef1, coef2);
g2d.scale(coef, coef);
g2d.translate(-getOrigX(), -getOrigY());
// The scale is applied before this call, so paint's 128-unit coordinates land in the icon's
// current size.
paint(g2d);
g2d.dispose();
}
}
