package com.zaldaza.lib.data;

import com.zaldaza.lib.logging.Log;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Owner handed to the system clipboard with content the program puts there; it only notes when
 * another application replaces that content.
 */
public class ClipboardObserver implements ClipboardOwner {

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        Log.debug("Clipboard contents replaced on " + clipboard.getName());
    }
}
