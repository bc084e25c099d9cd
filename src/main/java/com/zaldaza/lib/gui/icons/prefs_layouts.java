package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the prefs_layouts icon. */
public class prefs_layouts extends PlaceholderIcon {
}
