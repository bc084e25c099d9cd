package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_tool_diff icon. */
public class le_tool_diff extends PlaceholderIcon {
}
