package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_diamond icon. */
public class tool_diamond extends PlaceholderIcon {
}
