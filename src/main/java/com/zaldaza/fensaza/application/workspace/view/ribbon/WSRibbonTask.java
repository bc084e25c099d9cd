/*
 * Workspace ribbon task that passes its Task, title, ribbon and WSRibbonBand array unchanged to
 * FJRibbonTask, with its type parameters fixed to the workspace Task and Band enums.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class WSRibbonTask extends FJRibbonTask<Task, Band> {
	public WSRibbonTask(Task task, String title, JRibbon ribbon,
			WSRibbonBand[] ribbonBands, SWorkspace workspace) {
		super(task, title, ribbon, ribbonBands, workspace);
	}
}
