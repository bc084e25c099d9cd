/*
 * Horizontal axis figure drawn as a strip under a lightweight chart box. The constructor picks the
 * parameter the axis measures and wraps it in an XAxis. adaptToChart positions the strip below the
 * chart. doPaint applies the chart's rotation before the base axis paints, and paintLabel centers
 * a caption below the ticks.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.FigAxis;
import com.zaldaza.lib.data.StringUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class FigXAxis extends FigAxis {
    protected ChartCommand getCommand()
    {
        return ChartCommand.XAXIS;
    }

    public FigXAxis(LEChartController chartController, FigLightweightChartBox mainChart)
    {
        super(mainChart, chartController, null);
        
        Sample s = chartController.getSample();
        // Without a controller sample, fall back to the population node's sample.
        if (s == null) {
        	PopNode pn = chartController.getPopNode();
        	if (pn != null) {
        		s = pn.getSample();
        	}
        }
        
        GParameter xParm = null;
        if (s != null) {
            // The graph spec's X parameter for the sample is preferred, with the controller's X
            // parameter as the fallback.
            xParm = chartController.getGraphSpec().getXParameter(s);
            if (xParm == null) {
            	xParm = chartController.getXParm();
            }
        }

        fAxis = new XAxis(chartController, xParm);
    }

	@Override
	public String getLabel() {
		GraphSpec gs = getController().getGraphSpec();
		if (gs == null)
			return "";
		else
			return gs.getXLabel();
	}

    protected void paintLabel(Graphics g)
    {
        String label = getLabel();
        // With no graph spec X label, the parameter's presentation string is used; if that is
        // empty too, nothing is drawn.
        if (StringUtil.isEmpty(label))
            label = fAxis.getParameter() == null ? "" : fAxis.getParameter().getPresentationString();
        if (StringUtil.isEmpty(label))
			return;
        FontRenderContext frc = getParentEditor().getFontRenderContext();
        Rectangle2D stringBounds = g.getFont().getStringBounds(label, frc);
        // Centers the text horizontally: an axis 200 wide with a label 60 wide gives x = 100 - 30
        // = 70. The baseline sits 10 pixels plus one text height below the tick strip.
        g.drawString(label, (int) (fAxis.getWidth() / 2 - stringBounds.getWidth() / 2), (int) (fAxis
            .getShortDimensionLength(frc) + 10 + stringBounds.getHeight()));
    }

    protected boolean isX()
    {
        return true;
    }

    public void adaptToChart()
    {
        Rectangle containingBounds = new Rectangle(fMainChart.getBounds());
        // Keeps the chart's x and width but starts at its scaled bottom, with the axis's short
        // dimension as height and unit scale.
        containingBounds.y = fMainChart.getScaledBottom();
        containingBounds.height = getShortDimensionLength();
        setScale(1.0, 1.0);
        setBounds(containingBounds);
    }

    public void doPaint(Graphics2D g2)
    {
        // when graphics are rotated, rotate the axis too
        int x, y;

        // Rotates about the point (halfWidth, -halfHeight) by translating there, rotating and
        // translating back.
        x = fMainChart.getHalfWidth();
        y = -fMainChart.getHalfHeight();
        g2.translate(x, y);
        g2.rotate(fMainChart.getRotation());
        g2.translate(-x, -y);

        // Shifts the drawing one pixel down before the base axis paints.
        g2.translate(0, 1);
        super.doPaint(g2);
    }
}
