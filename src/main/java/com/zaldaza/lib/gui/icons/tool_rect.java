package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_rect icon. */
public class tool_rect extends PlaceholderIcon {
}
