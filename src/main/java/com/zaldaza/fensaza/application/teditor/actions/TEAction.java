/*
 * Base class for the template editor's actions. It passes the command and the editor's action
 * manager to FJAction and keeps the editor and its workspace for subclasses.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

/**
 * action specific to the template editor
 */
public abstract class TEAction extends FJAction {
    private static final long serialVersionUID = 1L;
    
    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public TEditor getTEditor() {
        return fTEditor;
    }

    protected final Workspace fWorkspace;
    protected final TEditor fTEditor;

    public TEAction(TECommand cmd, TEditor teditor) {
        super(cmd, teditor.getActionManager());
        // The workspace is taken once here, so it is the editor's workspace at the time the action
        // is built.
        fWorkspace = teditor.getWorkspace();
        fTEditor = teditor;
    }
    
    @Override
	public abstract void doAction(ActionEvent e);
}
