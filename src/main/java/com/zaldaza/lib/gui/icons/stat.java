package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the stat icon. */
public class stat extends PlaceholderIcon {
}
