package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the edit_redo icon. */
public class edit_redo extends PlaceholderIcon {
}
