/*
 * Undoable LegendSpec dot-shape change: undo writes back the old shape and redo the new one, on
 * the spec instance held by reference.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.lib.gui.dots.DotShape;

import javax.swing.undo.AbstractUndoableEdit;

public class ChartDotShapeEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private DotShape oldDotShape;
    private DotShape newDotShape;
    private LegendSpec spec;

    public ChartDotShapeEdit(LegendSpec spec, DotShape oldDotShape, DotShape newDotShape) {
        super();
        this.oldDotShape = oldDotShape;
        this.newDotShape = newDotShape;
        this.spec = spec;
    }

    public void undo() {
        super.undo();
        spec.setDotShape(oldDotShape, null);
    }

    public void redo() {
        // super.redo throws unless the edit was undone, so the shape is set only after a matching
        // undo.
        super.redo();
        spec.setDotShape(newDotShape, null);
    }

}
