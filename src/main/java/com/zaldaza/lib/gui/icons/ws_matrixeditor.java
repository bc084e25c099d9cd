package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_matrixeditor icon. */
public class ws_matrixeditor extends PlaceholderIcon {
}
