/*
 * Creates quadrant gates on every selected population node when the auto-quad command fires. For
 * each selected node that is a PopNode, a RangeGateCreator is built and asked to create quad
 * gates. Other node types are skipped.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.gates.RangeGateCreator;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSAutoQuadAction extends WSAction {

    /**
     * Accepts any SWorkspace, but getWorkspace casts to Workspace, so passing another kind makes
     * doAction throw ClassCastException.
     */
    public WSAutoQuadAction(ActionCommand wsAutoQuad, SWorkspace workspace) {
        super(wsAutoQuad, workspace);
    }

    @Override
    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public void doAction(ActionEvent e) {
        String action = e.getActionCommand();

        // Any other action string is ignored, even though the action may be wired to several
        // commands.
        if (WSCommand.AUTOQUAD.match(action)) {
            for (AppNode node : getWorkspace().getSampleTreeTable().allSelectedNodes()) {
                // Each population node gets its own creator, so gates are made separately per
                // selected node.
                if (node instanceof PopNode) {
                    RangeGateCreator creator = new RangeGateCreator((PopNode) node);
                    creator.createQuadGates();
                }

            }
        }
    }

}
