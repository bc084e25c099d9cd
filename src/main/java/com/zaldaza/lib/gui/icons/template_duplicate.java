package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the template_duplicate icon. */
public class template_duplicate extends PlaceholderIcon {
}
