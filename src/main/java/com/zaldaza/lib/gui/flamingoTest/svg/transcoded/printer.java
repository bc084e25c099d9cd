package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the printer icon. */
public class printer extends PlaceholderIcon {
}
