/*
 * Stands in for com.obberex.image.transition.vanilla.PushTransition2D of the obberex image library
 * (not served by any Maven registry): the new picture pushes the old one out sideways.
 */
package com.obberex.image.transition.vanilla;

import com.obberex.image.transition.Transition2D;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PushTransition2D extends Transition2D {
	private static final int LEFT = 1;

	private final int fDirection;

	/**
	 * @param direction 1: push to the left (the new picture comes in from the right), 2: push to
	 *            the right
	 */
	public PushTransition2D(int direction) {
		fDirection = direction;
	}

	@Override
	public void paint(Graphics2D g, BufferedImage from, BufferedImage to, float progress) {
		int w = from.getWidth();
		int offset = Math.round(Math.max(0, Math.min(1, progress)) * w);
		if (fDirection == LEFT) {
			g.drawImage(from, -offset, 0, null);
			g.drawImage(to, w - offset, 0, null);
		} else {
			g.drawImage(from, offset, 0, null);
			g.drawImage(to, offset - w, 0, null);
		}
	}
}
