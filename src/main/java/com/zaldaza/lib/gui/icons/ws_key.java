package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_key icon. */
public class ws_key extends PlaceholderIcon {
}
