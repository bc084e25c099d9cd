/*
 * Base for export-dialog actions. Each firing runs the subclass's doExportAction and then calls
 * the dialog's adjust, in that order.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public abstract class ExportAction2 extends FJAction {
	
	private ExportDialog2 dialog;

    public ExportAction2(ExportCommand2 command, ExportDialog2 dialog) {
        super(command);
        this.dialog = dialog;
    }
    
    public abstract void doExportAction();

	@Override
	public void doAction(ActionEvent e) {
		doExportAction();
		dialog.adjust();
	}
}
