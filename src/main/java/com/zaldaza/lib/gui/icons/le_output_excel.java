package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_output_excel icon. */
public class le_output_excel extends PlaceholderIcon {
}
