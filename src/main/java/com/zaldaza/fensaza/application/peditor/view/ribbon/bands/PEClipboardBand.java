/*
 * Fills a ribbon band with one command button for each clipboard action from the plate editor's
 * action manager, in list order. The loop is typed to FJAction rather than PEAction, so this list
 * may hold general library actions as well as plate editor actions.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class PEClipboardBand extends PERibbonBand
{
	private static final long serialVersionUID = 1L;

	public PEClipboardBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);

		PEActionManager am = inEditor.getActionManager();
		for (FJAction ca : am.getClipboardActions())
			addCommandButtonAction(ca, this);
	}
}
