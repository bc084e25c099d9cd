package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_export icon. */
public class ws_export extends PlaceholderIcon {
}
