/*
 * Builds and registers the 3D viewer's actions, each bound to one shared controller, and assembles
 * a File and Help menu bar by looking actions up by their command strings. makeMenuBar and
 * getHelpActions only find actions that are already registered, so createActions should run before
 * them.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.threeD.ThreeDController;

import java.awt.Component;

import javax.swing.JSeparator;

public class ThreeDActionManager extends FJActionManager {

	private final ThreeDController controller;

	public ThreeDActionManager(Workspace workspace, ThreeDController controller) {
		super(null, workspace);
		this.controller = controller;
	}

	@Override
	public void createActions() {
		// Base actions are created first, then the save action and the 3D actions are added on
		// top.
		super.createActions();

		// The save action is also kept in the inherited aSave field besides being added.
		add((aSave = new WorkspaceAction(FJCommand.SAVE, fWorkspace)));
		add(new ThreeDSamplePrevious(controller));
		add(new ThreeDSampleNext(controller));
		add(new ThreeDShowHideBox(controller));
		add(new ThreeDShowHideLabel(controller));
		add(new ThreeDAxisReset(controller));
		add(new ThreeDSetColorParam(controller));
		add(new ThreeDSetSizeParam(controller));
		add(new ThreeDSetSizeValue(controller));
		add(new ThreeDAddColor(controller));
		add(new ThreeDRemoveColor(controller));
		add(new ThreeDSaveImage(controller));
		add(new ThreeDWiggle(controller));
		add(new ThreeDSetPopColor(controller));
		add(new ThreeDOpenClusterPanel(controller));
		add(new ThreeDTogglePopEnabled(controller));
		// This help action is not passed to add here; getHelpActions fetches it back by its
		// command string.
		new FJHelpAction(ThreeDCommand.HELPVIEWER, this);
	}

	public HelpAction[] getHelpActions() {
		return new HelpAction[] { (HelpAction) super.get(ThreeDCommand.HELPVIEWER.getActionCommand()) };
	}

	public ThreeDController getThreeDController() {
		return controller;
	}

	public FJMenuBar makeMenuBar() {
		FJMenuBar menubar = new FJMenuBar();

		FJMenu fileMenu = new FJMenu("File");
		FJMenuItem closeThreeD_item = new FJMenuItem(super.get(ThreeDCommand.CLOSE.getActionCommand()));
		fileMenu.add(closeThreeD_item);
		menubar.add(fileMenu);

		FJMenu helpMenu = new FJMenu("Help");
		for (HelpAction aHelp : this.getHelpActions()) {
			// A null entry in the help list becomes a separator rather than a menu item.
			helpMenu.add((aHelp == null) ? (Component) new JSeparator() : (Component) new FJMenuItem(aHelp));
		}
		menubar.add(helpMenu);
		return menubar;
	}

}
