/*
 * Builds the kinetics graph window's actions. createActions first runs the platform manager's own
 * creation, then builds one action per kinetics command against the controller. Each action
 * receives the controller's action manager through its superclass constructor. This class keeps
 * only the two dialog help actions and the help menu array that getGWHelpActions caches.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;

public class KinActionManager extends PlatformActionManager 
{
    /**
     * Created on the first getGWHelpActions call and returned unchanged afterwards.
     */
    private KinHelp[] helpActions;
    /**
     * Help actions for the threshold and multi-slice dialogs; they stay null until createActions
     * runs.
     */
    KinHelp aKinHelp;
    KinHelp aMultiHelp;

    /**
     * The actions are not built here; createActions must be called separately.
     */
    public KinActionManager(KineticsNode aNode, KineticsController aController)
    {
        super(aNode, aController);
    }

    public void createActions()
    {
        super.createActions();

        KineticsController kc = getKController();

        new KinCopyTimeSeries(KinCommand.COPYTIMESERIES, kc);
        new KinCopyTimeSeries(KinCommand.COPYTIMESERIES, kc);
        new KinSetThreshold(KinCommand.SETTHRESHOLD, kc);

        // SMOOTHING, AUTO and STATISTIC share one action type whose handler calls the controller's
        // inputValueChanged. PERCENTILE uses KinPercentile instead, which first verifies a ranged
        // field.
        new KinInputValueChanged(KinCommand.SMOOTHING, kc);

        new KinInputValueChanged(KinCommand.AUTO, kc);
        new KinInputValueChanged(KinCommand.STATISTIC, kc);
        new KinPercentile(KinCommand.PERCENTILE,kc);

        new KinSelectSlice(KinCommand.SELECTSLICE, kc);
        new KinCreateSlice(KinCommand.CREATESLICE, kc);

         new KinCreateMultiSlice(KinCommand.CREATEMULTISLICE, kc);
         new KinToggleAutoSlice(KinCommand.TOGGLEAUTOSLICE, kc);

        // Both threshold modes share the KinThreshAdjust action type.
        new KinThreshAdjust(KinCommand.THRESHABS, kc);
        new KinThreshAdjust(KinCommand.THRESHPERCENTILE, kc);
		new KinThreshOk(KinCommand.THRESHOK, kc);
        new KinThreshCancel(KinCommand.THRESHCANCEL,kc);
        aKinHelp = new KinHelp(KinCommand.THRESHHELP,kc);
        
        new KinMultiOk(KinCommand.MULTIOK, kc);
        new KinMultiCancel(KinCommand.MULTICANCEL, kc);
        aMultiHelp = new KinHelp(KinCommand.MULTIHELP, kc);
        
        // Called only to fill the helpActions cache; the returned array is ignored here.
        getGWHelpActions();
    }
    /**
     * The cast requires the inherited controller to be a KineticsController; anything else throws
     * ClassCastException.
     */
    KineticsController getKController(){
    	return (KineticsController)controller;
    }

    @Override
	public KinHelp[] getGWHelpActions()
    {
    	KineticsController kc = getKController();
        if (helpActions == null)
        {
            helpActions =
                    new KinHelp[]
                            {
                                    new KinHelp(KinCommand.HELPKINETICS, kc),
                                    new KinHelp(KinCommand.HELPDEMODATA, kc),
                                    new KinHelp(KinCommand.HELPGRAPHSPEC, kc),
                                    new KinHelp(KinCommand.HELPTECHNOTE, kc),
                                    new KinHelp(KinCommand.HELPTIPS, kc),
                            };
        }
        return helpActions;
    }
    public KinHelp getThresHelpAction(){
    	return aKinHelp;
    }
    public  KinHelp getMultiHelp(){
    	return aMultiHelp;
    }

}
