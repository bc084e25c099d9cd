/*
 * Undoable flip of a toggle action. Undo and redo both call toggle once and repaint, so they rely
 * on the action simply alternating between two states. The edit carries a window hash code and
 * reports that it is not a domain model edit.
 */
package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.Action;
import javax.swing.undo.AbstractUndoableEdit;

public class LEStateEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;
    LEditor fLEditor;
    AbstractToggleAction fAction;
    private final int windowHashCode;

    public LEStateEdit(LEditor e, AbstractToggleAction action, int haschCode) {
        fLEditor = e;
        fAction = action;
        windowHashCode = haschCode;
    }

    public void undo() {
        fAction.toggle();
        fLEditor.getEditor().repaint();
    }

    public void redo() {
        fAction.toggle();
        fLEditor.getEditor().repaint();
    }

    public String getPresentationName() {
        // The name shown for the edit is the action's short description, converted with toString.
        return fAction.getValue(Action.SHORT_DESCRIPTION).toString();
    }

    @Override
    public int getWindowHashCode() {
        return windowHashCode;
    }

    @Override
    public boolean isDomainModelEdit() {
        return false;
    }


}
