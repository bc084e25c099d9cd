package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the annotate_ribbon icon. */
public class annotate_ribbon extends PlaceholderIcon {
}
