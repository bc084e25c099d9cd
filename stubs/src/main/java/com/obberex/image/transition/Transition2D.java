/*
 * Stands in for com.obberex.image.transition.Transition2D of the obberex image library (not
 * served by any Maven registry): an animated change from one picture to another.
 */
package com.obberex.image.transition;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public abstract class Transition2D {

	/**
	 * Paints the frame of the change at the given progress.
	 *
	 * @param from the picture at progress 0
	 * @param to the picture at progress 1, of the same size
	 * @param progress from 0 to 1
	 */
	public abstract void paint(Graphics2D g, BufferedImage from, BufferedImage to, float progress);
}
