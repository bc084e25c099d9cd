/*
 * An undo/redo entry for adding a keyword to the workspace, which hands the work to the keyword
 * manager. Undo calls the manager's reverse of the add, and redo adds the keyword again.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class AddWorkspaceKeywordEdit extends AbstractUndoableEdit implements FJEdit {
    private static final long serialVersionUID = 1L;
    WSKeywordMgr manager;
    String keyword;

    public AddWorkspaceKeywordEdit(WSKeywordMgr manager, String keyword) {
        this.keyword = keyword;
        this.manager = manager;
    }

    public void undo() {
        super.undo();
        manager.doAddKeywordReverse(this.keyword);
    }

    public void redo() {
        super.redo();
        manager.doAddKeyword(this.keyword);
    }

    /**
     * Returns 0 for every instance. The entry is also marked as not being a domain-model edit.
     */
    public int getWindowHashCode() {
        return 0;
    }

    public boolean isDomainModelEdit() {
        return false;
    }

    public String getPresentationName() {
        // Fixed label for this kind of undo/redo menu entry.
        return "Add Keyword To Workspace";
    }
}
