/*
 * Undoable change of a chart's graph spec. The previous and new specs are kept in inherited
 * fields. setSpec finds the chart again by its ID, installs a clone of the given spec made against
 * the chart's current sample, and starts a background evaluation.
 */
package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.edits.AbstractSetGraphSpecEdit;
import com.zaldaza.fensaza.core.GraphSpec;

/**
 * LESetGraphSpecEdit - Undo/Redo utility for change of Fig spec
 */
public class LESetGraphSpecEdit extends AbstractSetGraphSpecEdit {
    /**
     * Only the ID is stored, so each setSpec acts on whichever fig currently has this ID in the
     * layout editor's fig layer.
     */
    private String figID;
    private Layout layout;


    public LESetGraphSpecEdit(GraphSpec prev, GraphSpec newSpec, FigLightweightChartBox chart, Layout layout) {
        super(prev, newSpec, chart.getController());
        this.layout = layout;
        this.figID = chart.getID();
    }

    protected void setSpec(GraphSpec spec) {
        //get fresh reference to chart
        FigLightweightChartBox chart = (FigLightweightChartBox) layout.getEditor().getFigLayer().getFigByID(figID);

        //get sample clone
        GraphSpec specClone = spec.clone(chart.getController().getSample());

        //new spec
        chart.getController().setGraphSpec(specClone);

        //eval
        chart.evalInBackground(null);
    }

    /**
     * The edit counts as significant only when the previous and new specs differ by equals.
     */
    public boolean isSignificant() {
        return !(specPrev.equals(specNew));
    }

}
