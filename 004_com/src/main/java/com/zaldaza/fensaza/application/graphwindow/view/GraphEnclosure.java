/*
 * Lays out the plot with its two axes: a horizontal BoxLayout holds a left column with the y axis
 * above a blank spacer, and a right column with the container's graph (wrapped in a progress
 * overlay) above the x axis. The axes are built from controller parameters in the constructor and
 * are re-pointed at the current parameters by enclosureChanged. The y axis also serves as the
 * store for the min/max range accessors. paint shows the controller's error message in place of
 * the children whenever one is set.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.proliferation.ui.graph.ProliferationGraphEnclosure;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GraphEnclosure extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final DictKey CALCULATING_PLOT = new DictKey("fj.graph.calculatingplot");

    private AbstractGraphContainer fParentContainer = null;
    protected AbstractGraphController fGraphController = null;

    public Axis mXAxis = null, mYAxis = null;

    final static boolean debug = false;
    private ProgressOverlayPanel fProgressOverlayPanel;

    public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer container,
                          GraphSpec g, GParameter yParm) {
        // The YAxis is built from the given parameter, which may be null for 1D graphs.
        this(controller, container, g, new YAxis(controller, yParm));
    }

    public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer container,
                          GraphSpec g, Axis yAx) {
        fGraphController = controller;
        // A null controller leaves the panel without axes or children, and paint then draws
        // nothing.
        if (fGraphController == null)
            return;
        if (g == null)
            g = fGraphController.getGraphSpec();

        setOpaque(false);
        GParameter xParm = fGraphController.getParm(g.getXAxisName());
        mXAxis = new XAxis(fGraphController, xParm);
        mYAxis = yAx;
        fParentContainer = container;
        // Runs last, because it reads the parent container's graph and sizes the axes created just
        // above.
        initializeComponents();
    }

    public AppNode getNode() {
        return fGraphController.getNode();
    }

    public Axis getXAxis() {
        return mXAxis;
    }

    public Axis getYAxis() {
        return mYAxis;
    }

    /**
     * These fixed sizes also feed AbstractGraphContainer.setMinSize.
     */
    public int getXAxisHeight() {
        return 35;
    }

    public int getYAxisWidth() {
        return 50;
    }

    public GParameter getXParm() {
        return fGraphController.getXParm();
    }

    public GParameter getYParm() {
        return fGraphController.getYParm();
    }


    public FigList getForegroundFigList() {
        return getGraphEditor().getFigLayer().getContents();
    }

    public GraphEditor getGraphEditor() {
        return fGraphController.getGraphEditor();
    }

    public GraphSpec getGraphSpec() {
        return fGraphController.getGraphSpec();
    }

    public GraphNode getGraphNode() {
        AppNode an = getNode();
        // Returns null instead of casting when the node is not a graph node.
        return an.isGraphNode() ? (GraphNode) fGraphController.getNode() : null;
    }


    public void setSciNotation(boolean b) {
        if (mXAxis != null) {
            mXAxis.setScientificNotation(b);
            mXAxis.repaint();
        }
        if (mYAxis != null) {
            mYAxis.setScientificNotation(b);
            mYAxis.repaint();
        }
    }


    public double getMax() {
        // Falls back to 100.0 when there is no y axis.
        return mYAxis != null ? mYAxis.getMax() : 100.0;
    }

    public void setMax(int mx) {
        if (mYAxis != null)
            mYAxis.setMax(mx);
    }

    public void setMin(int mn) {
        if (mYAxis != null)
            mYAxis.setMin(mn);
    }

    /**
     * The casts truncate toward zero: a range of 0.7 to 99.9 sets the y axis to min 0 and max 99.
     */
    public void setRange(Range range) {
        setMin((int) range.getMin());
        setMax((int) range.getMax());
    }

    public Range getRange() {
        if (mYAxis == null)
            return null;
        return new Range(mYAxis.getMin(), mYAxis.getMax());
    }

    public ProgressOverlayPanel getProgressOverlayPanel() {
        return fProgressOverlayPanel;
    }

    /**
     * Defaults are 10x10, so each axis has a fixed thickness (x height 35, y width 50) and only a
     * 10-pixel preferred length, with a maximum of Integer.MAX_VALUE so it stretches along its
     * length only.
     */
    private void initializeComponents() {
        FensaZaGraph hg = fParentContainer.getFensaZaGraph();
        int diff = 10;
        Dimension dfltDim = new Dimension(diff, diff);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Create the Xaxis static Box
        int xHeight = getXAxisHeight(), yWidth = getYAxisWidth();
        int maxx = Integer.MAX_VALUE, maxy = Integer.MAX_VALUE;
        Dimension xDim = new Dimension(dfltDim.width, xHeight);
        GuiFactory.setSizes(mXAxis, xDim);
        mXAxis.setMaximumSize(new Dimension(maxx, xHeight));

        Dimension yDim = new Dimension(yWidth, dfltDim.width);
        GuiFactory.setSizes(mYAxis, yDim);
        mYAxis.setMaximumSize(new Dimension(yWidth, maxy));

        Dimension histoDim = dfltDim;
        Box yAxisBox = Box.createVerticalBox();
        yAxisBox.setOpaque(false);
        float alnX = 0;
        JPanel yPanel = new JPanel();
        yPanel.setOpaque(false);
        yPanel.setLayout(new BoxLayout(yPanel, BoxLayout.Y_AXIS));
        yPanel.setAlignmentY(alnX);
        Dimension spacerDim = new Dimension(yWidth, xHeight);
        // Sized y width by x height, so the bottom of the y axis lines up with the top of the x
        // axis in the other column.
        JPanel spacer = new JPanel(); // will be just blank
        spacer.setOpaque(false);
        GuiFactory.setSizes(spacer, spacerDim);
        yPanel.add(mYAxis);
        yPanel.add(spacer);
        add(yPanel);

        // The minimum height is 10 + 35 = 45, enough for the x axis plus a sliver of plot.
        yAxisBox.setMinimumSize(new Dimension(dfltDim.width, dfltDim.height + xHeight));
        yAxisBox.setAlignmentY(alnX);

        // With no graph there is no overlay, getProgressOverlayPanel returns null, and the right
        // column holds only the x axis.
        if (hg != null) {
            fProgressOverlayPanel = new ProgressOverlayPanel(hg);
            fProgressOverlayPanel.setProgressMessage(CALCULATING_PLOT);
            fProgressOverlayPanel.setBorder(Borders.black);

            yAxisBox.add(fProgressOverlayPanel);
        }
        yAxisBox.add(mXAxis);
        if (this instanceof ProliferationGraphEnclosure) { // proliferation enclosures ignore repaint requests on this box
            yAxisBox.setIgnoreRepaint(true);
        }
        add(yAxisBox);
    }

    public void replaceGateNode(PopNode lowerNode, PopNode secondChild, Fig newFig) {
        // The new fig is added even when no fig was found for lowerNode.
        Fig lowerFig = getFigFromNode(lowerNode);
        if (lowerFig != null) {
            getForegroundFigList().remove(lowerFig);
        }

        getForegroundFigList().addFig(newFig);
    }

    public Fig getFigFromNode(PopNode node) {
        FigList fl = getForegroundFigList();
        if (fl != null)
            for (Fig fig : fl) {
                if (node == fig.getNode())
                    return fig;
            }
        return null;
    }

    public void enclosureChanged() {
        // Assumes the axes exist, which is only the case when a controller was supplied to the
        // constructor.
        mXAxis.setGParameter(getXParm());
        mYAxis.setGParameter(getYParm());
    }

    // paints through JPanel, without the error-message check of paint()
    public void superPaint(Graphics g) {
        super.paint(g);
    }


    @Override
    public void paint(Graphics g) {
        if (fGraphController == null)
            return;
        String errMsg = fGraphController.getErrMsg();
        // A non-empty message is drawn at the fixed point (70, 100) instead of painting the
        // children; a null or empty message paints normally.
        if (errMsg != null && errMsg.length() > 0)
            g.drawString(errMsg, 70, 100);
        else
            super.paint(g);
    }
}
