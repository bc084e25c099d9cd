package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_doc_save icon. */
public class ws_doc_save extends PlaceholderIcon {
}
