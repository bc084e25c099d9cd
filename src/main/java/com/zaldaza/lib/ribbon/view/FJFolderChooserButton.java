package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.io.File;

/**
 * Chooser field that only ever holds a directory.
 */
public class FJFolderChooserButton extends FJAbstractChooserButton
{
	private static final long serialVersionUID = 1L;
	private static final DictKey FOLDERPATHTIP = new DictKey("fj.folderchooser.description");

	public FJFolderChooserButton(FJAction action, AbstractActionManager actionManager, File file)
	{
		super(action, actionManager, file);
	}

	/**
	 * Returns the directory represented by the current field.
	 */
	@Override
	public File getFile()
	{
		// Rechecked on every read because a folder that was valid when set may since have been
		// removed.
		if (fFile != null && fFile.isDirectory())
			return fFile;

		// ignore other kinds of entries since this is a dir chooser after all
		fFile = null;
		return null;
	}

	@Override
	public void setFile(File file)
	{
		// Non-directories are silently dropped and the previous value is kept.
		if (file.isDirectory())
			fFile = file;
	}

	@Override
	public DictKey getTooltip()
	{
		return FOLDERPATHTIP;
	}

}
