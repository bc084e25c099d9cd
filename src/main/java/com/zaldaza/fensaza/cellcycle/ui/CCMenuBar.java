/*
 * Builds the menu bar of the cell cycle window from the controller's action manager. File, Edit,
 * Go and Help menus are added in that order, and each item wraps a command action. The constructor
 * stores the controller before calling setUpMenus, which needs it for the action manager, graph
 * panel and workspace. Help items come from makeHelpItem, which takes a dictionary key prefix and
 * a help target.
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

    /**
     * Controller whose actions, graph panel and workspace the menus are built from; it must be set
     * before setUpMenus runs.
     */
    public CCController fGraphWin;

    /**
     * Constructor
     *
     * @param ctrlr controller of the cell cycle window
     */
    public CCMenuBar(CCController ctrlr) {
        fGraphWin = ctrlr;
        setName("menuBar"); //$NON-NLS-1$

        setUpMenus();
    }


    /**
     * sets up the File, Edit, Go and Help menus
     */
    protected void setUpMenus() {
        // Every item below wraps the action this manager returns for its command.
        CCActionManager am = fGraphWin.getActionManager();

        FJMenu file = new FJMenu(FileItem);
        add(file);

        file.add(GuiFactory.makeItem(am.get(GWCommand.SAVEAS)));
        file.addSeparator();
        file.add(GuiFactory.makeItem(am.get(GWCommand.PRINT)));

        //Edit menu------------------------------------------------------------------
        FJMenu editMenu = new FJMenu(Edit);
        add(editMenu);
        editMenu.add(GuiFactory.makeItem(am.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
        editMenu.add(GuiFactory.makeItem(am.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));

        //Key listeners for delete key------------------------

        fGraphWin.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),  Clear);

        //Go menu------------------------------------------------------------------
        FJMenu goMenu = new FJMenu(Go);
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.WSTOFRONT)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PARENT)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.NEXTSIBLING)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PREVSIBLING)));
        // The Go menu is filled before it is added, unlike File and Edit. Menu position follows
        // add order, so it still comes third.
        add(goMenu);

        //Help-----------------------------------------------------------------
        FJMenu helpMenu = GuiFactory.makeMenu(new DictKey("plat.cc.menubar.helpmenu"));
        Workspace ws = fGraphWin.getWorkspace();

        //ccHelp item
        FJMenuItem ccHelpItem = makeHelpItem("plat.cc.menubar.helpmenu.cellcycle",
                "experiment-based-platforms/cell-cycle/", ws);
        helpMenu.add(ccHelpItem);

        //ccHints item
        FJMenuItem ccHintsItem = makeHelpItem("plat.cc.menubar.helpmenu.hints",
                "experiment-based-platforms/cell-cycle/cell-cycle-univariate/plat-cc-hints/", ws);
        helpMenu.add(ccHintsItem);

        //ccTechnote item
        FJMenuItem ccTechnoteItem = makeHelpItem("plat.cc.menubar.helpmenu.technote",
                "http://www.vendor.example/home/tutorials/cellcycle.html", ws);
        helpMenu.add(ccTechnoteItem);

        add(helpMenu);
    }

    /**
     * Builds a help item whose action opens the given help target. Its text, tooltip and mnemonic
     * come from dictionary keys made by appending ".menuText", ".tooltip" and ".mnemonic" to name,
     * e.g. "plat.cc.menubar.helpmenu.hints.tooltip".
     */
    public FJMenuItem makeHelpItem(String name, String url, Workspace ws) {
        FJHelpAction helpMenuAction = new FJHelpAction(name, url, ws);
        FJMenuItem helpMenuItem = new FJMenuItem(helpMenuAction);
        helpMenuItem.setText(new DictKey(name + ".menuText").lookup());
        helpMenuItem.setToolTipText(new DictKey(name + ".tooltip").lookup());
        try {
            // The mnemonic entry must parse as an integer key code, so "72" becomes 72. If it does
            // not parse, the catch returns the item with its text and tooltip but no mnemonic.
            int mnemonic = Integer.parseInt(new DictKey(name + ".mnemonic").lookup());
            helpMenuItem.setMnemonic(mnemonic);
            GuiFactory.fixMnemonic(helpMenuItem);
        } catch (NumberFormatException nfe) {
            return helpMenuItem;
        }
        return helpMenuItem;
    }
}
