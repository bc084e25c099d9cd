/*
 * Copies statistics from the graph node the controller currently shows, but only when that node is
 * a platform node; any other node makes the action do nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.actions.platform;

import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class PlatformCopyStats extends FJAction {

    private static final long serialVersionUID = 1L;

    Abstract1DPlatformController controller;

    public PlatformCopyStats(PlatformCommand command, Abstract1DPlatformController controller) {
        super(command.getActionCommand(), controller.getActionManager());
        this.controller = controller;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.lib.gui.actions.FJAction#doAction(java.awt.event.ActionEvent)
     */
    @Override
    public void doAction(ActionEvent e) {
    	// The node is looked up at click time, not stored at construction, so the action follows
    	// whatever node the window holds.
    	GraphNode node = controller.getGraphNode();
    	if (node.isPlatformNode())
        ((PlatformNode)node).copyStatistics();
    }

}
