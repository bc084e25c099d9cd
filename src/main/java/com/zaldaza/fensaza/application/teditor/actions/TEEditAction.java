/*
 * Handles the table editor's edit commands. It opens the header and footer dialog on the current
 * table, selects every row of the column table, deletes rows, or opens the keyword iteration
 * dialog, chosen by the event's command string.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.leditor.dialog.KeywordIterationDialog;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.dialogs.FJHeaderFooterDialog;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterDialog;

import java.awt.event.ActionEvent;

public class TEEditAction extends TEAction {
	private static final long serialVersionUID = 1L;

	public TEEditAction(TECommand command, TEditor te) {
		super(command, te);
	}

	@Override
	public void doAction(ActionEvent ev) {
		String ac = ev.getActionCommand();
		// With no command string there is nothing to dispatch, and unmatched commands are likewise
		// ignored.
		if (ac == null) {
			return;
		}

		if (TECommand.EDITHEADER.match(ac)) {
			// The dialog is built on the current table and workspace and shown over the explorer
			// frame.
			HeaderFooterDialog dialog = new FJHeaderFooterDialog(fTEditor.getCurTable(), fTEditor.getWorkspace());
			dialog.pop(fTEditor.getExplorerFrame());
		} else if (TECommand.EDITSELECTALL.match(ac)) {
			fTEditor.getColumnTable().selectAll();
		} else if (TECommand.EDITCLEAR.match(ac)) {
			fTEditor.doRowDelete();
		} else if (TECommand.ITERATIONKEYWORD.match(ac)) {
			KeywordIterationDialog dialog = new KeywordIterationDialog(fTEditor);
			// The keyword lists are filled before the dialog is shown, so it opens populated.
			dialog.populateKeywordLists();
			dialog.setVisible(true);
		} 
	}
}
