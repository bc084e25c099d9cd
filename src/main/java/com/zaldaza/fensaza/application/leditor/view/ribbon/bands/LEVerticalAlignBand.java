/*
 * Builds the ribbon band of vertical alignment commands: the constructor adds one command button
 * for each action from the action manager's getVAlignActions, in list order.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEVerticalAlignBand extends LERibbonBand
{
    private static final long serialVersionUID = 1L;

    public LEVerticalAlignBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor editor)
    {
        super(band, task, workspace, editor);
        for (FJAction a : editor.getActionManager().getVAlignActions())
        {
            // Null entries are skipped, so a gap in the list leaves no empty button.
            if (a != null)
            {
                addCommandButtonAction(a, this);
            }
        }
    }
}
