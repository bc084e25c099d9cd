package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the EMBED icon. */
public class EMBED extends PlaceholderIcon {
}
