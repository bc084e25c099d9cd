/*
 * Draws a horizontal-spread alignment icon with Java2D and scales it to any requested size. The
 * static paint method draws five rounded bars in a 127 by 126 unit drawing space. Three are green
 * bars with an outline: two tall ones at the outer edges and a shorter one in the middle. Two
 * narrower orange bars sit between them and run nearly the full height. The instance side keeps a
 * mutable width and height, which setDimension sets. paintIcon then scales and shifts a copy of
 * the Graphics so the drawing fits that box before calling paint.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A ResizableIcon whose size starts at the drawing's original 127 by 126 units until setDimension
 * changes it.
 */
public class le_align_hspread implements ResizableIcon {

/**
 * Draws in original drawing units, so the caller must set any scale beforehand. Only the transform
 * is put back at the end. Composite, paint and stroke stay as the last shape left them, which is
 * why paintIcon passes a disposable copy.
 */
public static void paint(Graphics2D g) {
Shape shape = null;
Paint paint = null;
Stroke stroke = null;

// Only a SRC_OVER composite's alpha is carried into the drawing; any other rule counts as fully
// opaque. For example, a caller using SRC_OVER at 0.5 gets every shape blended at 0.5.
float origAlpha = 1.0f;
Composite origComposite = g.getComposite();
if (origComposite instanceof AlphaComposite) {
    AlphaComposite origAlphaComposite = 
(AlphaComposite)origComposite;
    if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
    }
}

// Saved so the final restore returns the caller's transform exactly as it was on entry.
AffineTransform originalTransform = g.getTransform();

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform groupTransform = g.getTransform();
// Multiplying by an identity matrix leaves the geometry unchanged. Each shape block still saves
// and restores the transform around its own drawing.
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform shapeTransform1 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The gradient runs horizontally across the right bar's width, from x 100.94 to 127.01. It is
// darkest at both edges and brightest near the 0.49 stop, which gives the bar a rounded,
// cylinder-like shading.
paint = new LinearGradientPaint(new Point2D.Double(100.94139862060547, 63.9995002746582), new Point2D.Double(127.01370239257812, 63.9995002746582), 
new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, 
new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, 
MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// A rounded rectangle spanning x 100.94 to 127.01 and y 19.94 to 108.06, with each corner formed
// by a cubic curve.
shape = new GeneralPath();
((GeneralPath)shape).moveTo(123.885, 19.938);
((GeneralPath)shape).curveTo(125.614, 19.938, 127.014, 21.017, 127.014, 22.347);
((GeneralPath)shape).lineTo(127.014, 105.652);
((GeneralPath)shape).curveTo(127.014, 106.982, 125.614, 108.06, 123.885, 108.06);
((GeneralPath)shape).lineTo(104.07, 108.06);
((GeneralPath)shape).curveTo(102.341, 108.06, 100.941, 106.981995, 100.941, 105.652);
((GeneralPath)shape).lineTo(100.941, 22.348);
((GeneralPath)shape).curveTo(100.941, 21.018, 102.341, 19.939, 104.07, 19.939);
((GeneralPath)shape).lineTo(123.885, 19.939);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
// The outline uses the gradient's brightest green. Style 0 and 0 mean CAP_BUTT and JOIN_MITER,
// with a miter limit of 10.
paint = new Color(0, 148, 68, 255);
stroke = new BasicStroke(0.2332f,0,0,10.0f,null,0.0f);
// The same path is built again so the thin outline is drawn over the filled body.
shape = new GeneralPath();
((GeneralPath)shape).moveTo(123.885, 19.938);
((GeneralPath)shape).curveTo(125.614, 19.938, 127.014, 21.017, 127.014, 22.347);
((GeneralPath)shape).lineTo(127.014, 105.652);
((GeneralPath)shape).curveTo(127.014, 106.982, 125.614, 108.06, 123.885, 108.06);
((GeneralPath)shape).lineTo(104.07, 108.06);
((GeneralPath)shape).curveTo(102.341, 108.06, 100.941, 106.981995, 100.941, 105.652);
((GeneralPath)shape).lineTo(100.941, 22.348);
((GeneralPath)shape).curveTo(100.941, 21.018, 102.341, 19.939, 104.07, 19.939);
((GeneralPath)shape).lineTo(123.885, 19.939);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);
// Restores the transform saved before this bar, so the next bar starts from the same base.
g.setTransform(shapeTransform1);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform shapeTransform2 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Same stops and colors as the right bar, moved to the left bar's span of x 0.99 to 27.06.
paint = new LinearGradientPaint(new Point2D.Double(0.986299991607666, 63.9995002746582), new Point2D.Double(27.059600830078125, 63.9995002746582), 
new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, 
new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, 
MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Matches the right bar's height and sits exactly 99.955 units to its left (100.941 minus 0.986).
shape = new GeneralPath();
((GeneralPath)shape).moveTo(23.931, 19.938);
((GeneralPath)shape).curveTo(25.659, 19.938, 27.06, 21.017, 27.06, 22.347);
((GeneralPath)shape).lineTo(27.06, 105.652);
((GeneralPath)shape).curveTo(27.06, 106.982, 25.659, 108.06, 23.931, 108.06);
((GeneralPath)shape).lineTo(4.115, 108.06);
((GeneralPath)shape).curveTo(2.3859997, 108.06, 0.9859998, 106.981995, 0.9859998, 105.652);
((GeneralPath)shape).lineTo(0.9859998, 22.348);
((GeneralPath)shape).curveTo(0.9859998, 21.018, 2.3859997, 19.939, 4.115, 19.939);
((GeneralPath)shape).lineTo(23.931, 19.939);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
paint = new Color(0, 148, 68, 255);
stroke = new BasicStroke(0.2332f,0,0,10.0f,null,0.0f);
shape = new GeneralPath();
((GeneralPath)shape).moveTo(23.931, 19.938);
((GeneralPath)shape).curveTo(25.659, 19.938, 27.06, 21.017, 27.06, 22.347);
((GeneralPath)shape).lineTo(27.06, 105.652);
((GeneralPath)shape).curveTo(27.06, 106.982, 25.659, 108.06, 23.931, 108.06);
((GeneralPath)shape).lineTo(4.115, 108.06);
((GeneralPath)shape).curveTo(2.3859997, 108.06, 0.9859998, 106.981995, 0.9859998, 105.652);
((GeneralPath)shape).lineTo(0.9859998, 22.348);
((GeneralPath)shape).curveTo(0.9859998, 21.018, 2.3859997, 19.939, 4.115, 19.939);
((GeneralPath)shape).lineTo(23.931, 19.939);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);
g.setTransform(shapeTransform2);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform shapeTransform3 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The gradient covers the middle bar's x range of 50.96 to 77.04, centred between the two outer
// bars.
paint = new LinearGradientPaint(new Point2D.Double(50.96390151977539, 63.9995002746582), new Point2D.Double(77.03710174560547, 63.9995002746582), 
new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, 
new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, 
MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The middle bar is shorter than the outer two, spanning y 44.43 to 83.57 against their 19.94 to
// 108.06.
shape = new GeneralPath();
((GeneralPath)shape).moveTo(73.908, 44.431);
((GeneralPath)shape).curveTo(75.635994, 44.431, 77.036995, 44.91, 77.036995, 45.501);
((GeneralPath)shape).lineTo(77.036995, 82.5);
((GeneralPath)shape).curveTo(77.036995, 83.09, 75.635994, 83.568, 73.908, 83.568);
((GeneralPath)shape).lineTo(54.093, 83.568);
((GeneralPath)shape).curveTo(52.364, 83.568, 50.963997, 83.089005, 50.963997, 82.5);
((GeneralPath)shape).lineTo(50.963997, 45.501);
((GeneralPath)shape).curveTo(50.963997, 44.91, 52.364, 44.431, 54.093, 44.431);
((GeneralPath)shape).lineTo(73.908, 44.431);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
paint = new Color(0, 148, 68, 255);
stroke = new BasicStroke(0.2332f,0,0,10.0f,null,0.0f);
shape = new GeneralPath();
((GeneralPath)shape).moveTo(73.908, 44.431);
((GeneralPath)shape).curveTo(75.635994, 44.431, 77.036995, 44.91, 77.036995, 45.501);
((GeneralPath)shape).lineTo(77.036995, 82.5);
((GeneralPath)shape).curveTo(77.036995, 83.09, 75.635994, 83.568, 73.908, 83.568);
((GeneralPath)shape).lineTo(54.093, 83.568);
((GeneralPath)shape).curveTo(52.364, 83.568, 50.963997, 83.089005, 50.963997, 82.5);
((GeneralPath)shape).lineTo(50.963997, 45.501);
((GeneralPath)shape).curveTo(50.963997, 44.91, 52.364, 44.431, 54.093, 44.431);
((GeneralPath)shape).lineTo(73.908, 44.431);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);
g.setTransform(shapeTransform3);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform shapeTransform4 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The first stop is 0.0736, not 0. With NO_CYCLE, the first orange is used for the part of the bar
// before that point. The lighter orange peaks near the middle of x 31.24 to 46.79.
paint = new LinearGradientPaint(new Point2D.Double(31.238300323486328, 64.0), new Point2D.Double(46.78519821166992, 64.0), 
new float[] {0.0736f,0.5153f,1.0f}, 
new Color[] {new Color(241, 90, 41, 255),new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, 
MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// This orange bar fills the gap between the left and middle green bars and spans y 1.42 to 126.58.
// It is filled only, with no outline.
shape = new GeneralPath();
((GeneralPath)shape).moveTo(44.919, 1.416);
((GeneralPath)shape).curveTo(45.948997, 1.416, 46.785, 2.948, 46.785, 4.838);
((GeneralPath)shape).lineTo(46.785, 123.161995);
((GeneralPath)shape).curveTo(46.785, 125.05299, 45.949, 126.58399, 44.919, 126.58399);
((GeneralPath)shape).lineTo(33.104, 126.58399);
((GeneralPath)shape).curveTo(32.074, 126.58399, 31.239, 125.05299, 31.239, 123.161995);
((GeneralPath)shape).lineTo(31.239, 4.838);
((GeneralPath)shape).curveTo(31.239, 2.948, 32.074, 1.4159999, 33.104, 1.4159999);
((GeneralPath)shape).lineTo(44.919, 1.4159999);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
g.setTransform(shapeTransform4);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform shapeTransform5 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// The same gradient as the first orange bar, moved right by 49.976 units (81.215 minus 31.239) to
// sit between the middle and right green bars.
paint = new LinearGradientPaint(new Point2D.Double(81.21479797363281, 64.0), new Point2D.Double(96.76170349121094, 64.0), 
new float[] {0.0736f,0.5153f,1.0f}, 
new Color[] {new Color(241, 90, 41, 255),new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, 
MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
shape = new GeneralPath();
((GeneralPath)shape).moveTo(94.896, 1.416);
((GeneralPath)shape).curveTo(95.926, 1.416, 96.761, 2.948, 96.761, 4.838);
((GeneralPath)shape).lineTo(96.761, 123.161995);
((GeneralPath)shape).curveTo(96.761, 125.05299, 95.926, 126.58399, 94.896, 126.58399);
((GeneralPath)shape).lineTo(83.081, 126.58399);
((GeneralPath)shape).curveTo(82.051, 126.58399, 81.215004, 125.05299, 81.215004, 123.161995);
((GeneralPath)shape).lineTo(81.215004, 4.838);
((GeneralPath)shape).curveTo(81.215004, 2.948, 82.051, 1.4159999, 83.081, 1.4159999);
((GeneralPath)shape).lineTo(94.896, 1.4159999);
((GeneralPath)shape).closePath();
g.setPaint(paint);
g.fill(shape);
g.setTransform(shapeTransform5);

// No group transform was applied, so groupTransform equals originalTransform. Either restore
// leaves the caller's transform as it was on entry.
g.setTransform(groupTransform);
g.setTransform(originalTransform);

}

/**
 * paintIcon shifts the drawing by minus these values, so drawing point (1, 2) lands at the icon's
 * x, y.
 */
public static int getOrigX() {
return 1;
}

public static int getOrigY() {
return 2;
}

/**
 * The original bounds, which act as the default icon size and as the divisors for the scale
 * factor.
 */
public static int getOrigWidth() {
return 127;
}

public static int getOrigHeight() {
return 126;
}

/**
 * The current target size, read by getIconWidth and getIconHeight and used for scaling in
 * paintIcon.
 */
int width = getOrigWidth();
int height = getOrigHeight();

@Override
public int getIconHeight() {
return height;
}

@Override
public int getIconWidth() {
return width;
}

@Override
public void setDimension(Dimension newDimension) {
// Values are taken as given. A zero width or height makes the scale factor 0, so nothing visible
// is drawn, and a null Dimension throws NullPointerException.
width = newDimension.width;
height = newDimension.height;
}

@Override
public void paintIcon(Component c, Graphics g, int x, int y) {
      // Working on a copy keeps the antialiasing hint, the transform and paint's leftover state
      // away from the caller's Graphics. The copy is disposed once drawing is done.
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.translate(x, y);
      // Taking the smaller of the two ratios keeps the aspect ratio. For example, at 64 by 32,
      // coef1 is about 0.504 and coef2 is about 0.254. The drawing is scaled by 0.254, giving
      // about 32.3 by 32, anchored at the left.
      double coef1 = (double) width / (double) getOrigWidth();
      double coef2 = (double) height / (double) getOrigHeight();
      double coef = Math.min(coef1, coef2);
      g2d.scale(coef, coef);
       // This translate comes after the scale, so it is in drawing units. The offset of (1, 2) is
       // scaled along with the shapes.
       g2d.translate(-getOrigX(), -getOrigY());
       paint(g2d);
       g2d.dispose();
}

}
