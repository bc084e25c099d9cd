package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_pencil icon. */
public class tool_pencil extends PlaceholderIcon {
}
