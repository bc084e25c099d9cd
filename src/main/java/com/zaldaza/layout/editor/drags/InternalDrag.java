/*
 * Runs an internal drag on a resizable fig: the constructor makes it the editor's edit fig and
 * starts the drag, and continueDrag and complete read that fig back from the editor, so both do
 * nothing while it is null.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.FigResizeEdit;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;

import java.awt.event.MouseEvent;

public class InternalDrag extends DragMode {

	public InternalDrag(MouseEvent e, Editor editor, Fig fig) {
		super(e, editor, fig);
		if (fig == null)
			return;
		if (!fig.isResizable())
			return;
		// When the fig handles a modified resize itself, setup stops here, so no undo buffer is
		// prepared and no edit fig is set.
		if (fig.handleModifiedResize(e))
			return;

		if (!isCreationDrag()) {
			if (fEditor.getEditorUndo() != null)
				fEditor.getEditorUndo().prepareUndoBuffer("Resize");
		}
		fEditor.setEditFig(fig);
		fig.startInternalDrag(e);
		e.consume();
		fEditor.repaint();
	}

	public void continueDrag(MouseEvent e) {
		FigEditable fig = fEditor.getEditFig();
		if (fig == null)
			return;

		if (fEditor.wantResizeDrags()
				) {
			fEditor.continueResizing(fEditor.getOriginalPoint(), e.getPoint(),
					fig);
		} else
			fig.doInternalDrag(e);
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

			fig.completeInternalDrag(e);
			FigResizeEdit r = new FigResizeEdit(fEditor, priorState);
			fig.setTracking(false);
			fEditor.getFigLayer().selectFig(fig);
			fig.completeDrag(e);
			if (fEditor.getUndoMgr() != null)
				fEditor.getUndoMgr().addEdit(r);

		}
		fEditor.completeResize();
		// Unlike ResizeDrag, this reports false when there was no edit fig.
		return (fig != null);
	}

}
