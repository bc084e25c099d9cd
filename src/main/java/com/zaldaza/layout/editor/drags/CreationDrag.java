/*
 * Drag that sizes a newly placed figure and, on release, either finishes its creation or discards
 * it. If a figure under the press point accepts drops, it gets drag-over feedback at the start and
 * receives the new figure on completion, with Control choosing replace mode. Graph editors use the
 * workspace's undo manager, and other editors use their own; the current undo edit is closed at
 * the end.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class CreationDrag extends ResizeDrag {
    private Fig dropFig = null;
    private Point origin = null;
    private boolean replace = false;

    public CreationDrag(MouseEvent e, Editor editor, Fig fig) {
        super(e, editor, fig);
        fEditor.setEditFig(fig);

        origin = e.getPoint();
        // Looked up once at the press. The drop later uses this figure and the press point, not
        // the release point.
        dropFig = fEditor.getFigThatAcceptsDrop(e, new FigList(new Fig[]{fig}));

        if (dropFig != null) {
            replace = SwingUtil.isControlDown(e);
            FigList dragged = new FigList(new Fig[]{fig});
            fEditor.setCurrentDropFig(dropFig, e.getPoint(), replace, dragged);
            dropFig.dragOver(origin, replace, dragged);
        }
    }

    protected boolean isCreationDrag() {
        return true;
    }

    public boolean complete(MouseEvent e) {
        FJUndoManager undo = (fEditor instanceof GraphEditor) ? fEditor.getWorkspace().getUndoMgr() : fEditor.getUndoMgr();

        Fig editFig = fEditor.getEditFig();
        if (editFig == null)
            return false;

        boolean degenerate = editFig.isTooSmall() || !fEditor.figCreated(editFig, e);

        if (degenerate) {
            // discard the fig that was not created and mark the pending edit insignificant
            fEditor.removeFig(editFig);
            fEditor.setEditFig(null);

            fEditor.getFigLayer().selectionChanged();
            if (undo != null)
                undo.setCurrentEditSignificant(false);
        }
        // The resize drag completes whether or not the figure is kept.
        super.complete(e);

        if (!degenerate) {
            editFig.completeCreation(e);

            if (dropFig != null) {
                FigList dragged = new FigList(new Fig[]{editFig});
                FigList undropped = dropFig.dropFigs(dragged, origin, replace);
                // Figures the drop target did not take are removed from the editor.
                fEditor.removeFigs(undropped);
            }
        }
        fEditor.setDragMode(null);
        fEditor.getEdCon().resetTool();
        fEditor.requestFocus();
        if (undo != null)
            undo.endCurrentEdit();
        return true;
    }
}
