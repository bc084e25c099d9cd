package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the edit_select_all icon. */
public class edit_select_all extends PlaceholderIcon {
}
