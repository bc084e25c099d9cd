/*
 * Builds a two-item popup menu offering to save the workspace as a template or as an Excel file,
 * taking both actions from the workspace's WSActionManager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class ExportWorkspacePopup extends FJCommandPopupMenu {
	private static final long serialVersionUID = 1L;

	public ExportWorkspacePopup(final SWorkspace workspace) {
		// The workspace must really be a Workspace, or this cast throws ClassCastException.
		WSActionManager actionManager = ((Workspace) workspace).getActionManager();

		FJAction[] actions = new FJAction[] { actionManager.getSaveAsTemplateAction(), actionManager.getSaveAsExcelAction() };
		for (FJAction action : actions) {
			addMenuButton(new FJCommandMenuButton(action, this));
		}
	}

}
