/*
 * Keeps a name in a JTextField in a "Comp-" prefixed form made only of characters the pattern
 * allows. Key events swallow and strip rejected characters. Gaining focus or a click records the
 * text and selects the part after the prefix. Losing focus either restores the recorded text or
 * passes the new name to the ParameterEntry. Every handler casts the event source to JTextField,
 * so this listener suits only text fields.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;

import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

public class TextFieldValidator extends KeyAdapter implements FocusListener, MouseListener {
    /**
     * Text recorded when the field last gained focus or was clicked; it is restored when an edit
     * leaves an unusable name.
     */
    private String previousText = "";
    private ParameterEntry fEntry;
    WizardMatrix fMatrix;

    CompPerspective fPerspective;

    public TextFieldValidator(ParameterEntry entry) {
        this.fEntry = entry;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        consumeInvalidCharacter(e);
    }

    private void consumeInvalidCharacter(KeyEvent e) {
        char keyChar = e.getKeyChar();
        String stringWithSpecialCharacters = Character.toString(keyChar);
        // Swallow special characters, but let delete, backspace and 'c' through
        if (stringWithSpecialCharacters.matches("[^0-9A-Za-z-_]") && (e.getKeyCode() != KeyEvent.VK_DELETE) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE)
                && (e.getKeyCode() != KeyEvent.VK_C))
            e.consume();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        consumeInvalidCharacter(e);
        JTextField textArea = (JTextField) e.getSource();
        String stringWithSpecialCharacters = textArea.getText();
        // Remove all special Characters 
        String AlphaNumericString = stringWithSpecialCharacters.replaceAll("[^0-9A-Za-z-_]", "");
        if (!AlphaNumericString.equals(stringWithSpecialCharacters)) {
            // New caret is the number of kept characters before the old caret; for example, "ab#c"
            // with the caret at 3 becomes "abc" with the caret at 2.
            int caret = stringWithSpecialCharacters.substring(0, textArea.getCaretPosition()).replaceAll("[^0-9A-Za-z-_]", "").length();
            textArea.setText(AlphaNumericString);
            textArea.setCaretPosition(caret);
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
        setFocusGainedControls(e);
    }

    /**
     * Selects from just after the 5-character prefix to the end, so typing replaces only the
     * editable name.
     */
    private void setFocusGainedControls(ComponentEvent c) {
        JTextField textArea = (JTextField) c.getSource();
        previousText = textArea.getText();
        textArea.setSelectionStart("Comp-".length());
        textArea.setSelectionEnd(previousText.length());
        textArea.setToolTipText(textArea.getText());
    }

    @Override
    public void focusLost(FocusEvent e) {
        setFocusLostControls(e);
    }

    private void setFocusLostControls(ComponentEvent e) {
        JTextField textArea = (JTextField) e.getSource();
        // The text is rejected when it is only the prefix or does not start with it; for example,
        // "Comp-" or "Mix" both bring back previousText.
        boolean compareString = (textArea.getText().length() == "Comp-".length() || !textArea.getText().startsWith("Comp-"));
        if (textArea.getText().isEmpty() || compareString) {
            textArea.setText(previousText);
        }
        // Runs on every focus loss, so the entry receives either the edited text or the restored
        // text.
        fEntry.setParameterEditedName(textArea.getText());
    }

    private void setCursorToRightPosition(JTextField textArea, int caretPosition) {
        // Moves a caret that is inside the prefix to just after it. With caretPosition 0, any
        // caret below 5 becomes 5.
        if (textArea.getCaretPosition() - caretPosition < "Comp-".length()) {
            textArea.setCaretPosition(caretPosition + "Comp-".length());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A click first moves the caret out of the prefix, then records the text and selects the
        // name again, just as gaining focus does.
        JTextField field = (JTextField) e.getSource();
        setCursorToRightPosition(field, 0);
        setFocusGainedControls(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
