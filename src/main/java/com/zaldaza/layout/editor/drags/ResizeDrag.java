/*
 * Resizes a fig by dragging a handle. The constructor prepares a "Resize" undo buffer, makes the
 * fig the editor's edit fig, stores its aspect ratio and starts the resize. continueDrag passes
 * each move either to the editor's resizing or, after guide snapping, to the fig, and complete
 * finishes the resize, reselects the fig and adds a resize edit.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.FigResizeEdit;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class ResizeDrag extends DragMode {
	boolean isHorizontallyConstrained = false;
	boolean isVerticallyConstrained = false;
	private double initialAspectRatio;

	public ResizeDrag(MouseEvent e, Editor editor, Fig fig) {
		super(e, editor, fig);
		if (fig == null)
			return;
		if (!fig.isResizable())
			return;
		if (fig.handleModifiedResize(e))
			return;

		if (!isCreationDrag()) {
			if (fEditor.getEditorUndo() != null)
				fEditor.getEditorUndo().prepareUndoBuffer("Resize");
		}
		fEditor.setEditFig(fig);
		// Captured at the press and returned by getInitialAspectRatio.
		this.initialAspectRatio = fig.getAspectRatio();
		fig.startResize(e.getPoint());
		e.consume();
		fEditor.repaint();
	}

	public double getInitialAspectRatio() {
		return this.initialAspectRatio;
	}

	public void continueDrag(MouseEvent e) {
		FigEditable fig = fEditor.getEditFig();
		if (fig == null)
			return;

		Point ruleSnappedPt = null;
		Point pt = e.getPoint();

		if (fEditor.wantResizeDrags()
				) {
			fEditor.continueResizing(fEditor.getOriginalPoint(), e.getPoint(),
					fig);
		} else {
			if (fEditor.getGuideLayer() != null
					&& fEditor.getGuideLayer().isVisible()) {
				ruleSnappedPt = fEditor.getGuideLayer().snapResize(pt);
			}
			// Each snapped component under 100 is added to the event's position by translatePoint,
			// while a component of 100 or more leaves that axis as it is; a snapped point of (3,
			// 250) moves the event 3 pixels in x only.
			if (ruleSnappedPt != null)
				if (ruleSnappedPt.x < 100 || ruleSnappedPt.y < 100) {
					if (ruleSnappedPt.x < 100 && ruleSnappedPt.y < 100) {
						e.translatePoint(ruleSnappedPt.x, ruleSnappedPt.y);
					} else if (ruleSnappedPt.x < 100) {
						e.translatePoint(ruleSnappedPt.x, 0);
					} else if (ruleSnappedPt.y < 100) {
						e.translatePoint(0, ruleSnappedPt.y);
					}
				}

			fig.doResize(e);
		}
		fEditor.repaint();
		e.consume();
	}

	protected boolean isCreationDrag() {
		return false;
	}

	public boolean complete(MouseEvent e) {
		super.complete(e);
		Fig fig = fEditor.getEditFig();
		if (fig != null) {

			fig.completeResize(e);
			if (isCreationDrag())
				fig.finalizeCreate();
			fig.setTracking(false);
			fEditor.getFigLayer().selectFig(fig);
			fig.completeDrag(e);
			if (fEditor.getUndoMgr() != null)
				fEditor.getUndoMgr().addEdit(
						new FigResizeEdit(fEditor, priorState));
		}
		fEditor.completeResize();
		// Always returns true, even when there is no edit fig.
		return true;
	}

}
