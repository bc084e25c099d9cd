/*
 * Builds the spectral plot window's menu bar from the base class menus. initMenu fills a Go menu
 * with the action manager's workspace-to-front, parent and child actions, then a separator and the
 * next and previous sibling actions. It also adds a help item and hides the normalized menu.
 * createMenu puts the menus on the bar in a fixed order and ends with horizontal glue.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphMenuBar;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.SpectralPlotModel;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import javax.swing.Box;
import javax.swing.JSeparator;

public class SpectralPlotMenuBar extends AbstractSpectralGraphMenuBar<SpectralPlotController, SpectralPlotModel> {
    /**
     * Holds the Go menu; it is created in initMenu and placed on the bar in createMenu.
     */
    protected FJMenu goMenu;

    public SpectralPlotMenuBar(SpectralPlotController view) {
        super(view);
    }

    @Override
    protected void initMenu() {
        // The base menus are set up first; this method then adds to helpMenu and hides
        // normalizedMenu.
        super.initMenu();
        GWActionManager am = view.getActionManager();

        // GO menu
        goMenu = new FJMenu(StringDefs.Go);
        // Each item is made from an action the window's action manager holds, not from a new
        // action.
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.WSTOFRONT)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PARENT)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.CHILD)));
        goMenu.add(new JSeparator());
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.NEXTSIBLING)));
        goMenu.add(GuiFactory.makeItem(am.get(GWCommand.PREVSIBLING)));

        //Help
        helpMenu.add(new FJMenuItem(new FJHelpAction(new HelpKey("spectralPlot.help.about"), view.getActionManager())));

        // The normalized menu is kept but hidden in this window.
        normalizedMenu.setVisible(false);
    }

    @Override
    protected void createMenu() {
        add(fileMenu);
        add(optionMenu);
        add(editMenu);
        add(displayMenu);
        add(goMenu);
        add(helpMenu);

        // The trailing glue takes up the free space at the end of the bar.
        add(Box.createHorizontalGlue());
    }
}
