/*
 * Draws one fixed icon with Java2D and lets it be shown at any size. The static paint method draws
 * every layer in a 46 by 45 coordinate space. It works through a stack of saved transforms and a
 * composite alpha that is scaled by the caller's own alpha. paintIcon copies the caller's
 * Graphics, moves it to (x, y), scales it evenly to fit the width and height last given to
 * setDimension, and then calls paint. The instance holds only those two sizes, which start at 46
 * and 45.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class network_wireless implements ResizableIcon {
	/**
	 * Layers are drawn in order, so each later layer covers the earlier ones. Before each group
	 * the transform is saved and then restored afterwards. The composite, paint and stroke are not
	 * reset, so they stay as the last layer left them; paintIcon contains this by drawing on a
	 * copy.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		RoundRectangle2D roundRect = null;
		// The caller's alpha is taken only from an AlphaComposite using rule 3, SRC_OVER; any
		// other composite leaves 1.0. For example, an incoming SRC_OVER of 0.5 makes the shadow
		// layers draw at 0.40206185 * 0.5, about 0.20.
		float origAlpha = 1.0f;
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == 3) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// The four outer saves are undone in reverse order at the end, so the transform on return
		// equals the one on entry.
		AffineTransform defaultTransform__0 = g2.getTransform();
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__1 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__2 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__3 = g2.getTransform();
		// This scale shrinks the shadow's large coordinates into the icon. The rectangle's x range
		// of -1559.25 to -219.62 maps to about 9.3 to 39.4, and its y range of -150.7 to 327.7
		// maps to about 37.7 to 47.7. The whole shadow, caps included, spans about x 1.6 to 47.1
		// near the bottom edge.
		g2.transform(new AffineTransform(0.02243425f, 0.0f, 0.0f,
						0.02086758f, 44.31095f, 40.86789f));
		// All three shadow pieces share this reduced alpha, multiplied by the caller's alpha.
		g2.setComposite(AlphaComposite.getInstance(3, 0.40206185f * origAlpha));
		AffineTransform defaultTransform__4 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));

		// The stops go from transparent to opaque black and back to transparent, so the shadow's
		// middle band fades out at its top and bottom edges.
		float _2H1[] = {0.0f, 0.5f, 1.0f};
		Color _2H2[] = {new Color(0, 0, 0, 0), new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)};
		Paint _2H = new LinearGradientPaint(new Point2D.Double(302.8571472167969, 366.64788818359375),
		new Point2D.Double(302.8571472167969, 609.5050659179688),
		_2H1, _2H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(2.774389f, 0.0f, 0.0f,
						1.969706f, -1892.179f, -872.8854f));
		// The rectangle's left and right edges sit exactly at x -1559.25 and -219.62, where the
		// two rounded caps begin, so the three pieces join without a gap.
		shape = new Rectangle2D.Double(-1559.2523193359375, -150.6968536376953, 1339.633544921875, 478.357177734375);
		g2.setPaint(_2H);
		g2.fill(shape);
		g2.setTransform(defaultTransform__4);
		g2.setComposite(AlphaComposite.getInstance(3, 0.40206185f * origAlpha));
		AffineTransform defaultTransform__5 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));

		float _7H1[] = {0.0f, 1.0f};
		Color _7H2[] = {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)};
		// This radial gradient runs from opaque black at its centre to transparent. Its transform
		// puts the centre at about x -211, close to the cap's straight edge at -219.6, so the
		// right cap fades outward.
		Paint _7H = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375),
		117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375),		_7H1, _7H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(2.774389f, 0.0f, 0.0f,
						1.969706f, -1891.633f, -872.8854f));
		path = new GeneralPath();
				path.moveTo(-219.61876, -150.68037);
        path.curveTo(-219.61876, -150.68037, -219.61876, 327.65042, -219.61876, 327.65042);
        path.curveTo(-76.74459, 328.55087, 125.78146, 220.48074, 125.78138, 88.45424);
        path.curveTo(125.78138, -43.572304, -33.655437, -150.68036, -219.61876, -150.68037);
        path.closePath();
		g2.setPaint(_7H);
		g2.fill(path);
		g2.setTransform(defaultTransform__5);
		g2.setComposite(AlphaComposite.getInstance(3, 0.40206185f * origAlpha));
		AffineTransform defaultTransform__6 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));

		float _11H1[] = {0.0f, 1.0f};
		Color _11H2[] = {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)};
		// The negative x scale mirrors the gradient. The centre x of 605.71 maps to 605.71 *
		// -2.774389 + 112.76, about -1567.7, next to the left cap's edge at -1559.25.
		Paint _11H = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375),
		117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375),		_11H1, _11H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(-2.774389f, 0.0f, 0.0f,
						1.969706f, 112.7623f, -872.8854f));
		path = new GeneralPath();
				path.moveTo(-1559.2523, -150.68037);
        path.curveTo(-1559.2523, -150.68037, -1559.2523, 327.65042, -1559.2523, 327.65042);
        path.curveTo(-1702.1265, 328.55087, -1904.6525, 220.48074, -1904.6525, 88.45424);
        path.curveTo(-1904.6525, -43.572304, -1745.2157, -150.68036, -1559.2523, -150.68037);
        path.closePath();
		g2.setPaint(_11H);
		g2.fill(path);
		g2.setTransform(defaultTransform__6);
		// Restoring the transform saved before the shadow scale returns to icon units for the body
		// layers.
		g2.setTransform(defaultTransform__3);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__7 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));

		float _14H1[] = {0.0f, 1.0f};
		Color _14H2[]= {new Color(255, 255, 255, 255), new Color(220, 220, 220, 255)};
		// The rounded square's fill goes from white at (24.4, 35.9) out to light gray, so the
		// lower middle of the square is the brightest part.
		Paint _14H = new RadialGradientPaint(new Point2D.Double(24.445690155029297, 35.878170013427734),
		20.530962f, new Point2D.Double(24.445690155029297, 35.878170013427734),		_14H1, _14H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(1.995058f, -1.651527e-32f, 0.0f,
						1.995058f, -24.32488f, -35.70087f));
		// This is a 40.06-unit square at (4.41, 3.52) with corner arcs of 10.9; the same geometry
		// is built again below for the outline.
		roundRect = new RoundRectangle2D.Double(4.414728164672852, 3.5233452320098877, 40.06192398071289,
		40.06192398071289, 10.909647941589355, 10.909647941589355);
		g2.setPaint(_14H);
		g2.fill(roundRect);
		Paint _15H = new Color(155, 155, 155, 255);
		// The outline is a 1-unit gray stroke using cap style 0 (butt) and join style 2 (bevel).
		Stroke _15H1 = new BasicStroke(1.0f,0,2,10.0f,null,0.0f);
		roundRect = new RoundRectangle2D.Double(4.414728164672852, 3.5233452320098877, 40.06192398071289,
		40.06192398071289, 10.909647941589355, 10.909647941589355);
		g2.setPaint(_15H);
		g2.setStroke(_15H1);
		g2.draw(roundRect);
		g2.setTransform(defaultTransform__7);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__8 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		Paint _18H = new Color(0,0,0,255);
		Stroke _18H1 = new BasicStroke(1.0000004f,0,0,10.0f,null,0.0f);
		// This open two-segment line forms a peak, running from (20.2, 38.96) up to (24.82, 24.36)
		// and back down to (30.1, 38.96). With join style 0 it uses a miter at the apex.
		path = new GeneralPath();
				path.moveTo(20.224903, 38.95567);
		path.lineTo(24.819939, 24.359674);
		path.lineTo(30.135763, 38.95567);
		g2.setPaint(_18H);
		g2.setStroke(_18H1);
		g2.draw(path);
		g2.setTransform(defaultTransform__8);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__9 = g2.getTransform();
		// The circle has centre (27.58, 18.60) and radius about 3.33. Under this transform it
		// lands at about (24.77, 23.89) with radius 2.3, just above the peak's apex at (24.82,
		// 24.36).
		g2.transform(new AffineTransform(0.68922f, 0.0f, 0.0f,
						0.68922f, 5.768155f, 11.069f));
		Paint _22H = new Color(239, 41, 41, 255);
		path = new GeneralPath();
				path.moveTo(30.910667, 18.60456);
		path.curveTo(30.910667, 20.445604, 29.418207, 21.938065, 27.577164, 21.938065);
		path.curveTo(25.73612, 21.938065, 24.24366, 20.445604, 24.24366, 18.60456);
		path.curveTo(24.24366, 16.763517, 25.73612, 15.271057, 27.577164, 15.271057);
		path.curveTo(29.418207, 15.271057, 30.910667, 16.763517, 30.910667, 18.60456);
		path.closePath();
		g2.setPaint(_22H);
		g2.fill(path);
		g2.setTransform(defaultTransform__9);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__10 = g2.getTransform();
		// The same circle is scaled by 2.382303 and keeps the same centre of about (24.77, 23.89),
		// giving a ring of radius about 7.9. The stroke width of 1.18 becomes about 2.81 icon
		// units.
		g2.transform(new AffineTransform(2.382303f, 0.0f, 0.0f,
						2.382303f, -40.92229f, -20.43007f));

		float _25H1[] = {0.0f, 1.0f};
		Color _25H2[] = {new Color(239, 41, 41, 255), new Color(239, 41, 41, 0)};
		// The gradient centre maps to about (27.58, 16.21) in path units, above the circle centre.
		// The ring's bottom is 5.7 from that point, beyond the gradient radius of about 4.77, so
		// the lower part fades out completely and mostly the upper arc shows.
		Paint _25H = new RadialGradientPaint(new Point2D.Double(27.577173233032227, 16.04913330078125),
		3.8335035f, new Point2D.Double(27.577173233032227, 16.04913330078125),		_25H1, _25H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(1.243453f, 2.106784E-16f, -2.106784E-16f,
						1.243453f, -6.713754f, -3.742847f));
		Stroke _25H3 = new BasicStroke(1.1812764f,0,0,10.0f,null,0.0f);
		path = new GeneralPath();
				path.moveTo(30.910667, 18.60456);
		path.curveTo(30.910667, 20.445604, 29.418207, 21.938065, 27.577164, 21.938065);
		path.curveTo(25.73612, 21.938065, 24.24366, 20.445604, 24.24366, 18.60456);
		path.curveTo(24.24366, 16.763517, 25.73612, 15.271057, 27.577164, 15.271057);
		path.curveTo(29.418207, 15.271057, 30.910667, 16.763517, 30.910667, 18.60456);
		path.closePath();
		g2.setPaint(_25H);
		g2.setStroke(_25H3);
		g2.draw(path);
		g2.setTransform(defaultTransform__10);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__11 = g2.getTransform();
		// The outer ring uses the same circle at scale 4.657608, with a radius of about 15.5 and
		// the same centre. Its stroke width of 0.604 also becomes about 2.81, so both rings look
		// equally thick.
		g2.transform(new AffineTransform(4.657608f, 0.0f, 0.0f,
						4.657608f, -103.669f, -62.76113f));

		float _26H1[] = {0.0f, 1.0f};
		Color _26H2[] = {new Color(239, 41, 41, 255), new Color(239, 41, 41, 0)};
		Paint _26H = new RadialGradientPaint(new Point2D.Double(27.577173233032227, 15.048257827758789),
		3.8335035f, new Point2D.Double(27.577173233032227, 15.048257827758789),		_26H1, _26H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(1.243453f, 2.106784E-16f, -2.106784E-16f,
						1.243453f, -6.713754f, -3.742847f));
		Stroke _26H3 = new BasicStroke(0.60420674f,0,0,10.0f,null,0.0f);
		path = new GeneralPath();
				path.moveTo(30.910667, 18.60456);
		path.curveTo(30.910667, 20.445604, 29.418207, 21.938065, 27.577164, 21.938065);
		path.curveTo(25.73612, 21.938065, 24.24366, 20.445604, 24.24366, 18.60456);
		path.curveTo(24.24366, 16.763517, 25.73612, 15.271057, 27.577164, 15.271057);
		path.curveTo(29.418207, 15.271057, 30.910667, 16.763517, 30.910667, 18.60456);
		path.closePath();
		g2.setPaint(_26H);
		g2.setStroke(_26H3);
		g2.draw(path);
		g2.setTransform(defaultTransform__11);
		// The ground shadow is drawn at about 0.18 alpha. Its ellipse, with centre (30.2, 44.57)
		// and radii 6.57 by 2.22, maps to about centre (25.1, 37.9) and radii 10.3 by 3.5, under
		// the base of the peak.
		g2.setComposite(AlphaComposite.getInstance(3, 0.1764706f * origAlpha));
		AffineTransform defaultTransform__12 = g2.getTransform();
		g2.transform(new AffineTransform(1.567741f, 0.0f, 0.0f,
						1.567741f, -22.25656f, -31.99559f));

		float _29H1[] = {0.0f, 1.0f};
		Color _29H2[] = {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)};
		// The gradient transform squashes the round gradient by 0.338462 vertically, so the
		// ellipse fades out evenly to its edge.
		Paint _29H = new RadialGradientPaint(new Point2D.Double(30.203561782836914, 44.56548309326172),
		6.5659914f, new Point2D.Double(30.203561782836914, 44.56548309326172),		_29H1, _29H2,
		MultipleGradientPaint.CycleMethod.NO_CYCLE,
		MultipleGradientPaint.ColorSpaceType.SRGB,
		new AffineTransform(1.0f, 0.0f, 0.0f,
						0.338462f, 2.220359E-14f, 29.48178f));
		path = new GeneralPath();
				path.moveTo(36.769554, 44.565483);
		path.curveTo(36.769554, 45.792847, 33.82986, 46.78782, 30.203562, 46.78782);
		path.curveTo(26.577265, 46.78782, 23.63757, 45.792847, 23.63757, 44.565483);
		path.curveTo(23.63757, 43.33812, 26.577265, 42.343147, 30.203562, 42.343147);
		path.curveTo(33.82986, 42.343147, 36.769554, 43.33812, 36.769554, 44.565483);
		path.closePath();
		g2.setPaint(_29H);
		g2.fill(path);
		g2.setTransform(defaultTransform__12);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__13 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		Paint _30H = new Color(0,0,0,255);
		Stroke _30H1 = new BasicStroke(1.0000004f,0,2,10.0f,null,0.0f);
		// This zigzag of five segments runs from y 28.57 down to 37.64 between the apex and the
		// base. Join style 2 gives bevel corners.
		path = new GeneralPath();
				path.moveTo(23.812107, 28.571856);
		path.lineTo(26.719572, 29.426992);
		path.lineTo(22.44389, 32.334457);
		path.lineTo(28.258818, 33.873703);
		path.lineTo(21.07567, 36.781166);
		path.lineTo(29.627037, 37.636303);
		g2.setPaint(_30H);
		g2.setStroke(_30H1);
		g2.draw(path);
		g2.setTransform(defaultTransform__13);
		g2.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
		AffineTransform defaultTransform__14 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		Paint _33H = new Color(255,255,255,255);
		Stroke _33H1 = new BasicStroke(0.99999976f,0,2,10.0f,null,0.0f);
		// This white outline is inset by about 1.18 from the outer square on every side, and its
		// corner arcs are smaller, which gives a light inner edge.
		roundRect = new RoundRectangle2D.Double(5.597388744354248, 4.70600700378418, 37.69658660888672,
		37.69658660888672, 8.485278129577637, 8.485278129577637);
		g2.setPaint(_33H);
		g2.setStroke(_33H1);
		g2.draw(roundRect);
		g2.setTransform(defaultTransform__14);
		// These calls unwind the saved transforms from the inside out and end at the transform
		// paint received.
		g2.setTransform(defaultTransform__2);
		g2.setTransform(defaultTransform__1);
		g2.setTransform(defaultTransform__0);
	}

	/**
	* Returns the width of the bounding box of the original SVG image.
	*
	* @return The width of the bounding box of the original SVG image.
	*/
	public static int getOrigWidth() {
		// paintIcon divides by this value; all coordinates in paint assume this width.
		return 46;
	}

	/**
	* Returns the height of the bounding box of the original SVG image.
	*
	* @return The height of the bounding box of the original SVG image.
	*/
	public static int getOrigHeight() {
		// This height is the second divisor in paintIcon; the icon's scale uses the smaller of the
		// two ratios.
		return 45;
	}

	/**
	* The current width of this resizable icon.
	*/
	int width = getOrigWidth();

	/**
	* The current height of this resizable icon.
	*/
	int height = getOrigHeight();

	/**
	* Returns the current height of this icon.
	*
	* @return The current height of this icon.
	*/
	@Override
	public int getIconHeight() {
		// This returns the size set last, which can be larger than the drawn image when the aspect
		// ratio differs from 46 by 45.
		return height;
	}

	/**
	* Returns the current width of this icon.
	*
	* @return The current width of this icon.
	*/
	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	* Sets the dimension of the icon.
	*
	* @param d The dimension of the icon.
	*/
	@Override
	public void setDimension(Dimension d) {
		// The values are stored unchecked and used on the next paint. A width or height of 0 gives
		// a scale of 0, so nothing is visible, and a null d throws NullPointerException.
		width = d.width;
		height = d.height;
	}

	/**
	* Paints the transcoded SVG image on the specified graphics context,
	* scaled to fit the current icon size.
	*
	* @param g Graphics context.
	*/
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the caller's transform, hints, composite, paint and stroke
		// unchanged; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The translation comes before the scale, so x and y stay in the caller's pixels and are
		// not multiplied by coef.
		g2.translate(x, y);
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		// The smaller ratio keeps the aspect ratio. For example, a width of 92 and height of 45
		// give ratios 2 and 1, so coef is 1 and a 46 by 45 image is drawn at the top-left without
		// centring.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef, coef);
		paint(g2);
		g2.dispose();
	}
}
