package com.zaldaza.layout.editor.drags;

import com.zaldaza.layout.editor.Editor;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class SelectionDrag extends DragMode {
	public SelectionDrag(MouseEvent e, Editor editor) {
		super(e, editor, null);
		fEditor.startSelection(new Point(e.getX(), e.getY()));
	}

	public void continueDrag(MouseEvent e) {
		// move the selection box to match the drag
		Point startPt = fEditor.getAnchor();
		// see which direction the drag is coming from
		int width = e.getX() - startPt.x;
		int hieght = e.getY() - startPt.y;

		// if we drag to the left or up, we have to move the box
		// the negative way
		int dragLeft = (width < 0) ? startPt.x + width : startPt.x;
		int dragTop = (hieght < 0) ? startPt.y + hieght : startPt.y;
		Rectangle r = new Rectangle(dragLeft, dragTop, Math.abs(width), Math
				.abs(hieght));
		// Each step rebuilds the selection from scratch, so figures leave it once they fall
		// outside the box.
		fEditor.deselectAll();
		fEditor.getFigLayer().selectRect(r);
		if (fEditor.getSelectionFig() != null) {
			fEditor.getSelectionFig().setBounds(dragLeft, dragTop,
					Math.abs(width), Math.abs(hieght));
		}
		fEditor.repaint();
	}

	public boolean complete(MouseEvent e) {
		boolean isDoubleClick = super.complete(e);
		fEditor.completeSelection();
		return isDoubleClick;
	}

}
