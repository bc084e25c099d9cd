package com.zaldaza.fensaza.api.scripting;

/**
 * Exception for use in API methods only.<br>
 * Can be used in a similar way to <tt>IllegalStateException</tt>.
 */
@SuppressWarnings("serial")
public class ScriptException extends RuntimeException {

    public ScriptException() {
    }

    /**
     * Carries only a message, for errors raised from script-facing API methods.
     */
    public ScriptException(String message) {
        super(message);
    }

    /**
     * Wraps an underlying failure so the script sees it as a ScriptException.
     */
    public ScriptException(Throwable cause) {
        super(cause);
    }

    public ScriptException(String message, Throwable cause) {
        super(message, cause);
    }

}
