package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the intersection_gene_set icon. */
public class intersection_gene_set extends PlaceholderIcon {
}
