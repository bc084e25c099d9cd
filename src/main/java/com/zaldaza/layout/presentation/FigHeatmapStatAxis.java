package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.charting.FigXAxis;
import com.zaldaza.fensaza.charting.FigYAxis;
import com.zaldaza.fensaza.charting.LEChartController;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;

/**
 * Axis to display the current range of the Heatmap statistics.
 *
 */
public class FigHeatmapStatAxis extends FigColorLegend
{
	protected LEChartController fController = null;

	/** String representation of the min value in the heatmap. */
	private String fMinStatValue;
	/** String representation of the max value in the heatmap. */
	private String fMaxStatValue;

	/** Width of the colormap gradient in the axis */
	private static final int gColorBarWidth = 70;
	/** Height of the colormap gradient in the axis */
	private static final int gColorBarHeight = 12;

	public FigHeatmapStatAxis(LEChartController controller)
	{
		super(controller.getEditor(), gColorBarWidth, gColorBarHeight, "Default (blue,green,yellow,red)");
		fController = controller;
	}

	/**
	 * Labels keep at most four decimal places. For example, 0.123456 becomes "0.1235".
	 */
	public void updateMinMaxLabels(double min, double max)
	{
		DecimalFormat fmt = new DecimalFormat("#.####");
		fMinStatValue = fmt.format(min);
		fMaxStatValue = fmt.format(max);
	}

	/**
	 * Paint the axis on the chart, displaying the colormap gradient, and the labels for the min and max values.
	 * @param g
	 */
	@Override
	public void paint(Graphics g)
	{
		boolean colorMapVisible = fController.getGraphSpec().getDisplayType().isColormap();
		if (_displayed && colorMapVisible)
		{
			// Before any min or max has been set, the labels paint as empty strings.
			if (fMinStatValue == null)
				fMinStatValue = "";
			if (fMaxStatValue == null)
				fMaxStatValue = "";

			FontMetrics fontMetrics = g.getFontMetrics(g.getFont());
			int xOffset = fontMetrics.stringWidth(fMinStatValue) + 3;
			int yOffset = fontMetrics.getHeight() + 3;

			// The figure is shifted temporarily so the gradient sits right of the min label and
			// below one text line. The shift is undone right after painting, so the stored
			// position never changes.
			setX(getX() + xOffset);
			setY(getY() + yOffset);
			super.paint(g);
			setX(getX() - xOffset);
			setY(getY() - yOffset);

			g.setColor(Color.black);

			int labOffset = (int) (fontMetrics.getHeight() * 0.7) + yOffset;

			g.drawString(fMinStatValue, getX(), getY()+ labOffset);
			// The max label goes just past the right end of the gradient, which starts xOffset in
			// from getX().
			g.drawString(fMaxStatValue, getX() + gColorBarWidth + xOffset, getY() + labOffset);
			
			// The name of the heat map's statistic parameter is drawn under the gradient.
			g.drawString(fController.getGraphSpec().getHeatMapStatParameter(), getX(), getY() + gColorBarHeight + fontMetrics.getHeight() + yOffset);
		}
	}

	/**
	 * Ensure that the axis is where it needs to be on the chart, adjusting its position when necessary.
	 */
	@Override
	public void adaptToChart()
	{
		Rectangle bounds = new Rectangle(fController.getMainChart().getBounds());
		int newX = bounds.x - gColorBarWidth; // x - width
		// This default sits below the chart. An X axis, if present, moves it level with the axis
		// bottom, and a Y axis moves it to the axis's left edge.
		int newY = fController.getMainChart().getScaledBottom() + gColorBarHeight; // y: chart bottom + axis height

		for (Fig sibFig : fController.getVisSibFigs())
		{
			if (sibFig instanceof FigXAxis)
			{
				FigXAxis xAxis = (FigXAxis) sibFig;
				newY = xAxis.getY() + xAxis.getHeight() - gColorBarHeight;
			}
			else if (sibFig instanceof FigYAxis)
			{
				FigYAxis yAxis = (FigYAxis) sibFig;
				newX = yAxis.getX();
			}
		}
		bounds.x = newX;
		bounds.y = newY;

		// finally, set the scale and new bounds
		setScale(1.0, 1.0);
		setBounds(bounds);
	}

	@Override
	public Fig clone()
	{
		// Returns null, so copying this figure produces no copy.
		return null;
	}
}
