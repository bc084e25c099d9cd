/*
 * Wraps a KeywordSelectionPanel for the workspace in a 500 by 300 dialog, fills it from a fresh
 * ColumnSpec, centers it on the workspace window and shows it during construction.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.window.WindowManager;

/**
 * Minimal Dialog to show and pick keywords.
 * @see KeywordSelectionPanel
 */

public class KeywordSelectionDialog extends FJDialog {
	public KeywordSelectionDialog(Workspace ws) {
		KeywordSelectionPanel panel = new KeywordSelectionPanel(ws);
		panel.install(new ColumnSpec());
		setContentPane(panel);
		setSize(500,300);
		WindowManager.centerOnFrame(this, ws.getWindow());
		setVisible(true);
	}

}
