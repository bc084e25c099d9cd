/*
 * Wraps a chart Axis as a figure in a layout editor and keeps the two in step: location, size,
 * parameter and number/tick visibility set on the figure are passed on to the wrapped axis.
 * Painting draws the axis with the controller's numbers text style and then, if enabled, the label
 * with the labels style. The popup menu offers every parameter of the current sample through a
 * chart command, with the axis's current parameter disabled. Subclasses supply the label text, how
 * the label is drawn, how the axis adapts to its chart, and which command the menu fires.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * Abstract Base class for all Axes
 */
public abstract class FigAxis extends Fig {
	/**
	 * Location, size, parameter and number/tick visibility calls all forward to this axis;
	 * toString is the one member that handles it being null.
	 */
	protected Axis fAxis;
	/**
	 * Controls whether doPaint draws the label, and whether getShortDimensionLength and
	 * getLabelBounds reserve room for it; defaults to shown.
	 */
	private boolean paintLabel = true;
	protected FigLightweightChartBox fMainChart = null;
	protected LEChartController fController = null;
	private static final String NAME = "Axis";
	
	public boolean isReshapable() {
		return false;
	}
	
	public boolean isAlignable() {
		return false;
	}

	/**
	 * The editor comes from the parent chart; the controller passed here is the one buildPopup
	 * hands to each chart action.
	 */
	public FigAxis(FigLightweightChartBox parent, LEChartController controller, Axis a) {
		super(parent.getParentEditor());
		this.fMainChart = parent;
		this.fController = controller;
		fAxis = a;
	}
    public FigAxis(SElement figElement,FigLightweightChartBox parent) {
        super(figElement, parent.getParentEditor());
        setElementSelf(figElement);
        
    }

    public void drawHandles(Graphics2D g){}

    public Rectangle getHitBounds() {
		return getExtendedBounds();
	}
	
	protected abstract void paintLabel(Graphics g);
	
	public abstract void adaptToChart();
	
	public FigLightweightChartBox getMainChart() {
		return fMainChart;
	}

	public String getElementName() {
		return NAME;
	}
	
	public void setLocation(int i, int k) {
		super.setLocation(i, k);
		fAxis.setLocation(i, k);
	}

    @Override
    public void setSize(double width, double height) {
        super.setSize(width, height);
        // The axis takes whole pixels, so fractions are truncated: 120.7 by 40.9 becomes 120 by
        // 40.
        fAxis.setSize((int)width, (int)height);
    }

    public boolean ptInDragZone(Point pt) {
        return false;
    }
    
    public boolean isDependent() {
    	return true;
    }
    
    /**
     * Resolved through the main chart on each call rather than from fController, so it follows
     * whatever controller the chart currently holds.
     */
    public LEChartController getController() {
    	return getMainChart().getController();
    }

    @Override
	public Fig clone() {
		return null;
	}

	public void setParameter(GParameter param) {
		fAxis.setGParameter(param);
	}
	
    
    public abstract String getLabel();

    protected boolean usingPlaceholders() {
    	return getController().getLEditor().getCurLayout().isUsePlaceholders();
    }

    /**
     * Nothing is drawn, including labels, while the main chart reports itself empty.
     */
    public void paint(Graphics g) {
        if (fMainChart.isEmpty()) {
            return;
        }
        super.paint(g);
    }

    public String toString() {
        if (fAxis == null) {
            return "undefined";
        } else {
            return fAxis.toString();
        }
    }


	public void doDoubleClick(MouseEvent e, int handle) {
	}

    public void setShowNumbers(boolean show) {
        fAxis.setShowNumbers(show);
    }
    
    public void setShowTicks (boolean showTicks) {
    	fAxis.setShowTicks(showTicks);
    }

    public void setShowLabel(boolean show) {
        this.paintLabel = show;
    }
    
    public boolean isShowLabel() {
    	return paintLabel;
    }


    public Axis getAxis() {
        return fAxis;
    }

    /**
     * Moves to the figure's origin, then scales each axis and negates the factor when flipped;
     * with fHFlip set and an X scale of 2, x is scaled by -2.
     */
    protected void setUpTransform(Graphics2D g2) {
        g2.translate (getX(), getY());
        if (isX()) {
            g2.scale ((fHFlip ? -1 : 1) * getXScale(), (fVFlip ? -1 : 1) * getYScale());
        } else {
            g2.scale ((fHFlip ? -1 : 1) * getXScale(), (fVFlip ? -1 : 1) * getYScale());
        }
    }

    protected boolean isX() {
        return false;
    }

    /**
     * The axis's own thickness for the numbers font, plus one label line and PADDING when the
     * label is shown; 30 plus a 14.2-high line plus 10 gives 54.2, and the compound assignment
     * truncates it to 54.
     */
    public int getShortDimensionLength() {
        FontRenderContext frc = getParentEditor().getFontRenderContext();
        TextTraits fnt1 = getController().getTextTraits(FJPrefsFJML.Stylesheet.numbers);
        int shortDimension = getAxis().getShortDimensionLength(fnt1.getFont(), frc);
        if (isShowLabel()) {
            TextTraits fnt2 = getController().getTextTraits(FJPrefsFJML.Stylesheet.labels);
            shortDimension += fnt2.getFont().getStringBounds("A", frc).getHeight() + PADDING;
        }
        return shortDimension;

    }

    /**
	 * getLabelBounds 
	 * returns Rectangle2D or null
	 */
	public Rectangle2D getLabelBounds() {
		// Measures getLabel() in the labels font; callers must handle the null returned while the
		// label is hidden.
		if (isShowLabel()) {
	        FontRenderContext frc = getParentEditor().getFontRenderContext();

	        TextTraits fnt = getController().getTextTraits(FJPrefsFJML.Stylesheet.labels);
	        Rectangle2D labelBounds = fnt
	                .getFont().getStringBounds(getLabel(), frc);
	        return labelBounds;
		} else {
			return null;
		}
	}

	protected static final int PADDING = 10;

	public void doPaint(Graphics2D g2) {
		// With offset histograms on, only X axes paint; since isX() is false in this class, a
		// subclass must override it to be drawn in that mode.
		if (getMainChart().getChartAttributes().getOffsetHistograms() && !isX() )
            return;
        // The colour is restored in finally so later figures draw in their own colour even if axis
        // painting throws; the font set here is left in place.
        Color c = g2.getColor();
        try {
            TextTraits fnt = getController().getTextTraits(FJPrefsFJML.Stylesheet.numbers);
            g2.setFont(fnt.getFont());
            g2.setColor(fnt.getColor());
            fAxis.paint(g2);
            if (paintLabel) {
            	TextTraits fnt2 = getController().getTextTraits(FJPrefsFJML.Stylesheet.labels);
                g2.setFont(fnt2.getFont());
                g2.setColor(fnt2.getColor());
                paintLabel(g2);
            }
        } finally {
            g2.setColor(c);
        }
    }

    protected abstract ChartCommand getCommand();


    /**
     * Prefers the sample of the axis's own parameter, falls back to the controller's sample, and
     * yields null when neither exists.
     */
    private Sample getSample() {
        GParameter parameter = fAxis.getParameter();
        if (parameter != null)
            return parameter.getSample();
        if (getMainChart() != null)
            return getMainChart().getController().getSample();
        return null;
    }

    public FJPopupMenu buildPopup(MouseEvent e, ActionListener listener, boolean allowDependentOps) {
		FJPopupMenu menu = new FJPopupMenu();
		MenuScroller.setScrollerFor(menu, 24, 30);
		GParameter parameter = fAxis.getParameter();
        GraphNode node = null;
        if (getMainChart() != null) {
            node = getMainChart().getController().getNode();
        }
        // if this is a platform node, then ignore this axis
        if ((node != null) && (node.isPlatformNode())) {
            // A platform node gets an empty menu, with no parameter choices.
            return menu;
        }
        Sample sample = getSample();
        if (sample == null) {
            // With no sample, there are no parameters to offer, so the menu stays empty.
            return menu;
        }
		ChartCommand command = getCommand();
        ParameterID[] parameters = sample.getParameterArray(getMainChart().getController().getGraphSpec());
        for (int i = 0; i < parameters.length; i++) {
			// Each action pairs the subclass's command with one parameter, so choosing an item
			// applies that command for that parameter.
			LEChartAction ac = new LEChartAction(command, fController.getLEChart(), parameters[i]);
			FJMenuItem mi = GuiFactory.makeItem(ac, parameters[i].getLongName());
			menu.add(mi);
			// The item for the parameter already on the axis is disabled, so only changes are
			// offered.
			if (parameter != null)
                if (parameter.matches(parameters[i]))
                    mi.setEnabled(false);
		}
		return menu;
	}

    @Override
    public SElement getElement() {
        return null;
    }

    private void setElementSelf(SElement figElement) {
        
    }

    @Override
    public void setElement(SElement figElement) {
        super.setElement(figElement);
        // The superclass reads the element first, and then this class's own handling runs.
        setElementSelf(figElement);
    }
}
