/*
 * Action that removes one band from one task of the workspace ribbon layout. doAction reads the
 * structure from the workspace prefs and removes the band. It then stores the result on the
 * workspace and, through setWSRibbon, in the global prefs. Finally it saves prefs and reloads the
 * frame's ribbon tasks.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonRemoveBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

public class WSRibbonRemoveBandAction extends AbstractRibbonRemoveBandAction<Task, Band> {

        private static final long serialVersionUID = 1L;
        
    public WSRibbonRemoveBandAction(Task task, Band band, SWorkspace workspace) {
        super(task, band, workspace);
    }

    @Override
    public void doAction(ActionEvent e) {
        // The band and task are cast to raw Enum for the generic removeBand, with the band passed
        // first.
        WSRibbonStructure wsRibbon = ((FJPrefs) fWorkspace.getPrefs()).getWSRibbon((Workspace) fWorkspace);
        ((AbstractRibbonStructure) wsRibbon).removeBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);
        ((Workspace) fWorkspace).setWSRibbonStructure(wsRibbon);
        FJPrefs.getPrefs().setWSRibbon(wsRibbon);
        FJPrefs.getPrefs().savePrefs();
        fWorkspace.getViewMgr().getWorkspaceFrame().reloadRibbonTasks(fWorkspace);
    }

}
