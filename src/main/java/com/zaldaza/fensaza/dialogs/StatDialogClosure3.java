package com.zaldaza.fensaza.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close action: hides the dialog, then tells the stat target, if one is set, that the dialog has
 * finished.
 */
class StatDialogClosure3 extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	final StatDialog statDialog;
	
	StatDialogClosure3 (StatDialog argStatDialog)
	{
		statDialog = argStatDialog;
	}

	@Override public void actionPerformed (ActionEvent e)
	{
		// The dialog is hidden first, so the target is notified only after it is off screen.
		statDialog.setVisible (false);
		
		if (statDialog.fStatTarget != null)
		{
			statDialog.fStatTarget.finished ();
		}
	}
}
