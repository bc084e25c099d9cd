/*
 * Holds one workspace's shared menu actions: undo and redo report to the listener given to the
 * constructor, while cut, copy, paste, clear and select-all report to the workspace's controller.
 * The constructor only stores the listener, workspace and type and registers with the
 * locale-change delegate, so the actions exist only after createActions runs. Print, close, new,
 * open, save, quit, preferences and workspace fields are never assigned here and stay null unless
 * a subclass sets them. Sibling and parent navigation actions have no fields and are fetched
 * through the inherited get.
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

public class FJActionManager
	extends AbstractActionManager
{	protected WSPrintAction aPrint;
	protected CloseAction aClose;
	protected FJAction aUndo;

    protected FJAction aRedo;
	protected WorkspaceAction aNew;

    protected WorkspaceAction aOpen, aOpenFromLabArchives, aQuit;
                protected WorkspaceAction aSave, aSaveAs;
    protected WorkspaceAction aExportWorkspace;
    protected FJTableAction aSaveAsBb;
    protected FJPrefsAction	aPreferences;
	protected FJAction aWorkspace, aCut, aCopy, aPaste, aClear, aSelectAll;

	protected Workspace fWorkspace;

	protected ActionListener fListener;
	protected String fType;

    /**
     * Each navigation getter returns what the inherited get yields for the matching GWCommand's
     * command string, so the result depends on what that lookup holds under the key.
     */
    public FJAction getMoveToSiblingNextAction() {	return get(GWCommand.NEXTSIBLING.getActionCommand()); }    
    public FJAction getMoveToSiblingPreviousAction() {	return get(GWCommand.PREVSIBLING.getActionCommand()); }    
    public FJAction getMoveToSiblingFirstAction() {	return get(GWCommand.FIRSTSIBLING.getActionCommand()); }    
    public FJAction getMoveToSiblingLastAction() {	return get(GWCommand.LASTSIBLING.getActionCommand()); }    
    public FJAction getMoveToParentAction() {	return get(GWCommand.PARENT.getActionCommand()); }    

    /**
     * Override this to adjust the enable-state of any actions you don't keep 
     * individual references to. 
     */
    public void adjust() {
    	
    }

	/**
	 * Delegates with an empty type string.
	 */
	public FJActionManager(ActionListener listener, Workspace w)
	{	this(listener, w, "");	//	NON-NLS
    }

	public FJActionManager(ActionListener listener, Workspace w, String type)
	{	Intl.getInstance().getLocaleChangeDelegate().add(this,true);
		fWorkspace = w;
		fListener = listener;
		fType = type;
    }

	@Override
	public void createActions()
	{	ActionListener a = fListener;

		// Undo and redo go to the stored listener, unlike the editing actions below, which go to
		// the controller.
		aUndo = new FJAction(FJCommand.UNDO, this, a);
		aRedo = new FJAction(FJCommand.REDO, this, a);

		// fWorkspace must be non-null here, because its controller receives the editing commands.
		WSController controller = fWorkspace.getController();

		aCut = new FJAction(FJCommand.CUT, this, controller);
		aCopy = new FJAction(FJCommand.COPY, this, controller);
		aPaste = new FJAction(FJCommand.PASTE, this, controller);
		aClear = new FJAction(FJCommand.CLEAR, this, controller);
		aSelectAll = new FJAction(FJCommand.SelectAll, this, controller);
		// This action is built but not kept in any field here.
		new FJAction(FJCommand.CHANGELOCALEMENU, this);
	}
    DoPrefsAction doPrefsAction;
	/**
	 * Builds the action on the first call and returns the same instance on every later call.
	 */
	public DoPrefsAction getDoPrefsAction()
	{	if (doPrefsAction == null)
			doPrefsAction = new DoPrefsAction(fWorkspace);
		return doPrefsAction;
	}

	/**
	 * The enable state follows whether the workspace has an undo element; aUndo is null until
	 * createActions has run, so calling this earlier fails.
	 */
	public void enableUndo()
		{	aUndo.setEnabled(fWorkspace.hasUndoElement());
	    }

	/**
	 * The same rule applies as for undo: aRedo exists only after createActions.
	 */
	public void enableRedo()
		{	aRedo.setEnabled(fWorkspace.hasRedoElement());
        }

    public FJAction getWorkspaceAction()				{ return aWorkspace; }
	public Workspace getWorkspace()						{ return fWorkspace; }

	public FJPrefsAction getPrefsAction()				{ return aPreferences; }
	public FJAction getNewAction()						{ return aNew; }
	public FJAction getOpenAction()						{ return aOpen; }
	public FJAction getOpenFromLabArchivesAction()		{ return aOpenFromLabArchives; }
	public FJAction getSaveAction()						{ return aSave; }
	public CloseAction getCloseAction()					{ return aClose; }
	public WSPrintAction getPrintAction()				{ return aPrint; }
	public FJAction getQuitAction()						{ return aQuit; }
	public FJAction getUndo()							{ return aUndo; }
	public FJAction getRedo()							{ return aRedo; }
	public FJAction getCut()							{ return aCut; }
	public FJAction getCopy()							{ return aCopy; }
	public FJAction getPaste()							{ return aPaste; }
	public FJAction getClear()							{ return aClear; }
	public FJAction getSelectAll()						{ return aSelectAll; }

	/**
	 * These defaults all return null, so callers must handle a null result unless a subclass
	 * overrides them.
	 */
	public FJAction[] getActions(ID base)				{ return null; }
    public FJAction getAddTemplateAction()				{ return null; }
    public FJAction getDeleteTemplateAction()			{ return null; }
    public FJAction getDuplicateTemplateAction()		{ return null; }

}
