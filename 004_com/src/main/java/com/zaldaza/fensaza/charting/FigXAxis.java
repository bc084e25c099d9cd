/*
 * Draws the horizontal axis of a lightweight chart around an XAxis held in fAxis. The constructor
 * picks the x parameter from the controller's sample, or from the pop node's sample if the
 * controller has none, and resolves it through the graph spec. getLabel prefers the graph spec's x
 * label and falls back to the parameter's presentation string. paintLabel centres that label under
 * the axis, and getExtendedBounds widens the bounds when the label is wider than the axis.
 * adaptToChart places the axis just below the main chart, and doPaint rotates around the chart
 * centre before FigAxis paints.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.presentation.FigAxis;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.text.TextTraits;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class FigXAxis extends FigAxis {
    @Override
    protected ChartCommand getCommand() {
        return ChartCommand.XAXIS;
    }

    /**
     * Constructor for the x-axis of a lightweight chart.
     */
    public FigXAxis(LEChartController chartController,
                    FigLightweightChartBox editor) {
        super(editor, chartController, null);
        // When neither the controller nor its pop node yields a sample, parm stays null and the
        // XAxis is built and adapted without a parameter.
        Sample sample = chartController.getSample();
        if (sample == null) {
            PopNode popNode = chartController.getPopNode();
            if (popNode != null)
                sample = popNode.getSample();
        }
        GParameter parm = null;
        if (sample != null) {
            // The graph spec's x parameter for this sample wins; the controller's own x parameter
            // is used only when the spec returns none.
            parm = chartController.getGraphSpec().getXParameter(sample);
            if (parm == null)
                parm = chartController.getXParm();
        }
        fAxis = new XAxis(chartController, parm);
        fAxis.adaptToParameter(parm);
    }

    public String getLabel() {
        // check the GraphSpec for document-specific labelling
        GraphSpec gs = getController().getGraphSpec();
        // A null or empty graph-spec label is skipped so the parameter name shows instead; with
        // neither, the empty result makes paintLabel draw nothing.
        if (gs != null && !StringUtil.isEmpty(gs.getXLabel())) {
            return gs.getXLabel();
        }

        GParameter parm = fAxis.getParameter();
        if (parm != null) {
            return parm.getPresentationString();
        }
        return "";
    }

    /**
     * Draws the label centred below the axis numbers.
     */
    protected void paintLabel(Graphics g) {
        String label = getLabel();
        if (StringUtil.isEmpty(label)) {
            return;
        }
        FontRenderContext frc = getParentEditor().getFontRenderContext();
        TextTraits textTraits = getController().getTextTraits(FJPrefsFJML.Stylesheet.numbers);
        Rectangle2D labelBounds = getLabelBounds();
        FontMetrics fm = g.getFontMetrics();
        // The label is centred on the axis width, so width 200 and label width 60 give x = 70. Its
        // baseline sits below the tick-number band (sized with the numbers stylesheet font) plus a
        // 10px gap and one label height, then is raised by the font descent.
        g.drawString(label, (int) (fAxis.getWidth() / 2 - labelBounds.getWidth() / 2), (int) (
            fAxis.getShortDimensionLength(textTraits.getFont(), frc) + 10
            + labelBounds.getHeight()
            - fm.getDescent()));

    }

    protected boolean isX() {
        return true;
    }

    public Rectangle getExtendedBounds() {
        Rectangle rect = super.getExtendedBounds();
        Rectangle2D labelBounds = getLabelBounds();

        // The rect is widened to the label width only when the label is wider, shifted left so it
        // stays centred on the axis midpoint: x 0, axis 200, label 260 gives x -30.
        if (labelBounds != null && labelBounds.getWidth() > rect.getWidth())
            rect.setRect(rect.getX() + fAxis.getWidth() / 2 - labelBounds.getWidth() / 2, rect.getY(), labelBounds
                .getWidth(), rect.getHeight());
        return rect;
    }

    /**
     * Adapt the axis to the chart's new size.
     */
    public void adaptToChart() {
        Rectangle axisBounds = new Rectangle(fMainChart.getBounds());
        // The band keeps the chart's x and width but starts at its scaled bottom and is as tall as
        // the short dimension.
        axisBounds.y = fMainChart.getScaledBottom();
        axisBounds.height = getShortDimensionLength();
        // The scale is reset before setBounds so the new bounds are applied at unit scale.
        setScale(1, 1);
        setBounds(axisBounds);
    }

    public void doPaint(Graphics2D g) {
        // The pivot is the chart centre measured from this axis, which sits below the chart, hence
        // the negative y; the last translate moves the drawing down one pixel.
        int xCtr = fMainChart.getHalfWidth();
        int yCtr = -fMainChart.getHalfHeight();
        g.translate(xCtr, yCtr);
        g.rotate(fMainChart.getRotation());
        g.translate(-xCtr, -yCtr);
        g.translate(0, 1);
        super.doPaint(g);
    }

}
