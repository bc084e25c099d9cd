package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the fj_ribbon icon. */
public class fj_ribbon extends PlaceholderIcon {
}
