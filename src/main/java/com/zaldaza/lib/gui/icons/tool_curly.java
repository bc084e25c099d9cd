package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_curly icon. */
public class tool_curly extends PlaceholderIcon {
}
