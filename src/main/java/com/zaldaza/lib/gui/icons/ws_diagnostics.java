package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_diagnostics icon. */
public class ws_diagnostics extends PlaceholderIcon {
}
