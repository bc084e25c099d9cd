/*
 * Fills a ribbon band with one command button for each plots action that the plate editor's action
 * manager returns, keeping the list's order. The band is set up by the superclass before buttons
 * are added, and it gains nothing when the list is empty.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class PEPlotsBand extends PERibbonBand
{
	private static final long serialVersionUID = 1L;

	public PEPlotsBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);

		PEActionManager am = inEditor.getActionManager();
		for (PEAction ca : am.getPlotsActions())
			addCommandButtonAction(ca, this);
	}

}
