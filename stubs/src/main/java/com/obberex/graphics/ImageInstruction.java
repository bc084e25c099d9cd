/*
 * Stands in for com.obberex.graphics.ImageInstruction of the obberex graphics library (not served
 * by any Maven registry): a recorded Graphics2D.drawImage, the part getSourceRect() of the image
 * drawn into getDestRect().
 */
package com.obberex.graphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class ImageInstruction extends RecordedInstruction {
	private final BufferedImage fImage;
	private final Rectangle fSource;
	private final Rectangle2D fDest;
	private final Color fBackground;

	public ImageInstruction(BufferedImage image, Rectangle source, Rectangle2D dest, Color background, AffineTransform transform,
			Shape clip, Composite composite) {
		super(transform, clip, composite);
		fImage = image;
		fSource = new Rectangle(source);
		fDest = (Rectangle2D) dest.clone();
		fBackground = background;
	}

	public BufferedImage getImage() {
		return fImage;
	}

	/** The part of the image drawn, in image pixels. */
	public Rectangle getSourceRect() {
		return new Rectangle(fSource);
	}

	/** Where the source part went, in user space. */
	public Rectangle2D getDestRect() {
		return (Rectangle2D) fDest.clone();
	}

	/**
	 * Where the whole image would go with the same scaling, in user space: the destination
	 * grown by the parts of the image outside the source rectangle.
	 */
	public Rectangle2D getResizedDestRect() {
		double sx = fDest.getWidth() / fSource.width;
		double sy = fDest.getHeight() / fSource.height;
		return new Rectangle2D.Double(fDest.getX() - fSource.x * sx, fDest.getY() - fSource.y * sy, fImage.getWidth() * sx,
				fImage.getHeight() * sy);
	}

	/** The destination in device space, cut to the clip. */
	public Shape getTransformedShape() {
		Shape s = fTransform.createTransformedShape(fDest);
		if (fClip != null && !fClip.contains(s.getBounds2D())) {
			Area a = new Area(s);
			a.intersect(new Area(fClip));
			s = a;
		}
		return s;
	}

	public Rectangle2D getBounds() {
		return clipped(AbstractGraphics2D.getBounds(fDest, fTransform));
	}

	public void paint(Graphics2D g) {
		Graphics2D g2 = prepare(g);
		g2.translate(fDest.getX(), fDest.getY());
		g2.scale(fDest.getWidth() / fSource.width, fDest.getHeight() / fSource.height);
		g2.drawImage(fImage, 0, 0, fSource.width, fSource.height, fSource.x, fSource.y, fSource.x + fSource.width,
				fSource.y + fSource.height, fBackground, null);
		g2.dispose();
	}

	@Override
	public String toString() {
		return "ImageInstruction[" + getBounds() + ", " + fImage.getWidth() + "x" + fImage.getHeight() + "]";
	}
}
