package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the gates icon. */
public class gates extends PlaceholderIcon {
}
