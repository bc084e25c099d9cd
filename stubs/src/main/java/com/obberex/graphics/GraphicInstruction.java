/*
 * Stands in for com.obberex.graphics.GraphicInstruction of the obberex graphics library (not
 * served by any Maven registry): one recorded drawing operation of a GraphicsWriter.
 */
package com.obberex.graphics;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public interface GraphicInstruction {
	/** The area this instruction covers, in the writer's device space; null when it covers none. */
	Rectangle2D getBounds();

	/** Draws the instruction again into g, whose space stands for the writer's device space. */
	void paint(Graphics2D g);
}
