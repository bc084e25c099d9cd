/*
 * Builds the cell cycle window's menu bar with File, Edit, Go and Help menus, in that order on the
 * bar. The File, Edit and Go items wrap actions fetched by command from the controller's action
 * manager. The Help items come from makeHelpItem, which reads their text, tooltip and mnemonic
 * from dictionary keys. The constructor stores the controller before calling setUpMenus, because
 * setUpMenus reads it.
 */
package com.zaldaza.fensaza.cellcycle.ui;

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

public class CCMenuBar extends FJMenuBar implements StringDefs {
	public CCController fGraphWin;

	public CCMenuBar(CCController fGraphWin) {
		this.fGraphWin = fGraphWin;
		setName("menuBar");
		setUpMenus();
	}

	protected void setUpMenus() {
		CCActionManager mgr = fGraphWin.getActionManager();

		// FILE
		FJMenu fileMenu = new FJMenu(FileItem);
		add(fileMenu);
		fileMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.SAVEAS)));
		fileMenu.addSeparator();
		fileMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.PRINT)));

		// EDIT
		FJMenu editMenu = new FJMenu(Edit);
		add(editMenu);
		editMenu.add(GuiFactory.makeItem(mgr.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
		editMenu.add(GuiFactory.makeItem(mgr.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));
		// The Delete key gets no menu item; it is bound only in the graph panel's input map, keyed
		// by the Clear action name.
		fGraphWin.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), Clear);

		// GO
		FJMenu goMenu = new FJMenu(Go);

		goMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.WSTOFRONT)));
		goMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.PARENT)));
		goMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.NEXTSIBLING)));
		goMenu.add(GuiFactory.makeItem(mgr.get(GWCommand.PREVSIBLING)));
		// The Go menu is added to the bar after its items, while File and Edit are added first;
		// the position on the bar follows the order of the add calls either way.
		add(goMenu);

		// Help actions
		FJMenu helpMenu = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.helpmenu"));
		Workspace ws = fGraphWin.getWorkspace();
		helpMenu.add(makeHelpItem("plat.cc.menubar.helpmenu.cellcycle",
				"experiment-based-platforms/cell-cycle/", ws));
		helpMenu.add(makeHelpItem("plat.cc.menubar.helpmenu.hints",
				"experiment-based-platforms/cell-cycle/cell-cycle-univariate/plat-cc-hints/", ws));
		// This topic is a full URL, unlike the relative topic paths of the other two help items.
		helpMenu.add(makeHelpItem("plat.cc.menubar.helpmenu.technote",
				"http://www.vendor.example/home/tutorials/cellcycle.html", ws));

		add(helpMenu);
	}

	/**
	 * Sets up a menu item with a help action.
	 *
	 * @param keyPrefix the DictKey prefix before <code>.menuText</code> etc.
	 * @param topic     the Help online resource topic name
	 * @param ws        the workspace, needed to run the help action
	 * @return the new menu item
	 */
	public FJMenuItem makeHelpItem(String keyPrefix, String topic, Workspace ws) {
		FJMenuItem out = new FJMenuItem(new FJHelpAction(keyPrefix, topic, ws));
		out.setText(new DictKey(keyPrefix + ".menuText").lookup());
		out.setToolTipText(new DictKey(keyPrefix + ".tooltip").lookup());
		// The mnemonic dictionary entry must parse as an integer key code. If it does not, the
		// NumberFormatException is swallowed and the item keeps its text and tooltip with no
		// mnemonic.
		try {
			out.setMnemonic(Integer.parseInt(new DictKey(keyPrefix + ".mnemonic").lookup()));
			GuiFactory.fixMnemonic(out);
		} catch (NumberFormatException ignored) {
		}
		return out;
	}
}
