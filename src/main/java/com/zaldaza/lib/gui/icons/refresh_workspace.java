package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the refresh_workspace icon. */
public class refresh_workspace extends PlaceholderIcon {
}
