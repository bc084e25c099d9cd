/*
 * Stands in for com.obberex.graphics.FillInstruction of the obberex graphics library (not served
 * by any Maven registry): a recorded Graphics2D.fill(Shape).
 */
package com.obberex.graphics;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

public class FillInstruction extends RecordedInstruction {
	private final Shape fShape;
	private final Paint fPaint;

	public FillInstruction(Shape shape, Paint paint, AffineTransform transform, Shape clip, Composite composite) {
		super(transform, clip, composite);
		fShape = new Path2D.Double(shape);
		fPaint = paint;
	}

	/** The area in user space (apply getTransform() for device space). */
	public Shape getShape() {
		return fShape;
	}

	public Paint getFillPaint() {
		return fPaint;
	}

	public Rectangle2D getBounds() {
		return clipped(AbstractGraphics2D.getBounds(fShape, fTransform));
	}

	public void paint(Graphics2D g) {
		Graphics2D g2 = prepare(g);
		g2.setPaint(fPaint);
		g2.fill(fShape);
		g2.dispose();
	}

	@Override
	public String toString() {
		return "FillInstruction[" + getBounds() + ", " + fPaint + "]";
	}
}
