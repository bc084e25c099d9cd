/*
 * Check-box action that sets a gate's magnetic flag. It tells the owning population node that its
 * gate changed, then reselects that node's figure by name so the graph shows the change.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class ToggleMagneticGateAction extends AbstractCheckBoxAction {
    private static final long serialVersionUID = 1L;
    GateWinController gwc;
    Gate gate;

    public ToggleMagneticGateAction(String text, GateWinController gwc, Gate g) {
        super(text, gwc.getUndoManager(), gwc.getActionManager(), gwc.hashCode());
        this.gwc = gwc;
        this.gate = g;
    }

    public void setChecked(boolean checked) {
        gate.setMagnetic(checked);
        PopNode node = gate.getNode();
        // The node must be notified before selectFig so that the reselected figure reflects the
        // new flag.
        node.gateModified();
        // Get the latest updates into the graph
        gwc.selectFig(node.getName());
    }
}
