/*
 * Decides what closing a window does, depending on whether it is a frame, a dialog or another
 * component, and on what its content pane is.
 */
package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.dialogs.IDialogPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

class LocalWindowAdapter extends WindowAdapter {

	@Override
	public void windowClosing(WindowEvent e) {
		if (e.getSource() instanceof JFrame) {
			JFrame frame = (JFrame) e.getSource();
			Container container;
			// A panel's own exitAction takes precedence even for the main frame; only the main
			// frame without such a panel ends the process.
			if ((container = frame.getContentPane()) instanceof IFramePanel) {
				((IFramePanel) container).exitAction();
			} else if (frame == WindowManager.getFrame()) {
				System.exit(0);
			} else {
				frame.setVisible(false);
			}

		} else if (e.getSource() instanceof JDialog) {
			JDialog dialog = (JDialog) e.getSource();
			Container container;
			if ((container = dialog.getContentPane()) instanceof IDialogPanel) {
				// The dialog stays open when its panel's exitAction returns false.
				if (((IDialogPanel) container).exitAction()) {
					dialog.setVisible(false);
				}
			} else
				dialog.setVisible(false);

		} else {
			((Component) e.getSource()).setVisible(false);
		}
	}
}
