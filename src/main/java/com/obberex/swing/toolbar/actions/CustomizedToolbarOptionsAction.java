/*
 * An action built from a command whose doAction does nothing when triggered; it is final and
 * cannot be overridden.
 */
package com.obberex.swing.toolbar.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class CustomizedToolbarOptionsAction  extends FJAction   {
	
	private static final long serialVersionUID = 1L;

	public CustomizedToolbarOptionsAction(FJCommand cmd) {
		super(cmd);
	}
	
	@Override
    public final void doAction(ActionEvent e) {
    }

}
