/*
 * Hosts the graph of a gate window and keeps its axis controls, gate option panel and popup menu
 * in step with the controller's current x and y parameters. adjustButtons is the main refresh
 * path: it reads both parameters from the controller, formats biex decade text through
 * makeTransformStrings, and pushes it into the x-axis panel, the y transform button and the y
 * decade labels. It then asks the toolbar, the option panels and the action manager to adjust.
 * Heat map changes go through resetEvalAdjust, which resets the coordinate transformer and any
 * auto-gate tool, re-evaluates and then calls adjustButtons. Resizes and moves store the frame
 * bounds in the graph environment.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformChangeAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.MouseTracker;
import com.zaldaza.lib.gui.YAxisComboBox;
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

/**
 * The graph container of a gate window, with a transform button and
 * decade labels for each axis.
 */

public class GatePanel extends AbstractGraphContainer {
    private static final long serialVersionUID = 1L;
    /**
     * When true, the one-argument constructor draws a red border around the panel; the
     * two-argument constructor does not check this flag.
     */
    private static boolean showBorders = false;
    public final static int PANEL_WIDTH = 430;        // width in pixels
    public final static int PANEL_HEIGHT = 579;    // height in pixels
    public final static int SHORT_HEIGHT = 379;    // height in pixels

    /**
     * Not assigned in this class, so setGateLabelText checks it for null before use.
     */
    protected JLabel gateLabel;
    /**
     * Created by makeYAxisComboBox, which must run before makeYPanel; makeYPanel adds it to the
     * column and calls setAlignmentX on it, which throws if it is still null.
     */
    protected TransformButton yAxisTransformButton;
    /**
     * Created in makeYPanel and null until then, which is why setTransformInfo checks both decade
     * labels.
     */
    private FJLabel yNegDecades;
    private FJLabel yPosDecades;
    /**
     * Created in initComponents; isTransformButton and getTransformButtonXAxis dereference it
     * without a check, so they need initComponents to have run.
     */
    GateWinXAxisComboBoxPanel xAxisPanel;
    /**
     * Cached so that repeated makeYPanel calls return the same column instead of building new
     * labels.
     */
    private FJPanel yAxisPanel; // holds the decade labels, transform button and yAxisCB


    /**
     * Constructor
     *
     * @param controller GateWinController
     */
    public GatePanel(AbstractGraphWinController controller) {
        super(controller);
        if (showBorders)
            setBorder(Borders.red);
    }


    public GatePanel(AbstractGraphWinController controller, final GraphEditor doc) {
        super(controller, doc);
    }

    public boolean isGatePanel() {
        return true;
    }

    public AbstractGraphWinController getGateWinController() {
        return (AbstractGraphWinController) fController;
    }

    @Override
    public void initComponents(GraphSpec spec) {
        // The base class builds its components first; the x-axis combo box panel is then appended
        // after them.
        super.initComponents(spec);
        xAxisPanel = new GateWinXAxisComboBoxPanel(this);
        add(xAxisPanel);
    }

    /**
     * called when the graph size changes; stores the window position
     */
    @Override
    public void graphResized() {
        super.graphResized();
        // Runs after the base resize handling, so the stored bounds are those of the resized
        // frame.
        JFrame win = getController().getJFrame();
        getController().getGraphEnvironment().setWindowPosition(win.getBounds(), true);

    }

    @Override
    public void componentMoved(ComponentEvent componentEvent) {
        // Moves are stored the same way as resizes, so the environment holds the latest frame
        // bounds after either event.
        super.componentMoved(componentEvent);
        JFrame win = getController().getJFrame();
        getController().getGraphEnvironment().setWindowPosition(win.getBounds(), true);
    }

    /**
     * Chooses the message by value: 40 is below 98 and gives warn1 formatted with 40, while 98 or
     * more gives the fixed warn2 text. Either way the text goes to the String overload.
     */
    public void setWarningLabel(int additionaBrowserMemory) {
        StringBuffer msgBuf = new StringBuffer();
        if (additionaBrowserMemory < 98) {
            msgBuf.append(new FormatKey("gw.gates.panel.warn1").format(additionaBrowserMemory));
        } else {
            msgBuf.append(new DictKey("gw.gates.panel.warn2").lookup());
        }

        setWarningLabel(msgBuf.toString());
    }

    /**
     * Set the text in the gate label.  Used to display the gate label for all gates,
     * or a temporary label to assist the user in manual gating.
     *
     * @param labelText String
     */
    public void setGateLabelText(String labelText) {
        if (gateLabel != null) {
            String lText = labelText;
            // A null text becomes a single space rather than an empty string, because a Swing
            // label with no text collapses to no height and the layout would shift.
            if (lText == null)
                lText = " ";
            gateLabel.setText(lText);
        }
    }

    /**
     * @param source source of an event
     * @return 1 if this is a X axis button, 2 for Y axis button
     */
    public int isTransformButton(Object source) {
        // Compares by identity with the two button instances, so any other source, including a
        // copy, yields 0.
        if (source == xAxisPanel.getTransformButton())
            return 1;
        if (source == yAxisTransformButton)
            return 2;
        return 0;
    }


    public void clearTransformInfo() {
        // Empties all three continuum labels through the same null-checked path as
        // setTransformInfo.
        setTransformInfo("", "", "");
    }

    /**
     * Set the transform info in the continuum labels.
     *
     * @param xTransformText
     * @param yLowerText
     * @param yUpperText
     */
    public void setTransformInfo(String xTransformText, String yLowerText, String yUpperText) {
        // Each target is checked separately, so this may be called before initComponents or
        // makeYPanel have created the labels.
        if (xAxisPanel != null)
            xAxisPanel.getNegPosLabel().setText(xTransformText);
        if (yNegDecades != null) {
            yNegDecades.setText(yLowerText);
        }
        if (yPosDecades != null) {
            yPosDecades.setText(yUpperText);
        }
    }

    protected boolean isMouseTrackerOnXAxisComponent() {
        return false;
    }

    public MouseTracker makeMouseTracker(Dimension preferredSize) {
        // A fixed monospaced font keeps the coordinate text from changing width as the digits
        // change.
        Font font = new Font("Monospaced", Font.PLAIN, 11);
        MouseTracker tracker = new MouseTracker(this);
        tracker.setFont(font);
        FensaZaGraph fensaZaGraph = getFensaZaGraph();
        // Without a graph the tracker is still built but receives no mouse events.
        if (fensaZaGraph != null) {
            fensaZaGraph.addMouseMotionListener(tracker);
            fensaZaGraph.addMouseListener(tracker);
        }
        tracker.setOpaque(false);
        tracker.setAlignmentX(Component.RIGHT_ALIGNMENT);
        // A single space gives the label its text height before the first mouse move.
        tracker.setText(" ");
        GuiFactory.setSizes(tracker, preferredSize);

        return tracker;
    }


    /**
     * @return TransformButton
     */
    public TransformButton getTransformButtonYAxis() {
        return yAxisTransformButton;
    }

    /**
     * @return TransformButton
     */
    public TransformButton getTransformButtonXAxis() {
        return xAxisPanel.getTransformButton();
    }

    protected AbstractGraphWinController getWinController() {
        return getGateWinController();
    }

    /**
     * creates the y axis combo box, if not yet present, and the y axis transform button.
     */
    public void makeYAxisComboBox() {
        SElement labelFontElement = getController().getLabelFontElement();
        // An existing combo box is reused, but the label font from the controller is applied again
        // on every call.
        if (yAxisCB == null) {
            yAxisCB = new YAxisComboBox(
                    FontManager.getRelativeFont(0),
                    this);
        }
        yAxisCB.setFont(FontManager.getFont(labelFontElement));
        // A new transform button is built on every call, replacing the reference held in
        // yAxisTransformButton.
        TransformChangeAction action = new TransformChangeAction(TransformCommand.POPUP,
                getWinController(), false);
        yAxisTransformButton = new TransformButton(action);
    }

    protected FJPanel makeYPanel() {
        // A cached column is returned at once, so the labels and button captured at its first
        // build stay in place.
        if (yAxisPanel != null)
            return yAxisPanel;
        FJPanel voxxYPanel = new FJPanel();
        // The decade labels use the statistics font, not the label font applied to the combo box.
        Font font = FontManager.getFont(getController().getStatFontElement());

        voxxYPanel.setOpaque(false);
        // Glue at the top, with the matching glue added last, centres the column vertically inside
        // its space.
        voxxYPanel.add(Box.createVerticalGlue());
        yNegDecades = new FJLabel(font);
        yNegDecades.setOpaque(false);
        yNegDecades.setAlignmentX(Component.CENTER_ALIGNMENT);
        yPosDecades = new FJLabel(font);
        yPosDecades.setOpaque(false);
        yPosDecades.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Top to bottom the column holds the negative decades, a 1 pixel gap, the positive
        // decades, a 5 pixel gap, the transform button and a 5 pixel gap, followed by the combo
        // box when one exists.
        SwingUtil.addAll(voxxYPanel,
                new Component[]{
                        yNegDecades,
                        Box.createVerticalStrut(1),
                        yPosDecades,
                        Box.createVerticalStrut(5),
                        yAxisTransformButton,
                        Box.createVerticalStrut(5)});
        if (yAxisCB != null)
            voxxYPanel.add(yAxisCB);
        voxxYPanel.add(Box.createVerticalGlue());

        yAxisPanel = (new HBox(voxxYPanel));
        yAxisPanel.setOpaque(false);
        // The width is pinned to 40 pixels while the height is unbounded. Setting minimum, maximum
        // and preferred to the same size stops the HBox from widening or shrinking the column.
        Dimension bd = new Dimension(40, Integer.MAX_VALUE);

        voxxYPanel.setMinimumSize(bd);
        voxxYPanel.setMaximumSize(bd);
        voxxYPanel.setPreferredSize(bd);

        yAxisTransformButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        yAxisCB.setAlignmentX(Component.CENTER_ALIGNMENT);
        return yAxisPanel;
    }

    /**
     * only GateWinController uses this panel set
     */
    private GateWinOptionPanelSet getOptionPanelSet() {
        // The cast fails with a ClassCastException if the perspective holds any other option panel
        // set.
        return (GateWinOptionPanelSet) getController().getGraphPerspective().getOptionPanelSet();
    }

    private ActiveGateOptionPanel getActiveGatePanel() {
        return getOptionPanelSet().getActiveGatePanel();
    }


    @Override
    public void setActiveFig(Fig fig) {
        PopNode pnode = null;
        Gate gate = null;
        // The defaults come from workspace preferences: the tint flag, and the gate colour when
        // tinting is on or black when it is off.
        boolean show = getWorkspace().getPrefs().showGateTinted();
        boolean not = false;
        boolean magnetic = false;
        Color gateColor = show ? getWorkspace().getPrefs().gateColor()
                : Color.black;

        // The fig's node is cast to PopNode, so a fig holding another node type throws here.
        if (fig != null) {
            pnode = (PopNode) fig.getNode();
        }
        if (pnode != null) {
            gate = pnode.getGate();
        }
        // A gate replaces the preference defaults with its own negation, magnetic, tint and colour
        // values.
        if (gate != null) {
            not = !gate.getNot();
            magnetic = gate.getMagnetic();
            show = gate.getTinted();
            gateColor = gate.getTint();
        }

        // With no active-gate panel nothing is updated and the method returns at the later check.
        ActiveGateOptionPanel sp = getActiveGatePanel();
        if (sp != null) {
            sp.setGatePanel(not, magnetic, show, gateColor);

            // With no node selected, the panel gets default values, an empty extra title and
            // adjust(false, fig), and the method stops before reading any gate data.
            if (pnode == null) {
                sp.setCollapsedExtraTitle("");
                sp.adjust(false, fig);
                return;
            }

            sp.adjust(true, fig);
        }
        if (sp == null)
            return;
        // Reached only with a node and a panel present.
        String freq = pnode.getGate().getFrequencyFormatted(pnode);
        // The collapsed title is the gate frequency followed by the node name, with the name
        // passed to truncateText with a limit of 20.
        String name = StringUtil.truncateText(pnode.getName(), 20);
        sp.setCollapsedExtraTitle(freq + " " + name);
    }

    /**
     * may be overridden.
     *
     * @param e MouseEvent
     */
    public void doMouseClicked(MouseEvent e) {
    }

    /**
     * make strings for both negative and positive continuum labels.  Note that the full text
     * is like: "-1.5 +5/100"
     *
     * @param sample
     * @param parm
     * @return String[] of full text, negative text and positive text
     */
    private String[] makeTransformStrings(
            Sample sample, GParameter parm) {
        // Only a biex transform yields text; a null parameter or any other transform gives three
        // empty strings, which clears the labels. For example, with negative decades 0, positive
        // decades 4.5 and width basis 10, and a formatter that prints them as they are, the
        // results are "-0 +4.5/10", "-0" and "+4.5".
        if (parm != null) {
            Transform tran = parm.getTransform();
            if (tran instanceof BiexTransform) {
                BiexTransform biex = (BiexTransform) tran;
                FJNumberFormatter formatter = getController().getWorkspace().getFormatter();
                String pre = "-";
                String negText = pre + formatter.formattedDouble(biex.getNegDecades());
                pre = "+";
                String posText = pre + formatter.formattedDouble(biex.getPosDecades());
                pre = "/";
                String widText = pre + formatter.formattedDouble(biex.getWidthBasis());
                String fullText = negText + " " + posText + widText;
                return new String[]{fullText, negText, posText};
            }
        }
        return new String[]{"", "", ""};
    }

    public void adjustButtons() {

        // is1D decides below whether the y transform button is shown at all.
        final boolean is1D = getGraphSpec().is1D();
        // Change name of x/y Buttons to current SelectedParm
        Sample sample = getController().getSample();
        GParameter parm = ((AbstractGraphWinController) fController).getXParm();
        // Index 0 holds the full text for the x axis; the y axis later uses indices 1 and 2 for
        // its two separate labels.
        String[] continuumLabels = makeTransformStrings(sample, parm);

        if (xAxisPanel != null)
            xAxisPanel.adjust(parm, continuumLabels[0]);

        String restUpper = "";
        String restLower = "";
        GParameter yParm = ((AbstractGraphWinController) fController).getYParm();
        // The y button is hidden for one-dimensional graphs and shown otherwise.
        if (yAxisTransformButton != null)
            yAxisTransformButton.setVisible(!is1D);

        // Without a y parameter both y decade labels are set to empty strings.
        if (yParm != null) {
            String[] yContinuumLabels = makeTransformStrings(sample, yParm);
            if (yAxisTransformButton != null)
                yAxisTransformButton.adjust(yParm, yContinuumLabels[0]);
            restUpper = makeTransformStrings(sample, yParm)[2];
            restLower = makeTransformStrings(sample, yParm)[1];
        }


        // This runs after the visibility set above, so the preference to hide the buttons
        // overrides the 1D rule.
        if (getWorkspace().getPrefs().hideTButtons())
            hideTButtons();
        // The x label receives the full text, while the y axis shows its lower and upper parts on
        // separate labels.
        setTransformInfo(continuumLabels[0], restLower, restUpper);

        // After the labels, the toolbar, display checks, option panels, colour map axis and action
        // manager are refreshed, so all of them reflect the new parameters.
        FJToolBar b = getGateWinController().getGraphPerspective().getToolbar();
        if (b != null)
            b.adjustButtons();
        getController().updateDisplayChecks();
        AbstractOptionPanelSet ops = getOptionPanelSet();
        if (ops != null) {
            ops.adjustButtons();
            ops.repaint();
        }
        getGateWinController().getGraphPerspective().getColorMapAxisPanel().adjustColorMapAxisPanel();
        getController().getActionManager().adjust();
    }

    public void hideTButtons() {
        // Hides the buttons without changing the transforms; a later adjustButtons shows the y
        // button again unless the preference is set.
        if (xAxisPanel != null)
            xAxisPanel.getTransformButton().setVisible(false);
        if (yAxisTransformButton != null)
            yAxisTransformButton.setVisible(false);
    }

    public void maybeDoPopup(MouseEvent e) {
        // The popup trigger is reported on mouse press on some platforms and on release on others,
        // so the check is left to the event.
        if (e.isPopupTrigger()) {
            FJPopupMenu menu = makeGatePopupMenu();
            menu.show((Component) e.getSource(), e.getX(), e.getY());
        }
    }

    public static FJMenu makeGateLineThicknessMenu(ActionListener listener) {

        // The names follow the enum order, and no name is set for NOLINE.
        LineWeight[] lineWeights = LineWeight.values();
        String names[] = new String[lineWeights.length];
        for (int i = 0; i < lineWeights.length; i++) {
            if (lineWeights[i] == LineWeight.NOLINE)
                continue;
            names[i] = LineWeight.toString(lineWeights[i]);
        }

        return GuiFactory.makeMenu("gw.gates.action.setlinethickness", names, listener);
    }

    /**
     * builds the popup menu for the graph
     *
     * @return FJPopupMenu
     */
    private FJPopupMenu makeGatePopupMenu() {
        GraphSpec spec = getController().getGraphSpec();
        final FJPopupMenu opop = new FJPopupMenu();
        GWActionManager actionManager = getController().getActionManager();
        // The selected fig decides whether the gate-specific items appear at the top of the menu.
        final Fig selectedFig = getSelectedFig();
        FJAction action = actionManager.getCCAction();

        // if we clicked on a gate
        if (selectedFig != null && selectedFig.getPopNode() != null) {

            GateAction gateAction = null;
            // Only a GateWinController provides a gate action; without one, the thickness and
            // conversion menus are left out.
            if (getGateWinController() instanceof GateWinController)
                gateAction = ((GateWinController) getGateWinController()).getGateAction();

            opop.add(FJMenuBar.makeItem((new GWAction(GWCommand.RENAME, getController()))));
            opop.add(FJMenuBar.makeItem((new GWAction(GWCommand.CLEAR, getController()))));

            if (gateAction != null) {
                FJMenu tmMenu = makeGateLineThicknessMenu(gateAction);
                opop.add(tmMenu);
            }
            opop.addSeparator();
            // Gate conversion is offered only for two-dimensional graphs.
            if (spec.is2D()) {
                // convert gates
                if (gateAction != null) {
                    JMenuItem convertMenu = makeGateConversionMenu(gateAction, selectedFig);
                    if (convertMenu != null) {
                        opop.add(convertMenu);
                        opop.addSeparator();
                    }
                }
            }
        }
        // The items from here on appear whether or not a gate was clicked.
        opop.add(makeItem(actionManager.getAddStatAction()));
        opop.add(makeItem(actionManager.getDuplicateGWAction()));

        if (action != null)
            opop.add(makeItem(action));

        opop.add(makeItem(actionManager.getCopyImageTransparentAction()));
        opop.add(makeItem(actionManager.getCopyImageNoTransparentAction()));
        opop.add(makeItem(actionManager.getCopyHistoAction()));
        opop.add(makeItem(actionManager.getCopyToLayoutAction()));
        // The check box mirrors the current state: it is ticked when the spec's smoothing value is
        // above 0.
        if (spec.canSmooth()) {
            int blur = spec.getSmoothing();
            FJCheckBoxMenuItem chkMenu = new FJCheckBoxMenuItem(actionManager.getSmoothAction());
            opop.add(chkMenu);
            chkMenu.setSelected(blur > 0);
        }

        // The preference value is unboxed to boolean, and colour adjustment is offered only for
        // smoothed or contour graphs.
        if ((Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.adjustColor)) {
            if (spec.getSmoothing() > 0 || spec.isContour()) {
                opop.add(makeItem(actionManager.getAdjustColorAction()));
            }
        }

        // Cluster gate creation is offered when either axis is named cluster.
        if ("cluster".equals(spec.getXAxisName())
                || "cluster".equals(spec.getYAxisName())) {
            opop.add(makeItem(actionManager.getCreateClusterGates()));
        }

        if (spec.isHistogram()) {
            opop.add(makeItem(actionManager.getCreateGatesOnPeaks()));
        }

        // Contour graphs get a submenu of level actions; if the action manager returns null, the
        // menu is returned without that submenu.
        if (spec.isContour()) {
            FJAction[] contourActions = getGateWinController().getActionManager()
                    .getContourLevelActions();
            if (contourActions == null)
                return opop;
            FJMenu sub = new FJMenu(GraphSpec.ContourLevels);
            for (FJAction contourAction : contourActions) {
                sub.add(new FJMenuItem(contourAction));
            }
            opop.add(sub);
        }
        return opop;
    }

    /**
     * Menu for converting 2d gates; quadrant gates get no menu.
     *
     * @param gateAction
     * @param selectedFig
     * @return the menu, or null
     */
    private JMenuItem makeGateConversionMenu(GateAction gateAction, Fig selectedFig) {
        // Quadrant gates and nodes without a gate yield null, so the caller adds neither the menu
        // nor its separator.
        Gate gate = selectedFig.getPopNode().getGate();

        if (gate == null || gate.isQuad()) {
            return null;
        }
        // Each gate is offered only the conversions to other shapes. A RectGate gets the ellipse
        // and polygon entries, a PolyGate gets ellipse and rectangle, and an ellipse gate gets
        // rectangle and polygon unless it is also one of those classes.
        List<String> names = new ArrayList<>();

        if (!gate.isEllipse()) {
            names.add("gw.gates.action.converttoellipse");
        }
        if (!(gate instanceof RectGate)) {
            if (!gate.isQuad()) {
                names.add("gw.gates.action.converttorect");
            }
        }

        if (!(gate instanceof PolyGate)) {
            names.add("gw.gates.action.converttopoly");
        }

        return GuiFactory.makeMenu("Convert", names.toArray(new String[names.size()]),
                gateAction);
    }

    /**
     * @param action
     * @return FJMenuItem
     */
    private FJMenuItem makeItem(FJAction action) {
        // The controller is added as a listener besides the action itself, so it is notified of
        // every popup item chosen.
        FJMenuItem item = new FJMenuItem(action);
        item.addActionListener(getController());
        return item;
    }

    @Override
    public void doHeatMapAxisChanged(String param) {
        // The new parameter is stored in the spec before resetEvalAdjust, so the re-evaluation
        // uses it.
        getController().getGraphSpec().setHeatMapStatParameter(param);
        resetEvalAdjust();
    }

    @Override
    public void doHeatMapStatChanged(String x, String y) {
        GraphSpec spec = getController().getGraphSpec();
        // Each non-null argument is passed to setHeatMapStatParameter in turn, x first and then y.
        if (x != null)
            spec.setHeatMapStatParameter(x);
        if (y != null)
            spec.setHeatMapStatParameter(y);
        resetEvalAdjust();
    }

    private void resetEvalAdjust() {
        // The coordinate transformer is reset before eval so that the evaluation uses the current
        // spec.
        getController().resetCoordinateTransformer();
        FJToolBar toolBar = getGraphEditor().getToolBar();
        // The auto-gate tool and its layer are reset only when that tool is active, before eval
        // runs.
        if (toolBar != null && toolBar.getTool() != null && toolBar.getTool().isAutoGate()) {
            getGraphEditor().resetTool();
            getGraphEditor().getAutoGateLayer().reset();
        }
        getController().eval();
        // The buttons and labels are refreshed after eval, so they show the parameters just
        // evaluated.
        adjustButtons();
    }

}
