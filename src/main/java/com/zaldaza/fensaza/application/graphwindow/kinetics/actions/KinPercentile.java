/*
 * Action for percentile input that notifies the controller only when the value is acceptable.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;

import java.awt.event.ActionEvent;

public class KinPercentile extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinPercentile(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
    	if(e.getSource()instanceof RangedDoubleTextField){
    		RangedDoubleTextField rt=(RangedDoubleTextField)e.getSource();
    		// When the source is a RangedDoubleTextField whose verifier rejects its text, the
    		// action returns without notifying the controller. Events from any other source skip
    		// the check.
    		if(!rt.getRangedDoubleVerifier().verify(rt)){
    			return;
    		}
    	}
    	controller.inputValueChanged();
    }

}
