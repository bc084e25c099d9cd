/*
 * Fills a ribbon band with one command button for each document action that the plate editor's
 * action manager returns, keeping the list's order. An empty list leaves the band with nothing
 * beyond what the PERibbonBand constructor itself adds.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class PEDocumentBand extends PERibbonBand
{
	private static final long serialVersionUID = 1L;

	public PEDocumentBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);

		PEActionManager am = inEditor.getActionManager();
		for (PEAction ca : am.getDocumentActions())
			addCommandButtonAction(ca, this);
	}

}
