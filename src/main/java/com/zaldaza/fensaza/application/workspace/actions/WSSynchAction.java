/*
 * Runs synchNode on each selected PopNode when the command matches SYNCHPOP, then rebuilds the
 * view's sample tree once if any node was synched; other selected nodes and other commands are
 * ignored.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

public class WSSynchAction extends WSAction {

    public WSSynchAction(ActionCommand ac, SWorkspace workspace) {
        super(ac, workspace);
    }

    @Override
    public void doAction(ActionEvent event) {
        // The event's command takes priority, and the action's own command is the fallback when
        // the event carries none.
        String command = event.getActionCommand();
        if (command == null)
            command = getActionCmd();

        // The cast throws ClassCastException if the workspace given to the constructor is not a
        // Workspace.
        Workspace ws = (Workspace) fWorkspace;
        if (WSCommand.SYNCHPOP.match(command)) {
            List nodes = ws.getView().getSelectedNodes(true);
            if (nodes == null)
                return;
            boolean synched = false;
            for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                AppNode node = (AppNode) it.next();
                if (node instanceof PopNode) {
                    ((PopNode) node).synchNode();
                    synched = true;
                }
            }
            // The tree is rebuilt once after the loop rather than per node, and is left as is when
            // the selection held no PopNode.
            if (synched) {
                ws.getView().getSTreeMgr().rebuildSampleTree();
            }
        }
    }
}
