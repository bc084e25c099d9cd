package com.zaldaza.lib.gui.text;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

/**
 * A component that wants the Tab key itself (e.g. to accept a suggested completion) instead of
 * Tab moving the focus on. Tab is a focus traversal key, which components never see, so the
 * program installs Support once: it hands the Tab press to the focused TabKeyListener first; when
 * the listener consumes the event, the focus stays.
 */
public interface TabKeyListener {

	public void tabKeyPressed(KeyEvent e);

	public static final class Support implements KeyEventDispatcher {
		private static boolean sInstalled;

		private Support() {
		}

		/**
		 * Installs the Tab handling for the whole program; a second call does nothing.
		 */
		public static synchronized void install() {
			if (sInstalled)
				return;
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new Support());
			sInstalled = true;
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent e) {
			if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_TAB || e.getModifiersEx() != 0)
				return false;
			Component c = e.getComponent();
			if (!(c instanceof TabKeyListener))
				return false;
			((TabKeyListener) c).tabKeyPressed(e);
			return e.isConsumed();
		}
	}
}
