/*
 * Y axis figure whose axis is a KineticsYAxis built from the controller and its Y parameter.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsYAxis;

public class FigKineticsYAxis extends FigYAxis
{
	public FigKineticsYAxis(LEChartController controller, FigLightweightChartBox chartBox)
	{
		super(controller, chartBox, new KineticsYAxis(controller, controller.getYParm()));
	}

}
