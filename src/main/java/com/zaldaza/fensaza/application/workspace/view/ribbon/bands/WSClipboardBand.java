/*
 * Builds a band with Cut, Copy and Paste buttons, in that order, all at top priority. The short
 * constructor uses the workspace's own action manager; the long one takes any
 * AbstractActionManager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSClipboardBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSClipboardBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		this(workspace.getActionManager(), band, parentTask, workspace);
	}

	public WSClipboardBand(AbstractActionManager actionManager, WSRibbonCommand.Band band, WSRibbonCommand.Task parentTask, SWorkspace workspace) {
		super(band, parentTask, workspace);

		FJAction action = actionManager.get(FJCommand.CUT);
		// The priority is set on the shared action object, so every place that shows this action
		// sees it.
		action.setPriority(RibbonElementPriority.TOP);
		addCommandButtonAction(action, this);

		action = actionManager.get(FJCommand.COPY);
		action.setPriority(RibbonElementPriority.TOP);
		addCommandButtonAction(action, this);

		action = actionManager.get(FJCommand.PASTE);
		action.setPriority(RibbonElementPriority.TOP);
		addCommandButtonAction(action, this);
	}
}
