package com.zaldaza.lib.i18n;

import java.util.List;

/**
 * A FormatKey for error messages.
 */
public class ErrorKey extends FormatKey {

    public ErrorKey(String key) {
        super(key);
    }

    public ErrorKey(String key, Object... args) {
        super(key, args);
    }

    @Override
    public ErrorKey withArgs(Object... args) {
        return new ErrorKey(getKeyString(), args);
    }

    /**
     * Adds this key to a list of errors unless the list already holds it, so an error met many
     * times is reported once.
     */
    public void addToList(List<? super ErrorKey> errors) {
        if (!errors.contains(this)) {
            errors.add(this);
        }
    }

    /**
     * The localized message, filled with the bound arguments if there are any.
     */
    public String getErrorMessage() {
        return lookup();
    }
}
