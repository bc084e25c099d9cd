/*
 * Undoable line-style change on one LegendSpec, holding the old and new StrokeFactory.LineStyle
 * values: undo restores the old style, redo the new one.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.lib.graphics.StrokeFactory;

import javax.swing.undo.AbstractUndoableEdit;

public class LegendLayerLineStyleEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private StrokeFactory.LineStyle oldStyle;
    private StrokeFactory.LineStyle newStyle;
    private LegendSpec spec;

    public LegendLayerLineStyleEdit(LegendSpec spec, StrokeFactory.LineStyle oldStyle, StrokeFactory.LineStyle newStyle) {
        super();
        this.oldStyle = oldStyle;
        this.newStyle = newStyle;
        this.spec = spec;
    }

    public void undo() {
        super.undo();
        spec.setLineStyle(oldStyle, null);
    }

    public void redo() {
        super.redo();
        // super.redo must succeed first, and it rejects a redo that does not follow an undo.
        spec.setLineStyle(newStyle, null);
    }

}
