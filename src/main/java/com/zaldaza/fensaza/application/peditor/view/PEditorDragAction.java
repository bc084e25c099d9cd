package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.workspace.treetables.ArrayTransfer;
import com.zaldaza.lib.gui.ElementTransferable;
import com.zaldaza.lib.logging.Log;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.InvalidDnDOperationException;

/**
 * Makes a plate editor component a drag source for keywords. A staging well is dragged as its
 * keyword element (the wells, headers and staging wells read its Keyword children); the keyword
 * table is dragged as the model indices of its selected rows.
 */
public class PEditorDragAction extends DragSourceAdapter implements DragGestureListener {

    private final Component fSource;

    /**
     * @param actions the DnDConstants drop actions the drag offers
     * @param source  a StagingWell or a PEditorKeywordTable
     */
    public PEditorDragAction(int actions, Component source) {
        fSource = source;
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(source, actions, this);
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        Transferable transferable = makeTransferable();
        // Nothing to carry (an empty staging well, no selected row): no drag starts.
        if (transferable == null) {
            return;
        }
        Cursor cursor = dge.getDragAction() == DnDConstants.ACTION_COPY ? DragSource.DefaultCopyDrop
                : DragSource.DefaultMoveDrop;
        try {
            dge.startDrag(cursor, transferable, this);
        } catch (InvalidDnDOperationException e) {
            Log.error("PEditorDragAction: drag not started: " + e.getMessage());
        }
    }

    Transferable makeTransferable() {
        if (fSource instanceof StagingWell) {
            StagingWell well = (StagingWell) fSource;
            if (well.getAttributesSize() == 0) {
                return null;
            }
            return new ElementTransferable(well.stateToElement());
        }
        if (fSource instanceof PEditorKeywordTable) {
            int[] rows = ((PEditorKeywordTable) fSource).getSelectedModelRows();
            if (rows.length == 0) {
                return null;
            }
            return new ArrayTransfer(rows);
        }
        return null;
    }
}
