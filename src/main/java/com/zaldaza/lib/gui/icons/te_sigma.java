package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the te_sigma icon. */
public class te_sigma extends PlaceholderIcon {
}
