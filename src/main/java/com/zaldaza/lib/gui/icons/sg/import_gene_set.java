package com.zaldaza.lib.gui.icons.sg;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the import_gene_set icon. */
public class import_gene_set extends PlaceholderIcon {
}
