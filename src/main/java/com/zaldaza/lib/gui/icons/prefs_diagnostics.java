package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the prefs_diagnostics icon. */
public class prefs_diagnostics extends PlaceholderIcon {
}
