/*
 * Lists every AuthLevel value and starts on the final enum value rather than the first; the
 * selection is read back typed and setSelectedItem only delegates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.AuthLevel;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class AuthLevelComboBox extends FJComboBox {
	public AuthLevelComboBox(Dimension size) {
		super(AuthLevel.values(), null, size);

		setSelectedIndex(AuthLevel.values().length - 1);  // Start at the highest
	}

	public AuthLevel getSelectedAuthLevel() {
		return (AuthLevel) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
	}
}
