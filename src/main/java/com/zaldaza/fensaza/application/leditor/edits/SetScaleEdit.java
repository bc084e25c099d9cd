/*
 * Undoable change of the print layout's content scaling. It stores both values, so undo sets the
 * old scale and redo the new one, each after the base class call.
 */
package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.layout.editor.LayoutEditor;

import javax.swing.undo.AbstractUndoableEdit;

public class SetScaleEdit extends AbstractUndoableEdit {
    private static final long serialVersionUID = 1L;

    private LayoutEditor ed;
    private double oldScale;
    private double newScale;

    public SetScaleEdit(LayoutEditor ed, double oldScale, double newScale) {
        this.ed = ed;
        this.oldScale = oldScale;
        this.newScale = newScale;
    }

    public void undo() {
        // The base class call comes first, so an edit that cannot currently be undone fails before
        // the scaling changes.
        super.undo();
        ed.getLayout().getPrintLayout().setContentScaling(oldScale);
    }

    public void redo() {
        super.redo();
        ed.getLayout().getPrintLayout().setContentScaling(newScale);
    }
}
