/*
 * Builds the Swing view of a graph window: a vertical box holding a FensaZaGraph drawing surface,
 * then a graph area panel whose BorderLayout puts the graph enclosure in the centre, the x-axis
 * combo below, an optional y-axis panel on the left, a narrow spacer on the right and, when an
 * enclosure exists, a warning label with view buttons above. Nearly every query and action goes
 * through the controller, which owns the graph spec, sample, node, editor and coordinate
 * transformer. Axis choices arrive through doAxisChanged or doAxesChanged, which update the spec,
 * reset the transformer and any auto-gate tool, then re-evaluate. Property changes and node
 * updates go through inval, which optionally evaluates and then refreshes figs, enclosure, buttons
 * and combos in doNodeChanged. initComponents must run after construction, because it creates the
 * enclosure and registers the resize listener.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.XAxisComboBox;
import com.zaldaza.lib.gui.YAxisComboBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.font.FontRenderContext;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.RichTooltip;

// A graph container is part of a graph window controller.
// It holds the graph area and the axis menus.

public abstract class AbstractGraphContainer extends VBox implements ActionListener, ComponentListener, PropertyChangeListener,

		AxisComboBoxGraphContainerInterface {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by initComponents from createGraphEnclosure; it stays null before then, or when the
	 * spec or controller was null, which is why most uses check it first.
	 */
	private GraphEnclosure fEnclosure;

	public void setActiveFig(Fig fig) {
	}

	public void postInit() {

	}

	// get the Graphics2D holder that may hold Figs and a HeatMap simultaneously
	public FensaZaGraph getFensaZaGraph() {
		return fFensaZaGraph;
	}

	protected boolean fIncludeXPopup;
	/**
	 * menuBarHeight is the height of the north panel buttons and spacer; maxValue serves as an
	 * unbounded size.
	 */
	protected static final int maxValue = Integer.MAX_VALUE, menuBarHeight = 22, comboWidth = 220;
	protected static final int minAxisComboLength = 20, toolAreaHeight = 32;
	protected static final Dimension maxSize = new Dimension(maxValue, maxValue);

	public ProgressOverlayPanel getProgressOverlayPanel() {
		// Null until initComponents has created an enclosure.
		return getGraphEnclosure() == null ? null : getGraphEnclosure()
				.getProgressOverlayPanel();
	}

	/**
	 * Created once by the constructor and added as the first child of this box; the graph area
	 * panel is added after it by initComponents.
	 */
	protected FensaZaGraph fFensaZaGraph;

	/**
	 * Declared as the general controller type, but getController casts it to the window controller
	 * type and setController only accepts that type.
	 */
	public AbstractGraphController fController;

	public AbstractGraphContainer(AbstractGraphWinController controller) {
		// Reads the editor from the controller before delegating, so this form needs a non-null
		// controller.
		this(controller, controller.getGraphEditor());
	}

	public AbstractGraphContainer(AbstractGraphWinController ctrler, GraphEditor editor) {
		fIncludeXPopup = true;
		// A missing controller is only logged; construction continues, and the graph is then added
		// without being initialised with an editor.
		if (ctrler == null)
			Log.error("no corresponding rainbows found");
		fController = ctrler;
		// Runs from the constructor, so a subclass override executes before that subclass's own
		// field initialisers.
		setupGraphSpec();

		fFensaZaGraph = new FensaZaGraph();
		if (ctrler != null) {
			fFensaZaGraph.init(editor);
		}
		add(fFensaZaGraph);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	public void setupGraphSpec() {
	}

	public Workspace getWorkspace() {
		return fController.getWorkspace();
	}

	public GraphEnclosure getGraphEnclosure() {
		return fEnclosure;
	}

	public GraphEditor getGraphEditor() {
		return fController.getGraphEditor();
	}

	@Override
	public GraphSpec getGraphSpec() {
		return fController.getGraphSpec();
	}

	public GraphNode getNode() {
		// Null-safe: with no controller the result is null rather than a failure.
		return fController == null ? null : fController.getNode(true);
	}

	@Override
	public AbstractGraphWinController getController() {
		return (AbstractGraphWinController) fController;
	}

	public void setController(AbstractGraphWinController c) {
		fController = c;
	}

	public PopNode getPopNode() {
		GraphNode node = getNode();
		// Null both when there is no node and when the node is not a PopNode.
		return node instanceof PopNode ? (PopNode) node : null;
	}

	/**
	 * Re-entrancy guard for inval: a nested call made while a refresh is running returns at once
	 * instead of recursing.
	 */
	private boolean invalidating = false;

	public void inval() {
		inval(true);
	}

	/**
	 * Passing false skips the controller evaluation and only refreshes the view; graphResized uses
	 * this because only the frame size changed.
	 */
	public void inval(boolean reeval) {
		if (invalidating) {
			return;
		}
		try {
			invalidating = true;
			if (reeval) {
				fController.eval();
			}
			doNodeChanged();
		} finally {
			invalidating = false;
		}
	}

	public void adjustMenus() {
	}

	/**
	 * Returns null for a null spec or controller. For a 2D spec with a sample, the axis named by
	 * getAxisName(false) is looked up both as a parameter and as a derived observation; a 1D spec
	 * or a missing sample leaves both null.
	 */
	protected GraphEnclosure createGraphEnclosure(AbstractGraphController contr, GraphSpec gs) {
		if (gs == null)
			return null;

		if (contr == null)
			return null;

		GParameter gp = null;
		DerivedObservation dobs = null;
		Sample s = contr.getSample();
		if (s != null) {
			gp = gs.is1D() ? null : s.getParameter(gs.getAxisName(false));
			dobs = gs.is1D() ? null
					: s.getDerivedObservation(gs.getAxisName(false));
		}
		// Pivot specs get the derived observation and others the parameter; for example, a 1D
		// pivot spec passes a null typed as DerivedObservation.
		if (gs.isPivot()) {
			return createGraphEnclosure(contr, gs, dobs);
		} else {
			return createGraphEnclosure(contr, gs, gp);
		}
	}

	protected GraphEnclosure createGraphEnclosure(AbstractGraphController contr, GraphSpec gs, GParameter gp) {
		return new GraphEnclosure(contr, this, gs, gp);
	}

	protected GraphEnclosure createGraphEnclosure(AbstractGraphController contr, GraphSpec gs, DerivedObservation d) {
		return new GraphEnclosure(contr, this, gs, d);
	}

	// get the Panel that is really showing the Graph axis etc.
	public FJPanel getGraphAreaPanel() {
		return graphAreaPanel;
	}

	private FJLabel fWarningLabel;

	/**
	 * Does nothing before initComponents has created the label.
	 */
	public void setWarningLabel(String s) {
		if (fWarningLabel != null) {
			fWarningLabel.setText(s);
		}
	}

	public void clearWarningLabel() {
		// Uses a space, like the label's initial text, so the label keeps a line of text height.
		setWarningLabel(" ");
	}

	protected FJPanel graphAreaPanel;

	/**
	 * Order matters: the warning label is made first because makeNorthPanel styles and stacks it,
	 * and the enclosure exists before makeNorthPanel and setMinSize read its sizes. A null spec is
	 * only logged; the enclosure is then null and its slots stay empty.
	 */
	public void initComponents(GraphSpec gs) {
		if (gs == null)
			Log.debug("Empty gs in AbstractGraphContainer.initComponents");

		fWarningLabel = makeWarningLabel();

		graphAreaPanel = new FJPanel();
		graphAreaPanel.setOpaque(false);

		fEnclosure = createGraphEnclosure(fController, gs);

		if (debug)
			fEnclosure.setBorder(Borders.red);

		graphAreaPanel.setLayout(new BorderLayout());

		if (debug)
			graphAreaPanel.setBorder(Borders.etched4);

		// Creates the x combo only if none is set; makeYAxisComboBox is empty here, so yAxisCB
		// stays null unless a subclass or setYAxisCombo supplies it.
		makeXAxisComboBox(); // sets xAxis combo box

		if (debug) {
			if (xAxisCB != null)
				xAxisCB.setBorder(Borders.blue);
		}
		makeYAxisComboBox(); // sets yAxis combo box

		Container yAxisPanel = makeYPanel(); // combo box in vertical panel

		if (debug) {
			if (yAxisCB != null)
				yAxisCB.setBorder(Borders.orange);
		}

		JPanel quadStatPanel = makeRightsideInfoPanel();

		Container panel = makeXPanel();
		if (fEnclosure != null)
			graphAreaPanel.add(fEnclosure, BorderLayout.CENTER);
		if (panel != null)
			graphAreaPanel.add(panel, BorderLayout.SOUTH);
		if (yAxisPanel != null)
			graphAreaPanel.add(yAxisPanel, BorderLayout.WEST);
		if (quadStatPanel != null)
			graphAreaPanel.add(quadStatPanel, BorderLayout.EAST);

		if (fWarningLabel != null && fEnclosure != null) {
			// The north panel is skipped when createGraphEnclosure returned null, as it does for a
			// null spec or controller.
			final JComponent google = makeNorthPanel(fEnclosure.getWidth());
			if (google != null) {
				graphAreaPanel.add(google, BorderLayout.NORTH);
			}
		}
		// Sized only after the enclosure exists, since the minimum comes from its axis sizes.
		setMinSize();

		if (debug) {
			System.out.println(SwingUtil.dumpComponent(this));

		}
		add(graphAreaPanel);

		// Registered last, so componentResized reaches graphResized only once the panels are in
		// place.
		addComponentListener(this);
	}

	protected JComponent makeNorthPanel(int width) {
		// Builds three 90-pixel buttons; each action does something only when the controller is a
		// GateWinController: Cell View pivots off, Gene View pivots on, and the filter button
		// selects the parent gene set.
		int bwidth = 90;
		fCellViewButton = GuiFactory.makeCommandButton(new FJAction(null,
				"Cell View") {
			@Override
			public void doAction(ActionEvent ev) {
				if (fController instanceof GateWinController) {
					GateWinController con = (GateWinController) (fController);
					con.pivotGraph(false);
				}
			}
		});

		GuiFactory.setSizes(fCellViewButton, new Dimension(bwidth,
				menuBarHeight));

		fGeneViewButton = GuiFactory.makeCommandButton(new FJAction(null,
				"Gene View") {
			@Override
			public void doAction(ActionEvent ev) {
				if (fController instanceof GateWinController) {
					GateWinController con = (GateWinController) (fController);
					con.pivotGraph(true);
				}
			}
		});
		GuiFactory.setSizes(fGeneViewButton, new Dimension(bwidth,
				menuBarHeight));

		fGeneFilterButton = GuiFactory.makeCommandButton(new FJAction(null,
				"All Genes") {
			@Override
			public void doAction(ActionEvent ev) {
				if (fController instanceof GateWinController) {
					GateWinController con = (GateWinController) (fController);
					con.selectParentGeneSet();
				}
			}
		});
		GuiFactory.setSizes(fGeneFilterButton, new Dimension(bwidth,
				menuBarHeight));

		width = width + 22; // the (same) height of Y menus
		FontRenderContext context = fEnclosure.getGraphEditor()
				.getFontRenderContext();
		// Offset that lines the view buttons up with the plot: y-axis width plus the x axis's
		// short dimension, minus the button width and 10; for example, 120 + 30 - 90 - 10 gives a
		// 50-pixel spacer.
		int placeSpacer = fEnclosure.getYAxisWidth()
				+ fEnclosure.getXAxis().getShortDimensionLength(context) - bwidth - 10;

		// The filter button sits at the left; the two view buttons, 20 pixels apart, float between
		// two glues.
		HBox panel = new HBox(new Component[] {
				fGeneFilterButton,
				Box.createRigidArea(new Dimension(placeSpacer, menuBarHeight)),
				Box.createHorizontalGlue(),
				fCellViewButton,
				Box.createRigidArea(new Dimension(20, 20)),
				fGeneViewButton,
				Box.createHorizontalGlue()
				});

		fWarningLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		fWarningLabel.setForeground(WARNING_COLOR);

		// Stacks the warning label above the button row; that label takes the warning colour here
		// as well.
		VBox vpannel = new VBox(new Component[] { fWarningLabel, panel });
		panel.setAlignmentY(Component.CENTER_ALIGNMENT);
		vpannel.setAlignmentY(Component.CENTER_ALIGNMENT);

		return vpannel;

	}

	private FJCommandButton fCellViewButton, fGeneViewButton,
			fGeneFilterButton;

	/**
	 * Marks the active view. For a pivot spec Gene View is current: Cell View and the filter are
	 * enabled and Gene View is disabled; otherwise the reverse, with the filter greyed. The
	 * buttons exist only after makeNorthPanel has run.
	 */
	protected void adjustCellGeneViewButtons() {
		fController.getSample().getSampleNode().getChildren();

		if (fController.getGraphSpec().isPivot()) {
			fCellViewButton.setForeground(Color.black);
			fGeneViewButton.setForeground(Color.white);
			RichTooltip tooltip = new RichTooltip();
			tooltip.setTitle("We are now in Gene View");
			RichTooltip tooltip2 = new RichTooltip();
			tooltip2.setTitle("Click to toggle Cell View");
			fGeneViewButton.setActionRichTooltip(tooltip);
			fCellViewButton.setActionRichTooltip(tooltip2);

			fCellViewButton.setEnabled(true);
			fGeneViewButton.setEnabled(false);
			fGeneFilterButton.setEnabled(true);
			fGeneFilterButton.setForeground(Color.black);

			ParameterSetInterface gss = fController.getGraphSpec()
					.getParameterSet();

			String base = "You can select which genes to display in the Gene View. ";
			String geneSetText;
			// With no parameter set, the filter shows all genes; otherwise its label is the set
			// name passed through truncateText with 13.
			if (gss != null) {

				fGeneFilterButton.setText(StringUtil.truncateText(gss.getName(), 13));
				geneSetText = base + "Gene Set " + gss.getName()
						+ " is currently selected.";
			} else {
				fGeneFilterButton.setText("All Genes");
				geneSetText = base + "All genes are currently selected.";
			}

			RichTooltip fail2 = new RichTooltip();
			fail2.setTitle(geneSetText);

			fGeneFilterButton.setActionRichTooltip(fail2);
		} else {
			fCellViewButton.setForeground(Color.white);
			fGeneViewButton.setForeground(Color.black);

			RichTooltip tooltip = new RichTooltip();
			RichTooltip tooltip2 = new RichTooltip();

			tooltip.setTitle("Click to toggle Gene View");
			tooltip2.setTitle("We are now in Cell View");

			fGeneViewButton.setActionRichTooltip(tooltip);
			fCellViewButton.setActionRichTooltip(tooltip2);

			fCellViewButton.setEnabled(false);
			fGeneViewButton.setEnabled(true);
			fGeneFilterButton.setEnabled(false);
			fGeneFilterButton.setForeground(Color.gray);
			RichTooltip fail2 = new RichTooltip();
			fail2.setTitle("Gene set selector is not applicable in Cell View");
			fGeneFilterButton.setActionRichTooltip(fail2);
		}
	}

	protected FJLabel makeWarningLabel() {
		FJLabel panel = new FJLabel("  ");
		panel.setFont(FontUtil.SansSerif10);
		panel.setForeground(WARNING_COLOR);
		panel.setHorizontalAlignment(SwingConstants.CENTER);
		if (debug)
			panel.setBorder(Borders.red);
		return panel;
	}

	/**
	 * Null here, so the west slot stays empty unless a subclass supplies a y panel.
	 */
	protected Container makeYPanel() {
		return null;
	}

	// return a panel if necessary containing a combo holding the
	// x axis menu:

	protected Container makeXPanel() {
		// Always returns a panel, even an empty one when there is no x combo, so the south slot is
		// always filled.
		FJPanel panel = new FJPanel();

		if (xAxisCB != null)
			panel.add(xAxisCB);

		return panel;
	}

	/**
	 * Minimum and preferred size are axis size plus 25 plus 50 on each side; for example, a
	 * 40-pixel y axis and a 30-pixel x axis give 115 by 105.
	 */
	protected void setMinSize() {
		int w, h;
		final int ok = 25;
		final int extra = 50;

		if (fEnclosure != null && graphAreaPanel != null) {
			w = ok + fEnclosure.getYAxisWidth();
			h = ok + fEnclosure.getXAxisHeight();

			w += extra;
			h += extra;

			Dimension minDim = new Dimension(w, h);
			graphAreaPanel.setMinimumSize(minDim);
			graphAreaPanel.setPreferredSize(minDim);
		}
	}

	public static final Color WARNING_COLOR = new Color(0xdd6346);

	protected JPanel makeRightsideInfoPanel() {
		JPanel panel;

		final int width = 34;

		panel = new JPanel();
		panel.setOpaque(false);
		// Fixed 34 pixels wide with an unbounded height.
		GuiFactory.setSizes(panel, new Dimension(width, maxValue));
		if (debug)
			panel.setBorder(Borders.green);

		return panel;
	}

	public void adjust() {
	}

	protected YAxisComboBox yAxisCB;
	protected XAxisComboBox xAxisCB;
	/**
	 * When true, parts get coloured borders and initComponents prints a component dump to standard
	 * output.
	 */
	public boolean debug = false;

	public void makeXAxisComboBox() {
		if (xAxisCB == null) {
			// Created at most once, with the relative font at offset 0 and this container as the
			// owner it reports axis choices to.
			xAxisCB = new XAxisComboBox(FontManager.getRelativeFont(0), this);

		}
	}

	public void makeYAxisComboBox() {
	}

	public void resetAxisCombos() {
	}

	public void clear() {
		Debug.println("clear should be abstract");
	}

	public abstract void adjustButtons();

	public void optionPanelSizeChanged() {
		yAxisCB.invalidate();
	}

	/**
	 * 1D graphs default to the range tool; 2D graphs use the rectangle tool when the workspace
	 * preference autoselectTool is on, else the arrow.
	 */
	public Tool getDefaultTool() {
		if (getGraphSpec().is1D())
			return Tool.RANGE;
		else
			return getWorkspace().getPrefs().autoselectTool()
					? Tool.RECT
					: Tool.ARROW;
	}

	public void makeForegroundFigList() {
	}

	public boolean annotationForFigChanged(Fig fig) {
		return true;
	}

	public void figDeleted(Fig fig) {
	}

	public boolean anySelectedFigs() {
		return getSelectedFig() != null;
	}

	public Fig getSelectedFig() {
		return getGraphEditor().getFirstSelectedFig();
	}

	public FigList getSelectedFigs() {
		return getGraphEditor().getSelectedFigs();
	}

	public FigList getAllFigs() {
		return getGraphEditor().getAllFigs();
	}

	/**
	 * Linear scan of the fig layer by reference identity; returns the first fig whose node is this
	 * node, or null if none matches.
	 */
	public Fig findFigFromNode(PopNode node) {
		FigList fl = getGraphEditor().getFigLayerContents();
		for (final Iterator it = fl.iterator(); it.hasNext();) {
			Fig fig = (Fig) it.next();
			if (fig.getNode() == node) {
				return fig;
			}
		}
		return null;
	}

	/**
	 * The flags tell subclasses what changed; here every change rebuilds the same way.
	 */
	public synchronized void doNodeChanged(int what) {
		doNodeChanged();
	}

	/**
	 * Brings the graph up to date with its node once the subclass has set its background figs:
	 * the foreground figs are rebuilt and the enclosure and buttons refreshed.
	 */
	public void install() {
		// Without a controller nothing is rebuilt or repainted.
		if (getController() == null)
			return;
		makeForegroundFigList();
		if (fEnclosure != null)
			fEnclosure.enclosureChanged();
		adjustButtons();
		repaint();
	}

	/**
	 * Synchronized on this, like the int form, so two node refreshes cannot interleave. It resets
	 * the title and coordinate transformer before the controller rebuilds foreground figs, so the
	 * new figs use the fresh transformer.
	 */
	public synchronized void doNodeChanged() {
		AbstractGraphWinController ctrl = getController();
		// this got called even though the window was not open
		if (getGraphics() == null)
			return;

		ctrl.setPathAndWindowTitle();
		ctrl.resetCoordinateTransformer();
		GraphEditor editor = getGraphEditor();

		// Clears any fig being edited before the figs are rebuilt.
		editor.setEditFig(null);

		Sample samp = getController().getSample();
		ctrl.makeForegroundFigList();
		editor.getFigLayer().selectionChanged();

		if (fEnclosure != null)
			fEnclosure.enclosureChanged();
		adjustButtons();

		GraphSpec gs = ctrl.getGraphSpec();
		// With no spec the combos keep their current selection.
		if (gs == null) {
			return;
		}
		GParameter xParm = gs.getXParameter(samp);
		GParameter yParm = gs.getYParameter(samp);

		// A missing parameter selects null in the combo rather than leaving a stale axis shown.
		if (xAxisCB != null)
			xAxisCB.setSelectedItem(xParm == null ? null : xParm.getIdentifier());
		if (yAxisCB != null)
			yAxisCB.setSelectedItem(yParm == null ? null : yParm.getIdentifier());
	}

	@Override
	public void doAxisChanged(Object axVal, boolean xAxis) {
		// Maps the boolean to the spec's x or y axis key and uses it as the axis name.
		String id = (xAxis ? GraphSpec.XAxis : GraphSpec.YAxis).getKeyString();
		doAxisChanged(id, axVal, xAxis);
	}

	/**
	 * The axis name names the combo that changed; subclasses override this form to react to the
	 * new choice and then call it through super.
	 */
	public void doAxisChanged(String axisName, Object axVal, boolean xAxis) {
		AppNode node = getNode();
		if (node == null)
			return;

		Sample samp = node.getSample();
		AbstractGraphWinController ctrl = getController();
		GraphSpec gs = ctrl.getGraphSpec();

		// Choosing the axis already in the spec returns before anything changes, so no evaluation
		// is done.
		GParameter gp = gs.getParm(samp, xAxis);
		if (gp != null && gp.getIdentifier().equals(axVal)) {
			return;
		}
		gs.changeAxisVal(axVal, xAxis, ctrl.getWorkspace());

		// the coord transformer for the window is now invalid.
		ctrl.resetCoordinateTransformer();

		FJToolBar bar = getGraphEditor().getToolBar();
		// autogate tools must be reset!
		if (bar != null && bar.getTool() != null && bar.getTool().isAutoGate()) {
			getGraphEditor().resetTool();
			getGraphEditor().getAutoGateLayer().reset();
		}
		// Evaluation comes after the spec change and transformer reset, so it runs against the new
		// axis.
		getController().eval();

		adjustButtons();

	}

	/**
	 * Applies both axes in one pass, so at most one evaluation runs. A missing current parameter
	 * counts as a change; for example, if x is unchanged and y differs, only y is updated and one
	 * eval follows, and if neither differs it returns without touching the transformer.
	 */
	public void doAxesChanged(Object xAxis, Object yAxis) {
		AppNode node = getNode();
		if (node == null)
			return;

		Sample samp = node.getSample();
		AbstractGraphWinController ctrl = getController();
		GraphSpec gs = ctrl.getGraphSpec();

		boolean changed = false;
		GParameter gp = gs.getParm(samp, true);
		if (gp == null || !gp.getIdentifier().equals(xAxis)) {
			gs.changeAxisVal(xAxis, true, ctrl.getWorkspace());
			changed = true;
		}
		gp = gs.getParm(samp, false);
		if (gp == null || !gp.getIdentifier().equals(yAxis)) {
			gs.changeAxisVal(yAxis, false, ctrl.getWorkspace());
			changed = true;
		}
		if (!changed) {
			return;
		}

		// the coord transformer for the window is now invalid.
		ctrl.resetCoordinateTransformer();

		FJToolBar bar = getGraphEditor().getToolBar();
		// autogate tools must be reset!
		if (bar != null && bar.getTool() != null && bar.getTool().isAutoGate()) {
			getGraphEditor().resetTool();
			getGraphEditor().getAutoGateLayer().reset();
		}
		getController().eval();

		adjustButtons();

	}

	@Override
	public void doHeatMapAxisChanged(String axisName) {
	}

	public void doHeatMapStatChanged(String statName, String value) {
	}

	@Override
	public String getXAxisName() {
		return getController().getGraphSpec().getXAxisName();
	}

	@Override
	public String getYAxisName() {
		return getController().getGraphSpec().getYAxisName();
	}

	public boolean isGatePanel() {
		return false;
	}

	public boolean incrementAxis(boolean xAxis, boolean modShiftMask) {
		if (xAxis) {
			// Returns whatever the combo reports; the chosen combo must exist.
			return xAxisCB.incSelectedItem(modShiftMask);
		}
		return yAxisCB.incSelectedItem(modShiftMask);
	}

	/**
	 * Stops when there is no sample or no x parameter; the y combo is updated only for 2D specs,
	 * and then the view is re-evaluated through inval.
	 */
	public void updateGraphWindowAxisMenus() {

		GraphSpec gs = getController().getGraphSpec();
		Sample sample = fController.getNode().getSample();
		if (sample == null)
			return;

		GParameter xParm = gs.getXParameter(sample);
		if (xParm == null)
			return;
		GParameter yParm = gs.is1D() ? null : gs.getYParameter(sample);
		if (xAxisCB != null)
			xAxisCB.setSelectedItem(xParm.getIdentifier());
		if (yAxisCB != null && yParm != null)
			yAxisCB.setSelectedItem(yParm.getIdentifier());
		inval();
	}

	public XAxisComboBox getXAxisCombo() {
		return xAxisCB;
	}

	public YAxisComboBox getYAxisCombo() {
		return yAxisCB;
	}

	public void setXAxisCombo(XAxisComboBox combo) {
		xAxisCB = combo;
	}

	public void setYAxisCombo(YAxisComboBox combo) {
		yAxisCB = combo;
	}

	/**
	 * Starts at 0 by 0, so the first real size always counts as a change.
	 */
	protected Dimension fPrevDim = new Dimension();

	public void graphResized() {
		if (getFensaZaGraph() == null)
			return;
		Dimension curDim = getFensaZaGraph().getSize();

		// Unchanged sizes are ignored, so repeated resize events do no work.
		if (fPrevDim.equals(curDim))
			return;

		CoordinateTransformer transformer = getCoordinateTransformer();
		if (transformer == null)
			return;
		transformer.setFrameDimension(curDim);
		// Recorded only after the transformer accepted the new size, so a resize seen without a
		// transformer is handled again on the next event.
		fPrevDim = curDim;

		scaleFigGraph();
		getGraphEditor().scaleGateFigs();
		// Re-scales background and gate figs first, then refreshes without re-evaluation, since
		// the data did not change.
		inval(false);
		repaint();
	}

	public CoordinateTransformer getCoordinateTransformer() {
		return getController().getCoordinateTransformer();
	}

	public void scaleFigGraph() {
		scaleFigGraph(getGraphSpec().is1D());

	}

	public void scaleFigGraph(boolean horizontal_) {
		FensaZaGraph g = getFensaZaGraph();
		if (g == null)
			return;
		Dimension actualSize = g.getSize();
		// Pixel size divided by the logical resolution, in double arithmetic; for example, a
		// 500-pixel-wide graph at resolution 256 gives a scale of about 1.953.
		double hs = actualSize.width / getHorizontalGraphScaleLogical();
		double vs = actualSize.height / getVerticalGraphScaleLogical();

		FigList figs = getController().getBackgroundFigs();

		for (final Iterator it = figs.iterator(); it.hasNext();) {
			Fig fig = (Fig) it.next();

			fig.setScale(hs, vs, false);

		}
	}

	public double getHorizontalGraphScaleLogical() {
		return getGraphSpec().getGraphResolution();
	}

	public double getVerticalGraphScaleLogical() {
		return getGraphSpec().getGraphResolution();
	}

	public Dimension getLogicalDimension() {
		// Both sides use the same resolution, so the logical area is resolution by resolution.
		return new Dimension(getGraphSpec().getGraphResolution(),
				getGraphSpec().getGraphResolution()); // assumes the graph is always square
	}

	public boolean canPrepareUndo(String name) {
		return true;
	}

	public boolean constrainTranslate() {
		return true;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		graphResized();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		inval();
	}

	@Override
	public Sample getSample() {
		return fController.getSample();
	}

}
