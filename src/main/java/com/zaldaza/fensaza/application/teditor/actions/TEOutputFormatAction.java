/*
 * Copies the file type chosen in the output format combo box into the current table's output
 * format.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEFileFormatComboBox;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;

import java.awt.event.ActionEvent;

public class TEOutputFormatAction extends TEAction {

	public TEOutputFormatAction(TECommand command, TEditor te) {
		super(command, te);
	}

	@Override
	public void doAction(ActionEvent ev) {
	// Events from any other source are ignored, and the selected item is cast to FJDocumentType.
	if (ev.getSource() instanceof TEFileFormatComboBox) {
		fTEditor.getCurTable().setOutputFormat((FJDocumentType)((TEFileFormatComboBox)ev.getSource()).getSelectedItem());
	}
		
	}

}
