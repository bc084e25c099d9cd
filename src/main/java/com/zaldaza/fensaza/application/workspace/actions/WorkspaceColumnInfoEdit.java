/*
 * An undoable edit that swaps the sample tree's column information between the layout before and
 * after a change. It holds both lists so that undo and redo can each reapply one of them.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.lib.gui.actions.FJEdit;

import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

public class WorkspaceColumnInfoEdit extends AbstractUndoableEdit implements FJEdit {

	private static final long serialVersionUID = 1L;
	
	List<AppNodePropertyProxy> oldModel;
	List<AppNodePropertyProxy> newModel;
	Workspace workspace;
	
	public WorkspaceColumnInfoEdit(List<AppNodePropertyProxy> oldModel, List<AppNodePropertyProxy> newModel, Workspace workspace) {
		this.oldModel = oldModel;
		this.newModel = newModel;
		this.workspace = workspace;
	}
	
	@Override
	public void undo() {
		// super.undo runs first, so the base class rejects an edit that cannot be undone before
		// any columns change.
		super.undo();
		workspace.getView().getSTreeMgr().setColumnInfo(oldModel);
		// The table recalculates after the columns are replaced, so the shown values match the
		// restored layout.
		workspace.getSampleTreeTable().autocalc();

	}

	@Override
	public void redo() {
		super.redo();
		workspace.getView().getSTreeMgr().setColumnInfo(newModel);
		workspace.getSampleTreeTable().autocalc();
	}
	
	@Override
	public String getPresentationName() {
        return "Change Workspace Columns";
    }
	
	@Override
	public int getWindowHashCode() {
		// This edit reports itself as a domain-model edit, so purgeNonDomainEdits in
		// WorkspaceUndoManager leaves it in place whatever window hash it returns.
		return 0;
	}

	@Override
	public boolean isDomainModelEdit() {
		return true;
	}

}
