package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_expand_collapse_all icon. */
public class ws_expand_collapse_all extends PlaceholderIcon {
}
