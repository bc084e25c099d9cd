/*
 * Action that tells the controller an input value changed; the kinetics manager binds it to the
 * smoothing, auto and statistic commands.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinInputValueChanged extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinInputValueChanged(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
    	controller.inputValueChanged();
    }

}
