package com.zaldaza.lib.data;

/**
 * Thrown when data cannot be used for what was asked of it, for example a table column that holds
 * no numbers where a plot needs them. The message is meant for the user.
 */
public class DataQualityException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataQualityException(String message) {
        super(message);
    }
}
