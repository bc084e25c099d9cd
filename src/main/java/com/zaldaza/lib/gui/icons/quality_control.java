package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the quality_control icon. */
public class quality_control extends PlaceholderIcon {
}
