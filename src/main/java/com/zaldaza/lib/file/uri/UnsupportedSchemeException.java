package com.zaldaza.lib.file.uri;

/**
 * This class represents an exception thrown when a scheme (e.g., http, https, etc.) that is not supported for the 
 * requested operation is encountered. FensaZa may not support certain URI schemes for saving and/or loading operations.
 * 
 */
public class UnsupportedSchemeException extends Exception {

    /**
     * The scheme is kept apart from the message so callers can branch on it without parsing text.
     */
    private static final long serialVersionUID = 1L;
    
    private final String scheme;
    
    /**
     * Construct an instance of UnsupportedSchemeException.
     * 
     * @param scheme a String representing the scheme that is not supported.
     */
    public UnsupportedSchemeException(String scheme) {
        // A null scheme is rendered as the text "null" in the message.
        super("URI scheme " + scheme + " not supported.");
        this.scheme = scheme;
    }
    
    /**
     * Construct an instance of UnsupportedSchemeException.
     * 
     * @param scheme a String representing the scheme that is not supported.
     * @param message a String representing additional information regarding the exception.
     */
    public UnsupportedSchemeException(String scheme, String message) {
        super("URI scheme " + scheme + " not supported: " + message);
        this.scheme = scheme;
    }

    /**
     * Returns the scheme (e.g., http, https, etc.) raising the exception.
     * 
     * @return a String reference representing the scheme raising the exception.
     */
    public String getScheme() {
        return this.scheme;
    }

}
