/*
 * Base for quad drags. On completion it notifies a graph editor of each selected fig's change and
 * ends the workspace's current undo edit before the generic completion runs. getPointOnPlot gives
 * subclasses a mouse point held inside the graph.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class QuadDrag extends DragMode {

	public QuadDrag(MouseEvent e, Editor editor, Fig fig) {
		super(e, editor, fig);
	}

	/**
	 * Clamps val to the range [low, high]; pinVal(-5, 0, 400) gives 0.
	 */
	private int pinVal(int val, int low, int high) {
		if (val < low)
			return low;
		else if (val > high)
			return high;
		else
			return val;
	}

	protected Point getPointOnPlot(MouseEvent e) {
		Point p = e.getPoint();
		if (fEditor instanceof GraphEditor) {
			Dimension d = ((GraphEditor) fEditor).getGraphPhysicalDimension();
			p.x = pinVal(p.x, 0, (int) d.getWidth());
			p.y = pinVal(p.y, 0, (int) d.getHeight());
		}
		return p;
	}

	public boolean complete(MouseEvent e) {
		// Loops over a copy of the selection.
		FigList figs = new FigList(fEditor.getSelectedFigs());
		for (Fig fig : figs) {
			if (fEditor instanceof GraphEditor) {
				((GraphEditor) fEditor).figChanged(fig);
			}
		}
		fEditor.getWorkspace().getUndoMgr().endCurrentEdit();
		return super.complete(e);
	}

}
