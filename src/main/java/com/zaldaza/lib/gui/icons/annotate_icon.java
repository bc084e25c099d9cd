package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the annotate_icon icon. */
public class annotate_icon extends PlaceholderIcon {
}
