package com.zaldaza.fensaza.application.compeditor.view;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TextFieldValidatorTest {

	/** An arrow key inside a valid name leaves the text and the caret where they are. */
	@Test
	public void arrowKeyKeepsCaretInsideName() throws Exception {
		JTextField field = new JTextField("Comp-FITC-A");
		int[] caret = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			field.setCaretPosition(7);
			new TextFieldValidator(null).keyReleased(
					new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
			caret[0] = field.getCaretPosition();
		});
		assertEquals("Comp-FITC-A", field.getText());
		assertEquals(7, caret[0]);
	}
}
