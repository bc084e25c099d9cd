/*
 * Action that opens the statistics dialog for a 1D platform graph window, but only while the
 * controller has a workspace.
 */
package com.zaldaza.fensaza.application.graphwindow.actions.platform;

import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class PlatformAddStat extends FJAction {

    private static final long serialVersionUID = 1L;

    Abstract1DPlatformController controller;

    public PlatformAddStat(PlatformCommand command, Abstract1DPlatformController controller) {
        // Unlike the copy actions, this passes the command constant itself, not its string, to
        // FJAction.
        super(command, controller.getActionManager());
        this.controller = controller;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.lib.gui.actions.FJAction#doAction(java.awt.event.ActionEvent)
     */
    @Override
    public void doAction(ActionEvent e) {
        // With no workspace there is nothing to compute statistics on, so the action does nothing.
        if (controller.getWorkspace() == null) {
            return;
        }
        StatDialog.openStatDialog(controller);
    }

}
