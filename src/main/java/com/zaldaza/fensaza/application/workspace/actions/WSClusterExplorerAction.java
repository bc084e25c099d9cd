/*
 * Starts the cluster explorer as a plugin action for the workspace. The constructor hides the
 * general plugin entry registered under the external population algorithm interface with the key
 * "ClusterExplorer". Each run then builds a fresh entry pointing at the ClusterExplorer class and
 * passes it to WSDebug, which creates the plugin action and runs it with the same event. The whole
 * launch happens on the Swing event dispatch thread.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.event.ActionEvent;

public class WSClusterExplorerAction extends WSAction {

    public WSClusterExplorerAction(ActionCommand xact, Workspace ws) {
        super(xact, ws);

        // The lookup may find nothing, so hiding is only done when an entry exists.
        PluginUtility.PluginEntry generalPluginEntry = getGeneralPluginEntry();
        if (generalPluginEntry != null) {
            generalPluginEntry.setHidden(true);
        }
    }

    @Override
    public Workspace getWorkspace() {
        // Narrows the inherited workspace to Workspace so WSDebug can be built from it without a
        // cast.
        return (Workspace) super.getWorkspace();
    }

    @Override
    public void doAction(ActionEvent event) {
        // The launch is queued or run on the event dispatch thread, since it builds and runs
        // Swing-driven plugin actions.
        SwingUtil.invokeOnEDT(() -> {
            PluginUtility.PluginEntry pluginEntry = new PluginUtility.PluginEntry("ClusterExplorer", ClusterExplorer.class.getCanonicalName(), null);
            new WSDebug(getWorkspace()).createPluginAction(pluginEntry).doAction(event);
        });
    }

    private PluginUtility.PluginEntry getGeneralPluginEntry() {
        return PluginUtility.getInstance().getPluginEntry(ExternalPopulationAlgorithmInterface.class.getName(), "ClusterExplorer");
    }

}
