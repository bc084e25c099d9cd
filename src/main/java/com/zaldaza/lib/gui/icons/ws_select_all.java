package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_select_all icon. */
public class ws_select_all extends PlaceholderIcon {
}
