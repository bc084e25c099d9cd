/*
 * Action type that adds nothing to FJAction beyond passing its name and manager to the parent
 * constructor.
 */
package com.zaldaza.fensaza.prefs;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

public class FJColorAction extends FJAction {
	private static final long serialVersionUID = 1L;

	public FJColorAction(String name, FJActionManager manager) {
		super(name, manager);
	}

}
