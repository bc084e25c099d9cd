/*
 * Detects whether a workspace has changed since it was last marked clean, by comparing a
 * fingerprint of its XML. updateCurrentHash stores the serialized length and an MD5 of the cleaned
 * element, and isWorkspaceDirty compares the current values with those. Before hashing, cleanup
 * strips attributes and children that change on every save, so those changes alone don't count as
 * edits. When detection is disabled, the workspace is always reported dirty.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class WorkspaceNewnessDetection {

    private String cachedHash;
    /**
     * Length of the cleaned element's string form, kept as a cheap first check before hashing.
     */
    private int cachedLength;
    private Workspace wsp;
    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public WorkspaceNewnessDetection(Workspace workspace) {
        cachedHash = "";
        cachedLength = 0;
        disabled = false;
        this.wsp = workspace;

        // Detection is disabled only when a workspace is given and its preferences return true for
        // "disableWND".
        disabled = workspace != null && workspace.getPrefs().getBool("disableWND", true);
    }

    public String getHash(SElement ws) {
        // In headless mode every hash is the empty string, so in isWorkspaceDirty only a length
        // change can report dirty.
        if (FJApplication.getInstance().isHeadless())
            return "";

        if (disabled)
            return System.currentTimeMillis() + "";

        return HashUtil.md5(ws.getXMLString());
    }

    public String getHash(Workspace workspace) {
        if (FJApplication.getInstance().isHeadless())
            return "";

        if (disabled)
            return System.currentTimeMillis() + "";

        // Takes a fresh element and strips it with cleanup, so callers get the same cleaned form
        // that updateCurrentHash stores.
        SElement ws = workspace.getElement(false);
        cleanup(ws);
        return getHash(ws);
    }

    private void cleanup(SElement ws) {
        if (ws == null)
            return;

        // Remove workspace elements which can legitimately change through .wsp
        // saves
        ws.removeAttribute("modDate");
        ws.removeAttribute("clientTimestamp");
        ws.removeAttribute("nonAutoSaveFileName");
        ws.removeChild("Columns");

        SElement layoutEditor = null;
        SElement tableEditor = null;
        SElement windowPosition = null;
        SElement textTraits = null;

        // Matches are only recorded here and removed after the loop, so the child list isn't
        // changed while it is iterated. If a name appears more than once, only the last match is
        // handled.
        for (SElement elem : (List<SElement>) (List) ws.getChildren()) {
            if ("LayoutEditor".equals(elem.getName()))
                layoutEditor = elem;
            else if ("TableEditor".equals(elem.getName()))
                tableEditor = elem;
            else if ("WindowPosition".equals(elem.getName()))
                windowPosition = elem;
            else if ("TextTraits".equals(elem.getName()))
                textTraits = elem;
        }

        if (layoutEditor != null)
            layoutEditor.removeChild("WindowPosition");

        if (tableEditor != null)
            tableEditor.removeChild("WindowPosition");

        if (windowPosition != null)
            ws.removeContent(windowPosition);

        if (textTraits != null)
            ws.removeContent(textTraits);
    }

    public void updateCurrentHash() {
        if (wsp == null || disabled)
            return;

        SElement ws = wsp.getElement(false);
        cleanup(ws);

        cachedHash = getHash(ws);
        // Call after each save or load so later dirty checks compare against this state.
        cachedLength = ws.toString().length();
    }

    public boolean isWorkspaceDirty() {
        if (disabled)
            return true;

        SElement element = wsp.getElement(false);
        cleanup(element);
        int length = element.toString().length();

        // Differing lengths prove a change without hashing. Equal lengths fall through to the MD5
        // comparison, which catches edits that keep the same size.
        if (length != cachedLength) {
            return true;
        } else {
            // getHash(Workspace) rebuilds and cleans its own copy of the element rather than
            // reusing the one measured above.
            String newHash = getHash(wsp);
            boolean equal = StringUtil.areEqual(newHash, cachedHash);
            return !equal;
        }
    }
}
