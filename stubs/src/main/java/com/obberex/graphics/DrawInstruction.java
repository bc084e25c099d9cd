/*
 * Stands in for com.obberex.graphics.DrawInstruction of the obberex graphics library (not served
 * by any Maven registry): a recorded Graphics2D.draw(Shape).
 */
package com.obberex.graphics;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

public class DrawInstruction extends RecordedInstruction {
	private final Shape fShape;
	private final Stroke fStroke;
	private final Paint fPaint;

	public DrawInstruction(Shape shape, Stroke stroke, Paint paint, AffineTransform transform, Shape clip, Composite composite) {
		super(transform, clip, composite);
		fShape = new Path2D.Double(shape);
		fStroke = stroke;
		fPaint = paint;
	}

	/** The outline in user space (apply getTransform() for device space). */
	public Shape getShape() {
		return fShape;
	}

	public Stroke getStroke() {
		return fStroke;
	}

	public Paint getStrokePaint() {
		return fPaint;
	}

	/** Whether the clip cuts away part of the stroked outline. */
	public boolean isClipped() {
		return fClip != null && !fClip.contains(fTransform.createTransformedShape(fStroke.createStrokedShape(fShape)).getBounds2D());
	}

	public Rectangle2D getBounds() {
		return clipped(AbstractGraphics2D.getBounds(fStroke.createStrokedShape(fShape), fTransform));
	}

	public void paint(Graphics2D g) {
		Graphics2D g2 = prepare(g);
		g2.setPaint(fPaint);
		g2.setStroke(fStroke);
		g2.draw(fShape);
		g2.dispose();
	}

	@Override
	public String toString() {
		return "DrawInstruction[" + getBounds() + ", " + fPaint + "]";
	}
}
