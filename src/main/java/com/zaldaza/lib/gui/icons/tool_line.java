package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_line icon. */
public class tool_line extends PlaceholderIcon {
}
