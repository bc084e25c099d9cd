package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Graphics;

import javax.swing.JPasswordField;

/**
 * A password field that shows a grey "Password" hint while it is empty and not focused. A
 * password given at construction (e.g. a stored one) is its masked content, never drawn as text.
 */
public class HintPasswordField extends JPasswordField {
	private static final long serialVersionUID = 1L;

	private static final DictKey HINT = new DictKey("string.password", "Password");

	/**
	 * @param password the initial password; null or empty leaves the field empty
	 */
	public HintPasswordField(String password) {
		super(password == null ? "" : password);
		addFocusListener(new HintTextField.RepaintOnFocus());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		HintTextField.paintHint(this, g, HINT.lookup());
	}
}
