/*
 * Draws a fixed 128 by 128 vector picture with Java2D and wraps it as a Flamingo ResizableIcon
 * whose size can change at runtime. The static paint method does all the drawing in the picture's
 * own coordinate space. paintIcon copies the caller's Graphics, turns on antialiasing, moves to
 * the target position, scales by the smaller of the two size ratios and then calls paint. The only
 * mutable state is the width and height pair: setDimension sets it, and paintIcon and the size
 * getters read it, so a resize takes effect on the next paint.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon whose painted size follows the width and height fields, while the picture itself stays
 * fixed in a 128 unit square.
 */
public class ws_tools_cyto_calibration implements ResizableIcon {
	/**
	 * Requested icon size in pixels. Both fields start at 128 and change only through
	 * setDimension; a width or height of 0 makes paintIcon scale by 0, so nothing shows.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Renders the picture at original scale onto g in five layers, back to front: a gradient
	 * background square, a black filled outline, a black stroked frame, a gradient filled shape
	 * and a black shape over it. Each layer saves the transform, applies a translation, draws and
	 * restores. The transform handed in is therefore back in force on return, but the paint,
	 * stroke and composite stay as last set, so callers that need them must save them, as
	 * paintIcon does by drawing on a copy.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		LinearGradientPaint linearGradientPaint = null;
		// The caller's opacity carries into every layer: only a SRC_OVER AlphaComposite
		// contributes its alpha, so 0.5 there makes the whole picture half transparent. Any other
		// composite leaves origAlpha at 1.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		AffineTransform af1 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af2 = g.getTransform();
		// Shifts the origin by 16,16, the base offset for every layer. The identity transforms
		// that follow change nothing and only mark save points.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 16.0f, 16.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Horizontal gradient from x -15.5449 to 111.7402 with fifteen stops, dark at both ends
		// and light across the middle. With NO_CYCLE, any point outside that span takes the colour
		// of the nearest end.
		linearGradientPaint = new LinearGradientPaint(new Point2D.Double(-15.544899940490723, 47.6411018371582), new Point2D.Double(111.74019622802734, 47.6411018371582), new float[] { 0.0f, 0.005f, 0.0151f, 0.026f, 0.0378f, 0.0506f, 0.0649f, 0.0814f, 0.1022f, 0.1411f, 0.5092f, 0.7147f, 0.8276f, 0.9018f, 1.0f }, new Color[] { new Color(35, 31, 32, 255), new Color(58, 54, 55, 255), new Color(98, 96, 97, 255), new Color(134, 132, 133, 255), new Color(164, 163, 164, 255), new Color(188, 188, 189, 255),
				new Color(207, 207, 208, 255), new Color(220, 221, 222, 255), new Color(228, 229, 230, 255), new Color(230, 231, 232, 255), new Color(209, 211, 212, 255), new Color(211, 213, 214, 255), new Color(219, 221, 222, 255), new Color(230, 231, 232, 255),
				new Color(65, 64, 66, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// After the 16,16 shift this rectangle covers about x 0.455 to 127.74 and y 0 to 127.28,
		// so the background fills almost the whole 128 unit square.
		shape = new Rectangle2D.Double(-15.545000076293945, -16.0, 127.28500366210938, 127.28199768066406);
		g.setPaint(linearGradientPaint);
		g.fill(shape);
		g.setTransform(af3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af4 = g.getTransform();
		// Adds a 0,-96 shift, putting the next path at a net offset of 16,-80. Its start point
		// 98.402,197.456 lands at 114.402,117.456, inside the square.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Solid black fill of one closed outline made of straight and curved segments.
		g.setPaint(new Color(0, 0, 0, 255));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(98.402, 197.456);
		((GeneralPath) shape).curveTo(97.062004, 197.456, 95.882, 196.472, 95.666, 195.09299);
		((GeneralPath) shape).lineTo(85.24, 128.57);
		((GeneralPath) shape).lineTo(77.690994, 194.975);
		((GeneralPath) shape).curveTo(77.53099, 196.388, 76.34499, 197.455, 74.937, 197.455);
		((GeneralPath) shape).lineTo(49.596996, 197.455);
		((GeneralPath) shape).curveTo(47.084995, 197.455, 46.168995, 195.10901, 44.676994, 189.757);
		((GeneralPath) shape).curveTo(43.665993, 186.13301, 42.509995, 181.215, 41.330994, 175.534);
		((GeneralPath) shape).curveTo(40.521996, 171.636, 39.766994, 167.688, 39.081993, 163.813);
		((GeneralPath) shape).lineTo(36.300995, 194.907);
		((GeneralPath) shape).curveTo(36.171993, 196.349, 34.973995, 197.455, 33.539993, 197.455);
		((GeneralPath) shape).lineTo(12.536, 197.455);
		((GeneralPath) shape).curveTo(11.144, 197.455, 9.968, 196.413, 9.787001, 195.019);
		((GeneralPath) shape).lineTo(8.308001, 183.65399);
		((GeneralPath) shape).lineTo(4.022001, 195.60799);
		((GeneralPath) shape).curveTo(3.6300008, 196.70099, 2.6100008, 197.43599, 1.4590008, 197.45499);
		((GeneralPath) shape).curveTo(0.31700087, 197.45099, -0.7349992, 196.76999, -1.1609991, 195.68999);
		((GeneralPath) shape).curveTo(-2.861999, 191.374, -7.273999, 180.178, -8.196999, 178.512);
		((GeneralPath) shape).curveTo(-9.008999, 177.43, -8.9419985, 175.88199, -7.9779987, 174.875);
		((GeneralPath) shape).curveTo(-6.9129987, 173.766, -5.157999, 173.735, -4.0579987, 174.81);
		((GeneralPath) shape).curveTo(-3.4889987, 175.366, -3.1379986, 175.70999, 1.2850013, 186.79);
		((GeneralPath) shape).lineTo(6.9670014, 170.939);
		((GeneralPath) shape).curveTo(7.4020014, 169.72499, 8.600001, 168.96199, 9.8740015, 169.109);
		((GeneralPath) shape).curveTo(11.145001, 169.249, 12.1570015, 170.248, 12.323002, 171.528);
		((GeneralPath) shape).lineTo(14.967002, 191.854);
		((GeneralPath) shape).lineTo(31.006, 191.854);
		((GeneralPath) shape).lineTo(35.725, 139.10501);
		((GeneralPath) shape).curveTo(35.854, 137.66202, 37.052, 136.557, 38.486, 136.557);
		((GeneralPath) shape).curveTo(38.487, 136.557, 38.488, 136.557, 38.489, 136.557);
		((GeneralPath) shape).curveTo(39.925, 136.55801, 41.121998, 137.667, 41.247997, 139.112);
		((GeneralPath) shape).curveTo(42.878, 157.851, 48.802, 185.769, 51.119995, 191.854);
		((GeneralPath) shape).lineTo(72.464, 191.854);
		((GeneralPath) shape).lineTo(82.048, 107.547005);
		((GeneralPath) shape).curveTo(82.20599, 106.156006, 83.356995, 105.09701, 84.743, 105.067);
		((GeneralPath) shape).curveTo(84.76299, 105.067, 84.782, 105.067, 84.80399, 105.067);
		((GeneralPath) shape).curveTo(86.162994, 105.067, 87.326996, 106.066, 87.53999, 107.429);
		((GeneralPath) shape).lineTo(101.144, 194.21701);
		((GeneralPath) shape).curveTo(101.381996, 195.744, 100.351, 197.17801, 98.837, 197.42001);
		((GeneralPath) shape).curveTo(98.691, 197.444, 98.545, 197.456, 98.402, 197.456);
		((GeneralPath) shape).closePath();
		g.fill(shape);
		// These restores unwind to af5, the 16,-80 offset. af8 and af9 below save and restore with
		// only identity transforms between, so they draw nothing.
		g.setTransform(af7);
		g.setTransform(af6);
		g.setTransform(af5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setTransform(af8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setTransform(af9);
		// Returns to the 16,16 offset before the frame is drawn.
		g.setTransform(af4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(new Color(0, 0, 0, 255));
		// Black stroke 2.3819 units wide; the constants 0 and 0 select butt caps and miter joins,
		// with miter limit 79.8403 and no dash pattern.
		g.setStroke(new BasicStroke(2.3819f, 0, 0, 79.8403f, null, 0.0f));
		// At the 16,16 offset this outline spans x about 4.446 to 123.75 and y about 8.059 to
		// 119.224, with half the stroke width on each side of those edges.
		shape = new Rectangle2D.Double(-11.553999900817871, -7.940999984741211, 119.30400085449219, 111.16500091552734);
		g.draw(shape);
		g.setTransform(af11);
		g.setTransform(af10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Diagonal two colour gradient. Because the stops sit at 0.4908 and 0.7914, points before
		// the first stop take the first colour and points past the last take the second.
		linearGradientPaint = new LinearGradientPaint(new Point2D.Double(41.5625, 42.319801330566406), new Point2D.Double(52.049400329589844, 53.37160110473633), new float[] { 0.4908f, 0.7914f }, new Color[] { new Color(141, 198, 63, 255), new Color(0, 104, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(-2.016, 103.167);
		((GeneralPath) shape).curveTo(-2.262, 103.167, -2.517, 103.148, -2.783, 103.109);
		((GeneralPath) shape).curveTo(-5.758, 102.672005, -8.71, 99.903, -9.505, 96.804);
		((GeneralPath) shape).curveTo(-10.621, 92.448, -10.958, 91.133, 62.267002, 23.267998);
		((GeneralPath) shape).lineTo(62.467003, 23.081997);
		((GeneralPath) shape).curveTo(77.006, 9.608, 90.744, -3.125, 92.705, -5.406);
		((GeneralPath) shape).curveTo(93.329, -6.5270004, 94.497, -7.169, 95.922005, -7.169);
		((GeneralPath) shape).curveTo(96.16601, -7.169, 96.421005, -7.15, 96.685005, -7.112);
		((GeneralPath) shape).curveTo(99.66, -6.676, 102.61301, -3.907, 103.408005, -0.8080001);
		((GeneralPath) shape).curveTo(104.20801, 2.314, 104.008, 2.5019999, 93.548004, 12.358999);
		((GeneralPath) shape).curveTo(87.91701, 17.664999, 80.256004, 24.765, 71.386, 32.986);
		((GeneralPath) shape).curveTo(46.663002, 55.897, 5.362999, 94.173004, 1.5859985, 100.365);
		((GeneralPath) shape).curveTo(1.212, 102.097, -0.158, 103.167, -2.016, 103.167);
		((GeneralPath) shape).closePath();
		// Filled at the 16,16 offset; the gradient points are in the same user space as the path,
		// so both move together.
		g.setPaint(linearGradientPaint);
		g.fill(shape);
		g.setTransform(af13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform af14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(new Color(0, 0, 0, 255));
		// Black path of two subpaths, the second starting at 95.922,-7.784. Its coordinates run
		// close to those of the gradient shape above, and it is filled with the path's winding
		// rule rather than stroked.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(95.922, -6.554);
		((GeneralPath) shape).curveTo(96.138, -6.554, 96.362, -6.5369997, 96.596, -6.503);
		((GeneralPath) shape).curveTo(99.303, -6.106, 102.085, -3.4859998, 102.812004, -0.65499973);
		((GeneralPath) shape).curveTo(103.522, 2.1150002, 103.522, 2.1150002, 93.125, 11.912001);
		((GeneralPath) shape).curveTo(87.511, 17.202, 79.845, 24.308, 70.966995, 32.536003);
		((GeneralPath) shape).curveTo(46.016, 55.658, 4.489, 94.144, 1.003, 100.141);
		((GeneralPath) shape).curveTo(0.727, 101.612, -0.39100003, 102.552, -2.016, 102.552);
		((GeneralPath) shape).curveTo(-2.233, 102.552, -2.458, 102.535, -2.693, 102.501);
		((GeneralPath) shape).curveTo(-5.4, 102.104, -8.183, 99.485, -8.909, 96.652);
		((GeneralPath) shape).curveTo(-9.928, 92.674, -10.272, 91.336, 62.685, 23.719002);
		((GeneralPath) shape).curveTo(77.428, 10.055, 91.372, -2.867, 93.215, -5.056);
		((GeneralPath) shape).curveTo(93.711, -5.991, 94.665, -6.554, 95.922, -6.554);
		((GeneralPath) shape).moveTo(95.922, -7.784);
		((GeneralPath) shape).lineTo(95.922, -7.784);
		((GeneralPath) shape).curveTo(94.28999, -7.784, 92.94299, -7.0499997, 92.2, -5.763);
		((GeneralPath) shape).curveTo(90.124, -3.389, 75.854, 9.836, 62.051, 22.631);
		((GeneralPath) shape).lineTo(61.85, 22.817001);
		((GeneralPath) shape).curveTo(-11.642998, 90.931, -11.317001, 92.208, -10.099998, 96.957);
		((GeneralPath) shape).curveTo(-9.247998, 100.278, -6.0729985, 103.247, -2.8709984, 103.718);
		((GeneralPath) shape).curveTo(-2.5809984, 103.76, -2.2929983, 103.782005, -2.0159984, 103.782005);
		((GeneralPath) shape).curveTo(0.079001665, 103.782005, 1.6940017, 102.54201, 2.1610017, 100.602005);
		((GeneralPath) shape).curveTo(6.192002, 94.240005, 48.814003, 54.741005, 71.803, 33.437004);
		((GeneralPath) shape).curveTo(80.674, 25.214005, 88.336, 18.113003, 93.968, 12.806004);
		((GeneralPath) shape).curveTo(104.688, 2.7040033, 104.893005, 2.512004, 104.003006, -0.9609966);
		((GeneralPath) shape).curveTo(103.15001, -4.2819967, 99.976006, -7.2509966, 96.774, -7.720997);
		((GeneralPath) shape).curveTo(96.485, -7.762, 96.198, -7.784, 95.922, -7.784);
		((GeneralPath) shape).lineTo(95.922, -7.784);
		((GeneralPath) shape).closePath();
		// Drawn after the gradient shape, so it lies on top of it.
		g.fill(shape);
		g.setTransform(af14);
		g.setTransform(af12);
		// af2 and af1 both hold the transform in force on entry, so these last restores return g
		// to its incoming transform.
		g.setTransform(af2);
		g.setTransform(af1);
	}

	/**
	 * Picture origin in its own units. paintIcon translates by the negative of these after
	 * scaling, so the drawing moves 1 picture unit left, which is coef pixels on screen.
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Size of the picture space; paintIcon divides the requested size by these values to get the
	 * scale.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Both getters report the requested size, not the drawn extent; for a non-square size the
	 * drawing fills only a square as wide as the smaller side.
	 */
	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores the new size for the next paint. The Dimension must be non-null because its fields
	 * are read directly.
	 */
	public void setDimension(Dimension d) {
		width = d.width;
		height = d.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Draws on a copy, so the hints, transform, paint, stroke and composite set here and in
		// paint never reach the caller's Graphics. The dispose at the end releases the copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// The scale is the smaller ratio, so the square picture keeps its proportions. For 64 by
		// 32 the ratios are 0.5 and 0.25, coef is 0.25, and the picture is drawn 32 by 32 at the
		// top left of the target area, with no centring.
		double coef1 = (double) width / (double) getOrigWidth();
		double coef2 = (double) height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// This runs after scale, so the offset is in picture units and scales with the drawing; x
		// and y above were applied first, in pixels.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
