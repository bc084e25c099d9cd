package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_boolean_identity icon. */
public class ws_boolean_identity extends PlaceholderIcon {
}
