/*
 * Builds a polygon click by click. Each release adds a point until a release lands near the start
 * point of a polygon with more than two points, or is a double click; that release closes the
 * polygon and ends creation. Moves in between let the edit fig track the mouse.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigPoly;

import java.awt.event.MouseEvent;

public class PolygonDrag extends CreationDrag {

	public PolygonDrag(MouseEvent e, Editor editor, Fig fig) {
		super(e, editor, fig);
		fEditor.setAnchor(e.getPoint());
		fEditor.repaint();
	}

	public void continueDrag(MouseEvent e) {
		if (fEditor.getEditFig() != null)
			fEditor.getEditFig().trackDrag(e);
	}

	public void mouseMoved(MouseEvent e) {
		if (fEditor.getEditFig() != null)
			fEditor.getEditFig().trackDrag(e);
	}

	public boolean isPolygonDrag() {
		return true;
	}

	public boolean complete(MouseEvent e) {
		boolean isDoubleClick = (e.getClickCount() > 1);
		int stopX = e.getX();
		int stopY = e.getY();

		FigPoly poly = (FigPoly) fEditor.getEditFig();
		if (poly == null)
			return false;

		// && binds tighter than ||, so a double click closes the polygon at any point count.
		if (poly.nearStartPt(stopX, stopY) && poly.getNPts() > 2
				|| isDoubleClick) {
			poly.removePoint(poly.getNPts() - 1);
			poly.setClosed(true);
			fEditor.repaint();
			super.complete(e);
		} else
			poly.addPoint(stopX, stopY);

		fEditor.repaint();
		// Closing near the start point with a single click still returns false.
		return isDoubleClick;
	}

	public void doEscapeAction() {
		if (fEditor.getEditFig() instanceof FigPoly)
			fEditor.abortItemCreation();
	}

	public void doKeyAction() {
		if (fEditor.getEditFig() instanceof FigPoly)
			fEditor.completeItemCreation();
	}

}
