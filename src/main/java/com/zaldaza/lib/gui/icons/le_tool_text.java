package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the le_tool_text icon. */
public class le_tool_text extends PlaceholderIcon {
}
