package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_spider icon. */
public class tool_spider extends PlaceholderIcon {
}
