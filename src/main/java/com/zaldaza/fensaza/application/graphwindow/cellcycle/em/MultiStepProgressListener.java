/*
 * Maps one step's progress onto the overall range of a multi-step task and forwards it, along with
 * cancellation queries, to a parent listener; isCancelled reports false when there is no parent.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import com.zaldaza.lib.gui.ProgressListener;

public class MultiStepProgressListener implements ProgressListener {
    private final int totalSteps;
    private final int currentStep;

    private final ProgressListener parentListener;

    public MultiStepProgressListener(ProgressListener parentListener, int totalSteps, int currentStep) {
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
        this.parentListener = parentListener;
    }

    @Override
    public boolean isCancelled() {
        if (parentListener == null) {
            return false;
        }
        return parentListener.isCancelled();
    }

    @Override
    public void progressUpdate(int percentDone) {
        // percentDone / totalSteps is integer division: with 4 steps, step 1 and 50 percent done,
        // this gives 25 + 12 = 37. totalSteps must not be 0.
        double overallPercent = (100d * currentStep / totalSteps) + (percentDone / totalSteps);
        parentListener.progressUpdate((int) overallPercent);
    }
}
