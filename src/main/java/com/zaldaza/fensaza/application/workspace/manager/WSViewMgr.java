/*
 * Connects a workspace to its ribbon window and to the group and sample tree tables that STreeMgr
 * owns. The constructor registers this manager with the workspace before it builds the STreeMgr.
 * init then creates the frame, resets the group selection, runs adjust and subscribes to license
 * changes. propertyChange turns workspace events into a rebuild, a repaint or an inval. inval and
 * adjust both return early while startup commands are executing. The class also keeps the drag
 * buffer and flips node-kind visibility on the table models, and it reads and writes those flags
 * and the window layout through SElement nodes.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.STreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleColumnModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeRow;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.workspace.manager.SViewMgr;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.license.LicenseStateChangeEvent;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * manages views for workspace windows.
 * 
 */
public class WSViewMgr extends SViewMgr {
	// needs to be set first.
	private final STreeMgr fSTreeMgr;
	/**
	 * Kept in a field so that init adds this same listener object to the licensor's state
	 * delegate. Each license state change then reruns adjust through the enclosing instance.
	 */
	private final LicenseChangeHandler fLicenseChangeHandler = new LicenseChangeHandler();

	/**
	 * setViewMgr runs before the STreeMgr is built, so the workspace already points at this
	 * manager when STreeMgr receives it.
	 */
	public WSViewMgr(Workspace workspace) {
		super(workspace);
		workspace.setViewMgr(this);
		fSTreeMgr = new STreeMgr(workspace, this);
	}

	/**
	 * Lets a caller supply an existing frame. A later init with visible true replaces it with a
	 * new WSRibbonFrame.
	 */
	public void setWindow(WSRibbonFrame frame) {
		fWindow = frame;
	}

	/**
	 * With visible false, fWindow keeps whatever it held, and the null checks below then skip the
	 * ribbon and key setup. A non-null fileName skips the selection reset and adjust.
	 */
	public void init(boolean visible, String fileName) {
		if (visible) {
			fWindow = new WSRibbonFrame(fileName, (Workspace) fWorkspace);
			setWindowTitle("" + fWorkspace.getName());
		}
		// Show the ribbon only if no custom file name. This happens at startup.
		if (fileName == null) {
			// The ignore flag is raised only around clearSelection, so STreeMgr does not react to
			// the events the clearing fires. It is lowered right after.
			getSTreeMgr().setIgnoreListEvents(true);

			getAllGroupsTable().clearSelection();

			getSTreeMgr().setIgnoreListEvents(false);

			// Runs after the group selection is cleared, so the action states are computed from
			// that reset selection.
			adjust();
			if (fWindow != null) {
				JRibbon ribbon = fWindow.getRibbon();
				ribbon.setSelectedTask(ribbon.getTask(3));
			}
		}
		if (fWindow != null) {
            // Maps F1 only to the action name "showHelp". What runs is whatever the root pane's
            // action map binds to that name.
            fWindow.getRootPane().getInputMap()
                 .put(KeyStroke.getKeyStroke("F1"),
                        "showHelp");
		}

		FJApplication.getInstance().getLicensor().getStateDelegate().add(fLicenseChangeHandler, true);
	}

	public final STreeMgr getSTreeMgr() {
		return fSTreeMgr;
	}

	public final SampleTreeTable getSampleTreeTable() {
		return fSTreeMgr.getSampleTreeTable();
	}

	public final GroupTreeTable getAllGroupsTable() {
		return fSTreeMgr.getAllGroupsTable();
	}

	public SampleColumnModel getSampleColumnModel() {
		return fSTreeMgr.getSampleColumnModel();
	}

	/**
	 * Interrupts any ongoing edits in the sample table.
	 */
	public void interuptOngoingEdits() {
		getSampleTreeTable().removeEditor();
	}

	// remember splitter placement
	private int fGroupPanelSize = -1;

	/**
	 * set size of panel to keep when resizing the window
	 */
	public void setGroupPanelSize(int size) {
		fGroupPanelSize = size;
	}

	public int getGroupPanelSize() {
		return fGroupPanelSize;
	}

	public void adjustGroupPanelHeight() {
		// -1 means no splitter size has been remembered. Only then is a height computed: rows ×
		// rowHeight + 26, passed to MathUtil.pin with bounds 64 and 150. For example, 3 rows of 18
		// px give 80.
		if (getGroupPanelSize() == -1) {
			MathUtil.pin(getAllGroupsTable().getTreeTableModel().getRowCount()
			         * getAllGroupsTable().getRowHeight() + 26, 64, 150);
		}
		// Marks the groups table for relayout on the next validation pass.
		getAllGroupsTable().invalidate();
	}

	private NodeList fDragNodes;

	public void clearDragBuffer() {
		fDragNodes = null;
	}

	public final NodeList getDraggingNodeList() {
		// Gives the buffer only when the last drag started in this workspace. A drag begun in
		// another workspace yields null here even if fDragNodes still holds older nodes.
		return (getLastDragWorkspace() == fWorkspace) ? fDragNodes : null;
	}

	public boolean workspaceIsLastDragWorkspace() {
		return getLastDragWorkspace() == fWorkspace;
	}

	public final void setDraggingNodeList(NodeList nl, InputEvent inputEvent) {
		NodeList nodeList = nl;

		// With ALT held, the set gathers whatever collectChildren adds for each dragged node. A
		// node reached from two selected nodes appears once, and the set keeps no order.
		if (inputEvent.isAltDown()) // if ALT key is down, get all the nodes
		// including the children.
		{
			HashSet<AppNode> list = new HashSet<AppNode>();
			for (AppNode node : nl)
				node.collectChildren(list);

			nodeList = new NodeList(list);
		}

		fDragNodes = nodeList;
		// Marks this workspace as the drag source, which getDraggingNodeList and
		// workspaceIsLastDragWorkspace compare against.
		setLastDragWorkspace(fWorkspace);

		/** a botched way to get the drop info from down keys to up */
		((Workspace) fWorkspace).getLayoutEditor().setKeyState(inputEvent);
	}

	/**
	 * Compares by identity (==), not equals. With no drag buffer the answer is false.
	 */
	public boolean findNodeInDrag(AppNode node) {
		if (fDragNodes == null)
			return false;

		for (AppNode refNode : fDragNodes) {
			if (refNode == node)
				return true;
		}
		return false;
	}

	public void setFocusedTable(STreeTable table) {
		// Exactly one table ends up focused. Passing any table other than the groups table focuses
		// the sample table, and adjust then recomputes actions for that focus.
		boolean selectGroupTree = table == getAllGroupsTable();

		getAllGroupsTable().setFocusedTable(selectGroupTree);
		getSampleTreeTable().setFocusedTable(!selectGroupTree);

		adjust();
	}

	/**
	 * Static, so one flag is shared by every WSViewMgr, and resetClicked clears it for all of
	 * them.
	 */
	static boolean clicked = false;

	public static void resetClicked() {
		clicked = false;
	}

	@Override
	public void clear() {
		// Deletes from the sample table's selection when that table has focus, otherwise from the
		// group table's selection.
		fSTreeMgr.deleteSelection(getSampleTreeTable().isFocusedTable());
	}

	public void doToggleShowStats() {
		// get the sample and group table models
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		GroupTreeTableModel gtm = fSTreeMgr.getAllGroupTableModel();
		if (stm == null)
			return;

		// invert each model's current stats setting
		stm.setShowStatisticNodes(!stm.getShowStatisticNodes());
		// Each model flips its own setting. If the two models already differed, they still differ
		// afterwards.
		gtm.setShowStatisticNodes(!gtm.getShowStatisticNodes());
		fWorkspace.inval();
	}

	public void doToggleShowComp() {
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		if (stm == null)
			return;

		GroupTreeTableModel gtm = fSTreeMgr.getAllGroupTableModel();
		if (gtm == null)
			return;

		// One value, taken from the sample model, goes to both models, so they end up equal. For
		// example, if samples show and groups hide, both now hide.
		boolean comp = !stm.getShowCompensationNodes();

		stm.setShowCompensationNodes(comp);
		gtm.setShowCompensationNodes(comp);

		fWorkspace.inval();
	}

	public void doToggleShowPlatforms() {
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		if (stm == null)
			return;

		// The platform and derived-parameter toggles change only the sample model. The group table
		// keeps its own settings.
		stm.setShowPlatformNodes(!stm.getShowPlatformNodes());
		fWorkspace.inval();
	}

	public void doToggleShowDerivedParameters() {
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		if (stm == null)
			return;

		stm.setShowDPNodes(!stm.getShowDPNodes());
		fWorkspace.inval();
	}

	/**
	 * Writes an attribute only for a hidden node kind, so the all-shown state writes nothing.
	 * setShowHideButtons reads the same four names back and negates them.
	 */
	public void getShowHideButtons(SElement parent) {
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		if (stm == null)
			return;

		boolean b = !stm.getShowStatisticNodes();
		if (b)
			parent.setBool("hideStatNodes", b);

		b = !stm.getShowCompensationNodes();
		if (b)
			parent.setBool("hideCompNodes", b);

		b = !stm.getShowPlatformNodes();
		if (b)
			parent.setBool("hidePlatformNodes", b);

		b = !stm.getShowDPNodes();
		if (b)
			parent.setBool("hideDPNodes", b);
	}

	/**
	 * Applies the saved flags to the sample model only.
	 */
	public void setShowHideButtons(SElement parent) {
		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		if (stm == null)
			return;

		stm.setShowStatisticNodes(!parent.getBool("hideStatNodes"));
		stm.setShowCompensationNodes(!parent.getBool("hideCompNodes"));
		stm.setShowPlatformNodes(!parent.getBool("hidePlatformNodes"));
		stm.setShowDPNodes(!parent.getBool("hideDPNodes"));
	}

	public void inval() {
		// fSTreeMgr is null until the constructor assigns it after super and setViewMgr. Any inval
		// reaching here before that point does nothing.
		if (fSTreeMgr == null)
			return;

		StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
		// Nothing is queued. The tables are refreshed only by a later inval call once the startup
		// commands have finished.
		if (sc != null && sc.isExecutingStartupCommands())
		{
			// delay invalidating workspace until finish playing startup commands.
			return;
		}

		setRowHeightToFont(); // easier than trying to recognize when the font
		// changes

		fSTreeMgr.inval();
		if (fWindow != null)
			fWindow.repaint();
	}

	public AppNode firstSelectedNode() {
		// getSelectedRow gives -1 when nothing is selected. Otherwise the row index is mapped
		// through the sample model to its STree and then to its AppNode.
		int row = getSampleTreeTable().getSelectedRow();
		if (row < 0)
			return null;

		SampleTableModel stm = fSTreeMgr.getSampleTableModel();
		STree node = (STree) stm.getRowAt(row);
		if (node == null)
			return null;

		return node.getAppNode();
	}

	protected boolean anySelected() {
		return getSampleTreeTable().getSelectedRow() >= 0;
	}

	public void initializeWindowPosition(SElement element) {
		JFrame frame = getWindow();

		int panelSize = element.getInt("groupPaneHeight");
		// Saved heights under 10 fall back to 80; for example, 5 becomes 80.
		if (panelSize < 10) {
			panelSize = 80;
		}
		setGroupPanelSize(panelSize);

		SElement winProps = element.getChild("WindowPosition");
		// Bounds are restored only for workspaces saved at version 1.7 or later that have a
		// WindowPosition child. The bottom-left corner (minX, maxY) must be on screen. If it is
		// not, the frame gets 700×600 at the origin.
		if (winProps != null && getWorkspace().getLoadedWorkspaceVersion() >= 1.7) {
			Rectangle r = winProps.getRect();
			if (WindowManager.isPointOnScreen(new Point((int) r.getMinX(), (int) r.getMaxY()))) {
				frame.setBounds(winProps.getRect());
			}
			else {
				frame.setBounds(new Rectangle(new Dimension(700, 600)));
			}
		}

		getSTreeMgr().setGroupTreeSelection(true);
	}

	public Point getNewWindowLocation(Dimension size) {
		// The new window is placed right of the workspace frame and pulled back so that its width
		// or height plus 2 px fits on screen. It is then offset 4 px per open controller on both
		// axes. For example, a 1920-wide screen and a width of 800 cap px at 1118, and 3
		// controllers add 12. The offset comes after the cap, so it can pass the screen edge.
		int cascadeX = fWorkspace.getWinListMgr().getControllerList().size();
		Rectangle r = fWindow.getBounds();

		Dimension size2 = fWindow.getSize();
		int extraSizeX = r.width - size2.width;
		int extraSizeY = r.height - size2.height;
		Dimension dSize = fWindow.getToolkit().getScreenSize();

		int amountX = size.width + extraSizeX + 2;
		int amountY = size.height + extraSizeY + 2;
		int px = r.x + r.width;
		if (px > (dSize.width - amountX))
			px = dSize.width - amountX;
		int py = r.y;
		if (py > (dSize.height - amountY))
			py = dSize.height - amountY;
		return new Point(px + (4 * cascadeX), py + (4 * cascadeX));
	}

	public void setRowHeightToFont() {
		getAllGroupsTable().setRowHeightToFont();
		getSampleTreeTable().setRowHeightToFont();
		fWorkspace.repaint();
	}

	@Override
	public void pasteText(String pastedText) {
		// Pastes from the system clipboard into the group table if it has focus, otherwise into
		// the sample table.
		STreeTable table = (getAllGroupsTable().isFocusedTable()) ? getAllGroupsTable() : getSampleTreeTable();
		table.pasteFromSystemClipboard();

	}

	public NodeList getSelectedNodes(boolean fromSampleTable) {
		// Rows with no STree or no AppNode are skipped, so the list can be shorter than the
		// selection. It follows the order of getSelectedRows.
		NodeList ret = new NodeList();
		STreeTable table = (fromSampleTable) ? getSampleTreeTable() : getAllGroupsTable();

		TreeTableModel stm = table.getTreeTableModel();

		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			STree st = (STree) stm.getRowAt(rows[i]);

			AppNode node = (st == null) ? null : st.getAppNode();
			if (node != null)
				ret.add(node);
		}

		return ret;
	}

	public List<SampleNode> getSampleNodes() {
		// Walks every row in the sample model, selected or not, and keeps only sample nodes.
		List<SampleNode> ret = new ArrayList();
		STreeTable table = getSampleTreeTable();
		for (TreeRow row : table.getTreeTableModel().getRowList()) {
			if (row != null && row instanceof STree) {
				AppNode node = ((STree) row).getAppNode();
				if (node instanceof SampleNode)
					ret.add((SampleNode) node);
			}
		}

		return ret;
	}

	public boolean selectednodesIncludePops() {
		return getSelectedPopNodes().size() > 0;
	}

	public NodeList getSelectedPopNodes() {
		// Looks only at the sample table's selection. selectednodesIncludePops builds this whole
		// list just to test whether it is empty.
		NodeList selectedNodes = getSelectedNodes(true);
		NodeList list = new NodeList();
		for (AppNode node : selectedNodes) {
			if (node.isPopNode())
				list.add(node);
		}

		return list;
	}

	// column model

	public SElement getColumnModelElement() {
		return getSampleColumnModel().getElement();
	}

	public AppNodePropertyProxy getSortOrder() {
		return getSampleColumnModel().getSortCol();
	}

	public boolean getSortAscending() {
		return getSampleColumnModel().getSortAscending();
	}

	public void readColumnList(SElement colList) {
		fSTreeMgr.readColumnList(getSampleColumnModel(), colList);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		if (WSPropertyChange.SAMPLES_ADDED_TO_GROUP.match(name) || WSPropertyChange.SAMPLE_REMOVED_FROM_GROUP.match(name)
		         || WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(name)) {
			// Group membership changes trigger a full inval, which is skipped while startup
			// commands run.
			inval();
		}
		else if (WSPropertyChange.GROUP_CREATED.match(name) || WSPropertyChange.GROUP_DELETED.match(name)) {
			adjustGroupPanelHeight();// resize the group panel
			((Workspace) fWorkspace).getGroupMgr().setCurrentGroupName(StringDefs.AllSamples.lookup());
			inval();
		}
		else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(name) || WSPropertyChange.APPNODE_CHILD_REMOVED.match(name)) {
			Object source = evt.getSource();
			if (source instanceof Sample) {
				((Sample) source).getSampleNode();
			}
			inval();
		}
		else if (WSPropertyChange.APPNODE_UPDATED.match(name) || WSPropertyChange.KEYWORD_UPDATED.match(name)) {
			// Content-only updates repaint the sample table without rebuilding its rows.
			getSampleTreeTable().repaint();
		}
		else if (WSPropertyChange.SAMPLE_CHANGED.match(name)) // something
		// changed in
		// the sample
		// list
		{
			// rebuild the samples
			fSTreeMgr.rebuildSampleTree();
		}

		else if (WSPropertyChange.CURRENT_GROUP_CHANGED.match(name)) // re-layout
		// table
		// when
		// group
		// changes
		{
			// Rebuilds the sample tree for the group that the group manager now reports as
			// current.
			fSTreeMgr.setGroupTreeSelection(false);
			fSTreeMgr.rebuildSampleTree(((Workspace) fWorkspace).getGroupMgr().getCurrentGroup());
		}

		else if (WSPropertyChange.BG_CALC_START.match(name)) {
			((WSRibbonFrame) fWorkspace.getJFrame()).setStatus(CALCULATING.lookup());
		}

		else if (WSPropertyChange.BG_CALC_END.match(name)) {
			((WSRibbonFrame) fWorkspace.getJFrame()).getProgressPanel().clearStatus();
			// Once a background calculation ends, the status is cleared and the sample tree is
			// rebuilt so the new values appear.
			fSTreeMgr.rebuildSampleTree();
		}

	}

	private static final DictKey CALCULATING = new DictKey("le.fig.factory.makecalculatingfigs2");

	public class LicenseChangeHandler implements FJEventListener<LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>> {

		@Override
		public void fjEvent(LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig> e) {
			WSViewMgr.this.adjust();
		}

	}

	/**
	 * Collects focus, selection and group state and hands it to the action manager. It skips
	 * everything while startup commands are executing, as inval does.
	 */
	public void adjust() {
		Workspace wsp = (Workspace) fWorkspace;

		StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
		if (sc != null && sc.isExecutingStartupCommands())
		{
			// delay invalidating workspace until finish playing startup commands.
			return;
		}
		// adjust the 'empty message' on the table

		SampleTreeTable table = wsp.getSampleTreeTable();
		// True only when the table is taller than 150 px. The empty message appears only with zero
		// samples and such a height; a 120 px table with no samples shows none.
		boolean tooSmallShow = table.getHeight() > 150;
		// TODO: take Status Panel height into account?

		boolean empty = wsp.getSampleMgr().getSampleCount() == 0;
		WSRibbonFrame f = (WSRibbonFrame) getWorkspaceFrame();
		if (f != null) {
			f.showEmptyMessage(empty && tooSmallShow);
		}

		// get current group

		GroupTreeTable gtl = wsp.getAllGroupsTable();
		AppNode focusNode = table.firstSelectedNode();
		int selRowCount = table.getSelectedRowCount();
		NodeList nl = table.getSelectedNodes();
		// Requires both isHomosampular and no root-level node in the selection.
		boolean homos = (nl.isHomosampular() && !nl.containsRootLevel());
		AppNode groupNode = gtl.getSelectedGroupNode(gtl.getSelectedRow());
		// True only when the selected group row has a group that is the all-samples group. A null
		// at any step gives false.
		boolean allSamples = (groupNode != null && groupNode.getGroup() != null && groupNode.getGroup().isAllSamples());

		boolean st = table.isFocusedTable();
		boolean pNode = (focusNode instanceof PopNode);
		boolean sNode = (focusNode instanceof SampleNode);
		boolean statNode = (focusNode instanceof StatisticNode);
		// Counts as editing only when the editing column index is above 0, so column 0 and -1 (no
		// edit) both give false.
		boolean isEditing = table.getEditingColumn() > 0;

		WSActionManager am = wsp.getActionManager();

		// The arguments are positional flags, and the third and fifth are fixed at false and true.
		// When the workspace has no action manager, nothing is adjusted.
		if (am != null)
			am.adjust(st, selRowCount, false, pNode, true, sNode, allSamples, homos, isEditing, statNode);
	}
}
