package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the normalization icon. */
public class normalization extends PlaceholderIcon {
}
