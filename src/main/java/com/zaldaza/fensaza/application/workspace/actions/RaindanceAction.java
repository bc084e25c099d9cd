/*
 * A top-priority ribbon action that asks the workspace controller to calculate a Poisson
 * correction. The event's action command is not read.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class RaindanceAction extends WSAction {

    private static final long serialVersionUID = 1L;

    public RaindanceAction(WSCommand command, Workspace fWorkspace) {
        super(command, fWorkspace);
        // TOP priority keeps this button at its largest form when the ribbon resizes.
        setPriority(RibbonElementPriority.TOP);
    }

    public void doAction(ActionEvent e) {
        // Assumes the action was built with a Workspace, as the constructor requires.
        Workspace fWorkspace = (Workspace) getWorkspace();
        fWorkspace.getController().calculatePoissonCorrection();
    }

}
