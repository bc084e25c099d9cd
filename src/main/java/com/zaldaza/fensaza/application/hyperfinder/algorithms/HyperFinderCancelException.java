/*
 * Checked exception for a cancelled run, with an empty message.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

@SuppressWarnings("serial")
public class HyperFinderCancelException extends HyperFinderException {
    public HyperFinderCancelException() {
        super("");
    }
}
