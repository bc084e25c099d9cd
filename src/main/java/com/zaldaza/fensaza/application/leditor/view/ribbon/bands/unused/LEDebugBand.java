/*
 * A ribbon band with no buttons of its own: it only passes its band, task, workspace and editor to
 * the LERibbonBand constructor and adds nothing more.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;

public class LEDebugBand extends LERibbonBand
{
	private static final long serialVersionUID = 1L;

	public LEDebugBand(LERibbonCommand.Band band, LERibbonCommand.Task task, Workspace wsp, LEditor le)
	{
		super(band, task, wsp, le);
	}
}
