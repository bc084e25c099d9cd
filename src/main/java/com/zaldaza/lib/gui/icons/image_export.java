/*
 * Draws one fixed 128 by 128 vector picture with Java2D and offers it as a Flamingo ResizableIcon.
 * paintIcon copies the caller's Graphics, turns on antialiasing, moves to the target point and
 * scales uniformly before calling the static paint method, which fills and strokes a fixed series
 * of shapes in the 128-unit coordinates. The only instance state is the width and height pair;
 * setDimension writes it, and paintIcon and the size getters read it.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class image_export implements ResizableIcon {
    /**
     * Starts at the 128 by 128 canvas size until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

/**
 * Draws every layer in order into g at canvas scale; later shapes cover earlier ones, so
 * reordering the blocks changes the picture.
 */
public static void paint(Graphics2D g) {
	Shape shape = null;
	GeneralPath path = null;
	Rectangle2D rect = null;
	float origAlpha = 1.0f;
	Composite origComposite = g.getComposite();
	// Only a SRC_OVER composite passes its alpha on; any other composite leaves origAlpha at 1.0
	// and is replaced by SRC_OVER for every layer below.
	if (origComposite instanceof AlphaComposite) {
		AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
		if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
			origAlpha = origAlphaComposite.getAlpha();
		}
	}
	AffineTransform transform = g.getTransform();
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	AffineTransform saveTransform = g.getTransform();
	// Every per-shape transform in this method is the identity, so shapes are drawn at their
	// literal coordinates.
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0.0f, -0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new LinearGradientPaint(
	 new Point2D.Double(0.0, 66.3499984741211),
	 new Point2D.Double(128.0, 66.3499984741211),
	 new float[] { 0.0f,1.0f }, 
	 new Color[] {
	 new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
	 MultipleGradientPaint.CycleMethod.NO_CYCLE,
	 MultipleGradientPaint.ColorSpaceType.SRGB, 
	  new AffineTransform(
	 1.0f, 0, 0, -1.0f, 0.0f, 130.0f)));
	rect = new Rectangle2D.Double(0.0,
	 0.0,
	 128.0,
	 127.30000305175781);
	g.fill(rect);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	// White five-sided polygon whose upper right corner is cut on a diagonal from (70.98, 1.78) to
	// (90.25, 21.14).
	g.setPaint(new Color(255, 255, 255, 255));
	path = new GeneralPath();
	path.moveTo(90.248726,125.25066);
	path.lineTo(2.5370047,125.25066);
	path.lineTo(2.5370047,1.7779409);
	path.lineTo(70.98494,1.7779409);
	path.lineTo(90.248726,21.14421);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(146, 210, 197, 255));
	// Two subpaths in one path: the inner one runs in the opposite direction to the outer one, so
	// under GeneralPath's default non-zero winding rule the inner area stays unfilled and only a
	// border about four units wide is painted.
	path = new GeneralPath();
	path.moveTo(92.298065,127.3);
	path.lineTo(0.4876649,127.3);
	path.lineTo(0.4876649,-0.2713989);
	path.lineTo(71.804665,-0.2713989);
	path.lineTo(92.19559,20.324472);
	path.lineTo(92.298065,127.3);
	path.lineTo(92.298065,127.3);
	path.closePath();
	path.moveTo(4.5863447,123.201324);
	path.lineTo(88.09694,123.201324);
	path.lineTo(88.609276,20.631859);
	path.lineTo(71.39484,3.3149457);
	path.lineTo(4.5863447,3.8272808);
	path.lineTo(4.5863447,123.201324);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setTransform(transform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	// Second white polygon; instead of a diagonal cut, its corner is a step through (68.96,
	// 22.17).
	g.setPaint(new Color(255, 255, 255, 255));
	path = new GeneralPath();
	path.moveTo(89.248726,125.25066);
	path.lineTo(1.5370047,125.25066);
	path.lineTo(1.5370047,1.7779409);
	path.lineTo(68.96027,1.7779409);
	path.lineTo(68.96027,22.16888);
	path.lineTo(89.248726,22.16888);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(146, 210, 197, 255));
	path = new GeneralPath();
	path.moveTo(90.78573,126.78767);
	path.lineTo(-1e-07,126.78767);
	path.lineTo(-1e-07,0.240936);
	path.lineTo(70.49728,0.240936);
	path.lineTo(70.49728,20.63186);
	path.lineTo(90.78573,20.63186);
	path.lineTo(90.78573,126.78767);
	path.closePath();
	path.moveTo(3.0740097,123.71366);
	path.lineTo(87.609276,123.71366);
	path.lineTo(87.609276,23.70587);
	path.lineTo(67.42326,23.70587);
	path.lineTo(67.42326,3.3149457);
	path.lineTo(3.0740097,3.3149457);
	path.lineTo(3.0740097,123.71366);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setTransform(transform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(43, 194, 163, 255));
	// A 3-unit stroke with cap 0 (CAP_BUTT) and join 0 (JOIN_MITER); it is centred on the
	// rectangle's edge, so it reaches 1.5 units to each side of it.
	g.setStroke(new BasicStroke(3.0f, 0, 0, 10.0f, null, 0.0f));
	rect = new Rectangle2D.Double(10.851995468139648,
	 34.492774963378906,
	 69.54467010498047,
	 47.0297737121582);
	// draw strokes only the outline, unlike the fills elsewhere.
	g.draw(rect);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(43, 194, 163, 255));
	// This block and the two after it share the stroke colour and sit inside the outlined
	// rectangle.
	rect = new Rectangle2D.Double(14.907241821289062,
	 39.88517761230469,
	 20.33658790588379,
	 36.72549819946289);
	g.fill(rect);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(43, 194, 163, 255));
	path = new GeneralPath();
	path.moveTo(75.40062,76.08547);
	path.lineTo(38.62433,76.08547);
	path.lineTo(38.62433,48.197323);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	g.setPaint(new Color(43, 194, 163, 255));
	// Equal width and height make this a circle 23.45 units across, with its top-left bounding
	// corner at (53.55, 38.06).
	shape = new Ellipse2D.Double(53.546878814697266,
	 38.06219482421875,
	 23.45136260986328,
	 23.45136260986328);
	g.fill(shape);
	g.setTransform(saveTransform);
	g.setTransform(transform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
	 origAlpha * 1.0f));
	saveTransform = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
	// A single closed path of lines and cubic curves: a curved band whose pointed end reaches x =
	// 127, one unit from the canvas's right edge.
	g.setPaint(new Color(221, 99, 70, 255));
	path = new GeneralPath();
	path.moveTo(102.2, 83.0);
	path.lineTo(102.2, 83.2);
	path.lineTo(100.2, 92.5);
	path.curveTo(100.2, 92.5, 114.4, 81.3, 127.0, 77.8);
	path.curveTo(116.4, 72.9, 100.700005, 60.700005, 100.700005, 60.700005);
	path.lineTo(102.3, 70.100006);
	path.lineTo(102.4, 70.100006);
	path.curveTo(101.8, 69.8, 101.1, 69.50001, 100.4, 69.3);
	path.curveTo(91.5, 66.0, 81.9, 66.100006, 72.5, 70.5);
	path.curveTo(53.4, 79.3, 45.0, 101.9, 53.800003, 121.0);
	path.lineTo(64.9, 116.0);
	path.curveTo(58.9, 103.0, 64.6, 87.5, 77.6, 81.5);
	path.curveTo(84.7, 78.2, 92.5, 78.5, 99.1, 81.4);
	path.curveTo(100.2, 81.9, 101.2, 82.4, 102.2, 83.0);
	path.closePath();
	g.fill(path);
	g.setTransform(saveTransform);
	g.setTransform(transform);
}
////////////////////////////////////////////////////////////////////////////////
//
// ADDITIONAL METHODS THAT ALLOW THIS OBJECT TO BE USED AS A RESIZABLE ICON
//
public static int getOrigX() {return 0;}

public static int getOrigY() {return 0;}

/**
 * The 128 by 128 canvas size is used both for the field defaults and as the divisor in paintIcon's
 * scaling.
 */
public static int getOrigWidth() {return 128;}

public static int getOrigHeight() {return 128;}

public int getIconHeight() {return height;}

public int getIconWidth() {return width;}

/**
 * Accepts any dimension, including non-square ones; paintIcon keeps the aspect ratio by using the
 * smaller scale factor.
 */
public void setDimension(Dimension newDimension) {
    width = newDimension.width;
    height = newDimension.height;}

public void paintIcon(Component c, Graphics g, int x, int y) {
    // Drawing on a copy means the composite, stroke and transform changes made by paint never
    // reach the caller's Graphics; dispose at the end releases the copy.
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
      RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.translate(x,y);
    // Example: width 64 and height 32 give coef1 0.5 and coef2 0.25, so coef is 0.25 and the
    // picture is drawn 32 by 32 from (x, y). A zero width or height gives coef 0, and nothing
    // visible is drawn.
    double coef1 = (double) this.width / (double) getOrigWidth();
    double coef2 = (double) this.height / (double) getOrigHeight();
    double coef = Math.min(coef1, coef2);
    g2d.scale(coef, coef);
    // Both origin values are 0, so this shifts nothing.
    g2d.translate(-getOrigX(), -getOrigY());
    paint(g2d);
    g2d.dispose();}
}
