/*
 * Vertical axis figure placed left of a lightweight chart box, wrapping a YAxis. When there is no
 * Y parameter, its range comes from the graph spec. adaptToChart sizes a strip beside the chart's
 * left edge, and doPaint rotates with the chart. paintLabel draws a caption turned to read upward,
 * taken from the graph spec, the parameter or a histogram scaling name.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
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

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

public class FigYAxis extends FigAxis {
	private static final double ROTATE_ANGLE = -Math.PI / 2;

	public FigYAxis(SElement elem, FigLightweightChartBox chart) {
		super(elem, chart);
	}

	public FigYAxis(LEChartController chartController, FigLightweightChartBox chart, Axis axis) {
		super(chart, chartController, axis);
	}

	public FigYAxis(LEChartController chartController, FigLightweightChartBox chart) {
		super(chart, chartController, new YAxis(chartController, chartController == null ? null : chartController.getYParm()));
		
		// With no Y parameter, the axis range is taken from the graph spec's Y minimum and
		// maximum.
		if (chartController.getYParm() == null) 
		{
			GraphSpec gs = chartController.getGraphSpec();
			setRange(gs.getYMin(), gs.getYMax());
		}
		
		setSize(50.0, 50.0);
	}

	@Override
	public String getLabel() {
		GraphSpec gs = getController().getGraphSpec();
		
		if (gs == null)
			return "";

		// A leading "Comp-" is stripped from the axis name, so "Comp-ABC" becomes "ABC". That name
		// is returned only when the Y label is null; an empty Y label is returned as is.
		String axisName = gs.getAxisName(false);
		if (axisName.startsWith("Comp-"))
			axisName = axisName.substring("Comp-".length(), axisName.length());

		String yLabel = gs.getYLabel();
		if (yLabel == null)
			return axisName;
		return yLabel;
	}

	public void setRange(Range r) {
		fAxis.setRange(r);
	}

	public void setRange(double min, double max) {
		setRange(new Range(min, max));
	}

	/**
	 * Assign the gparm that this axis is measuring
	 */
	public void setParameter(GParameter p) {
		fAxis.setGParameter(p);
	}

	public Rectangle getExtendedBounds() {
		// Widens the base bounds by one line height of the numbers text style on the top and left.
		// A 12-pixel line height moves x and y back by 12 and adds 12 to the width and height.
		Rectangle r = super.getExtendedBounds();
		int lineHeight = getMainChart().getController().getGraphSpec()
			.getTextTraits(FJPrefsFJML.Stylesheet.numbers).getLineHeight();
		r.y -= lineHeight;
		r.height += lineHeight;
		r.x -= lineHeight;
		r.width += lineHeight;

		return r;
	}

	public FJPopupMenu buildPopup(MouseEvent e, ActionListener l, boolean editMenu) {
		FJPopupMenu p = super.buildPopup(e, l, editMenu);
		return p;
	}

	protected FJMenuItem makeDisplayTypeMenuItem(DisplayType type) {
		// Each display type item fires a YAXIS chart action on the controller's chart, carrying
		// that type.
		return GuiFactory.makeItem(new LEChartAction(getCommand(), fController.getLEChart(), type), type.toString());
	}

	protected ChartCommand getCommand() {
		return ChartCommand.YAXIS;
	}

	public void adaptToChart() {
		// Matches the chart's y and height and is as wide as the short dimension, ending at the
		// chart's left edge: a chart at x=100 with a 40-wide axis gives x=60.
		Rectangle containingBounds = new Rectangle(fMainChart.getBounds());
		containingBounds.width = getShortDimensionLength();
		containingBounds.x -= containingBounds.width;
		setScale(1.0, 1.0);
		setBounds(containingBounds);
	}

	public void doPaint(Graphics2D g2) {
		// The pivot adds the axis's own width to the chart's half width, because adaptToChart
		// places the axis that far left of the chart.
		int x = fMainChart.getHalfWidth() + getWidth();
		int y = fMainChart.getHalfHeight();

		g2.translate(x, y);
		g2.rotate(fMainChart.getRotation());
		g2.translate(-x, -y);

		super.doPaint(g2);
	}

	private static final DictKey Normalized = new DictKey("fj.graph.normalized");
	
	/**
	 * Time series use the graph spec's Y axis name. Otherwise the label names the scaling mode:
	 * Count for manual and auto, the unit-area mode name, and for modal either the normalized key
	 * when more than one population is overlaid or the modal mode name. Any other mode gives an
	 * empty string.
	 */
	private String getHistogramLabel() {
		GraphSpec gs = fMainChart.getController().getGraphSpec();
		if (gs.getDisplayType() == DisplayType.TimeSeries) {
			return gs.getYAxisName();
		} else {
			YAxisPanel.YScaleType autoScaling = gs.getYAxis().getAutoScaling();

			if (YAxisPanel.YScaleType.MANUAL == autoScaling) {
				return StatKey.Count.lookup();
			} else if (YAxisPanel.YScaleType.UNITAREA == autoScaling) {
				return YAxisPanel.YScaleType.UNITAREA.toString();
			} else if (YAxisPanel.YScaleType.AUTO == autoScaling) {
				return StatKey.Count.lookup();
			} else if (YAxisPanel.YScaleType.MODAL == autoScaling) {
				if (fMainChart.getModel().getPopModels().size() > 1)
					return Normalized.lookup();
				else
					return YAxisPanel.YScaleType.MODAL.toString();
			}
		}
		return "";
	}

	protected void paintLabel(Graphics g) {
		String label = getLabel();
		GParameter parameter = fAxis.getParameter();
		// Used only when the graph spec gives no label: an axis without a parameter takes the
		// histogram scaling label, otherwise the parameter's presentation string.
		if (StringUtil.isEmpty(label)) {
			if (parameter == null) {
				label = getHistogramLabel();
			} else {
				label = parameter.getPresentationString();
			}
		}
		if (StringUtil.isEmpty(label))
			return;

		FontMetrics fm = g.getFontMetrics();
		int stringWidth = fm.stringWidth(label);

		// Text is drawn after a -90° rotation, so x runs up along the axis and -halfHeight -
		// width/2 centers it: a height of 200 and a label 60 wide give x = -130.
		int x = -getHalfHeight() - stringWidth / 2;
		int y = 0;
		// For fonts over 30 points, a negative y moves the rotated text leftward, away from the
		// axis, by getFontSize() plus 10.
		if (fm.getFont().getSize() > 30)
			y = ((getFontSize() * -1) - 10);

		// make it point up
		Graphics2D g2 = (Graphics2D) g;
		// The transform is saved and restored so the rotation does not carry into later painting.
		AffineTransform t = g2.getTransform();
		g2.rotate(ROTATE_ANGLE);
		g.drawString(label, x, y);
		g2.setTransform(t);

	}
}
