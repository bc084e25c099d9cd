/*
 * Builds the help band in one of two layouts, chosen by FJPrefs.isRaindance(). In the first
 * layout, each action from getHelpActions(100) becomes a TOP button with a help-browser icon.
 * Otherwise, three popup buttons (help/about, contact and university) each open a HelpPopupMenu
 * for subset 0, 2 or 3. HelpPopupMenu fetches its subset from the manager, turning null entries
 * into separators and giving other entries numbered key tips.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.help_browser;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSHelpBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSHelpBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		// This calls the four-argument superclass constructor, passing null as its third argument.
		super(band, task, null, w);

		// The cast gives the Workspace type that HelpPopupMenu takes, and final lets the anonymous
		// callbacks capture it.
		final Workspace workspace = (Workspace) w;
		WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		FJAction helpAction = mgr.getHelpAboutAction();
		if (FJPrefs.isRaindance()) {
			for (FJAction action : mgr.getHelpActions(100)) {
				// Each action gets its own new icon instance.
				action.setResizableIcon(new help_browser());
				addCommandButton(new FJCommandButton(action), RibbonElementPriority.TOP);
			}
		} else {
			FJAction contactAction = mgr.getContactAction();
			FJAction webinarAction = mgr.getFensaZaUniversityAction();

			// the int argument selects which subset of help actions the popup shows
			JCommandButton button = addPopupButtonAction(helpAction, this);
			// Flamingo calls this each time the popup opens, and a new menu is built each time.
			button.setPopupCallback(new PopupPanelCallback() {
				public JPopupPanel getPopupPanel(JCommandButton commandButton) {
					return new HelpPopupMenu(workspace, 0);
				}
			});

			button = addPopupButtonAction(contactAction, this);
			button.setPopupCallback(new PopupPanelCallback() {
				public JPopupPanel getPopupPanel(JCommandButton commandButton) {
					return new HelpPopupMenu(workspace, 2);
				}
			});

			button = addPopupButtonAction(webinarAction, this);
			button.setPopupCallback(new PopupPanelCallback() {
				public JPopupPanel getPopupPanel(JCommandButton commandButton) {
					return new HelpPopupMenu(workspace, 3);
				}
			});
		}
	}

	public class HelpPopupMenu extends FJCommandPopupMenu {

		private static final long serialVersionUID = 1L;

		/**
		 * subset is passed straight to getHelpActions; the shown callers use 0, 2, 3 and 100.
		 */
		public HelpPopupMenu(Workspace w, int subset) {
			// The counter advances only for real actions, so key tips stay consecutive across
			// separators. For [a, null, b], a gets "1", a separator follows, and b gets "2".
			int num = 1;
			for (FJAction action : w.getActionManager().getHelpActions(subset)) {
				if (action == null)
					addMenuSeparator();
				else {
					// The icon is set on the action object itself, which blanks it to a 16-pixel
					// empty icon.
					action.setResizableIcon(new EmptyResizableIcon(16));
					FJCommandMenuButton fjButton = new FJCommandMenuButton(action, this);
					// num++ + "" turns the pre-increment value into the key tip text, then
					// advances the counter.
					fjButton.setActionKeyTip(num++ + "");
					addMenuButton(fjButton);
				}
			}
		}
	}
}
