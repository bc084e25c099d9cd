/*
 * Supplies a chart y-axis whose label is read from the chart controller's graph spec through
 * getAxisName(false). The label is an empty string when the controller has no graph spec.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.FigYAxis;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GraphSpec;

/**
 * FigYAxis whose label is the y channel name.
 */
public class MatrixNxNFigYAxis extends FigYAxis {

	public MatrixNxNFigYAxis(LEChartController controller, FigLightweightChartBox chart) {
		super(controller, chart);
	}

	@Override
	public String getLabel() {
		GraphSpec gs = getController().getGraphSpec();
		if (gs == null)
			return "";
		return gs.getAxisName(false);
	}
}
