package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_arrow icon. */
public class tool_arrow extends PlaceholderIcon {
}
