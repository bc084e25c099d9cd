package com.zaldaza.lib.gui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class FJMLEditorPaneTest {

	@Test
	public void errorStyleStaysWithinErrorSpan() throws Exception {
		// "Sample name: " is read as text, then the attribute "a" of the command has no quotes,
		// so the error span runs from 13 to 22.
		FJMLEditorPane pane = new FJMLEditorPane();
		pane.setFJML("Sample name: <Keyword a=1> and more text here");
		pane.highlight();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		StyledDocument doc = pane.getStyledDocument();
		assertEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(15).getAttributes()));
		assertNotEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(30).getAttributes()));
	}
}
