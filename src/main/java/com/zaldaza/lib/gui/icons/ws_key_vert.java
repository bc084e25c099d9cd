package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_key_vert icon. */
public class ws_key_vert extends PlaceholderIcon {
}
