/*
 * Provides the workspace Save As command through two entry points. doAction defers the document's
 * saveAs to the event thread and passes it the workspace root pane, while the popup callback
 * supplies a SaveAsPopup for the ribbon button.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.SaveAsPopup;
import com.zaldaza.lib.FJCommand;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class WorkspaceSaveAsAction extends WSAction {

	public WorkspaceSaveAsAction(Workspace workspace) {
		super(FJCommand.SaveAs, workspace);
	}

	@Override
	public void doAction(ActionEvent ev) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getWorkspace().getDoc().saveAs(fWorkspace.getRootPane());
			}
		});
	}

	public boolean isActionPopupDefault() {
		return true;
	}

	public PopupPanelCallback getPopupPanelCallback() {
		return new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton button) {
				// A new popup is built each time the button asks for one.
				return new SaveAsPopup(fWorkspace);
			}
		};
	}
}
