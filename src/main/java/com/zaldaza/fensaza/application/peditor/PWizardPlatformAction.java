/*
 * Menu action that opens the Panel Wizard, but only when a quick network check succeeds. doAction
 * calls connected(), which tries to open a stream to a fixed web address with short timeouts. If
 * that fails, the user sees a notice and nothing opens. Otherwise the wizard is constructed, and
 * anything thrown while it starts becomes the launch-error notice.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.PlatformNavCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import panelWiz.PanelWizard;

public class PWizardPlatformAction extends FJAction {
	public final static ErrorKey FJ_PWIZ_LAUNCH_ERROR = new ErrorKey("Could not open the Panel Wizard without a server connection.");

    private static final long serialVersionUID = 1L;

	public PWizardPlatformAction(PlatformNavCommand command, Workspace workspace) {
        super(command, workspace.getActionManager());
    }

	public PWizardPlatformAction(PlatformNavCommand command) {
        super(command);
    }

    @Override
	public void doAction(ActionEvent e) {
        if (!connected()) {
        	SDialogs.notify("Internet connection is required for this platform.");
        	return;
        }
        
        // Throwable is caught, not just Exception, so errors raised while the wizard class loads
        // also end in the notice.
        try {
              new PanelWizard();
        } catch (Throwable te) {
        	SDialogs.notify(FJ_PWIZ_LAUNCH_ERROR);
        }
    }

    /**
     * Returns true only when a stream could be opened within the 400 ms connect and read limits;
     * any exception, timeouts included, gives false.
     */
    boolean connected() {
        InputStream in = null;
        try {
            int timeoutMs = 400;
            URL url = new URL("http://www.google.com");
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            in = conn.getInputStream();

            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            return false;
        }

        if (in != null) {
        	return true;
        } else {
        	return false;
        }
    }
}
