package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_tools_vis_threed icon. */
public class ws_tools_vis_threed extends PlaceholderIcon {
}
