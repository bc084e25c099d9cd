/*
 * Workspace form of the ribbon configuration dialog. It gives FJRibbonConfigDialog the workspace
 * ribbon, the RIBBONSETDEFAULT action and the Band constants. Every Band is offered in declaration
 * order, and each is dragged with a transferable that has no task. Persisting writes the
 * workspace's current ribbon structure into the WSRibbon preference, and reloading goes through
 * the view manager's frame.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJRibbonConfigDialog;

import java.util.List;

import javax.swing.JFrame;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class WSRibbonConfigDialog extends FJRibbonConfigDialog<WSRibbonCommand.Band> {

		private static final long serialVersionUID = 1L;

		public WSRibbonConfigDialog(Workspace workspace, JFrame parentFrame) {
				super(workspace, parentFrame);
		}

		@Override
		protected int getConfigHeight() {
				// A fixed height value handed to the base class.
				return 550;
		}

		@Override
		protected JRibbon getRibbon() {
			return getWorkspace().getRibbon();
		}

		@Override
		protected FJAction getSetDefaultsAction() {
				return fWorkspace.getActionManager().get(WSCommand.RIBBONSETDEFAULT);
		}

		Workspace getWorkspace() {
				return (Workspace) fWorkspace;
		}

		@Override
		protected void writeStructureToPrefs() {
			fWorkspace.getPrefs().set(FJPrefsFJML.WSRibbon.WSRibbon, getWorkspace().getWSRibbonStructure());
		}

		@Override
		protected String getDisplayString(Band b) {
			return b.getDisplayString();
		}

		@Override
		protected ResizableIcon getIcon(Band b) {
			return b.getIcon();
		}

		@Override
		protected void reloadRibbonTasks() {
			fWorkspace.getViewMgr().getWorkspaceFrame().reloadRibbonTasks(fWorkspace);

		}

		@Override
		protected void populateBandList(List<Band> allAvailableBandsList) {
			for (Band band : WSRibbonCommand.Band.values()) {
					allAvailableBandsList.add(band);
			}
		}

		@Override
		protected WSRibbonBandTransferable getBandTransferable(Band band) {
			return new WSRibbonBandTransferable(band);
		}
}
