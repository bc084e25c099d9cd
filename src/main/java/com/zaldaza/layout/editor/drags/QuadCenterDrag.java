/*
 * Drags the crosshair center of a graph editor. On release it moves the quads from the press point
 * to the release point, clamped to the plot. The constructor places the crosshair at the press
 * point.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class QuadCenterDrag extends QuadDrag {

	public QuadCenterDrag(MouseEvent e, GraphEditor editor) {
		super(e, editor, null);
		((GraphEditor) fEditor).getCrosshairLayer().setCrossPt(e.getPoint());
	}

	public void continueDrag(MouseEvent e) {
		// moves the crosshair to follow the drag
		Point p = e.getPoint();
		boolean inGraph = fEditor.ptInGraphSpace(p);
		((GraphEditor) fEditor).setCrossHairEvent(p, inGraph, false);

	}

	public boolean complete(MouseEvent e) {
		boolean isDoubleClick = super.complete(e);
		fEditor.setDragMode(null);
		assert fEditor instanceof GraphEditor;
		GraphEditor graphEditor = (GraphEditor) fEditor;

		// Quads are moved when the crosshair is enabled or when the edit fig is a quad; the && is
		// evaluated first.
		if (graphEditor.getCrosshairLayer().enabled() || graphEditor.getEditFig() != null
				&& graphEditor.getEditFig().isQuad()) {
			graphEditor.getFigLayer().moveQuads(fEditor.getOriginalPoint(),
					getPointOnPlot(e), graphEditor.getCrosshairLayer().getSpiderPt());
		}
		graphEditor.setIsCrosshairEnabled(false);
		graphEditor.reset(null);
		graphEditor.deselectAll();
		return isDoubleClick;
	}

}
