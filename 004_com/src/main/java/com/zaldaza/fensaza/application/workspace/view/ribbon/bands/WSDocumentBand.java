/*
 * Fills the document band in this order: one button per document action, an open control, a Save
 * As popup button, then a new group with an export popup and a template-apply button. The open
 * control depends on isFensaZaEnvoyInstalled: when set it is a popup-only button that shows
 * OpenPopup, otherwise a plain button for getOpenAction. Each popup is created by its callback on
 * every open. Accelerators for open (in the popup case), save as and both export commands are
 * registered on the workspace frame.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.DebugCommand;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;
import com.zaldaza.lib.util.PluginUtility;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSDocumentBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSDocumentBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band id) {
		super(id, task, workspace);

		WSActionManager mgr = (WSActionManager) workspace.getActionManager();
		FJAction[] docActions = mgr.getDocumentActions();
		for (FJAction act : docActions) {
			// Identity comparison against getRevertAction: the revert action gets LOW priority and
			// every other document action gets TOP.
			if (act == mgr.getRevertAction())
				act.setPriority(RibbonElementPriority.LOW);
			else
				act.setPriority(RibbonElementPriority.TOP);
			FJCommandButton button = addCommandButtonAction(act, this);
			FJIconUtil.reinstantiateCommandButtonIcon(button);
		}

		if (PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
			// In this branch the open action comes from get(FJCommand.OPEN); in the else branch it
			// comes from getOpenAction.
			FJAction openAction = workspace.getActionManager().get(FJCommand.OPEN);
			FJCommandButton buttonOpen = addPopupButtonAction(openAction, this);
			// POPUP_ONLY makes a click on any part of the button show the popup rather than run
			// the action, so the accelerator is registered on the frame separately.
			buttonOpen.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
			fWorkspace.getJFrame().addAcceleratorToFrame(openAction, buttonOpen);
			buttonOpen.setPopupCallback(new PopupPanelCallback() {
				public JPopupPanel getPopupPanel(JCommandButton button) {
					return new OpenPopup(fWorkspace);
				}

			});
		}
		else
			addCommandButtonAction(mgr.getOpenAction(), this);


		FJAction saveAsAction = workspace.getActionManager().get(FJCommand.SaveAs);
		FJCommandButton button = addPopupButtonAction(saveAsAction, this);
		// Save As is always popup-only, and every click shows a newly built SaveAsPopup.
		button.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
		fWorkspace.getJFrame().addAcceleratorToFrame(saveAsAction, button);
		button.setPopupCallback(new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton button) {
				return new SaveAsPopup(fWorkspace);
			}

		});
		// startGroup puts the export and template buttons in a new group after the open and save
		// controls.
		startGroup();
		// A new FJAction is built from WSCommand.EXPORT here instead of being fetched from the
		// manager, and it gets MEDIUM priority.
		FJAction saveAsExportAction = new FJAction(WSCommand.EXPORT);
		saveAsExportAction.setPriority(RibbonElementPriority.MEDIUM);
		FJCommandButton exportButton = addPopupButtonAction(saveAsExportAction, this);

		exportButton.setPopupCallback(new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton button) {
				return new ExportPopupMenu();
			}

		});
		// The export commands get frame accelerators here, at band construction, because
		// ExportPopupMenu is only built when the popup opens.
		fWorkspace.getJFrame().addAcceleratorToFrame(fWorkspace.getActionManager().get(WSCommand.EXPORT_POPULATIONS));
		fWorkspace.getJFrame().addAcceleratorToFrame(fWorkspace.getActionManager().get(WSCommand.EXPORT_GROUP));


		// The template action is looked up with a DebugCommand key and placed at LOW priority.
		FJAction applyTemplate = mgr.get(DebugCommand.APPLY_TEMPLATE_FUNCTION);
		applyTemplate.setPriority(RibbonElementPriority.LOW);
		addCommandButtonAction(applyTemplate, this);

	}

	/**
	 * A non-static inner class, so it can read the enclosing band's fWorkspace; it lists export
	 * populations first, then export group.
	 */
	private class ExportPopupMenu extends FJCommandPopupMenu {

		private ExportPopupMenu() {
			FJCommandMenuButton button;
			button = new FJCommandMenuButton(fWorkspace.getActionManager().get(WSCommand.EXPORT_POPULATIONS), this);
			addMenuButton(button);
			button = new FJCommandMenuButton(fWorkspace.getActionManager().get(WSCommand.EXPORT_GROUP), this);
			addMenuButton(button);
		}

	}
}
