/*
 * Checked exception carrying an ErrorKey; the key's string form becomes the message, and getError
 * returns the key itself.
 */
package com.zaldaza.layout.presentation.errors;

import com.zaldaza.lib.i18n.ErrorKey;

public class PlateDisplayException extends Exception {
    private ErrorKey fError;

    public PlateDisplayException(ErrorKey error) {
        super(error.toString());
        fError = error;
    }

    public ErrorKey getError() {
        return fError;
    }
}
