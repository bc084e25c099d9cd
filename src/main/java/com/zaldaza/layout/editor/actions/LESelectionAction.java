/*
 * Runs one of four selection commands on the editor's fig layer, chosen by matching the event's
 * action command against LECommand values: select all, invert, duplicate and delete. Duplicate and
 * delete also close the current undo edit when the editor supports undo, so each becomes one
 * undoable step. Every command ends with a repaint and an adjust.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.awt.event.ActionEvent;

/**
 * Handles selection, duplication, and deletion.
 */
public class LESelectionAction extends FJAction implements StringDefs {
    private static final long serialVersionUID = 1L;
    private final LEditor fEditor;

    public LESelectionAction( LECommand command, LEditor editor ) {
        super( command, editor.getActionManager() );
        fEditor = editor;
    }

    @Override
    public void doAction( ActionEvent ev ) {
        Editor editor = fEditor.getEditor();
        FJUndoManager undoMgr = fEditor.getUndoMgr();
        // An action command that matches none of the four changes nothing but still repaints and
        // adjusts.
        String ac = ev.getActionCommand();
        QuadLayer layer = editor.getFigLayer();
        if( LECommand.SELECT_ALL.match( ac ) ) { // Select All Figs
            layer.selectAll();
        }
        else if( LECommand.SELECT_INVERT.match( ac ) ) { // Toggle Selection
            layer.toggleSelection();
        }
        else if( LECommand.SELECT_DUPLICATE.match( ac ) ) { // Duplicate Selection
            editor.duplicateSelection();
            if( editor.supportsUndo() )
                undoMgr.endCurrentEdit();
        }
        else if( LECommand.SELECT_DELETE.match( ac ) ) { // Delete Selection
            editor.deleteSelection();
            if( editor.supportsUndo() )
                undoMgr.endCurrentEdit();

        }
        editor.repaint(); // not always needed but doesn't hurt.
        editor.adjust();
    }

    public boolean isActive() {
        // Enabled only while the editor's canvas panel has keyboard focus.
        return fEditor.getEditor().getCanvasPanel().isFocusOwner();
    }
}
