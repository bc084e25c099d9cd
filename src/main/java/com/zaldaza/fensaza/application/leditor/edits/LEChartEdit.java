package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Undoes or redoes a change to a chart's model element. The chart is looked up by figID on every
 * undo and redo, not held directly.
 */
public class LEChartEdit extends AbstractUndoableEdit {

    private String figID; //ID of Fig modified by this edit
    private Layout layout; //for access to Fig
    private SElement oldState, newState; //new and old model elements
    private boolean evalUndo, evalRedo; //true = re-eval chart if undo/redo is performed

    public LEChartEdit(FigLightweightChartBox chart) {
        // Both directions re-evaluate the chart unless setEval turns one off.
        evalUndo = evalRedo = true; //true by default unless setEval() is called

        layout = chart.getParentLayout();
        captureStartState(chart);
    }

    //Capture 'start' state - call before re-config, or any change to model
    public void captureStartState(FigLightweightChartBox chart) {
        figID = chart.getID();
        oldState = chart.getController().getElement(null);
    }

    //Capture 'end' state - call after re-config complete.
    public void captureEndState(FigLightweightChartBox chart) {
        // Start and end states must come from the same chart. Otherwise undo and redo would move
        // between states of two different figs.
        if (!chart.getID().equals(figID))
            throw new IllegalArgumentException("LEChartEdit capturing end state of wrong chart!");
        newState = chart.getController().getElement(null);
    }

    //set evaluation options with undo, redo
    public void setEval(boolean undoEval, boolean redoEval) {
        evalUndo = undoEval;
        evalRedo = redoEval;
    }

    protected void setState(SElement newState, boolean isUndo) {
        // The chart is found by figID on every call, so the state goes to whatever Fig holds that
        // ID now.
        FigLightweightChartBox chart = getChart();

        //set new state
        chart.getController().setElement(newState);

        //evaluate?
        if ((evalUndo && isUndo) || (evalRedo && !isUndo))
            chart.evalInBackground(null);
    }

    /**
     * Only a chart edit on the same figID merges. This edit takes its end state and keeps its own
     * start state, so one undo returns to the earliest state.
     */
    public boolean addEdit(UndoableEdit edt) {
        //Rules for adding:, e.g. changing axis from CD3 to CD4
        // a) edt must be LEChartEdit (obviously)
        // b) currentState is same fig as edt
        if (edt instanceof LEChartEdit) {
            LEChartEdit chartEdit = (LEChartEdit) edt;

            //b) different fig id?
            if (!StringUtil.areEqual(figID, chartEdit.figID))
                return false;

            //everything checks out... keep both undos as a single undo
            this.newState = chartEdit.newState; //take on new end state
            return true;
        }
        return false; //caller should add undoable edit as dependent
    }

    public void undo() {
        // super.undo throws CannotUndoException when the edit cannot be undone, so the chart state
        // is only changed after that check passes.
        super.undo();

        setState(oldState, true);
    }

    public void redo() {
        super.redo();

        setState(newState, false);
    }

    public FigLightweightChartBox getChart() {
        return (FigLightweightChartBox) layout.getEditor().getFigLayer().getFigByID(figID);
    }

    protected boolean isValid() {
        //LEChartEdits require old and new state. If either are null, means that this edit
        //was captured poorly => invalid (should be removed). 
        return (oldState != null && newState != null);
    }

    //not significant when the old and new states are equal
    public boolean isSignificant() {
        // oldState must be non-null here; isValid reports whether both states were captured.
        return !oldState.equals(newState);
    }
}
