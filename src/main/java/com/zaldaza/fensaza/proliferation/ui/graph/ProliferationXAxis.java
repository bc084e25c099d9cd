/*
 * Gives the proliferation graph an x axis, passing the controller, minimum, maximum and label
 * unchanged to XAxis.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;

public class ProliferationXAxis extends XAxis {
	public ProliferationXAxis(AbstractGraphController ctrl, double min, double max, String label) {
		super(ctrl, min, max, label);
	}

}
