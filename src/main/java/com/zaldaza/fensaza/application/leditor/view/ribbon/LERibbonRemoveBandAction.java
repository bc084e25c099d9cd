/*
 * Ribbon action that removes its band from its task in the Layout Editor ribbon. It loads the
 * structure from workspace preferences, removes the band, and stores the result on both the
 * workspace and the preferences object. It then saves preferences and reloads the ribbon tasks.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonRemoveBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

/**
 * Removes a band from the Ribbon tabs in the Layout Editor
 *
 */
public class LERibbonRemoveBandAction extends AbstractRibbonRemoveBandAction<LERibbonCommand.Task, LERibbonCommand.Band> {
    private static final long serialVersionUID = 1L;

    public LERibbonRemoveBandAction(LERibbonCommand.Task task, LERibbonCommand.Band band, SWorkspace sWs) {
        super(task, band, sWs);
    }

    @Override
    public void doAction(ActionEvent e) {
        Workspace ws = (Workspace) fWorkspace;
        LERibbonStructure ribbonStruct = ws.getPrefs().getLERibbon(ws);
        ((AbstractRibbonStructure) ribbonStruct).removeBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);

        // The same structure goes to the workspace and to the preferences object before saving, so
        // the saved file matches what the reload displays.
        ws.setLERibbonStructure(ribbonStruct);
        FJPrefs.getPrefs().setLERibbon(ribbonStruct);
        FJPrefs.getPrefs().savePrefs();

        // update the ribbon immediately
        ws.getLayoutEditor().getRibbonFrame().reloadRibbonTasks(ws);
    }


}
