/*
 * Help-menu action that fixes a help URI when it is built and, when fired, opens the about window,
 * opens the serial-number dialog, or passes that URI to Help.help. Each constructor fills the
 * inherited fUrl in its own way: from a dictionary lookup of the command's ".url" entry, from the
 * action string itself, or from a HelpKey. makeUri turns blank or unparsable strings into a null
 * URI.
 */
package com.zaldaza.fensaza.dialogs.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.actions.WSDialogAction;
import com.zaldaza.fensaza.dialogs.FJAboutWindow;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

public class FJHelpAction extends HelpAction {
    private static final long serialVersionUID = 1L;
    AbstractActionManager fActionMgr;

    public FJHelpAction(ActionCommand helpAction, AbstractActionManager actionMgr) {
        super(helpAction);
        fActionMgr = actionMgr;
        String url = new DictKey(helpAction.getActionCommand() + ".url").lookup();
        // Any value not starting with "http" is treated as relative, so "guide/page" becomes the
        // help prefix followed by "guide/page"; "https" addresses pass unchanged.
        if (url.startsWith("http") == false) url = Help.getHelpPrefix() + url;
        fUrl = makeUri(url);
    }

    public FJHelpAction(String helpPage, String action, SWorkspace wsModel) {
        super(action);
        // A null workspace leaves the action manager null.
        if (wsModel != null)
            fActionMgr = wsModel.getActionManager();
        fUrl = makeUri(action);
    }

    public FJHelpAction(HelpKey key, SWorkspace wsModel) {
        super(key);
        // Unlike the string constructor, this one needs a non-null wsModel.
        fActionMgr = wsModel.getActionManager();
        fUrl = key.getHelpURI();
    }

    private URI makeUri(String url) {
        if (url == null || url.length() == 0) return null;
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void doAction(ActionEvent evt) {
        // An event without a command falls back to the action's own command, and with neither the
        // method does nothing.
        String actionStr = evt.getActionCommand();
        if (actionStr == null)
            actionStr = getActionCmd();
        if (actionStr == null)
            return;
        if (WSCommand.Help.ABOUT.match(actionStr)) {
            // The about window is parented to the first workspace's window, or to none when no
            // workspace is returned.
            Workspace ws = FJApplicationInfo.getApplication().getWorkspaces().first();
            FJRibbonFrame mainWindow = ws == null ? null : (FJRibbonFrame) ws.getWindow();
            new FJAboutWindow(mainWindow).setVisible(true);
        }
        else if (WSCommand.Help.LICENSE.match(actionStr)) {
            WSDialogAction.makeSerialNumberDialog();
        }
        else if (WSCommand.Help.CONTACT.match(actionStr)) {
            Help.help(fUrl);
        } else {
            Help.help(fUrl);
        }
    }

    /**
     * An action with no URI logs an empty string.
     */
    public String getLoggableExtraInfo() {
        if(fUrl==null)
            return "";
        return fUrl.toString();
    }
}
