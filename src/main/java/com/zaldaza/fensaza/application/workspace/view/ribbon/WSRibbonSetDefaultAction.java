/*
 * Workspace action that, once the user confirms, replaces the ribbon layout with a new
 * WSRibbonStructure from its no-argument constructor, saves prefs and reloads the ribbon tasks.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;

public class WSRibbonSetDefaultAction extends WSAction {

    private static final long serialVersionUID = 1L;

    public WSRibbonSetDefaultAction(WSCommand command, Workspace workspace) {
        super(command.getActionCommand(), workspace);
    }

    @Override
    public void doAction(ActionEvent e) {
        // Nothing changes when the confirmation is declined.
        if (SDialogs.confirm(new DictKey("ws.ribbon.setdefaults.confirm"),false)) {
            
            ((Workspace) fWorkspace).setWSRibbonStructure(new WSRibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            fWorkspace.getViewMgr().getWorkspaceFrame().reloadRibbonTasks(fWorkspace);
        }
    }
    
}
