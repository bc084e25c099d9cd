/*
 * Action fired by an axis row selector that points the first color axis at the chosen parameter
 * and redraws the plot.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.threeD.ColorAxis;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ui.AxisRowSelectorWidget;

import java.awt.event.ActionEvent;

public class ThreeDSetColorParam extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDSetColorParam(ThreeDController controller) {
		super(ThreeDCommand.SETCOLORPARAM, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
		ColorAxis cAxis = controller.getColorAxis(0);
		// The event source must be an AxisRowSelectorWidget, otherwise the cast throws
		// ClassCastException.
		ParameterID newParam = ((AxisRowSelectorWidget) e.getSource()).getAxis();
		cAxis.setAxis(controller.getIndexOfAxis(newParam));
		controller.updatePlot();
	}
}
