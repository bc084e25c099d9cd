package com.zaldaza.lib.gui.swing;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import org.junit.Rule;
import org.junit.Test;

public class RangedIntegerDocumentTest {

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	@Test
	public void typingPastMaximumLeavesMaximum() throws Exception {
		JTextField field = new JTextField();
		RangedIntegerDocument doc = new RangedIntegerDocument(field, 1, 99);
		field.setDocument(doc);
		doc.insertString(0, "5", null);
		doc.insertString(1, "7", null);
		doc.insertString(2, "3", null);
		assertEquals("99", field.getText());
	}

	@Test
	public void typingAValueDigitByDigitKeepsThePartialValue() throws Exception {
		JTextField field = new JTextField();
		RangedIntegerDocument doc = new RangedIntegerDocument(field, 10, 99);
		field.setDocument(doc);
		doc.insertString(0, "2", null);
		doc.insertString(1, "5", null);
		assertEquals("25", field.getText());
	}
}
