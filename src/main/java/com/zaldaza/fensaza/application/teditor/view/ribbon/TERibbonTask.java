/*
 * Table editor ribbon task that passes its task command, shown title, ribbon, bands and workspace
 * unchanged to the shared ribbon task base.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class TERibbonTask
		extends
		FJRibbonTask<TERibbonCommand.Task, TERibbonCommand.Band> {

	public TERibbonTask(TERibbonCommand.Task task, String displayText, JRibbon ribbon,
			TERibbonBand[] bands, SWorkspace workspace) {

		super(task, displayText, ribbon, bands, workspace);
	}

}
