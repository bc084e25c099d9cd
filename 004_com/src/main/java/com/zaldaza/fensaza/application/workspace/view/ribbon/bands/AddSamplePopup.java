/*
 * Builds a popup menu of the two sample-adding actions taken from the workspace's action manager,
 * in array order. A null entry becomes a separator instead of a button, so if mgr.get returns null
 * for a command, that slot shows as a separator.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class AddSamplePopup extends FJCommandPopupMenu {

    private static final long serialVersionUID = 1L;

    public AddSamplePopup(SWorkspace workspace) {
        // The casts require the workspace to be a Workspace whose action manager is a
        // WSActionManager; otherwise they throw ClassCastException.
        WSActionManager mgr = (WSActionManager) ((Workspace) workspace).getActionManager();
        FJAction[] actions = new FJAction[]{
                mgr.get(WSCommand.ADDSAMPLES),
                mgr.get(WSCommand.ADDSAMPLEFROMENVOY),
        };
        for (FJAction action : actions) {
            if (action == null)
                addMenuSeparator();
            else {
                FJCommandMenuButton button = new FJCommandMenuButton(action, this);
                addMenuButton(button);
            }
        }
    }
}
