package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the pivot icon. */
public class pivot extends PlaceholderIcon {
}
