/*
 * Undoable LegendSpec color change: undo writes back the old color, redo the new one.
 */
package com.zaldaza.fensaza.charting.legend;

import java.awt.Color;

import javax.swing.undo.AbstractUndoableEdit;

public class ChartColorEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private Color oldColor;
    private Color newColor;
    private LegendSpec spec;

    public ChartColorEdit(LegendSpec spec, Color oldColor, Color newColor) {
        super();
        this.oldColor = oldColor;
        this.newColor = newColor;
        this.spec = spec;
    }

    public void undo() {
        // super.undo runs first, so an edit that cannot be undone throws before the spec is
        // touched.
        super.undo();
        spec.setColor(oldColor, null);
    }

    public void redo() {
        super.redo();
        spec.setColor(newColor, null);
    }

}
