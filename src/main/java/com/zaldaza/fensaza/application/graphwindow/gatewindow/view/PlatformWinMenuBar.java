/*
 * Builds the menu bar of a 1D platform window from actions held by the controller's action
 * manager, in the order File, Edit, Go, Help. Each item comes from GuiFactory.makeItem, given the
 * action that manager.get returns for a command constant. The Help menu is filled from the
 * manager's help action list. setUpMenus needs fController, so the constructor assigns it first.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformCommand;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.fensaza.application.graphwindow.view.GraphWinMenuBar;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * This class is a JMenuBar containing the menus for a Plot Window
 */
public class PlatformWinMenuBar extends GraphWinMenuBar {

	public Abstract1DPlatformController fController;

	public FJMenuItem gotoParentItem;
	public FJMenuItem nextSampleItem;
	public FJMenuItem prevSampleItem;
	
	public FJMenuItem contourLevelMenu;

	public PlatformWinMenuBar(Abstract1DPlatformController controller) {
		super();
		fController = controller;
		setName("menuBar");
		// Runs after fController is set because every menu is built from fController's action
		// manager.
		setUpMenus();
	}
	
	protected void setUpMenus() {
		GWActionManager manager = fController.getActionManager();
		
		FJMenu fileMenu = new FJMenu("FileItem");
		add(fileMenu);
		fileMenu.add(GuiFactory.makeItem(manager.get(GWCommand.SAVEAS)));
		fileMenu.addSeparator();
		fileMenu.add(GuiFactory.makeItem(manager.get(GWCommand.PRINT)));

		// edit menu
		FJMenu editMenu = new FJMenu("Edit");
		add(editMenu);
		// Copy picture with and without transparency, copy statistics, then the kinetics
		// time-series copy command.
		editMenu.add(GuiFactory.makeItem(manager.get(PlatformCommand.COPYPICTURETRANSPARENCY)));
		editMenu.add(GuiFactory.makeItem(manager.get(PlatformCommand.COPYPICTURENOTRANSPARENCY)));
		editMenu.add(GuiFactory.makeItem(manager.get(PlatformCommand.COPYSTATS)));
		editMenu.add(GuiFactory.makeItem(manager.get(KinCommand.COPYTIMESERIES)));
		editMenu.addSeparator();
		editMenu.add(GuiFactory.makeItem(manager.get(FJCommand.PREFS)));
		// Binds Delete without modifiers to the key "Clear" in the graph panel's focused-component
		// input map.
		fController.getGraphPanel().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "Clear");
		
		// Unlike the other menus, Go is filled before being added; its position is still third
		// because add order decides menu order.
		FJMenu goMenu = new FJMenu("Go");
		goMenu.add(GuiFactory.makeItem(manager.get(GWCommand.WSTOFRONT)));
		goMenu.add(GuiFactory.makeItem(manager.get(GWCommand.PARENT)));
		goMenu.add(GuiFactory.makeItem(manager.get(GWCommand.NEXTSIBLING)));
		goMenu.add(GuiFactory.makeItem(manager.get(GWCommand.PREVSIBLING)));
		add(goMenu);
		
		// help menu
		FJMenu helpMenu = new FJMenu("HELP");
		// A null entry in the help action list becomes a separator.
		for (HelpAction action : manager.getGWHelpActions()) {
			if (action == null)
				helpMenu.addSeparator();
			else
				helpMenu.add(action);
		}
		add(helpMenu);
	}

}
