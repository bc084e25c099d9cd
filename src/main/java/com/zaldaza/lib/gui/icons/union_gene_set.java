package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the union_gene_set icon. */
public class union_gene_set extends PlaceholderIcon {
}
