/*
 * Opens the sample browser of an installed plugin from the workspace, or a help page when the
 * plugin is absent. When the plugin flag is set, cloud connectivity is checked first; without it
 * the user is notified and nothing opens. Otherwise a controller is built for the workspace and
 * opened in its Browser state. Errors of type EnvoyException are only printed to the error stream.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.event.ActionEvent;

public class WSBrowserSamplesFromEnvoy extends WSAction {
    private final static long serialVersionUID = 1L;

    public WSBrowserSamplesFromEnvoy(WSCommand xact, Workspace ws) {
        super(xact, ws);
    }

    public void doAction(ActionEvent event) {

        try {
            // The installed flag is read on every run, so the choice between browser and help page
            // tracks the plugin's current state.
            if (PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
                if (!AuthML.canConnectToCloud()) {
                    SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
                    return;
                }
                // A new controller is built for this workspace on every action.
                EnvoyUtil.getInstance().constructFEBController((Workspace) fWorkspace).open(EnvoyDialogStatesEnum.Browser);
            } else {
                Help.help("https://www.vendor.example/solutions/envoy");
            }
        } catch (EnvoyException e) {
            e.printStackTrace();
        }

    }
}
