/*
 * Undoable show or hide of an LE chart's legend: redo applies the recorded display flag and undo
 * its negation, each through the chart's showLegend.
 */
package com.zaldaza.fensaza.charting.edits;

import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class ShowLegendEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;
    private boolean display;
    private LEChart chart;

    public ShowLegendEdit(LEChart chart, boolean display) {
        super();
        this.display = display;
        this.chart = chart;
    }

    @Override
    public void undo() {
        super.undo();
        // The negation stands in for the prior state, so the edit fits only where the legend
        // actually flipped.
        chart.showLegend(!display, false);
    }

    @Override
    public void redo() {
        super.redo();
        chart.showLegend(display, false);
    }

    @Override
    public int getWindowHashCode() {
        return 0;
    }

    @Override
    public boolean isDomainModelEdit() {
        return false;
    }

}
