/*
 * Undoable edit that moves a graph between two GraphSpec states and leaves subclasses to apply a
 * spec through setSpec: undo applies the earlier spec, redo the later one.
 */
package com.zaldaza.fensaza.charting.edits;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.GraphSpec;

import javax.swing.undo.AbstractUndoableEdit;

public abstract class AbstractSetGraphSpecEdit extends AbstractUndoableEdit {

    protected GraphSpec specPrev;
    protected GraphSpec specNew;

    public AbstractSetGraphSpecEdit(GraphSpec spPrev, GraphSpec spNew, AbstractGraphController gc) {
        specPrev = spPrev.clone(gc.getSample());
        specNew = spNew.clone(gc.getSample());
    }

    @Override
    public void undo() {
        super.undo();
        setSpec(specPrev);
    }

    @Override
    public void redo() {
        super.redo();
        setSpec(specNew);
    }

    @Override
    public boolean isSignificant() {
        // Equal specs make the edit insignificant, so the Swing UndoManager undoes or redoes it
        // together with the next significant edit it reaches.
        return !specPrev.equals(specNew);
    }

    protected abstract void setSpec(GraphSpec gs);
}
