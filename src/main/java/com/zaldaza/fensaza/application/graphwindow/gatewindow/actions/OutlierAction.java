/*
 * Check-box action that switches outlier display in the gate window. The graph spec's outlier flag
 * is set to the check state, and the graph panel is invalidated so it redraws.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class OutlierAction extends AbstractCheckBoxAction {

    private static final long serialVersionUID = 1L;
    private GateWinController gwc;

    public OutlierAction(GWCommand command, GateWinController controller) {
        // Registered with the controller's undo and action managers, keyed by the controller's
        // hash code.
        super(command.getActionCommand(), controller.getUndoManager(), controller.getActionManager(), controller.hashCode());
        gwc = controller;
    }

    public void setChecked(boolean checked) {
        gwc.getGraphSpec().setShowOutliers(checked);
        gwc.getGraphPanel().inval();
    }

}
