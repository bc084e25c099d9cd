package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_doc_new icon. */
public class ws_doc_new extends PlaceholderIcon {
}
