package com.zaldaza.lib.i18n;

/**
 * Thrown by Intl when asked for a language it cannot switch to.
 */
public class UnsupportedLanguageException extends Exception {

    private static final long serialVersionUID = 1L;
    private static final ErrorKey MESSAGE = new ErrorKey("Unsupported language: %s");

    public UnsupportedLanguageException(String language) {
        super(MESSAGE.format(language));
    }
}
