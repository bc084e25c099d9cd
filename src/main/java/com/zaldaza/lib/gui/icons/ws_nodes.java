package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_nodes icon. */
public class ws_nodes extends PlaceholderIcon {
}
