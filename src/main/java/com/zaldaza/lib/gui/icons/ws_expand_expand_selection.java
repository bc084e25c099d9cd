package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_expand_expand_selection icon. */
public class ws_expand_expand_selection extends PlaceholderIcon {
}
