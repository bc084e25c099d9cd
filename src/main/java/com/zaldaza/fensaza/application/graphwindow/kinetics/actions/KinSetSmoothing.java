/*
 * Action that, like KinInputValueChanged, calls the controller's inputValueChanged when it fires.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinSetSmoothing extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinSetSmoothing(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
    	controller.inputValueChanged();
    }

}
