/*
 * Builds the Save As popup from the workspace's action manager. The list depends on
 * PluginUtility's isFensaZaEnvoyInstalled flag: when it is set, getSaveAsToEnvoyAction comes
 * second. In both arrays a null entry puts a separator before the template and spreadsheet
 * entries. Buttons follow array order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;
import com.zaldaza.lib.util.PluginUtility;

public class SaveAsPopup extends FJCommandPopupMenu {

	private static final long serialVersionUID = 1L;

	public SaveAsPopup(SWorkspace workspace) {
		WSActionManager mgr = (WSActionManager)((Workspace) workspace).getActionManager();

		FJAction[] actions;
		// The flag is read when the popup is constructed, and WSDocumentBand constructs a new
		// SaveAsPopup each time the popup opens, so a change in the flag shows on the next open.
		if (PluginUtility.getInstance().isFensaZaEnvoyInstalled)
			actions = new FJAction[]{
					mgr.getSaveAsWorkspaceAction(),
					mgr.getSaveAsToEnvoyAction(),
					mgr.getSaveAsACSAction(),
					null,
					mgr.getSaveAsTemplateAction(),
					mgr.getSaveAsExcelAction(),
			};
		else
			actions = new FJAction[]{
					mgr.getSaveAsWorkspaceAction(),
					mgr.getSaveAsACSAction(),
					null,
					mgr.getSaveAsTemplateAction(),
					mgr.getSaveAsExcelAction(),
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
