/*
 * Undoable show or hide of an LE chart's annotation, where redo applies the recorded display flag
 * and undo applies its negation.
 */
package com.zaldaza.fensaza.charting.edits;

import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class ShowAnnotationEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;
    private boolean display;
    private LEChart chart;

    public ShowAnnotationEdit(LEChart chart, boolean display) {
        super();
        this.display = display;
        this.chart = chart;
    }

    @Override
    public void undo() {
        super.undo();
        // Undo restores !display, which matches the earlier state only when the edit was recorded
        // for an actual toggle of the annotation.
        chart.showAnnotation(!display, false);
    }

    @Override
    public void redo() {
        super.redo();
        chart.showAnnotation(display, false);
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
