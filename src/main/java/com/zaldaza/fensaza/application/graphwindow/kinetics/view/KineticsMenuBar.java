/*
 * Builds the kinetics window's menu bar, in the order File, Edit, Go, Help. Most items are made
 * with GuiFactory.makeItem from actions looked up by command in the controller's KinActionManager.
 * Help items are added from the manager's help action list. The constructor stores the controller
 * before building the menus because setUpMenus reads it.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformCommand;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinHelp;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The menu bar of the kinetics window.
 */
public class KineticsMenuBar extends FJMenuBar implements StringDefs {
    private static final long serialVersionUID = 1L;

    // The kinetics window:
    public KineticsController fGraphWin;
    // references to individual menu items
    public FJMenuItem gotoParentItem;
    public FJMenuItem nextSampleItem;
    public FJMenuItem prevSampleItem;
    public FJMenuItem contourLevelMenu;

    //----------------------------------------------------------------------

    /**
     * Construct the kinetics menu bar for the given controller.
     */
    public KineticsMenuBar(KineticsController gw) {
        // Must be set before setUpMenus, which gets the action manager and graph panel through
        // this field.
        fGraphWin = gw;   // The parent window

        setName("menuBar");
        setUpMenus();
    }


    protected void setUpMenus() {
        // Get the Kinetics action manager.
        KinActionManager m = fGraphWin.getActionManager();

        // File menu:
        FJMenu fileMenu = new FJMenu(FileItem);
        // Menus appear in the order they are added to the bar. The Go menu is filled before it is
        // added, but it still comes after Edit.
        add(fileMenu);

        // Each item is built from the action that the manager returns for its command. That lets
        // the window enable or disable commands through the shared action instead of through the
        // menu item.
        fileMenu.add(GuiFactory.makeItem(m.get(GWCommand.SAVEAS)));

        fileMenu.addSeparator();
        fileMenu.add(GuiFactory.makeItem(m.get(GWCommand.PRINT)));

        // Edit menu:
        FJMenu editMenu = new FJMenu(Edit);
        add(editMenu);

        // Two variants of the picture copy, with and without transparency, then the statistics and
        // the time-series data.
        editMenu.add(GuiFactory.makeItem(m.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
        editMenu.add(GuiFactory.makeItem(m.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));
        editMenu.add(GuiFactory.makeItem(m.get(PlatformCommand.COPYSTATS)));
        editMenu.add(GuiFactory.makeItem(m.get(KinCommand.COPYTIMESERIES)));

        // Map the Delete key to Clear on the graph panel's InputMap
        fGraphWin.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
                Clear);

        // Go menu:
        FJMenu gotoMenu = new FJMenu(Go);
        // The Go menu holds workspace-to-front, parent, next sibling and previous sibling, the
        // same moves the perspective's nav bar offers.
        gotoMenu.add(GuiFactory.makeItem(m.get(GWCommand.WSTOFRONT)));

        gotoMenu.add(GuiFactory.makeItem(m.get(GWCommand.PARENT)));

        gotoMenu.add(GuiFactory.makeItem(m.get(GWCommand.NEXTSIBLING)));

        gotoMenu.add(GuiFactory.makeItem(m.get(GWCommand.PREVSIBLING)));

        add(gotoMenu);

        // Help menu:
        FJMenu helpMenu = new FJMenu(HELP);

        // a null entry stands for a separator
        for (KinHelp action : m.getGWHelpActions()) {
            if (action == null) {
                helpMenu.addSeparator();
            } else {
                // Help actions are added straight to the menu rather than through
                // GuiFactory.makeItem.
                helpMenu.add(action);
            }
        }

        add(helpMenu);
    }

}
