package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_show_page_breaks icon. */
public class le_show_page_breaks extends PlaceholderIcon {
}
