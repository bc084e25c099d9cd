/*
 * Undoable record of a line weight change on either a gate or a figure, chosen by which
 * constructor is used. The TargetType set there drives undo, redo, the presentation name and
 * whether the edit counts as a domain model edit. Figures get the weight through setLineWeight
 * followed by a repaint of the owning graph panel, while gates get it through setLineThickness
 * with no repaint here.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class SetLineWeightEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed by the constructor; only the matching field, gate or fig, is set, and the other stays
     * null.
     */
    TargetType targetType;

    Gate gate;
    Fig fig;
    LineWeight oldLineWeight;
    LineWeight newLineWeight;

    /**
     * The argument order is new weight, then old weight.
     */
    public SetLineWeightEdit(Gate g, LineWeight newLineWeight, LineWeight oldLineWeight) {
        this.targetType = TargetType.GATE;
        this.gate = g;
        this.oldLineWeight = oldLineWeight;
        this.newLineWeight = newLineWeight;
    }

    public SetLineWeightEdit(Fig fig, LineWeight newLineWeight, LineWeight oldLineWeight) {
        this.targetType = TargetType.FIG;
        this.fig = fig;
        this.oldLineWeight = oldLineWeight;
        this.newLineWeight = newLineWeight;
    }

    @Override
    public void undo() {
        super.undo();

        if (targetType == TargetType.FIG) {
            fig.setLineWeight(oldLineWeight);

            // The controller can be null; in that case the weight still changes but no repaint is
            // requested.
            AbstractGraphController controller = fig.getParentEditor().getGraphController();

            if (controller != null)
                controller.getGraphPanel().repaint();

        } else if (targetType == TargetType.GATE) {
            gate.setLineThickness(oldLineWeight);
        }
    }

    @Override
    public void redo() {
        super.redo();

        if (targetType == TargetType.FIG) {
            fig.setLineWeight(newLineWeight);

            AbstractGraphController controller = fig.getParentEditor().getGraphController();

            if (controller != null)
                controller.getGraphPanel().repaint();

        } else if (targetType == TargetType.GATE) {
            gate.setLineThickness(newLineWeight);
        }

    }

    @Override
    public String getPresentationName() {
        return targetType.getPresentationName();
    }

    @Override
    public int getWindowHashCode() {
        return 0;
    }

    @Override
    public boolean isDomainModelEdit() {
        // True only for gate edits; figure edits report false.
        return targetType == TargetType.GATE;
    }

    /**
     * Maps each target kind to its fixed presentation name.
     */
    enum TargetType {

        GATE("Set Gate Line Thickness"), FIG("Set Fig's Line Thickness");

        String presentationName;

        private TargetType(String presentationName) {
            this.presentationName = presentationName;
        }

        public String getPresentationName() {
            return presentationName;
        }

    }
}
