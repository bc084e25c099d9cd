package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the fj_help icon. */
public class fj_help extends PlaceholderIcon {
}
