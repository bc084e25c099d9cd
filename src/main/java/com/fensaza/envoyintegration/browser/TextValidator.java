package com.fensaza.envoyintegration.browser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTextField;

/***
 * Filter input on text fields and use other key events to validate and update fields
 *
 */
public class TextValidator extends KeyAdapter implements FocusListener {
	private String previousText = "";
	
	@Override
	public void keyTyped(java.awt.event.KeyEvent e) {
		String s = Character.toString(e.getKeyChar());
		// Blocks characters not usable in file names, plus line breaks, tabs and form feeds, by
		// dropping the keystroke.
		if (Pattern.matches("[\\^\\/:\\*\\?\"<>\\\\|\\r\\n\\t\\f]", s)) // check to see if key is a invalid character
			e.consume(); // ignore the key stroke if condition is true
	}

	@Override 
	public void keyReleased(java.awt.event.KeyEvent e) {
	}


	@Override
	public void focusGained(FocusEvent e) {
		
		JTextField field = (JTextField)e.getSource();
		// The text on gaining focus is saved and fully selected so typing replaces it.
		previousText = field.getText();
		field.setSelectionStart(0);
		field.setSelectionEnd(previousText.length());		
	}
	@Override
	public void focusLost(FocusEvent fe) {
		JTextField field = (JTextField)fe.getSource();
		// An empty field gets back its text from when focus was gained, so a name can't be
		// blanked.
		if (field.getText().isEmpty()) {
			field.setText(previousText);
		} 
	}
}
