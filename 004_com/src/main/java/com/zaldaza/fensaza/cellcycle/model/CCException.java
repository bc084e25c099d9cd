/*
 * Checked exception for cell-cycle model errors, carrying only a message.
 */
package com.zaldaza.fensaza.cellcycle.model;

public class CCException extends Exception {

    public CCException(String message) {
        super(message);
    }
}
