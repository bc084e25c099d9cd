package com.zaldaza.lib.listeners;

import java.util.EventObject;

/**
 * Sent when the application's locale changes (Intl.setLocale), so that views look their texts up
 * again; also sent to force that after the dictionary changes.
 */
public class LocaleChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public LocaleChangeEvent(Object source) {
        super(source);
    }
}
