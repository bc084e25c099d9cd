/*
 * Holds the actions a workspace always offers: undo and redo, the clipboard edit commands, and a
 * preferences action created on first request. It also exposes getters for new, open, save, print,
 * close and quit, whose fields this class declares but never assigns. Construction only stores the
 * listener, the workspace and the type, and joins locale-change notification. createActions must
 * run before the undo, redo or edit getters return anything. enableUndo and enableRedo match those
 * two actions to the workspace's undo history. Graph navigation actions are looked up by command
 * string in the inherited registry.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.leditor.actions.CloseAction;
import com.zaldaza.fensaza.application.teditor.generation.view.FJTableAction;
import com.zaldaza.fensaza.application.workspace.WSController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSPrintAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.i18n.Intl;

import java.awt.event.ActionListener;

/**
 * <code>ActionManager</code> for FJ, contains actions that are always available
 * in FJ.
 * 
 */
public class FJActionManager extends AbstractActionManager {
	protected WSPrintAction aPrint;
	protected CloseAction aClose;

	protected FJAction aUndo;
	protected FJAction aRedo;

	/**
	 * These fields are not assigned in this class, so their getters return null unless something
	 * else stores an action here.
	 */
	protected WorkspaceAction aNew, aOpen, aOpenFromLabArchives, aQuit, aOpenFromEnvoy;
	protected WorkspaceAction aSave, aSaveAs, aExportWorkspace, aSaveAsToEnvoy;
	protected FJTableAction aSaveAsBb;
	protected FJPrefsAction aPreferences;

	protected FJAction aWorkspace;

	protected FJAction aCut, aCopy, aPaste, aClear, aSelectAll;

	protected Workspace fWorkspace;

	protected ActionListener fListener;
	protected String fType;

	/**
	 * Empty hook; it does nothing in this class.
	 */
	public void adjust() {

	}

	/**
	 * Returns whatever the inherited registry holds under the command's action string, which may
	 * be nothing.
	 */
	public FJAction getMoveToSiblingNextAction() {
		return get(GWCommand.NEXTSIBLING.getActionCommand());
	}

	public FJAction getMoveToSiblingPreviousAction() {
		return get(GWCommand.PREVSIBLING.getActionCommand());
	}

	public FJAction getMoveToSiblingFirstAction() {
		return get(GWCommand.FIRSTSIBLING.getActionCommand());
	}

	public FJAction getMoveToSiblingLastAction() {
		return get(GWCommand.LASTSIBLING.getActionCommand());
	}

	public FJAction getMoveToParentAction() {
		return get(GWCommand.PARENT.getActionCommand());
	}

	public FJActionManager(ActionListener listener, Workspace ws) {
		this(listener, ws, "");
	}

	public FJActionManager(ActionListener listener, Workspace ws, String type) {
		Intl.getInstance().getLocaleChangeDelegate().add(this, true);

		fWorkspace = ws;
		fListener = listener;
		fType = type;
	}

	@Override
	public void createActions() {
		// Undo and redo report to the listener given at construction. Cut, copy, paste, clear and
		// select all report to the workspace controller, so fWorkspace must already have its
		// controller when this runs.
		aUndo = new FJAction(FJCommand.UNDO, this, fListener);
		aRedo = new FJAction(FJCommand.REDO, this, fListener);

		WSController controller = fWorkspace.getController();
		aCut = new FJAction(FJCommand.CUT, this, controller);
		aCopy = new FJAction(FJCommand.COPY, this, controller);
		aPaste = new FJAction(FJCommand.PASTE, this, controller);
		aClear = new FJAction(FJCommand.CLEAR, this, controller);
		aSelectAll = new FJAction(FJCommand.SelectAll, this, controller);

		// No field keeps this action. The manager passed to its constructor is its only link in
		// this code.
		new FJAction(FJCommand.CHANGELOCALEMENU, this);
	}

	DoPrefsAction doPrefsAction;

	public DoPrefsAction getDoPrefsAction() {
		// Created on the first call and then reused, so every caller shares one instance.
		if (doPrefsAction == null) {
			doPrefsAction = new DoPrefsAction(fWorkspace);
		}
		return doPrefsAction;
	}

	public void enableUndo() {
		// Relies on createActions having run; before that aUndo is null.
		aUndo.setEnabled(fWorkspace.hasUndoElement());
	}

	public void enableRedo() {
		aRedo.setEnabled(fWorkspace.hasRedoElement());
	}

	public FJAction getWorkspaceAction() {
		return aWorkspace;
	}

	public Workspace getWorkspace() {
		return fWorkspace;
	}

	public FJPrefsAction getPrefsAction() {
		return aPreferences;
	}

	public FJAction getNewAction() {
		return aNew;
	}

	public FJAction getOpenAction() {
		return aOpen;
	}

	public FJAction getOpenFromEnvoyAction() {
		return aOpenFromEnvoy;
	}
	
	public FJAction getOpenFromLabArchivesAction() {
		return aOpenFromLabArchives;
	}

	public FJAction getSaveAction() {
		return aSave;
	}

	public CloseAction getCloseAction() {
		return aClose;
	}

	public WSPrintAction getPrintAction() {
		return aPrint;
	}

	public FJAction getQuitAction() {
		return aQuit;
	}

	public FJAction getUndo() {
		return aUndo;
	}

	public FJAction getRedo() {
		return aRedo;
	}

	public FJAction getCut() {
		return aCut;
	}

	public FJAction getCopy() {
		return aCopy;
	}

	public FJAction getPaste() {
		return aPaste;
	}

	public FJAction getClear() {
		return aClear;
	}

	public FJAction getSelectAll() {
		return aSelectAll;
	}
	
	/**
	 * The getters below return null in this class, so callers must handle a missing action.
	 */
	public FJAction[] getActions(ID id) {
		return null;
	}

	public FJAction getAddTemplateAction() {
		return null;
	}

	public FJAction getDeleteTemplateAction() {
		return null;
	}

	public FJAction getDuplicateTemplateAction() {
		return null;
	}
}
