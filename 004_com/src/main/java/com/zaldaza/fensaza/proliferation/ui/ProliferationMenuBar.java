/*
 * Builds the menu bar for the proliferation window from actions held by the controller's action
 * manager. The constructor stores the controller first and then fills the bar, because setUpMenus
 * reads the action manager, graph panel and workspace from it. The bar holds File, Edit, Go and
 * Help menus in that order, and setting it up also binds the Delete key on the graph panel.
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

public class ProliferationMenuBar extends FJMenuBar implements StringDefs
	{
	public ProliferationController fGraphWin;

	public ProliferationMenuBar(ProliferationController g){
		fGraphWin=g;
		setName("menuBar");
		setUpMenus();
	}
	
	protected void setUpMenus() {
		ProliferationActionManager m = fGraphWin.getActionManager();
		
		FJMenu file = new FJMenu(FileItem);
		add(file);
		file.add(GuiFactory.makeItem(m.get(GWCommand.SAVEAS)));
		
		file.addSeparator();
		file.add(GuiFactory.makeItem(m.get(GWCommand.PRINT)));
	
		FJMenu edit = new FJMenu(Edit);
		add(edit);
		edit.add(GuiFactory.makeItem(m.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
		edit.add(GuiFactory.makeItem(m.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));
		
		// Maps an unmodified Delete keystroke to the Clear action name in the graph panel's input
		// map, so that whatever action the panel's action map registers under that name runs when
		// Delete is pressed.
		fGraphWin.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), Clear);
		
		// The Go menu is filled before it is added, but it still lands after Edit, because it is
		// the third add call on the bar.
		FJMenu go = new FJMenu(Go);
		go.add(GuiFactory.makeItem(m.get(GWCommand.WSTOFRONT)));
		go.add(GuiFactory.makeItem(m.get(GWCommand.PARENT)));
		go.add(GuiFactory.makeItem(m.get(GWCommand.NEXTSIBLING)));
		go.add(GuiFactory.makeItem(m.get(GWCommand.PREVSIBLING)));
		add(go);
		
		FJMenu help = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.helpmenu"));
		help.add(makeHelpItem("Proliferation Help", "experiment-based-platforms/proliferation/", fGraphWin.getWorkspace()));
		add(help);
	}
	
	/**
	 * Builds a help item whose text, tooltip and mnemonic all come from dictionary entries derived
	 * from key, for example "Proliferation Help.menuText" and "Proliferation Help.tooltip".
	 */
	public FJMenuItem makeHelpItem(String key, String topic, Workspace w){
		FJHelpAction a = new FJHelpAction(key, topic, w);
		FJMenuItem help = new FJMenuItem(a);
		help.setText(new DictKey(key+".menuText").lookup());
		help.setToolTipText(new DictKey(key+".tooltip").lookup());;
		try {
			// The mnemonic entry must parse as an integer key code; if it does not, parseInt
			// throws and the item is returned with no mnemonic set.
			String m = new DictKey(key+".mnemonic").lookup();
			help.setMnemonic(Integer.parseInt(m));
			GuiFactory.fixMnemonic(help);
		} catch (NumberFormatException e){
			return help;
		}
		return help;
	}
}
