package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the te_heatmap icon. */
public class te_heatmap extends PlaceholderIcon {
}
