/*
 * Maps each chart action to one resource key, which is both its action-command string and the Intl
 * key for its display text. match tests a single constant, while fromString scans them all and
 * never returns null.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.Intl;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * LEChart commands which have buttons.
 */
public enum ChartCommand implements ActionCommand {
    ANCESTRY("le.chart.ancestry"),
    BACKGATING("le.chart.backgating"),
    SHOWADJUNCT("le.chart.adjuncthistos"),
    SHOWLEGEND("le.chart.legend"),
    SHOWANNO("le.chart.annotation"),
    SHOWAXES("le.chart.axes"),
    HIDE_MULTIGRAPH("le.chart.multigraph"),
    MAKE_DOT_PLOT("le.chart.multigraph.makeDotPlots"),
    MAKE_PSEUDOCOLOR_PLOT("le.chart.multigraph.makePseudocolorPlots"),
    MAKE_CONTOUR_PLOT("le.chart.multigraph.makeContourPlots"),
    MULTIGRAPH_MULTISELECT_PARAMS("le.chart.multigraph.parameters.multiselect"),
    HISTOGRAMS("le.chart.histograms"),
    ALLBY("le.chart.allby"),
    SLINKY("le.chart.slinky"),
    NXN("le.chart.nxn"),
    HALFNXN("le.chart.halfnxn"),
    REMOVEDATA("le.chart.removedata"),
    BACKGATELARGE("le.chart.backgatelarge"),
    BACKGATECONTOURS("le.chart.backgatecontours"),
    BACKGATINGHORIZ("le.chart.backgate.horizontal"),
    BACKGATINGVERT("le.chart.backgate.vertical"),
    XAXIS("le.chart.xaxis"),
    YAXIS("le.chart.yaxis");

    private final String actionCommand;
    /**
     * Ordered subset of commands; index 1 holds null, so any loop over this array must handle a
     * null entry.
     */
    public static ChartCommand[] showCmds = new ChartCommand[]{REMOVEDATA, null, SHOWANNO, SHOWLEGEND, SHOWADJUNCT, ANCESTRY, BACKGATING};

    ChartCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String command) {
        // The key is compared case-sensitively but the constant name is not:
        // SHOWANNO.match("showanno") is true, yet SHOWAXES.match("LE.CHART.AXES") is false,
        // although fromString maps that string to SHOWAXES.
        return actionCommand.equals(command) || toString().equalsIgnoreCase(command);
    }

    public String lookup() {
        return Intl.lookup(actionCommand);
    }

    public ResizableIcon getResizableIcon() {
        return null;
    }

    /**
     * First constant in declaration order whose key or name equals the input, ignoring case, wins.
     * A null or unknown string matches nothing, since equalsIgnoreCase is false for null, so
     * SHOWANNO comes back.
     */
    public static ChartCommand fromString(String command) {
        for (ChartCommand commandItem : ChartCommand.values()) {
            if (commandItem.getActionCommand().equalsIgnoreCase(command) || commandItem.toString().equalsIgnoreCase(command)) {
                return commandItem;
            }
        }
        // punt
        return SHOWANNO;
    }
}
