/*
 * Undoable chart-fill change on one LegendSpec: undo writes back the old fill and redo the new
 * one.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.lib.graphics.ChartFill;

import javax.swing.undo.AbstractUndoableEdit;

public class LegendLayerFillEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private ChartFill oldFill;
    private ChartFill newFill;
    private LegendSpec spec;

    public LegendLayerFillEdit(LegendSpec spec, ChartFill oldFill, ChartFill newFill) {
        super();
        this.oldFill = oldFill;
        this.newFill = newFill;
        this.spec = spec;
    }

    public void undo() {
        super.undo();
        // Runs only after super.undo has accepted the call and marked the edit undone.
        spec.setChartFill(oldFill, null);
    }

    public void redo() {
        super.redo();
        spec.setChartFill(newFill, null);
    }

}
