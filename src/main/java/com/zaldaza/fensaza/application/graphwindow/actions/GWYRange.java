/*
 * Declares an FJAction subtype that is built from a name and a graph window controller.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.lib.gui.actions.FJAction;

public class GWYRange extends FJAction
{
	public GWYRange(String name, AbstractGraphWinController graphWinController)
	{
	}
}
