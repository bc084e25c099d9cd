package com.zaldaza.lib.i18n;

/**
 * Something that can show itself to the user as text, e.g. in lists, combo boxes and menus.
 */
public interface TextPresentable {

    /**
     * The text to show the user, already localized where the item is localized.
     */
    String getPresentationString();
}
