package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_range_gate icon. */
public class tool_range_gate extends PlaceholderIcon {
}
