/*
 * Concrete chooser button that keeps the chosen file in the inherited fFile and uses a fixed
 * tooltip title key.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.io.File;

public class FJFileChooserButton extends FJAbstractChooserButton
{
	private static final long serialVersionUID = 1L;
	private static final DictKey FILEPATHTIP = new DictKey("fj.filechooser.description");

	public FJFileChooserButton(FJAction action, AbstractActionManager manager, final File file)
	{
		super(action, manager, file);
	}

	@Override
	public File getFile()
	{
		return fFile;
	}

	/**
	 * Only stores the file; callers must call updateText to refresh the label and tooltip.
	 */
	@Override
	public void setFile(File f)
	{
		fFile = f;
	}

	@Override
	public DictKey getTooltip()
	{
		return FILEPATHTIP;
	}
}
