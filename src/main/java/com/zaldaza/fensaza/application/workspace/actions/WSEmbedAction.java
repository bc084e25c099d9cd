/*
 * Runs the Embed plugin on the current workspace through a plugin action. It also hides the
 * general plugin entry registered as Embed, so the plugin is reached through this action.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.embed.Embed;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.event.ActionEvent;

/**
 * An action that calls the embed plugin
 */
public class WSEmbedAction extends WSAction {

    public WSEmbedAction(ActionCommand cmd, Workspace ws) {
        super(cmd, ws);
        // Looks up the entry registered as "Embed" under the external population algorithm
        // interface. It may be absent, which is why it is checked for null before hiding.
        PluginUtility.PluginEntry pluginEntry = getGeneralPluginEntry();
        if (pluginEntry != null)
            pluginEntry.setHidden(true);
	}

    @Override
    public Workspace getWorkspace() {
        return (Workspace) super.getWorkspace();
    }

    @Override
    public void doAction(ActionEvent e) {
        // Builds a new entry that points at the Embed class and passes it to a WSDebug plugin
        // action. All of this runs on the event dispatch thread.
        SwingUtil.invokeOnEDT(() -> {
            PluginUtility.PluginEntry pluginEntry = new PluginUtility.PluginEntry("Embed", Embed.class.getCanonicalName(), null);
            new WSDebug(getWorkspace()).createPluginAction(pluginEntry).doAction(e);
        });
    }

    private PluginUtility.PluginEntry getGeneralPluginEntry() {
        return PluginUtility.getInstance().getPluginEntry(ExternalPopulationAlgorithmInterface.class.getName(),"Embed");
    }

}
