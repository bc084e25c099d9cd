/*
 * Appends the keyword chosen in a combo box to the keyword label of the WS preferences page,
 * joining keywords with " + ". Nothing happens when the page has no keyword label or when the
 * event does not come from an FJComboBox.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.event.ActionEvent;

public class PrefsWSAddKeyAction extends FJAction {
	PrefsDialogmgr fPrefsDialogmgr;

	PrefsWSAddKeyAction(PrefsDialogmgr prefsDialogmgr) {
		fPrefsDialogmgr = prefsDialogmgr;
	}

	@Override
	public void doAction(ActionEvent ae) {
		FJLabel selectedKeywordLabel = fPrefsDialogmgr.getPrefsWS().getSpecifiedKeywordLabel();
		if (selectedKeywordLabel == null)
			return;
		String keywordString = selectedKeywordLabel.getText();

		Object source = ae.getSource();
		if (source instanceof FJComboBox) {
			FJComboBox combo = (FJComboBox) source;
			Object selectedItem = combo.getSelectedItem();

			// If this keyword has already been selected, skip back.
			if (keywordString.length() > 0) {
				// The label is split on the same separator. For example, "A + B" gives A and B, so
				// choosing C yields "A + B + C", while choosing B leaves the label unchanged.
				String[] keywords = keywordString.split(" \\+ ");
				for (String key : keywords) {
					if (key.equals(selectedItem)) {
						return;
					}
				}
				keywordString += " + ";
			}
			keywordString += selectedItem;
			selectedKeywordLabel.setText(keywordString);
		}
	}

}
