/*
 * Opens an external web page for one of two commands. The first command passes a URL supplied by
 * EnvoyUtil to Help.help. The server command reuses the server element of the workspace's server
 * executer when that element came from a protocol or template; otherwise it asks the user to
 * choose a server. It then opens that server's page through FJServerUtility. A missing choice or a
 * service level below 1 leads to a help page, and an element named "empty" leads to nothing.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Opens the Envoy web page or the web page of a chosen server.
 */
public class WSFensaZaServerOpenWebPageAction extends WSAction
{
	private static final long serialVersionUID = 1L;

    public WSFensaZaServerOpenWebPageAction(WSCommand cmd, Workspace jo)
    {
    	super(cmd, jo);
    	// Gives this action top priority when it is placed in the ribbon.
    	setPriority(RibbonElementPriority.TOP);
    }
	@Override
	public void doAction(ActionEvent e)
	{
		String com = e.getActionCommand();

		if (WSCommand.OPEN_ENVOY_WEB_PAGE.match(com))
		{
			Help.help(EnvoyUtil.getBDRCWebURL());
		}
        else if (WSCommand.OPEN_FJSERVER_WEB_PAGE.match(com))
        {
            SElement el = null;
        	FensaZaServerClientInterface executer = fWorkspace.getFensaZaServerExecuter();
        	// The executer may be null. Its element is reused, skipping the chooser, only when it
        	// exists and fromProtocolOrTemplate returns true.
        	if (executer != null && executer.fromProtocolOrTemplate())
        	{
        		el = executer.getElement();
        	}
        	else
        	{
			    el = FJServerBrowserController.chooseFJServer(fWorkspace, fWorkspace.getWindow(), "OpenServerWebPage");
			}
        	if (el == null)
        	{
        		// no server chosen: show the enterprise information page
        		Help.help("http://www.vendor.example/about-enterprise/");
        		return;
        	}
        	// An element named "empty" ends the action with no page opened.
        	if (el.getName().equals("empty"))
        		return;
        	// serviceLevel defaults to 1 when the attribute is absent, so such an element goes on
        	// to open the server page. Only an explicit value below 1 leads to the documentation
        	// page.
        	int serviceLevel = el.getInt("serviceLevel", 1);
        	if (serviceLevel<1)
        	{
        		Help.help("http://enterprisedocs.vendor.example");
        		return;
        	}
            // Only the serverURL and ping strings are taken from the element; the remaining
            // arguments are passed as null.
            FJServerUtility.openFensaZaServerWebPage(el.getString("serverURL"), el.getString("ping"), null, null, null, null);        
        }
	}

}
