/*
 * Switches the graph's display type when one is chosen in a DisplayTypeComboBox, keeping the y
 * axis consistent with the new dimensionality. Going from 2D to 1D saves the y axis name, and
 * going back restores it. If a 2D type still has no y axis, one is picked from the environment or
 * the sample. The option panel's smoothing and buttons are synced, and the graph is repainted.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GraphSpecOptionPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.prefs.view.DisplayTypeComboBox;
import com.zaldaza.lib.fjml.types.DisplayType;

import java.awt.event.ActionEvent;

public class DisplayTypeAction extends GWAction {

	private static final long serialVersionUID = 1L;

	boolean fForeground = false;

	public DisplayTypeAction(GWCommand aCommand, AbstractGraphWinController controller) {
		super(aCommand, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (GWCommand.SETGRAPHTYPE.match(cmd)) {
			if (e.getSource() instanceof DisplayTypeComboBox) {
				DisplayTypeComboBox cb = (DisplayTypeComboBox) e.getSource();
				DisplayType item = cb.getSelectedDisplayType();
				setDisplayType(item);
			}
		}
	}

	private void setDisplayType(DisplayType displayType) {
		GraphSpec gs = getController().getGraphSpec();
		GraphEnvironment environment = gs.getEnvironment();
		// These checks run before setType, so is1D and is2D on gs still describe the old type.
		if (gs.is2D() && displayType.is1D()) {
			gs.saveLastYAxisName();
		}
		if (gs.is1D() && displayType.is2D()) {
			gs.restoreLastYAxisName();
		}
		gs.setType(displayType);
		Sample sample = getController().getSample();

		String yAxis = gs.getYAxisName();
		GateWinOptionPanelSet view = (GateWinOptionPanelSet) getGateWinController().getGraphPerspective().getOptionPanelSet();
		GraphSpecOptionPanel graphSpecOptionPanel = view.getGraphSpecOptionPanel();
		// Fallback order for an empty y axis: the environment's last y axis name, then the
		// sample's side-scatter parameter, then the parameter at index 1. For example, a sample
		// with no side scatter and three parameters gets its second parameter.
		if (displayType.is2D() && (yAxis == null || yAxis.length() == 0)) {
			// select the yaxisname
			if (environment.fLastYAxisName != null && !environment.fLastYAxisName.equals(""))
				gs.setYAxisName(environment.fLastYAxisName);
			else {
				GParameter parm = sample.getSideScatter();
				// A size above 1 makes index 1 exist. A sample with one parameter leaves the y
				// axis unset.
				if (parm == null && sample.size() > 1)
					parm = sample.get(1);
				if (parm != null)
					gs.setYAxisName(parm.getName());
			}
		}

		// For contour, zebra, density and 1D types, the current smoothing is written back to the
		// spec. For dot plot and pseudocolor types, only the option panel is synced to it. Either
		// way the panel shows the value the spec holds.
		int savedSm = gs.getSmoothing();
		if (displayType.isContour() || displayType.isZebra() || displayType.isDensity() || displayType.is1D()) {
			gs.setSmoothing(savedSm);
			view.adjustButtons();
			graphSpecOptionPanel.setSmoothing(savedSm);
			getController().getGraphPanel().inval();
		}

		if (displayType.isDotPlot() || displayType.isPseudocolor()) {
			view.adjustButtons();
			graphSpecOptionPanel.setSmoothing(savedSm);
			getController().getGraphPanel().inval();
		}

		// if switched to 1D, clear the y axis name

		if (displayType.is1D()) {
			// This is cleared after the smoothing steps, and after the y axis was saved when
			// leaving 2D, so a later switch back to 2D can restore it.
			gs.setYAxisName(null);
		}

		// The repaint and button refresh always run, even for types that match neither branch
		// above.
		getController().getGraphPanel().inval();
		getGateWinController().getGraphPanel().adjustButtons();
	}
}
