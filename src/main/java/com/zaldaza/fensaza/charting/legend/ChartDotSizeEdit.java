/*
 * Undoable LegendSpec dot-size change: undo restores the old size, redo the new one.
 */
package com.zaldaza.fensaza.charting.legend;

import javax.swing.undo.AbstractUndoableEdit;

public class ChartDotSizeEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private int oldDotSize;
    private int newDotSize;
    private LegendSpec spec;

    public ChartDotSizeEdit(LegendSpec spec, int oldDotSize, int newDotSize) {
        super();
        this.oldDotSize = oldDotSize;
        this.newDotSize = newDotSize;
        this.spec = spec;
    }

    public void undo() {
        super.undo();
        // The superclass call above guards this, so the size changes only in an undoable state.
        spec.setDotSize(oldDotSize, null);
    }

    public void redo() {
        super.redo();
        spec.setDotSize(newDotSize, null);
    }

}
