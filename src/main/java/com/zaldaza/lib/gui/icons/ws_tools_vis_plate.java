package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_tools_vis_plate icon. */
public class ws_tools_vis_plate extends PlaceholderIcon {
}
