package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_boolean_not icon. */
public class ws_boolean_not extends PlaceholderIcon {
}
