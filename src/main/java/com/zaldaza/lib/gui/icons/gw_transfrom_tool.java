package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the gw_transfrom_tool icon. */
public class gw_transfrom_tool extends PlaceholderIcon {
}
