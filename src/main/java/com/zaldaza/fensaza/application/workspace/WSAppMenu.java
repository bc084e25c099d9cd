/*
 * Builds the workspace's ribbon application menu: the menu is configured from the given workspace
 * when it is created, and its actions are looked up through that workspace's action manager.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.ribbon.view.FJAppMenu;
import com.zaldaza.lib.FJRibbonActionManager;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * WSAppMenu class contains the file menu for the Workspace 
 */

public class WSAppMenu extends FJAppMenu {

    private Workspace fWorkspace ;
	
	WSAppMenu(JRibbon fRibbonPanel, Workspace ws){
		super(fRibbonPanel);
		fWorkspace = ws;
		configureApplicationMenu(fWorkspace);
	}
	
	@Override
	public FJRibbonActionManager getActionMgr() {
		return fWorkspace.getActionManager();
	}

}
