/*
 * Runs the comparison window for one ComparisonNode. The constructor builds and shows a
 * ComparisonFrame. Each user action changes the node first and then refreshes the frame's table,
 * summaries or graphs. Workspace property-change events reach propertyChange, which recalculates,
 * closes the window or drops control populations as nodes, samples and groups change. The node
 * field can be replaced when moving to a sibling, so every method reads fNode at call time.
 * Removing a statistic column or resetting the columns saves display options and table layout to
 * the comparison prefs through saveState.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonFrame;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonTableModel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSNodeMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.table.TableColumn;

public class ComparisonController extends FJAbstractController implements ActionListener, StringDefs {
	/**
	 * Node shown by this window; setGraphNode replaces it only with another ComparisonNode.
	 */
	private ComparisonNode fNode;
	private ComparisonFrame fFrame;
	ComparisonActionManager fActionManager;


	//----------------------------------------------------------------    
	public ComparisonController(ComparisonNode node) {
		super(node.getWorkspace());
		fNode = node;
		fActionManager = new ComparisonActionManager(this);
		// init assigns fFrame, so it must run before setVisible, and before any method here that
		// calls fFrame.
		init();
		setWindowTitle();
		fFrame.setVisible(true);
	}

	//----------------------------------------------------------------    
	public javax.swing.Action getAction(Class<?> fcl) {
		// Returns null for every class; this controller does not look up actions by class.
		return null;
	}

	//----------------------------------------------------------------    
	public FJActionManager getActionManager() {
		return getComparisonActionManager();
	}

	//----------------------------------------------------------------    
	public ComparisonNode getComparisonNode() {
		return fNode;
	}

	//----------------------------------------------------------------    
	public GraphSpec getGraphSpec() {
		return getNode().getGraphSpec();
	}

	//----------------------------------------------------------------    
	public ComparisonActionManager getComparisonActionManager() {
		return fActionManager;
	}

	//----------------------------------------------------------------    
	public void setProgressIndicatorVisible(boolean on) {
		fFrame.setProgressIndicatorVisible(on);
	}

	//----------------------------------------------------------------    
	@Override
	public WSUndoManager getUndoManager() {
		// The comparison window has no undo manager and returns null here.
		return null;
	}

	//----------------------------------------------------------------    
	protected void init() {
		// Places the 700x700 window flush against the right edge of the workspace frame when more
		// than 400 px of screen remain there, and at (20,20) otherwise. Example: screen 1920,
		// workspace at x=100 with width 1000 leaves 1920-1100=820, so the window opens at (1100,
		// fp.y); with width 1500 only 320 remain, so it opens at (20,20).
		Point fp = fNode.getWorkspace().getFrame().getLocation();
		int width = fNode.getWorkspace().getFrame().getSize().width;
		Rectangle rect;
		if ((int) Math.round(Toolkit.getDefaultToolkit().getScreenSize().getWidth()) - (fp.x + width) > 400)
			rect = new Rectangle(fp.x + width, fp.y, 700, 700);
		else
			rect = new Rectangle(20, 20, 700, 700);
		fFrame = new ComparisonFrame(this);
		fFrame.setBounds(rect);
		fFrame.setLocation(rect.x, rect.y);
		fFrame.setPreferredSize(rect.getSize());
		fFrame.setSize(rect.getSize());
		installListeners(fFrame);
	}

	//----------------------------------------------------------------    
	public void setRowHeight() {
		fFrame.setRowHeight();
	}

	//----------------------------------------------------------------    
	public void resetFigRenderers() {
		// When graphs are not embedded in the table (static gIncludeGraphInTable false), the
		// separate graph area is rebuilt as well.
		fFrame.getTable().resetFigRenderers();
		if (!ComparisonTableModel.gIncludeGraphInTable)
			fFrame.createGraphs();
	}

	//----------------------------------------------------------------    
	protected void removeParameter(String param) {
		// The graphed flag is read before removal, because the name is checked against the node's
		// lists before fNode.removeParameter runs. The calculating indicator is shown only for a
		// multivariate parameter while more than two multivariate names exist, that is, while at
		// least two remain after removal.
		boolean graphed = fNode.getGraphedParameterNames().contains(param);
		// many changes could occur after this is removed
		if (fNode.getMultivariateParameterNames().contains(param) && fNode.getMultivariateParameterNames().size() > 2)
			fFrame.calculatingMultivariate();

		// Order matters: the node changes first, then renderers, both summaries and the table
		// model are rebuilt from the changed node.
		fNode.removeParameter(param);
		resetFigRenderers();
		fFrame.refreshMultivariateSummary();
		fFrame.refreshMatchRatioSummary();
		updateTableModel();
		// update the graphs if we were removing a graphed parameter
		// otherwise no point (it will matter for statistics only)
		if (graphed)
			fFrame.createGraphs();
	}

	//----------------------------------------------------------------    
	protected void removeStat(String stat) {
		// The column is removed only from the view's column model and only if findColumn finds it.
		// saveState then stores the resulting table layout in the prefs.
		TableColumn col = fFrame.getTable().findColumn(stat);
		if (col != null)
			fFrame.getTable().getColumnModel().removeColumn(col);
		resetFigRenderers();
		fFrame.refreshMultivariateSummary();
		fFrame.refreshMatchRatioSummary();
		updateTableModel();
		fFrame.getTable().invalidate();
		fFrame.getTable().repaint();
		saveState();
	}

	//----------------------------------------------------------------    
	private void updateTableModel() {
		// Rebuilds the table model's content from the current node state.
		fFrame.getTableModel().initializeContent();
	}

	//----------------------------------------------------------------    
	public void actionPerformed(ActionEvent e) {
		// Commands other than WORKSPACE, SaveAs and PRINT are ignored. Any exception is printed
		// and not rethrown, so a failed save or print leaves the window open.
		String command = e.getActionCommand();
		try {
			if (FJCommand.WORKSPACE.match(command)) {
				getWorkspace().getViewMgr().bringToFront();
			} else if (FJCommand.SaveAs.match(command)) {
				saveAs();
			} else if (FJCommand.PRINT.match(command)) {
				print();
			}
		} catch (Exception ex) {
			Debug.println("Menu.action ex: " + ex);
			ex.printStackTrace();
		}
	}


	//----------------------------------------------------------------    
	protected void changeGraphSize(boolean bigger) {
		// Scales the chart height by 1.3 to grow or by 0.67 to shrink; for example, a height of
		// 200 becomes 260 or 134.
		fNode.multiplyChartHeight(bigger ? 1.3 : .67);
		fNode.rescale(bigger);
		// Embedded graphs live in table cells and need a full refresh. Separate graphs need only
		// the graph area redrawn.
		if (ComparisonTableModel.gIncludeGraphInTable)
			refresh();
		else
			refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void resetParameters() {
		// After the names are reset, the multivariate list is emptied before update, so the
		// recalculation starts with no multivariate parameters.
		fNode.resetParameterNames(false);
		fNode.getMultivariateParameterNames().clear();
		fNode.update();
		resetFigRenderers();
		refresh();
	}

	//----------------------------------------------------------------    
	protected void removeParameters(boolean graphed, boolean multiv, boolean stats) {
		fNode.removeParameters(graphed, multiv, stats);
		resetFigRenderers();
		refresh();
	}

	//----------------------------------------------------------------    
	protected void showGraphedParameters() {
		fNode.showGraphedParameters();
		resetFigRenderers();
		refresh();
	}

	//----------------------------------------------------------------    
	protected void resetControls() {
		// Clears every control source (single pops, the control group and the merge flag) before
		// refreshing.
		fNode.clearControlPops();
		fNode.setControlGroupNode(null);
		fNode.setMergeMultipleControls(false);
		refresh();
	}

	//----------------------------------------------------------------    
	protected void plotDifference(boolean diff) {
		// Display-only graph options such as this one redraw the graphs without rebuilding the
		// table.
		fNode.setPlotDifference(diff);
		refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void setShowHistogram(boolean show) {
		fNode.setShowHistogram(show);
		refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void setSmooth(int iter) {
		fNode.setSmooth(iter);
		refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void setTintSample(boolean tint) {
		fNode.setTintSample(tint);
		refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void setTintControl(boolean tint) {
		fNode.setTintControl(tint);
		refreshGraphs();
	}

	//----------------------------------------------------------------    
	protected void setNumberOfMVBins(int nBins) {
		// Only stores the bin count; nothing is refreshed here.
		fNode.setNumberOfMVBins(nBins);
	}

	//----------------------------------------------------------------    
	protected void setIncludeSampleInMatchRatioControls(boolean include) {
		// Changes which populations count as controls, so statistics and the table need a full
		// refresh.
		fNode.setIncludeSampleInMatchRatioControls(include);
		refresh();
	}

	//----------------------------------------------------------------    
	protected void setMergeMultipleControls(boolean merge) {
		fNode.setMergeMultipleControls(merge);
		refresh();
	}

	//----------------------------------------------------------------    
	protected void resetStatisticColumns() {
		// The column element is reset, the node is updated, and the view is refreshed before the
		// new layout is saved to the prefs.
		fNode.resetStatisticColumns();    // reset the element
		fNode.update();
		refresh();
		saveState();
	}

	//----------------------------------------------------------------    
	protected void removeSelectedParameters(boolean selectedGraphed) {
		// With selectedGraphed true, the multivariate names are removed; otherwise every parameter
		// not in the multivariate list is removed.
		List paramList;
		List multiv = fNode.getMultivariateParameterNames();

		if (selectedGraphed) {
			paramList = multiv;
		} else {
			// A copy is taken so that pruning multivariate names does not alter the node's own
			// parameter list.
			paramList = new ArrayList(getComparisonNode().getParameterNames());
			for (Iterator i = multiv.iterator(); i.hasNext(); )
				paramList.remove(i.next());
		}
		// Walks from the last index down, so the remaining lower indices still point at unvisited
		// names if removing a name also shortens the list being walked.
		for (int i = paramList.size() - 1; i >= 0; i--) {
			String name = (String) paramList.get(i);
			fNode.removeParameter(name);
		}
		resetFigRenderers();
		fFrame.refreshMultivariateSummary();
		fFrame.refreshMatchRatioSummary();
		updateTableModel();
	}

	//----------------------------------------------------------------    
	protected void setSourceControlGroup(boolean source) {
		// Acts only when exactly one node is selected in the all-groups table and it is a PopNode;
		// otherwise it returns without any change or refresh.
		NodeList list = fNode.getWorkspace().getView().getAllGroupsTable().getSelectedNodes();
		if (list.size() != 1 || !list.get(0).isPopNode())
			return;

		if (source)
			fNode.setSourceGroupNode((PopNode) list.get(0));
		else
			fNode.setControlGroupNode((PopNode) list.get(0));
		refresh();
	}

	//----------------------------------------------------------------    
	protected void clearSourceGroup() {
		fNode.setSourceGroupNode(null);
		refresh();
	}

	//----------------------------------------------------------------    
	protected void addToGroup() {
		Group grp = getWorkspace().getGroupMgr().getCurrentGroup();
		// A new node is built from this comparison node's element, assigned to the current group
		// and added to that group's node.
		AppNode copy = NodeFactory.create(getComparisonNode().getElement(), getWorkspace());
		copy.setGroup(grp);
		grp.getNode().addAnalysisNode(copy, grp);
	}

	//----------------------------------------------------------------    
	private void print() {
		// The Layout is created only to supply an editor for PrintManager, which prints the
		// frame's table.
		Layout layout = new Layout(getWorkspace(), null);
		new PrintManager(getWorkspace(), layout.getEditor(), fFrame).
				doPrint(fFrame.getTable(), null);
	}

	//----------------------------------------------------------------    
	private void saveAs() {
		File file = null;
		try {
			// Default file name: the parent's name without a trailing ".fcs", then "-", the node
			// identifier and the preferred graph format. Example: parent "tube3.fcs", identifier
			// 12, format "png" gives "tube3-12.png". The suffix test is case-sensitive, so ".FCS"
			// is kept.
			String firstName = getNode().getParent().getName();
			if (firstName.endsWith(".fcs"))
				firstName = firstName.substring(0, firstName.length() - 4);
			// append the node identifier to the file name
			firstName += "-" + getNode().getIdentifier()
					+ "." + getWorkspace().getPrefs().getGWFormat();
			file = SDialogs.askUserSaveFile(getWorkspace().getDoc().getWorkspaceDirectory(),
					firstName, "", SaveAsDlogTitle, getJFrame());
			// A null file means the dialog was cancelled, and nothing is written.
			if (file == null)
				return;
			fFrame.saveAs(file);
		} catch (Throwable T) {
			T.printStackTrace();
		}
	}

	//----------------------------------------------------------------    
	private void saveState() {
		// Copies this node's display options into the shared comparison prefs and writes them.
		// Smoothing is stored only as on or off, so an iteration count of 3 is saved as true.
		extract(false);
		SElement parms = getWorkspace().getPrefs().getComparisonPrefs();
		parms.setBool("showHistogram", getComparisonNode().showHistogram());
		parms.setBool("plotDifference", getComparisonNode().plotDifference());
		parms.setBool("tintSample", getComparisonNode().tintSample());
		parms.setBool("tintControls", getComparisonNode().tintControl());
		parms.setBool("smooth", getComparisonNode().smooth() > 0);
		parms.setBool("mergeControls", getComparisonNode().mergeMultipleControls());
		parms.setBool("includeSampleInMatchRatioControls", getComparisonNode().includeSampleInMatchRatioControls());
		// Uses the node's Graph/WindowPosition element when present, and an empty WindowPosition
		// element otherwise, so the prefs entry is always replaced.
		SElement gParent = getComparisonNode().getElementShallow().getChild("Graph");
		SElement gParms = gParent == null ? null : gParent.getChild("WindowPosition");
		SElement elParms;
		if (gParms == null) {
			elParms = new SElement("WindowPosition");
		} else
			elParms = new SElement(gParms);
		parms.addOrReplace(elParms);
		parms.addOrReplace(getComparisonNode().getTableUtil().getElement());
		FJPrefs.getPrefs().savePrefs();
	}

	//----------------------------------------------------------------    
	public Workspace getWorkspace() {
		return fNode.getWorkspace();
	}


	//----------------------------------------------------------------    
	public void addControlPop(PopNode pop, boolean fromGroup) {
		// Turns off fast preview on the control's sample before it is added. The calculating
		// indicator is shown when more than one multivariate parameter is selected.
		pop.getSample().setNoFastPreview();
		if (fNode.getMultivariateParameterNames().size() > 1)
			fFrame.calculatingMultivariate();
		fNode.addControlPop(pop, fromGroup);
		refresh();
	}

	//----------------------------------------------------------------    
	public void addControlPops(List<PopNode> pops, boolean fromGroup) {
		if (fNode.getMultivariateParameterNames().size() > 1)
			fFrame.calculatingMultivariate();
		fNode.addControlPops(pops, fromGroup);
		refresh();
	}

	//----------------------------------------------------------------    
	public void refresh() {
		fFrame.refresh();
	}

	//----------------------------------------------------------------    
	public void refreshGraphs() {
		fFrame.refreshGraphs();
	}

	//----------------------------------------------------------------    
	public void refreshMultivariateSummary() {
		fFrame.refreshMultivariateSummary();
	}

	//----------------------------------------------------------------    
	public void calculatingMultivariate() {
		fFrame.calculatingMultivariate();
	}

	//----------------------------------------------------------------	
	// PropertyListener
	public void propertyChange(PropertyChangeEvent e) {
		// Dispatches on the workspace event name; events with other names are ignored.
		String change = e.getPropertyName();
		if (WSPropertyChange.APPNODE_UPDATED.match(change)) {
			// Updates to the parent or to any control population clear the cached statistics and
			// re-evaluate.
			if (e.getSource() == fNode.getParent() || fNode.isAControlPop((AppNode) e.getSource())) {
				fNode.clearStatMap();
				eval();
			}
		} else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(change)) {
			AppNode oldChild = (AppNode) e.getOldValue();
			// If the removed node matches isSameOrChild for this node, the window closes and
			// nothing else is done.
			if (fNode.isSameOrChild(oldChild)) {
				close();
				return;
			} else if (fNode.hasControl()) {
				// if the old child is a control population, remove it
				PopNode pop = (PopNode) e.getSource();
				String path = pop.getAnalysisPathString() + oldChild.getName();
				if (fNode.isAControlSampleWithPath(pop.getSample(), path)) {
					fNode.removeControlPop(pop.getSample(), path);
					refresh();
				}
			}
		} else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(change)) {
			AppNode oldChild = (AppNode) e.getOldValue();
			if (getNode().isSameOrChild(oldChild)) {
				AppNode newChild = (AppNode) e.getNewValue();
				// Retargets only when the replacement is a graph node. setGraphNode ignores
				// non-comparison graph nodes, but the refresh still runs.
				if (newChild != null && newChild.isGraphNode()) {
					setGraphNode((GraphNode) newChild);
					refresh();
				}
			}
		} else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(change)) {
			// A new child only changes the header, so nothing is recalculated.
			fFrame.refreshHeader();
		} else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(change)) {
			// Losing the compared sample closes the window. Losing a control sample refreshes only
			// if some control reference was actually removed.
			Sample s = (Sample) e.getOldValue();
			if (s == fNode.getSample()) {
				close();
				return;
			}
			if (fNode.hasControl()) {
				if (fNode.removeControlReferencesToSample(s))
					refresh();
			}
		} else if (WSPropertyChange.PLATFORM_MODEL_CALCULATED.match(change)) {
			// Only the platform-model result for this node updates the multivariate summary.
			if (e.getSource() == fNode)
				fFrame.refreshMultivariateSummary();
		} else if (WSPropertyChange.SAMPLES_ADDED_TO_GROUP.match(change)
				|| WSPropertyChange.SAMPLE_REMOVED_FROM_GROUP.match(change)) {
			// make sure controls are updated if the group changes
			Group g = (Group) e.getSource();
			if (fNode.getControlGroupNode() != null && fNode.getControlGroupNode().getGroup() == g) {
				fNode.setControlGroupNode(fNode.getControlGroupNode());
			} else if (fNode.getSourceGroupNode() != null && fNode.getSourceGroupNode().getGroup() == g) {
				fNode.setSourceGroupNode(fNode.getSourceGroupNode());
			}
			refresh();
		}
	}

	//----------------------------------------------------------------    
	public GraphNode getNode() {
		return fNode;
	}

	//----------------------------------------------------------------    
	public void setGraphNode(GraphNode gn) {
		// Other node types are ignored silently, and the current node stays.
		if (gn instanceof ComparisonNode)
			fNode = (ComparisonNode) gn;
	}

	//----------------------------------------------------------------    
	public javax.swing.JFrame getJFrame() {
		return fFrame;
	}

	//----------------------------------------------------------------    
	public com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonFrame getComparisonFrame() {
		return fFrame;
	}

	//----------------------------------------------------------------    
	public void doEval() {
		// The calculating indicator is shown before calculateIfNeeded whenever a multivariate
		// result can be computed, and the refresh follows.
		if (fNode.canCalculateMultivariate())
			fFrame.calculatingMultivariate();
		fNode.calculateIfNeeded();

		refresh();
	}

	//----------------------------------------------------------------    
	public void setWindowTitle() {
		// Title is the looked-up prefix, the sample's presentation string, then each full-path
		// element except the last, each preceded by "/". Example: path [A, B, C] adds "/A/B"; a
		// one-element path adds nothing.
		StringWriter fSB = new StringWriter();
		fSB.append(new DictKey("plat.comparison.controller.to").lookup()
		).append(" ").append(getNode().getSample().getPresentationString());
		List<String> fp = getNode().getFullPath();
		if (fp.size() > 1)
			for (int i = 0; i < fp.size() - 1; i++)
				fSB.append("/").append(fp.get(i));
		setWindowTitle(fSB.toString());
	}

	//----------------------------------------------------------------    
	public void showGraph(String paramName, boolean show) {
		// When graphs are embedded in the table, this method does nothing.
		if (ComparisonTableModel.gIncludeGraphInTable)
			return;

		if (show)
			fNode.addGraphedParameter(paramName);
		else
			fNode.removeGraphedParameter(paramName);
		fFrame.createGraphs();
		fFrame.getTable().repaint();
	}

	//----------------------------------------------------------------    
	public void doSampleChanged() {
	}

	//----------------------------------------------------------------    
	public void exitAction() {
		// The window position is stored into the node and the table is detached before the
		// inherited exit logic runs.
		getComparisonNode().updateWindowPosition(getNode().getGraphSpec().getWindowState().getElement());
		getComparisonNode().getTableUtil().unsetTable();
		super.exitAction();
	}

	//----------------------------------------------------------------    
	public FJAction getMoveToSiblingNextAction() {
		return getActionManager().getMoveToSiblingNextAction();
	}

	//----------------------------------------------------------------    
	public FJAction getMoveToSiblingPreviousAction() {
		return getActionManager().getMoveToSiblingPreviousAction();
	}


	//----------------------------------------------------------------    
	public void openParentPopulation() {
		if (fNode == null)
			return;
		// Reuses an open gate window for the parent population if one exists; otherwise opens the
		// parent at this window's location.
		ParentNode parPop = fNode.getParent();
		if (parPop == null)
			return;
		// see if the pop win is already open
		for (GateWinController gateWinController : getWorkspace().getWinListMgr().findControllers(parPop, GateWinController.class)) {
			if (gateWinController.getNode() == parPop) {
				WindowManager.show(gateWinController.getJFrame());
				return;
			}
		}
		parPop.open(getWorkspace(), true, getJFrame().getLocation(), true, true);
	}

	//-------------------------------------------------------------------------------    
	public void moveToSibling(int increment) {
		GraphNode node = getNode();
		// With no node, the controller clicks and stops.
		if (node == null) {
			SoundUtil.click();
			return;
		}
		WSNodeMgr nodeMgr = node.getWorkspace().getNodeMgr();
		// The sibling is looked up with an empty list and the given increment. touch and
		// setFrontNode run even when the result is null or the same node; the controller retargets
		// only to a different, non-null node.
		GraphNode newNode = nodeMgr.getSibling(node, new ArrayList(), increment);
		nodeMgr.touch(newNode);
		nodeMgr.setFrontNode(newNode);
		if (newNode != null && newNode != node)
			moveToSibling(newNode);
	}

	//-------------------------------------------------------------------------------    
	public void moveToSibling(GraphNode node) {
		if (node == null)
			return;
		// The node is set before the title, workspace notification and eval, so all three use the
		// new node.
		setGraphNode(node);
		setWindowTitle();
		getWorkspace().controllerMovedToNode(node);
		eval();
	}

	//----------------------------------------------------------------    
	public List<Object> getReferencedNodes() {
		// Lists the parent population first, then every control population; returns null when no
		// node is set.
		if (fNode == null)
			return null;
		List<Object> result = new ArrayList();
		result.add(fNode.getParentPop());
		result.addAll(fNode.getControlPops());
		return result;
	}


}
