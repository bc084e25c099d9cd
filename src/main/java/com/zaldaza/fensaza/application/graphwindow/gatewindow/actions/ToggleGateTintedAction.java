/*
 * Check-box action that sets a gate's tint flag and copies it to the diagonally opposite gate of
 * the same four-gate quad, then repaints the graph panel. The partner is found by quad ID:
 * position quadID % 4 maps to 3 minus that position within the same block of four.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class ToggleGateTintedAction extends AbstractCheckBoxAction {
    private static final long serialVersionUID = 1L;
    GateWinController gwc;
    Gate gate;

    public ToggleGateTintedAction(String text, GateWinController gwc, Gate g) {
        super(text, gwc.getUndoManager(), gwc.getActionManager(), gwc.hashCode());
        this.gwc = gwc;
        this.gate = g;
    }

    public void setChecked(boolean enabled) {
        gate.setTinted(enabled);
        int quadID = gate.getQuadID();
        // A negative quadID gives a negative remainder in Java, so the branch below is skipped and
        // only this gate changes.
        int quadComplementIdx = quadID % 4;
        // apply the same tint to the diagonally opposite gate of the quad
        if (quadComplementIdx >= 0) {
            if (quadComplementIdx == 0) {
                quadComplementIdx = 3;
            } else if (quadComplementIdx == 1) {
                quadComplementIdx = 2;
            } else if (quadComplementIdx == 2) {
                quadComplementIdx = 1;
            } else {
                quadComplementIdx = 0;
            }
            // Adds the block base back. Example: quadID 6 has position 2, so the partner position
            // is 1, and 1 + 6 / 4 * 4 gives 5.
            quadComplementIdx += quadID / 4 * 4;
            AppNode node = null;
            // Only quad lists that contain this gate's node are searched. If several siblings
            // match, the last one found wins.
            for (NodeList quad : gate.getNode().getParent().getActualChildren().getQuadGateNodes())
                for (AppNode sibling : quad)
                    if (quad.contains(gate.getNode()) && sibling.getGate().getQuadID() == quadComplementIdx)
                        node = sibling;
            if (null != node) {
                node.getGate().setTinted(enabled);
            }
        }

        gwc.getGraphPanel().repaint();
    }
}
