/*
 * Defines the table editor's action commands, each pairing an action-command string with an
 * optional ribbon icon. Actions dispatch by comparing an event's command string through match. Two
 * static helpers turn a batch command string, or an FCML destination word, into a
 * TableTemplate.TableDestination, and both return null for anything they do not recognise.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.fj_ribbon;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.le_batch;
import com.zaldaza.lib.gui.icons.le_header;
import com.zaldaza.lib.gui.icons.le_select_text;
import com.zaldaza.lib.gui.icons.stat_cv;
import com.zaldaza.lib.gui.icons.stat_median;
import com.zaldaza.lib.gui.icons.statistic_population;
import com.zaldaza.lib.gui.icons.te_add_column;
import com.zaldaza.lib.gui.icons.te_addparameter;
import com.zaldaza.lib.gui.icons.te_batch_clipboard;
import com.zaldaza.lib.gui.icons.te_batch_current;
import com.zaldaza.lib.gui.icons.te_batch_print;
import com.zaldaza.lib.gui.icons.te_batch_repo_server;
import com.zaldaza.lib.gui.icons.te_columnedit;
import com.zaldaza.lib.gui.icons.te_expectedrange;
import com.zaldaza.lib.gui.icons.te_heatmap;
import com.zaldaza.lib.gui.icons.te_plot_regression;
import com.zaldaza.lib.gui.icons.te_plot_timeseries;
import com.zaldaza.lib.gui.icons.te_sigma;
import com.zaldaza.lib.gui.icons.template_duplicate;
import com.zaldaza.lib.gui.icons.ws_clear;
import com.zaldaza.lib.gui.icons.ws_doc_save;
import com.zaldaza.lib.gui.icons.ws_group_addkey;
import com.zaldaza.lib.gui.icons.ws_key;
import com.zaldaza.lib.gui.icons.ws_key_vert;
import com.zaldaza.lib.gui.icons.ws_settings;
import com.zaldaza.lib.gui.icons.ws_tools_vis_threed;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum TECommand implements ActionCommand {
	ADDKEY("te.addkey", new ws_group_addkey()),
	ADDPARMKEY("te.addparmkey", new te_addparameter()),
	ADDKEYWORDPOPUP("te.add.key.popup", new ws_key_vert()),

	/**
	 * BATCHFLOWJO through BATCHLAYOUT are the five commands that stringToDestination maps to a
	 * destination.
	 */
	BATCHFLOWJO("te.batch.fensaza", new le_batch()),
	BATCHOPTIONS("te.batch.options", new ws_settings()),
	BATCHFILE("te.batch.server", new te_batch_repo_server()),
	BATCHPRINTER("te.batch.printer", new te_batch_print()),
	BATCHCLIPBOARD("te.batch.clipboard", new te_batch_clipboard()),
	BATCHLAYOUT("te.batch.layout", new te_batch_current()),
	/**
	 * Commands built without an icon, such as BATCHEXT and BATCHSELECTDESTINATION, return null
	 * from getResizableIcon, so callers must allow for a missing icon.
	 */
	BATCHEXT("te.batch.extension"), 
	/**
	 * Gets its own te_batch_clipboard instance, so it shares its look with BATCHCLIPBOARD but not
	 * the object, and it has no destination mapping.
	 */
	BATCHTOFIGURE("te.batch.figure", new te_batch_clipboard()),
    BATCHSELECTDESTINATION("te.batch.select.destination"),

	BATCH_ON_SERVER("te.batch.on.server"),
	APPLY_TO_STUDY("server.apply.to.study"),

    COLUMNADD("te.columns.add", new te_add_column()),
    COLUMNEDIT("te.columns.edit", new te_columnedit()),

    EDITHEADER("te.edit.header", new le_header()),
    EDITSELECTALL("te.edit.selectall", new le_select_text()),
    EDITCLEAR("fj.action.clear", new ws_clear()),

    FORMATHEATMAP("te.format.heatmap", new te_heatmap()),
    FORMATSTDEV("te.format.stdev", new te_sigma()),
    FORMATEXPECTEDRANGE("te.format.expectedrange", new te_expectedrange()),

	/**
	 * Uses the same icon type as BATCHFLOWJO but a different command string, so match keeps the
	 * two apart.
	 */
	MAKEBATCH("te.batch", new le_batch()),

	/**
	 * The only icon loaded from a PNG resource through IconUtil rather than from a generated icon
	 * class.
	 */
	PLOTBOXWHISKERS("te.plot.whisker", IconUtil.png("whisker")),
    PLOTREGRESSIONPLOT("te.plot.regression", new te_plot_regression()),
    PLOTTIMESERIES("te.plot.timeseries", new te_plot_timeseries()),
    PLOTPOINTCLOUD("te.plot.pointcloud", new ws_tools_vis_threed()),
    
    RIBBONSETDEFAULT("te.ribbon.setdefaults"),
    RIBBONCONFIG("te.ribbon.config", new fj_ribbon()),

    STATMEDIAN("te.stat.median", new stat_median()),
    STATCV("ws.stat.popup.cv", new stat_cv()),
    STAT_CHANGEPOP("te.columninfo.population", new statistic_population()),
    /**
     * Shares the population icon type with STAT_CHANGEPOP and is told apart only by its string.
     */
    STAT_CHANGEANCESTER("te.columninfo.ancestor", new statistic_population()),

    SCATTER_SAVE("te.scatterplot.save"),
    SCATTER_TRANSPOSE("te.scatterplot.transpose"),
    
    TEMPLATEADD("te.template.add", new increase_plus()),
    TEMPLATEDUPLICATE("te.template.duplicate", new template_duplicate()),
    TEMPLATEDELETE("te.template.delete", new decrease_minus()),

    OUTPUTFORMAT("te.batch.outputformat"),
    OUTPUTFILE("te.batch.outputfile", new ws_doc_save()),
    
    ITERATIONKEYWORD("te.iteration.keyword", new ws_key());


    /**
     * Every constant passes a non-null literal, so match never calls equals on null.
     */
    private final String actionCommand;
	/**
	 * Null for constants declared with the one-argument constructor.
	 */
	private final ResizableIcon icon;

    /**
     * Creates a command without an icon.
     */
    private TECommand(String ac) {
        this(ac, null);
    }

    private TECommand(String ac, ResizableIcon i) {
        actionCommand = ac;
        icon = i;
    }

    /**
     * Returns the value of the associated action command.
     * 
     * @return String repesntation of the action command
     */
    @Override
    public String getActionCommand() {
        return actionCommand;
    }
    
    @Override
    public boolean match(String ac) {
    	// The comparison is exact and case-sensitive, and a null argument yields false, so a null
    	// event command matches no constant.
    	return actionCommand.equals(ac);
    }
    
    public ResizableIcon getResizableIcon() {
    	return icon;
    }


    /**
     * Checks the batch commands in order, so "te.batch.printer" returns PRINT.
     * BATCHSELECTDESTINATION, any other command and null all fall through to null, and callers
     * must handle that.
     */
    public static TableTemplate.TableDestination stringToDestination(String actionCommand) {
        if (BATCHFLOWJO.match(actionCommand)) {
            return TableTemplate.TableDestination.DISPLAY;
        } else if (BATCHFILE.match(actionCommand)) {
            return TableTemplate.TableDestination.FILE;
        } else if (BATCHPRINTER.match(actionCommand)) {
            return TableTemplate.TableDestination.PRINT;
        } else if (BATCHCLIPBOARD.match(actionCommand)) {
            return TableTemplate.TableDestination.CLIPBOARD;
        } else if (BATCHLAYOUT.match(actionCommand)) {
            return TableTemplate.TableDestination.LAYOUT;
        }
        // cannot handle "select destination" from here
        return null;
    }

    /**
     * Maps fixed, case-sensitive FCML words, so "toFile" gives FILE while "ToFile", any unknown
     * word or null gives null.
     */
    public static TableTemplate.TableDestination fcmlToDestination(String fcmlString) {
        if ("toDisplay".equals(fcmlString)) {
                return TableTemplate.TableDestination.DISPLAY;
            } else if ("toFile".equals(fcmlString)) {
                return TableTemplate.TableDestination.FILE;
            } else if ("toPrinter".equals(fcmlString)) {
                return TableTemplate.TableDestination.PRINT;
            } else if ("toClipboard".equals(fcmlString)) {
                return TableTemplate.TableDestination.CLIPBOARD;
            } else if ("toLayout".equals(fcmlString)) {
                return TableTemplate.TableDestination.LAYOUT;
            } else {
                return null;
            }
    }
}
