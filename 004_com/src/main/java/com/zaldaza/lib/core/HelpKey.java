/*
 * Pairs a dictionary key with a help URI so a help topic can serve as an action command and show
 * localized text. When no URI fragment is given, the constructor looks one up under the key plus
 * ".url", and getHelpURI parses that fragment only on its first successful call and then keeps the
 * result.
 */
package com.zaldaza.lib.core;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import java.net.URI;
import java.net.URISyntaxException;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class HelpKey implements ActionCommand, TextPresentable
{
    private DictKey fKey;
    private String fUriFrag;
    private URI uri;

    public HelpKey(ActionCommand acd)
    {
        this(acd.getActionCommand());
    }

    public HelpKey(String key)
    {
        this(key, null);
    }

    public HelpKey(String key, String uriFrag)
    {
        fKey = new DictKey(key);
        fUriFrag = uriFrag;

        if (fUriFrag == null)
        {
            fUriFrag = Intl.lookup(key + ".url");
        }
    }

    public String getPresentationString()
    {
        return fKey.lookup();
    }

    public URI getHelpURI()
    {
        if (uri == null)
        {
            try
            {
                uri = new URI(fUriFrag);
            }
            catch (URISyntaxException e)
            {
                // On a malformed fragment the stack trace is printed and uri stays null, so each
                // later call retries the parse and returns null again.
                e.printStackTrace();
            }
        }
        return uri;
    }

    public String getActionCommand()
    {
        return fKey.getKeyString();
    }

    public ResizableIcon getResizableIcon()
    {
        return null;
    }

    public boolean match(String command)
    {
        return fKey.equals(command);
    }
}
