/*
 * Builds the cell-cycle window's menu bar from the controller's action manager: File, then, for a
 * CCActionManager, Edit, Go and Help. adjustMenus must be called for each newly shown node, since
 * it is the only code here that enables or disables sibling navigation. makeHelpItem derives each
 * help item's text, tooltip and mnemonic from dictionary keys built on one base name.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCActionManager;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

public class CCMenuBar extends FJMenuBar {
	private static final long serialVersionUID = 1L;
	protected final AbstractGraphWinController fController;

	public CCMenuBar(AbstractGraphWinController controller) {
		fController = controller;
		setUpMenus();
	}

	/**
	 * Enables sibling navigation when the node has equivalent nodes.
	 */
	public void adjustMenus(AppNode node) {
		if (node != null) {
			// The node must be a GraphNode or the cast throws; a null node leaves both actions as
			// they were.
			boolean anyEquivalent = ((GraphNode) node).anyEquivalentNodes();
			fController.getMoveToSiblingNextAction().setEnabled(anyEquivalent);
			fController.getMoveToSiblingPreviousAction().setEnabled(
					anyEquivalent);

		}
	}

	protected void setUpMenus() {
		FJMenu menu = new FJMenu(StringDefs.FileItem);
		add(menu);
		// The File menu is already on the bar, so any other manager type gets only an empty File
		// menu.
		if (!(fController.getActionManager() instanceof CCActionManager))
			return;
		CCActionManager manager = (CCActionManager) fController
				.getActionManager();
		menu.add(manager.get(GWCommand.SAVEAS));
		menu.addSeparator();
		menu.add(manager.get(GWCommand.PRINT));

		menu = new FJMenu(StringDefs.Edit);
		add(menu);
		FJAction action = manager.get(FJCommand.UNDO);
		// Undo and Redo start disabled and appear in that order.
		action.setEnabled(false);
		FJAction action2 = manager.get(FJCommand.REDO);
		action2.setEnabled(false);
		menu.add(action);
		menu.add(action2);
		menu.addSeparator();
		// Same manager as above, reached through the controller again.
		menu.add(fController.getActionManager().get(CCCommand.PREFS));

		menu = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.gomenu"));

		menu.add(manager.getWorkspaceAction());
		menu.add(manager.get(GWCommand.NEXTSIBLING));
		menu.add(manager.get(GWCommand.PREVSIBLING));

		add(menu);
		
		menu = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.helpmenu"));
		Workspace ws = fController.getWorkspace();
		// The first two help entries pass paths relative to the help location; the third passes a
		// full web address.
		menu.add(makeHelpItem("plat.cc.menubar.helpmenu.cellcycle",
				"experiment-based-platforms/cell-cycle/", ws));
		menu.add(makeHelpItem("plat.cc.menubar.helpmenu.hints",
				"experiment-based-platforms/cell-cycle/cell-cycle-univariate/plat-cc-hints/",
				ws));
		menu.add(makeHelpItem("plat.cc.menubar.helpmenu.technote",
				"http://www.vendor.example/home/tutorials/cellcycle.html", ws));
		add(menu);
	}

	public static FJMenuItem makeHelpItem(String name, String url, Workspace ws) {
		FJHelpAction action = new FJHelpAction(name, url, ws);
		FJMenuItem item = new FJMenuItem(action);
		// Keys are the base name plus a suffix, e.g. "plat.cc.menubar.helpmenu.hints.tooltip".
		item.setText(new DictKey(name + ".menuText").lookup());
		item.setToolTipText(new DictKey(name + ".tooltip").lookup());
		try {
			// The mnemonic entry must parse as an integer key code. If it does not, the exception
			// is swallowed, fixMnemonic is skipped, and the item keeps its text and tooltip with
			// no mnemonic.
			item.setMnemonic(Integer.parseInt(new DictKey(name + ".mnemonic")
					.lookup()));
			GuiFactory.fixMnemonic(item);
		} catch (NumberFormatException e) {
		}
		return item;
	}
}
