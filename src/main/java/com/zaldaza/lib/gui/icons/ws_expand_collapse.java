package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_expand_collapse icon. */
public class ws_expand_collapse extends PlaceholderIcon {
}
