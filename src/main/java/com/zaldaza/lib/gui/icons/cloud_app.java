package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the cloud_app icon. */
public class cloud_app extends PlaceholderIcon {
}
