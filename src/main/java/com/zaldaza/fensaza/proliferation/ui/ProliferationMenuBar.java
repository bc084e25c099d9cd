/*
 * Builds the menu bar for a proliferation window: File, Edit, Go and Help menus, whose items wrap
 * actions that the controller's action manager looks up by command. The constructor stores the
 * controller before it calls setUpMenus, which reads the action manager, graph panel and workspace
 * from it. Help items come from makeHelpItem, which reads each item's text, tooltip and optional
 * mnemonic from dictionary keys built from the item name.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ProliferationMenuBar extends FJMenuBar implements StringDefs {
	public ProliferationController fGraphWin;

	public ProliferationMenuBar(ProliferationController ctrlr) {
		// fGraphWin must be set before setUpMenus runs, because every action, the graph panel and
		// the workspace are reached through it.
		fGraphWin = ctrlr;
		setName("menuBar");
		setUpMenus();
	}

	/*
	 * creates the menu bar for this drawing proliferationController
	 */
	protected void setUpMenus() {
		ProliferationActionManager am = fGraphWin.getActionManager();

		// --- FILE MENU ---
		FJMenu file = new FJMenu(FileItem);
		// The order of the add calls on the bar sets the menu order: File, Edit, Go, then Help.
		add(file);
		file.add(GuiFactory.makeItem(am.get(GWCommand.SAVEAS)));
		file.addSeparator();
		file.add(GuiFactory.makeItem(am.get(GWCommand.PRINT)));

		// --- EDIT MENU ---
		FJMenu editMenu = new FJMenu(Edit);
		add(editMenu);
		editMenu.add(GuiFactory.makeItem(am.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
		editMenu.add(GuiFactory.makeItem(am.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));

		// Delete key maps to Clear
		fGraphWin.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), Clear);

		// --- GO TO MENU ---
		FJMenu goMenu = new FJMenu(Go);
		goMenu.add(GuiFactory.makeItem(am.get(GWCommand.WSTOFRONT)));
		goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PARENT)));
		goMenu.add(GuiFactory.makeItem(am.get(GWCommand.NEXTSIBLING)));
		goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PREVSIBLING)));
		// The Go menu is added to the bar only after its four items are filled in, so it appears
		// third, after Edit.
		add(goMenu);

		// --- HELP MENU ---
		FJMenu helpMenu = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.helpmenu"));

		// Help menu items

		Workspace ws = fGraphWin.getWorkspace();
		// The item name doubles as the prefix of its dictionary keys in makeHelpItem, so text and
		// tooltip come from "Proliferation Help.menuText" and "Proliferation Help.tooltip".
		helpMenu.add(makeHelpItem("Proliferation Help", "experiment-based-platforms/proliferation/", ws));
		add(helpMenu);
	}

	public FJMenuItem makeHelpItem(String name, String url, Workspace ws) {
		FJHelpAction helpMenuAction = new FJHelpAction(name, url, ws);
		FJMenuItem helpMenuItem = new FJMenuItem(helpMenuAction);
		// Each label comes from the dictionary, under a key formed by appending a suffix to name,
		// rather than from name itself.
		helpMenuItem.setText(new DictKey(name + ".menuText").lookup());
		helpMenuItem.setToolTipText(new DictKey(name + ".tooltip").lookup());
		try {
			// The mnemonic is stored as an integer string under name + ".mnemonic". If the lookup
			// gives text that parseInt rejects, the NumberFormatException is caught and the item
			// is left with no mnemonic.
			int mnemonic = Integer.parseInt(new DictKey(name + ".mnemonic").lookup());
			helpMenuItem.setMnemonic(mnemonic);
			GuiFactory.fixMnemonic(helpMenuItem);
		} catch (NumberFormatException e) {
			// no mnemonic defined for this item
		}
		return helpMenuItem;
	}

}
