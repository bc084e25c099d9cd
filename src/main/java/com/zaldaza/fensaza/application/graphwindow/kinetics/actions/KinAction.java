/*
 * Base for kinetics actions. It binds a KinCommand to the kinetics controller, passes the
 * controller's action manager to FJAction, and routes doAction to doKinAction, which subclasses
 * override; the default does nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class KinAction extends FJAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected so subclasses can call the controller directly.
     */
    protected final KineticsController controller;

    private final KinCommand fKinCommand;

    public final KineticsController getController()
    {
        return controller;
    }

    public final KinCommand getKinCommand()
    {
        return fKinCommand;
    }

    public KinAction(KinCommand kinCommand, 
    		KineticsController aController)
    {
        super(kinCommand, aController.getActionManager());

        controller = aController;
        fKinCommand = kinCommand;
    }

    @Override
	public void doAction(ActionEvent e)
    {
    	doKinAction(e);
    }
    
    public void doKinAction(ActionEvent e) { }

}
