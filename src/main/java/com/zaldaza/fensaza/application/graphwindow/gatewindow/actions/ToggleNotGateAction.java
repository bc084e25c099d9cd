/*
 * Check-box action whose checked state is the inverse of the gate's not flag. Checking clears the
 * flag and unchecking sets it. The node is then notified and its figure reselected, as in the
 * other gate toggles.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class ToggleNotGateAction extends AbstractCheckBoxAction {
    private static final long serialVersionUID = 1L;
    private final GateWinController gwc;
    private final Gate gate;

    public ToggleNotGateAction(String text, GateWinController gwc, Gate g) {
        super(text, gwc.getUndoManager(), gwc.getActionManager(), gwc.hashCode());
        this.gwc = gwc;
        this.gate = g;

        // Starts checked, which matches a gate whose not flag is off.
        this.setSelected(true);
    }

    public void setChecked(boolean enabled) {
        // Inverted mapping: enabled true stores not = false.
        gate.setNot(!enabled);

        PopNode node = gate.getNode();
        node.gateModified();
        // Get the latest updates into the graph
        gwc.selectFig(node.getName());
    }
}
