package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the decrease_minus icon. */
public class decrease_minus extends PlaceholderIcon {
}
