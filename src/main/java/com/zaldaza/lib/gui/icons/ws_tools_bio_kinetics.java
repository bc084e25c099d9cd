package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_tools_bio_kinetics icon. */
public class ws_tools_bio_kinetics extends PlaceholderIcon {
}
