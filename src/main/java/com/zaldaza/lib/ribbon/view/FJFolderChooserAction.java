/*
 * Abstract action that lets a folder chooser button pick a directory. When a FJFolderChooserButton
 * fires it, the action opens a directory dialog at the button's folder, or at the recent directory
 * stored for the descriptor. It then writes the chosen folder into the button, passes it to
 * doFolderChosen and saves it as the new recent directory. Events from any other source are
 * ignored.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.Prefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.FJFileAttributeDescriptor;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.io.File;

public abstract class FJFolderChooserAction extends FJAction
{
	private static final long serialVersionUID = 1L;
	private FJFileAttributeDescriptor descriptor;

	public FJFolderChooserAction(ActionCommand cmd, AbstractActionManager manager, FJFileAttributeDescriptor descriptor)
	{
		super(cmd, manager);
		this.descriptor = descriptor;
	}

	@Override
	public final void doAction(ActionEvent e)
	{
		Object source = e.getSource();

		if (source instanceof FJFolderChooserButton)
		{
			FJFolderChooserButton field = (FJFolderChooserButton) source;
			Prefs prefs = Prefs.getPrefs();

			File dir = field.getFile();
			// The recent directory is used when the button holds no existing folder.
			if (!FileUtil.exists(dir))
				dir = prefs.getRecentDirectory(descriptor).getLocalFile();

			DictKey title = new DictKey(getTitle());
			File folder = SDialogs.askUserDirectory(dir, title, false);
			// A null result leaves the button and the preferences unchanged.
			if (folder != null)
			{
				field.setFile(folder);
				field.updateText();
				field.repaint();

				doFolderChosen(folder);
				// The choice is saved and written out at once, after the subclass has handled it.
				prefs.saveRecentDirectory(descriptor, new LocalFile(folder), false);
				Prefs.getPrefs().savePrefs();
			}
		}
	}

	protected abstract String getMessage();

	protected abstract String getTitle();

	protected abstract void doFolderChosen(File folder);
}
