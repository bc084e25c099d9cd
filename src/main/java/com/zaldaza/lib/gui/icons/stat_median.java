package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the stat_median icon. */
public class stat_median extends PlaceholderIcon {
}
