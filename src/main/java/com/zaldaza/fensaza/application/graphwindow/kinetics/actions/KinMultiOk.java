/*
 * Action that applies the multi-timeslice dialog by calling its ok, and does nothing when the
 * controller holds no dialog.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.dialog.MultiTimesliceDlog;

import java.awt.event.ActionEvent;

public class KinMultiOk extends KinAction
{
    private static final long serialVersionUID = 1L;
	/**
	 * This field hides the inherited controller field and holds the same reference.
	 */
	private KineticsController controller;
    public KinMultiOk(KinCommand kinCommand, KineticsController controller)
    {
        super(kinCommand, controller);
        this.controller = controller;
    }
    public void doKinAction(ActionEvent e){
    	
    	MultiTimesliceDlog kineticsMultiTimesliceDlog = controller.getKineticsMultiTimesliceDlog();
    	if(kineticsMultiTimesliceDlog != null)
    		kineticsMultiTimesliceDlog.ok();
    }
}
