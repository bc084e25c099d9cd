/*
 * Switches the dialog model's group concatenation to joining items with equal keyword values;
 * which keyword is compared is set separately through setConcatenateEqualKeyword.
 */
package com.zaldaza.fensaza.dialogs.export;

class ExportDialog2ConcatenateEqualKeywordAction extends ExportAction2 {
	final ExportDialog2.AdvancedOptionPanel panel;
	ExportDialog2ConcatenateEqualKeywordAction(final ExportDialog2.AdvancedOptionPanel panel, final ExportCommand2 cmd, final ExportDialog2 dialog) {
		super(cmd, dialog);
		this.panel = panel;
	}

	@Override
	public void doExportAction() {
		panel.dialog.model.setGroupConcatenationParameter(ExportModel.GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES);
	}
}
