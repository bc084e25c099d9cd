/*
 * Help action for kinetics commands. doAction maps the event's command string to a help location
 * and opens it through Help.help; a command with no mapping opens nothing. It extends FJHelpAction
 * rather than KinAction and uses the controller only to reach its action manager.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

public class KinHelp extends FJHelpAction
{
    private static final long serialVersionUID = 1L;

    public KinHelp(KinCommand kinCommand, KineticsController controller)
    {
        super(kinCommand, controller.getActionManager());
    }

    @Override
	public void doAction(ActionEvent e)
    {
        // The page is chosen from the event's command string, not from the command this action was
        // built with.
        String l = lookup(e.getActionCommand());
        if (l != null)
        {
            Help.help(l);
        }
    }

    /**
     * Commands are tested in a fixed order and the first match wins. Most results are relative
     * help paths, but the tech-note and demo-data commands both return the same absolute web
     * address.
     */
    private String lookup(String anActionCommand)
    {
        if (KinCommand.HELPKINETICS.match(anActionCommand))
        {
            return "experiment-based-platforms/kinetics";
        }
        else if (KinCommand.HELPGRAPHSPEC.match(anActionCommand))
        {
            return "experiment-based-platforms/kinetics/plat-kin-graphspecification/";
        }
        else if (KinCommand.HELPTIPS.match(anActionCommand))
        {
            return "experiment-based-platforms/kinetics/plat-kin-tips/";
        }
        else if (KinCommand.HELPTECHNOTE.match(anActionCommand))
        {
            return "http://www.vendor.example/tutorials/";
        }
        else if (KinCommand.HELPDEMODATA.match(anActionCommand))
        {
            return "http://www.vendor.example/tutorials/";
        }
        else if (KinCommand.THRESHHELP.match(anActionCommand)){
        	return "experiment-based-platforms/kinetics/plat-kin-threshold/";
        }
        else if (KinCommand.MULTIHELP.match(anActionCommand))
        	return "experiment-based-platforms/kinetics/plat-kin-timeslicenamer/";

        // Any other command, including null, returns null, so doAction opens nothing.
        return null;
    }
}
