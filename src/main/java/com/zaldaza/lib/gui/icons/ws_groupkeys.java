package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_groupkeys icon. */
public class ws_groupkeys extends PlaceholderIcon {
}
