package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the preferences_desktop_locale icon. */
public class preferences_desktop_locale extends PlaceholderIcon {
}
