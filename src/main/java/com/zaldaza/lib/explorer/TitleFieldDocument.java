/*
 * A document for a title field that filters typed and pasted text. Only letters, digits, '-', '_'
 * and spaces are allowed, and text inserted at offset 0 must start with a letter or digit. In the
 * table editor it must also not start with a digit. Rejected text is dropped silently. After each
 * insert or removal, the field is refocused and the caret is restored, clamped to the text length.
 */
package com.zaldaza.lib.explorer;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TitleFieldDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private final SExplorer exp;
	private final JTextField fTitleField;

	public TitleFieldDocument(SExplorer exp, JTextField tf) {
		this.exp = exp;
		fTitleField = tf;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (!isValidTitleInsertion(str, offs == 0))
			return;

		if (fTitleField == null)
			return;

		super.insertString(offs, str, a);

		int cp = fTitleField.getCaretPosition();

		fTitleField.requestFocus();

		//ugly hack to place the caret in the correct position
		int len = fTitleField.getText().length();
		// Refocusing can move the caret past the end of the text, so it is clamped. Example: caret
		// 7 and text length 5 give 5.
		if (len < cp)
			cp = len;

		fTitleField.setCaretPosition(cp);
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);

		// A zero-length removal changes nothing, so the caret is left as it is.
		if (len == 0)
			return;

		//ugly hack to place the caret in the correct position
		int cp = fTitleField.getCaretPosition();

		fTitleField.requestFocus();
		try {
			fTitleField.setCaretPosition(cp);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void replace(int offs, int len, String str, AttributeSet a) throws BadLocationException {
		if (!isValidTitleInsertion(str, offs == 0))
			return;

		// Validation happens before removal, so a rejected replacement leaves the selected text in
		// place.
		super.remove(offs, len);

		insertString(offs, str, a);
	}

	public boolean isValidTitleInsertion(String str, boolean atBeginning) {
		// An empty insertion is always accepted.
		if (str.length() == 0)
			return true;

		char[] cStr = str.toCharArray();
		// At offset 0, "1abc" passes this check but is rejected below in the table editor. " x" is
		// rejected here.
		if (atBeginning && !Character.isLetterOrDigit(cStr[0]))
			return false;

		//don't start with a digit in the table editor
		if (atBeginning && exp.isTableEditor()) {
			if (Character.isDigit(cStr[0]))
				return false;
		}

		for (int ii = 0; ii < cStr.length; ii++) {
			if (cStr[ii] == '-' || cStr[ii] == '_' || cStr[ii] == ' ' || Character.isLetterOrDigit(cStr[ii]))
				continue;
			return false;
		}

		return true;
	}
}
