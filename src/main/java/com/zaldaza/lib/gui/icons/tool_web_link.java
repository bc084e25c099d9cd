package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_web_link icon. */
public class tool_web_link extends PlaceholderIcon {
}
