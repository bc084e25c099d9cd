/*
 * Command button that shows a file path cut to its last characters, with the full path in a rich
 * tooltip; subclasses decide where the file is stored and which tooltip title key is used.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.io.File;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public abstract class FJAbstractChooserButton extends FJCommandButton
{
	private static final long serialVersionUID = 1L;
	protected File fFile;
	private int fTruncateLength = 20;

	/**
	 * A null file leaves the button without text and without the client property. updateText runs
	 * here, so it calls getTooltip before any subclass constructor body has run.
	 */
	public FJAbstractChooserButton(FJAction action, AbstractActionManager manager, final File file)
	{
		super(action);
		if (file == null)
			return;
		fFile = file;
		updateText();
		putClientProperty("flamingo.internal.commandButton.ui.dontDisposePopups", true);
	}

	public void updateText()
	{
		if (fFile == null)
			return;
		String text = fFile.getAbsolutePath();
		final int length = text.length();
		// Keeps the last fTruncateLength characters: a 29-character path with the default 20
		// becomes "..." plus its final 20 characters.
		if (length > fTruncateLength)
			text = "..." + text.substring(length - fTruncateLength, length);
		setText(text);
		setActionRichTooltip(new RichTooltip(getTooltip().lookup(), fFile.getAbsolutePath()));
	}

	public final void setTruncateLength(int truncateLength)
	{
		fTruncateLength = truncateLength;
		updateText();
	}

	public abstract File getFile();

	public abstract void setFile(File file);

	public abstract DictKey getTooltip();
}
