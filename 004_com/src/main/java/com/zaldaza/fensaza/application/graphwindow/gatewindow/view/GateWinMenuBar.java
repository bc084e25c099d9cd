/*
 * Builds the gate window's menu bar from the controller's action manager: File, Edit, Graph,
 * Display, Go and Help, in that order. A null entry in any action array becomes a separator.
 * Display items are kept as check boxes so updateDisplayChecks can sync them with the graph spec
 * and its environment. The constructor builds the menus at once, so the controller must already
 * have an action manager and workspace.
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

public class GateWinMenuBar extends GraphWinMenuBar implements StringDefs {
    private static final long serialVersionUID = 1L;

    public static final String Graph = "string.graph";

    private GateWinController fController;

    /**
     * Sized to the whole display action array, separators included, but only the first slots are
     * filled, one per non-null action in order.
     */
    private FJCheckBoxMenuItem[] displayChecks;

    public GateWinMenuBar(GateWinController controller) {
        fController = controller;
        setUpMenus();
    }

    protected GateWinController getController() {
        return fController;
    }

    private void buildDisplayMenu(FJAction[] arr) {
        FJMenu menu = new FJMenu("gw.menu.display");
        add(menu);
        int index = 0;
        displayChecks = new FJCheckBoxMenuItem[arr.length];
        for (FJAction anArr : arr) {
            if (anArr == null) {
                menu.addSeparator();
            } else {
                displayChecks[index] = new FJCheckBoxMenuItem(anArr);
                menu.add(displayChecks[index]);
                // The index advances only for real actions, so separators leave no gaps among the
                // filled slots.
                index++;
            }
        }
    }

    /**
     * Sets seven checks by position: grid, large dots, gate frequencies, gate names, medians,
     * uncompensated, event parameter. The first seven non-null display actions must be in that
     * same order.
     */
    public void updateDisplayChecks(GraphSpec spec) {
        final GraphEnvironment environment = spec.getEnvironment();
        int i = 0;
        displayChecks[i++].setSelected(environment.getShowGrid());
        displayChecks[i++].setSelected(spec.getDrawLargeDots());
        displayChecks[i++].setSelected(environment.getShowGateFreqs());
        displayChecks[i++].setSelected(environment.getShowGateNames());
        displayChecks[i++].setSelected(environment.getShowMedians());
        displayChecks[i++].setSelected(environment.getShowUncomped());
        displayChecks[i++].setSelected(environment.getEventParam());
    }

    protected void setUpMenus() {

        // Menus are added in call order, and that order is the order they appear on the bar.
        GWActionManager actionManager = getController().getActionManager();
        buildMenu(actionManager.getFileActions(), "gw.menu.file");
        buildMenu(actionManager.getEditActions(), "gw.menu.edit");
        buildMenu(actionManager.getGraphActions(), "gw.menu.graph");
        buildDisplayMenu(actionManager.getDisplayActions());
        buildMenu(actionManager.getGoActions(), "gw.menu.go");
        buildMenu(actionManager.getGWHelpActions(), "gw.menu.help");
    }

    private void buildMenu(FJAction[] arr, String title) {

        FJMenu menu = new FJMenu(title);
        add(menu);
        FJPrefs prefs = fController.getWorkspace().getPrefs();
        // Read once per menu. An action whose command contains "pref" is shown only when prefs can
        // be set and simple mode is off, so in simple mode a "prefs" item is left out.
        final boolean canEdit = prefs.canSetPrefs();
        final boolean simpleMode = prefs.isSimpleMode();
        for (FJAction anArr : arr) {
            if (anArr == null) {
                menu.addSeparator();
            } else {
                // preference actions only when prefs may be edited outside simple mode
                if (!anArr.getActionCmd().contains("pref") ||
                        (canEdit && !simpleMode)) {
                    menu.add(makeItem(anArr));
                }
            }
        }
    }
}
