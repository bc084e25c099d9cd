/*
 * Keeps a text field to letters, digits and underscores with a leading letter. Leaving the field
 * empty restores the text it held when it gained focus.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.gui.text.FJTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class TextValidator extends KeyAdapter implements FocusListener {

    private String previousText = "";

    public void keyTyped(KeyEvent e) {
        if (!Character.isLetterOrDigit(e.getKeyChar()) && e.getKeyChar() != '_' && !e.isActionKey())
            e.consume();
    }

    public void keyReleased(KeyEvent e) {
        if (!e.isActionKey()) {
            FJTextField field = (FJTextField) e.getSource();
            String text = field.getText();

            if (text.isEmpty())
                return;

            // Drops disallowed characters, then strips characters from the front until a letter
            // leads: "9_ab-c" becomes "9_abc", then "abc". Text with no letter ends up empty, and
            // focusLost later reverts it.
            String validatedText = "";
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (Character.isLetterOrDigit(ch) || ch == '_')
                    validatedText += ch;
            }

            while (!validatedText.isEmpty()) {
                char firstChar = validatedText.charAt(0);
                if (Character.isLetter(firstChar))
                    break;

                validatedText = validatedText.substring(1);
            }
            // Writes back only when the text changed, so valid text is not reset on every key
            // release.
            if (!validatedText.equals(text))
                field.setText(validatedText);
        }
    }

    public void focusGained(FocusEvent e) {
        JTextField field = (JTextField) e.getSource();
        previousText = field.getText();
        field.setSelectionStart(0);
        field.setSelectionEnd(previousText.length());
    }

    /**
     * An empty field gets back the text saved in focusGained.
     */
    public void focusLost(FocusEvent e) {
        JTextField field = (JTextField) e.getSource();
        if (field.getText().isEmpty())
            field.setText(previousText);
    }
}
