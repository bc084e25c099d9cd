package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_poly icon. */
public class tool_poly extends PlaceholderIcon {
}
