package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_boolean_and icon. */
public class ws_boolean_and extends PlaceholderIcon {
}
