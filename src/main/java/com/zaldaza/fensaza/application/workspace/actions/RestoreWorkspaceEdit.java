/*
 * An undo/redo entry that holds XML snapshots of the workspace from before and after an edit,
 * shown as "Add Files". setBeforeEdit must be called before the change and setAfterEdit after it,
 * since each captures the workspace's element at the moment it is called. undo and redo pass
 * through to the base class's state checks.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.xml.SElement;

import javax.swing.undo.AbstractUndoableEdit;

public class RestoreWorkspaceEdit extends AbstractUndoableEdit implements FJEdit {
    private static final long serialVersionUID = 1L;

    SElement workspaceBeforeElement;
    SElement workspaceAfterElement;
    Workspace workspace;

    public RestoreWorkspaceEdit(Workspace fWorkspace) {
        this.workspace = fWorkspace;
    }

    public void setBeforeEdit() {
        workspaceBeforeElement = workspace.getElement(false);
    }

    public void setAfterEdit() {
        workspaceAfterElement = workspace.getElement(false);
    }

    public void undo() {
        super.undo();
    }

    public void redo() {
        super.redo();
    }

    public int getWindowHashCode() {
        return 0;
    }

    public boolean isDomainModelEdit() {
        // Reported as a domain-model edit, unlike the keyword edit, which reports false.
        return true;
    }

    public String getPresentationName() {
        return "Add Files";
    }
}
