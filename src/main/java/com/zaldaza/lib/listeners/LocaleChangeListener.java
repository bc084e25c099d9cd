package com.zaldaza.lib.listeners;

/**
 * A view that refreshes its localized texts when the locale changes.
 */
public interface LocaleChangeListener {

    void localeChanged(LocaleChangeEvent event);
}
