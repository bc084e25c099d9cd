/*
 * Enumerates the kinetics action commands. Each constant carries the command string that actions
 * and handlers compare against. The multi-slice and auto-slice toolbar commands also carry an
 * icon. KinHelp relies on match to pick a help page from an event's command string.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.kin_timeslice_auto;
import com.zaldaza.lib.gui.icons.kin_timeslice_multi;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum KinCommand implements ActionCommand
{
    COPYTIMESERIES("plat.kin.copytimeseries"),
    SETTHRESHOLD("plat.kin.setthreshold"),
    SMOOTHING("plat.kin.smoothing"),
    AUTO("plat.kin.optionpanel.auto"),
    STATISTIC("plat.kin.statistic"),
    PERCENTILE("plat.kin.percentile"),
    SELECTSLICE("plat.kin.toolbar.selectslice"),
    CREATESLICE("plat.kin.toolbar.createslice"),
    /**
     * These two constants are the only ones built with an icon; getResizableIcon returns null for
     * all others.
     */
    CREATEMULTISLICE("plat.kin.toolbar.createmultislice", new kin_timeslice_multi()),
    TOGGLEAUTOSLICE("plat.kin.toolbar.toggleautoslice", new kin_timeslice_auto()),
    THRESHOK("plat.kin.threshold.ok"),
    THRESHCANCEL("plat.kin.threshold.cancel"),
    THRESHHELP("plat.kin.threshold.help"),
    THRESHABS("plat.kin.threshold.abs"),
    THRESHPERCENTILE("plat.kin.threshold.percentile"),
    MULTIOK("plat.kin.multislice.ok"),
    MULTICANCEL("plat.kin.multislice.cancel"),
    MULTIHELP("plat.kin.multislice.help"),
    HELPKINETICS("plat.kin.helpkinetics"),
    HELPGRAPHSPEC("plat.kin.helpgraphspec"),
    HELPTIPS("plat.kin.helptips"),
    HELPTECHNOTE("plat.kin.helptechnote"),
    HELPDEMODATA("plat.kin.helpdemodata");

    private final String actionCommand;
    /**
     * Assigned only in the constructors.
     */
    private ResizableIcon icon;

    private KinCommand(final String actionCommand)
    {
        this.actionCommand = actionCommand;
        this.icon = null;
    }

    private KinCommand(final String actionCommand, ResizableIcon res)
    {
        this.actionCommand = actionCommand;
        this.icon = res;
    }

    public String getActionCommand()
    {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive comparison; a null command returns false, because every constant holds
     * a non-null string.
     */
    public boolean match(final String command)
    {
        return actionCommand.equals(command);
    }

    /**
    * @return the resizableIcon
    */
    public ResizableIcon getResizableIcon()
    {
        return icon;
    }
}
