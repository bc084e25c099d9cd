/*
 * Hosts a FensaZaGraph in a vertical box together with a graph area panel that holds a
 * GraphEnclosure (the axes and plot), axis combo boxes, a warning label and a right-hand spacer
 * column. The constructor only creates the graph; initComponents must be called afterwards to
 * build the panel, size the combos and register the resize listener. Resizes, property changes and
 * axis selections are routed through the shared controller (eval, coordinate transformer reset),
 * and doNodeChanged then resynchronises the editor, the enclosure's axes and the combo selections.
 * The inval guard, fPrevDim and the combo fields are shared state that several of these paths read
 * and write.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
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
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.XAxisComboBox;
import com.zaldaza.lib.gui.YAxisComboBox;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public abstract class AbstractGraphContainer extends VBox
        implements
        ActionListener,
        ComponentListener,
        PropertyChangeListener,
        AxisComboBoxGraphContainerInterface {
    private static final long serialVersionUID = 1L;
    private GraphEnclosure fEnclosure;
    protected boolean fIncludeXPopup = true;
    /**
     * Equal to Integer.MAX_VALUE; used as an unbounded length, for example the right-hand column's
     * maximum height.
     */
    protected static final int maxValue = 2147483647;
    protected final static Dimension maxSize = new Dimension(maxValue, maxValue);
    /**
     * menuBarHeight and comboWidth are used as a pair: the x combo is sized 220 wide by 22 tall,
     * and the y combo gets the same values swapped (22 by 220) so it stands vertically.
     */
    protected final static int menuBarHeight = 22;
    protected final static int comboWidth = 220;
    protected final static int minAxisComboLength = 20;
    protected final static int toolAreaHeight = 32;
    protected FensaZaGraph fFensaZaGraph;
    public AbstractGraphController fController;
    /**
     * Set only while inval runs, so that any nested inval call made during eval or doNodeChanged
     * returns at once instead of recursing.
     */
    private boolean invalidating = false;
    public boolean debug = false;
    protected FJPanel graphAreaPanel;
    private FJLabel fWarningLabel;
    public final static Color WARNING_COLOR = new Color(0xa6, 0x3b, 0x09);
    protected YAxisComboBox yAxisCB;
    protected XAxisComboBox xAxisCB;
    /**
     * Last graph size pushed to the coordinate transformer; it starts at 0x0, so the first real
     * resize always differs from it.
     */
    protected Dimension fPrevDim = new Dimension();

    public FensaZaGraph getFensaZaGraph() {
        return fFensaZaGraph;
    }

    public ProgressOverlayPanel getProgressOverlayPanel() {
        // Null until initComponents has built the enclosure, and also when createGraphEnclosure
        // returned null.
        return getGraphEnclosure() == null ? null : getGraphEnclosure().getProgressOverlayPanel();
    }

    public AbstractGraphContainer(AbstractGraphWinController oneOfRainbows) {
        // getGraphEditor is called on the argument, so a null controller throws a
        // NullPointerException here before the two-argument constructor's null check is reached.
        this(oneOfRainbows, oneOfRainbows.getGraphEditor());
    }

    public AbstractGraphContainer(AbstractGraphWinController oneOfRainbows, GraphEditor graphEditor) {
        fIncludeXPopup = true;
        if (oneOfRainbows == null)
            Log.error("no corresponding rainbows found");
        fController = oneOfRainbows;
        // setupGraphSpec is overridable and runs before fFensaZaGraph exists. Subclass overrides
        // must not touch the graph or subclass fields, because those fields are not yet
        // initialised at this point.
        setupGraphSpec();
        fFensaZaGraph = new FensaZaGraph();
        if (oneOfRainbows != null)
            fFensaZaGraph.init(graphEditor);
        // The graph is added first, so the graphAreaPanel that initComponents adds later sits
        // after it in this box.
        add(fFensaZaGraph);
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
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

    public GraphSpec getGraphSpec() {
        return fController.getGraphSpec();
    }

    public GraphNode getNode() {
        return fController == null ? null : fController.getNode(true);
    }

    @Override
    public AbstractGraphWinController getController() {
        // The public fController field can hold any AbstractGraphController; this cast throws
        // ClassCastException if it is not an AbstractGraphWinController.
        return (AbstractGraphWinController) fController;
    }

    public void setController(AbstractGraphWinController controllerIn) {
        fController = controllerIn;
    }

    public PopNode getPopNode() {
        GraphNode gn = getNode();
        if (gn instanceof PopNode)
            return (PopNode) gn;
        return null;
    }

    public void inval() {
        inval(true);
    }

    /**
     * With includingEval the controller recomputes before the view refresh; false skips
     * recomputation and only redraws. The finally block clears the guard even when eval throws, so
     * later calls are not blocked.
     */
    public void inval(final boolean includingEval) {
        if (invalidating)
            return;
        try {
            invalidating = true;
            if (includingEval)
                fController.eval();
            doNodeChanged();
        } finally {
            invalidating = false;
        }
    }

    public void adjustMenus() {
    }

    protected GraphEnclosure createGraphEnclosure(AbstractGraphController graphController, GraphSpec gs) {
        // Returns null for a missing spec or controller, and the container then runs without an
        // enclosure. For a 2D spec with a sample, the y parameter is looked up by axis name; a 1D
        // spec or a missing sample gives a null parameter, and GraphEnclosure then builds its
        // YAxis from that null.
        if (gs == null)
            return null;
        if (graphController == null)
            return null;
        GParameter parm = null;
        Sample sample = graphController.getSample();
        if (sample != null) {
            parm = gs.is1D() ? null : sample.getParameter(gs.getAxisName(false /*!include*/));
        }
        return createGraphEnclosure(graphController, gs, parm);
    }


    /**
     * Override point for subclasses that need a different enclosure type, given an already
     * resolved y parameter.
     */
    protected GraphEnclosure createGraphEnclosure(AbstractGraphController graphController, GraphSpec gs, GParameter parm) {
        return new GraphEnclosure(graphController, this, gs, parm);
    }

    public FJPanel getGraphAreaPanel() {
        return graphAreaPanel;
    }

    public void setWarningLabel(String s) {
        if (fWarningLabel != null)
            fWarningLabel.setText(s);
    }

    public void clearWarningLabel() {
        setWarningLabel(" "); // don't make it zero height
    }

    public void initComponents(GraphSpec gs) {
        // A null spec is only logged; createGraphEnclosure then returns null, so no enclosure is
        // placed in the centre.
        if (gs == null) {
            Log.debug("Empty gs in AbstractGraphContainer.initComponents");
        }
        fWarningLabel = new FJLabel("  ");
        fWarningLabel.setFont(FontUtil.SansSerif10);
        fWarningLabel.setForeground(WARNING_COLOR);
        fWarningLabel.setHorizontalAlignment(SwingConstants.CENTER);
        if (debug)
            fWarningLabel.setBorder(Borders.red);
        graphAreaPanel = new FJPanel();
        graphAreaPanel.setOpaque(false);
        fEnclosure = createGraphEnclosure(fController, gs);
        if (debug)
            fEnclosure.setBorder(Borders.red);
        graphAreaPanel.setLayout(new BorderLayout());
        if (debug)
            graphAreaPanel.setBorder(Borders.etched4);
        // The combos are created before makeYPanel and makeXPanel, because those panels place the
        // combos that already exist.
        makeXAxisComboBox();
        if (debug && xAxisCB != null)
            xAxisCB.setBorder(Borders.blue);
        Dimension xAxisCBSize = new Dimension(comboWidth, menuBarHeight);
        if (xAxisCB != null) {
            GuiFactory.setSizes(xAxisCB, xAxisCBSize);
            // The minimum of 20 lets the combo shrink well below its 220 preferred length without
            // dropping to zero.
            SwingUtil.setMinimumWidth(minAxisComboLength, xAxisCB);
        }
        makeYAxisComboBox();
        Dimension yAxisCBSize = new Dimension(menuBarHeight, comboWidth);
        if (yAxisCB != null) {
            GuiFactory.setSizes(yAxisCB, yAxisCBSize);
            SwingUtil.setMinimumHeight(minAxisComboLength, yAxisCB);
        }
        Container ePL = makeYPanel();
        if (debug && yAxisCB != null)
            yAxisCB.setBorder(Borders.orange);
        JPanel ePR = makeRightsideInfoPanel();
        Container ePB = makeXPanel();
        if (fEnclosure != null)
            graphAreaPanel.add(fEnclosure, BorderLayout.CENTER);
        if (ePB != null)
            graphAreaPanel.add(ePB, BorderLayout.SOUTH);
        if (ePL != null)
            graphAreaPanel.add(ePL, BorderLayout.WEST);
        if (ePR != null)
            graphAreaPanel.add(ePR, BorderLayout.EAST);
        if (fWarningLabel != null)
            graphAreaPanel.add(fWarningLabel, BorderLayout.NORTH);
        // Runs after the enclosure exists, because the minimum size is derived from its axis
        // dimensions.
        setMinSize();
        if (debug) {
            System.out.println(SwingUtil.dumpComponent(this));
        }
        add(graphAreaPanel);
        // Registered only after the panel is built, so componentResized (and graphResized) never
        // runs against a half-built container.
        addComponentListener(this);
    }


    protected Container makeYPanel() {
        return null;
    }

    /**
     * Returns a panel even when there is no x combo, so the SOUTH slot is always filled.
     */
    protected Container makeXPanel() {
        FJPanel xAxisPanel = new FJPanel();
        if (xAxisCB != null)
            xAxisPanel.add(xAxisCB);
        return xAxisPanel;
    }

    /**
     * With GraphEnclosure's fixed axis sizes (y width 50, x height 35) this gives w = 25+50+50 =
     * 125 and h = 25+35+50 = 110. The result is used as both the minimum and the preferred size.
     */
    protected void setMinSize() {
        int top = 25, left = 25;
        int right = 50, bottom = 50;
        if (fEnclosure == null)
            return;
        if (graphAreaPanel == null)
            return;
        int w = left + fEnclosure.getYAxisWidth() + right, h = top + fEnclosure.getXAxisHeight() + bottom;
        Dimension min = new Dimension(w, h);
        graphAreaPanel.setMinimumSize(min);
        graphAreaPanel.setPreferredSize(min);
    }

    protected JPanel makeRightsideInfoPanel() {
        // A fixed 34-pixel-wide column whose maximum height is unbounded, so it stretches with the
        // graph area.
        int diff = 34;
        JPanel p = new JPanel();
        p.setOpaque(false);
        GuiFactory.setSizes(p, new Dimension(diff, maxValue));
        if (debug)
            p.setBorder(Borders.green);
        return p;
    }

    public void adjust() {
    }

    public void makeXAxisComboBox() {
        // Lazy: an existing combo, for example one supplied through setXAxisCombo, is kept and not
        // replaced.
        if (xAxisCB == null)
            xAxisCB = new XAxisComboBox(FontManager.getRelativeFont(0), this);
    }

    /**
     * The base class creates no y combo, so yAxisCB stays null unless a subclass or setYAxisCombo
     * supplies one.
     */
    public void makeYAxisComboBox() {
    }

    public void resetAxisCombos() {
    }

    public void clear() {
        Debug.println("clear should be abstract",
                new Object[0]);
    }

    public abstract void adjustButtons();

    public void optionPanelSizeChanged() {
        // Expects a y combo; it dereferences yAxisCB with no null check.
        yAxisCB.invalidate();
    }

    public Tool getDefaultTool() {
        // A 1D spec always uses the range tool; a 2D spec uses the rectangle tool when the
        // autoselect preference is on, and the arrow tool otherwise.
        if (getGraphSpec().is1D())
            return Tool.RANGE;
        else
            return getWorkspace().getPrefs().autoselectTool() ? Tool.RECT : Tool.ARROW;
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


    public Fig findFigFromNode(PopNode node) {
        // Scans the whole fig layer, not only the selection, and matches by node identity; it
        // returns the first match, or null.
        FigList selectedFigs = getGraphEditor().getFigLayerContents();
        for (Fig fig : selectedFigs) {
            if (fig.getNode() == node)
                return fig;
        }
        return null;
    }


    public synchronized void doNodeChanged() {
        AbstractGraphWinController cont = getController();
        // Returns before doing anything while the component has no graphics context, so calls made
        // before display are dropped, not deferred.
        if (getGraphics() == null)    // not displayable yet
            return;
        cont.setPathAndWindowTitle();
        // The transformer is reset before the foreground figs are rebuilt, and the enclosure axes
        // are refreshed after that; the combos are synced last, from the spec.
        cont.resetCoordinateTransformer();
        getGraphEditor().setEditFig(null);
        // Fetched here and used later to resolve the x and y parameters for the combos.
        Sample sample = getController().getSample();
        cont.makeForegroundFigList();
        getGraphEditor().getFigLayer().selectionChanged();
        if (fEnclosure != null)    //just to be safe at startup
            fEnclosure.enclosureChanged();
        adjustButtons();
        GraphSpec gs = cont.getGraphSpec();
        // With no spec the buttons are still adjusted, but the combo selections are left
        // unchanged.
        if (gs == null)
            return;
        GParameter xParm = gs.getXParameter(sample);
        if (xAxisCB != null)
            xAxisCB.setSelectedItem((xParm == null ? null : xParm.getIdentifier()));
        GParameter yParm = gs.getYParameter(sample);
        if (yAxisCB != null)
            yAxisCB.setSelectedItem((yParm == null ? null : yParm.getIdentifier()));
    }

    public void doAxisChanged(String swingComponentName, Object userNameObj, boolean isXAxis) {
        AppNode node = getNode();
        if (node == null)
            return;
        Sample sample = node.getSample();
        AbstractGraphWinController cont = getController();
        GraphSpec gs = cont.getGraphSpec();
        GParameter oldParm = gs.getParm(sample, isXAxis);
        // Choosing the identifier that is already shown returns with no spec change and no eval,
        // which avoids a needless recompute when a combo fires for the current value.
        if (oldParm != null && oldParm.getIdentifier().equals(userNameObj))
            return;
        gs.changeAxisVal(userNameObj, isXAxis);
        cont.resetCoordinateTransformer();
        FJToolBar tb = getGraphEditor().getToolBar();
        // While an auto-gate tool is active, the tool and the auto-gate layer are reset, because
        // the axes they were built on have just changed.
        if (tb != null && tb.getTool() != null && tb.getTool().isAutoGate()) {
            getGraphEditor().resetTool();
            getGraphEditor().getAutoGateLayer().reset();
        }
        getController().eval();
        adjustButtons();
    }

    @Override
    public void doAxisChanged(Object what, boolean isX) {
        // The axis key string stands in as the component name for the three-argument overload.
        String id = (isX ? GraphSpec.XAxis : GraphSpec.YAxis).getKeyString();
        doAxisChanged(id, what, isX);
    }

    @Override
    public void doHeatMapAxisChanged(String newItem) {
    }

    public void doHeatMapStatChanged(String parmName, String statId) {
    }

    public boolean incrementAxis(boolean xAxisActive, boolean next) {
        // There is no null check, so the combo for the chosen axis must exist.
        if (xAxisActive)
            return xAxisCB.incSelectedItem(next);
        else return yAxisCB.incSelectedItem(next);
    }

    public boolean incrementColorAxis(boolean next) {
        return getController().getGraphPerspective().getColorMapAxisPanel().incrementColorAxis(next);
    }

    public boolean isGatePanel() {
        return false;
    }

    public void updateGraphWindowAxisMenus() {
        GraphSpec gs = getController().getGraphSpec();
        Sample sample = fController.getNode().getSample();
        // Returns without invalidating when there is no sample or no x parameter; the y combo is
        // only updated for 2D specs.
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
        // A full inval, including eval, so the plot matches the newly selected axes.
        inval();
    }

    public XAxisComboBox getXAxisCombo() {
        return xAxisCB;
    }

    public YAxisComboBox getYAxisCombo() {
        return yAxisCB;
    }

    public void setXAxisCombo(XAxisComboBox cb) {
        xAxisCB = cb;
    }

    public void setYAxisCombo(YAxisComboBox cb) {
        yAxisCB = cb;
    }

    // called when the component is resized
    public void graphResized() {
        if (getFensaZaGraph() == null)
            return;
        Dimension dim = getFensaZaGraph().getSize();
        // Compares width and height, so repeated resize events with the same size do no work.
        if (fPrevDim.equals(dim))
            return;
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return;
        ct.setFrameDimension(dim);
        fPrevDim = dim;
        scaleFigGraph();
        getGraphEditor().scaleGateFigs();
        inval(false); // no eval!

        repaint();
    }

    public CoordinateTransformer getCoordinateTransformer() {
        return getController().getCoordinateTransformer();
    }

    public void scaleFigGraph() {
        scaleFigGraph(getGraphSpec().is1D());
    }

    /**
     * The width and height are divided by a double, so there is no integer truncation. For
     * example, a 512x384 graph with a resolution of 256 gives xScl 2.0 and yScl 1.5, and every
     * background fig is scaled by these factors.
     */
    public void scaleFigGraph(boolean is1D) {
        FensaZaGraph thgb = getFensaZaGraph();
        if (thgb == null)
            return;
        Dimension size = thgb.getSize();
        double xScl = size.width / getHorizontalGraphScaleLogical(), yScl = size.height / getVerticalGraphScaleLogical();
        FigList figList = getController().getBackgroundFigs();
        for (Fig fig : figList)
            fig.setScale(xScl, yScl, false);
    }

    /**
     * Both axes use the same spec resolution here; subclasses can override either one to scale the
     * axes differently.
     */
    public double getHorizontalGraphScaleLogical() {
        return getGraphSpec().getGraphResolution();
    }

    public double getVerticalGraphScaleLogical() {
        return getGraphSpec().getGraphResolution();
    }

    public Dimension getLogicalDimension() {
        return new Dimension(getGraphSpec().getGraphResolution(), getGraphSpec().getGraphResolution());
    }

    public boolean canPrepareUndo(String actionName) {
        return true;
    }

    public boolean constrainTranslate() {
        return true;
    }


    // Interface methods
    public void componentResized(ComponentEvent e) {
        graphResized();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }


    /**
     * Final, so every property change triggers a full inval with eval, and subclasses cannot
     * narrow this.
     */
    public final void propertyChange(PropertyChangeEvent e) {
        inval();
    }

    public void makeForegroundFigList() {
    }

    @Override
    public Sample getSample() {
        return fController.getSample();
    }

    public void setActiveFig(Fig fig) {
    }


    public void postInit() {
    }

}
