package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the edit_undo icon. */
public class edit_undo extends PlaceholderIcon {
}
