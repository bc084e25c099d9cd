package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_settings icon. */
public class ws_settings extends PlaceholderIcon {
}
