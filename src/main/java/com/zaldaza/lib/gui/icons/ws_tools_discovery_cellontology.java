package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_tools_discovery_cellontology icon. */
public class ws_tools_discovery_cellontology extends PlaceholderIcon {
}
