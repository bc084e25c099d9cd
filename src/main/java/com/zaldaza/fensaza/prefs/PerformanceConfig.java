/*
 * Holds performance switches read from prefs, lets a dialog change them, and writes changes back
 * to prefs. One shared instance is built either by initialize, which replaces any existing one, or
 * lazily by getInstance from the application's prefs. The getters return in-memory flags that
 * configure updates when the user confirms the dialog. The background-calculation switch is not
 * kept here; configure reads it from the application and applies it there directly.
 */
package com.zaldaza.fensaza.prefs;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Singleton to manage performance-related configurations that should be consistent across workspaces.
 * User-configurable changes are stored in prefs.
 */
public class PerformanceConfig {

    /**
     * Shared instance, replaced by initialize and created on first getInstance only if still null.
     */
    private static PerformanceConfig gInstance;

    private boolean performMultiGateQueries = false; // must be turned on via config dialog
    private boolean updateNodesInBackground = false; // must be turned on via config dialog
    private boolean testMode = false;

    public static void initialize(Prefs prefs) {
        gInstance = new PerformanceConfig(prefs);
    }

    public static PerformanceConfig getInstance() {
        if (gInstance == null) {
            gInstance = new PerformanceConfig(FJApplication.getInstance().getPrefs());
        }
        return gInstance;
    }

    private PerformanceConfig(Prefs prefs) {
        // without prefs, keep the defaults
        if (prefs == null) {
            return;
        }
        performMultiGateQueries = prefs.get(PrefsFJML.Performance.performMultiGateQueries);
        updateNodesInBackground = prefs.get(PrefsFJML.Performance.updateNodesInBackground);
        // testMode comes from the engine prefs keys, while the other two flags come from the FJML
        // performance keys.
        testMode = prefs.get(PrefsFEML.Engine.testMode);
    }

    public boolean performMultiGateQueries() {
        return performMultiGateQueries;
    }

    public boolean updateNodesInBackground() {
        return updateNodesInBackground;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void configure(Component parent) {

        // The old background state is kept so it can be compared after the dialog, to decide
        // whether to start or stop calculations.
        boolean oldDoCalculationsInBackground = FJApplication.getInstance().areBackgroundCalculationsEnabled();
        FJCheckBox doCalculationsInBackgroundCheckBox = new FJCheckBox("Do Background Calculations");
        doCalculationsInBackgroundCheckBox.setSelected(oldDoCalculationsInBackground);
        doCalculationsInBackgroundCheckBox.setToolTipText("Enable a background thread to perform calculations");

        FJCheckBox performMultiGateQueriesCheckBox = new FJCheckBox("Multi-Gate Queries");
        performMultiGateQueriesCheckBox.setSelected(performMultiGateQueries);
        performMultiGateQueriesCheckBox.setToolTipText("Calculate multiple gates in a single engine request (experimental)");

        // setting to have sample-level calculations done node-by-node
        FJCheckBox setting = new FJCheckBox("Update Single Gates in Background");
        setting.setSelected(updateNodesInBackground);
        setting.setToolTipText("Update individual gates at a time, rather than all sample gates");

        final Object[] devMessage = new Object[]{
                doCalculationsInBackgroundCheckBox,
                performMultiGateQueriesCheckBox,
                setting
        };

        // Non-developers never see the multi-gate checkbox, so it keeps its preset value and that
        // flag cannot change through this dialog.
        final Object[] nonDevMessage = new Object[]{
                doCalculationsInBackgroundCheckBox,
                setting
        };

        // Any result other than OK, such as cancel or closing the window, skips the switch and
        // leaves every setting unchanged.
        int result = JOptionPane.showConfirmDialog(parent, ApplicationInfo.isDeveloper() ? devMessage : nonDevMessage, "Performance Configuration", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null);

        switch (result) {
            case JOptionPane.OK_OPTION:
                // modified covers only the two flags stored in prefs, so toggling background
                // calculations alone changes the running application without saving prefs.
                boolean modified = (performMultiGateQueries != performMultiGateQueriesCheckBox.isSelected() ||
                        updateNodesInBackground != setting.isSelected());

                boolean doCalculationsInBackground = doCalculationsInBackgroundCheckBox.isSelected();
                if (oldDoCalculationsInBackground != doCalculationsInBackground) {
                    if (doCalculationsInBackground) {
                        FJApplicationInfo.getApplication().startDeferredCalculations();
                    } else {
                        FJApplicationInfo.getApplication().stopDeferredCalculations();
                    }
                }

                // Both fields are assigned even when unchanged, but prefs are written and saved
                // only when at least one differs. For example, turning on only "Update Single
                // Gates" makes modified true, and both keys are then saved.
                performMultiGateQueries = performMultiGateQueriesCheckBox.isSelected();
                updateNodesInBackground = setting.isSelected();
                if (modified) {
                    FJPrefs prefs = FJApplication.getInstance().getPrefs();
                    prefs.set(PrefsFJML.Performance.performMultiGateQueries, performMultiGateQueries);
                    prefs.set(PrefsFJML.Performance.updateNodesInBackground, updateNodesInBackground);
                    FJApplication.getInstance().savePrefs();
                }
                break;
        }
    }

}
