/*
 * Folder chooser for the export destination: the chosen folder is wrapped as a LocalFile and
 * stored as the model's destination, while the chooser's message and title come from the dialog's
 * looked-up strings.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.FJFileAttributeDescriptor;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.ribbon.view.FJFolderChooserAction;

import java.io.File;

class ExportDialog2DestinationChooserAction extends FJFolderChooserAction {
	final ExportDialog2 dialog;

	ExportDialog2DestinationChooserAction(final ExportDialog2 dialog, ActionCommand command, AbstractActionManager mgr, FJFileAttributeDescriptor descr) {
		super(command, mgr, descr);
		this.dialog = dialog;
	}

	@Override
	protected void doFolderChosen(File file) {
		// Only the model changes here; unlike the popup callbacks, no adjust call follows.
		dialog.model.setDestination(new LocalFile(file));
	}

	@Override
	protected String getMessage() {
		return ExportDialog2.CHOOSE_FILE.lookup();
	}

	@Override
	protected String getTitle() {
		return ExportDialog2.DESTINATION.lookup();
	}
}
