/*
 * Table editor version of the ribbon configuration dialog. Its overrides give the generic dialog
 * the editor's ribbon, every band with its label and icon, and a transferable for dragging a band.
 * They also write the edited structure to preferences, supply the set-defaults action and reload
 * the editor's ribbon frame.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJRibbonConfigDialog;

import java.util.List;

import javax.swing.JFrame;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class TERibbonConfigDialog extends
		FJRibbonConfigDialog<TERibbonCommand.Band> {

	private static final long serialVersionUID = 1L;

	public TERibbonConfigDialog(Workspace workspace, JFrame main) {
		super(workspace, main);
	}

	TEditor getTE() {
		// Reaches the editor through the workspace on each call rather than caching it.
		return ((Workspace) fWorkspace).getTableEditor();
	}

	@Override
	protected JRibbon getRibbon() {
		return getTE().getRibbonFrame().getRibbon();
	}

	@Override
	protected int getConfigHeight() {
		return 275;
	}

	@Override
	protected FJAction getSetDefaultsAction() {
		return getTE().getActionManager().get(TECommand.RIBBONSETDEFAULT);
	}

	@Override
	protected void writeStructureToPrefs() {
		// Stores the workspace's current structure, not one held by the dialog, under the TERibbon
		// preference.
		fWorkspace.getPrefs().set(FJPrefsFJML.TERibbon.TERibbon,
				((Workspace) fWorkspace).getTERibbonStructure());
	}

	@Override
	protected String getDisplayString(TERibbonCommand.Band band) {
		return band.getDisplayString();
	}

	@Override
	protected ResizableIcon getIcon(TERibbonCommand.Band band) {
		return band.getIcon();
	}

	@Override
	protected void reloadRibbonTasks() {
		getTE().getRibbonFrame().reloadRibbonTasks(fWorkspace);
	}

	@Override
	protected void populateBandList(List<TERibbonCommand.Band> availableBands) {
		// Every band constant is offered, in declaration order, whether or not it is already
		// placed in a task.
		for (TERibbonCommand.Band band : TERibbonCommand.Band.values()) {
			availableBands.add(band);
		}
	}

	@Override
	protected TERibbonBandTransferable getBandTransferable(TERibbonCommand.Band band) {
		return new TERibbonBandTransferable(band);
	}

}
