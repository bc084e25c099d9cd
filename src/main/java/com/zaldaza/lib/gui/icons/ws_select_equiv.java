package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_select_equiv icon. */
public class ws_select_equiv extends PlaceholderIcon {
}
