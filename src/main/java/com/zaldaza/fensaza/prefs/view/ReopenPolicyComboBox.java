/*
 * Combo box listing the three session reopen policies in the order NEVER, ALWAYS, ASK, with a
 * getter that casts the current selection back to ReopenPolicy.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.ReopenPolicy;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

/**
 * A combobox configured to display all possible session reopening policies.
 *
 */
public class ReopenPolicyComboBox extends FJComboBox {
	private static final long serialVersionUID = 1L;

	public ReopenPolicyComboBox(Dimension size) {
		super(new Enum[] {
				ReopenPolicy.NEVER,
				ReopenPolicy.ALWAYS,
				ReopenPolicy.ASK
		}, null, size);
	}

	/**
	 * The cast holds because only ReopenPolicy values are loaded; with no selection it yields
	 * null.
	 */
	public ReopenPolicy getSelecteReopenPolicy() {
		return (ReopenPolicy) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
	}
	
}
