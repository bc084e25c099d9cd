/*
 * Toggles a lock, named by the action command string, on every focused figure and records the
 * change for undo. doAction flips each figure's lock through lock(), then builds one FigLockEdit
 * per figure, keyed by ID, into a compound edit handed to the layout's undo manager. Because
 * lock() flips rather than sets, undo and redo both just call it again, and two flips return a
 * figure to its earlier state. A static helper removes a list of figures from an editor.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

public class LELockAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LELockAction(LECommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
    }

    private class FigLockEdit extends AbstractUndoableEdit {
        private static final long serialVersionUID = 1L;

        private String fID;
        private String fLockType;

        public FigLockEdit(String id, String lockType) {
            fID = id;
            fLockType = lockType;
        }

        @Override
        public void undo() throws CannotUndoException {
            super.undo();
            // Looks the figure up by ID in the current fig layer at undo time instead of keeping a
            // reference to it.
            FigList fl = new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)});
            lock(fLockType, fl);
        }

        @Override
        public void redo() throws CannotRedoException {
            super.redo();
            FigList fl = new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)});
            lock(fLockType, fl);
        }
    }

    // toggles the given lock on every fig
    private void lock(String lockType, FigList figs) {
        Iterator it = figs.iterator();

        while (it.hasNext()) {
            Fig f = (Fig) it.next();
            // Each figure flips on its own, so a mixed selection stays mixed: a locked and an
            // unlocked figure simply swap states.
            boolean lock = !f.getLock(lockType);
            f.lock(lockType, lock);
        }
    }

    public void doAction(ActionEvent e)
    {
        Editor ed = fLEditor.getEditor();

        // When no figure is selected, nothing is toggled and no edit is recorded.
        if (ed.getFirstSelectedFig() == null)
            return;

        String cmd = e.getActionCommand();

        FigList focusedFigs = ed.getFocusedFigs();

        lock(e.getActionCommand(), focusedFigs);
        CompoundEdit edit = new CompoundEdit();
        for (Fig f : focusedFigs) {
            edit.addEdit(new FigLockEdit(f.getID(), cmd));
        }
        edit.end();
        // add the item to the undo list
        fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(edit);
        fLEditor.repaint();
    }

    public static void delete(Editor ed, FigList figs)
    {
        ed.removeFigs(figs);
    }
}
