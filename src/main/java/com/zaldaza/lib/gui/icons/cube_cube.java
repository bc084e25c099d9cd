package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the cube_cube icon. */
public class cube_cube extends PlaceholderIcon {
}
