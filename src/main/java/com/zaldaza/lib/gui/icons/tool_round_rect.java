package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tool_round_rect icon. */
public class tool_round_rect extends PlaceholderIcon {
}
