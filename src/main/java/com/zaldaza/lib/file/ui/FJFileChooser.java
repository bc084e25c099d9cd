/*
 * A Swing file chooser that can show its dialog as a sheet on the owning frame. For save dialogs,
 * an optional filter can adjust the chosen path before approval, and the user is asked before an
 * existing file is overwritten. JFileChooser's show methods call createDialog, and
 * approveSelection runs when the user confirms a choice.
 */
package com.zaldaza.lib.file.ui;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileFilter;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class FJFileChooser extends JFileChooser {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, so sheet display stays on unless a caller turns it off.
	 */
	private boolean enableSheetDisplay = true;

	private FJFileFilter saveFilter;

	public static final FormatKey OVERWRITE_FILE = new FormatKey("fj.filechooser.overwrite");
	public static final DictKey EXISTING_FILE = new DictKey("fj.filechooser.existingfile");

	public FJFileChooser() {
		super();
	}

	public FJFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	public FJFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

	public FJFileChooser(FileSystemView fsv) {
		super(fsv);
	}

	public FJFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

	public FJFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	public void setSaveFilter(FJFileFilter filter) {
		saveFilter = filter;
	}

	public void setEnableSheetDisplay(boolean enable) {
			enableSheetDisplay = enable;
	}

	public boolean isEnableSheetDisplay() {
		return enableSheetDisplay;
	}

	protected JDialog createDialog(Component parent) throws HeadlessException {
		JDialog dialog = super.createDialog(parent);
		JFrame usersFrame = WindowManager.findJFrame(parent);
		// The dialog becomes a sheet only if a JFrame encloses parent; otherwise the plain dialog
		// is returned.
		if (isEnableSheetDisplay()) {
			if (usersFrame != null) {
				SDialogs.setSheet(usersFrame, dialog);
			}
		}
		return dialog;
	}

	public void approveSelection() {
		if (getDialogType() == JFileChooser.SAVE_DIALOG) {
			File selectedFile = getSelectedFile();
			if (saveFilter != null) {
				String filePath = selectedFile.getAbsolutePath();
				filePath = saveFilter.applyDefaultExtension(filePath);
				selectedFile = new File(filePath);
				// Storing the adjusted file means callers reading getSelectedFile see the filtered
				// path.
				setSelectedFile(selectedFile);
			}


			if(selectedFile.exists()) {
				// Only an explicit No returns early and keeps the chooser open; Yes, or closing
				// the prompt (CLOSED_OPTION), falls through to approval.
				if (JOptionPane.showConfirmDialog(this,
						OVERWRITE_FILE.format(selectedFile.getName()),
						EXISTING_FILE.lookup(),
						JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					return;
			}
		}
		super.approveSelection();
	}

}
