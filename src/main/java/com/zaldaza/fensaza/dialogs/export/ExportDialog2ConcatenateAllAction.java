/*
 * Switches the dialog model's group concatenation to concatenate all, reaching the model through
 * the option panel's dialog field rather than a superclass member.
 */
package com.zaldaza.fensaza.dialogs.export;

class ExportDialog2ConcatenateAllAction extends ExportAction2 {
	final ExportDialog2.AdvancedOptionPanel panel;
	ExportDialog2ConcatenateAllAction(final ExportDialog2.AdvancedOptionPanel panel, final ExportCommand2 cmd, final ExportDialog2 dialog) {
		super(cmd, dialog);
		this.panel = panel;
	}

	@Override
	public void doExportAction() {
		panel.dialog.model.setGroupConcatenationParameter(ExportModel.GroupConcatenationParameter.CONCATENATE_ALL);
	}
}
