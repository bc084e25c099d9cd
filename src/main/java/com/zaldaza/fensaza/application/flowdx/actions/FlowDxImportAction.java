/*
 * Routes import commands to the controller; any other command does nothing.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxImportAction extends FlowDxAction {

    public FlowDxImportAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.IMPORT_CLR.match(ac)) {
            // The CLR and CSV branches make the same call.
            getFlowDxController().assignExternalFilesAndSubmit();
        } else if (FlowDxCommand.IMPORT_CSV.match(ac)) {
            getFlowDxController().assignExternalFilesAndSubmit();
        } else if (FlowDxCommand.IMPORT_GATINGML.match(ac)) {
            // GatingML goes through the single-file submit, with the fixed operation name
            // "SubmitGatingML".
            getFlowDxController().submitExternalFile("SubmitGatingML");
        }
    }
}
