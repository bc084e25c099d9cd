/*
 * Wraps a chart Axis as an editor figure that the user cannot reshape, align, drag or
 * double-click, and that takes its editor and controller from the chart box it belongs to.
 * Location, size, parameter, observation and tick and number visibility are all passed on to the
 * wrapped axis, which paints the ticks and numbers. doPaint sets the numbers text style before the
 * axis paints, then the labels style before the subclass's paintLabel runs. Subclasses supply the
 * label text, the label painting, the chart command and how the axis follows chart changes.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public abstract class FigAxis extends Fig {
    /**
     * The wrapped axis that does the tick and number painting and gets every geometry and
     * visibility setting this fig receives.
     */
    protected Axis fAxis;
    /**
     * Decides both whether doPaint draws the label and whether getShortDimensionLength reserves
     * room for it; starts out true.
     */
    private boolean paintLabel = true;
    protected FigLightweightChartBox fMainChart = null;
    protected LEChartController fController = null;

    private static final String NAME = "Axis";
    /**
     * Extra pixels added after the label height when the label's space is reserved.
     */
    protected static final int PADDING = 10;

    public boolean isReshapable() {
        return false;
    }

    public boolean isAlignable() {
        return false;
    }

    public FigAxis(FigLightweightChartBox chart, LEChartController controller, Axis axis) {
        // The editor comes from the chart, so chart must not be null.
        super(chart.getParentEditor());
        fMainChart = chart;
        fController = controller;
        fAxis = axis;
    }

    public FigAxis(SElement elem, FigLightweightChartBox parent) {
        super(elem, parent.getParentEditor());
        setElementSelf(elem);
    }

    @Override
    public void drawHandles(Graphics2D g) {
    }

    protected abstract void paintLabel(Graphics gc);

    public abstract void adaptToChart();

    public FigLightweightChartBox getMainChart() {
        return fMainChart;
    }

    @Override
    public String getElementName() {
        return NAME;
    }

    @Override
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        // The fig and the axis are moved together so that they keep the same origin.
        fAxis.setLocation(x, y);
    }

    @Override
    public void setSize(double width, double height) {
        super.setSize(width, height);
        // The axis takes whole pixels, so fractions are cut off: a width of 120.7 gives the axis
        // 120.
        fAxis.setSize((int) width, (int) height);
    }

    @Override
    public boolean ptInDragZone(Point pt) {
        return false;
    }

    @Override
    public boolean isDependent() {
        return true;
    }

    @Override
    public LEChartController getController() {
        // Resolved through the main chart on every call, not through the fController field.
        return getMainChart().getController();
    }

    @Override
    public Fig clone() {
        return null;
    }

    public void setParameter(GParameter p) {
        fAxis.setGParameter(p);
    }

    public void setObservation(DerivedObservation ob) {
        fAxis.setObservation(ob);
    }

    public abstract String getLabel();

    protected boolean usingPlaceholders() {
        return getController().getLEditor().getCurLayout().isUsePlaceholders();
    }

    @Override
    public void paint(Graphics gr) {
        // An empty chart shows no axis at all, so painting stops before the superclass draws
        // anything.
        if (fMainChart.isEmpty()) {
            return;
        }
        super.paint(gr);
    }

    @Override
    public String toString() {
        if (fAxis == null) {
            return "undefined";
        }
        return fAxis.toString();
    }

    @Override
    public void doDoubleClick(MouseEvent e, int modifiers) {
    }

    public void setShowNumbers(boolean b) {
        fAxis.setShowNumbers(b);
    }

    public void setShowTicks(boolean b) {
        fAxis.setShowTicks(b);
    }

    public void setShowLabel(boolean b) {
        paintLabel = b;
    }

    public boolean isShowLabel() {
        return paintLabel;
    }

    public Axis getAxis() {
        return fAxis;
    }

    @Override
    protected void setUpTransform(Graphics2D g2d) {
        g2d.translate(getX(), getY());
        // A flip negates the scale factor for that direction, so a horizontal flip with an x scale
        // of 2 scales x by -2 after the move to the fig's origin.
        g2d.scale((fHFlip ? -1 : 1) * getXScale(), (fVFlip ? -1 : 1) * getYScale());
    }

    protected boolean isX()  {
        return false;
    }

    /**
     * @return Space needed for Axis tickmarks and numbers, plus the label height if the label is shown.
     */
    public int getShortDimensionLength() {
        // The axis measures its own ticks and numbers. Adding the double label height narrows back
        // to int: an axis part of 30 plus an "A" height of 14.2 plus PADDING 10 gives 54.
        FontRenderContext frc = getParentEditor().getFontRenderContext();
        int result = getAxis().getShortDimensionLength(frc);
        if (isShowLabel()) {
            TextTraits tt = getController().getTextTraits(FJPrefsFJML.Stylesheet.labels);
            Font f = tt.getFont();
            Rectangle2D r = f.getStringBounds("A", frc);
            result += r.getHeight() + PADDING;
        }
        return result;
    }

    public void doPaint(Graphics2D gr) {
        // With offset histograms, only a subclass whose isX returns true paints; the default false
        // skips painting here.
        if (getMainChart().getChartAttributes().getOffsetHistograms() && !isX()) {
            return;
        }
        Color oldColor = gr.getColor();
        // The colour is put back in finally even if painting throws; the font set here stays on
        // the graphics.
        try {
            TextTraits tt = getController().getTextTraits(FJPrefsFJML.Stylesheet.numbers);
            gr.setFont(tt.getFont());
            gr.setColor(tt.getColor());
            fAxis.paint(gr);
            // Numbers are painted first in the numbers style, then the label in the labels style.
            if (paintLabel) {
                tt = getController().getTextTraits(FJPrefsFJML.Stylesheet.labels);
                gr.setFont(tt.getFont());
                gr.setColor(tt.getColor());
                paintLabel(gr);
            }
        } finally {
            gr.setColor(oldColor);
        }
    }

    protected abstract ChartCommand getCommand();

    private Sample getSample() {
        // Looks for a sample in this order: the axis parameter, then the axis observation, then
        // the chart controller, and gives null when none of them applies.
        if (fAxis.getParameter() != null) {
            return fAxis.getParameter().getSample();
        }
        if (fAxis.getObservation() != null) {
            return fAxis.getObservation().getSample();
        }
        if (getMainChart() != null) {
            return getMainChart().getController().getSample();
        }
        return null;
    }

    @Override
    public FJPopupMenu buildPopup(MouseEvent e, ActionListener parentListener, boolean onlyOne) {
        // Right-clicking an axis gives an empty menu.
        return new FJPopupMenu();
    }

    @Override
    public SElement getElement() {
        return null;
    }

    private void setElementSelf(SElement elem) {
    }

    @Override
    public void setElement(SElement elem) {
        super.setElement(elem);
        setElementSelf(elem);
    }
}
