/*
 * Each move is clamped to the plot and ignored outside graph space; an accepted move sets both the
 * crosshair and the spider point's center. On release the quads are moved and the spider drag is
 * finished. The constructor registers the spider point with the crosshair layer and flags a spider
 * drag after QuadCenterDrag has placed the crosshair at the press.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.layout.editor.layers.LayerCrosshair;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Dragging the center point of the SpiderPoint, resulting in moving all the
 * SpiderPoint edges.
 */
public class SpiderCenterDrag extends QuadCenterDrag {

	public SpiderCenterDrag(MouseEvent e, GraphEditor editor,
							SpiderPoint sp) {
		super(e, editor);
		LayerCrosshair cl = editor.getCrosshairLayer();
		cl.setSpiderPt(sp);
		cl.setIsSpiderDrag(true);
	}

	@Override
	public void continueDrag(MouseEvent e) {
		// moves the crosshair to follow the drag
		Point p = getPointOnPlot(e);
		if (!fEditor.ptInGraphSpace(p))
			return;
		getGraphEditor().setCrossHairEvent(p, true, false);
		getGraphEditor().getCrosshairLayer().getSpiderPt().setCenter(p);
		getGraphEditor().repaint();
	}

	private GraphEditor getGraphEditor() {
		return (GraphEditor) this.fEditor;
	}

	@Override
	public boolean complete(MouseEvent e) {
		// QuadCenterDrag.complete runs first, with its own quad move and editor reset, before this
		// check and completeSpiderDrag.
		boolean isDoubleClick = super.complete(e);
		this.fEditor.setDragMode(null);
		GraphEditor graphEditor = getGraphEditor();
		if (graphEditor.getCrosshairLayer().enabled()
				|| graphEditor.getEditFig() != null
				&& graphEditor.getEditFig().isQuad()) {
			graphEditor.getFigLayer().moveQuads(fEditor.getOriginalPoint(),
					getPointOnPlot(e), graphEditor.getCrosshairLayer().getSpiderPt());
		}
		graphEditor.completeSpiderDrag();
		return isDoubleClick;
	}

}
