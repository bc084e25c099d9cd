/*
 * Renames the first selected population node through a naming dialog and records the change as an
 * undoable edit. doAction checks the sample-naming preferences, then opens the dialog with the
 * node's current name and its parent population, and then calls renamePopNode. Only a successful
 * rename pushes a WSRenameEdit, whose undo and redo call renamePopNode again with the old or the
 * new name.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class WSRenameAction extends WSAction {

	private static final long serialVersionUID = 1L;
	private static final ErrorKey ERROR1 = new ErrorKey("ws.dialog.action.error");
	private static final ErrorKey ERROR2 = new ErrorKey("ws.dialog.action.error2");
	private static final DictKey QUERY = new DictKey("ws.dialog.action.query");

	public WSRenameAction(WSCommand aCommand, Workspace workspace) {
		super(aCommand, workspace);
	}

	public Workspace getWorkspace() {
		return (Workspace) fWorkspace;
	}

	@Override
	public void doAction(ActionEvent e) {
		// The group-select flag is negated and passed to the view's selection query. Only the
		// first returned node is renamed, and a node that is not a population does nothing.
		boolean selAllOnCurrentSample = getWorkspace().isGroupSelect();
		List<?> pops = getWorkspace().getView().getSelectedNodes(!selAllOnCurrentSample);
		if (pops == null || pops.size() == 0)
			return;

		AppNode node = (AppNode) pops.get(0);

		if (node instanceof PopNode) {
			PopNode pop = (PopNode) node;

			if (pop.isSampleNode()) {
				// samples can only be renamed when neither the FCS standard ID nor the data file name names them
				Boolean bUseIDFirmCmd = (Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.useFCSStandardID);
				boolean canRename = !bUseIDFirmCmd.booleanValue();

				if (canRename) {
					Boolean bUseDataFileNmCmd = (Boolean) fWorkspace.getPrefs().get(
							(BaseDescriptor) FJPrefsFJML.Workspace.useDataFileName);
					canRename = !bUseDataFileNmCmd.booleanValue();
				}

				if (!canRename) {
					SDialogs.notify(ERROR1);
					return;
				}

			}

			// get parent pop node
			PopNode parentPop = pop.getParentPop();

			// A node without a parent population uses itself as the dialog's parent.
			parentPop = parentPop == null ? pop : parentPop;

			String oldName = pop.getName();

			FJRibbonFrame window = fWorkspace.getViewMgr().getWindow();
			GateNamerDialog gnd = new GateNamerDialog(node.getName(), parentPop, false, false, null, true, window);
			String name = gnd.getName();

			// canceled
			if (name == null)
				return;

			if (renamePopNode(pop, name)) {
				getWorkspace().getUndoMgr().addAndCloseEdit(new WSRenameEdit(pop, oldName, name));
			}
		}
	}

	/**
	 * Sample nodes are refused with a logged error and false. A node in a linked group is renamed
	 * across the whole group only after the user confirms; declining returns false and changes
	 * nothing. Every successful path invalidates the workspace and returns true.
	 */
	private boolean renamePopNode(PopNode pNode, String name) {
		if (pNode.isSampleNode()) {
			Log.error(ERROR2.toString());
			return false;
		}

		if (pNode.getGroup() != null) { //is Linked
			if (!SDialogs.confirm(QUERY))
				return false;
			pNode.getGroup().renamePops(pNode, name);
		}
		else
		{
			pNode.rename(name);
		}

		fWorkspace.inval();

		return true;
	}

	/**
	 * Undo and redo call super first, which throws when the edit is not in a state that allows
	 * them, and then rename through renamePopNode. A linked node therefore asks for confirmation
	 * again, and declining leaves the name as it is.
	 */
	private class WSRenameEdit extends AbstractUndoableEdit {

		private static final long serialVersionUID = 1L;

		private String oldName;
		private String newName;
		private PopNode pop;

		public WSRenameEdit(PopNode pop, String oldName, String newName) {
			this.oldName = oldName;
			this.newName = newName;
			this.pop = pop;
		}

		public void undo() throws CannotUndoException {
			super.undo();
			renamePopNode(pop, oldName);
		}

		public void redo() throws CannotRedoException {
			super.redo();
			renamePopNode(pop, newName);
		}
	}

}
