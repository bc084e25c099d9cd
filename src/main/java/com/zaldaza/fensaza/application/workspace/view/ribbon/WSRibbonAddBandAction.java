/*
 * Action that adds one band to one task of the workspace ribbon layout and makes the change
 * visible. doAction reads the structure from the workspace prefs, adds the band, stores the
 * structure back on the workspace, saves prefs, and then reloads the frame's ribbon tasks so that
 * the new band appears.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.ribbon.AbstractRibbonAddBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

public class WSRibbonAddBandAction extends
        AbstractRibbonAddBandAction<WSRibbonCommand.Task, Band> {

    private static final long serialVersionUID = 1L;

    public WSRibbonAddBandAction(Task task, Band band, Workspace workspace) {
        super(task, band, workspace);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    @Override
    public void doAction(ActionEvent e) {
        // The raw Enum casts pass the generic band and task fields to addBand, with the band first
        // and the task second.
        WSRibbonStructure wsRibbon = getWorkspace().getPrefs().getWSRibbon(getWorkspace());
        ((AbstractRibbonStructure) wsRibbon).addBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);
        getWorkspace().setWSRibbonStructure(wsRibbon);
        FJPrefs.getPrefs().savePrefs();
        fWorkspace.getViewMgr().getWorkspaceFrame().reloadRibbonTasks(fWorkspace);
    }
}
