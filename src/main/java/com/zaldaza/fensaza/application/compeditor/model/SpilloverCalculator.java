package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.asyncprogress.SpilloverCalculationThread;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.engine.SpilloverRequest;

/**
 * Wrapper class for initiating spillover calculations.
 * The calculation runs in a background thread.
 *
 */
public class SpilloverCalculator {
    private CompController controller;

    public SpilloverCalculator(CompController controller) {
        this.controller = controller;
    }

    /**
     * Always returns true once the thread has started, whatever the result of the calculation.
     */
    public boolean calculateSpilloverAndApply(String requestType, String parameterName, String reason,
                                              Runnable executionHandler) {
        // Create the request for the given request type
        SpilloverRequest request = new SpilloverRequest(controller.getCompensationNode(), requestType);
        // Make the calculation call in a background thread
        Thread t = new SpilloverCalculationThread(controller, request, controller.getWorkspace(), parameterName, reason,
                                                      executionHandler);
        // Returns at once; the result is handled on the background thread through the execution
        // handler.
        t.start();
        // Return true since the request has been launched.
        return true;
    }

}
