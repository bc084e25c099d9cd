package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the prefs_workspace icon. */
public class prefs_workspace extends PlaceholderIcon {
}
