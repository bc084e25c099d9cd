package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the template_batch icon. */
public class template_batch extends PlaceholderIcon {
}
