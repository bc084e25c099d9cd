/*
 * Undoable record of one sample joining or leaving a group, applied directly on the group; undo
 * runs the inverse of the recorded direction and redo repeats it.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;

import javax.swing.undo.AbstractUndoableEdit;

public class AddRemoveSampleToGroupEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private Sample sample;

    private Group group;

    private boolean isAdd;

    public AddRemoveSampleToGroupEdit(Sample sample, Group group, boolean isAdd) {
        this.sample = sample;
        this.group = group;
        this.isAdd = isAdd;
    }

    private void doEdit(boolean isAdd) {
        if (isAdd) {
            group.addSample(sample, false);
        } else {
            // Removal goes by sample ID rather than by the sample object.
            group.removeSampleID(sample.getSampleID(), false);
        }

        // Runs after either direction, so the sample tree view is invalidated whether membership
        // grew or shrank.
        group.getWorkspace().getView().getSTreeMgr().inval();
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
