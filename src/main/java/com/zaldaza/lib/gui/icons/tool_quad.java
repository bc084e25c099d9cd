package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_quad icon. */
public class tool_quad extends PlaceholderIcon {
}
