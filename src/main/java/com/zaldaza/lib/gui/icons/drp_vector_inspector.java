package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the drp_vector_inspector icon. */
public class drp_vector_inspector extends PlaceholderIcon {
}
