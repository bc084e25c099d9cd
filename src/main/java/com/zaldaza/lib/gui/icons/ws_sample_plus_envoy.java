/*
 * Paints a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon that can be
 * drawn at any requested size. The static paint method draws every layer in art units, inside a
 * box about 490 by 471 units whose top edge is at y 18, and the getOrig methods report that box.
 * An instance holds only the requested width and height. setDimension changes them, and paintIcon
 * copies the caller's Graphics, scales the box to fit without distortion, shifts the origin and
 * then calls paint. Layers are painted in source order, so each later fill covers the ones before
 * it.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state beyond the requested size, so every instance paints the same picture; all
 * of the geometry sits in the static paint method.
 */
public class ws_sample_plus_envoy implements ResizableIcon {
    /**
     * Draws straight into g in art units with no scaling, so a caller that wants another size must
     * set the transform first, as paintIcon does. The transform is put back to its entry value at
     * the end, but the paint, composite and stroke that were last set here stay on g.
     */
    public static void paint(Graphics2D g) {
        // Reused by every layer: each block assigns a new shape and paint before it fills, so
        // nothing carries from one layer to the next except through g.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
		// Defaults to fully opaque for the case where the incoming composite is not a plain alpha
		// blend.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// Only a SRC_OVER AlphaComposite passes its alpha on. Any other rule, or any other
		// Composite class, leaves origAlpha at 1.0, and the icon is then drawn opaque.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite =
				(AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == 
					AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Captured before any layer changes the transform and restored as the very last step, so
		// paint hands g back with the transform it was given.
		AffineTransform originalTransform = g.getTransform();

		// Every layer sets SRC_OVER with origAlpha. With an incoming alpha of 0.5, each fill is
		// therefore 0.5 opaque, and because each fill blends on its own, overlapping layers show
		// through one another instead of the whole picture fading as one.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		// Each savedTransformN is taken just before a nested transform and restored after the
		// group it wraps, in reverse order. This keeps every group self-contained if one of the
		// matrices is later changed.
		AffineTransform savedTransform1 = g.getTransform();
		// The arguments are m00, m10, m01, m11, m02 and m12, and here they form the identity (-0.0
		// equals 0.0), so art coordinates pass through unchanged.
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, -0.0f, -0.0f));
			
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		// Closes two empty groups; the restores undo the nesting in the opposite order to the
		// saves.
		g.setTransform(savedTransform3);
		g.setTransform(savedTransform2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// First column, back layer: an opaque white body. It spans x 362.4 to 484.8 across its top
		// band (y 22.8 to 41.2), narrows to x 372.8 to 474.4 below that band, and has a rounded
		// bottom reaching y 483.6.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(372.8, 41.2);
		((GeneralPath)shape).lineTo(371.59998, 41.2);
		((GeneralPath)shape).curveTo(366.39996, 41.2, 362.39996, 37.2, 362.39996, 32.0);
		((GeneralPath)shape).lineTo(362.39996, 32.0);
		((GeneralPath)shape).curveTo(362.39996, 26.8, 366.39996, 22.8, 371.59998, 22.8);
		((GeneralPath)shape).lineTo(475.59998, 22.8);
		((GeneralPath)shape).curveTo(480.8, 22.8, 484.8, 26.8, 484.8, 32.0);
		((GeneralPath)shape).lineTo(484.8, 32.0);
		((GeneralPath)shape).curveTo(484.8, 37.2, 480.8, 41.2, 475.59998, 41.2);
		((GeneralPath)shape).lineTo(474.39996, 41.2);
		((GeneralPath)shape).lineTo(474.39996, 431.6);
		((GeneralPath)shape).lineTo(474.39996, 432.80002);
		((GeneralPath)shape).curveTo(474.39996, 461.2, 451.99997, 483.6, 423.59998, 483.6);
		((GeneralPath)shape).curveTo(395.19998, 483.6, 372.8, 461.2, 372.8, 432.80002);
		((GeneralPath)shape).lineTo(372.8, 41.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		// Filled before the outline, so the band drawn next sits on top of the body's edge.
		g.fill(shape);

		// Restoring savedTransform9 before savedTransform10 is saved keeps sibling layers at the
		// same level, rather than nesting each one inside the last.
		g.setTransform(savedTransform9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Band for the first column, built from an outer subpath and an inner subpath that runs
		// the opposite way round. Under GeneralPath's default non-zero winding rule the area
		// inside the inner subpath stays unfilled, which leaves a band a few units wide, for
		// example 374.8 - 370.8 = 4 units on the left side.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(423.6, 484.8);
		((GeneralPath)shape).curveTo(394.4, 484.8, 370.80002, 461.19998, 370.80002, 432.0);
		((GeneralPath)shape).lineTo(370.80002, 42.8);
		((GeneralPath)shape).curveTo(364.4, 42.0, 360.0, 37.6, 360.0, 31.2);
		((GeneralPath)shape).curveTo(360.0, 24.800003, 365.2, 20.0, 371.2, 20.0);
		((GeneralPath)shape).lineTo(475.2, 20.0);
		((GeneralPath)shape).curveTo(481.2, 20.0, 486.40002, 25.2, 486.40002, 31.2);
		((GeneralPath)shape).curveTo(486.40002, 37.2, 481.60004, 42.0, 475.60004, 42.4);
		((GeneralPath)shape).lineTo(475.60004, 430.4);
		((GeneralPath)shape).lineTo(475.60004, 431.6);
		((GeneralPath)shape).curveTo(476.4, 461.2, 452.8, 484.8, 423.6, 484.8);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(371.6, 24.0);
		((GeneralPath)shape).curveTo(367.6, 24.0, 364.0, 27.6, 364.0, 32.0);
		((GeneralPath)shape).curveTo(364.0, 36.4, 367.6, 39.6, 371.6, 39.6);
		((GeneralPath)shape).lineTo(374.80002, 39.6);
		((GeneralPath)shape).lineTo(374.80002, 432.4);
		((GeneralPath)shape).curveTo(374.80002, 459.19998, 396.80002, 481.19998, 423.6, 481.19998);
		((GeneralPath)shape).curveTo(450.4, 481.19998, 472.4, 459.19998, 472.4, 432.4);
		((GeneralPath)shape).lineTo(472.4, 432.0);
		((GeneralPath)shape).lineTo(472.4, 430.8);
		((GeneralPath)shape).lineTo(472.4, 39.2);
		((GeneralPath)shape).lineTo(475.6, 39.2);
		((GeneralPath)shape).curveTo(479.6, 39.2, 483.2, 35.600002, 483.2, 31.6);
		((GeneralPath)shape).curveTo(483.2, 27.599998, 479.6, 24.0, 475.6, 24.0);
		((GeneralPath)shape).lineTo(371.6, 24.0);
		((GeneralPath)shape).lineTo(371.6, 24.0);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Ends this layer's group and, with the next line, its parent group, returning to the
		// level saved before the lower fills.
		g.setTransform(savedTransform10);
		g.setTransform(savedTransform8);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Lower fill of the first column, from y 129.2 down to the rounded bottom, painted over
		// the white body within about the same x range.
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(474.4, 129.2);
		((GeneralPath)shape).lineTo(474.4, 430.8);
		((GeneralPath)shape).lineTo(474.4, 432.0);
		((GeneralPath)shape).curveTo(474.4, 460.4, 452.0, 482.8, 423.6, 482.8);
		((GeneralPath)shape).curveTo(395.2, 482.8, 372.80002, 460.4, 372.80002, 432.0);
		((GeneralPath)shape).lineTo(371.6, 129.6);
		((GeneralPath)shape).curveTo(371.6, 129.2, 474.4, 129.2, 474.4, 129.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Same sibling pattern as before: the restore comes first, so the next strip is not nested
		// inside the fill above.
		g.setTransform(savedTransform11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Narrow strip down the right edge of the lower fill, from x 474.4 leftwards to 439.6,
		// drawn in the band colour over the previous layer.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(474.4, 129.2);
		((GeneralPath)shape).lineTo(474.4, 430.8);
		((GeneralPath)shape).lineTo(474.4, 432.0);
		((GeneralPath)shape).curveTo(474.4, 449.6, 465.6, 464.4, 452.4, 473.6);
		((GeneralPath)shape).curveTo(444.0, 479.2, 439.6, 129.6, 439.6, 129.6);
		((GeneralPath)shape).lineTo(474.4, 129.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Matching strip down the left edge, from x 372.0 to 386.0 and from y 129.2 to 465.6.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(386.0, 465.6);
		((GeneralPath)shape).curveTo(377.6, 456.80002, 373.2, 444.4, 373.2, 431.6);
		((GeneralPath)shape).lineTo(372.0, 129.20001);
		((GeneralPath)shape).lineTo(386.0, 129.20001);
		((GeneralPath)shape).lineTo(386.0, 465.6);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Outer band for the first column, with the same two-subpath structure as the earlier band
		// but wider: from x 368.0 to 377.2 on the left, which is 9.2 units.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(423.6, 487.2);
		((GeneralPath)shape).curveTo(393.2, 487.2, 368.0, 462.40002, 368.0, 431.6);
		((GeneralPath)shape).lineTo(368.0, 45.2);
		((GeneralPath)shape).curveTo(362.0, 43.600002, 357.2, 38.0, 357.2, 32.0);
		((GeneralPath)shape).curveTo(357.2, 24.4, 363.2, 18.0, 371.2, 18.0);
		((GeneralPath)shape).lineTo(475.2, 18.0);
		((GeneralPath)shape).curveTo(482.80002, 18.0, 489.2, 24.0, 489.2, 32.0);
		((GeneralPath)shape).curveTo(489.2, 38.8, 484.40002, 44.4, 478.40002, 45.2);
		((GeneralPath)shape).lineTo(478.40002, 431.2);
		((GeneralPath)shape).lineTo(478.40002, 432.40002);
		((GeneralPath)shape).curveTo(478.4, 462.8, 453.6, 487.2, 423.6, 487.2);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(371.6, 26.8);
		((GeneralPath)shape).curveTo(369.2, 26.8, 366.4, 28.8, 366.4, 32.0);
		((GeneralPath)shape).curveTo(366.4, 34.4, 368.4, 37.2, 371.6, 37.2);
		((GeneralPath)shape).lineTo(377.2, 37.2);
		((GeneralPath)shape).lineTo(377.2, 432.40002);
		((GeneralPath)shape).curveTo(377.2, 458.00003, 397.6, 478.40002, 423.2, 478.40002);
		((GeneralPath)shape).curveTo(448.80002, 478.40002, 469.2, 458.00003, 469.2, 432.40002);
		((GeneralPath)shape).lineTo(469.2, 432.0);
		((GeneralPath)shape).lineTo(469.2, 431.6);
		((GeneralPath)shape).lineTo(469.2, 36.8);
		((GeneralPath)shape).lineTo(474.80002, 36.8);
		((GeneralPath)shape).curveTo(477.2, 36.8, 480.00003, 34.8, 480.00003, 31.599998);
		((GeneralPath)shape).curveTo(480.00003, 29.199999, 478.00003, 26.399998, 474.80002, 26.399998);
		((GeneralPath)shape).lineTo(371.6, 26.399998);
		((GeneralPath)shape).lineTo(371.6, 26.8);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// The same path is then stroked with a 1-unit line, which extends the band by half a unit
		// on each side of every edge. The width is in art units, so at a scale of 0.1 the line is
		// 0.1 device pixels wide.
		paint = new Color(21, 103, 119, 255);
		// The arguments are width, cap, join, miter limit, dash array and dash phase; a null dash
		// array gives a solid line.
		stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(423.6, 487.2);
		((GeneralPath)shape).curveTo(393.2, 487.2, 368.0, 462.40002, 368.0, 431.6);
		((GeneralPath)shape).lineTo(368.0, 45.2);
		((GeneralPath)shape).curveTo(362.0, 43.600002, 357.2, 38.0, 357.2, 32.0);
		((GeneralPath)shape).curveTo(357.2, 24.4, 363.2, 18.0, 371.2, 18.0);
		((GeneralPath)shape).lineTo(475.2, 18.0);
		((GeneralPath)shape).curveTo(482.80002, 18.0, 489.2, 24.0, 489.2, 32.0);
		((GeneralPath)shape).curveTo(489.2, 38.8, 484.40002, 44.4, 478.40002, 45.2);
		((GeneralPath)shape).lineTo(478.40002, 431.2);
		((GeneralPath)shape).lineTo(478.40002, 432.40002);
		((GeneralPath)shape).curveTo(478.4, 462.8, 453.6, 487.2, 423.6, 487.2);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(371.6, 26.8);
		((GeneralPath)shape).curveTo(369.2, 26.8, 366.4, 28.8, 366.4, 32.0);
		((GeneralPath)shape).curveTo(366.4, 34.4, 368.4, 37.2, 371.6, 37.2);
		((GeneralPath)shape).lineTo(377.2, 37.2);
		((GeneralPath)shape).lineTo(377.2, 432.40002);
		((GeneralPath)shape).curveTo(377.2, 458.00003, 397.6, 478.40002, 423.2, 478.40002);
		((GeneralPath)shape).curveTo(448.80002, 478.40002, 469.2, 458.00003, 469.2, 432.40002);
		((GeneralPath)shape).lineTo(469.2, 432.0);
		((GeneralPath)shape).lineTo(469.2, 431.6);
		((GeneralPath)shape).lineTo(469.2, 36.8);
		((GeneralPath)shape).lineTo(474.80002, 36.8);
		((GeneralPath)shape).curveTo(477.2, 36.8, 480.00003, 34.8, 480.00003, 31.599998);
		((GeneralPath)shape).curveTo(480.00003, 29.199999, 478.00003, 26.399998, 474.80002, 26.399998);
		((GeneralPath)shape).lineTo(371.6, 26.399998);
		((GeneralPath)shape).lineTo(371.6, 26.8);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		// draw uses the stroke set just before it, while fill ignores the stroke. That is why only
		// this call needed setStroke first.
		g.draw(shape);

		g.setTransform(savedTransform14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Second column: the first column's geometry moved left by 170.4 units (372.8 - 202.4). It
		// has the same white body, bands and strips, but different fill colours.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(202.4, 41.2);
		((GeneralPath)shape).lineTo(201.2, 41.2);
		((GeneralPath)shape).curveTo(196.0, 41.2, 192.0, 37.2, 192.0, 32.0);
		((GeneralPath)shape).lineTo(192.0, 32.0);
		((GeneralPath)shape).curveTo(192.0, 26.8, 196.0, 22.8, 201.2, 22.8);
		((GeneralPath)shape).lineTo(305.2, 22.8);
		((GeneralPath)shape).curveTo(310.40002, 22.8, 314.40002, 26.8, 314.40002, 32.0);
		((GeneralPath)shape).lineTo(314.40002, 32.0);
		((GeneralPath)shape).curveTo(314.40002, 37.2, 310.40002, 41.2, 305.2, 41.2);
		((GeneralPath)shape).lineTo(304.0, 41.2);
		((GeneralPath)shape).lineTo(304.0, 431.6);
		((GeneralPath)shape).lineTo(304.0, 432.80002);
		((GeneralPath)shape).curveTo(304.0, 461.2, 281.6, 483.6, 253.2, 483.6);
		((GeneralPath)shape).curveTo(224.79999, 483.6, 202.4, 461.2, 202.4, 432.80002);
		((GeneralPath)shape).lineTo(202.4, 41.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Restores before the band so that the band and the body are siblings, as in the first
		// column.
		g.setTransform(savedTransform16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(253.2, 484.8);
		((GeneralPath)shape).curveTo(224.0, 484.8, 200.4, 461.19998, 200.4, 432.0);
		((GeneralPath)shape).lineTo(200.4, 42.8);
		((GeneralPath)shape).curveTo(194.4, 42.399998, 189.59999, 37.6, 189.59999, 31.599998);
		((GeneralPath)shape).curveTo(189.59999, 25.599998, 194.8, 20.0, 201.2, 20.0);
		((GeneralPath)shape).lineTo(305.2, 20.0);
		((GeneralPath)shape).curveTo(311.2, 20.0, 316.40002, 25.2, 316.40002, 31.2);
		((GeneralPath)shape).curveTo(316.40002, 37.2, 311.60004, 42.0, 305.60004, 42.4);
		((GeneralPath)shape).lineTo(305.60004, 430.4);
		((GeneralPath)shape).lineTo(305.60004, 431.6);
		((GeneralPath)shape).curveTo(306.0, 461.2, 282.4, 484.8, 253.2, 484.8);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(201.6, 24.0);
		((GeneralPath)shape).curveTo(197.6, 24.0, 194.0, 27.6, 194.0, 31.6);
		((GeneralPath)shape).curveTo(194.0, 35.6, 197.6, 39.2, 201.6, 39.2);
		((GeneralPath)shape).lineTo(204.8, 39.2);
		((GeneralPath)shape).lineTo(204.8, 432.0);
		((GeneralPath)shape).curveTo(204.8, 458.8, 226.8, 480.8, 253.6, 480.8);
		((GeneralPath)shape).curveTo(280.40002, 480.8, 302.4, 458.8, 302.4, 432.0);
		((GeneralPath)shape).lineTo(302.4, 432.0);
		((GeneralPath)shape).lineTo(302.4, 430.8);
		((GeneralPath)shape).lineTo(302.4, 39.2);
		((GeneralPath)shape).lineTo(305.6, 39.2);
		((GeneralPath)shape).curveTo(309.6, 39.2, 313.2, 35.600002, 313.2, 31.6);
		((GeneralPath)shape).curveTo(313.2, 27.599998, 309.6, 24.0, 305.6, 24.0);
		((GeneralPath)shape).lineTo(201.6, 24.0);
		((GeneralPath)shape).lineTo(201.6, 24.0);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform17);

		g.setTransform(savedTransform15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Lower fill of the second column, from y 129.2 to the bottom. It uses a different colour
		// from the first column's 80, 141, 153.
		paint = new Color(196, 217, 221, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(304.0, 129.2);
		((GeneralPath)shape).lineTo(304.0, 430.8);
		((GeneralPath)shape).lineTo(304.0, 432.0);
		((GeneralPath)shape).curveTo(304.0, 460.4, 281.6, 482.8, 253.2, 482.8);
		((GeneralPath)shape).curveTo(224.79999, 482.8, 202.4, 460.4, 202.4, 432.0);
		((GeneralPath)shape).lineTo(201.2, 129.6);
		((GeneralPath)shape).curveTo(201.6, 129.2, 304.0, 129.2, 304.0, 129.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform18);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Right-edge strip from x 269.2 to 304.0, which is the first column's 439.6 to 474.4 minus
		// 170.4.
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(304.0, 129.2);
		((GeneralPath)shape).lineTo(304.0, 430.8);
		((GeneralPath)shape).lineTo(304.0, 432.0);
		((GeneralPath)shape).curveTo(304.0, 449.6, 295.2, 464.4, 282.0, 473.6);
		((GeneralPath)shape).curveTo(273.6, 479.2, 269.2, 129.6, 269.2, 129.6);
		((GeneralPath)shape).lineTo(304.0, 129.2);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Left-edge strip from x 202.0 to 216.0, matching the first column's 372.0 to 386.0 after
		// the same shift.
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(216.0, 465.6);
		((GeneralPath)shape).curveTo(207.6, 456.80002, 203.2, 444.4, 203.2, 431.6);
		((GeneralPath)shape).lineTo(202.0, 129.20001);
		((GeneralPath)shape).lineTo(216.0, 129.20001);
		((GeneralPath)shape).lineTo(216.0, 465.6);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform20);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// Outer band of the second column, filled here and then stroked at 1 unit just below, like
		// the first column's.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(253.2, 487.2);
		((GeneralPath)shape).curveTo(222.8, 487.2, 197.6, 462.40002, 197.6, 431.6);
		((GeneralPath)shape).lineTo(197.6, 45.2);
		((GeneralPath)shape).curveTo(191.6, 43.600002, 186.8, 38.0, 186.8, 32.0);
		((GeneralPath)shape).curveTo(186.8, 24.4, 192.8, 18.0, 200.8, 18.0);
		((GeneralPath)shape).lineTo(304.8, 18.0);
		((GeneralPath)shape).curveTo(312.4, 18.0, 318.8, 24.0, 318.8, 32.0);
		((GeneralPath)shape).curveTo(318.8, 38.8, 314.0, 44.4, 308.0, 45.2);
		((GeneralPath)shape).lineTo(308.0, 431.2);
		((GeneralPath)shape).lineTo(308.0, 432.40002);
		((GeneralPath)shape).curveTo(308.4, 462.8, 283.6, 487.2, 253.2, 487.2);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(201.6, 26.8);
		((GeneralPath)shape).curveTo(199.20001, 26.8, 196.40001, 28.8, 196.40001, 32.0);
		((GeneralPath)shape).curveTo(196.40001, 34.4, 198.40001, 37.2, 201.6, 37.2);
		((GeneralPath)shape).lineTo(207.20001, 37.2);
		((GeneralPath)shape).lineTo(207.20001, 432.40002);
		((GeneralPath)shape).curveTo(207.20001, 458.00003, 227.6, 478.40002, 253.20001, 478.40002);
		((GeneralPath)shape).curveTo(278.80002, 478.40002, 299.2, 458.00003, 299.2, 432.40002);
		((GeneralPath)shape).lineTo(299.2, 432.0);
		((GeneralPath)shape).lineTo(299.2, 431.6);
		((GeneralPath)shape).lineTo(299.2, 36.8);
		((GeneralPath)shape).lineTo(304.80002, 36.8);
		((GeneralPath)shape).curveTo(307.2, 36.8, 310.00003, 34.8, 310.00003, 31.599998);
		((GeneralPath)shape).curveTo(310.00003, 29.199999, 308.00003, 26.399998, 304.80002, 26.399998);
		((GeneralPath)shape).lineTo(201.6, 26.399998);
		((GeneralPath)shape).lineTo(201.6, 26.8);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// The stroke is rebuilt with the same settings and reapplied, so this draw does not depend
		// on what an earlier layer left on g.
		paint = new Color(21, 103, 119, 255);
		stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(253.2, 487.2);
		((GeneralPath)shape).curveTo(222.8, 487.2, 197.6, 462.40002, 197.6, 431.6);
		((GeneralPath)shape).lineTo(197.6, 45.2);
		((GeneralPath)shape).curveTo(191.6, 43.600002, 186.8, 38.0, 186.8, 32.0);
		((GeneralPath)shape).curveTo(186.8, 24.4, 192.8, 18.0, 200.8, 18.0);
		((GeneralPath)shape).lineTo(304.8, 18.0);
		((GeneralPath)shape).curveTo(312.4, 18.0, 318.8, 24.0, 318.8, 32.0);
		((GeneralPath)shape).curveTo(318.8, 38.8, 314.0, 44.4, 308.0, 45.2);
		((GeneralPath)shape).lineTo(308.0, 431.2);
		((GeneralPath)shape).lineTo(308.0, 432.40002);
		((GeneralPath)shape).curveTo(308.4, 462.8, 283.6, 487.2, 253.2, 487.2);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(201.6, 26.8);
		((GeneralPath)shape).curveTo(199.20001, 26.8, 196.40001, 28.8, 196.40001, 32.0);
		((GeneralPath)shape).curveTo(196.40001, 34.4, 198.40001, 37.2, 201.6, 37.2);
		((GeneralPath)shape).lineTo(207.20001, 37.2);
		((GeneralPath)shape).lineTo(207.20001, 432.40002);
		((GeneralPath)shape).curveTo(207.20001, 458.00003, 227.6, 478.40002, 253.20001, 478.40002);
		((GeneralPath)shape).curveTo(278.80002, 478.40002, 299.2, 458.00003, 299.2, 432.40002);
		((GeneralPath)shape).lineTo(299.2, 432.0);
		((GeneralPath)shape).lineTo(299.2, 431.6);
		((GeneralPath)shape).lineTo(299.2, 36.8);
		((GeneralPath)shape).lineTo(304.80002, 36.8);
		((GeneralPath)shape).curveTo(307.2, 36.8, 310.00003, 34.8, 310.00003, 31.599998);
		((GeneralPath)shape).curveTo(310.00003, 29.199999, 308.00003, 26.399998, 304.80002, 26.399998);
		((GeneralPath)shape).lineTo(201.6, 26.399998);
		((GeneralPath)shape).lineTo(201.6, 26.8);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);

		g.setTransform(savedTransform21);

		// Unwinds the column groups back toward the top level before the rectangle and the row of
		// three pieces are drawn.
		g.setTransform(savedTransform7);
		g.setTransform(savedTransform6);

		g.setTransform(savedTransform4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f));
		// White rectangle from x 15.17 to 256.0 and y 252.4 to 397.0 (origin plus size). It is
		// painted over whatever column areas lie beneath it, so those areas stay hidden wherever
		// the pieces drawn next leave gaps.
		paint = new Color(255, 255, 255, 255);
		shape = new Rectangle2D.Double(15.167217254638672, 252.39999389648438,
			240.83277893066406, 144.60000610351562);
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform23);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform24 = g.getTransform();
		// Opens the group for the row of three pieces. Each piece is a fill followed by a separate
		// outline fill, one level deeper.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Left piece of the row: a rounded left side starting at x 4.0, a top at y 254.95 and a
		// bottom at y 430.43, ending in a point at (135.67, 342.53) on the right.
		paint = new Color(249, 237, 50, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(31.820429, 430.42648);
		((GeneralPath) shape).curveTo(24.384447, 430.42648, 17.408335, 
			427.59915, 12.176821, 422.4648);
		((GeneralPath) shape).curveTo(6.9039917, 417.2902, 4.000063, 
			410.34998, 4.000063, 402.92355);
		((GeneralPath) shape).lineTo(4.000063, 282.7748);
		((GeneralPath) shape).curveTo(4.000063, 267.43445, 16.48029, 
			254.95422, 31.820427, 254.95422);
		((GeneralPath) shape).lineTo(70.35234, 254.95422);
		((GeneralPath) shape).lineTo(135.6657, 342.52634);
		((GeneralPath) shape).lineTo(70.35732, 430.42648);
		((GeneralPath) shape).lineTo(31.820429, 430.42648);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform26);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline of the left piece: an inner subpath and an outer subpath wound in opposite
		// directions, so only the band between them is filled. The band is 8.5 units wide on the
		// left (8.25 minus -0.25) and at the top (259.21 minus 250.70). The first subpath is not
		// closed before the moveTo, but fill closes every subpath and it already ends at its start
		// point.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(68.21933, 259.20633);
		((GeneralPath) shape).lineTo(130.36508, 342.53146);
		((GeneralPath) shape).lineTo(68.21933, 426.17432);
		((GeneralPath) shape).lineTo(31.820417, 426.17432);
		((GeneralPath) shape).curveTo(18.804008, 426.17432, 8.252123, 
			415.94006, 8.252123, 402.9236);
		((GeneralPath) shape).lineTo(8.252123, 282.77463);
		((GeneralPath) shape).curveTo(8.252123, 269.7582, 18.804008, 
			259.20633, 31.820417, 259.20633);
		((GeneralPath) shape).lineTo(68.21933, 259.20633);
		((GeneralPath) shape).moveTo(72.48556, 250.70236);
		((GeneralPath) shape).lineTo(31.820417, 250.70236);
		((GeneralPath) shape).curveTo(14.135719, 250.70236, -0.25183678, 
			265.0899, -0.25183678, 282.77463);
		((GeneralPath) shape).lineTo(-0.25183678, 402.9236);
		((GeneralPath) shape).curveTo(-0.25183678, 411.50113, 3.104422, 
			419.51877, 9.198659, 425.49957);
		((GeneralPath) shape).curveTo(15.229922, 431.41852, 23.263828, 
			434.67828, 31.82042, 434.67828);
		((GeneralPath) shape).lineTo(68.21933, 434.67828);
		((GeneralPath) shape).lineTo(72.49525, 434.67828);
		((GeneralPath) shape).lineTo(75.04541, 431.246);
		((GeneralPath) shape).lineTo(137.19116, 347.6032);
		((GeneralPath) shape).lineTo(140.96654, 342.52182);
		((GeneralPath) shape).lineTo(137.1819, 337.44733);
		((GeneralPath) shape).lineTo(75.03615, 254.12218);
		((GeneralPath) shape).lineTo(72.48556, 250.70236);
		((GeneralPath) shape).lineTo(72.48556, 250.70236);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform27);

		// Returns to the row's level between pieces, so each piece's fill and outline sit under
		// their own saved transform.
		g.setTransform(savedTransform25);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Middle piece: a chevron from x 87.68 to 198.85 with its points at y 342.69, spanning the
		// same y range (254.95 to 430.43) as the left piece.
		paint = new Color(215, 223, 35, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(87.68006, 430.42648);
		((GeneralPath) shape).lineTo(152.86719, 342.69034);
		((GeneralPath) shape).lineTo(87.68006, 254.95422);
		((GeneralPath) shape).lineTo(133.66083, 254.95422);
		((GeneralPath) shape).lineTo(198.84775, 342.69034);
		((GeneralPath) shape).lineTo(133.66083, 430.42648);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform29);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Chevron outline, again an inner and an outer subpath forming a band about 8.5 units
		// thick at the top and bottom (259.21 - 250.70).
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(131.52286, 259.20633);
		((GeneralPath) shape).lineTo(193.55057, 342.69028);
		((GeneralPath) shape).lineTo(131.52286, 426.17432);
		((GeneralPath) shape).lineTo(96.13652, 426.17432);
		((GeneralPath) shape).lineTo(158.16423, 342.69028);
		((GeneralPath) shape).lineTo(96.13652, 259.20633);
		((GeneralPath) shape).lineTo(131.52286, 259.20633);
		((GeneralPath) shape).moveTo(135.79877, 250.70236);
		((GeneralPath) shape).lineTo(79.22388, 250.70236);
		((GeneralPath) shape).lineTo(89.31043, 264.27798);
		((GeneralPath) shape).lineTo(147.56995, 342.69028);
		((GeneralPath) shape).lineTo(89.31043, 421.10263);
		((GeneralPath) shape).lineTo(79.22388, 434.67828);
		((GeneralPath) shape).lineTo(96.13652, 434.67828);
		((GeneralPath) shape).lineTo(131.52286, 434.67828);
		((GeneralPath) shape).lineTo(135.79877, 434.67828);
		((GeneralPath) shape).lineTo(138.34894, 431.24597);
		((GeneralPath) shape).lineTo(200.37666, 347.76196);
		((GeneralPath) shape).lineTo(204.14485, 342.69028);
		((GeneralPath) shape).lineTo(200.37666, 337.61862);
		((GeneralPath) shape).lineTo(138.34894, 254.13464);
		((GeneralPath) shape).lineTo(135.79877, 250.70236);
		((GeneralPath) shape).lineTo(135.79877, 250.70236);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform30);

		g.setTransform(savedTransform28);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right piece: a notch on its left at (216.21, 342.38) and rounded corners on the right
		// reaching x 267.45.
		paint = new Color(175, 202, 54, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(151.04549, 430.42648);
		((GeneralPath) shape).lineTo(216.2129, 342.38266);
		((GeneralPath) shape).lineTo(151.00708, 254.95422);
		((GeneralPath) shape).lineTo(239.6698, 254.95422);
		((GeneralPath) shape).curveTo(254.98523, 254.95422, 267.4451, 
			267.41452, 267.4451, 282.72995);
		((GeneralPath) shape).lineTo(267.4451, 402.65076);
		((GeneralPath) shape).curveTo(267.4451, 417.9662, 254.98523, 
			430.42648, 239.6698, 430.42648);
		((GeneralPath) shape).lineTo(151.04549, 430.42648);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(savedTransform32);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f) * origAlpha));
		AffineTransform savedTransform33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline of the right piece, with the same opposite-wound inner and outer subpaths. On
		// the right the band runs from x 263.19 to 271.70.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(239.66963, 259.20633);
		((GeneralPath) shape).curveTo(252.6613, 259.20633, 263.19315, 
			269.73816, 263.19315, 282.72983);
		((GeneralPath) shape).lineTo(263.19315, 402.65073);
		((GeneralPath) shape).curveTo(263.19315, 415.64243, 252.6613, 
			426.17432, 239.66963, 426.17432);
		((GeneralPath) shape).lineTo(159.48251, 426.17432);
		((GeneralPath) shape).lineTo(221.51022, 342.37326);
		((GeneralPath) shape).lineTo(159.48251, 259.20633);
		((GeneralPath) shape).lineTo(239.66963, 259.20633);
		((GeneralPath) shape).moveTo(239.66963, 250.70236);
		((GeneralPath) shape).lineTo(142.5314, 250.70236);
		((GeneralPath) shape).lineTo(152.6657, 264.29047);
		((GeneralPath) shape).lineTo(210.91591, 342.39252);
		((GeneralPath) shape).lineTo(152.64725, 421.115);
		((GeneralPath) shape).lineTo(142.60802, 434.67828);
		((GeneralPath) shape).lineTo(159.48251, 434.67828);
		((GeneralPath) shape).lineTo(239.66963, 434.67828);
		((GeneralPath) shape).curveTo(257.32962, 434.67828, 271.6971, 
			420.3108, 271.6971, 402.65073);
		((GeneralPath) shape).lineTo(271.6971, 282.72983);
		((GeneralPath) shape).curveTo(271.6971, 265.06982, 257.32962, 
			250.70236, 239.66963, 250.70236);
		((GeneralPath) shape).lineTo(239.66963, 250.70236);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Unwinds the remaining groups in reverse order of their saves.
		g.setTransform(savedTransform33);

		g.setTransform(savedTransform31);

		g.setTransform(savedTransform24);

		g.setTransform(savedTransform1);

		// The final reset to the entry transform makes the outcome independent of every
		// intermediate save above.
		g.setTransform(originalTransform);
    }
	
    /**
     * Left edge of the art box in paint's coordinates; paintIcon translates by its negative after
     * scaling.
     */
    public static int getOrigX() {
        return 0;
    }
    
    /**
     * Top of the art box. The highest path points lie at y 18.0, so the 18 units above them are
     * cropped instead of being drawn as blank space.
     */
    public static int getOrigY() {
        return 18;
    }

    /**
     * Width of the art box; 0 + 490 reaches past the rightmost point at x 489.2.
     */
    public static int getOrigWidth() {
        return 490;
    }

    /**
     * Height of the art box; 18 + 471 = 489, just below the lowest point at y 487.2. Together with
     * getOrigWidth it sets the two scale factors in paintIcon.
     */
    public static int getOrigHeight() {
        return 471;
    }
    
    /**
     * Requested icon size. It starts at the art's own size, so a new icon paints at scale 1.0
     * until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
    
    @Override
    public int getIconHeight() {
        // Reports the requested height. This can exceed what paintIcon actually fills when the
        // requested aspect ratio differs from 490:471.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Takes effect on the next paintIcon. A null newDimension throws NullPointerException when its
     * width is read, and a zero width or height makes the scale 0, which collapses the picture to
     * a point.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the hint, translation and scale below do not reach the caller's
        // Graphics. The cast throws ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the requested corner before scaling, so x and y themselves are not
        // scaled.
        g2d.translate(x, y);
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // The smaller factor keeps the aspect ratio and makes both sides fit. For a size of 100 by
        // 100, 100/490 ≈ 0.204 and 100/471 ≈ 0.212, so coef ≈ 0.204 and the drawing is about 100
        // by 96 pixels, anchored at (x, y) with about 4 spare rows below it.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the offset is in art units, and the art point (0, 18) lands
        // exactly at (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        // paint leaves g2d with the transform it received, and dispose then releases the copy, so
        // the caller's Graphics keeps its own state.
        paint(g2d);
        g2d.dispose();
    }
}
