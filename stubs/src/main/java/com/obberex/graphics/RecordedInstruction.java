/*
 * Part of the stand-in for the obberex graphics library (see GraphicInstruction): the graphics
 * state that the recorded instructions share.
 */
package com.obberex.graphics;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/** The graphics state an instruction was recorded with. */
abstract class RecordedInstruction implements GraphicInstruction {
	final AffineTransform fTransform;
	/** In device space; null when nothing was clipped. */
	final Shape fClip;
	final Composite fComposite;

	RecordedInstruction(AffineTransform transform, Shape clip, Composite composite) {
		fTransform = new AffineTransform(transform);
		fClip = clip;
		fComposite = composite == null ? AlphaComposite.SrcOver : composite;
	}

	public AffineTransform getTransform() {
		return new AffineTransform(fTransform);
	}

	/** The device area r, cut to the clip. */
	Rectangle2D clipped(Rectangle2D r) {
		if (fClip != null)
			r = r.createIntersection(fClip.getBounds2D());
		return r.isEmpty() ? null : r;
	}

	/** A copy of g with the clip and transform of this instruction, to be disposed of. */
	Graphics2D prepare(Graphics2D g) {
		Graphics2D g2 = (Graphics2D) g.create();
		if (fClip != null)
			g2.clip(fClip);
		g2.transform(fTransform);
		g2.setComposite(fComposite);
		return g2;
	}
}
