package com.zaldaza.lib.gui.icons.sg;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the inspect_gene_set icon. */
public class inspect_gene_set extends PlaceholderIcon {
}
