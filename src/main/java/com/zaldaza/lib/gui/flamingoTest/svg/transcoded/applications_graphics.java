package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the applications_graphics icon. */
public class applications_graphics extends PlaceholderIcon {
}
