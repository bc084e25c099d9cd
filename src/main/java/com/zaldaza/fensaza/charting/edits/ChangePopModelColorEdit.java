package com.zaldaza.fensaza.charting.edits;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.lib.gui.actions.FJEdit;

import java.awt.Color;

import javax.swing.undo.AbstractUndoableEdit;

// calls FigLegend's changePopModelColor method in undo() and redo() to set the color in the appropriate PopModel
public class ChangePopModelColorEdit extends AbstractUndoableEdit implements FJEdit {

    /**
     * Each undo and redo goes through FigLegend rather than the PopModel directly, so the graph
     * spec and the chart redraw stay in step with the color change.
     */
    private static final long serialVersionUID = 1L;

    private static final String CHANGECOLOR = "Change Plot Color";

    private Color oldColor;
    private Color newColor;
    private PopModel model;
    private FigLegend figLegend;
    private boolean changeGraphSpec;
    /**
     * The window hash code ties this edit to the editor frame it came from; FigLegend passes the
     * frame's hashCode when it builds layer edits.
     */
    private int windowHashCode;

    public ChangePopModelColorEdit(Color oldColor, Color newColor, PopModel model, boolean changeGraphSpec, FigLegend figLegend, int windowHashCode) {
        super();
        this.oldColor = oldColor;
        this.newColor = newColor;
        this.model = model;
        this.figLegend = figLegend;
        this.changeGraphSpec = changeGraphSpec;
        this.windowHashCode = windowHashCode;
    }

    @Override
    public void undo() {
        super.undo();
        //need to use FigLegend method b/c also need to change graph spec
        figLegend.changePopModelColor(oldColor, model, changeGraphSpec);
    }

    @Override
    public void redo() {
        super.redo();
        //need to use FigLegend method b/c also need to change graph spec
        figLegend.changePopModelColor(newColor, model, changeGraphSpec);
    }

    @Override
    public int getWindowHashCode() {
        return windowHashCode;
    }

    @Override
    public boolean isDomainModelEdit() {
        // Changes presentation only, not the domain model.
        return false;
    }

    @Override
    public String getPresentationName() {
        return CHANGECOLOR;
    }
}
