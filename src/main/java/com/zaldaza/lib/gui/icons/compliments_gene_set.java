package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the compliments_gene_set icon. */
public class compliments_gene_set extends PlaceholderIcon {
}
