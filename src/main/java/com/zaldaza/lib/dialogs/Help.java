package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;

public class Help {
    public static final DictKey OFFLINE = new DictKey("te.help.string.offline");
    public static final DictKey MAN_MISSING = new DictKey("te.help.string.manualmissing");
    private static final DictKey SORRY = new DictKey("te.help.string.sorry");
    private static final DictKey DoesNotExist = new DictKey("te.help.string.doesnotexist");

    /**
     * URL for section of help on printing.html.
     */
    public static final String sPrintHelpURL = "printing.html";

    /**
     * Opens url in default operating system browser.
     * @param url
     */
    public static void openBrowserWindow(String url) {
        launchExternalDocument(url);
    }

    public static void helpFromAbsoluteURL(String url) {
        launchExternalDocument(url);
    }

    /**
     * Uses the OS default program to open a HTML, PDF etc.
     *
     * @param url location of the HTML to launch
     * @return false if a problem occurred
     */
    public static boolean launchExternalDocument(String url) {
        // Returns true only if the URI parses and the desktop browse call raises nothing; any
        // exception, including an unsupported desktop, yields false.
        boolean success = false;

        try {
            URI uri = new URI(url);
            System.out.println(uri);
            Desktop.getDesktop().browse(uri);
            success = true;
        } catch (Exception exp) {
            success = false;
        }

        return success;
    }

    /**
     * Can be used by viewer to handle links in an html pane
     * @param event
     */
    public static void hyperlinkUpdate(HyperlinkEvent event) {
        // Only clicks are handled; hover enter and exit events are ignored. A bad URL or a failed
        // browse plays an error sound instead of throwing.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            URI uri = null;
            try {
                uri = event.getURL().toURI();
            } catch (URISyntaxException e) {
                SoundUtil.clunk();
            }
            try {
                if (uri != null) {
                    Desktop.getDesktop().browse(uri);
                }
            } catch (IOException e) {
                SoundUtil.clunk();
            }
        }
    }
    
}
