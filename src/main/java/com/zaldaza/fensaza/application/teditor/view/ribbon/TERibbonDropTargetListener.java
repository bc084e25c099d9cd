/*
 * Links band drag and drop in the table editor ribbon to the workspace. It reaches the ribbon
 * through the editor's frame and reads the current structure from preferences. It accepts the
 * changed structure back for the workspace to hold.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.view.FJRibbonDropTargetListener;

import java.awt.datatransfer.DataFlavor;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class TERibbonDropTargetListener extends
		FJRibbonDropTargetListener<TERibbonCommand.Task, TERibbonCommand.Band> {

	public TERibbonDropTargetListener(SWorkspace workspace,
			AbstractRibbonBand<?> band, DataFlavor dataFlavor) {
		// The wildcard band is cast to the raw type to fit the base constructor.
		super(workspace, (AbstractRibbonBand) band, dataFlavor);
	}

	@Override
	protected JRibbon getRibbon() {
		return ((Workspace) fWorkspace).getTableEditor().getRibbonFrame()
				.getRibbon();
	}

	@Override
	protected TERibbonStructure getRibbonStructure() {
		return ((Workspace) fWorkspace).getPrefs().getTERibbon(
				(Workspace) fWorkspace);
	}

	@Override
	protected void setRibbonStructure(
			AbstractRibbonStructure<TERibbonCommand.Task, TERibbonCommand.Band> ribbonStruct) {
		// A structure of any other type is ignored without error, so the workspace keeps its
		// previous one.
		if (ribbonStruct instanceof TERibbonStructure) {
			((Workspace) fWorkspace)
					.setTERibbonStructure((TERibbonStructure) ribbonStruct);
		}
	}

}
