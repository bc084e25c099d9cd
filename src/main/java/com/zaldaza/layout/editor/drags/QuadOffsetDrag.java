/*
 * Moves the shared border between two adjacent rects on a graph. The constructor picks the axis
 * from how close the press is to the first rect's inside point. continueDrag grows the first rect
 * and shifts and shrinks the second by each step of mouse movement, and complete passes both rects
 * to the fig layer when a graph controller exists.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

/*
 * FigRect(1st graph) and the figRect(2nd graph)- the figRects
 * we are dealing with are the region children and figRect containers.
 */
public class QuadOffsetDrag extends QuadDrag {
	Point startPoint = null;
	Point prevPoint = null;

	boolean xDrag = false;
	boolean topLeft = false;
	int xOffset = 0;
	int yOffset = 0;

	Fig firstFig = null;
	Fig secondFig = null;

	public QuadOffsetDrag(MouseEvent e, GraphEditor editor, FigRect fig1,
			FigRect fig2) {
		super(e, editor, null);
		// get X drag mode
		prevPoint = startPoint = e.getPoint();
		Point p = fig1.getInsidePoint();
		// Horizontal mode is chosen when the press is within 15 pixels of the inside point in x:
		// an inside x of 300 and a press x of 310 give xDrag true.
		xDrag = Math.abs(startPoint.x - p.x) < 15;
		topLeft = xDrag ? startPoint.x < p.x : startPoint.y < p.y;
		firstFig = fig1;
		secondFig = fig2;
	}

	public void continueDrag(MouseEvent e) {
		int margin = 20; // keep the offset away from the graph edges

		yOffset = 0;
		xOffset = 0;

		Dimension gPhys = fEditor.getGraphPhysicalDimension();
		Point p = e.getPoint();
		if (xDrag)
			xOffset = p.x - prevPoint.x;
		else
			yOffset = p.y - prevPoint.y;
		// ignore points near the graph edges
		if (p.x < margin || p.x > gPhys.width - margin)
			return;
		if (p.y < margin || p.y > gPhys.height - margin)
			return;
		// prevPoint advances only for points clear of the margins, so the next accepted point
		// applies all the movement since the last accepted one.
		this.prevPoint = p;
		// offset the graphs
		if (xDrag) {
			// With a first width of 200, a second x of 200 and a second width of 300, an xOffset
			// of 10 makes the first width 210 and the second x 210 with width 290, so the second
			// rect's right edge stays at 500.
			firstFig.setWidth(firstFig.getWidth() + xOffset);
			secondFig.setX(secondFig.getX() + xOffset);
			secondFig.setWidth(secondFig.getWidth() - xOffset);
		} else {
			firstFig.setHeight(firstFig.getHeight() + yOffset);
			secondFig.setY(secondFig.getY() + yOffset);
			secondFig.setHeight(secondFig.getHeight() - yOffset);
		}
		firstFig.inval(true);
		secondFig.inval(true);
	}

	public boolean complete(MouseEvent e) {
		boolean isDoubleClick = super.complete(e);
		Point p = e.getPoint();
		if (xDrag)
			xOffset = p.x - startPoint.x;
		else
			yOffset = p.y - startPoint.y;

		// change ratios
		if (fEditor.getGraphController() != null) {
			GraphEditor gEdit = (GraphEditor) fEditor;
			FigList figs = new FigList();
			figs.add(firstFig);
			figs.add(secondFig);
			gEdit.getFigLayer().moveOffsetQuads(figs);
		}
		fEditor.setDragMode(null);
		assert fEditor instanceof GraphEditor;
		((GraphEditor) fEditor).reset(null);
		return isDoubleClick;
	}

}
