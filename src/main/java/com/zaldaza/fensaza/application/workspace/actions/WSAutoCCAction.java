/*
 * Workspace action that adds a cell cycle analysis to each selected population in the sample tree
 * and computes it at once. Only the AUTOCC command is handled.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSAutoCCAction extends WSAction {

    public WSAutoCCAction(ActionCommand cmd, SWorkspace fWorkspace) {
        super(cmd, fWorkspace);
    }

    /**
     * Casts the inherited workspace, so this action must be built with a Workspace; any other
     * SWorkspace throws ClassCastException here.
     */
    @Override
	public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    @Override
	public void doAction(ActionEvent e) {
        final String cmd = e.getActionCommand();
        if (WSCommand.AUTOCC.match(cmd)) {
            // add a cell cycle node to every selected population
            for (AppNode popNode : getWorkspace().getSampleTreeTable().allSelectedNodes()) {
                // Selected nodes that are not populations are skipped; each population gets its
                // own new CCNode.
                if (popNode.isPopNode()) {
                    CCNode ccNode = new CCNode(getWorkspace(), (PopNode) popNode);
                    ((PopNode) popNode).addAnalysisNode(ccNode);
                    // The node is attached to its population before its bivariate model is
                    // computed.
                    ccNode.getCCController().getBivariateModel().compute();
                }
            }
        }
    }
}
