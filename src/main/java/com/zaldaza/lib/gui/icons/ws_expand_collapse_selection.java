package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_expand_collapse_selection icon. */
public class ws_expand_collapse_selection extends PlaceholderIcon {
}
