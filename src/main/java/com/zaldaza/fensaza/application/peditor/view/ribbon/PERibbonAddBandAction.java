/*
 * Adds one band to one task of the plate editor ribbon layout when the action fires. doAction
 * reads the layout from the prefs, adds this action's band under its task, stores the changed
 * layout on the workspace, saves the prefs and only then asks the ribbon frame to rebuild its
 * tasks.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonAddBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

/**
 * Add the specified band to the ribbon and reload the ribbon tasks.
 *
 */
public class PERibbonAddBandAction extends AbstractRibbonAddBandAction<PERibbonCommand.Task, PERibbonCommand.Band> {

    private static final long serialVersionUID = 1L;

    public PERibbonAddBandAction(PERibbonCommand.Task task, PERibbonCommand.Band band, SWorkspace workspace) {
        super(task, band, workspace);
    }

    @Override
    public void doAction(ActionEvent e) {
        // The casts assume the workspace is a Workspace whose prefs are FJPrefs; any other type
        // throws ClassCastException.
        PERibbonStructure desc = ((FJPrefs) fWorkspace.getPrefs()).getPERibbon((Workspace) fWorkspace);
        ((AbstractRibbonStructure) desc).addBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);
        ((Workspace) fWorkspace).setPERibbonStructure(desc);
        FJPrefs.getPrefs().savePrefs();
        ((Workspace) fWorkspace).getTableEditor().getRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

}
