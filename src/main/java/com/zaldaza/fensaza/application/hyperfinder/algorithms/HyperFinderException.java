/*
 * Checked exception for failed gate searches, carrying only a message.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

public class HyperFinderException extends Exception {

    public HyperFinderException(String message) {
        super(message);
    }

}
