/*
 * Closes the workspace this action was built with whenever the action runs.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSCloseAction extends WSAction
{

    public WSCloseAction(ActionCommand command, Workspace workspace)
    {
        super(command, workspace );
    }

    public void doAction( ActionEvent e )
    {
        // The event itself is not read; any trigger closes the workspace.
        fWorkspace.close();

    }

}
