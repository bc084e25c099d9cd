package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the sample_icon icon. */
public class sample_icon extends PlaceholderIcon {
}
