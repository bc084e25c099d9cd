package com.zaldaza.lib.i18n;

/**
 * Thrown by Intl when asked for a country it cannot switch to.
 */
public class UnsupportedCountryException extends Exception {

    private static final long serialVersionUID = 1L;
    private static final ErrorKey MESSAGE = new ErrorKey("Unsupported country: %s");

    public UnsupportedCountryException(String country) {
        super(MESSAGE.format(country));
    }
}
