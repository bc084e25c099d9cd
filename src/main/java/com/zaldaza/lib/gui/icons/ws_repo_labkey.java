package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the ws_repo_labkey icon. */
public class ws_repo_labkey extends PlaceholderIcon {
}
