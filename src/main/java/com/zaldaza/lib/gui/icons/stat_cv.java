package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the stat_cv icon. */
public class stat_cv extends PlaceholderIcon {
}
