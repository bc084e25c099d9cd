/*
 * Runs group commands in the workspace: deleting selected group analyses, creating a group from a
 * keyword value, adding or pasting keywords, and copying into a group. Copying has two paths. When
 * a data cell of the sample table is being edited, the edited value becomes the current group's
 * stain or keyword value. Otherwise the selected nodes are shallow-cloned under matching parents
 * in the target group's tree, with background calculations paused meanwhile. A target set through
 * setTargetGroup overrides the current group for the node copy.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleReagentProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Handles group actions
 *
 */
public class WSGroupAction extends WSAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Target group for the node copy; while null, the workspace's current group is used.
	 */
	private Group fGroup;

	public WSGroupAction(WSCommand command, Workspace workspace) {
		super(command, workspace);
	}

	@Override
	public void doAction(ActionEvent ev) {
		String actionCommand = ev.getActionCommand();
		Workspace ws = (Workspace) fWorkspace;
		// The command is taken from the event, then the action's name, then its own command; if
		// all are null, or there is no workspace, nothing happens.
		if (actionCommand == null) {
			actionCommand = getName();
		}

		if (actionCommand == null) {
			actionCommand = getActionCmd();
		}

		if (actionCommand == null || fWorkspace == null) {
			return;
		}

		WSGroupMgr groupMgr = ws.getGroupMgr();


		if (WSCommand.REMOVEGROUPANALYSIS.match(actionCommand)) {
			ws.getView().getSTreeMgr().deleteSelectedGroupAnalyses();

		} else if (WSCommand.KEYWORDCREATEFROMVALUE.match(actionCommand)) {
			groupMgr.createGroupFromValue();

		} else if (WSCommand.COPYGATETOGROUP.match(actionCommand)) {
			copySelectedNodesToGroup();
		} else if (WSCommand.GROUPADDKEY.match(actionCommand)) {
			ws.getKeywordMgr().addKeyword();
		} else if (WSCommand.GROUPPASTEKEY.match(actionCommand)) {
			ws.getSampleTreeTable().pasteFromSystemClipboard();
		}
	}

	/**
	 * Stays in effect for later copies until set again; null returns to using the current group.
	 */
	public void setTargetGroup(Group g) {
		this.fGroup = g;
	}

	private void doGroupInfoDialog() {
		Workspace ws = (Workspace) fWorkspace;
		ws.getGroupMgr().editGroup();
	}

	private void copySelectedNodesToGroup() {
		Workspace ws = (Workspace) fWorkspace;
		// Both copy paths need a current group; without one the view adjustment and the undo step
		// below don't run either.
		Group currGroup = ws.getGroupMgr().getCurrentGroup();
		if (currGroup == null) {
			return;
		}
		SampleTreeTable table = ws.getSampleTreeTable();
		int col = table.getEditingColumn();
		// A column above 0 means a data column is being edited; column 0, or the -1 that JTable
		// returns when no cell is edited, takes the node-copy path.
		if (col > 0) {
			int row = table.getEditingRow();
			table.stopEdits();
			TableColumn column = table.getColumnModel().getColumn(col);
			// Concatenating with "" turns the cell value into text, so a null value becomes the
			// text null.
			String newVal = table.getValueAt(row, col) + "";
			Object header = column.getHeaderValue();
			// The column header decides what is set: a reagent column sets the stain for its
			// channel, a keyword column sets the keyword named by the header's text, and other
			// columns change nothing but are still repainted.
			if (header instanceof SampleReagentProxy) {
				SampleReagentProxy srp = (SampleReagentProxy) header;
				currGroup.setChannelStain(srp.getChannelName(), newVal);
			} else if (header instanceof SampleKeywordProxy) {
				currGroup.setKeyValue(header.toString(), newVal);
			}
			table.invalidate();
			table.repaint();
		} else {
            copySelectedNodesToGroup(fGroup == null ? currGroup : fGroup);
        }
        // Both paths end with a view adjustment and, when undo is on, the close of the current
        // undo edit.
        ws.getViewMgr().adjust();
        if (ws.undoEnabled()) {
            ws.getUndoMgr().endCurrentEdit();
        }
    }

    private void copySelectedNodesToGroup(Group newGroup) {
        Workspace ws = (Workspace) fWorkspace;
        WSViewMgr view = ws.getView();
        NodeList sel = ws.getView().getSelectedNodes(true);
        NodeSelection selectionSave = new NodeSelection(sel);
        // Remembers whether background calculations were running, so the finally block restarts
        // them only in that case.
        boolean keepCalculations = FJApplicationInfo.getApplication().areBackgroundCalculationsEnabled();

        // Suspend background calculations while the nodes are copied
        FJApplicationInfo.getApplication().stopDeferredCalculations();
        try {
            GroupTreeTable gtable = view.getAllGroupsTable();

            // Include sibling quadrants and copy parents before children
            sel.addSiblingQuads();
            sel.sortByDepth();

            Group g = newGroup;
            GroupNode root = g.getNode();

            // With the selection sorted by depth, a selected parent is cloned into the group
            // before its selected children look it up.
            for (AppNode node : sel) {
                List path = node.getPath();
                root.findDescendant(path);
                if (node.getParent() != null) {
                    path = node.getParent().getPath();
                }

                // The parent's path is looked up in the group's tree; a node with no parent uses
                // its own path.
                AppNode parent = root.findDescendant(path);
                // Clones go under the group root unless the found parent itself has a parent
                // population.
                ParentNode groupParent = root;

                if (parent != null && parent.getParentPop() != null) {
                    groupParent = (ParentNode) parent;
                }

                // Platform and statistic nodes go only under their matching parent; when none was
                // found groupParent becomes null and the node is skipped.
                if (node.isPlatformNode() || node.isStatisticNode()) {
                    groupParent = (ParentNode) parent;
                }

                if (groupParent != null) {
                    AppNode tnode = NodeFactory.cloneShallow(node);

                    // Only a clone the groups table accepts marks its parent changed and assigns
                    // the source node to the group.
                    if (gtable.addDroppedNode(tnode, groupParent)) {
                        groupParent.nodeChanged();
                        Debug.println(tnode.getName() + " / " + tnode.getGroupName());
                        node.setGroup(g);
                    }
                }
            }
        } finally {
            // The finally block runs even if copying throws, so calculations restart, the title is
            // marked dirty and the saved selection is reapplied in either case.
            if (keepCalculations) {
                FJApplicationInfo.getApplication().startDeferredCalculations();
            }
            newGroup.getWorkspace().setTitleDirty();
            fWorkspace.inval();
            selectionSave.applyLater(view.getSampleTreeTable());
        }
    }
}
