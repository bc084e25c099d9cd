/*
 * Frame content panels that can be activated in a frame and can handle exit.
 */
package com.zaldaza.lib.gui.window;

import javax.swing.JFrame;

public interface IFramePanel {
	public void activatePanel(JFrame mainFrame);

	public void exitAction();
}
