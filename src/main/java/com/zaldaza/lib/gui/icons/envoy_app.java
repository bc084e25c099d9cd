package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the envoy_app icon. */
public class envoy_app extends PlaceholderIcon {
}
