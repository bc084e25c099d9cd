package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_triangle icon. */
public class tool_triangle extends PlaceholderIcon {
}
