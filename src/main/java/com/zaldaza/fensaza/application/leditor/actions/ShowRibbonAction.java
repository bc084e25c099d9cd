/*
 * Declares an FJAction subclass that adds only a serialVersionUID and no behaviour of its own.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.lib.gui.actions.FJAction;

public class ShowRibbonAction  extends FJAction {
	private static final long serialVersionUID = 1L;
}
