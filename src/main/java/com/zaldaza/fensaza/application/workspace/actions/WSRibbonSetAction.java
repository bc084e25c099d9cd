/*
 * Switches the user level after confirmation. A command starting with ws is mapped to a level.
 * When that level differs from the stored one, the level is saved, every open Workspace has its
 * ribbon structure reset from preferences and rebuilt, and preferences are saved.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class WSRibbonSetAction extends WSAction {

	private static final long serialVersionUID = 1L;
	DictKey key = new DictKey("ws.ribbon.set.confirm");

	public WSRibbonSetAction(WSCommand cmd, Workspace workspace) {
		super(cmd.getActionCommand(), workspace);
	}

	public void doAction(ActionEvent e) {
		FJPrefs prefs = (FJPrefs) fWorkspace.getPrefs();
		if (SDialogs.confirm(key, true)) {
			int oldLevel = prefs.getUserLevel();
			// Commands not starting with ws do nothing even after confirmation. Unlisted ws
			// commands fall back to level 2. For example, ws.ribbon.advanced with an old level of
			// 3 changes nothing, while ws.ribbon.beginner with an old level of 3 sets level 1 and
			// rebuilds.
			if (e.getActionCommand().startsWith("ws")) {
				// user levels: 1 beginner, 2 simple, 3 advanced
				int level = 2;
				if ("ws.ribbon.exit.simple".equals(e.getActionCommand())) {
					level = 2;
				}
				if ("ws.ribbon.beginner".equals(e.getActionCommand())) {
					level = 1;
				}
				if ("ws.ribbon.advanced".equals(e.getActionCommand())) {
					level = 3;
				}
				if (oldLevel != level) {
					prefs.setUserLevel(level);
					for (Iterator iterator = ApplicationInfo.getApplication().getWorkspaces().iterator(); iterator.hasNext();) {
						SWorkspace item = (SWorkspace) iterator.next();
						// Workspaces of other types in the application list are skipped.
						if (!(item instanceof Workspace))
							continue;
						Workspace workspace = (Workspace) item;
						WSRibbonStructure wsRibbonStructure = prefs
								.getWSRibbon(workspace);
						wsRibbonStructure.reset();
						prefs.setWSRibbon(wsRibbonStructure);
						workspace.setWSRibbonStructure(wsRibbonStructure);
						workspace.rebuildRibbons(false);
					}
					FJPrefs.getPrefs().savePrefs();
				}
			}
		}
	}

}
