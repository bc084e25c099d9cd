package com.zaldaza.lib.gui.icons;

/** Missing art: a blank placeholder for the upload_protocol icon. */
public class upload_protocol extends PlaceholderIcon {
}
