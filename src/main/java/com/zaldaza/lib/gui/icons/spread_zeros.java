package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the spread_zeros icon. */
public class spread_zeros extends PlaceholderIcon {
}
