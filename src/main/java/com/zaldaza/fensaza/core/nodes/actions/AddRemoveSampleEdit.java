/*
 * Undoable record of a sample being added to or removed from the workspace sample manager. The
 * isAdd flag fixed at construction sets the direction of redo, and undo runs the opposite one. For
 * example, with isAdd true, undo removes the sample using the stored group and redo adds it back.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;

import javax.swing.undo.AbstractUndoableEdit;

public class AddRemoveSampleEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private Sample sample;

    private Group group;

    private boolean isAdd;

    private WSSampleMgr mgr;

    public AddRemoveSampleEdit(Sample sample, Group group, WSSampleMgr mgr, boolean isAdd) {
        this.sample = sample;
        this.group = group;
        this.isAdd = isAdd;
        this.mgr = mgr;
    }

    /**
     * Adding passes only the sample, so the stored group matters only on the remove path.
     */
    private void doEdit(boolean isAdd) {
        if (isAdd) {
            mgr.addSample(sample, false);
        } else {
            mgr.removeSample(sample, group, false);
        }
    }

    @Override
    public void undo() {
        super.undo();
        doEdit(!isAdd);
    }

    @Override
    public void redo() {
        super.redo();
        doEdit(isAdd);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " sample = " + sample.getShortFilename() + " group = " + group
                + " "
                + (isAdd ? "added" : "removed");
    }

}
