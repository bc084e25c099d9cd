/*
 * Stands in for com.obberex.graphics.GraphicsWriter of the obberex graphics library (not served
 * by any Maven registry): a Graphics2D that draws nothing and records every operation as a
 * GraphicInstruction, so that the drawing can be replayed or converted (OfficeDoc).
 */
package com.obberex.graphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

public class GraphicsWriter extends AbstractGraphics2D implements GraphicInstruction {
	private final boolean fNestCreatedGraphics;
	private final List<GraphicInstruction> fInstructions;
	private String fName = "Group 1";

	/**
	 * @param nestCreatedGraphics true: every graphics made by create() records into a writer of
	 *            its own that is one instruction (a group) of this one; false: it records straight
	 *            into this writer's list
	 */
	public GraphicsWriter(boolean nestCreatedGraphics) {
		fNestCreatedGraphics = nestCreatedGraphics;
		fInstructions = new ArrayList<>();
	}

	private GraphicsWriter(GraphicsWriter parent) {
		super(parent);
		fNestCreatedGraphics = parent.fNestCreatedGraphics;
		if (fNestCreatedGraphics) {
			fInstructions = new ArrayList<>();
			parent.fInstructions.add(this);
		} else {
			fInstructions = parent.fInstructions;
		}
	}

	public String getName() {
		return fName;
	}

	/**
	 * The recorded instructions in drawing order; nested writers are single entries.
	 *
	 * @param includeEmptyGroups false leaves out nested writers that recorded nothing
	 */
	public GraphicInstruction[] getInstructions(boolean includeEmptyGroups) {
		List<GraphicInstruction> l = new ArrayList<>();
		for (GraphicInstruction i : fInstructions) {
			if (includeEmptyGroups || !(i instanceof GraphicsWriter) || !((GraphicsWriter) i).isEmpty())
				l.add(i);
		}
		return l.toArray(new GraphicInstruction[l.size()]);
	}

	/** True when nothing was recorded, here or in any nested writer. */
	public boolean isEmpty() {
		for (GraphicInstruction i : fInstructions) {
			if (!(i instanceof GraphicsWriter) || !((GraphicsWriter) i).isEmpty())
				return false;
		}
		return true;
	}

	/** The union of the bounds of all instructions, or null when none covers an area. */
	public Rectangle2D getBounds() {
		Rectangle2D r = null;
		for (GraphicInstruction i : fInstructions) {
			Rectangle2D b = i.getBounds();
			if (b != null)
				r = r == null ? (Rectangle2D) b.clone() : r.createUnion(b);
		}
		return r;
	}

	/** Draws all recorded instructions into g. */
	public void paint(Graphics2D g) {
		for (GraphicInstruction i : fInstructions.toArray(new GraphicInstruction[0]))
			i.paint(g);
	}

	public Graphics create() {
		return new GraphicsWriter(this);
	}

	public void draw(Shape s) {
		fInstructions.add(new DrawInstruction(s, fStroke, fPaint, fTransform, fClip, fComposite));
	}

	public void fill(Shape s) {
		fInstructions.add(new FillInstruction(s, fPaint, fTransform, fClip, fComposite));
	}

	protected boolean drawImage(Image img, Rectangle src, Rectangle2D dst, Color bgcolor, ImageObserver observer) {
		int w = img.getWidth(observer), h = img.getHeight(observer);
		if (w <= 0 || h <= 0 || src.isEmpty())
			return false;
		// a copy: the caller may draw into its image afterwards
		BufferedImage copy = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		boolean complete = g.drawImage(img, 0, 0, observer);
		g.dispose();
		fInstructions.add(new ImageInstruction(copy, src, dst, bgcolor, fTransform, fClip, fComposite));
		return complete;
	}

	/** Text without a foreground is drawn in the current paint, as Graphics2D does. */
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		if (iterator.getEndIndex() <= iterator.getBeginIndex())
			return;
		AttributedString s = new AttributedString(iterator);
		AttributedCharacterIterator it = s.getIterator();
		for (int i = it.getBeginIndex(); i < it.getEndIndex(); i = it.getRunLimit(TextAttribute.FOREGROUND)) {
			it.setIndex(i);
			if (it.getAttribute(TextAttribute.FOREGROUND) == null)
				s.addAttribute(TextAttribute.FOREGROUND, fPaint, i, it.getRunLimit(TextAttribute.FOREGROUND));
		}
		TextLayout layout = new TextLayout(s.getIterator(), getFontRenderContext());
		Rectangle2D box = new Rectangle2D.Double(x, y - layout.getAscent(), layout.getAdvance(), layout.getAscent() + layout.getDescent());
		float opacity = fComposite instanceof AlphaComposite ? ((AlphaComposite) fComposite).getAlpha() : 1;
		fInstructions.add(new TextBoxInstruction(box, null, null, 0, s.getIterator(), new Insets(0, 0, 0, 0), fTransform, fClip,
				Float.MAX_VALUE, opacity));
	}

	@Override
	public String toString() {
		return "GraphicsWriter[" + fName + ", " + fInstructions.size() + " instructions]";
	}
}
