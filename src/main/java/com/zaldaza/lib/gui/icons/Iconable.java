package com.zaldaza.lib.gui.icons;

import javax.swing.Icon;

/**
 * An object that shows itself with an icon, as lists and combo popups draw it beside its text.
 */
public interface Iconable {

    Icon getIcon();
}
