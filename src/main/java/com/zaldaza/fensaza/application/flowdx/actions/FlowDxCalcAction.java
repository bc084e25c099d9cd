/*
 * Routes the three measure commands to the controller; any other command string does nothing.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxCalcAction extends FlowDxAction {

    public FlowDxCalcAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.CALC_F_MEASURE.match(ac)) {
            // The boolean picks the measure: true for CALC_F_MEASURE, false for CALC_V_MEASURE.
            getFlowDxController().calcVorFMeasures(true);
        } else if (FlowDxCommand.CALC_V_MEASURE.match(ac)) {
            getFlowDxController().calcVorFMeasures(false);
        } else if (FlowDxCommand.CALC_MATCH_RATIO.match(ac)) {
        	getFlowDxController().calcMatchRatio();
        }
    }
}
