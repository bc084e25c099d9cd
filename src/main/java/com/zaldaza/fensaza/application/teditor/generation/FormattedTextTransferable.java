/*
 * Offers text to the clipboard or drag and drop as HTML and plain text, plus an optional JVM-local
 * object flavor. The constructor fixes the flavor list once, in the order object reference, RTF,
 * HTML, plain string. isDataFlavorSupported checks requests against that list. getTransferData
 * picks the payload by matching the requested flavor against the system's native HTML and RTF
 * flavors.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.lib.logging.Log;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

public class FormattedTextTransferable implements Transferable {
    private String htmlText;
    private String rtfText;
    private String plainText;
    DataFlavor objectFlavor;
    DataFlavor[] flavors;

    /**
     * @param objectRef If true, the JVM-local object reference flavor is offered as well.
     */
    public FormattedTextTransferable(boolean objectRef, String inHtmlText, String inPlainText) {
        this.htmlText = inHtmlText;
        // Without separate plain text, the HTML text is also handed out for the string flavor.
        this.plainText = inPlainText == null ? this.htmlText : inPlainText;
        ArrayList<DataFlavor> dfs = new ArrayList<DataFlavor>();
        try {
            // If creating this flavor fails, objectFlavor stays null and the flavor is not
            // offered.
            objectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType);
            if (objectRef)
                dfs.add(objectFlavor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rtfText is never set, so RTF is not offered
        if (this.rtfText != null)
            dfs.addAll(SystemFlavorMap.getDefaultFlavorMap().getFlavorsForNatives(new String[]{"Rich Text Format"}).values());
        if (this.htmlText != null)
            dfs.addAll(SystemFlavorMap.getDefaultFlavorMap().getFlavorsForNatives(new String[]{"HTML Format"}).values());
        dfs.add(DataFlavor.stringFlavor);

        flavors = new DataFlavor[dfs.size()];
        flavors = dfs.toArray(flavors);
    }

    public FormattedTextTransferable(String inHtmlText, String inPlainText) {
        this(false, inHtmlText, inPlainText);
    }

    public FormattedTextTransferable(String inHtmlText) {
        this(false, inHtmlText, inHtmlText);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean supported = false;
        for (DataFlavor f : flavors) {
            // Null entries are skipped; the check is a linear scan of the list built by the
            // constructor.
            if (f != null && f.equals(flavor)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // Requests for the object-reference flavor are logged and answered with a placeholder
        // string.
        if (flavor.equals(objectFlavor)) {
            Log.error("used to return TablePanel here?");
            return "Error";
        } else if (SystemFlavorMap.getDefaultFlavorMap().getFlavorsForNatives(new String[]{"HTML Format"}).containsValue(flavor)) {
            // HTML is returned as a Reader, while the string flavor and any other supported flavor
            // fall through to plainText.
            return new StringReader(new String(this.htmlText.getBytes("UTF-8"), "UTF-8"));
        } else if (SystemFlavorMap.getDefaultFlavorMap().getFlavorsForNatives(new String[]{"Rich Text Format"}).containsValue(flavor)) {
            return new ByteArrayInputStream(this.rtfText.getBytes("UTF-8"));
        } else {
            return this.plainText;
        }
    }
}
