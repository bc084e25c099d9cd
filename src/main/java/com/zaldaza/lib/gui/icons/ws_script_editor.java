package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_script_editor icon. */
public class ws_script_editor extends PlaceholderIcon {
}
