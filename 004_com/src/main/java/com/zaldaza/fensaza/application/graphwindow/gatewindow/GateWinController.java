/*
 * Controls a gate-editing graph window: it builds the frame, perspective, menu bar and action
 * manager, turns action commands and mouse events into gate operations, and keeps the panel's
 * figures in step with the graph spec and the sample. doEval feeds the population, spec, editor
 * and coordinate transformer to a GraphNodeGraphGenerator, installs the resulting chart figures as
 * background, scales the graph and raises axis-pinning warnings. makeForegroundFigList uses a
 * second generator pass to refill the QuadLayer with gate figures. propertyChange drops events
 * from other samples, then invalidates, re-evaluates or rebuilds figures depending on the
 * property, and finally reselects the figure whose population matches the previously selected
 * gate. Gate edits (magnetic, tint, exclusion, rename, colour, delete) act on the selected
 * figure's gate and then propagate through its group or synchronized nodes.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GWFrame;
import com.zaldaza.fensaza.application.graphwindow.GateSpecInterface;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.SmoothAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinMenuBar;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinToolBar;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.TransformButton;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;

public class GateWinController extends AbstractGraphWinController {
	/**
	 * Shared by LOGICAL_SIZE and SIMPLE_SIZE; simple mode is 128 pixels shorter, so 582 becomes
	 * 454.
	 */
	private static final int PANEL_HEIGHT = 582;
	public final static Dimension LOGICAL_SIZE = new Dimension(390, PANEL_HEIGHT);
	public final static Dimension HIGHRES_SIZE = new Dimension(646, 838);
	public final static Dimension SIMPLE_SIZE = new Dimension(390, PANEL_HEIGHT - 128);
	private static DictKey ERRMSG = new DictKey("gw.gate.error");
	/**
	 * Only stored and returned by the accessors below; nothing in this class reads it.
	 */
	private boolean noNextPrev = false;
	/**
	 * Created on first call to getGateAction and reused afterwards.
	 */
	private GateAction fGateAction;

	@Override
	protected Dimension getExpectedSize() {
		return getWorkspace().isSimpleMode() ? SIMPLE_SIZE : LOGICAL_SIZE;
	}

	public GateWinController(GraphNode graphNode, GraphSpec graphSpec) {
		super(graphNode.getWorkspace(), graphNode, graphSpec);
		// The logical graph area is square with the spec's resolution as its side, e.g. a
		// resolution of 256 gives 256 x 256.
		int res = graphSpec.getGraphResolution();
		setGraphSizeLogical(new Dimension(res, res));
		Tool st = Tool.RECT;
		getEditor().getController().setDefaultTool(st);
	}

	@Override
	public void init(Point pt) {
		// The superclass initializes first, then the GUI is built, and only then does the node
		// register this controller.
		super.init(pt);
		buildGUI(null);
		fNode.installController(this);
		// The window is placed at the given point with the stored window-state size, clipped to
		// stay on screen; only the resulting location is applied, not the size.
		if (pt != null) {
			Rectangle bnds = WindowManager.getBoundsInsideScreen(new Rectangle(pt.x, pt.y
				, fGraphSpec.getWindowState().getWidth(), fGraphSpec.getWindowState().getHeight()));
			getFrame().setLocation(bnds.getLocation());
		}
	}

	@Override
	public void exitAction() {
		// Stops any border animation on the two transform buttons before the superclass exits;
		// each step is null-guarded because the frame, node, panel or buttons may not exist.
		if (getJFrame() != null && getGraphNode() != null) {
			GatePanel panel = getGatePanel();
			if (panel != null) {
				TransformButton tbx = panel.getTransformButtonXAxis();
				if (tbx != null) {
					tbx.animateBorderStop();
				}
				TransformButton tby = panel.getTransformButtonYAxis();
				if (tby != null) {
					tby.animateBorderStop();
				}
			}
		}
		super.exitAction();
	}

	public void setNoNextPrev(boolean b) {
		noNextPrev = b;
	}

	public boolean getNoNextPrev() {
		return noNextPrev;
	}

	@Override
	public void createPerspective() {
		fGraphPerspective = new GateWinPerspective(this);
		fGraphPerspective.init();
	}

	@Override
	public FJMenuBar makeMenuBar() {
		return new GateWinMenuBar(this);
	}

	@Override
	public void makeActionManager() {
		// Creates the manager only once, so repeated calls keep the same instance.
		if (fActionManager == null) {
			fActionManager = new GWActionManager(this);
		}
	}

	@Override
	public GWActionManager getActionManager() {
		// Creates the manager lazily, so callers never get null from here.
		if (fActionManager == null) {
			makeActionManager();
		}
		return (GWActionManager) fActionManager;
	}

	@Override
	public void updateDisplayChecks() {
		FJMenuBar bar = getMenuBar();
		if (bar != null) {
			// Only the gate menu bar has spec-driven display checks; other bar types are left
			// alone.
			if (bar instanceof GateWinMenuBar) {
				if (getGraphSpec() != null) {
					((GateWinMenuBar) getMenuBar()).updateDisplayChecks(getGraphSpec());
				}
			}
		}
	}

	@Override
	public GatePanel getGatePanel() {
		return (GatePanel) getGraphPanel();
	}

	@Override
	public GateWinPerspective getPerspective() {
		return (GateWinPerspective) super.getPerspective();
	}

	@Override
	protected GWFrame createJFrame() {
		GWFrame jf = super.createJFrame();
		// Registers this controller so the mousePressed, mouseReleased and mouseClicked handlers
		// below also receive events on the frame itself.
		jf.addMouseListener(this);
		return jf;
	}

	@Override
	public void finalizePerspective() {
		// Nothing is finalized until the perspective has been created.
		GateWinPerspective p = getPerspective();
		if (p == null) {
			return;
		}
		FJToolBar tb = p.getToolbar();
		getEditor().setToolBar(tb);
		if (tb instanceof GateWinToolBar) {
			((GateWinToolBar) tb).adjustButtons();
		}
		GatePanel gp = (GatePanel) p.getGraph();
		if (gp != null) {
			gp.initComponents(fGraphSpec);
		}
		// The event parameter is shown when the graph environment requests it or the raindance
		// preference is set.
		setShowEventParm(getGraphEnvironment().getEventParam() || FJPrefs.isRaindance());
		getGraphEnvironment().getWindowState().setDisplayed(true);
		GateWinOptionPanelSet gpop = (GateWinOptionPanelSet) getGraphOptionPanels();
		if (gpop != null) {
			gpop.install();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command == null) {
			return;
		}
		// These five commands all act on the currently selected figure's gate; see
		// respondToActiveGateAction.
		if (GWCommand.INCLUDEEVENTS.match(command) ||
			GWCommand.MAGNETIC.match(command) ||
			GWCommand.SETGATECOLOR.match(command) ||
			GWCommand.TINTGATE.match(command) ||
			GWCommand.RENAME.match(command)) {
			respondToActiveGateAction(command, getGraphPanel().getSelectedFig());
		}
		else if (GWCommand.SMOOTH.match(command)) {
			SmoothAction sa = getActionManager().getSmoothAction();
			// Smoothing above zero counts as on, so the action is toggled to the opposite state
			// before re-evaluating.
			boolean checked = getGraphSpec().getSmoothing() > 0;
			if (checked) {
				sa.setUnchecked();
			}
			else {
				sa.setChecked();
			}
			eval();
		}
		else if (GWCommand.YRANGE.match(command)) {
			GateWinOptionPanelSet go = (GateWinOptionPanelSet)
				(GateWinOptionPanelSet) getGraphPerspective().getOptionPanelSet();

			// From the combo box: choosing the Auto entry (matched ignoring case) sets auto
			// scaling; any other choice turns auto off and takes the y maximum from the option
			// panel's text.
			if (e.getSource() instanceof FJComboBox) {
				String s = "" + ((FJComboBox) e.getSource()).getSelectedItem();
				boolean val = YAxisPanel.YScaleType.AUTO.getKey().equalsIgnoreCase(s);
				getGraphSpec().setYAuto(val);
				if (!val) {
					int ymax = ParseUtil.getInteger(go.getGraphSpecOptionPanel().getYAxis().getYMaxStr());
					getGraphSpec().setYMax(ymax);
				}
				resetCoordinateTransformer();
				eval();
				go.adjustButtons();
			}
			else if (e.getSource() instanceof RangedIntegerTextField) {
				// From the number field: only the y maximum changes, and the auto flag is left as
				// it was.
				RangedIntegerTextField atf = (RangedIntegerTextField) e.getSource();
				int ymax = atf.getInt();
				getGraphSpec().setYMax(ymax);
				resetCoordinateTransformer();
				eval();
			}
			else {
				super.actionPerformed(e);
			}
		}
		else if (GWCommand.N_DOTS.match(command)) {
			// A parsed count of 0 is replaced by 100 dots.
			int n = ParseUtil.getInteger(getGraphOptionPanel().getNDots());
			if (n == 0) {
				n = 100;
			}
			getGraphSpec().setNumberOfDots(n);
			eval();
		}
		else if (GWCommand.CLEAR.match(command)) {
			deleteActiveGate();
		}
		else {
			super.actionPerformed(e);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// maybeDoPopup is called on both press and release because Swing reports the popup trigger
		// on press on some platforms and on release on others.
		getGatePanel().maybeDoPopup(e);

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		getGatePanel().maybeDoPopup(e);

	}

	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		// The panel handles the click only if the superclass did not consume it.
		if (!e.isConsumed()) {
			getGatePanel().doMouseClicked(e);
		}
	}

	private void setShowEventParm(boolean b) {
		// Keeps the sample's event parameter and the spec's flag in agreement.
		getSample().addEventParameter(b);
		getGraphSpec().setEventParam(b);
	}

	public GateAction getGateAction() {
		if (fGateAction == null) {
			fGateAction = new GateAction(this);
		}
		return fGateAction;
	}

	protected boolean canDisplayNewPopulation() {
		return true;
	}

	/**
	 * Returns without change when there is no selected figure or its population has no gate.
	 */
	private void respondToActiveGateAction(String command, Fig fig) {
		if (fig == null) {
			return;
		}
		PopNode node = fig.getPopNode();
		Gate gate = node.getGate();
		if (gate == null) {
			return;
		}
		Group g = node.getGroup();
		if (GWCommand.MAGNETIC.match(command)) {
			// Toggles magnetism; switching it off also discards the gate's adjustment.
			gate.setMagnetic(!gate.getMagnetic());
			if (!gate.getMagnetic()) {
				gate.clearAdjustment();
			}
			// In a synchronized group the group spreads the magnetism change; otherwise the node
			// leaves its group and updates alone.
			if (g != null && g.getSynch()) { // update all magnetism
				g.updateMagnetism(node);
			}
			else {
				node.clearGroup();
				node.update();
			}
			// Synchronized nodes are updated from this node afterwards in either case.
			if (node.isSynch()) {
				node.synchNodes(node);
			}
		}
		else if (GWCommand.TINTGATE.match(command)) {
			// Toggles tinting, recolours the figure and marks the gate modified before any group
			// update.
			gate.setTinted(!gate.getTinted());
			gateColorChanged(fig);
			node.gateModified();
			if (g != null && g.getSynch()) {
				g.updateGate(node);
			}
		}
		else if (GWCommand.INCLUDEEVENTS.match(command)) {
			// INCLUDEEVENTS flips the gate's not flag, i.e. whether the gate includes or excludes
			// its events.
			gate.setNot(!gate.getNot());
			node.gateModified();
			if (g != null && g.getSynch()) {
				g.updateGate(node);
			}
		}
		else if (GWCommand.RENAME.match(command)) {
			String newName = (new GateNamerDialog(node.getName(), node.getParentPop(), false, false, null, true
				, getFrame())).getName();
			// A null name from the dialog means no rename.
			if (newName == null) {
				return;
			}
			node.rename(newName);
		}
	}

	private void gateColorChanged(Fig fig) {
		if (fig == null) {
			return;
		}
		PopNode pn = fig.getPopNode();
		Gate g = pn.getGate();
		Color c = g.getTint();
		// The figure is recoloured only when the gate is tinted; otherwise only a repaint happens.
		if (g.getTinted()) {
			fig.setLineColor(c);
			fig.setTint(ChartFill.TINTED_40);
		}
		getGraphPanel().repaint();
	}

	@Override
	public void doDeleteAction() {
		deleteActiveGate();
	}

	public void openStatisticsDialog() {
		if (fWorkspace != null) {
			StatDialog.openStatDialog(getJFrame(), getWorkspace(), getPopNode(), this);
		}
	}

	@Override
	public void doSampleChanged() {
		((GateWinOptionPanelSet) (GateWinOptionPanelSet) getGraphPerspective().getOptionPanelSet())
			.getStatisticsPanel().install();
	}

	public void deleteActiveGate() {
		// Grouped nodes are kept out of the deletion list, but any selected quad gate pulls in
		// every quad figure on the layer.
		List<AppNode> nodes = getSelectedNodes();
		List<AppNode> deletable = new ArrayList<AppNode>();
		boolean hasQuads = false;
		// keep only nodes that are not in groups
		for (AppNode node : nodes) {
			if (node.getGroup() == null) {
				deletable.add(node);
			}
			if (node.getGate().isQuad()) {
				hasQuads = true;
			}
		}
		// Example: two selected nodes, one in a group, give one deletable node plus one error
		// notice; the ungrouped node is still deleted.
		if (nodes.size() > deletable.size()) { // some grouped nodes can't be deleted
			SDialogs.clearLastPrompt();
			SDialogs.notifyForce(ERRMSG, 0, getFrame());
		}
		if (hasQuads) {
			for (Fig fl : getGraphEditor().getFigLayer().getQuadFigs()) {
				// The contains check avoids adding a quad node twice when it was already selected.
				if (!deletable.contains(fl.getNode())) {
					deletable.add(fl.getNode());
				}
			}
		}
		if (deletable.size() > 0) {
			// Deletion happens only after the user confirms, and the active figure is cleared
			// afterwards.
			if (getWorkspace().getView().getSTreeMgr().confirmNodeDeletion(deletable, getJFrame())) {
				// call the delete nodes method
				getWorkspace().getNodeMgr().deleteNodes(deletable);
				getGatePanel().setActiveFig(null);
			}
		}
	}

	/**
	 * Returns null when there is no panel or editor; selected figures without a node are skipped.
	 */
	public List<AppNode> getSelectedNodes() {
		GatePanel gp = getGatePanel();
		if (gp == null || gp.getGraphEditor() == null) {
			return null;
		}
		List<AppNode> nodes = new ArrayList<AppNode>();
		for (Fig fig : gp.getGraphEditor().getSelectedFigs()) {
			GraphNode node = fig.getNode();
			if (node != null) {
				nodes.add(node);
			}
		}
		return nodes;
	}

	/**
	 * Collects the nodes of the foreground figures, with the same null rules as getSelectedNodes.
	 */
	public List<GraphNode> getVisibleNodes() {
		GatePanel gp = getGatePanel();
		if (gp == null || gp.getGraphEditor() == null) {
			return null;
		}
		List<GraphNode> nodes = new ArrayList<GraphNode>();
		for (Fig fig : getForegroundFigList()) {
			GraphNode node = fig.getNode();
			if (node != null) {
				nodes.add(node);
			}
		}
		return nodes;
	}

	@Override
	public void openSelectedChildPopulation(MouseEvent e) {
		// For quad gates only the quad whose gate equals the clicked figure's gate is opened;
		// non-quad nodes, and all nodes when there is no event or no hit, are opened.
		Fig clickedFig = null;
		if (e != null) {
			clickedFig = getEditor().getHitFig(e.getPoint(), true);
		}
		List<AppNode> nodes = getSelectedNodes();
		for (AppNode node : nodes) {
			if (node.getGate().isQuad()) {
				if (clickedFig != null && !clickedFig.getGate().equals(node.getGate())) {
					continue;
				}
			}
			node.open(getWorkspace(), true);
		}
	}

	@Override
	public void gotoNode(PopNode n) {
		super.gotoNode(n);
		getPerspective().getBreadcrumbBar().adjust();
	}

	public void transpose() {
		// Spec, visible nodes and editor are transposed first; the transformer is reset before the
		// figures are rebuilt so they use the swapped axes, and the workspace is then notified.
		getGraphSpec().transpose();
		List<GraphNode> nodes = getVisibleNodes();
		for (GraphNode node : nodes) {
			node.transpose();
		}
		getGraphEditor().transpose();
		resetCoordinateTransformer();
		remakeForegroundFigs();
		getWorkspace().firePropertyChange(ID.GraphSpecStr.toString(), null, null);
		getGatePanel().inval();
	}

	public boolean okToDeletePopNode(PopNode node) {
		if (node == null) {
			return false;
		}
		if (node.getGroup() == null) {
			return true;
		}
		SDialogs.notify(StringDefs.CouldNotDelete.lookup() + node.getName());
		return false;
	}

	@Override
	public void makeForegroundFigList() {
		GraphSpec graphSpec = getGraphSpec();

		GraphNodeGraphGenerator gen = new GraphNodeGraphGenerator(getPopNode(), graphSpec, getEditor(),
			getCoordinateTransformer());

		gen.createForegroundGateFigs(false);

		// invalidate magnetic gate figs so they are refreshed
		for (Fig fig : gen.getGateFigs()) {
			Gate gate = fig.getGate();
			if (gate.getMagnetic()) {
				fig.inval(true);
			}
		}

		getFigLayer().updateFigList(gen.getGateFigs());

	}

	public void doEval() {
		GatePanel gp = (GatePanel) getGraphPanel();
		// Evaluation is skipped until the menu bar exists, while a drag is in progress, or when
		// there is no sample or panel.
		if (fMenuBar == null || getEditor().isDragInProgress(true)) {
			return;
		}

		if (getSample() == null) {
			return;
		}

		if (gp == null) {
			return;
		}

		gp.clearWarningLabel();

		// Missing axis parameters are filled before generation so the generator sees a complete
		// spec.
		resetMissingParameters();
		GraphNodeGraphGenerator gen = new GraphNodeGraphGenerator(getPopNode(), getGraphSpec(), getEditor(),
			getCoordinateTransformer());
		gen.generateGraph();
		// On a generator error the editor is flagged as having bad data and the old background
		// figures are kept.
		if (gen.getErrorMessage() != null) {
			getGraphEditor().setBadData(true);
			setErrMsg(gen.getErrorMessage());
			gp.scaleFigGraph();
		}
		else {
			clearErrMsg();
			// The background swap and scaling happen while holding the editor's paint synch
			// object.
			synchronized (getEditor().getPaintSynchObject()) {
				setBackgroundFigs(gen.getChartFigs());

				if (gp != null) {
					gp.scaleFigGraph();
				}
			}
			if (gp.getGraphEnclosure() != null) {
				gp.getGraphEnclosure().setRange(gen.getRange());
			}
			updateEventsOnAxis(gen.getEventsOnXAxis(), gen.getEventsOnYAxis(), gen.getEventsOnXMax(), gen.getEventsOnYMax());
		}
		// Both branches end with statistics reinstalled, buttons adjusted and the panel and
		// perspective repainted.
		doSampleChanged();
		gp.adjustButtons();
		getGatePanel().inval(false);
		getPerspective().repaint();

	}

	/**
	 * A missing x parameter is replaced by an unused one that avoids the y name; y is checked only
	 * for 2D specs and avoids the x name, including an x just chosen.
	 */
	public void resetMissingParameters() { // then choose a new parameter if
		// necessary
		GraphSpec spec = getGraphSpec();
		Sample samp = getSample();
		if (samp == null) {
			Log.error("Null sample for graph window");
			return;
		}

		GParameter xParam = spec.getXParameter(samp);
		GParameter yParam = spec.getYParameter(samp);

		if (xParam == null) {
			xParam = samp.chooseUnusedParameter(Arrays.asList(yParam == null ? null : yParam.getName()), false);
			if (xParam != null) {
				spec.setXAxisName(xParam.getName());
			}
		}
		if (!spec.is1D()) { // check y
			if (yParam == null) {
				GParameter param = samp.chooseUnusedParameter(Arrays.asList(xParam == null ? null : xParam.getName())
					, false);
				if (param != null) {
					spec.setYAxisName(param.getName());
				}
			}
		}
	}

	private QuadLayer getFigLayer() {
		return getGraphEditor().getFigLayer();
	}

	public void remakeForegroundFigs() {
		// The layer is cleared first so figures for removed gates do not survive the rebuild.
		getFigLayer().clear();
		makeForegroundFigList();
	}

	@Override
	public void reset() {
		remakeForegroundFigs();
	}

	@Override
	public void figSelectionChanged(Fig fig) {
		super.figSelectionChanged(fig);
		Fig activeFig = null;
		if (fig != null) {
			if (getFigLayer().getSelection().size() == 1) {
				activeFig = getFigLayer().getSelection().get(0);
			}
		}
		if (activeFig == null) {
			if (getFigLayer().getContents().size() > 0) {
				QuadLayer editor = getFigLayer();
				if (editor.containsQuads()) {
					activeFig = editor.firstQuad();
				}
			}
		}
		getGatePanel().setActiveFig(activeFig);
	}

	public GateSpecInterface getGateSpec() {
		return null;
	}

	public Fig getGateFig() {
		return getGraphPanel() == null ? null : getGraphPanel().getSelectedFig();
	}

	public void selectFirstGate() {
		// Selects the first foreground figure, if any, and notifies the layer that the selection
		// changed.
		List<Fig> figs = getForegroundFigList();
		if (figs.size() > 0) {
			getEditor().getFigLayer().selectFig(figs.get(0));
			getEditor().getFigLayer().selectionChanged();
		}
	}

	public void updateEventsOnAxis(int eventsOnXAxis, int eventsOnYAxis, int eventsOnXMax, int eventsOnYMax) {
		boolean b = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.eventsOnAxis);
		// The preference is a percentage: 5 becomes 0.05. Nothing changes when the events-on-axis
		// preference is off or the threshold is 0.
		double wt = getWorkspace().getPrefs().getGWWarningThreshold() / 100d;
		if (b && wt > 0) {
			GatePanel gp = getGatePanel();
			double totalEvents = getPopNode().getCount();
			double percentXAxis = eventsOnXAxis / totalEvents;
			double percentYAxis = eventsOnYAxis / totalEvents;
			double percentXMax = eventsOnXMax / totalEvents;
			double percentYMax = eventsOnYMax / totalEvents;
			// Example: 1000 events with 87 on the x axis gives 0.087, above 0.05, so the x button
			// animates; the label is (int)(100 * (0.087 + .005)) = 9, i.e. the rounded sum of all
			// four fractions.
			boolean xb = percentXAxis > wt || percentXMax > wt;
			boolean yb = percentYAxis > wt || percentYMax > wt;
			TransformButton tx = gp.getTransformButtonXAxis();
			TransformButton ty = gp.getTransformButtonYAxis();
			if (xb) {
				tx.animateBorderStart();
			}
			else {
				tx.animateBorderStop();
			}
			if (yb) {
				ty.animateBorderStart();
			}
			else {
				ty.animateBorderStop();
			}
			if (xb || yb) {
				gp.setWarningLabel((int) (100 * (percentXAxis + percentYAxis + percentXMax + percentYMax + .005)));
			}
			else {
				gp.clearWarningLabel();
			}
			// Pinned-event fractions go to both buttons whether or not a warning was raised.
			tx.setPinnedEvents(percentXAxis, percentXMax);
			ty.setPinnedEvents(percentYAxis, percentYMax);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		GatePanel gp = getGatePanel();
		if (gp == null) {
			return;
		}
		String pn = pce.getPropertyName();
		Sample sample = getSample();
		Object src = pce.getSource();
		boolean checkMisMatch = false;
		// When this window has a sample, events from a node of another sample or from a different
		// sample are ignored.
		boolean ev1 = src instanceof AppNode && ((AppNode) src).getSample() != sample;
		boolean ev2 = (src instanceof Sample && !((Sample) src).equals(sample));
		if (sample != null) {
			if (ev1 || ev2) {
				if (checkMisMatch) {
					Debug.println("GWController ignoring event because sample doesn't match");
				}
				return;
			}
		}
		if (ID.GraphSpecStr.match(pn)) {
			getGraphPerspective().getToolbar().adjustButtons();
			resetCoordinateTransformer();
			gp.inval();
			if (getGraphEditor().getAutoGateLayer() != null) {
				getGraphEditor().getAutoGateLayer().reset();
			}
		}
		else if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(pn)) {
			resetCoordinateTransformer();
			eval();
			remakeForegroundFigs();
			gp.inval();
		}
		else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(pn)) {
			super.propertyChange(pce);
		}
		else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(pn)) {
			gp.inval();
			super.propertyChange(pce);
		}
		else if (WSPropertyChange.APPNODE_UPDATED.match(pn)) {
			// Updates coming from this node's parent population do not invalidate the panel.
			boolean update = true;
			if (pce.getSource() != null) {
				if (pce.getSource() instanceof PopNode) {
					PopNode parent = getNode().getParentPop();
					PopNode src2 = (PopNode) pce.getSource();
					if (parent != null && parent == src2) {
						update = false;
					}
				}
			}
			if (update) {
				gp.inval();
			}
		}
		else {
			super.propertyChange(pce);
		}
		// Figures may have been rebuilt above, so the first figure whose population is the
		// previously selected gate's population is selected and made active again.
		Fig gateFig = getGateFig();
		Fig ok = null;
		if (gateFig != null && gateFig.getPopNode() != null) {
			FigList flc = getGraphEditor().getFigLayerContents();
			for (Fig fig : flc.toArray(new Fig[flc.size()])) {
				if (fig.getPopNode() == gateFig.getPopNode()) {
					getGraphEditor().selectFig(fig);
					gp.setActiveFig(fig);
					gp.adjustButtons();
					break;
				}
			}
		}
		// Breadcrumb-related events also refresh the breadcrumb bar.
		if (WSPropertyChange.isBreadcrumbBarEventString(pn)) {
			getPerspective().getBreadcrumbBar().adjust();
		}
		gp.repaint();
	}

	@Override
	public Action getAction(Class<?> c) {
		// Returns null for every class.
		return null;
	}

	public void setActiveGateColor(Color c) {
		Fig gf = getGraphPanel().getSelectedFig();
		if (gf == null) {
			return;
		}
		Gate gate = gf.getGate();
		if (gate == null) {
			return;
		}
		// For a quad gate the colour is applied to the node and each of its sibling quads, so the
		// set stays uniformly coloured.
		if (gate.isQuad()) {
			NodeList sel = new NodeList();
			sel.add(gf.getNode());
			sel.addSiblingQuads();
			for (AppNode appNode : sel) {
				appNode.getGate().setTint(c);
			}
		}
		else {
			gate.setTint(c);
		}
		getGraphPanel().repaint();
		PopNode n = gate.getNode();
		// Synchronized nodes are updated from the gate's node after the colour change.
		if (n != null && n.isSynch()) {
			n.synchNodes(n);
		}
	}
}
