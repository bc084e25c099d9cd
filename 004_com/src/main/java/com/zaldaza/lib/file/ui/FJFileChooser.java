/*
 * Extends the Swing file chooser so that its dialog can be attached as a sheet to the parent's
 * frame, and so that save dialogs can apply a default extension and ask before overwriting.
 * createDialog adds the sheet when sheets are enabled and a frame is found. approveSelection runs
 * the save checks before passing on to the standard approval.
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

/**
 * This does two things:
 * <ul>
 * <li>
 * It allows the display of the save dialog as a "sheet" on Mac OS.
 * </li>
 * <li>
 * It adds support for file filters that apply a default extension for save dialogs. 
 */
public class FJFileChooser extends JFileChooser
{
    private static final long serialVersionUID = 1L;
    
    public static final FormatKey OVERWRITE_FILE = new FormatKey("fj.filechooser.overwrite");
    public static final DictKey EXISTING_FILE = new DictKey("fj.filechooser.existingfile");


	private boolean enableSheetDisplay = true;
	private FJFileFilter saveFilter;
	
    public FJFileChooser()
    {
        super();
    }

    public FJFileChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);
    }

    public FJFileChooser(File currentDirectory)
    {
        super(currentDirectory);
    }

    public FJFileChooser(FileSystemView fsv)
    {
        super(fsv);
    }

    public FJFileChooser(File currentDirectory, FileSystemView fsv)
    {
        super(currentDirectory, fsv);
    }

    public FJFileChooser(String currentDirectoryPath, FileSystemView fsv)
    {
        super(currentDirectoryPath, fsv);
    }

    public void setSaveFilter(FJFileFilter fjfileFilter)
	{
		saveFilter = fjfileFilter;
	}
	
	public void setEnableSheetDisplay(boolean enableSheetDisplay)
	{
		this.enableSheetDisplay = enableSheetDisplay;
	}
	
	public boolean isEnableSheetDisplay()
	{
		return enableSheetDisplay;
	}

	/**
	 * A sheet needs the frame that contains the parent. With no frame found, or with sheets turned
	 * off, the plain dialog is returned unchanged.
	 */
	protected JDialog createDialog(Component parent) throws HeadlessException
	{
		JDialog dialog = super.createDialog(parent);

		JFrame frame = WindowManager.findJFrame(parent);
		if (isEnableSheetDisplay() && (frame != null))
		{
			SDialogs.setSheet(frame, dialog);
		}

		return dialog;
	}

	/**
	 * For a save dialog the selection is accepted only if its parent folder exists; otherwise the
	 * chooser beeps and stays open. The save filter's default extension is applied before the
	 * existence check, so the overwrite prompt names the final file, such as a typed name plus the
	 * filter's extension. Answering no returns without approving, which leaves the chooser open
	 * for another choice. Open and custom dialogs approve directly.
	 */
	public void approveSelection()
	{
		if ((getDialogType() == JFileChooser.SAVE_DIALOG))
		{
			File selFile = getSelectedFile();
			if (selFile.getParentFile().exists())
			{
				if (saveFilter != null)
				{
					String path = selFile.getAbsolutePath();
					selFile = new File(saveFilter.applyDefaultExtension(path));
					// Writing the extended file back into the chooser means callers reading
					// getSelectedFile after approval get the name with the extension.
					setSelectedFile(selFile);
				}
				if (selFile.exists())
				{
					if (JOptionPane.showConfirmDialog(this, OVERWRITE_FILE.format(selFile.getName()), EXISTING_FILE.lookup(), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					{
						return;
					}
				}
				super.approveSelection();
			}
			else
			{
				getToolkit().beep();
			}
		}
		else
		{
			super.approveSelection();
		}
	}
}
