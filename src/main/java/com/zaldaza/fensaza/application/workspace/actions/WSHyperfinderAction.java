/*
 * Opens the HyperFinder plugin for a workspace. It builds a plugin entry that names the
 * HyperFinder class, hands it to a debug helper that creates the plugin's own action, and runs
 * that action with the same event.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.hyperfinder.HyperFinder;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.event.ActionEvent;

public class WSHyperfinderAction extends WSAction {

    public WSHyperfinderAction(ActionCommand cmd, Workspace kp) {
        super(cmd, kp);
        getGeneralPluginEntry();
    }

    @Override
    public Workspace getWorkspace() {
        // The cast relies on the workspace passed to the constructor, which is typed as Workspace.
        return (Workspace) super.getWorkspace();
    }

    @Override
    public void doAction(ActionEvent e) {
        // Entry creation and the forwarded action both run on the Swing event dispatch thread
        // rather than on the caller's thread.
        SwingUtil.invokeOnEDT(() -> {
            PluginUtility.PluginEntry pluginEntry = new PluginUtility.PluginEntry("HyperFinder", HyperFinder.class.getCanonicalName(), null);
            new WSDebug(getWorkspace()).createPluginAction(pluginEntry).doAction(e);

        });
    }

    private PluginUtility.PluginEntry getGeneralPluginEntry() {
        return PluginUtility.getInstance().getPluginEntry(
                ExternalPopulationAlgorithmInterface.class.getName(), "HyperFinder");
    }
}
