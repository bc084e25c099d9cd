package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_iteration icon. */
public class le_iteration extends PlaceholderIcon {
}
