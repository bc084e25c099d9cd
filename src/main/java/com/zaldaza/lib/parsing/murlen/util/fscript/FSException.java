package com.zaldaza.lib.parsing.murlen.util.fscript;

/**
 * An error met while parsing or evaluating an FScript expression, or raised by a script function.
 */
public class FSException extends Exception {
    private static final long serialVersionUID = 1L;

    public FSException(String message) {
        super(message);
    }
}
