package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_layout icon. */
public class ws_layout extends PlaceholderIcon {
}
