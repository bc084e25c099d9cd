/*
 * Builds a ribbon band of tool toggle buttons from the editor's tool actions. All the buttons
 * share one toggle group, so selecting a tool deselects the others. The band also remembers the
 * button named for the arrow tool so that resetTool can select it again.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class LEToolsBand extends LERibbonBand
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared selection group: at most one tool button is selected at a time.
	 */
	CommandToggleButtonGroup group = new CommandToggleButtonGroup();
	/**
	 * Stays null if no action is named le.tool.arrow, and then resetTool does nothing.
	 */
	JCommandToggleButton defaultTool;

    public LEToolsBand(LERibbonCommand.Band band, LERibbonCommand.Task task, Workspace wsp, LEditor le)
    {
        super(band, task, wsp,le);
        // With no editor the band is left empty.
        if(le==null)
        	return;
    	FJAction[] toolActions = le.getActionManager().getActions(ID.LETools);

        this.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));

        for (FJAction fjaction : toolActions)
        {
        	if(fjaction !=null)
			{
	        	ResizableIcon icon = fjaction.getResizableIcon();
				JCommandToggleButton button = new JCommandToggleButton(fjaction.getName(), icon);
				// If several actions carry this name, the last one wins.
				if(fjaction.getName().equals("le.tool.arrow"))
					defaultTool = button;
				group.add(button);
				button.setActionKeyTip(fjaction.getTip());
				button.addActionListener(fjaction);
				addCommandButton(button,fjaction.getPriority());
			}
        }
    }

    /**
     * Selects the arrow tool button in the group, which deselects whichever tool was active.
     */
    public void resetTool()
    {
    	if(defaultTool !=null)
    		group.setSelected(defaultTool, true);
    }
}
