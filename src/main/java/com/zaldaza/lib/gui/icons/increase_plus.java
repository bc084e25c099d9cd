package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the increase_plus icon. */
public class increase_plus extends PlaceholderIcon {
}
