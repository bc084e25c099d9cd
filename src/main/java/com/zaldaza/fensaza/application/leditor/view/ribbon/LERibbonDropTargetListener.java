/*
 * Drop-target listener for Layout Editor ribbon bands. It works on the Layout Editor's ribbon,
 * reads the ribbon structure fresh from workspace preferences, and passes updated structures back
 * to the workspace.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.view.FJRibbonDropTargetListener;

import java.awt.datatransfer.DataFlavor;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class LERibbonDropTargetListener extends FJRibbonDropTargetListener<LERibbonCommand.Task, LERibbonCommand.Band> {
    // the workspace as a FensaZa Workspace, needed for the Layout Editor context
    Workspace ws = (Workspace) fWorkspace;


    /**
     * The ws field initializer runs only after this super call returns, so ws is still null while
     * the superclass constructor runs.
     */
    public LERibbonDropTargetListener(SWorkspace ws, AbstractRibbonBand<?> holder, DataFlavor flavor) {
        super(ws, (AbstractRibbonBand) holder, flavor);

    }


    protected JRibbon getRibbon() {
        // the Layout Editor ribbon, not the workspace ribbon
        return ws.getLayoutEditor().getRibbonFrame().getRibbon();
    }

    @Override
    protected LERibbonStructure getRibbonStructure() {
        // Loaded from preferences on every call, so each drop starts from the stored structure.
        LERibbonStructure ribbonStruct = ws.getPrefs().getLERibbon(ws);
        return ribbonStruct;
    }

    protected void setRibbonStructure(AbstractRibbonStructure<LERibbonCommand.Task, LERibbonCommand.Band> theStructure) {
        // Structures of any other type are ignored without notice.
        if (theStructure instanceof LERibbonStructure) {
            LERibbonStructure leStructure = (LERibbonStructure) theStructure;
            ws.setLERibbonStructure(leStructure);
        }
    }
}
