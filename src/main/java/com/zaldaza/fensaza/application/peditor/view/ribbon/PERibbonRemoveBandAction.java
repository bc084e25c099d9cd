/*
 * Removes one band from one task of the plate editor ribbon layout when the action fires. doAction
 * reads the layout from the prefs and removes the band. It stores the result on both the workspace
 * and the prefs, saves the prefs and reloads the plate editor's ribbon frame.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonRemoveBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

public class PERibbonRemoveBandAction extends AbstractRibbonRemoveBandAction<PERibbonCommand.Task, PERibbonCommand.Band> {

    private static final long serialVersionUID = 1L;

    public PERibbonRemoveBandAction(PERibbonCommand.Task task, PERibbonCommand.Band band, SWorkspace workspace) {
        super(task, band, workspace);
    }

    TEditor getTE() {
        return getWorkspace().getTableEditor();
    }

    @Override
    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    @Override
    public void doAction(ActionEvent e) {
        PERibbonStructure desc = getWorkspace().getPrefs().getPERibbon(getWorkspace());
        ((AbstractRibbonStructure) desc).removeBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);
        ((Workspace) fWorkspace).setPERibbonStructure(desc);
        // The layout is set on the prefs before savePrefs, so the save includes the removal.
        FJPrefs.getPrefs().setPERibbon(desc);
        FJPrefs.getPrefs().savePrefs();
        getWorkspace().getPlateEditor().getRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

}
