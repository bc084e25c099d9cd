package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the plugin icon. */
public class plugin extends PlaceholderIcon {
}
