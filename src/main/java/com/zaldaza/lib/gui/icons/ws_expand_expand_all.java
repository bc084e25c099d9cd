package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_expand_expand_all icon. */
public class ws_expand_expand_all extends PlaceholderIcon {
}
