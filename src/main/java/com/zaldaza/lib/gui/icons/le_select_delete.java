package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_select_delete icon. */
public class le_select_delete extends PlaceholderIcon {
}
