package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the template_sample icon. */
public class template_sample extends PlaceholderIcon {
}
