package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the stat_new icon. */
public class stat_new extends PlaceholderIcon {
}
