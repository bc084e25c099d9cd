/*
 * Matches key events against one action's accelerator and runs the action when that key
 * combination is released. The press is consumed so nothing else handles it, and the release
 * either clicks the given ribbon button or calls the action directly; dispatchKeyEvent returns
 * true whenever it handled the event.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

public class ActionAcceleratorListener
{
	private FJAction fAction;
	private int fCode;
	private int fMods;
	private long timeStamp = System.currentTimeMillis();
	private int delay;
	private AbstractCommandButton fButton;

	/**
	 * The action must have an accelerator, since its key code and modifiers are cached here; later
	 * changes to the accelerator are not seen.
	 */
	public ActionAcceleratorListener(FJAction action, AbstractCommandButton button)
	{
		delay = SApplication.getInstance().getPrefs().get(PrefsFJML.Diagnostics.delay).intValue();
		final KeyStroke accelerator = action.getAccelerator();
		fCode = accelerator.getKeyCode();
		fMods = accelerator.getModifiers();
		fAction = action;
		fButton = button;
	}

	public FJAction getAction()
	{
		return fAction;
	}

	public boolean dispatchKeyEvent(KeyEvent e)
	{
		boolean ret = false;
		KeyStroke typed = KeyStroke.getKeyStrokeForEvent(e);
		// Only an exact match of key code and full modifier mask counts, and only while the action
		// is active.
		if (typed.getKeyCode() == fCode && typed.getModifiers() == fMods && fAction.isActive())
		{
			// A press is consumed and reported as handled, but the action only runs on the
			// release.
			if (KeyEvent.KEY_PRESSED == e.getID())
			{
				e.consume();
				ret = true;
			}
			else if (KeyEvent.KEY_RELEASED == e.getID())
			{
				// The stamp moves on every matching release, swallowed ones included, and starts
				// at construction time: with delay 300 and releases at 200 and 400 ms after
				// construction, both are swallowed.
				long diff = System.currentTimeMillis() - timeStamp;
				timeStamp = System.currentTimeMillis();
				if (diff < delay)
					// a release too soon after the previous one is swallowed without running the action
					return true;
				if (fButton != null)
					fButton.doActionClick();
				else
					fAction.doAction(new ActionEvent(e.getSource(), 0, fAction
					          .getActionCmd()));
				e.consume();
				ret = true;
			}
		}
		return ret;
	}
}
