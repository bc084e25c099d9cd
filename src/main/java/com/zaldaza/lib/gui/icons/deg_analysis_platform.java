package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the deg_analysis_platform icon. */
public class deg_analysis_platform extends PlaceholderIcon {
}
