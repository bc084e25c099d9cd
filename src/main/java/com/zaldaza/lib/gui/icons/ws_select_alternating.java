package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_select_alternating icon. */
public class ws_select_alternating extends PlaceholderIcon {
}
