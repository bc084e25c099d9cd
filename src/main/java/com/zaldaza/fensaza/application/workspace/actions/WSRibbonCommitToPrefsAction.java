/*
 * After the user confirms, stores this workspace's current ribbon structure under the WSRibbon
 * preference and saves the application preferences. It then reloads ribbon tasks in the frame of
 * every open workspace so they pick up the committed layout.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class WSRibbonCommitToPrefsAction extends WSAction {
	DictKey key = new DictKey("ws.ribbon.committoprefs.confirm");

	public WSRibbonCommitToPrefsAction(WSCommand cmd, Workspace workspace) {
		super(cmd.getActionCommand(), workspace);
	}

	public void doAction(ActionEvent e) {
		if (SDialogs.confirm(key, false)) {
			fWorkspace.getPrefs().set(FJPrefsFJML.WSRibbon.WSRibbon, ((Workspace)fWorkspace).getWSRibbonStructure());
			FJPrefs.getPrefs().savePrefs();
			// Each entry of the application's workspace list is cast to Workspace, so here the
			// list has to hold only that type.
			for (Iterator iterator = FJApplicationInfo.getApplication().getWorkspaces().iterator(); iterator.hasNext();) {
				Workspace workspace = (Workspace) iterator.next();
				workspace.getView().getWorkspaceFrame().reloadRibbonTasks
				(workspace);
			}
		}
	}
}
