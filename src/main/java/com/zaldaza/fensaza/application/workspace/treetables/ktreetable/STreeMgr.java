/*
 * Builds and maintains a workspace's two tree tables: a group table listing group analyses and a
 * sample table listing the current group's samples with their child nodes. Both tables' selection
 * models report to valueChanged, which copies sample selection to nodes or pushes the chosen group
 * into the group manager unless fIgnoreListEvents is set. Rebuilds go through buildSTree, which
 * mirrors an AppNode subtree into STree rows under a fresh root that then replaces the model's
 * root. inval rebuilds the group table, queues reselection of the current group on the EDT, then
 * re-sorts and rebuilds the sample list. Header clicks on the sample table sort, auto-size or open
 * a column menu, and deletion checks and confirms before handing ordered nodes to the node
 * manager.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.STreeColumn;
import com.zaldaza.fensaza.application.workspace.treetables.SampleColumnModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleComparator;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Manages the sample and group tree tables.
 */
public final class STreeMgr implements ListSelectionListener {
	public static final DictKey ConfirmDeletePopulations = new DictKey("fj.string.confirmdelpops");
	public static final DictKey GroupAnalysis = new DictKey("ws.mgr.groupanalysis");
	private static final DictKey SAMPLES = new DictKey("fj.string.sampleheader");
	private static final DictKey SIZE = new DictKey("ws.mgr.size");
	private static final DictKey ROLE = new DictKey("ws.mgr.role");
	private static final DictKey delErr = new DictKey("ws.mgr.delerr");
	private static final DictKey Confirmation1 = new DictKey("ws.mgr.confirmation1");
	private static final FormatKey Confirmation2 = new FormatKey("ws.mgr.confirmation2", new Object[0]);
    private static final FormatKey DELETE_SAMPLES_PROMPT = new FormatKey("ws.mgr.delete.sample.confirmation", new Object[0]);
    private static final DictKey WORKSPACE_SCOPE = new DictKey("ws.mgr.scope0");
    private static final DictKey GROUP_SCOPE = new DictKey("ws.mgr.scope1");
    private static final FormatKey ThisNode = new FormatKey("ws.mgr.thisnode", new Object[0]);
	/**
	 * Looked up once when the class loads; buildSampleList compares the current group's name with
	 * it, and deleteSelectedGroupAnalyses switches back to it when the current group is deleted.
	 */
	public static final String ALLSAMPLES =  StringDefs.AllSamples.lookup();

	protected WSViewMgr fViewMgr;
	protected SampleTreeTable fSampleTreeTable = null;
	protected GroupTreeTable fAllGroupsTable = null;
	/**
	 * setGroupTreeSelection sets this while it clears both tables, so valueChanged returns early
	 * instead of treating the cleared selection as a user change.
	 */
	private boolean fIgnoreListEvents = false;  // used to prevent event from processing a list selection if you select it, not the user.
	static int DEF_COLWIDTH = 80;

	/**
	 * While true, inval returns at once and rebuilds nothing.
	 */
	private boolean fSuppression = false;
	public static int sInvalCounts = 0;
	/**
	 * Incremented by rebuildSampleTree(Group) only after its null-group and opening-workspace
	 * checks pass.
	 */
	public static int sRebuildSTreeCallCounts = 0;

	public STreeMgr(final Workspace workspace, final WSViewMgr viewMgr) {
		// Must be assigned before the make methods run, because both reach the workspace through
		// getWorkspace, which reads fViewMgr.
		fViewMgr = viewMgr;

		makeGroupTrees();
		makeSampleTree();
		setIgnoreListEvents(false);

	}

	/**
	 * Casts the view manager's workspace to the concrete Workspace type.
	 */
	private Workspace getWorkspace() {
        return (Workspace) fViewMgr.getWorkspace();
	}

	/**
	 * The column model is attached to the table model before the table is constructed. The table
	 * gets a name column with a 250-pixel preferred width and a size column capped at 40 pixels,
	 * both drawn by the table's tree cell renderer.
	 */
	private void makeGroupTrees() {
		GroupTreeTableModel tm = new GroupTreeTableModel();
		DefaultTableColumnModel colMod = new DefaultTableColumnModel();
		tm.setTableColumnModel(colMod);
		tm.setRoot(STree.createRoot());
		
		fAllGroupsTable = new GroupTreeTable(getWorkspace(), tm, colMod);
		fAllGroupsTable.getSelectionModel().addListSelectionListener(this);
		getAllGroupsTable().getTableHeader().setBackground(Color.white);
		
		TableColumn tc = new TableColumn(0);
		tc.setHeaderValue(SAMPLES.lookup());
		tc.setIdentifier("name");
		tc.setPreferredWidth(250);
		tc.setCellRenderer(getAllGroupsTable().getTreeCellRenderer());
		colMod.addColumn(tc);
		tc = new TableColumn(1);
		tc.setHeaderValue(SIZE.lookup());
		tc.setIdentifier("size");
		tc.setMaxWidth(40);
		tc.setCellRenderer(getAllGroupsTable().getTreeCellRenderer());
		colMod.addColumn(tc);
	}
	/**
	 * Delegates to the sample table's column model, matching on the given property reference.
	 */
	public STreeColumn findColumn(AppNodePropertyProxy ref) {
		return fSampleTreeTable.getColumnModel().findColumn(ref);
	}

	/**
	 * The column model is handed the table only after the table has been built from it. Header
	 * clicks go to handleColumnHeadClick, and column reordering is turned off.
	 */
	private void makeSampleTree() {
		SampleTableModel tableModel = new SampleTableModel();
		SampleColumnModel colMod = new SampleColumnModel(getWorkspace());
		
		fSampleTreeTable = new SampleTreeTable(getWorkspace(), tableModel, colMod);
		colMod.setTreeTable(fSampleTreeTable);
		fSampleTreeTable.setIncludeTreeLines(true);
		MouseAdapter listMouseListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				handleColumnHeadClick(e);
			}
		};
		JTableHeader th = fSampleTreeTable.getTableHeader();
		th.addMouseListener(listMouseListener);

		getSampleTableModel().setTableColumnModel(colMod);		
		fSampleTreeTable.getSelectionModel().addListSelectionListener(this);
		colMod.setDefaultModel(fSampleTreeTable);
		
		th.setReorderingAllowed(false);
	    th.setBackground(Color.white);
		
		getSampleTableModel().setRoot(STree.createRoot());
	}


	/**
	 * A double-click on a column edge clears user sizing and recalculates widths, then returns. A
	 * double-click elsewhere on a column sorts it unless it is a Statistic column, which plays a
	 * sound instead. Any non-primary button opens the header action menu for the clicked column.
	 */
	public void handleColumnHeadClick(MouseEvent e) {
		SampleColumnModel colMod = getSampleColumnModel();
		final int col = colMod.getColumnIndexAtX(e.getX());
		AppNodePropertyProxy sortRef = colMod.getSorter().getPropertyRef();
		STreeColumn tc = col == -1 ? null : colMod.getColumn(col);
		AppNodePropertyProxy colRef = tc == null ? null : tc.getPropertyRef();

		boolean onEdge = colMod.onColumnEdge(e.getX());
		// Statistic columns cannot be sorted; this flag both rejects a double-click sort and
		// enables or disables the sort-direction entries in the header menu.
		boolean isSort = !AppNodePropertyKey.Statistic.isSameProperty(colRef);
		if (e.getClickCount() > 1 && col != -1) {
			if (onEdge) {
				//handle setting user size on edge
				fSampleTreeTable.clrResized();
				fSampleTreeTable.autocalc();
				return;
			}
			if (!isSort) {
				SoundUtil.clunk();				
			} else {
				boolean shift = e.isShiftDown();
				boolean asc = true;
				// Clicking the column that is already the sort key flips the current direction, so
				// a column sorted ascending becomes descending. Clicking another column sorts
				// ascending, or descending when Shift is held.
				if (StringUtil.areEqual(sortRef, colRef)) {
					asc = !getSampleColumnModel().getSortAscending();
				} else {
					asc = !shift;
				}

				getSampleTreeTable().sort(new SampleComparator(colRef, asc));
			}
		}
		boolean fromGroupTable = e.getSource() instanceof GroupTreeTable;
		// The menu appears only for a real, non-primary button and never when the event came from
		// a GroupTreeTable.
		if (e.getButton() != MouseEvent.NOBUTTON && e.getButton() != MouseEvent.BUTTON1 && !fromGroupTable) {
			//non-primary click on the sample table header brings up the column menu
			final WSActionManager am = getWorkspace().getActionManager();
			FJAction[] actions = am.getTableHeaderActions();
			fSampleTreeTable.setActiveColumn(tc);

			final FJPopupMenu popup = new FJPopupMenu();
			FJAction[] sortActions = am.getSortDirectionActions();
			// Sort-direction actions are enabled only when the column is sortable, and null
			// entries in the action array become separators.
			for (FJAction a : actions) {
				if (ArrayUtil.contains(sortActions, a)) {
					a.setEnabled(isSort);
				}
				if (a != null) {
					popup.add(new FJMenuItem(a));
				} else {
					popup.add(new JSeparator());
				}

			}

			int x = e.getX();
			// The header click's y is shifted by the table's viewport offset so the menu opens
			// where the click landed in the scrolled table.
			int y = e.getY() + fSampleTreeTable.getViewportY();

			popup.show(fSampleTreeTable, x, y);
		}
	}
	/**
	 * Applies the saved element to the column model, then installs that model on both the table
	 * and the table model so all three share it.
	 */
	public void readColumnList(SampleColumnModel colMod, SElement e) {
		colMod.setElement(e, fSampleTreeTable);
		fSampleTreeTable.setColumnModel(colMod);
		getSampleTableModel().setTableColumnModel(colMod);
	}

	public final SampleTreeTable getSampleTreeTable() {
		return fSampleTreeTable;
	}

	public final SampleTableModel getSampleTableModel() {
		return (SampleTableModel) fSampleTreeTable.getModel();
	}
	
	public final GroupTreeTable getAllGroupsTable() {
		return fAllGroupsTable;
	}

	public final GroupTreeTableModel getAllGroupTableModel() {
		return (GroupTreeTableModel) fAllGroupsTable.getModel();
	}

	/**
	 * Returns the group table model's row 0, cast to STree.
	 */
	public STree getAllSamplesTree() {
		return (STree) getAllGroupTableModel().getRowAt(0);
	}

	/**
	 * the row height of the sample table.
	 * 
	 * @return the row height of the sample table.
	 */
	public int getRowHeight() {
		return fSampleTreeTable.getRowHeight();
	}
	public SampleColumnModel getSampleColumnModel() {
		// Returns null before the sample table has been created.
		return fSampleTreeTable == null ? null : 
			fSampleTreeTable.getColumnModel();
	}
	
	/**
	 * Builds a new root, adds each group node's subtree through buildSTree, replaces the model's
	 * root and then notifies the table, so stale rows are never kept.
	 */
	public void rebuildGroupTreeTable() {		
		Set<GroupNode> groupNodeList = getWorkspace().getGroupMgr().getGroupNodeList();
		STree root = STree.createRoot();
		for (GroupNode groupNode : groupNodeList) {
			buildSTree(groupNode, root);
		}
		getAllGroupTableModel().setRoot(root);
		
		if (getWorkspace().getGroupMgr().getCurrentGroupNode() == null)
			getWorkspace().getGroupMgr().getAllSamplesGroupNode();
		getAllGroupsTable().treeTableChanged();
	}

	public void setIgnoreListEvents(boolean status) {
		fIgnoreListEvents = status;
	}
	/**
	 * Handles selection changes in either table.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Set only around programmatic selection changes, so those changes do not feed back into
		// the managers.
		if (fIgnoreListEvents) {
			return;
		}
		
		// The event source is compared with each table's selection model to tell which table
		// changed.
		if((e.getSource() == fSampleTreeTable.getSelectionModel())) {
			//rebuild node mgr working selection when select changes in sample table
			fSampleTreeTable.copySelectionToNodes();
		}
		
		if((e.getSource() == fAllGroupsTable.getSelectionModel())) {
			syncGroupSelectionToMgr();
		}
	}
	/**
	 * Only the first selected node that has a parent group node sets the current group; the rest
	 * are ignored. With no such node the current group stays as it was, but the view is still
	 * adjusted and the table repainted.
	 */
	public void syncGroupSelectionToMgr() {
		final NodeList nodes = getAllGroupsTable().getSelectedNodes();
		for (AppNode node : nodes) {
			GroupNode gNode = node.getParentGroupNode();
			if (gNode != null) {
				getWorkspace().getGroupMgr().setCurrentGroupName(gNode.getGroupName());
				break;
			}
		}
		
		getWorkspace().getViewMgr().adjust();
		getAllGroupsTable().repaint();
	}

	/*
	 * delete the selected nodes of the sample table, or the selected group analyses
	 */
	@SuppressWarnings("unused")
	public void deleteSelection(final boolean sampleTable) {
		// Opens a compound edit so the deletion is grouped; it is ended at the end of the method.
		FJCompoundEdit edit = new FJCompoundEdit(0, true);
		if (sampleTable) {
			NodeList selNodes = getWorkspace().getView().getSelectedNodes(true);

			// Deleting any population requires gate-editing permission; without it an
			// authorization failure dialog is shown and nothing is deleted.
			if (selNodes.hasPop() && !getWorkspace().getPrefs().canEditGates()) {
				SDialogs.authFail();
				return;
			}
			
			selNodes.addSiblingQuads();

			// Deletion order comes from this set: nodes sharing a real root sort by depth, so
			// parents come before children, with ties broken by name. Nodes under different roots
			// sort by the row index of their root in the sample table. Two distinct nodes at the
			// same depth with the same name are ordered by identity hash, so both are kept.
			final SortedSet<AppNode> sortedNodes = new TreeSet<AppNode>(
					//sort children after parents
			    new Comparator<AppNode>() {
				  @Override
				  public int compare(AppNode node1, AppNode node2) {
					  AppNode rn1 = node1.getRealRootNode();
				      AppNode rn2 = node2.getRealRootNode();

				      if (rn1 == rn2.getRealRootNode()) {
				    	  int levelres = node1.getDepth() - node2.getDepth(); //lower depth compares less 
						  if (levelres == 0)
							  levelres = node1.getName().compareTo(node2.getName());//break ties by name
						  if (levelres == 0 && node1 != node2)
							  levelres = Integer.compare(System.identityHashCode(node1), System.identityHashCode(node2));
						  return levelres;
				      } else { //not same root, sort according to root
				    	  // Nodes under different roots compare by their roots' row indexes; a
				    	  // root at row 3 against a root at row 7 gives -4, so the first node
				    	  // sorts earlier.
				    	  return getSampleTreeTable().findNode(rn1)
				    			  - getSampleTreeTable().findNode(rn2);
				      }
				  }
			    }
		    );
			
			sortedNodes.addAll(Arrays.asList(selNodes.toArray(new AppNode[]{})));
			// Collects the samples whose sample node is itself selected.
			Set<Sample> sampleSet = new HashSet<>();
			for (AppNode n : selNodes) {
				if (n.isSampleNode())
					sampleSet.add(n.getSample());
			}

			// Children are added to the sorted set only for nodes whose sample is not also
			// selected, so a selected sample node and every node of that sample skip this step.
			for (AppNode n : selNodes) {
				Sample sample = n.getSample();
				if (sampleSet.contains(sample))
					continue;
				//add children if sample is not deleted
				n.collectChildren(sortedNodes);
			}

			// The checks and the message use the selection as chosen, while the node manager
			// receives the sorted set, parents before children.
			if (confirmNodeDeletion(selNodes, getWorkspace().getView().getWindow())) {
				getWorkspace().getNodeMgr().deleteNodes(new ArrayList<AppNode>(sortedNodes));
			}
		} else { //group table
			deleteSelectedGroupAnalyses();
		}
		edit.end();
	}

	/**
	 * Each flag stays true only if every node is of that type, so a mixed list clears all three. A
	 * list of only sample nodes asks about the current group, or the all-samples group when none
	 * is current, naming the workspace scope or the group's name with the group scope. One
	 * non-sample node: statistics get Confirmation1, anything else Confirmation2 with its name.
	 * Several: statistics, then populations, then Confirmation2 without a name.
	 */
	private DictKey getNodeDeletionMessage(List<AppNode> selNodes) {
		boolean isPop = true;
		boolean isStat = true;
		boolean isSample = true;
		for (AppNode n : selNodes) {
			if (!(n instanceof PopNode)) {
				isPop = false;
			}
			if (!(n instanceof StatisticNode)) {
				isStat = false;
			}			
			if (!(n instanceof SampleNode)) {
				isSample = false;
			}
		}
		DictKey msg;
        if( isSample ) {
            Group group = getWorkspace().getGroupMgr().getCurrentGroup();
			if( group == null ) {
				group = getWorkspace().getGroupMgr().getAllSamplesGroup();
            }
            String samplePortion = group.getName();
            String scope = WORKSPACE_SCOPE.lookup();
            if(!group.isAllSamples()){
                scope = samplePortion + " " + GROUP_SCOPE.lookup();
            }
            msg = DELETE_SAMPLES_PROMPT.withArgs(scope);
        } else if (selNodes.size() == 1) {
			//delete confirmation
			if (isStat) {
				msg = Confirmation1;
			} else {
				msg = Confirmation2.withArgs(selNodes.get(0).getName());
			}
		} else {
			if (isStat) {
				msg = Confirmation1;
			} else if (isPop) {
				msg = ConfirmDeletePopulations;
			} else {
				msg = Confirmation2;
			}
		}
		return msg;
	}

	/**
	 * @return whether all nodes are deletable
	 */
	private boolean areAllDeletable(List<AppNode> selNodes) {
		for (AppNode n : selNodes) {

			//is anything selected isGroupAnalysis
			if (n.containsGroupAnalysis()) {
				SDialogs.notify(StringUtil.format(ThisNode, n.getName(), delErr.lookup()));
				return false;
			}
			if (n instanceof ParentNode
					&& !((ParentNode)n).usedInAnalyticGeneSetDefinitions().isEmpty()) {
				SDialogs.notify(new ErrorKey("Cannot remove selection because it is used in a Gene Set definition."));
				return false;				
			}
			if (n instanceof ParentNode
					&& !((ParentNode)n).usedInComboDefinitions().isEmpty()) {
				SDialogs.notify(new ErrorKey("Cannot remove selection because it is used in a Boolean combination definition."));
				return false;				
			}
		}
		return true;
	}

	/**
	 * Prompts to confirm deleting the selected nodes
	 *
	 * @return
	 * 		true if all nodes are deletable and deletion is confirmed
	 */
	public boolean confirmNodeDeletion(List<AppNode> selNodes, JFrame owner) {
		// An empty list counts as confirmed without a dialog.
		if (selNodes.size() == 0) {
			//nothing to delete
			return true;
		}

		boolean ok = areAllDeletable(selNodes);

		if (ok) {
			ok = SDialogs.confirm(getNodeDeletionMessage(selNodes), true, owner);
		}
		return ok;
	}
	
	/**
	 * Returns the property reference of each column in display order, the form setColumnInfo takes
	 * back.
	 */
	public List<AppNodePropertyProxy> getColumnInfo() {
		SampleColumnModel model = getSampleColumnModel();
		int n = model.getColumnCount();
		List<AppNodePropertyProxy> cols = new ArrayList<>(n);
		for (int i = 0; i < n; i++) {
			STreeColumn col = model.getColumn(i);
			cols.add(col.getPropertyRef());
		}
		return cols;
	}

	/**
	 * Columns are removed from the last index down so the indexes still to be visited do not shift
	 * as columns go; the given references are then appended in list order.
	 */
	public final void setColumnInfo(List<AppNodePropertyProxy> nameList) {
		//remove all columns
		for (int i = getSampleColumnModel().getColumnCount()-1; i >= 0; i--) {
			STreeColumn col = getSampleColumnModel().getColumn(i);
			fSampleTreeTable.removeColumn(col);
		}

		for (AppNodePropertyProxy ref : nameList) {
			addColumn(ref);
		}
	}

	/**
	 * The new column's position is the current column count, so it always goes at the end; the
	 * workspace title is then marked dirty.
	 */
	public void addColumn(AppNodePropertyProxy ref) {
		int pos = fSampleTreeTable.getColumnCount();
		
		STreeColumn tc = new STreeColumn(fSampleTreeTable, pos, ref);
		fSampleTreeTable.addColumn(tc);

		// Set the dirty flag...
		getWorkspace().setTitleDirty();
	}

	/**
	 * Removes the column at the given index, passes the model's own element back through
	 * setElement, then revalidates and repaints both the table and the workspace window before
	 * marking the title dirty.
	 */
	public final void removeColumn(int columnID) {
		SampleColumnModel colModel = fSampleTreeTable.getColumnModel();
		fSampleTreeTable.invalidate();
		colModel.removeColumn(colModel.getColumn(columnID));
		colModel.setElement(colModel.getElement(), fSampleTreeTable);
		fSampleTreeTable.validate();

		JFrame frame = (JFrame)getWorkspace().getViewMgr().getWindow();
		frame.invalidate();
		frame.validate();
		frame.repaint();

		// Set the dirty flag...
		getWorkspace().setTitleDirty();
	}

	/**
	 * Reinstalls the current column model and removes the column found by the given identifier,
	 * then revalidates the table.
	 */
	public final void addColumnInfoReverse(final String alias) {
		fSampleTreeTable.setColumnModel(getSampleColumnModel());
		fSampleTreeTable.removeColumn(fSampleTreeTable.getColumn(alias));
		fSampleTreeTable.invalidate();
		fSampleTreeTable.validate();
	}

	public void setSuppression(boolean b) {
		fSuppression  = b;
	}
	public boolean isSuppressionOn() {
		return fSuppression;
	}
	/**
	 * The group table is rebuilt, the current group's row is queued for reselection on the EDT,
	 * and buildSampleList re-sorts the group and rebuilds both tables again.
	 */
	public void inval() {
		if (isSuppressionOn()) {
			return;
		}

		rebuildGroupTreeTable();		
		setGroupTreeSelection(false);
		buildSampleList();
	}
	public void rebuildSampleTree() {
		rebuildSampleTree(getWorkspace().getGroupMgr().getCurrentGroup());
	}
	/**
	 * Does nothing for a null group or while the workspace is still opening.
	 */
	public void rebuildSampleTree(Group group) {
    	if (group == null)
    		return;
		//don't start updating until opening flag is off
		final Workspace ws = group.getWorkspace();
		if (ws.isOpening())
			return;
		
    	sRebuildSTreeCallCounts++;

		STree root = STree.createRoot();
		SampleList list = group.getSampleList(); 
		boolean mIsEmpty = list.isEmpty();
		WSRibbonFrame frame = (WSRibbonFrame) ws.getView().getWorkspaceFrame();
		if (frame != null) {
			// The empty-sample message is shown only when the group's list is empty and
			// FJPrefs.isRaindance returns false.
			frame.showEmptyMessage(mIsEmpty && !FJPrefs.isRaindance());
		}

		for(Sample sample : list) {
			buildSTree(sample.getSampleNode(), root);
		}
		
		getSampleTableModel().setRoot(root);
		getSampleTreeTable().treeTableChanged();
	}
    static boolean debug = false;
	/**
	 * Adds a row for the node even when the node is null, then stops, so a null node becomes a
	 * childless row. Children that are DP nodes named as an event-number parameter are skipped
	 * together with their subtrees.
	 */
	public void buildSTree(AppNode node, STree root) {
		//new a STree according to node.
		STree newRoot = new STree(node);
		if (debug)
			System.out.println("creating " + newRoot.toString());

		root.add(newRoot);

		if(node == null) 
			return;

		for(AppNode child : node.getChildren()) {
			if (child.isDPNode() && GParameter.isEventNumber(child.getName()))
				continue;
			buildSTree(child, newRoot);
		}
	}

	public void buildSampleList() {
		Group group = getWorkspace().getGroupMgr().getCurrentGroup();
		if (group != null) {
			buildSampleList(group);
		}
	}

	/**
	 * An empty group named like ALLSAMPLES is first filled with every sample ID from the sample
	 * manager. The group is sorted by the column model's current sorter before both tables are
	 * rebuilt, so rows appear in sort order.
	 */
	private void buildSampleList(Group g) {
		if (g == null)
			return;
		if (g.getSampleCount() == 0 && ALLSAMPLES.equals(g.getName())) {
			g.addSampleIDs(getWorkspace().getSampleMgr().getSampleIDs());
		}
		SampleColumnModel colModel = getSampleColumnModel();
		g.sort(colModel.getSorter());
		rebuildGroupTreeTable();		
		rebuildSampleTree(g);
	}
    
	/**
	 * Runs later on the EDT. Both selections are cleared while list events are ignored; the row is
	 * the current group's row by name, or 0 when there is no current group, the name is not found
	 * or createGroup is true. For a current group at row 2 that row is selected; with createGroup
	 * it is row 0. Selection happens after events are re-enabled, so valueChanged syncs it, and
	 * only if the table has rows.
	 */
	public void setGroupTreeSelection(final boolean createGroup) {
		SwingUtil.invokeLaterOnEDT(new Runnable() {
			@Override
			public void run() {
				GroupTreeTable table = getAllGroupsTable();
				int nRows = table.getRowCount();
				int idx = 0;
				try {
					setIgnoreListEvents(true);
					table.clearSelection();
					getSampleTreeTable().clearSelection();
					Group g = getWorkspace().getGroupMgr().getCurrentGroup();
					if (g == null) {
						idx = 0;
					} else {
						idx = table.getRowByName(g.getName());
					}
					if (idx < 0)
						idx = 0;
					if (createGroup)
						idx = 0;
				} finally {
					setIgnoreListEvents(false);
				}
				if (nRows > 0) {
					table.addRowSelectionInterval(idx, idx);
				}
			}
		});
	}
	/**
	 * Returns at once when nothing is selected. A wait cursor is shown during deletion and the
	 * previous cursor is restored in the finally block.
	 */
	public final void deleteSelectedGroupAnalyses() {
		GroupTreeTable ga = getAllGroupsTable();
		WSGroupMgr groupMgr = getWorkspace().getGroupMgr();
		final NodeList selNodes = ga.getSelectedNodes();
		
		if (selNodes == null || selNodes.isEmpty()) { 
			return;
		}
		
		Component c = fViewMgr.getWindow();
		Cursor cur = null;
		try	{
			cur = c.getCursor();
			c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			boolean del = false; //whether current group is deleted
			String currentGroup = groupMgr.getCurrentGroupName();
			for (AppNode node : selNodes) {
				//the node is root node, i.e. Group Node
				if (node.getParent() == null && node.getName().equals(currentGroup)) {
					del = true;
				}
			}
			
			groupMgr.deleteGroupAnalyses(selNodes);
			//if current group in deleted, switch to all samples
			if (del) {
				// After its deletion the current group falls back to the all-samples group.
				groupMgr.setCurrentGroupName(ALLSAMPLES);
			}
			getWorkspace().setTitleDirty();
		} finally {
			if (c != null) {
				c.setCursor(cur);
			}
		}
	}
}
