/*
 * Undoable edit bound to one window through a stored hash code. It reports itself as a view
 * change, not a change to the domain model.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class SetContourLevelEdit extends AbstractUndoableEdit implements FJEdit {

    int windowHashCode;

    @Override
    public int getWindowHashCode() {
        return windowHashCode;
    }

    @Override
    public boolean isDomainModelEdit() {
        // just view edit, not models
        return false;
    }

}
