package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the rename_attribute icon. */
public class rename_attribute extends PlaceholderIcon {
}
