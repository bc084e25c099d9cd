/*
 * Switches group concatenation to every-N mode; only the mode is set here, while the count N comes
 * from the field listener through setConcatenateEveryNValue.
 */
package com.zaldaza.fensaza.dialogs.export;

class ExportDialog2ConcatenateEveryNAction extends ExportAction2 {
	final ExportDialog2.AdvancedOptionPanel panel;

	ExportDialog2ConcatenateEveryNAction(final ExportDialog2.AdvancedOptionPanel panel, final ExportCommand2 cmd, final ExportDialog2 dialog) {
		super(cmd, dialog);
		this.panel = panel;
	}

	@Override
	public void doExportAction() {
		panel.dialog.model.setGroupConcatenationParameter(ExportModel.GroupConcatenationParameter.CONCATENATE_EVERY_N);
	}
}
