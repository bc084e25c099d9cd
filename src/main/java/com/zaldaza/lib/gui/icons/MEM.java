package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the MEM icon. */
public class MEM extends PlaceholderIcon {
}
