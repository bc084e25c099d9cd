/*
 * Callback pair, apply and close, each receiving the object that triggered it.
 */
package com.zaldaza.lib.dialogs;

public interface EditDialogListener {
    public void apply(Object source);

    public void close(Object source);
}
