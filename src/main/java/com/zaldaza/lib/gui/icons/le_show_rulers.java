package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_show_rulers icon. */
public class le_show_rulers extends PlaceholderIcon {
}
