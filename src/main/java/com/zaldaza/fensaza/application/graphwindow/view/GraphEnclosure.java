/*
 * Lays out a graph with its axes: a Y axis column on the left, and on the right the graph's
 * progress overlay stacked above an X axis. Most accessors pass straight through to the graph
 * controller it shares with the editor. The constructor picks the X axis source from the graph
 * spec: observations for pivot graphs, parameters otherwise. enclosureChanged later re-points both
 * axes the same way. Painting shows only the controller's error message while one is set.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A component on the graph editor that contains the graph. It forms a frame around the graph
 * by extending past it to provide space for the axis labels.
 *
 */
public class GraphEnclosure extends JPanel {
	private static final long serialVersionUID = 1L;

    /**
     * Dictionary key for the text shown on the progress overlay while the plot is calculated.
     */
    private static final DictKey CALCULATING_PLOT = new DictKey("fj.graph.calculatingplot");

    private AbstractGraphContainer fParentContainer = null;

	protected AbstractGraphController fGraphController = null;

	/**
	 * Both axes stay null when the constructor gets a null controller; the null checks below guard
	 * that case.
	 */
	public Axis mXAxis = null;   //X axis bar
	public Axis mYAxis = null;   //Y axis bar
	static final boolean debug = false;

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
     * Fixed sizes used by initializeComponents; the empty corner below the Y axis is 50 by 35 so
     * the Y axis ends where the X axis begins.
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

	public DerivedObservation getXObs() {
		return fGraphController.getXObs();
	}

	public DerivedObservation getYObs() {
		return fGraphController.getYObs();
	}

    public Graphable getXGraphable() {
        return fGraphController.getXGraphable();
    }

    public Graphable getYGraphable() {
        return fGraphController.getYGraphable();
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

    /**
     * Returns null when the controller's node is not a graph node.
     */
    public GraphNode getGraphNode() {
        return getNode().isGraphNode() ? (GraphNode) fGraphController.getNode() : null;
    }

	public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer parent, GraphSpec gs, DerivedObservation yObs) {
		this(controller, parent, gs, new YAxis(controller, yObs));
	}

	public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer parent, GraphSpec gs, GParameter yParm) {
		this(controller, parent, gs, new YAxis(controller, yParm));
	}

	/**
	 * With a null controller this returns at once, leaving no axes and no children. A null spec
	 * falls back to the controller's spec. The given Y axis must be a YAxis, or the cast below
	 * throws.
	 */
	public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer parent, GraphSpec gs, Axis yAxis) {
		fGraphController = controller;
        if (fGraphController == null)
            return;

		if (gs == null)
			gs = fGraphController.getGraphSpec();

		setOpaque(false);

		// Pivot graphs label the X axis by the controller's X observation, other graphs by its X
		// parameter.
		if (gs.isPivot()) {
			mXAxis = new XAxis(fGraphController, fGraphController.getXObs());
		} else {
			mXAxis = new XAxis(fGraphController, fGraphController.getXParm());
		}
		((XAxis) mXAxis).setPaintColor(Color.white);

		mYAxis = yAxis;
        ((YAxis) mYAxis).setPaintColor(Color.white);
		fParentContainer = parent;

        initializeComponents();
    }

	//----------------------------------------------------------
	public void setSciNotation(boolean n) {
		// Each axis that exists is updated and repainted on its own, so one missing axis does not
		// block the other.
		if (mXAxis != null) {
			mXAxis.setScientificNotation(n);
			mXAxis.repaint();
		}
		if (mYAxis != null) {
			mYAxis.setScientificNotation(n);
			mYAxis.repaint();
		}
	}

	//----------------------------------------------------------
	public double getMax() {
		if (mYAxis != null)
			return mYAxis.getMax();
		// Only reached when there is no Y axis.
		return 100;  // Is there a better default?
	}

	/**
	 * These bounds go to the Y axis only; the X axis is not touched.
	 */
	public void setMax(int max) {
		if (mYAxis != null)
			mYAxis.setMax(max);
	}

	public void setMin(int min) {
		if (mYAxis != null)
			mYAxis.setMin(min);
	}

	/**
	 * Bounds are cut to int before use, so a range of 2.7 to 9.9 becomes 2 to 9. The minimum is
	 * set before the maximum.
	 */
	public void setRange(Range range) {
		setMin((int) range.getMin());
		setMax((int) range.getMax());
	}

    /**
     * A new Range is built on each call, from the Y axis bounds.
     */
    public Range getRange() {
        if (mYAxis == null)
            return null;
        return new Range(mYAxis.getMin(), mYAxis.getMax());
    }

	/**
	 * A faded panel over the graph which shows a progress bar. This
	 * panel is visible when the graph is calculating.
	 */
    private ProgressOverlayPanel fProgressOverlayPanel;

    public ProgressOverlayPanel getProgressOverlayPanel() {
        return fProgressOverlayPanel;
    }

	//------------------------------------------------------------------
    private void initializeComponents() {
		// The graph comes from the parent container, which must be set before this runs, as the
		// constructor does.
		FensaZaGraph fensaZaGraph = fParentContainer.getFensaZaGraph();

		Dimension defaultSize = new Dimension(10, 10);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		int xAxisHeight = getXAxisHeight();
		int yAxisWidth = getYAxisWidth();

		int maxSize = Integer.MAX_VALUE;

		//X axis  graph, horizontal
		Dimension xAxisSize = new Dimension(defaultSize.width, xAxisHeight);
		// The X axis keeps a fixed 35-pixel height but may stretch to any width.
		GuiFactory.setSizes(mXAxis, xAxisSize);
		mXAxis.setMaximumSize(new Dimension(maxSize, xAxisHeight));

		//Y axis graph, vertical
		Dimension yAxisSize = new Dimension(yAxisWidth, defaultSize.width);
		// The Y axis keeps a fixed 50-pixel width but may stretch to any height.
		GuiFactory.setSizes(mYAxis, yAxisSize);
		mYAxis.setMaximumSize(new Dimension(yAxisWidth, maxSize));

        //JPanel for y-axis
		JPanel leftPiece = new JPanel();
		leftPiece.setOpaque(false);
		leftPiece.setLayout(new BoxLayout(leftPiece, BoxLayout.Y_AXIS));
		// The corner fills the space to the left of the X axis, so the Y axis lines up with the
		// graph above it.
		Dimension xDim = new Dimension(yAxisWidth, xAxisHeight);
		JPanel corner = new JPanel();
		corner.setOpaque(false);
		GuiFactory.setSizes(corner, xDim);

		//JPanel for x-axis
		Box rightPiece = Box.createVerticalBox();
		rightPiece.setOpaque(false);

		
		leftPiece.setAlignmentY(Component.TOP_ALIGNMENT);
		leftPiece.add(mYAxis);
		leftPiece.add(corner);
		add(leftPiece);

		// At least 10 by 45, so 10 pixels stay for the graph above the 35-pixel X axis.
		rightPiece.setMinimumSize(new Dimension(defaultSize.width, defaultSize.height+xAxisHeight));

		rightPiece.setAlignmentY(Component.TOP_ALIGNMENT);
        // The graph is passed to the overlay panel and is not added here on its own; with no graph
        // only the X axis is added.
        if (fensaZaGraph != null) {
            fProgressOverlayPanel = new ProgressOverlayPanel(fensaZaGraph);
            fProgressOverlayPanel.setProgressMessage(CALCULATING_PLOT);
            fProgressOverlayPanel.setBorder(Borders.black);
            rightPiece.add(fProgressOverlayPanel);
        }
        rightPiece.add(mXAxis);

        add(rightPiece);
    }

    /**
     * Swaps the figure for one gate node: the old figure, if found, is removed, and the new figure
     * is always added, even when no old one exists.
     */
    public void replaceGateNode(PopNode fromPopNode, PopNode toPopNode, Fig newFig) {
        Fig oldFig = getFigFromNode(fromPopNode);

        if (oldFig != null) {       //Remove old node, fig pair
        	getForegroundFigList().remove(oldFig);
        }
        getForegroundFigList().addFig(newFig);
    }

    /**
     * Matches by identity, not equals, and returns the first match or null.
     */
    public Fig getFigFromNode(PopNode popNode) {
    	FigList figList = getForegroundFigList();
        if (figList != null) {
            for (Fig fig : figList) {
                if (popNode == fig.getNode())
                    return fig;
            }
        }
        return null;
    }

	/**
	 * Pivot graphs take axis observations when they exist; without one, the axis gets a local
	 * transform instead. Non-pivot graphs re-read both parameters from the controller.
	 */
	public void enclosureChanged() {
		if (fGraphController.getGraphSpec().isPivot()) {
    		if (getXObs() != null) {
    			mXAxis.setObservation(getXObs());
    		} else {
    			// A rotated pivot on a 2D graph gets transform (-1.0, 1.0); any other case gets
    			// (0.0, 1.0).
    			if (fGraphController.getGraphSpec().getSettings().getRotatePivot()
    					&& !fGraphController.getGraphSpec().is1D())
    				mXAxis.setLocalTransform(new LinearTransform(-1.0, 1.0));
    			else
    				mXAxis.setLocalTransform(new LinearTransform(0.0, 1.0));
    		}

    		if (getYObs() != null) {
    			mYAxis.setObservation(getYObs());
    		} else {
    			// On a 1D graph with no Y observation, the Y axis is left as it is.
    			if (!fGraphController.getGraphSpec().is1D()) {
	    			if (fGraphController.getGraphSpec().getSettings().getRotatePivot()
	    					&& !fGraphController.getGraphSpec().is1D())
	    				mYAxis.setLocalTransform(new LinearTransform(-1.0, 1.0));
	    			else
	    				mYAxis.setLocalTransform(new LinearTransform(0.0, 1.0));
    			}
    		}
    	} else {
    		mXAxis.setGParameter(getXParm());
    		mYAxis.setGParameter(getYParm());

    	}
	}

	/**
	 * Paints the children without the error-message check in paint.
	 */
	public void superPaint(Graphics g) {
		super.paint(g);
}

   	//------------------------------------------------------------------
	//paint()::() - paint the enclosure, or the error message if there is one
	//------------------------------------------------------------------
	public void paint(Graphics g) {
        // With no controller nothing is drawn, not even the children.
        if (fGraphController == null)
            return;

        String eName = fGraphController.getErrMsg();
        // A non-empty error message is drawn at a fixed spot in place of the axes and graph.
        if ((eName != null) && (eName.length() > 0)) {
            g.drawString(eName, 70,100);
            return;           //skip painting
        }
        super.paint(g);
    }

}
