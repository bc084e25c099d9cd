package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_auto_gater icon. */
public class tool_auto_gater extends PlaceholderIcon {
}
