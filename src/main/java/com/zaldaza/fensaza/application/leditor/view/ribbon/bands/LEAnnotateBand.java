/*
 * Fills a ribbon band with the action manager's annotate actions, one command button per action in
 * array order; a null entry starts a new button group instead of adding a button.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEAnnotateBand extends LERibbonBand
{
    public LEAnnotateBand(LERibbonCommand.Band bandCmd, LERibbonCommand.Task taskCmd, SWorkspace workspace, LEditor fLEditor)
    {
        super(bandCmd, taskCmd, workspace, fLEditor);
        FJAction[] actions = fLEditor.getActionManager().getAnnotateActions();
        // A null array leaves the band empty once the base constructor has run.
        if (actions == null)
            return;
        for (FJAction action : actions)
        {
            if (action == null)
                startGroup();
            else
                addCommandButtonAction(action, this);
        }
    }

}
