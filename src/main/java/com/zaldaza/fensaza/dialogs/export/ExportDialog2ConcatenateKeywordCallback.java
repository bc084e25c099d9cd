/*
 * Feeds the equal-keyword popup: its choices are the model's union of keys copied into a new list,
 * its current value is the model's keyword, and a pick stores the keyword and calls adjust to
 * refresh the dialog.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.ArrayList;
import java.util.List;

class ExportDialog2ConcatenateKeywordCallback extends FJComboPopup<String>.FJComboButtonCallback {

	final ExportDialog2.AdvancedOptionPanel panel;
	ExportDialog2ConcatenateKeywordCallback(final ExportDialog2.AdvancedOptionPanel panel, FJComboPopup<String> fjComboPopup) {
		fjComboPopup.super();
		this.panel = panel;
	}

	@Override
	public List<String> getChoices() {
		return new ArrayList<String>(panel.dialog.model.getKeysUnion());
	}

	@Override
	public void updateModel(final String item)  {
		panel.dialog.model.setConcatenateEqualKeyword(item);
		panel.dialog.adjust();
	}

	@Override
	public String getCurrentValue()  {
		return panel.dialog.model.getConcatenateEqualKeyword();
	}

	@Override
	public String getUserDisplayString(final String keyname) {
		// Keyword names are shown exactly as stored, with no conversion.
		return keyname;
	}
}
