/*
 * Binds the select-slice toolbar command to a kinetics action whose handler takes no action of its
 * own.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinSelectSlice extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinSelectSlice(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
    }

}
