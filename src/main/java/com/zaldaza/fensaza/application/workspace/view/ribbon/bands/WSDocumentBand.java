/*
 * Builds the document band: the document action buttons, a Save As popup button, then in a new
 * group an Export popup button and the apply-template button. Popups are built on demand by
 * PopupPanelCallback instances, and the accelerators of Save As and of the two export actions are
 * registered with the workspace frame.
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

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSDocumentBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSDocumentBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		// No null check here, unlike other bands: a missing action manager throws
		// NullPointerException on the next line.
		WSActionManager actionManager = (WSActionManager) workspace.getActionManager();
		FJAction[] actions = actionManager.getDocumentActions();

		for (FJAction action : actions) {
			// Compared by identity: only the exact revert action object drops to LOW, every other
			// document action is TOP.
			if (action != actionManager.getRevertAction())
				action.setPriority(RibbonElementPriority.TOP);
			else
				action.setPriority(RibbonElementPriority.LOW);
			FJCommandButton button = addCommandButtonAction(action, this);
			FJIconUtil.reinstantiateCommandButtonIcon(button);
		}

		// popup button "Save As..."
		FJAction action = workspace.getActionManager().get(FJCommand.SaveAs);
		FJCommandButton button = addPopupButtonAction(action, this);
		// POPUP_ONLY makes a click anywhere on the button open the popup rather than run the Save
		// As action itself.
		button.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
		// Binds the Save As shortcut at the frame level, so it works while the popup is closed.
		fWorkspace.getJFrame().addAcceleratorToFrame(action, button);
		button.setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				// A new SaveAsPopup is built each time the button opens its popup.
				return new SaveAsPopup(fWorkspace);
			}
		});

		// Everything added after this point goes into a separate group of the band.
		startGroup();

		// popup button "Export Populations... and group.."
		action = new FJAction(WSCommand.EXPORT);
		action.setPriority(RibbonElementPriority.MEDIUM);
		button = addPopupButtonAction(action, this);
		button.setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton1) {
				return new ExportPopupMenu();
			}
		});
		// The two export actions have buttons only inside the popup, so their accelerators are
		// added to the frame here so they work when it is closed.
		fWorkspace.getJFrame().addAcceleratorToFrame(this.fWorkspace.getActionManager().get(WSCommand.EXPORT_POPULATIONS));
		fWorkspace.getJFrame().addAcceleratorToFrame(this.fWorkspace.getActionManager().get(WSCommand.EXPORT_GROUP));

		action = actionManager.get(DebugCommand.APPLY_TEMPLATE_FUNCTION);
		action.setPriority(RibbonElementPriority.LOW);
		addCommandButtonAction(action, this);

	}

	/**
	 * Inner, non-static class so it can read the enclosing band's fWorkspace; it lists export
	 * populations and then export group.
	 */
	private class ExportPopupMenu extends FJCommandPopupMenu {
		private ExportPopupMenu() {
			addMenuButton(new FJCommandMenuButton(fWorkspace.getActionManager().get(WSCommand.EXPORT_POPULATIONS), this));
			addMenuButton(new FJCommandMenuButton(fWorkspace.getActionManager().get(WSCommand.EXPORT_GROUP), this));
		}
	}

}
