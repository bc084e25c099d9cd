/*
 * Check-box action that turns graph smoothing on or off in the gate window. Checking sets the
 * graph spec's smoothing to 13, unchecking sets it to 0, and both invalidate the graph panel so it
 * redraws.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

import java.awt.event.ActionEvent;

public class SmoothAction extends AbstractCheckBoxAction {

    private static final long serialVersionUID = 1L;
    private GateWinController gwc;

    public SmoothAction(GWCommand command, GateWinController controller) {
        super(command.getActionCommand(), controller.getUndoManager(), controller.getActionManager(), controller.hashCode());
        gwc = controller;
    }

    @Override
    public void doAction(ActionEvent ae) {
        // The parent class handles the event first, and the event time is then written to the
        // debug log.
        super.doAction(ae);
        Debug.println("action at " + ae.getWhen(), new Object[]{});
    }

    public void setChecked() {
        gwc.getGraphSpec().setSmoothing(13);
        gwc.getGraphPanel().inval();

    }

    public void setUnchecked() {
        gwc.getGraphSpec().setSmoothing(0);
        gwc.getGraphPanel().inval();
    }

    /**
     * Sends the check state to the matching on or off method, so both ways of setting it share one
     * path.
     */
    public void setChecked(boolean checked) {
        if (checked) setChecked();
        else setUnchecked();
    }
}
