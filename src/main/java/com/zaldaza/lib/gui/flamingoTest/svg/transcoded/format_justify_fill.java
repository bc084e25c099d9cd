package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the format_justify_fill icon. */
public class format_justify_fill extends PlaceholderIcon {
}
