/*
 * Declares the discovery-tool commands used by workspace actions, each holding a command string
 * and a ribbon icon. Its one constant supplies its own icon, and match tests an incoming action
 * string for an exact equality with the stored command.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_sne;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum DiscoveryCommand implements ActionCommand {
    TSNE("plat.discovery.tsne", new ws_tools_discovery_sne());

    private final String actionCommand;
    private ResizableIcon icon;

    /**
     * Without an explicit icon a constant falls back to a new dove icon, so getResizableIcon never
     * returns null here.
     */
    private DiscoveryCommand(final String s) {
        this.actionCommand = s;
        this.icon = new dove();
    }

    private DiscoveryCommand(final String s, final ResizableIcon icon) {
        this.actionCommand = s;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return this.actionCommand;
    }

    @Override
    public boolean match(final String anotherString) {
        return this.actionCommand.equals(anotherString);
    }

    public ResizableIcon getResizableIcon() {
        return this.icon;
    }
}
