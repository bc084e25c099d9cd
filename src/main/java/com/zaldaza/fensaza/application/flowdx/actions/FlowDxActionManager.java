/*
 * Adds FlowDx-specific actions on top of the server set. The base actions are built first, then
 * FlowDx ones are created against the same typed controller.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

public class FlowDxActionManager extends FensaZaServerActionManager {
	/**
	 * A separate typed reference to the controller, because the superclass field is private and
	 * has the wider controller type.
	 */
	private FlowDxController fController;

    public FlowDxActionManager(FlowDxController flowDxController) {
        super(flowDxController);
        fController = flowDxController;
    }

    public void createActions() {
		// Runs first so the base actions exist before these. As a result LOAD_REMOTE_DATA gets a
		// second action, of the FlowDx type, created after the base one.
		super.createActions();
        new FlowDxLoadRemoteDataAction(FensaZaServerCommand.LOAD_REMOTE_DATA, fController);
        // Three constants, GENERATE_CLRS, WORKSPACE_CLOSED and SUBMIT_ANALYSIS, get no action
        // here.
        new FlowDxCalcAction(FlowDxCommand.CALC_F_MEASURE, fController);
        new FlowDxCalcAction(FlowDxCommand.CALC_V_MEASURE, fController);
        new FlowDxCalcAction(FlowDxCommand.CALC_MATCH_RATIO, fController);
        new FlowDxLoadCLRAction(FlowDxCommand.LOAD_CLRS, fController);
        new FlowDxImportAction(FlowDxCommand.IMPORT_CSV, fController);
        new FlowDxImportAction(FlowDxCommand.IMPORT_CLR, fController);
        new FlowDxImportAction(FlowDxCommand.IMPORT_GATINGML, fController);
        new FlowDxGetWorkspaceAction(FlowDxCommand.GET_WORKSPACE, fController);
        new FlowDxGetWorkspaceAction(FlowDxCommand.GET_WORKSPACE_EDIT, fController);
        new FlowDxGetWorkspaceAction(FlowDxCommand.GET_WORKSPACE_CREATE, fController);

        new FlowDxAssayAction(FlowDxCommand.DELETE_ASSAY, fController);
        new FlowDxAssayAction(FlowDxCommand.SUBMIT_NEW_ASSAY, fController);

        new FlowDxAnalysisAction(FlowDxCommand.DELETE_ANALYSIS, fController);

        new FlowDxRunAction(FlowDxCommand.GET_ASSAY_RUN_INFO, fController);
        new FlowDxRunAction(FlowDxCommand.DELETE_RUN, fController);

        new FlowDxAgentAction(FlowDxCommand.CREATE_AGENT, fController);
    }
}
