package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the fensaZa_university_app icon. */
public class fensaZa_university_app extends PlaceholderIcon {
}
