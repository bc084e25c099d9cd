package com.zaldaza.lib.gui.undo;

import com.zaldaza.lib.application.workspace.SWorkspace;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 *  This class extends UndoManager except that it break the edits into
 *  compound edits, where each compound edit is significant and contain
 *  smaller insignificant edits nested within. Thus each undo or redo
 *  changes the state back or forth between significant edits.
 */
public class FJUndoManager extends UndoManager {

    private static final long serialVersionUID = 1L;
    private boolean debug = false;
    /**
     * The open group that significant edits join; null when no group is open.
     */
    private FJCompoundEdit currentEdit;
    private boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FJUndoManager(SWorkspace workspace) {
        super();
        enabled = workspace.undoEnabled();
    }

    @Override
    public synchronized void redo() throws CannotRedoException {
        UndoableEdit nextEdit = editToBeRedone();
        // Closes the open group before redoing it, because CompoundEdit refuses redo while in
        // progress.
        if (nextEdit.equals(currentEdit) && currentEdit.isInProgress()) {
            endCurrentEdit();
        }
        if (debug) {
            System.out.println("Redo = " + nextEdit);
        }
        super.redo();
    }

    @Override
    public synchronized void undo() throws CannotUndoException {
        UndoableEdit nextEdit = editToBeUndone();
        // Same as redo: an unfinished group must be ended before it can be undone.
        if (nextEdit.equals(currentEdit) && currentEdit.isInProgress()) {
            endCurrentEdit();
        }
        if (debug) {
            System.out.println("Undo = " + nextEdit);
        }
        super.undo();
    }

    @Override
    public synchronized boolean canUndo() {
        // Only checks that an edit exists, skipping UndoManager's in-progress and canUndo tests,
        // so an open group still counts as undoable.
        return super.editToBeUndone() != null;
    }

    @Override
    public synchronized boolean canRedo() {
        return super.editToBeRedone() != null;
    }

    @Override
    public synchronized boolean addEdit(UndoableEdit anEdit) {
        // When disabled, nothing is recorded and the edit is reported as not absorbed.
        if (!canModify()) {
            return isInProgress();
        }
        // Insignificant edits are dropped, not nested; only significant ones join the open group,
        // which is opened lazily.
        if (anEdit.isSignificant()) {
            if (currentEdit == null) {
                startNewEdit();
            }
            if (debug) {
                System.out.println("\tEdit Added = " + anEdit);
            }
            return currentEdit.addEdit(anEdit);
        } else {
            if (debug) {
                System.out.println("\tEdit Skipped (insignificant) = " + anEdit);
            }
            return isInProgress();
        }
    }

    /**
     * An edit is added and closed at the same time. This is equivalent to
     * startNewEdit(); addEdit(); endCurrentEdit();
     */
    public synchronized boolean addAndCloseEdit(UndoableEdit anEdit) {
        // Opens a group only if none is open, so the edit may join an already open group before it
        // is closed.
        boolean result = addEdit(anEdit);
        endCurrentEdit();
        return result;
    }

    public FJCompoundEdit startNewEdit() {
        if (!canModify()) {
            return null;
        }
        // closing previous edit
        endCurrentEdit();

        // creating new edit
        if (debug) {
            System.out.println("Edit Started");
        }
        currentEdit = new FJCompoundEdit();
        // The group is added to the manager empty and fills in later through currentEdit.
        super.addEdit(currentEdit);
        return currentEdit;
    }

    public void endCurrentEdit() {
        if (!canModify()) {
            return;
        }
        if (currentEdit != null) {
            if (debug) {
                System.out.println("Edit Ended = " + currentEdit + "\n");
            }
            currentEdit.end();
        }
        // Cleared even when nothing was open, so the next significant edit starts a fresh group.
        currentEdit = null;

        adjust();
    }

    public void setCurrentEditSignificant(boolean signicant) {
        if (currentEdit != null) {
            currentEdit.setSignificant(signicant);
        }
    }

    /**
     * This method can be used to adjust the undoable edits notifying
     * owners as necessary.
     */
    public void adjust() {

    }

    /**
     * Test if any modifications that can be undo are allowed.
     * @return True of we can store undos.
     */
    public boolean canModify() {
        return enabled;
    }
}
