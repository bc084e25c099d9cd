package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformCommand;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** The menu bar of the proliferation graph window.
 */
public class ProliferationMenuBar2 extends FJMenuBar {

	private static final long serialVersionUID = 1L;

	// Help system keys

	public static final HelpKey HELP_ABOUT = new HelpKey(ProliferationCommand.HELP_ABOUT);
	public static final HelpKey HELP_MODELS = new HelpKey(ProliferationCommand.HELP_MODELS);
	public static final HelpKey HELP_DEMODATA = new HelpKey(ProliferationCommand.HELP_DEMODATA);

	private final AbstractGraphWinController fController;

	/** Construct a new proliferation graph window menu bar.
		@param controller mechanism to get commands and resources
	*/
	public ProliferationMenuBar2(AbstractGraphWinController controller) {
		fController = controller;
		setName("menuBar");
		setUpMenus();
	}

	/** Set up all the different kinds of Menus in the menu bar.
	 * Each menu has its own set of menu items. Set up is handled
	 * separately for each menu.
	 */
	private void setUpMenus() {
		FJMenuItem menuItem;

		// File menu
		FJMenu menu = new FJMenu(ProliferationPanel.FileItem);
		add(menu);
		// The cast needs the controller's action manager to be a ProliferationActionManager, or a
		// ClassCastException is thrown.
		ProliferationActionManager am = (ProliferationActionManager) fController.getActionManager();
		// Items come from actions the manager has already created; they are not built here.
		menu.add(am.get(GWCommand.SAVEAS));
		menu.addSeparator();
		menu.add(am.get(GWCommand.PRINT));


		// Edit menu
		menu = new FJMenu(ProliferationPanel.Edit);
		add(menu);

		// Clear is built here as a new action, not looked up from the manager, so it can take the
		// Delete key as its accelerator.
		menuItem = makeItem(new FJAction(ProliferationPanel.Clear, am, fController));
		menu.add(menuItem);
		// Delete with no modifier keys triggers Clear.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));

		menu.addSeparator();

		menu.add(am.get(GWCommand.COPYPICTURETRANS));
		menu.add(am.get(GWCommand.COPYPICTURENOTRANS));
		menu.add(am.get(GWCommand.COPYHISTOGRAM));
		menu.add(am.get(PlatformCommand.COPYSTATS));

		// Go menu
		menu = new FJMenu(ProliferationPanel.Go);
		add(menu);
		menu.add(am.get(GWCommand.WSTOFRONT));
		menu.add(am.get(GWCommand.PARENT));
		menu.add(am.get(GWCommand.NEXTSIBLING));
		menu.add(am.get(GWCommand.PREVSIBLING));


		// Help menu
		menu = new FJMenu(ProliferationPanel.HelpItem);
		add(menu);

		// The about and model help items sit above a separator, with the demo-data item below it.
		menu.add(new FJHelpAction(HELP_ABOUT, am));
		menu.add(new FJHelpAction(HELP_MODELS, am));
		menu.addSeparator();
		menu.add(new FJHelpAction(HELP_DEMODATA, am));
	}

}
