/*
 * Builds the axis controls around a gate window's graph and keeps them in step with the window's
 * GraphSpec. The controls are the parameter and population combo boxes, the transform buttons and
 * the decade labels. A combo selection reaches doAxisChanged, which rewrites the spec's axes by
 * mode, then resets the coordinate transformer and any auto-gate tool, re-evaluates and calls
 * adjustButtons to refresh buttons, labels, toolbar and option panels. doNodeChanged rebuilds the
 * figure list the same way and then re-selects the combos from the spec. makeYAxisComboBox must
 * run before makeYPanel, and initComponents before the methods that use xAxisPanel unguarded.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.fensaza.lib.PopulationUtil;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.application.graphwindow.actions.PinAnnotationAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformChangeAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticObservation;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.MouseTracker;
import com.zaldaza.lib.gui.XAxisParameterSetComboBox;
import com.zaldaza.lib.gui.XAxisPopulationComboBox;
import com.zaldaza.lib.gui.YAxisParameterSetComboBox;
import com.zaldaza.lib.gui.YAxisPopulationComboBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class GatePanel extends AbstractGraphContainer {

	private static final long serialVersionUID = 1L;

	/**
	 * When true, the one-argument constructor outlines the panel with a red border; it is static,
	 * so the setting applies to every instance.
	 */
	static private boolean showBorders = false;
	public static final int PANEL_WIDTH = 430;
	public static final int PANEL_HEIGHT = 579;
	public static final int SHORT_HEIGHT = 379;

	// Graph Title label.
	protected JLabel gateLabel;
	// Y Axis Transform Button.
	protected TransformButton yAxisTransformButton;
	/**
	 * Population combos are shown in place of the parameter combos while the spec is in pivot
	 * mode; both are created lazily in makeXAxisComboBox and makeYAxisComboBox.
	 */
	protected XAxisPopulationComboBox xAxisPopCB;
	protected YAxisPopulationComboBox yAxisPopCB;

	/**
	 * Hold the negative and positive decade counts of a biexponential y transform, as filled by
	 * setTransformInfo; they stay null until makeYPanel runs.
	 */
	private FJLabel yNegDecades;
	private FJLabel yPosDecades;

	/**
	 * Created in initComponents; it carries the x transform button and the label that shows the
	 * full x transform text.
	 */
	GateWinXAxisComboBoxPanel xAxisPanel;
	/**
	 * Caches the y-side panel so makeYPanel builds it only once.
	 */
	private FJPanel yAxisPanel;

	public GatePanel(AbstractGraphWinController controller) {
		super(controller);
		if (showBorders)
			setBorder(Borders.red);
	}

	/**
	 * Unlike the one-argument constructor, this one never applies the red outline.
	 */
	public GatePanel(AbstractGraphWinController cont, GraphEditor editor) {
		super(cont, editor);
	}

	@Override
	public boolean isGatePanel() {
		return true;
	}

	/**
	 * Only casts fController to its declared abstract type; code needing GateWinController methods
	 * checks or casts again, as makeGatePopupMenu and doAxisChanged do.
	 */
	public AbstractGraphWinController getGateWinController() {
		return (AbstractGraphWinController)fController;
	}

	@Override
	public void initComponents(GraphSpec graphSpec) {
		super.initComponents(graphSpec);
		// The superclass is set up first; until this line xAxisPanel is null, which is why most
		// methods below test it.
		xAxisPanel = new GateWinXAxisComboBoxPanel(this);
		add(xAxisPanel);
	}

	/**
	 * Method that is called every time the graph pane of the graph window is resized.
	 *
	 */
	@Override
	public void graphResized() {
		super.graphResized();

		// record the window position
		JFrame frame = getController().getJFrame();
		// Each resize stores the frame bounds in the graph environment, so the stored position
		// follows the window's current size.
		getController().getGraphEnvironment().setWindowPosition(frame.getBounds(),true);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		// Moving the window stores its bounds the same way a resize does.
		super.componentMoved(e);

		// record the window position
		JFrame frame = getController().getJFrame();
		getController().getGraphEnvironment().setWindowPosition(frame.getBounds(),true);
	}

	public void setWarningLabel(int nEvents, boolean pivot) {
		StringBuffer sb = new StringBuffer();
		// Below 98 events the warning is a formatted message holding the count; at 98 or more a
		// fixed message is looked up instead. For example, 40 events with pivot true formats key
		// gw.gates.panel.warn1.pivot with 40.
		if (nEvents < 98) {
			sb.append(new FormatKey("gw.gates.panel.warn1" + (pivot?".pivot":""), new Object[0])
					.format(new Object[]{nEvents}));
		} else
			sb.append(new DictKey("gw.gates.panel.warn2" + (pivot?".pivot":"")).lookup());
		setWarningLabel(sb.toString());
	}

	/**
	 * Simple mutator method for the graph title in the graph window.
	 * If the gateLabel has not been initiated, this method will do nothing.
	 * @param str		String that represents the text that is to be displayed
	 * as the gateLabel.
	 */
	public void setGateLabelText(String str) {
		String s = str;
		if (gateLabel != null) {
			// A null title becomes a single space rather than empty text, so the label keeps a
			// line of text.
			gateLabel.setText((s==null)? " " : s);
}
	}

	/**
	 * Method used to determine if the passed Object is in fact either
	 * the <b>xAxisTransformButton</b> or the <b>yAxisTransformButton</b>.
	 * @param obj		Object that is being compared. Can be any object.
	 * @return			<b>0</b> if the passed object is not a TransformButton.
	 * <p><b>1</b> if the passed object is the <b>xAxisTransformButton</b>.
	 * <p><b>2</b> if the passed object is the <b>yAxisTransformButton</b>.
	 */
	public int isTransformButton(Object obj) {
		// xAxisPanel is dereferenced without a null test here, so this needs initComponents to
		// have run first.
		if (obj == xAxisPanel.getTransformButton()) {
			return 1;
		} else if (obj == yAxisTransformButton) {
			return 2;
		}
		return 0;
	}

	public void clearTransformInfo() {
		setTransformInfo("", "", "");
	}

	public void setTransformInfo(String xAxis, String yNeg, String yPos) {
		// Each target may not exist yet, so each of the three updates is skipped on its own when
		// its component is null.
		if (xAxisPanel!=null) {
			xAxisPanel.getNegPosLabel().setText(xAxis);
		}
		if (yNegDecades!=null)
			yNegDecades.setText(yNeg);
		if (yPosDecades!=null)
			yPosDecades.setText(yPos);
	}

	protected boolean isMouseTrackerOnXAxisComponent() {
		return false;
	}

	/**
	* Creates a MouseTracker that follows the mouse over the graph.
	*/
	 public MouseTracker makeMouseTracker(Dimension prefReset) {
		// The tracker draws white 11-point monospaced text, is transparent and right-aligned, and
		// starts as a single space. It only receives mouse events when a graph component exists at
		// creation time.
		Font	font = new Font("Monospaced", Font.PLAIN, 11);
		MouseTracker tracker = new MouseTracker(this);
		tracker.setForeground(Color.white);
		tracker.setFont(font);
		FensaZaGraph fg = getFensaZaGraph() ;
		if (fg != null) {
			fg.addMouseMotionListener(tracker);
			fg.addMouseListener(tracker);
		}

		tracker.setOpaque(false);
		tracker.setAlignmentX(1.0F);
		tracker.setText(" ");
		GuiFactory.setSizes(tracker, prefReset);
		return tracker;
		  }

	public TransformButton getTransformButtonYAxis() {return yAxisTransformButton;	}

	public TransformButton getTransformButtonXAxis() {
		return (xAxisPanel == null  ? null : xAxisPanel.getTransformButton());
	}

	protected AbstractGraphWinController getWinController() {
		return getGateWinController();
	}

	/**
	 * Method that creates the Y Axis ComboBox and the Y Axis transform button.
	 */
	@Override
	public void makeYAxisComboBox() {
		// Both combos are built once, but the font is re-read from the label font element on every
		// call. Pivot mode then decides which of the two is visible.
		SElement p = getController().getLabelFontElement();
		if (yAxisCB == null) {
			yAxisCB = new YAxisParameterSetComboBox(
					FontManager.getRelativeFont(0),  this);
			// A 22-pixel width with unbounded height makes the y combo a narrow vertical strip.
			Dimension d = new Dimension(22,Integer.MAX_VALUE);
			yAxisCB.setMaximumSize(d);
			yAxisCB.setMinimumSize(d);
		}
		yAxisCB.setFont(FontManager.getFont(p));

		if (yAxisPopCB == null) {
			yAxisPopCB = new YAxisPopulationComboBox(
					FontManager.getRelativeFont(0),  this);
			yAxisPopCB.setVisible(false);
			GuiFactory.setSizes(yAxisPopCB, new Dimension(22, 220));
		}
		boolean pivot = getGraphSpec().isPivot();
		yAxisCB.setVisible(!pivot);
		yAxisPopCB.setVisible(pivot);

		TransformChangeAction action =
			new TransformChangeAction(TransformCommand.POPUP, getWinController(), false);
        // A new transform button is made on every call, while makeYPanel adds whichever button
        // exists when it first runs and then returns its cached panel.
        yAxisTransformButton = new TransformButton(action);
	}

	@Override
	protected FJPanel makeYPanel() {
		// Once built, the cached panel is returned as-is, so later component changes are not
		// re-added here.
		if (yAxisPanel != null)
			return yAxisPanel;

		FJPanel yVBox = new FJPanel();
		Font f = FontManager.getFont(getController().getStatFontElement());
		yVBox.setOpaque(false);
		// Vertical glue at the top and bottom centres the stack between them.
		yVBox.add(Box.createVerticalGlue());

		yNegDecades = new FJLabel(f);
		yNegDecades.setOpaque(false);
		yNegDecades.setAlignmentX(0.5f);

		yPosDecades = new FJLabel(f);
		yPosDecades.setOpaque(false);
		yPosDecades.setAlignmentX(0.5f);

		// This order fixes the stacking from top to bottom: negative decades, positive decades,
		// then the transform button, with small struts between them.
		Component c[] = new Component[] {yNegDecades,
				Box.createVerticalStrut(1),
				yPosDecades,
				Box.createVerticalStrut(5),
				yAxisTransformButton,
				Box.createVerticalStrut(5)};
		SwingUtil.addAll(yVBox, c);

		if (yAxisCB != null) {
			yVBox.add(yAxisCB);
		}
		yVBox.add(Box.createVerticalStrut(5));
		if (yAxisPopCB != null) {
			yVBox.add(yAxisPopCB);
		}
		// The 25 by 25 rigid area keeps space below the combos.
		yVBox.add(Box.createRigidArea(new Dimension(25,25)));

		yVBox.add(Box.createVerticalGlue());

		yAxisPanel = new HBox(yVBox);

		yAxisPanel.setOpaque(false);
		// Setting the minimum, maximum and preferred size pins the y column at 30 pixels wide
		// while letting it stretch vertically.
		Dimension d = new Dimension(30,Integer.MAX_VALUE);
		yVBox.setMinimumSize(d);
		yVBox.setMaximumSize(d);
		yVBox.setPreferredSize(d);

		// yAxisCB and yAxisPopCB are used without null tests, so makeYAxisComboBox must have run
		// before this.
		yAxisTransformButton.setAlignmentX(0.5f);
		yAxisCB.setAlignmentX(0.5f);
		yAxisPopCB.setAlignmentX(0.5f);

		return yAxisPanel;
	}

	private GateWinOptionPanelSet getOptionPanelSet() {
		// The cast requires the perspective's option panel set to be a GateWinOptionPanelSet; any
		// other kind throws ClassCastException.
		return (GateWinOptionPanelSet) getController().getGraphPerspective().getOptionPanelSet();
	}
	private ActiveGateOptionPanel getActiveGatePanel() {
		return getOptionPanelSet().getActiveGatePanel();
	}

	@Override
	public void setActiveFig(Fig fig) {
		// plausible default values
		Gate gate = null;
		boolean norm = false;
		boolean magnetic = false;
		boolean tinted = getWorkspace().getPrefs().showGateTinted();
		Color tintClr = tinted? getWorkspace().getPrefs().gateColor():Color.black;

		if (fig != null) {
			gate = fig.getGate();
		}
		if (gate != null) {
			// norm is the inverse of the gate's not flag.
			norm = !gate.getNot();
			magnetic = gate.getMagnetic();
			tinted = gate.getTinted();
			tintClr = gate.getTint();
		}

		ActiveGateOptionPanel panel = getActiveGatePanel();
		if (panel != null) {
			panel.setGatePanel(norm, magnetic, tinted, tintClr);
			if (gate == null) {
				panel.setCollapsedExtraTitle("");
				panel.adjust(false, fig);	// use uncollapsed for this
				return;
			}
			panel.adjust(true, fig);
		}

		// This second check is still needed for a null gate when no option panel exists, because
		// the code below dereferences the gate.
		if (gate == null) {
			return;
}

		// The figure's node is assumed to be a PopNode; a null figure yields a null node and an
		// empty name.
		PopNode node = fig != null ? (PopNode)fig.getNode() : null;
		String freq = gate.getFrequencyFormatted(node);
		String name = node == null ? "" : StringUtil.truncateText(node.getName(), 20);

		// The collapsed title becomes the gate frequency for the node, a space, then the node name
		// passed through truncateText with a limit of 20.
		if (panel != null)
			panel.setCollapsedExtraTitle(freq+" "+name);
	}

	public void doMouseClicked(MouseEvent event) {
	}

	private String[] makeTransformStrings(Sample sample, Object param)
	{
		if (param != null) {
			Transform t = param instanceof GParameter ? ((GParameter) param).getTransform()
				    : ((DerivedObservation) param).getTransform();

			if (t instanceof BiexTransform) {
				BiexTransform b = (BiexTransform) t;
				FJNumberFormatter presf = getController().getWorkspace().getFormatter();

				String negPos = "-" + presf.formattedDouble(b.getNegDecades());
				String posPos = "+" + presf.formattedDouble(b.getPosDecades());
				String posWidth = "/" + presf.formattedDouble(b.getWidthBasis());
				String xTransformField = negPos + " " + posPos + posWidth;

				return new String[] {xTransformField, negPos, posPos};
			}
		}

		return new String[] {"", "", ""};
	}

	@Override
	public void adjustButtons() {
		// The x transform text is always computed; the y strings stay empty when neither a y
		// parameter nor a y observation exists.
		boolean is1D = getGraphSpec().is1D();
		boolean pivot = getGraphSpec().isPivot();

		Sample f = getController().getSample();

		GParameter xParm = fController.getXParm();
		DerivedObservation xObs = fController.getXObs();
		// A parameter takes precedence over a derived observation; when both are null the x text
		// is empty.
		String xp = makeTransformStrings(f,
				xParm != null? xParm : xObs)[0];

		if (this.xAxisPanel != null)
			xAxisPanel.adjust(xParm != null? xParm : xObs, xp);

		String yp=""; String yn="";
		GParameter yParm = fController.getYParm();
		DerivedObservation yObs = fController.getYObs();
		// The y button is hidden for 1D graphs and shown otherwise. This is set before the
		// preference check below, so hideTButtons can still override it.
		if (yAxisTransformButton != null) {
			yAxisTransformButton.setVisible(!is1D);
		}

		if (yParm != null || yObs != null) {
			String p = makeTransformStrings(f,
							yParm != null? yParm : yObs)[0];
			if (yAxisTransformButton != null)
				yAxisTransformButton.adjust(yParm != null? yParm : yObs, p);
			// Index 2 is the positive-decade text and index 1 the negative-decade text;
			// setTransformInfo takes them as negative then positive.
			yp = makeTransformStrings(f, yParm != null? yParm : yObs)[2];
			yn = makeTransformStrings(f,  yParm != null? yParm : yObs)[1];
		}

		boolean hide = getWorkspace().getPrefs().hideTButtons();
		if (hide)
			hideTButtons();

		setTransformInfo(xp, yn, yp);

		// After the labels, every dependent control is refreshed: toolbar, display checks, option
		// panels, cell and gene view buttons, colour map axis panel, and finally the action
		// manager.
		FJToolBar toolBar = getGateWinController().getGraphPerspective().getToolbar();
		if (toolBar != null) {
			toolBar.adjustButtons();
		}
		getController().updateDisplayChecks();
		AbstractOptionPanelSet panels = getOptionPanelSet();
		if (panels != null) {
			panels.adjustButtons();
			panels.repaint();
		}
		adjustCellGeneViewButtons();
		getGateWinController().getGraphPerspective().getColorMapAxisPanel()
				.adjustColorMapAxisPanel();
		getController().getActionManager().adjust();
	}

	public void hideTButtons() {
		// The x panel's transform button is dereferenced without a null test; only the panel
		// itself is checked.
		if (xAxisPanel != null)
			xAxisPanel.getTransformButton().setVisible(false);
		if (yAxisTransformButton != null)
			yAxisTransformButton.setVisible(false);
	}

	public void maybeDoPopup(MouseEvent mouseEvent) {
		// A new menu is built on every trigger, so its items reflect the current selection and
		// graph spec; it appears at the mouse position on the event's source component.
		if (mouseEvent.isPopupTrigger()) {
			FJPopupMenu pop = makeGatePopupMenu();
			pop.show((Component)mouseEvent.getSource(), mouseEvent.getX(), mouseEvent.getY());
		}
	}

	public static FJMenu makeGateLineThicknessMenu(ActionListener listener) {
		// The titles array keeps one slot per weight, so indices match LineWeight.lineWeights; the
		// NOLINE slot is left null.
		LineWeight[] weights = LineWeight.lineWeights;
		String[] titles = new String[weights.length];
		for (int i = 0; i < weights.length; i++) {
			if (weights[i] != LineWeight.NOLINE) {
				titles[i] = LineWeight.toString(weights[i]);
			}
		}
		return GuiFactory.makeMenu("gw.gates.action.setlinethickness", titles, listener);
	}

	private FJPopupMenu makeGatePopupMenu() {
		// Item order is: a pin-annotation item when the graph has tooltip text, then gate items
		// for a selected figure with a population node, then copy and export items. Smoothing,
		// colour, cluster, peak and contour items follow only when the spec allows them.
		GraphSpec gs = getController().getGraphSpec();
		FJPopupMenu menu = new FJPopupMenu();
		GWActionManager manager = getController().getActionManager();
		Fig current = getSelectedFig();
		FJAction showCopyInfoAction = manager.getCCAction();

		String s = getController().getGraphEditor().getFJGraph().getToolTipText();
		if (s != null)
			menu.add(FJMenuBar.makeItem(new PinAnnotationAction(GWCommand.PINANNOTATION,getController(),s)));

		if (current != null && current.getPopNode() != null) {
			// A gate action exists only under a GateWinController; otherwise rename and clear are
			// still offered, but the thickness and conversion menus are not.
			GateAction gateAction = getGateWinController() instanceof GateWinController ? ((GateWinController)getGateWinController()).getGateAction() : null;
			menu.add(FJMenuBar.makeItem(new GWAction(GWCommand.RENAME, getController())));
			menu.add(FJMenuBar.makeItem(new GWAction(GWCommand.CLEAR, getController())));
			if (gateAction != null)
				menu.add(makeGateLineThicknessMenu(gateAction));
			menu.addSeparator();
			// Shape conversion is offered only on 2D graphs, and its separator only when a
			// conversion menu was produced.
			if (gs.is2D() && gateAction != null) {
				JMenuItem action = makeGateConversionMenu(gateAction, current);
				if (action != null) {
					menu.add(action);
					menu.addSeparator();
				}
			}
		}

		menu.add(makeItem(manager.getAddStatAction()));
		menu.add(makeItem(manager.getDuplicateGWAction()));
		if (showCopyInfoAction != null) {
			menu.add(makeItem(showCopyInfoAction));
		}
		menu.add(makeItem(manager.getCopyImageTransparentAction()));
		menu.add(makeItem(manager.getCopyImageNoTransparentAction()));
		menu.add(makeItem(manager.getCopyHistoAction()));
	    menu.add(makeItem(manager.getCopyToLayoutAction()));	
	    
		if (gs.canSmooth()) {
			int smooth = gs.getSmoothing();
			FJCheckBoxMenuItem cb = new FJCheckBoxMenuItem(manager.getSmoothAction());
			menu.add(cb);			
			// The checkbox shows as ticked when the spec's smoothing level is above zero.
			cb.setSelected(smooth > 0);
		}
		
		// The preference value is unboxed from Boolean; adjusting colour is offered only when it
		// is on and the graph is smoothed or a contour plot.
		if ((Boolean)getWorkspace().getPrefs().get((BaseDescriptor)FJPrefsFJML.Graph.adjustColor) &&
				(gs.getSmoothing()>0 || gs.isContour()) ){
				menu.add(makeItem(manager.getAdjustColorAction()));
		}

		// create Clusters
		if ("cluster".equals(gs.getXAxisName()) || "cluster".equals(gs.getYAxisName())) {
			menu.add(makeItem(manager.getCreateClusterGates()));
		}

		if (gs.isHistogram()) {
			menu.add(makeItem(manager.getCreateGatesOnPeaks()));
		}

		if (gs.isContour()) {
			FJAction[] contourActions= getGateWinController().getActionManager().getContourLevelActions();
			// With no contour level actions the menu is returned without a contour submenu; since
			// this is the last block, nothing else is skipped.
			if (contourActions == null)
				return menu;
			FJMenu contourMenu = new FJMenu(GraphSpec.ContourLevels);
			for (FJAction action: contourActions) {
				contourMenu.add(new FJMenuItem(action));
			}
			menu.add(contourMenu);
		}

		return menu;
	}

	private JMenuItem makeGateConversionMenu(GateAction action, Fig fig) {
		// Returns null for a population with no gate or for a quad gate. Otherwise it lists each
		// target shape the gate is not already; a rectangle that is not an ellipse gets the
		// ellipse and polygon targets.
		Gate g = fig.getPopNode().getGate();
		if (g == null || g.isQuad())
			return null;

		List<String> titles = new ArrayList<String>();

		if (!(g.isEllipse())) {
			titles.add("gw.gates.action.converttoellipse");
		}
		if (!((g instanceof RectGate) || g.isQuad())) {
			titles.add("gw.gates.action.converttorect");
		}
		if (!((g instanceof PolyGate))) {
			titles.add("gw.gates.action.converttopoly");
		}
		String[] t = titles.toArray(new String[titles.size()]);
		return GuiFactory.makeMenu("Convert", t, action);
	}

	private FJMenuItem makeItem(FJAction action) {
		FJMenuItem item = new FJMenuItem(action);
		// The controller is added as an extra listener, so it sees the event in addition to the
		// action itself.
		item.addActionListener(getController());
		return item;
	}

	/**
	 * Method that creates the X Axis ComboBox.
	 */
	@Override
	public void makeXAxisComboBox() {
		// Mirrors makeYAxisComboBox: the combos are built once, this one is 22 pixels tall with
		// unbounded width, and pivot mode picks which is visible.
		if (xAxisCB == null) {
			xAxisCB = new XAxisParameterSetComboBox(
					FontManager.getRelativeFont(0),  this);
			Dimension d = new Dimension(Integer.MAX_VALUE,22);
			xAxisCB.setMaximumSize(d);
			xAxisCB.setMinimumSize(d);
		}
		if (xAxisPopCB == null) {
			xAxisPopCB = new XAxisPopulationComboBox(
					FontManager.getRelativeFont(0),  this);
			GuiFactory.setSizes(xAxisPopCB, new Dimension(220, 22));
			xAxisPopCB.setVisible(false);
		}
		boolean pivot = getGraphSpec().isPivot();
		xAxisCB.setVisible(!pivot);
		xAxisPopCB.setVisible(pivot);
	}

	/**
	 * Builds a fresh box on every call and holds whichever x combos exist.
	 */
	protected Container getXAxisCombos() {
		HBox box = new HBox();
		if (xAxisCB != null)
			box.add(xAxisCB);
		if (xAxisPopCB != null)
			box.add(xAxisPopCB);

		return box;
	}

	@Override
	public synchronized void doNodeChanged() {
		AbstractGraphWinController controller = getController();
		if(this.getGraphics() == null)
			return;

		controller.setPathAndWindowTitle();
		controller.resetCoordinateTransformer();

		// If the node changes then we want no Fig's to be selected.
		getGraphEditor().setEditFig(null);

		Sample sample = getController().getSample();
		// Install the new list of Fig's in the GraphPanel's editor.
		controller.makeForegroundFigList();
		// The fig layer is told the selection changed after the new figure list is in place and
		// the edit figure has been cleared.
		getGraphEditor().getFigLayer().selectionChanged();

		if (getGraphEnclosure() != null)
			getGraphEnclosure().enclosureChanged();

		adjustButtons();
		// Combos are re-selected last, after adjustButtons, so they reflect the spec as it stands
		// after the node change.
		setComboBoxSelections();
	}

	// axis combo boxes
	private void setComboBoxSelections() {
		// Axis names from the spec are the default; a resolved parameter replaces them with its
		// identifier. A synthetic parameter with a non-empty label uses the label instead.
		Sample sample = getController().getSample();
		GraphSpec gsp = getGraphSpec();

		if (gsp == null)
			return;

		GParameter xParm = gsp.getXParameter(sample);
		GParameter yParm = gsp.getYParameter(sample);
		Object xName = gsp.getXAxisName();
		Object yName = gsp.getYAxisName();

		if (xParm != null) {
			xName = xParm.getIdentifier();
			if (xParm.isSynthetic() && gsp.getXLabel() != null && !gsp.getXLabel().isEmpty())
				xName = gsp.getXLabel();
		}

		// A 1D graph shows Histogram on the y side unless a y parameter resolves, because the
		// parameter check below overrides it.
		if (gsp.is1D()) {
			yName = DisplayType.Histogram;
		}
		if (yParm != null) {
			yName = yParm.getIdentifier();
			if (yParm.isSynthetic() && gsp.getYLabel() != null && !gsp.getYLabel().isEmpty())
				yName = gsp.getYLabel();
		}

		if (xAxisCB != null)
			xAxisCB.setSelectedItem(xName);
		if (xAxisPopCB != null)
			xAxisPopCB.setSelectedItem(gsp.getXPopulationPath());
		if (yAxisCB != null)
			yAxisCB.setSelectedItem(yName);
		if (yAxisPopCB != null) {
			// In 1D the y population combo selects the same y name rather than a population path.
			if (gsp.is1D())
				yAxisPopCB.setSelectedItem(yName);
			else
				yAxisPopCB.setSelectedItem(gsp.getYPopulationPath());
		}
	}

	/**
	 * Performed whenever one of the combo boxes is changed and the change
	 * might affect the GraphSpec.
	 * @param value the object selected from combo box.
	 * @param isXDim true if the change was to the x axis parameter, false if the change was to the y axis parameter.
	 */
	@Override
	public void doAxisChanged(Object value, boolean isXDim) {
		AppNode node = getNode();
		// A missing node or a null selection is ignored, so the shared reset and evaluation at the
		// end are skipped.
		if (node == null || value == null) {
			return;
		}

		Sample f = node.getSample();
		AbstractGraphWinController controller = getController();
		GraphSpec gsp = controller.getGraphSpec();

		// set the axis(s) appropriately
		if (gsp.isPivot() && value instanceof String) {
			String name = (String)value;
			if (isXDim) {
				gsp.setXAxisName(name);
				gsp.setXPopulationPath(name);
			}
			else {
				if ("Histogram".equals(name)) {
					gsp.changeAxisVal(DisplayType.Histogram, isXDim, controller.getWorkspace());
				} else {
					if (gsp.is1D())
						gsp.restoreLast2DType();
					gsp.setYAxisName(name);
					gsp.setYPopulationPath(name);
				}
			}
		} else if (gsp.isPivot()) {
			// Choosing Rank or Quantile on x plots a transient derived observation against the y
			// axis, or against the x axis in 1D. For target CD4 with Rank, the name is the type
			// name followed by " of CD4" and the formula is Rank(Obs(CD4),descending). The
			// observation is created once per sample and its range is computed; then the target
			// moves to y and the observation to x.
			if (isXDim && (DisplayType.Rank.equals(value) || DisplayType.Quantile.equals(value))) {
				DisplayType type = (DisplayType)value;
				String target = gsp.getYAxisName();
				if (gsp.is1D())
					target = gsp.getXAxisName();
				String name = type.getName()+" of "+target;
				DerivedObservation o = f.getDerivedObservation(name);
				if (o==null) {
					String formula = "Rank(Obs("+target+")," +
					(DisplayType.Rank.equals(value)? "descending":"ascending")+")";
					SElement elt = new SElement("DerivedObservation");
					elt.setString("name", name);
					elt.setString("type", "synthetic");
					elt.setString("formula", formula);
					elt.setBool("transient", true);
					o = new SyntheticObservation(name, elt);
					f.addDerivedObservation(o);
					PopulationUtil.getDerivedObservationRange(f, o);
				}
				gsp.setYAxisName(target);		// flip y - x
				gsp.setXAxisName(o.getName());
			} else if (!isXDim && DisplayType.Histogram.equals(value)) {
				gsp.changeAxisVal(DisplayType.Histogram, isXDim, controller.getWorkspace());
			}
		} else {
			// In non-pivot mode a non-string value becomes an empty name. Any text after the
			// parameter-set name is parsed as a statistic, which replaces the spec's current
			// statistic for that axis.
			String name = value instanceof String? (String)value : "";
			String stat = isXDim ? gsp.getXParameterSetStatistic()
					: gsp.getYParameterSetStatistic();
			String paramSetName = ParameterSetUtil.extractParameterSetName(name);
			if (name.length() > paramSetName.length()) {
				String subStat = name.substring(paramSetName.length());
				String rstat = ParameterSetUtil.extractStatistic(subStat);
				if (rstat != null)
					stat = rstat;
			}
			
			if (getWorkspace().getParameterSetMgr().getParameterSet(paramSetName) != null) {
				// A parameter set selected with no statistic defaults to the sum statistic.
				if (stat == null || stat.isEmpty())
					stat = ParameterSetUtil.STAT_SUM;
				String axisVal = ParameterSetUtil.getSyntheticParameterName(paramSetName, stat);
				
				// Reselecting the axis already shown returns early, so no re-evaluation happens.
				if ((isXDim && axisVal.equals(gsp.getXAxisName())) || (!isXDim && axisVal.equals(gsp.getYAxisName())))
					return;
												
				if (gsp.is1D() && !isXDim)
					gsp.restoreLast2DType();
			

				String paramDisplayName =
					ParameterSetUtil.getSyntheticParameterDisplayName(paramSetName, stat);
				if (isXDim) {
						gsp.setXAxisName(axisVal);
						gsp.setXLabel(paramDisplayName);
						gsp.setXParameterOrSetName(paramSetName);
				} else {
						gsp.setYAxisName(axisVal);
						gsp.setYLabel(paramDisplayName);
						gsp.setYParameterOrSetName(paramSetName);
					}
			} else if ("Gene Sets and Genes ...".equals(value)){
				((GateWinController)getGateWinController()).openSidebar(isXDim);
			} else if (ParameterSetUtil.isStat(value)){
				// A statistic is applied to the axis's current parameter name. The synthetic axis
				// name uses the engine's name for the statistic, while the display name uses the
				// selected text.
				String paramName = isXDim ? gsp.getXAxisName() : gsp.getYAxisName();
				String axisVal = ParameterSetUtil.
							getSyntheticParameterName(paramName, ParameterSetUtil.getEngineStatName((String)value));
				String paramDisplayName =
						ParameterSetUtil.getSyntheticParameterDisplayName(paramName, name);
				if (f.isCSVSample())
					((CSVSample)f).addRecentSyntheticParameter(paramDisplayName);
				if (isXDim) {
					gsp.setXParameterSetStatistic((String)value);
					gsp.setXAxisName(axisVal);
					gsp.setXLabel(paramDisplayName);
				} else {
					gsp.setYParameterSetStatistic((String)value);
					gsp.setYAxisName(axisVal);
					gsp.setYLabel(paramDisplayName);
					// A statistic chosen on y of a 1D graph turns it into an unsmoothed
					// pseudocolor plot.
					if (gsp.is1D()) {
			            gsp.setType(DisplayType.Pseudocolor);
			            gsp.setSmoothing(0);
					}
				}
			} else {
				// A plain parameter equal to the one already on the axis returns early. Otherwise
				// the spec's axis value is changed and any parameter-set statistic for that axis
				// is cleared.
				GParameter oldParm = gsp.getParm(f, isXDim);

				if (oldParm != null && oldParm.getIdentifier().equals(value))
					return;

				// CSV samples record the name as a recent gene parameter only when it is not an
				// analytic parameter.
				if (f.isCSVSample() && ((CSVSample)f).findAnalyticParameter(name) == null)
					((CSVSample)f).addRecentGeneParameter(name);

				gsp.changeAxisVal(value, isXDim, controller.getWorkspace());
				if (isXDim) {
					gsp.setXParameterOrSetName(name);
					gsp.setXParameterSetStatistic("");
				} else {
					gsp.setYParameterOrSetName(name);
					gsp.setYParameterSetStatistic("");
				}
			}
		}
		
		// Every branch that did not return ends here: the transformer is reset, an active
		// auto-gate tool is reset because its layer belongs to the old axes, then the graph is
		// evaluated and the controls are refreshed.
		controller.resetCoordinateTransformer();
		FJToolBar toolBar = getGraphEditor().getToolBar();
		if (toolBar != null && toolBar.getTool() != null && toolBar.getTool().isAutoGate()) {
			getGraphEditor().resetTool();
			getGraphEditor().getAutoGateLayer().reset();
		}

		getController().eval();
		adjustButtons();
	}

	@Override
	public void doHeatMapAxisChanged(String value) {
		// Pivot graphs ignore heat-map axis changes. The sidebar entry opens the selection frame;
		// any other value is parsed by the spec into a parameter and statistic.
		GraphSpec gs = getController().getGraphSpec();
		if (gs.isPivot())
			return;

		if ("Gene Sets and Genes ...".equals(value))
			getGateWinController().getGraphPerspective().getColorMapAxisPanel().openSelectionFrame();
		else
			gs.extractHeatMapParameterAndStat(value);

		resetEvalAdjust();
	}

	@Override
	public void doHeatMapStatChanged(String stat, String statParam) {
		GraphSpec gs = getController().getGraphSpec();
		if (gs.isPivot())
			return;

		// Each non-null argument is passed to setHeatMapStatParameter, stat first and statParam
		// second.
		if (stat != null)
			gs.setHeatMapStatParameter(stat);
		if (statParam != null)
			gs.setHeatMapStatParameter(statParam);

		resetEvalAdjust();
	}

	private void resetEvalAdjust() {
		// This is the same reset, evaluate and adjust sequence that ends doAxisChanged.
		getController().resetCoordinateTransformer();
		FJToolBar toolBar = getGraphEditor().getToolBar();
		if (toolBar != null && toolBar.getTool() != null && toolBar.getTool().isAutoGate()) {
			getGraphEditor().resetTool();
			getGraphEditor().getAutoGateLayer().reset();
		}

		getController().eval();
		adjustButtons();
	}

	public void adjustPivot() {
		// All four combos are dereferenced directly, so both makeXAxisComboBox and
		// makeYAxisComboBox must have run. The option panel's adjustButtons is queued on the event
		// thread so it runs after the current event finishes.
		boolean ispiv = getGraphSpec().isPivot();
		xAxisCB.setVisible(!ispiv);
		xAxisPopCB.setVisible(ispiv);
		yAxisCB.setVisible(!ispiv);
		yAxisPopCB.setVisible(ispiv);
		getGateWinController().getGraphOptionPanel().adjustPivot();
		SwingUtil.invokeLaterOnEDT(new Runnable() {
			public void run() {
				getGateWinController().getGraphOptionPanel().adjustButtons();
			}});
	}

    @Override
	public void updateGraphWindowAxisMenus() {
		setComboBoxSelections();
		inval();
	}
}
