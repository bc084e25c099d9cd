package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_tools_vis_derived_parameters icon. */
public class ws_tools_vis_derived_parameters extends PlaceholderIcon {
}
