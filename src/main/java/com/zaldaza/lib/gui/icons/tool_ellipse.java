package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_ellipse icon. */
public class tool_ellipse extends PlaceholderIcon {
}
