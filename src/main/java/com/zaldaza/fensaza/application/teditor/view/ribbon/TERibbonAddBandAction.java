/*
 * Adds one band to one task of the table editor ribbon. It takes the ribbon structure from the
 * workspace preferences and adds the band under the task. It then hands the structure to the
 * workspace, saves the preferences and has the table editor's ribbon frame rebuild its tasks.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonAddBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

public class TERibbonAddBandAction
		extends
		AbstractRibbonAddBandAction<TERibbonCommand.Task, TERibbonCommand.Band> {
	private static final long serialVersionUID = 1L;

	public TERibbonAddBandAction(TERibbonCommand.Task taskCommand, TERibbonCommand.Band bandCommand,
			SWorkspace workspace) {
		super(taskCommand, bandCommand, workspace);
	}

	@Override
	public void doAction(ActionEvent e) {
		// First get a copy of the table editor ribbon structure
		TERibbonStructure teRibbon = ((FJPrefs) fWorkspace.getPrefs())
				.getTERibbon((Workspace) fWorkspace);
		((AbstractRibbonStructure) teRibbon).addBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);

		// Have the ribbon frame load from it
		((Workspace) fWorkspace).setTERibbonStructure(teRibbon);

		// Preferences are saved before the ribbon frame reloads its tasks from the workspace.
		FJPrefs.getPrefs().savePrefs();

		((Workspace) fWorkspace).getTableEditor().getRibbonFrame()
				.reloadRibbonTasks(fWorkspace);
	}

}
