/*
 * Undoable zoom step for the layout editor that keeps a single stored scale and swaps it with the
 * editor's scale on every undo or redo. It repaints after each swap and tags itself with a window
 * hash code and as not a domain model edit.
 */
package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.LayoutController;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * ZoomEdit is an undo for the layout editor to undo or redo scale changes.<br>
 * <br>
 */
public class ZoomEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;
    LEditor fLEditor;
    /**
     * Holds the scale to switch to next. Example: the editor is at 2.0 and fScale is 1.0; undo
     * sets 1.0 and stores 2.0, then redo sets 2.0 and stores 1.0.
     */
    double fScale;
    private final int windowHashCode;

    public ZoomEdit(LEditor e, double s, int hashCode) {
        fLEditor = e;
        fScale = s;
        windowHashCode = hashCode;
    }

    public void undo() {
        super.undo();
        // The current scale must be read before setScale, otherwise the value needed for the
        // opposite step would be lost.
        double currentScale = fLEditor.getEditor().getScale();
        fLEditor.getEditor().setScale(fScale);
        fScale = currentScale;
        fLEditor.getEditor().repaint();
    }

    public void redo() {
        super.redo();
        double currentScale = fLEditor.getEditor().getScale();
        fLEditor.getEditor().setScale(fScale);
        fScale = currentScale;
        fLEditor.getEditor().repaint();
    }

    public String getPresentationName() {
        return LayoutController.ZOOM.lookup();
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
