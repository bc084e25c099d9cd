package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the format_indent_less icon. */
public class format_indent_less extends PlaceholderIcon {
}
