package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the prefs_font icon. */
public class prefs_font extends PlaceholderIcon {
}
