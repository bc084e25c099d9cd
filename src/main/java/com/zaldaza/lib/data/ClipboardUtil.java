package com.zaldaza.lib.data;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Puts text on the system clipboard. Without a display there is no clipboard, and the copy is
 * skipped with a log message.
 */
public class ClipboardUtil {

    /**
     * @return true if the text was placed on the clipboard
     */
    public static synchronized boolean copyText(String text) {
        if (text == null)
            text = "";
        if (GraphicsEnvironment.isHeadless()) {
            Log.info("No clipboard without a display; nothing copied");
            return false;
        }
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text),
                    new ClipboardObserver());
            return true;
        } catch (IllegalStateException e) {
            // Another application holds the clipboard open.
            Log.warn("Clipboard unavailable: " + e.getMessage());
            return false;
        }
    }

    /**
     * Copies the element as XML text, so it can be pasted into another program or read back.
     */
    public static boolean copyElement(SElement element) {
        return copyText(element == null ? "" : element.getXMLString());
    }
}
