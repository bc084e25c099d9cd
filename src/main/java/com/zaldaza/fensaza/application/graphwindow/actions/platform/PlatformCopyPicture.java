/*
 * Copies the picture of a graph node through the window's controller. The transparency flag is
 * fixed per instance, so the with-transparency and without-transparency menu entries are two
 * separate instances. After copying, the action brings the window back to the front.
 */
package com.zaldaza.fensaza.application.graphwindow.actions.platform;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class PlatformCopyPicture extends FJAction {

    private static final long serialVersionUID = 1L;

    GraphNode node;
    AbstractGraphWinController controller;
    private boolean supportsTransparency;

    public PlatformCopyPicture(PlatformCommand command, GraphNode node, AbstractGraphWinController controller, boolean supportsTransparency) {
        super(command.getActionCommand(), controller.getActionManager());
        this.node = node;
        this.controller = controller;
        this.supportsTransparency = supportsTransparency;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.lib.gui.actions.FJAction#doAction(java.awt.event.ActionEvent)
     */
    @Override
    public void doAction(ActionEvent e) {
        // The node and flag come from construction; the controller does the copy and then the
        // frame is raised.
        controller.doCopy(node, supportsTransparency);
        controller.getJFrame().toFront();
    }

}
