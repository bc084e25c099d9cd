/*
 * A top-priority ribbon action that asks the workspace controller to add statistic nodes. The
 * triggering event's contents are not used.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSAddStat extends WSAction {

    private static final long serialVersionUID = 1L;

    @Override
    public void doAction(ActionEvent event) {
        // The cast is safe because the constructor accepts only a Workspace.
        Workspace workspace = (Workspace) fWorkspace;
        workspace.getController().addStatNodes();
    }

    public WSAddStat(WSCommand id, Workspace fWorkspace) {
        super(id, fWorkspace);
        setPriority(RibbonElementPriority.TOP);
    }
}
