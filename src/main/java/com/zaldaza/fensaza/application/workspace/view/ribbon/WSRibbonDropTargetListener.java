/*
 * Drop target listener that adapts FJRibbonDropTargetListener to the workspace Task and Band
 * enums. It reads the current layout from the workspace prefs and hands an edited layout back to
 * the workspace. The drop handling itself is in the base class.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.view.FJRibbonDropTargetListener;

import java.awt.datatransfer.DataFlavor;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class WSRibbonDropTargetListener extends FJRibbonDropTargetListener<Task, Band> {

    public WSRibbonDropTargetListener(SWorkspace workspace, AbstractRibbonBand<?> ribbonBand, DataFlavor dataFlavor) {
        // The raw cast lets a band with any type argument reach the base constructor.
        super(workspace, (AbstractRibbonBand) ribbonBand, dataFlavor);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }


    @Override
		protected JRibbon getRibbon() {
				return getWorkspace().getRibbon();
		}

    @Override
    protected WSRibbonStructure getRibbonStructure() {
        return getWorkspace().getPrefs().getWSRibbon(getWorkspace());
    }

    @Override
    protected void setRibbonStructure(AbstractRibbonStructure<Task, Band> wsRibbonStructure) {
        // A structure that is not a WSRibbonStructure is ignored, and the workspace layout stays
        // unchanged.
        if (wsRibbonStructure instanceof WSRibbonStructure)
	        getWorkspace().setWSRibbonStructure((WSRibbonStructure) wsRibbonStructure);
    }


}
