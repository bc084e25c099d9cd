package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_repo_labarchives icon. */
public class ws_repo_labarchives extends PlaceholderIcon {
}
