/*
 * Handles the table editor's edit commands by reading the event's action-command string and
 * opening the matching dialog or running the matching editor operation. The command carried by the
 * event decides what runs, not the command the action was built with.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.leditor.dialog.KeywordIterationDialog;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.dialog.ColumnNamingDialog;
import com.zaldaza.fensaza.dialogs.FJHeaderFooterDialog;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterDialog;

import java.awt.event.ActionEvent;

public class TEEditAction extends TEAction {
	private static final long serialVersionUID = 1L;

	public TEEditAction(TECommand fCommand, TEditor editor) {
		super(fCommand, editor);
	}

	@Override
	public void doAction(ActionEvent e) {
		String ac = e.getActionCommand();
		// An event with no command string is ignored. A string that matches none of the branches
		// below also does nothing.
		if (ac == null) {
			return;
		}
		if (TECommand.EDITHEADER.match(ac)) {
			HeaderFooterDialog dialog = new FJHeaderFooterDialog(fTEditor.getCurTable(),
				fTEditor.getWorkspace());

			dialog.pop(fTEditor.getExplorerFrame());
		}
		else if (TECommand.EDITSELECTALL.match(ac)) {
			fTEditor.getColumnTable().selectAll();
		}
		else if (TECommand.EDITCLEAR.match(ac)) {
			fTEditor.doRowDelete();
		}
		else if (TECommand.ITERATIONKEYWORD.match(ac)) {
			KeywordIterationDialog kDialog = new KeywordIterationDialog(fTEditor);
			// The keyword lists are filled before the dialog becomes visible, so the dialog never
			// shows up empty.
			kDialog.populateKeywordLists();
			kDialog.setVisible(true);
		}
		else if (TECommand.EDIT_COL_NAMES.match(ac)) {
			// show() returns without opening anything when the current table is null or has no
			// columns.
			ColumnNamingDialog.show(fTEditor.getCurTable());
		}
	}
}
