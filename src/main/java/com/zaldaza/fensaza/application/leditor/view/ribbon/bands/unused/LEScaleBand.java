/*
 * Builds a ribbon band from the editor's scale actions. Each non-null action becomes a
 * medium-priority command button titled with its action command and showing its icon, and each
 * null entry becomes a group break.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class LEScaleBand extends LERibbonBand
{
	private static final long	serialVersionUID	= 1L;

	public LEScaleBand(LERibbonCommand.Band band, LERibbonCommand.Task task, Workspace wsp, LEditor le)
	{
		super(band, task, wsp, le);
		setCollapsedStateKeyTip("ZY");
		FJAction[] scaleActions = le.getActionManager().getScaleActions();
		// Nothing is added when the array is null or starts with a null entry, so the band never
		// opens with an empty group.
		if (scaleActions != null && scaleActions[0] != null)
		{
			for (FJAction fjaction : scaleActions)
			{
				// A null entry acts as a separator: startGroup begins a new group for the buttons
				// that follow it.
				if (fjaction == null)
					startGroup();
				else
				{
					JCommandButton button = new JCommandButton(fjaction.getActionCmd(), fjaction.getResizableIcon());
					this.addCommandButton(button, RibbonElementPriority.MEDIUM);
					// The button sends clicks to the action, and the action records the button as
					// one of its targets, so the two are linked both ways.
					button.addActionListener(fjaction);
					fjaction.addActionTarget(button);
				}
			}
		}
	}
}
