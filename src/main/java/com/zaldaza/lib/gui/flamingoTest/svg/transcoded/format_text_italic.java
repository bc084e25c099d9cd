package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the format_text_italic icon. */
public class format_text_italic extends PlaceholderIcon {
}
