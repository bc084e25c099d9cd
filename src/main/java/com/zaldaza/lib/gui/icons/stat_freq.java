package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the stat_freq icon. */
public class stat_freq extends PlaceholderIcon {
}
