package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the contact icon. */
public class contact extends PlaceholderIcon {
}
