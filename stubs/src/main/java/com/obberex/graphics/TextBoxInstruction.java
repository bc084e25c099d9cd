/*
 * Stands in for com.obberex.graphics.TextBoxInstruction of the obberex graphics library (not
 * served by any Maven registry): recorded text, laid out in a box with an optional background
 * and frame, wrapped at getMaxWidth() (Float.MAX_VALUE: one line per paragraph).
 */
package com.obberex.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

public class TextBoxInstruction extends RecordedInstruction {
	private final Rectangle2D fBox;
	private final Paint fBackground;
	private final Paint fFrame;
	private final float fFrameThickness;
	private final AttributedString fText;
	private final Insets fInsets;
	private final float fMaxWidth;
	private final float fOpacity;

	/**
	 * @param box the box in user space, insets included
	 * @param background fill behind the text, or null
	 * @param frame the paint of the frame line, or null
	 * @param text the styled text
	 * @param maxWidth the wrapping width of the text
	 * @param opacity from 0 (invisible) to 1
	 */
	public TextBoxInstruction(Rectangle2D box, Paint background, Paint frame, float frameThickness, AttributedCharacterIterator text,
			Insets insets, AffineTransform transform, Shape clipping, float maxWidth, float opacity) {
		super(transform, clipping, AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, Math.min(1, opacity))));
		fBox = (Rectangle2D) box.clone();
		fBackground = background;
		fFrame = frame;
		fFrameThickness = frameThickness;
		fText = new AttributedString(text);
		fInsets = insets == null ? new Insets(0, 0, 0, 0) : (Insets) insets.clone();
		fMaxWidth = maxWidth;
		fOpacity = opacity;
	}

	public Rectangle2D getBox() {
		return (Rectangle2D) fBox.clone();
	}

	public Paint getBackground() {
		return fBackground;
	}

	public Paint getFrame() {
		return fFrame;
	}

	public float getFrameThickness() {
		return fFrameThickness;
	}

	public AttributedString getString() {
		return new AttributedString(fText.getIterator());
	}

	public Insets getInsets() {
		return (Insets) fInsets.clone();
	}

	/** The clip in device space, or null. */
	public Shape getClipping() {
		return fClip;
	}

	public float getMaxWidth() {
		return fMaxWidth;
	}

	public float getOpacity() {
		return fOpacity;
	}

	public Rectangle2D getBounds() {
		Rectangle2D r = fBox;
		if (fFrame != null && fFrameThickness > 0)
			r = new BasicStroke(fFrameThickness).createStrokedShape(fBox).getBounds2D().createUnion(fBox);
		return clipped(AbstractGraphics2D.getBounds(r, fTransform));
	}

	public void paint(Graphics2D g) {
		Graphics2D g2 = prepare(g);
		if (fBackground != null) {
			g2.setPaint(fBackground);
			g2.fill(fBox);
		}
		AttributedCharacterIterator it = fText.getIterator();
		if (it.getEndIndex() > it.getBeginIndex()) {
			LineBreakMeasurer m = new LineBreakMeasurer(it, g2.getFontRenderContext());
			float x = (float) fBox.getX() + fInsets.left;
			float y = (float) fBox.getY() + fInsets.top;
			while (m.getPosition() < it.getEndIndex()) {
				TextLayout line = m.nextLayout(fMaxWidth);
				y += line.getAscent();
				line.draw(g2, x, y);
				y += line.getDescent() + line.getLeading();
			}
		}
		if (fFrame != null && fFrameThickness > 0) {
			g2.setPaint(fFrame);
			g2.setStroke(new BasicStroke(fFrameThickness));
			g2.draw(fBox);
		}
		g2.dispose();
	}

	@Override
	public String toString() {
		AttributedCharacterIterator it = fText.getIterator();
		StringBuilder sb = new StringBuilder();
		for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next())
			sb.append(c);
		return "TextBoxInstruction[" + getBounds() + ", \"" + sb + "\"]";
	}
}
