/*
 * Action whose only setup is giving itself a resizable icon of type dove.
 */
package com.zaldaza.fensaza.prefs;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.dove;

public class FJSizeAction extends FJAction {
	private static final long serialVersionUID = 1L;

	public FJSizeAction() {
		setResizableIcon(new dove());
	}

}
