package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the applications_multimedia icon. */
public class applications_multimedia extends PlaceholderIcon {
}
