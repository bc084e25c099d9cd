/*
 * Proliferation-specific x axis that adds nothing to XAxis, passing the controller, lower and
 * higher bounds, and name straight through.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;

public class ProliferationXAxis extends XAxis {

	public ProliferationXAxis(AbstractGraphController graphController, double lower, double higher, String name) {
		super(graphController, lower, higher, name);
	}
}
