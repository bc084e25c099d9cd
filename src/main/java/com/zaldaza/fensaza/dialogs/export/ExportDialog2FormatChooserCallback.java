/*
 * Feeds the export format popup: it offers every ExportFormat constant in declaration order, shows
 * the model's current format, and on a pick stores it in the model and calls adjust so the dialog
 * reflects the new format.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.Arrays;
import java.util.List;

class ExportDialog2FormatChooserCallback extends FJComboPopup<ExportModel.ExportFormat>.FJComboButtonCallback {
	final ExportDialog2 dialog;
	ExportDialog2FormatChooserCallback(final ExportDialog2 dialog, FJComboPopup<ExportModel.ExportFormat> fjComboPopup) {
		fjComboPopup.super();
		this.dialog = dialog;
	}

	@Override
	public void updateModel(ExportModel.ExportFormat exportFormat) throws NoSuchMethodException {
		dialog.model.setExportFormat(exportFormat);
		dialog.adjust();
	}

	@Override
	public  List<ExportModel.ExportFormat> getChoices() throws NoSuchMethodException {
		// The list from Arrays.asList has a fixed size.
		return Arrays.asList(ExportModel.ExportFormat.values());
	}

	@Override
	public  ExportModel.ExportFormat getCurrentValue() throws NoSuchMethodException {
		return dialog.model.getExportFormat();
	}
}
