/*
 * X axis figure for kinetics charts that, each time its parameter is set, rescales to the X
 * parameter of the kinetics sample with the largest time range. Only charts with more than one
 * population model are rescaled.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.histogram.TimeSeries;

public class FigKineticsXAxis extends FigXAxis
{
	public FigKineticsXAxis(LEChartController controller, FigLightweightChartBox chartBox)
	{
		super(controller, chartBox);
	}
	
	public void setParameter(GParameter newParm)
	{
		super.setParameter(newParm);
		setMaxXAxisRange();
	}
	
	private void setMaxXAxisRange()
	{
		if (fController.getModel().getPopModels().size() > 1) {
			GParameter fParm = null;
			int maxP = Integer.MIN_VALUE;
			for (PopModel pm : fController.getModel().getPopModels()) {
				if (pm.getNode().isKinetics()) {
					KineticsNode node = (KineticsNode)pm.getNode();
					TimeSeries ts = node.getCurrentTimeSeries();
					// Strict greater-than keeps the first of equal maxima, so maxima 50, 80, 80
					// pick the second model's sample; with no kinetics nodes the axis stays as the
					// superclass set it.
					if (ts.getRange().getMax() > maxP) {
						maxP = ts.getRange().getMax();
						fParm = fController.getGraphSpec().getXParameter(node.getSample());
					}
				}
			}
			if (fParm != null)
				fAxis.adaptToParameter(fParm);
		}
	}
}
