package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_doc_quit icon. */
public class ws_doc_quit extends PlaceholderIcon {
}
