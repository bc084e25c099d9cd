/*
 * Fills a ribbon band with one command button for each select action from the plate editor's
 * action manager, in list order. The superclass constructor runs first and takes the band before
 * the task, so the band exists before buttons are attached.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class PESelectBand extends PERibbonBand
{
	public PESelectBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);

		PEActionManager am = inEditor.getActionManager();
		for (PEAction ca : am.getSelectActions())
			addCommandButtonAction(ca, this);

	}
}
