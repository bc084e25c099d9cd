/*
 * Action that asks the controller for several time slices and then reevaluates, so the plot
 * reflects whatever the prompt set.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinCreateMultiSlice extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinCreateMultiSlice(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
        controller.promptForMultiTimeslices();
        // eval runs as soon as promptForMultiTimeslices returns.
        controller.eval();
    }

}
