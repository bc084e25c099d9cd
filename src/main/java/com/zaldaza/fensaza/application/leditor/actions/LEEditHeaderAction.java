/*
 * Opens the header and footer dialog for the editor's current layout and workspace, shown from the
 * editor's explorer frame, each time the action fires.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.dialogs.FJHeaderFooterDialog;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterDialog;

import java.awt.event.ActionEvent;

public class LEEditHeaderAction extends LEAction {
	
	/**
	 * Keeps the editor passed to the constructor, so the workspace can be read from it.
	 */
	private LEditor fLED;

	public LEEditHeaderAction(LECommand action, LEditor fLED) {
		super(action, fLED);
		this.fLED = fLED;
	}

	public void doAction(ActionEvent e)
	{
		HeaderFooterDialog hdd = new FJHeaderFooterDialog(fLEditor.getCurLayout(), fLED.getWorkspace());
		hdd.pop(fLEditor.getExplorerFrame());
	}

}
