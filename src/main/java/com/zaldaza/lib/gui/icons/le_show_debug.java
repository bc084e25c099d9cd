package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_show_debug icon. */
public class le_show_debug extends PlaceholderIcon {
}
