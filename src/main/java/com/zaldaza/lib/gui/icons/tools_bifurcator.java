package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the tools_bifurcator icon. */
public class tools_bifurcator extends PlaceholderIcon {
}
