/*
 * Dispatches compensation editor commands to the controller: applying the current matrix to a
 * group or to the workspace, saving, opening the matrix editor, and preferences. Applying to a
 * group takes two steps. A button click builds a popup of group names whose items carry new
 * instances of this action. Choosing an item re-enters doAction with the menu item as source and
 * applies the matrix to the group with that name.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.compeditor.CompActionManager;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;

public class CompensationAction extends FJAction {
	private CompActionManager fCompActionMgr;

	public CompActionManager getActionManager() {
		return fCompActionMgr;
	}

	/**
	 * Set only when a group menu item is handled. getName returns it, so it stays null until then.
	 */
	private String fGroupName;

	public String getGroupName() {
		return fGroupName;
	}

	@Override
	public String getName() {
		return fGroupName;
	}

	private final CompController fController;

	public CompensationAction(ActionCommand cmd, CompController controller) {
		super(cmd, controller.getActionManager());
		fCompActionMgr = controller.getActionManager();
		fController = controller;
	}

	@Override
	public void doAction(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (CompCommand.APPLYGROUP.match(evt.getActionCommand())) {
			if (evt.getSource() instanceof FJMenuItem) {
				FJMenuItem target = (FJMenuItem) evt.getSource();
				fGroupName = target.getText();
				Debug.println("Applying matrix to " + fGroupName);
				// find group with this name
				Group group = fCompActionMgr.getWorkspace().getGroupMgr().findGroup(fGroupName);
				if (group != null) {
					// The node's matrix is added to the workspace if needed before it is applied,
					// and returning here skips building another popup.
					group.applyMatrix(fController.getCompensationNode().addMatrixToWorkspaceIfNeeded());
					return;
				}
			}
			List groupNames = fController.getWorkspace().getGroupMgr().getGroupNames();
			FJPopupMenu m = new FJPopupMenu();
			for (String groupName : (List<String>) groupNames) {
				CompensationAction action = new CompensationAction(CompCommand.APPLYGROUP, fController);
				FJMenuItem item = new FJMenuItem(groupName);
				item.addActionListener(action);
				item.setActionCommand(CompCommand.APPLYGROUP.getActionCommand());
				m.add(item);
			}
			// The popup is shown on the controller's frame at the button's width and a fixed 50
			// pixels down, not relative to the button itself.
			JButton b = (JButton) evt.getSource();
			int x = b.getWidth();
			int y = 50;
			m.show(fController.getFrame(), x, y);
		} else if (CompCommand.APPLYWORKSPACE.match(cmd)) {
			fController.applyMatrix(true);
		} else if (CompCommand.SAVE.match(cmd)) {
			fController.saveMatrix();
		} else if (CompCommand.MATRIXEDITOR.match(cmd)) {
			fController.showMatrixEditorForCompControls();
		} else if (CompCommand.PREFS.match(cmd)) {
			FJPrefsAction.doPrefs(fController.getWorkspace());
		}

	}

}
