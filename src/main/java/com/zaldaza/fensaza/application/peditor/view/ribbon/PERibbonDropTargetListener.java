/*
 * Handles bands dropped on a plate editor ribbon band. It gives the shared drop listener this
 * editor's ribbon and a way to read and store the layout. The layout is read from the prefs and
 * written back to the workspace.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.view.FJRibbonDropTargetListener;

import java.awt.datatransfer.DataFlavor;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * DropTargetListener for the PE ribbon.
 *
 */
public class PERibbonDropTargetListener extends FJRibbonDropTargetListener<PERibbonCommand.Task, PERibbonCommand.Band> {

    public PERibbonDropTargetListener(SWorkspace workspace, AbstractRibbonBand<?> targetBand, DataFlavor supportedFlavor) {
        // The raw cast lets a band of any type parameter be handed to the superclass.
        super(workspace, (AbstractRibbonBand) targetBand, supportedFlavor);
    }

    @Override
    protected JRibbon getRibbon() {
        return ((Workspace) fWorkspace).getPlateEditor().getRibbonFrame().getRibbon();
    }

    @Override
    protected PERibbonStructure getRibbonStructure() {
        return ((Workspace) fWorkspace).getPrefs().getPERibbon(((Workspace) fWorkspace));
    }

    protected void setRibbonStructure(AbstractRibbonStructure<PERibbonCommand.Task, PERibbonCommand.Band> desc) {
        // Layouts of any other type are ignored without error.
        if (desc instanceof PERibbonStructure)
            ((Workspace) fWorkspace).setPERibbonStructure((PERibbonStructure) desc);
    }

}
