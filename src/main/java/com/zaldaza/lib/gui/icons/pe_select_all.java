package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the pe_select_all icon. */
public class pe_select_all extends PlaceholderIcon {
}
