/*
 * Builds a ribbon band from the workspace's WSActionManager: rename, getTSNE, embed and cluster
 * explorer as command buttons, then MEM, debug-nodes and plugins as popup buttons, and properties
 * last. Priorities are set on the actions first. Rename, tsne, mem and cluster explorer are set to
 * top, embed and debug to medium, and plugins and properties keep whatever priority they already
 * had.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSPopulationsBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSPopulationsBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);
        final WSActionManager mgr = (WSActionManager) workspace.getActionManager();
        // A missing action manager leaves the band empty, since everything below needs it.
        if (null == mgr)
			return;
		// The three popup actions are looked up by WSCommand key; the rest come from dedicated
		// getters.
		FJAction mem = mgr.get(WSCommand.MEM);
		FJAction debug = mgr.get(WSCommand.DEBUG_NODES);
		FJAction plugins = mgr.get(WSCommand.PLUGINS);

		FJAction rename = mgr.getRenameAction();
		rename.setPriority(RibbonElementPriority.TOP);

		FJAction tsne = mgr.getTSNE();
		tsne.setPriority(RibbonElementPriority.TOP);

		mem.setPriority(RibbonElementPriority.TOP);

		FJAction embed = mgr.getEmbed();
		embed.setPriority(RibbonElementPriority.MEDIUM);

		FJAction clusterExplorer = mgr.getClusterExplorer();
		clusterExplorer.setPriority(RibbonElementPriority.TOP);

		debug.setPriority(RibbonElementPriority.MEDIUM);
		FJAction properties = mgr.getPropertiesAction();

		addCommandButtonAction(rename, this);

		addCommandButtonAction(tsne, this);

		addCommandButtonAction(embed, this);

        addCommandButtonAction(clusterExplorer, this);

		// Each popup reads the manager's matching action list when it opens rather than when the
		// band is built. mgr is final so that the anonymous callbacks can capture it.
		addPopupButtonAction(mem, this).setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getMEMActions());
            }
		});

		addPopupButtonAction(debug, this).setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getDebugNodesActions());
            }
		});

		addPopupButtonAction(plugins, this).setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getPluginsActions());
			}
		});
		addCommandButtonAction(properties, this);
	}
}
