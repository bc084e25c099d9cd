/*
 * Wraps a dictionary key as an action command with localized presentation text and a help URI. The
 * URI text is given to the constructor or else looked up under the key plus ".url", then parsed
 * and cached on first request.
 */
package com.zaldaza.lib.core;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import java.net.URI;
import java.net.URISyntaxException;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A DictKey that can also present itself as text.
 */
public class HelpKey implements ActionCommand, TextPresentable {
    private DictKey fKey;
    private String fUriFrag;
    private URI uri;

    public HelpKey(ActionCommand actionCommand) {
        this(actionCommand.getActionCommand());
    }

    public HelpKey(String key) {
        this(key, null);
    }

    public HelpKey(String key, String url) {
        fKey = new DictKey(key);
        this.fUriFrag = url;
        // With no url given, key "open" would read its fragment from "open.url".
        if (fUriFrag == null) {
            fUriFrag = Intl.lookup(key + ".url");
        }
    }

    @Override
    public String getPresentationString() {
        return fKey.lookup();
    }

    public URI getHelpURI() {
        // On a URISyntaxException, uri stays null, so each later call parses again and returns
        // null.
        if (uri == null) {
            try {
                uri = new URI(fUriFrag);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    @Override
    public String getActionCommand() {
        return fKey.getKeyString();
    }

    @Override
    public ResizableIcon getResizableIcon() {
        return null;
    }

    @Override
    public boolean match(String string) {
        return fKey.toString().equals(string);
    }
}
