/*
 * Fills a ribbon band with algorithm commands taken from the workspace's action manager. It adds
 * three plain command buttons and two popup buttons, setting each plain action's priority before
 * its button is created. The popup callbacks hold on to the manager and ask it for their action
 * lists only when a popup opens, so those menus are rebuilt each time they are shown.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSAlgorithmsBand extends WSRibbonBand
{
	private static final long serialVersionUID = 1L;

	public WSAlgorithmsBand(final SWorkspace ws, WSRibbonCommand.Task taskCmd, WSRibbonCommand.Band bandCmd)
	{
		super(bandCmd, taskCmd, ws);
		final WSActionManager mgr = (WSActionManager) ws.getActionManager();
		// Without a manager the band keeps only what the super constructor set up; the lines below
		// use the manager's actions without checking for null.
		if (mgr == null)
			return;

		FJAction aMEMMenu = mgr.get(WSCommand.MEM);
		FJAction aPlugins = mgr.get(WSCommand.PLUGINS); 
		
		FJAction aTSNE = mgr.getTSNE();
		// Flamingo's priorities decide how each button is sized as the ribbon shrinks, so they
		// must be set before the buttons are added.
		aTSNE.setPriority(RibbonElementPriority.TOP);
		aMEMMenu.setPriority(RibbonElementPriority.TOP); 
		FJAction aEmbed = mgr.getEmbed();
		aEmbed.setPriority(RibbonElementPriority.MEDIUM);
		FJAction aClusterExplorer = mgr.getClusterExplorer();
		aClusterExplorer.setPriority(RibbonElementPriority.TOP);

		addCommandButtonAction(aTSNE, this);
		addCommandButtonAction(aEmbed, this);
		addCommandButtonAction(aClusterExplorer, this);


		FJCommandButton aMemButton = addPopupButtonAction(aMEMMenu, this);
		aMemButton.setPopupCallback(new PopupPanelCallback()
		{
			public JPopupPanel getPopupPanel(JCommandButton commandButton)
			{
				// fWorkspace is the band's inherited field, not the ws parameter.
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getMEMActions());
			}
		});

		FJCommandButton pluginsButton = addPopupButtonAction(aPlugins, this);
		pluginsButton.setPopupCallback(new PopupPanelCallback()
		{
			public JPopupPanel getPopupPanel(JCommandButton commandButton)
			{
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getPluginsActions());
			}
		});
	}
}
