/*
 * Ribbon action that adds its band to its task in the Layout Editor ribbon. It loads the ribbon
 * structure from the workspace preferences, adds the band, and stores the structure back on the
 * workspace. It then saves preferences and reloads the editor's ribbon tasks so the new band
 * appears at once.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.ribbon.AbstractRibbonAddBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

/**
 * Adds a band to a tab on the ribbon in the Layout Editor
 *
 */
public class LERibbonAddBandAction extends AbstractRibbonAddBandAction<LERibbonCommand.Task, LERibbonCommand.Band> {

    private static final long serialVersionUID = 1L;

    public LERibbonAddBandAction(LERibbonCommand.Task task, LERibbonCommand.Band band, Workspace ws) {
        super(task, band, ws);
    }

    @Override
    public void doAction(ActionEvent e) {
        Workspace ws = (Workspace) fWorkspace;
        LERibbonStructure ribbonStruct = ws.getPrefs().getLERibbon(ws);
        ((AbstractRibbonStructure) ribbonStruct).addBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);

        // The structure is stored on the workspace before saving and reloading, so both of those
        // steps see the added band.
        ws.setLERibbonStructure(ribbonStruct);

        // save the prefs immediately
        FJPrefs.getPrefs().savePrefs();

        // The reload comes last, after the structure and preferences are updated.
        ws.getLayoutEditor().getRibbonFrame().reloadRibbonTasks(ws);
    }
}
