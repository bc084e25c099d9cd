package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the te_formatting icon. */
public class te_formatting extends PlaceholderIcon {
}
