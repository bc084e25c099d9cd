package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the pe_band_output icon. */
public class pe_band_output extends PlaceholderIcon {
}
