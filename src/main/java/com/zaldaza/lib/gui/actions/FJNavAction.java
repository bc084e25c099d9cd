/*
 * Switches the workspace between its views and windows, and starts a BaseSpace file browse,
 * according to the command string.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.BaseSpaceEngineUtility;

import java.awt.event.ActionEvent;

/**
 * @see com.zaldaza.lib.gui.actions.WSAction
 */
public class FJNavAction extends WSAction {
    private static final long serialVersionUID = 0x1L;

    public FJNavAction(WSCommand com, Workspace ws) {
        super(com, ws);
    }

    /**
     * When the event carries no command string, the action's own command is used instead. Only the
     * first matching command in the chain runs, and a command with no match does nothing.
     */
    @Override
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd == null) {
            cmd = this.getActionCmd();
        }
        Workspace w = (Workspace) (this.fWorkspace);
        if (WSCommand.LAYOUTEDITOR.match(cmd)) {
            w.getLayoutEditor().select();
        } else if (WSCommand.TABLEEDITOR.match(cmd)) {
            w.getTableEditor().select();
        } else if (WSCommand.OPENGRAPH.match(cmd)) {
            w.getController().openGraphWindows();
        } else if (WSCommand.WSTOFRONT.match(cmd)) {
            w.getViewMgr().bringToFront();
        } else if (WSCommand.ADDBASESPACESAMPLES.match(cmd)) {
            BaseSpaceEngineUtility.browseAndLoadBasepaceFiles((Workspace) this.fWorkspace);
        }
    }
}
