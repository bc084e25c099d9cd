package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_group_addkey icon. */
public class ws_group_addkey extends PlaceholderIcon {
}
