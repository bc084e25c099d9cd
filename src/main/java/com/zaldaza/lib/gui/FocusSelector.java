/*
 * Selects all text in the field each time it gains focus, so typing replaces the whole value; a
 * null field is ignored.
 */
package com.zaldaza.lib.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

public class FocusSelector implements FocusListener {
    private JTextComponent fField;

    public FocusSelector(JTextComponent field) {
        fField = field;
    }

    public void focusGained(FocusEvent event) {
        if (fField != null)
            fField.selectAll();
    }

    public void focusLost(FocusEvent event) {
    }
}
