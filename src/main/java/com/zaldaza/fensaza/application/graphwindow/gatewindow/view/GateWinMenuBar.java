/*
 * Builds the gate window's menu bar from action arrays supplied by the controller's action
 * manager, in the order File, Edit, Graph, Display, Go and Help. A null entry in an array becomes
 * a separator. Actions whose command contains "pref" are added only when preferences may be set
 * and simple mode is off. Display actions become check box items, kept so updateDisplayChecks can
 * later sync them with a graph spec's settings.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.GraphWinMenuBar;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJMenu;

/**
 * The menu bar for the Gate window
 */
public class GateWinMenuBar extends GraphWinMenuBar implements StringDefs {
    private static final long serialVersionUID = 1L;

    public static final String Graph = "string.graph";

    private GateWinController fController;

    private FJCheckBoxMenuItem[] displayChecks;

    public GateWinMenuBar(GateWinController ctlr) {
        // Set before setUpMenus because buildMenu reads the workspace preferences through this
        // controller.
        fController = ctlr;
        setUpMenus();
    }

    /**
     * @return Returns the controller.
     */
    protected GateWinController getController() {
        return fController;
    }

    private void buildDisplayMenu(FJAction[] actions) {
        FJMenu menu = new FJMenu("gw.menu.display");
        add(menu);
        int checkNum = 0;
        // Sized to the full array, but separators take no slot, so slots are filled only in the
        // order of non-null actions.
        displayChecks = new FJCheckBoxMenuItem[actions.length];
        for (FJAction act : actions) {
            if (act == null) {
                menu.addSeparator();
            } else {
                displayChecks[checkNum] = new FJCheckBoxMenuItem(act);
                menu.add(displayChecks[checkNum++]);
            }
        }
    }

    /**
     * Update the display checkboxes based on the current settings
     *
     * @param spec the graph spec holding the current settings
     */
    public void updateDisplayChecks(GraphSpec spec) {
        // Relies on the first five non-null display actions being, in order, grid, large dots,
        // gate frequencies, gate names and medians; fewer than five leaves a null slot here.
        GraphEnvironment environment = spec.getEnvironment();
        displayChecks[0].setSelected(environment.getShowGrid());
        displayChecks[1].setSelected(spec.getDrawLargeDots());
        displayChecks[2].setSelected(environment.getShowGateFreqs());
        displayChecks[3].setSelected(environment.getShowGateNames());
        displayChecks[4].setSelected(environment.getShowMedians());
    }

    /**
     * Set up the window menu items
     */
    protected void setUpMenus() {

        GWActionManager actMgr = getController().getActionManager();

        buildMenu(actMgr.getFileActions(), "gw.menu.file");
        buildMenu(actMgr.getEditActions(), "gw.menu.edit");
        buildMenu(actMgr.getGraphActions(), "gw.menu.graph");
        buildDisplayMenu(actMgr.getDisplayActions());
        buildMenu(actMgr.getGoActions(), "gw.menu.go");
        buildMenu(actMgr.getGWHelpActions(), "gw.menu.help");
    }

    private void buildMenu(FJAction[] actions, String title) {
        FJMenu menu = new FJMenu(title);
        add(menu);
        FJPrefs prefs = fController.getWorkspace().getPrefs();
        boolean preferencesAllowed = prefs.canSetPrefs();
        boolean simplePrefs = prefs.isSimpleMode();
        for (FJAction act : actions) {
            if (act == null) {
                menu.addSeparator();
            } else {
                // The match is a substring test, so any command containing "pref" anywhere is
                // hidden when preferences are locked or in simple mode.
                if (act.getActionCmd().contains("pref")) {
                    if (preferencesAllowed && !simplePrefs) {
                        menu.add(makeItem(act));
                    }
                } else {
                    menu.add(makeItem(act));
                }
            }
        }
    }
}
