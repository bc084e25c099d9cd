/*
 * Draws the vertical axis of a lightweight chart around a YAxis held in fAxis. The label comes
 * from the graph spec's y label, then the axis parameter. With no parameter it comes from
 * getHistogramLabel, which reads the display type and y auto-scaling mode. adaptToChart places the
 * axis as a band left of the main chart. paintLabel draws the label turned a quarter turn and
 * centred on the axis height, and getExtendedBounds grows the bounds vertically when that turned
 * label is longer than the axis. The popup gains items that send the chart a YAXIS-command action
 * with the histogram or CDF display type.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel.YScaleType;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.presentation.FigAxis;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JSeparator;

public class FigYAxis extends FigAxis {


    public FigYAxis(SElement element, FigLightweightChartBox editor) {
        super(element, editor);
    }

    public FigYAxis(LEChartController sampleNode,
                    FigLightweightChartBox editor, Axis axis) {

        super(editor, sampleNode, axis);
    }

    /**
     * Builds the y-axis with a new YAxis for the controller's y parameter.
     */
    public FigYAxis(LEChartController sampleNode,
                    FigLightweightChartBox editor) {
        // With no y parameter, the range comes from the graph spec's y min and max instead; the
        // 50x50 size is only an initial size.
        super(editor, sampleNode, new YAxis(sampleNode, sampleNode == null ? null : sampleNode.getYParm()));

        if (sampleNode.getYParm() == null) {
            GraphSpec gs = sampleNode.getGraphSpec();

            setRange(gs.getYMin(), gs.getYMax());
        }
        setSize(50, 50);
    }

    public String getLabel() {

        // check the GraphSpec for document-specific labelling
        GraphSpec gs = getController().getGraphSpec();
        if (gs != null && !StringUtil.isEmpty(gs.getYLabel())) {
            return gs.getYLabel();
        }

        GParameter parm = fAxis.getParameter();
        // Without a parameter the label is derived from the display type and scaling mode; an
        // empty result suppresses painting.
        if (parm == null) {
            String l = getHistogramLabel();
            return l;
        }
        return parm.getPresentationString();
    }

    public void setRange(Range range) {
        fAxis.setRange(range);
    }

    public void setRange(double min, double max) {
        setRange(new Range(min, max));
    }

    public void setParameter(GParameter parm) {
        fAxis.setGParameter(parm);
    }

    public Rectangle getExtendedBounds() {
        Rectangle rect = super.getExtendedBounds();
        Rectangle2D labelBounds = getLabelBounds();

        // The turned label runs along the axis height, so its width is compared with the rect's
        // height. When longer, the rect takes the label width as height and moves up by half the
        // excess: height 100 and label 160 move y up 30.
        if (labelBounds != null && labelBounds.getWidth() > rect.getHeight()) {
            rect.setRect(rect.getX(), rect.getY() - (labelBounds.getWidth() / 2.0 - rect.getHeight() / 2.0),
                rect.getWidth(), labelBounds.getWidth());
        }
        return rect;
    }


    /**
     * Adapt the axis to the chart's new size.
     */
    public void adaptToChart() {
        Rectangle axisBounds = new Rectangle(fMainChart.getBounds());
        // The band is as wide as the short dimension and sits immediately left of the chart, so x
        // moves left by that width.
        axisBounds.width = getShortDimensionLength();
        axisBounds.x -= axisBounds.width;
        setScale(1, 1);
        setBounds(axisBounds);
    }

    public FJPopupMenu buildPopup(MouseEvent event, ActionListener listener, boolean documentIsWritable) {
        FJPopupMenu result = super.buildPopup(event, listener, documentIsWritable);
        // A separator, then one item each for histogram and CDF display, is appended below the
        // base axis menu.
        result.add(new JSeparator());
        result.add(makeDisplayTypeMenuItem(DisplayType.Histogram));
        result.add(makeDisplayTypeMenuItem(DisplayType.CDF));

        return result;
    }

    protected FJMenuItem makeDisplayTypeMenuItem(DisplayType type) {

        // The item fires an LEChartAction carrying the YAXIS command, the controller's chart and
        // the chosen type, and is captioned by the type's toString.
        FJMenuItem newItem = GuiFactory.makeItem(new LEChartAction(getCommand(), fController.getLEChart(), type), type.toString());

        return newItem;
    }

    protected ChartCommand getCommand() {
        return ChartCommand.YAXIS;
    }

    /**
     * A quarter turn counter-clockwise in screen coordinates, so the label reads from bottom to
     * top.
     */
    private static final double ROTATE_ANGLE = -Math.PI / 2.0;

    /**
     * Dictionary key for the label used when modal scaling is applied to more than one population
     * model.
     */
    private static final DictKey Normalized = new DictKey("fj.graph.normalized");

    public void doPaint(Graphics2D g) {
        // The pivot is the chart centre measured from this axis, which lies left of the chart,
        // hence adding the axis width.
        int xCtr = fMainChart.getHalfWidth() + getWidth();
        int yCtr = fMainChart.getHalfHeight();
        g.translate(xCtr, yCtr);
        g.rotate(fMainChart.getRotation());
        g.translate(-xCtr, -yCtr);
        super.doPaint(g);
    }

    private String getHistogramLabel() {
        GraphSpec gs = fMainChart.getController().getGraphSpec();
        // Time series show the spec's y-axis name whatever the scaling mode.
        if (gs.getDisplayType() == DisplayType.TimeSeries) {
            return gs.getYAxisName();
        }
        YScaleType type = gs.getYAxis().getAutoScaling();
        // MANUAL and AUTO both label the axis as a count; UNITAREA and MODAL show the scaling
        // type's own name; any other type yields an empty label.
        if (YScaleType.MANUAL == type) {
            return StatKey.Count.lookup();
        }
        if (YScaleType.UNITAREA == type) {
            return YScaleType.UNITAREA.toString();
        }
        if (YScaleType.AUTO == type) {
            return StatKey.Count.lookup();
        }
        if (YScaleType.MODAL == type) {
            List models = fMainChart.getModel().getPopModels();
            if (models.size() > 1) {
                return Normalized.lookup();
            }
            return YScaleType.MODAL.toString();
        }
        return "";
    }

    /**
     * Adds a 5px margin to the axis length when the label is shown.
     */
    public int getShortDimensionLength() {
        // adaptToChart uses this value as the band width, so the extra margin also moves the axis
        // further left of the chart.
        int length = super.getShortDimensionLength();
        if (isShowLabel())
            length += 5;
        return length;
    }

    protected void paintLabel(Graphics g) {
        String label = getLabel();
        if (StringUtil.isEmpty(label)) {
            return;
        }
        Rectangle2D labelBounds = getLabelBounds();

        // rotate the label to run vertically, centred along the axis
        Graphics2D g2 = (Graphics2D) g;
        // The transform is restored afterwards so the rotation does not carry into the rest of the
        // axis painting.
        AffineTransform savedTransform = g2.getTransform();
        // The origin moves half a label height in from the left edge and to the vertical middle.
        // After the rotation, shifting by minus half the label width along the text direction
        // centres the label on the axis height.
        g2.translate(labelBounds.getHeight() / 2.0, getHalfHeight());
        g2.rotate(ROTATE_ANGLE);
        g2.translate(-labelBounds.getWidth() / 2.0, 0);
        g.drawString(label, 0, (int) (labelBounds.getMinY() + labelBounds.getHeight()));
        g2.setTransform(savedTransform);
    }
}
