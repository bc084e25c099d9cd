package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the about icon. */
public class about extends PlaceholderIcon {
}
