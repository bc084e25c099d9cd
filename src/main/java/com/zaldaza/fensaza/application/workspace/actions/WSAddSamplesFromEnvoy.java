/*
 * Opens the cloud dialog for adding samples to a workspace. If the integration plugin is not
 * installed, a product help page is shown instead. Otherwise cloud connectivity is checked first,
 * with a notice and early return if it fails, and then a controller for this workspace is opened
 * in the Add state. EnvoyException is caught and its stack trace printed.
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

public class WSAddSamplesFromEnvoy extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSAddSamplesFromEnvoy(WSCommand pCommand, Workspace pWorkspace) {
		super(pCommand, pWorkspace);
	}

	@Override
	public void doAction(ActionEvent e) {
		try {
	     	if(!PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
	     		Help.help("https://www.vendor.example/solutions/cloud-product");
	     	}
	     	else {
				if(!AuthML.canConnectToCloud()) {
					SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
					return;
				}
				final Workspace workspace = (Workspace)fWorkspace;
				EnvoyUtil.getInstance().constructFEBController(workspace).open(EnvoyDialogStatesEnum.Add);
			}
		} catch(EnvoyException exception) {
			exception.printStackTrace();
		}
	}
}
