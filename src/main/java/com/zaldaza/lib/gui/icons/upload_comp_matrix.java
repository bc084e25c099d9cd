package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the upload_comp_matrix icon. */
public class upload_comp_matrix extends PlaceholderIcon {
}
