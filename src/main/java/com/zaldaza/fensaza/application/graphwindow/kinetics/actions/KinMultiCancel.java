/*
 * Action that closes the multi-timeslice dialog without applying it, disposing it only when the
 * controller holds one.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.dialog.MultiTimesliceDlog;

import java.awt.event.ActionEvent;

public class KinMultiCancel extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinMultiCancel(KinCommand kinCommand, KineticsController controller)
    {
        super(kinCommand, controller);
    }
    public void doKinAction(ActionEvent e){
    	MultiTimesliceDlog dlog = controller.getKineticsMultiTimesliceDlog();
    	// Does nothing when the controller returns no dialog.
    	if(dlog != null)
    		dlog.dispose();
    }
}
