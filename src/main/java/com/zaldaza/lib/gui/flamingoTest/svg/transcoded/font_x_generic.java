package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the font_x_generic icon. */
public class font_x_generic extends PlaceholderIcon {
}
