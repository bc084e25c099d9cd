/*
 * Keeps the model's every-N count in step with the panel's N text field, and after each valid edit
 * refreshes the naming pattern label, the status text and the file name preview.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.text.UpdateModelDocumentListener;

import javax.swing.text.JTextComponent;

class ExportDialog2ConcatenateEveryNFieldListener extends UpdateModelDocumentListener {

	final ExportDialog2.AdvancedOptionPanel panel;

	ExportDialog2ConcatenateEveryNFieldListener(final ExportDialog2.AdvancedOptionPanel panel, final JTextComponent t) {
		super(t);
		this.panel = panel;
	}

	@Override
	protected void updateModel() {
		// Text that fails the verifier is ignored, so the model and labels keep their last valid
		// state.
		if (panel.nFilesField.getRangedDoubleVerifier().checkField(panel.nFilesField)) {
			panel.dialog.model.setConcatenateEveryNValue(panel.nFilesField.getInt());
			// The counter string for index 1 fills both placeholders of the pattern.
			final String counter = panel.dialog.model.getCounterString(panel.dialog.model.getSeparator(), 1);
			panel.patternLabelConcatenate.setText(ExportDialog2.FILE_NAMING_PATTERN_CONCATENATE.format(new Object[]{counter, counter}));
			panel.dialog.adjustStatusText();
			panel.dialog.adjustFileNamePreview();
		}
	}
}
