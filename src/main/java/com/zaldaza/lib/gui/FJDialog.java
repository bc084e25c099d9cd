/*
 * Extends the Swing dialog so that titles and names can be given as localization keys, which are
 * looked up when used.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class FJDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	public FJDialog()
	{
		super();
	}

	public FJDialog(Window parent)
	{
		super(parent);
	}

	public FJDialog(Frame parent, DictKey title)
	{
		// This constructor needs a non-null title, unlike the others, which turn a null title into
		// an empty one.
		super(parent, title.lookup());
	}

	public FJDialog(Component parent, DictKey title)
	{
		// The owner is the window that WindowManager finds for the given component.
		super(WindowManager.findWindow(parent), title == null ? "" : title.lookup());
	}

	public FJDialog(Frame parent, DictKey title, boolean modal)
	{
		super(parent, title == null ? "" : title.lookup(), modal);
	}
	
	public FJDialog(Dialog parent, DictKey title, boolean modal)
	{
		super(parent, title == null ? "" : title.lookup(), modal);
	}
	
	public FJDialog(JFrame owner, boolean modal)
	{
		super(owner, modal);
	}

	public void setTitle(DictKey title)
	{
		setTitle(title.lookup());
	}

	public void setName(DictKey name)
	{
		// A null key leaves the current name unchanged.
		if (name != null)
		{
			super.setName(name.lookup());
		}
	}
}
