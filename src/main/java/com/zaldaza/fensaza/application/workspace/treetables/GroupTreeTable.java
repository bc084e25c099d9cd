/*
 * Tree table for the workspace's group pane; each row is an STree wrapping an app node, and grid
 * lines follow workspace preferences. It builds a context menu of group actions for the selected
 * node. On double-click it opens compensation and binding nodes directly, or else the dialog of
 * the row's enclosing group. It adds samples or analyses dropped onto a group or branch node and
 * marks the workspace dirty when an analysis moves.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.flowdx.actions.FJServerAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;

public final class GroupTreeTable extends STreeTable {

	private static final long serialVersionUID = 1L;

	public GroupTreeTable(Workspace workspace, GroupTreeTableModel mdl,DefaultTableColumnModel columnModel) {
		super(workspace, mdl,columnModel);
		
		
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		setShowHorizontalLines(getWorkspace().getPrefs().drawRowBorders());
		setShowVerticalLines(getWorkspace().getPrefs().drawColumnBorders());
		setGridColor(getWorkspace().getPrefs().get(FJPrefsFJML.Workspace.lineColor));
	}
	
	
	
	@Override
	protected boolean isGroupTree() {
		return true;
	}

	@Override
	public int getAdornmentSpace(int dataLevel) {
		return 10;
	}

	@Override
	public boolean isGroupTreeTable() {
		return true;
	}

	@Override
	protected TreeTableDropListener makeDropListener() {
		return new GroupTableDropListener(this);
	}

	public void valueChanged(ListSelectionEvent event) {
		if (getWorkspace() == null)
			return;
	}

	
	JMenuItem makeItem(FJAction action){
		return new FJMenuItem(action);
	}
	
	protected FJPopupMenu buildPopup(STree row, Point p) {
		WSActionManager mgr = getWorkspace().getActionManager();
		FJPopupMenu po = new FJPopupMenu();
		List nodes = getWorkspace().getView().getSelectedNodes(false);
		// The menu stays empty unless exactly one node is selected and that node belongs to a
		// group; any action the manager returns as null is skipped.
		if (nodes.size() == 1 && ((AppNode)nodes.get(0)).getParentGroup() != null) {
			
			Group group = ((AppNode)nodes.get(0)).getParentGroup();
			FJAction removeParms = mgr.getRemoveDerParm();
			
			if (group.hasDerivedParameters() && removeParms != null)
				po.add(makeItem(removeParms));	
			
			// Export, compensation and unify actions are offered only for groups with at least one
			// sample.
			if (group.getSampleCount() > 0) {
				FJAction exportAnalysisAction = mgr.getExportGroupAction();
				FJAction compensateAction = mgr.getGroupComp();
				FJAction unifyAction = mgr.getGroupUnify();

				if (exportAnalysisAction != null)
					po.add(makeItem(exportAnalysisAction));

				if (compensateAction != null)
					po.add(makeItem(compensateAction));

				if (unifyAction != null)
					po.add(makeItem(unifyAction));				
			
				FensaZaServerClientInterface exec = getWorkspace().getFensaZaServerExecuter();
				// The apply-to-study item needs a server executer built from a protocol or
				// template, with a service level that allows it; for a non-group node the action
				// also receives the node's analysis path.
				if(exec!=null && exec.fromProtocolOrTemplate() && HttpUtil.canApplyToStudy(exec.getServiceLevel())) {
					AppNode m_selectedNode=(AppNode) nodes.get(0);
					FJServerAction applyAction = mgr.getApplyToStudy();
					if(!m_selectedNode.isGroupNode())
						applyAction.setInfo(m_selectedNode.getAnalysisPathString());
					po.add(makeItem(applyAction));
				}
			}
		}
		return po;
	}

	public GroupNode getSelectedGroupNode(int row) {
		// Walks up the parents from the row's node until it finds a group node; returns null for
		// an empty row or when no ancestor is a group.
		AppNode node = getSelectedNode(row);
		while (node != null) {
			if (node.isGroupNode())
				return (GroupNode) node;
			node = node.getParent();
		}
		return null;
	}

	public AppNode getSelectedNode(int row) {
		STree m_selectedRow=(STree) getTreeTableModel().getRowAt(row);
		return m_selectedRow == null ? null : m_selectedRow.getAppNode();
	}

	@Override
	public BufferedImage getGhostImage() {
		// use samples as template
		SampleTreeTable table = getWorkspace().getView().getSampleTreeTable();
		return table.getGhostImage();
	}

	public int getRowByName(String startNodeName) {
		// Null and empty names both give -1; otherwise the first model row, from index 0, whose
		// node name equals the given name is returned.
		if(startNodeName==null )
			return -1;
		if(startNodeName.length()==0 )
			return -1;
		GroupTreeTableModel model=(GroupTreeTableModel) getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			STree node=(STree) model.getRowAt(i);
			if(node!=null) {
				AppNode aNode=node.getAppNode();
				if(aNode!=null) {
					if (startNodeName.equals(aNode.getName()))
						return i;
				}
			}
		}
		return -1;
	}

	public final boolean addDroppedNode(AppNode dropNode, ParentNode targetNode) {
		if (Group.verbose)
			System.out.println("---------------\n\nSTART addDroppedNode, dropNode: "+dropNode.getName()+", targetNode: "+targetNode.getName());
		if (targetNode == null)
			return false;
		if (dropNode == null)
			return false;
		// A node dropped on a non-group node with the same name and path, when the dropped node
		// has a parent, counts as dropped on itself and is refused.
		if (targetNode.getName().equals(dropNode.getName()) 
				&& StringUtil.equalPaths(targetNode.getPath(), dropNode.getPath())
				& !targetNode.isGroupNode()
				& dropNode.getParent() != null)
			return false;
		boolean sampleMoved = false;
		boolean droppingSample = dropNode instanceof SampleNode;
		// Dropping a sample on a group adds the sample to the group and the group's analyses to
		// the sample node, unless the group already holds that sample ID. sampleMoved stays false
		// on this path, so only the repaint below follows.
		if (targetNode.isGroupNode() && droppingSample) {
			SampleNode sn=(SampleNode) dropNode;
			Sample droppedSample = sn.getSample();
			GroupNode targetNodeGN = ((GroupNode)targetNode);
			Group targetGroup = targetNodeGN.getGroup();

			if (targetGroup.containsSampleID(droppedSample.getSampleID()))
				return false;
			targetGroup.addDroppedSample(droppedSample);
			targetNodeGN.addAnalysesToSample(sn, null);
			targetNode.setDirty();
		} else if (targetNode.isBranchNode()) {
			// Other drops on a branch node add the dropped node as an analysis under it, using the
			// target's group; the returned flag decides whether the steps below run.
			sampleMoved = targetNode.addAnalysisNode(dropNode, targetNode.getGroup());
		}

		if (sampleMoved) {
			//add it to the targetNode's group
			if (!droppingSample && dropNode.getRootNode() != null)
				dropNode.setGroup(targetNode.getGroup(), true);
			
			Workspace workspace=getWorkspace();
			workspace.setTitleDirty();
			// The group panel height is adjusted unless the suppressGroupAutoAdjust preference is
			// set.
			if(!workspace.getPrefs().getBool("suppressGroupAutoAdjust"))
				workspace.getView().adjustGroupPanelHeight();
		}
		repaint();
		return sampleMoved;
	}

	public void localeChanged(LocaleChangeEvent event) {
		DefaultTableColumnModel model=(DefaultTableColumnModel) getColumnModel();
		if(model==null)
			return;
		// Only the first column's header is relabelled for the new locale.
		model.getColumn(0).setHeaderValue(STreeMgr.GroupAnalysis.lookup());
		invalidate();	
	}
	

	@Override
	public final void doubleClickAction(MouseEvent e) {
		Point p = e.getPoint();

		int row = rowAtPoint(e.getPoint());

		AppNode node = getSelectedNode(row);
		// Compensation and binding nodes open themselves; any other row opens the dialog of its
		// nearest group ancestor, if there is one. The event is consumed either way.
		if (node instanceof CompensationNode
				|| node instanceof BindingNode)
			node.open(getWorkspace(), false);
		else {
			GroupNode groupNode = getSelectedGroupNode(row);
			if (groupNode != null)
				getWorkspace().getGroupMgr().popGroupDialog(groupNode);
		}			
		e.consume();
	}

	@Override
	public int getBadgeSpace() {
		return -7;
	}

}
