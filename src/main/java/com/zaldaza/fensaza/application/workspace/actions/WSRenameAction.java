/*
 * Renames the first selected population through a naming dialog and records an undoable edit.
 * doAction checks the node type, preferences and gene set usage, asks for a name, then calls
 * renamePopNode. That method renames either across the node's group or on the node alone, then
 * invalidates the workspace. WSRenameEdit replays renamePopNode with the old or new name on undo
 * and redo.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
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

/**
 * Rename a Population.
 *
 */
public class WSRenameAction extends WSAction {

    private static final long serialVersionUID = 1L;

    private static final ErrorKey ERROR1 = new ErrorKey("ws.dialog.action.error", new Object[0]);
    private static final ErrorKey ERROR2 = new ErrorKey("ws.dialog.action.error2", new Object[0]);
    private static final DictKey QUERY = new DictKey("ws.dialog.action.query");
    private static final ErrorKey ERROR_POP_USED_IN_GS = new ErrorKey("ws.dialog.action.error.poprenfailusedings",
            new Object[0]);


    public WSRenameAction(WSCommand cmd, Workspace workspace) {
        super(cmd, workspace);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public void doAction(ActionEvent e) {

        // In group-select mode the view is asked for selected nodes with false, otherwise with
        // true. Only the first returned node is considered, and a null or empty selection does
        // nothing.
        boolean groupSelect = getWorkspace().isGroupSelect();

        List nodes = getWorkspace().getView().getSelectedNodes(!groupSelect);
        if (nodes != null && nodes.size() != 0) {
            AppNode node = (AppNode) nodes.get(0);
            if (node instanceof PopNode) {
                PopNode popNode = (PopNode) node;

                boolean canRename;
                // Sample nodes are refused when either the FCS standard ID or the data file name
                // preference is true; the double negation reduces to that OR. Non-sample nodes
                // always pass this step.
                if (popNode.isSampleNode()
                        && !(!((Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.useFCSStandardID))
                        && !((Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.useDataFileName)))
                ) {
                    canRename = false;
                } else {
                    canRename = true;
                }
                if (!canRename) {
                    SDialogs.notify(ERROR1);
                    return;
                }

                if (!canChangeName(node)) {
                    SDialogs.notify(ERROR_POP_USED_IN_GS);
                    return;
                }

                // A top-level population has no parent pop, so it is passed as its own parent to
                // the naming dialog.
                PopNode parentPop = popNode.getParentPop();
                if (parentPop == null) {
                    parentPop = popNode;
                }

                String oldName = popNode.getName();
                FJRibbonFrame appFrame = fWorkspace.getViewMgr().getWindow();
                GateNamerDialog gateNamerDialog = new GateNamerDialog(node.getName(), parentPop, false, false, null, true, appFrame);

                String name = gateNamerDialog.getName();

                // A null name ends the action with no rename and no undo edit.
                if (name == null) {
                    return;
                }

                // The edit is recorded only when the rename went through, so a declined group
                // confirmation or a sample node leaves the undo history unchanged.
                if (renamePopNode(popNode, name)) {
                    getWorkspace().getUndoMgr().addAndCloseEdit(
                            new WSRenameEdit(popNode, oldName, name));
                }
            }
        }
    }

    // A population used in gene set definitions cannot be renamed.
    private boolean canChangeName(AppNode node) {
        if (node instanceof ParentNode) {
            ParentNode parentNode = (ParentNode) node;
            if (!parentNode.usedInAnalyticGeneSetDefinitions().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false without renaming for sample nodes, logging the ERROR2 text, or when the user
     * declines the group confirmation. Grouped populations are renamed through the group with
     * renamePops, others through rename. Either path ends with fWorkspace.inval().
     */
    private boolean renamePopNode(PopNode popNode, String name) {
        if (popNode.isSampleNode()) {
            Log.error(ERROR2.toString());
            return false;
        }
        if (popNode.getGroup() != null) {
            if (!SDialogs.confirm(QUERY)) {
                return false;
            }
            popNode.getGroup().renamePops(popNode, name);
        } else {
            popNode.rename(name);
        }
        fWorkspace.inval();
        return true;
    }

    /**
     * Holds the population and both names so undo and redo can call renamePopNode again; a grouped
     * population therefore asks for confirmation again on each undo or redo.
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
