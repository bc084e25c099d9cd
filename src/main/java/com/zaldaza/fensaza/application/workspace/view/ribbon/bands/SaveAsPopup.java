/*
 * Builds the Save As popup: save as workspace and as ACS, a separator, then save as template and
 * as Excel, all taken from the workspace's WSActionManager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class SaveAsPopup extends FJCommandPopupMenu {
	private static final long serialVersionUID = 1L;

	public SaveAsPopup(final SWorkspace workspace) {
		WSActionManager actionManager = ((Workspace) workspace).getActionManager();

		// The null entry is not an action but marks where the loop puts a separator.
		FJAction[] actions = new FJAction[] { actionManager.getSaveAsWorkspaceAction(), actionManager.getSaveAsACSAction(), null, actionManager.getSaveAsTemplateAction(),
				actionManager.getSaveAsExcelAction() };
		for (FJAction action : actions) {
			if (action == null) {
				addMenuSeparator();
			} else {
				addMenuButton(new FJCommandMenuButton(action, this));
			}
		}
	}

}
