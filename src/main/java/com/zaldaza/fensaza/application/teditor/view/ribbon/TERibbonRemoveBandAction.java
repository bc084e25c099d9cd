/*
 * Removes one band from one task of the table editor ribbon and pushes the result to the
 * workspace, the preferences object and the saved preferences. The ribbon frame reloads its tasks
 * last.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonRemoveBandAction;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;

import java.awt.event.ActionEvent;

public class TERibbonRemoveBandAction
		extends
		AbstractRibbonRemoveBandAction<TERibbonCommand.Task, TERibbonCommand.Band> {
	private static final long serialVersionUID = 1L;

	public TERibbonRemoveBandAction(TERibbonCommand.Task taskCommand, TERibbonCommand.Band band,
			SWorkspace workspace) {
		super(taskCommand, band, workspace);
	}

	TEditor getTE() {
		return ((Workspace) fWorkspace).getTableEditor();
	}

	@Override
	public Workspace getWorkspace() {
		return (Workspace) fWorkspace;
	}

	@Override
	public void doAction(ActionEvent e) {
		// The structure comes from the workspace's preferences, and the band is removed from it in
		// place before it is handed on.
		TERibbonStructure teRibbon = getWorkspace().getPrefs().getTERibbon(
				getWorkspace());
		((AbstractRibbonStructure) teRibbon).removeBand((Enum) fBandCommand, (Enum) fTaskCommand, fWorkspace);

		((Workspace) fWorkspace).setTERibbonStructure(teRibbon);

		// The structure is set on the shared preferences before savePrefs runs.
		FJPrefs.getPrefs().setTERibbon(teRibbon);

		FJPrefs.getPrefs().savePrefs();
		getTE().getRibbonFrame().reloadRibbonTasks(fWorkspace);

	}

}
