package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the save_as icon. */
public class save_as extends PlaceholderIcon {
}
