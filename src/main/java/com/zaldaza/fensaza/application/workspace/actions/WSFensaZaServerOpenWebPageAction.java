/*
 * Opens web pages in the browser by command: the cloud base page, a fixed external page, or the
 * web page of a server. For the server page, the server description comes from the workspace's
 * server executer when that executer came from a protocol or template, and otherwise from a server
 * chooser. With no description a fixed information page opens instead, and a service level below 1
 * opens a documentation page instead of the server.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.engine.auth.fjcloud.AuthML;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Open pages in browser
 *
 */
public class WSFensaZaServerOpenWebPageAction extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSFensaZaServerOpenWebPageAction(WSCommand command, Workspace workspace) {
		super(command, workspace);
		setPriority(RibbonElementPriority.TOP);
	}

	@Override
	public void doAction(ActionEvent e) {
		String actionCommand = e.getActionCommand();

		// Each command returns after opening its page, so at most one page opens per event.
		if (WSCommand.OPEN_CLOUD_WEB_PAGE.match(actionCommand)) {
			Help.help(AuthML.getFJCloudBaseURL());
			return;
		}
		
		if (WSCommand.OPEN_ENVOY_WEB_PAGE.match(actionCommand)) {
			Help.help("https://envoy.vendor.example");
			return;
		}

		if (WSCommand.OPEN_FJSERVER_WEB_PAGE.match(actionCommand)) {
			SElement ele = null;
			FensaZaServerClientInterface ex = fWorkspace.getFensaZaServerExecuter();
			if (ex != null && ex.fromProtocolOrTemplate()) {
				ele = ex.getElement();
			} else {
				ele = FJServerBrowserController.chooseFJServer(fWorkspace, fWorkspace.getWindow(), "OpenServerWebPage");
			}
			if (ele == null) {
				Help.help("http://www.vendor.example/about-enterprise/");
				return;
			} else if (ele.getName().equals("empty")) {
                return;
            }
            // A missing serviceLevel attribute defaults to 1, which opens the server page; 0 or
            // any lower value opens the documentation page instead.
            if (ele.getInt("serviceLevel", 1) < 1) {
                Help.help("http://enterprisedocs.vendor.example");
            } else {
                // Only the server URL and the ping attribute are passed; the other four arguments
                // are null.
                FJServerUtility.openFensaZaServerWebPage(ele.getString("serverURL"), ele.getString("ping"), null, null, null, null);
            }
        }
	}
}
