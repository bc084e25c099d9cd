/*
 * Defines the table editor's commands, pairing each fixed action-command string with an optional
 * toolbar icon through the ActionCommand interface. Dispatch code compares an incoming event
 * string against a constant with match(). Two static helpers turn either a batch command string or
 * an exported destination word into a TableTemplate.TableDestination, and return null when nothing
 * matches.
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
import com.zaldaza.lib.gui.icons.te_edit_header;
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
	/**
	 * Each icon object is built once, when the enum class is initialized, and is then shared by
	 * every use of its constant.
	 */
	ADDKEY("te.addkey", new ws_group_addkey()),
	ADDPARMKEY("te.addparmkey", new te_addparameter()),
	ADDKEYWORDPOPUP("te.add.key.popup", new ws_key_vert()),

	BATCHFLOWJO("te.batch.fensaza", new le_batch()),
	BATCHOPTIONS("te.batch.options", new ws_settings()),
	BATCHFILE("te.batch.server", new te_batch_repo_server()),
	BATCHPRINTER("te.batch.printer", new te_batch_print()),
	BATCHCLIPBOARD("te.batch.clipboard", new te_batch_clipboard()),
	BATCHLAYOUT("te.batch.layout", new te_batch_current()),
	BATCHEXT("te.batch.extension"),
	BATCHTOFIGURE("te.batch.figure", new te_batch_clipboard()),
	BATCHSELECTDESTINATION("te.batch.select.destination"),
	BATCH_ON_SERVER("te.batch.on.server"),
	APPLY_TO_STUDY("server.apply.to.study"),
	COLUMNADD("te.columns.add", new te_add_column()),
	COLUMNEDIT("te.columns.edit", new te_columnedit()),
	EDITHEADER("te.edit.header", new le_header()),
	EDITSELECTALL("te.edit.selectall", new le_select_text()),
	EDITCLEAR("fj.action.clear", new ws_clear()),
	EDIT_COL_NAMES("te.edit.column.names", new te_edit_header()),

	FORMATHEATMAP("te.format.heatmap", new te_heatmap()),
	FORMATSTDEV("te.format.stdev", new te_sigma()),
	FORMATEXPECTEDRANGE("te.format.expectedrange", new te_expectedrange()),
	MAKEBATCH("te.batch", new le_batch()),
	PLOTBOXWHISKERS("te.plot.whisker", IconUtil.png("whisker")),
	PLOTREGRESSIONPLOT("te.plot.regression", new te_plot_regression()),
	PLOTTIMESERIES("te.plot.timeseries", new te_plot_timeseries()),
	PLOTPOINTCLOUD("te.plot.pointcloud", new ws_tools_vis_threed()),
	RIBBONSETDEFAULT("te.ribbon.setdefaults"),
	RIBBONCONFIG("te.ribbon.config", new fj_ribbon()),
	STATMEDIAN("te.stat.median", new stat_median()),
	STATCV("ws.stat.popup.cv", new stat_cv()),
	STAT_CHANGEPOP("te.columninfo.population", new statistic_population()),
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
	 * The exact, case-sensitive string that match() compares against and that getActionCommand()
	 * hands out.
	 */
	private final String actionCommand;
	/**
	 * Null for each constant declared with only a command string, such as BATCHEXT or
	 * SCATTER_SAVE.
	 */
	private final ResizableIcon icon;

	/**
	 * Constants built through this constructor get a null icon, so callers of getResizableIcon
	 * must handle null.
	 */
	TECommand(String actionCommand) {
		this(actionCommand, null);
	}

	TECommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String actionCommand) {
		return this.actionCommand.equals(actionCommand);
	}

	/**
	 * May return null; see the one-argument constructor.
	 */
	public ResizableIcon getResizableIcon() {
		return icon;
	}

	// Convenience method
	public static TableTemplate.TableDestination stringToDestination(String actionCommand) {
		if (BATCHFLOWJO.match(actionCommand)) {
			return TableTemplate.TableDestination.DISPLAY;
		} else if (BATCHFILE.match(actionCommand)) {
			return TableTemplate.TableDestination.FILE;
		} else if (BATCHPRINTER.match(actionCommand)) {
			return TableTemplate.TableDestination.PRINT;
		} else if (BATCHCLIPBOARD.match(actionCommand)) {
			return TableTemplate.TableDestination.CLIPBOARD;
		}else if (BATCHLAYOUT.match(actionCommand)) {
			return TableTemplate.TableDestination.LAYOUT;
		}
		return null;
	}

	/**
	 * Maps the destination words used in exported settings to the same five destinations; for
	 * example, "toFile" gives FILE. Matching is case-sensitive. The literal is on the left of
	 * equals, so a null or unknown word returns null and does not throw.
	 */
	public static TableTemplate.TableDestination fcmlToDestination(String exportDest) {
		if ("toDisplay".equals(exportDest)) {
			return TableTemplate.TableDestination.DISPLAY;
		} else if ("toFile".equals(exportDest)) {
			return TableTemplate.TableDestination.FILE;
		} else if ("toPrinter".equals(exportDest)) {
			return TableTemplate.TableDestination.PRINT;
		} else if ("toClipboard".equals(exportDest)) {
			return TableTemplate.TableDestination.CLIPBOARD;
		} else if ("toLayout".equals(exportDest)) {
			return TableTemplate.TableDestination.LAYOUT;
		}
		return null;
	}
}
