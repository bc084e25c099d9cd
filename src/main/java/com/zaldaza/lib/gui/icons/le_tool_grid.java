package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_tool_grid icon. */
public class le_tool_grid extends PlaceholderIcon {
}
