/*
 * Routes workspace group commands to the workspace's group, keyword, view and sample-table
 * helpers, picking the branch by matching the resolved command string. The copy-to-group commands
 * take one of two paths. If a sample-table cell is being edited, the edited value is written onto
 * the current group as a channel stain or keyword value. Otherwise the selected nodes are
 * shallow-cloned into the target group's node tree. Either path then adjusts the view and, when
 * undo is enabled, closes the current undo edit.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.table.TableColumn;

public class WSGroupAction extends WSAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by setTargetGroup; when non-null it replaces the group manager's current group, but only
	 * in the non-editing copy path.
	 */
	private Group fGroup;
	public WSGroupAction(WSCommand cmd, Workspace flo)
	{
		super(cmd, flo);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAction(ActionEvent e)
	{
		// The command is taken from the event, then the action name, then the action command; with
		// none, or no workspace, nothing happens.
		String com = e.getActionCommand();
		Workspace wsp = (Workspace) fWorkspace;
		if (com == null)
			com = getName();
		if (com == null)
		{
			com = getActionCmd();
		}
		if (com == null || fWorkspace == null)
			return;
		WSGroupMgr gm = wsp.getGroupMgr();
		if (WSCommand.GROUPNEW.match(com))
		{
			GroupNode selected = null;
			// The dialog gets a null node, so no existing group node is handed to it.
			gm.popGroupDialog(selected);
		}
		else if (WSCommand.REMOVEGROUPANALYSIS.match(com))
		{
			wsp.getView().getSTreeMgr().deleteSelectedGroupAnalyses();
		}
		else if (WSCommand.GROUPEDIT.match(com))
		{
			doGroupInfoDialog();
		}
		else if (WSCommand.GROUPFROMSELECTION.match(com))
		{
			SampleTreeTable stt = wsp.getSampleTreeTable();
			stt.makeGroupFromSelectedSamples();
		}
		else if (WSCommand.KEYWORDCREATEFROMVALUE.match(com))
		{
			gm.createGroupFromValue();
		}
		else if (WSCommand.COPYTOGROUP.match(com))
		{
			copySelectedNodesToGroup();
		}
		else if (WSCommand.COPYGATETOGROUP.match(com))
		{
			// Copying gates takes the same path as COPYTOGROUP.
			copySelectedNodesToGroup();
		}
		else if (WSCommand.GROUPADDKEY.match(com))
		{
			wsp.getKeywordMgr().addKeyword();
		}
		else if (WSCommand.GROUPPASTEKEY.match(com))
		{
			wsp.getSampleTreeTable().pasteFromSystemClipboard();
		}
	}
	
	public void setTargetGroup(Group group)
	{
		fGroup = group;
	}

	private void doGroupInfoDialog()
	{
		((Workspace) fWorkspace).getGroupMgr().editGroup();

	}

	
	private void copySelectedNodesToGroup()
	{

		Workspace flo = (Workspace) fWorkspace;
		Group group = flo.getGroupMgr().getCurrentGroup();

		if (group == null)
			return;
		SampleTreeTable stt = flo.getSampleTreeTable();
		
		// JTable reports -1 when no cell is being edited; an edit in column 0 is also not treated
		// as edit mode here.
		boolean bEditMode = stt.getEditingColumn() > 0;
		
		if (bEditMode)
		{
			int col = stt.getEditingColumn();
			int row = stt.getEditingRow();
			stt.stopEdits();
			
			TableColumn tc = stt.getColumnModel().getColumn(col);
			// String concatenation turns any cell value, including null, into text.
			String value = "" +stt.getValueAt(row, col);
			// The header object decides which group property receives the value; headers of any
			// other type leave the group unchanged.
			Object obj = tc.getHeaderValue();
			if (obj instanceof SampleReagentProxy) 
			{
				SampleReagentProxy srp = (SampleReagentProxy)obj;
				group.setChannelStain(srp.getChannelName(), value);				
			}
			else if (obj instanceof SampleKeywordProxy) 
			{
				group.setKeyValue(obj.toString(), value);				
			}
			
			stt.invalidate();
			stt.repaint();
		}
		else
		{
			// The explicit target group, if set, wins over the current group.
			group = fGroup == null ? group : fGroup;
			copySelectedNodesToGroup(group);
		}
		flo.getViewMgr().adjust();
		if (flo.undoEnabled())
			flo.getUndoMgr().endCurrentEdit();
	}
	
	
	private void copySelectedNodesToGroup(Group group)
	{

		Workspace flo = (Workspace) fWorkspace;
		WSViewMgr vm = flo.getView();
		NodeList<AppNode> selected = flo.getView().getSelectedNodes(true);
		
		// Snapshot of the selection taken before the list is extended and re-sorted, then
		// reapplied to the sample table in the finally block.
		NodeSelection ns = new NodeSelection(selected);
		
		// Remembered so deferred calculations are restarted only if they had been enabled.
		boolean pendingCalcs = FJApplicationInfo.getApplication().areBackgroundCalculationsEnabled();
		
		FJApplicationInfo.getApplication().stopDeferredCalculations();
		
		try
		{
			GroupTreeTable gt = vm.getAllGroupsTable();

			/*
			 * For each selected node, look for the equivalent parent in the current group's tree. If none is found,
			 * the group node itself becomes the parent. A shallow clone of the node is then dropped there.
			 */

			selected.addSiblingQuads();
			// Nodes are handled in depth order; the LinkedHashMap below keeps that order when
			// iterated.
			selected.sortByDepth();
			Iterator<AppNode> it = selected.iterator();
			Map<AppNode, List<String>> sampleToPath = new LinkedHashMap<AppNode, List<String>>();
			while (it.hasNext())
			{
				AppNode src = it.next();
				sampleToPath.put(src, src.getFullPath());
			}
			
			Group g = group;
			GroupNode groupNode = g.getNode();

			Set<Map.Entry<AppNode, List<String>>> entrySet = sampleToPath.entrySet();
			
			for (Iterator<Entry<AppNode, List<String>>> ii = entrySet.iterator(); ii.hasNext();)
			{
				Entry<AppNode, List<String>> entry = ii.next();

				AppNode src = entry.getKey();
				// A copy, so trimming it does not change the path stored in the map.
				List<String> path = new ArrayList<String>(entry.getValue());
	
				groupNode.findDescendant(path);

				if (src.getParent() != null)
				{
					// For a node with a parent, the last entry is dropped so the path names the
					// parent's position; a three-entry path is looked up by its first two entries.
					path.remove(path.size() - 1);
				}
				
				AppNode found = groupNode.findDescendant(path);
				ParentNode parent;

				// With no match in the group's tree, or a match lacking a parent population, the
				// node is attached directly under the group node.
				boolean bOkToReplaceGroupNode = (found == null || found.getParentPop() == null);
				
				if (bOkToReplaceGroupNode)
				{
					parent = groupNode;
				}
				else
				{
					parent = (ParentNode)found;
				}

				// Platform and statistic nodes go only under the matched node; when nothing
				// matched, parent is null and the node is skipped.
				if (src.isPlatformNode() || src.isStatisticNode()) 
				{
					parent = (ParentNode)found;
				}
				
				
				if (parent != null)
				{
					AppNode destClone = NodeFactory.cloneShallow(src);
					// The single-group drag flag is set only around addDroppedNode and is always
					// cleared in finally, even if the drop throws.
					try
					{
						((WSViewMgr)fWorkspace.getViewMgr()).setSingleGroupGateDrag(true);
						if (gt.addDroppedNode(destClone, parent))
						{
							destClone.nodeChanged();
							Debug.println(destClone.getName() + " / " + destClone.getGroupName());
						
							// The source is tagged with the group only when the drop was accepted.
							src.setGroup(g);
						}
					}
					finally
					{
						((WSViewMgr)fWorkspace.getViewMgr()).setSingleGroupGateDrag(false);
					}
				}
			}
		}
		finally
		{
			// Runs whether or not copying failed, so calculations resume and the workspace is
			// marked changed and redrawn.
			if (pendingCalcs)
			{
				FJApplicationInfo.getApplication().startDeferredCalculations();
			}
			
			
			group.getWorkspace().setTitleDirty();
			fWorkspace.inval();
			ns.applyLater(vm.getSampleTreeTable());
		}
	}

}
