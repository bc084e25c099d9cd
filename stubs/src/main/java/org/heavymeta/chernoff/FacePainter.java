/*
 * Stands in for org.heavymeta.chernoff.FacePainter of the heavymeta Chernoff faces library (not
 * served by any Maven registry): draws the Chernoff face of a FaceVector in a rectangle.
 */
package org.heavymeta.chernoff;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

public class FacePainter {
	private static final int HEAD_SHAPE = 1;
	private static final int EYE_SHAPE = 2;
	private static final int PUPIL_SIZE = 3;
	private static final int EYEBROW = 4;
	private static final int NOSE = 5;
	private static final int MOUTH = 6;
	private static final int EYE_SPACING = 7;
	private static final int EYE_SIZE = 8;
	private static final int MOUTH_SIZE = 9;
	private static final int MOUTH_HEIGHT = 10;

	/**
	 * Draws the face in the current colour, filling the rectangle; features outside 0..1 are
	 * taken as the nearest end.
	 */
	public void draw(Graphics graphics, FaceVector face, int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		Graphics2D g = (Graphics2D) graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.translate(x, y);
		g.setStroke(new BasicStroke(Math.max(1f, Math.min(width, height) / 40f)));
		double w = width, h = height;
		double cx = w / 2;

		// head: from a tall oval (0) to a round face (1)
		double headW = w * (0.6 + 0.4 * f(face, HEAD_SHAPE));
		g.draw(new Ellipse2D.Double(cx - headW / 2, 0, headW, h));

		// eyes and pupils
		double eyeW = w * (0.08 + 0.1 * f(face, EYE_SIZE));
		double eyeH = eyeW * (0.3 + 0.7 * f(face, EYE_SHAPE));
		double eyeDx = headW * (0.12 + 0.18 * f(face, EYE_SPACING));
		double eyeY = h * 0.38;
		double pupil = Math.min(eyeW, eyeH) * (0.15 + 0.6 * f(face, PUPIL_SIZE));
		double brow = Math.toRadians(-30 + 60 * f(face, EYEBROW));
		for (int side = -1; side <= 1; side += 2) {
			double ex = cx + side * eyeDx;
			g.draw(new Ellipse2D.Double(ex - eyeW / 2, eyeY - eyeH / 2, eyeW, eyeH));
			g.fill(new Ellipse2D.Double(ex - pupil / 2, eyeY - pupil / 2, pupil, pupil));
			// eyebrows slant up towards the middle for high values
			Line2D.Double b = new Line2D.Double(ex - eyeW * 0.7, eyeY - eyeH, ex + eyeW * 0.7, eyeY - eyeH);
			g.draw(AffineTransform.getRotateInstance(-side * brow, ex, eyeY - eyeH).createTransformedShape(b));
		}

		// nose: a line down from between the eyes
		double noseTop = h * 0.45;
		double noseLen = h * (0.08 + 0.17 * f(face, NOSE));
		g.draw(new Line2D.Double(cx, noseTop, cx, noseTop + noseLen));

		// mouth: width, height and a curve from frown (0) to smile (1)
		double mouthW = headW * (0.2 + 0.5 * f(face, MOUTH_SIZE));
		double mouthY = h * (0.68 + 0.17 * f(face, MOUTH_HEIGHT));
		double curve = h * 0.2 * (2 * f(face, MOUTH) - 1);
		g.draw(new QuadCurve2D.Double(cx - mouthW / 2, mouthY, cx, mouthY + curve, cx + mouthW / 2, mouthY));
		g.dispose();
	}

	private static double f(FaceVector face, int i) {
		double v = face.p[i];
		return Double.isNaN(v) ? 0.5 : Math.max(0, Math.min(1, v));
	}
}
