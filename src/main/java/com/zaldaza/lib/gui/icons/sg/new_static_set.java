package com.zaldaza.lib.gui.icons.sg;

import com.zaldaza.lib.gui.icons.PlaceholderIcon;

/** Missing art: a blank placeholder for the new_static_set icon. */
public class new_static_set extends PlaceholderIcon {
}
