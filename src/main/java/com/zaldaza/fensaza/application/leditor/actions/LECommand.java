/*
 * Enumerates the layout editor's commands, pairing each constant with a fixed action-command
 * string and, for some constants, a ribbon icon instance. Actions such as LEColorAction compare an
 * event's command string against a constant through match, so the string links a fired event to
 * the command that handles it. Constants built with one argument carry no icon, and
 * getResizableIcon returns null for them. Each constant owns its own icon object, even where two
 * constants use the same icon class.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.annotate_icon;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.edit_copy;
import com.zaldaza.lib.gui.icons.edit_cut;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_home;
import com.zaldaza.lib.gui.icons.fj_ribbon;
import com.zaldaza.lib.gui.icons.image_export;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.le_align_bottom;
import com.zaldaza.lib.gui.icons.le_align_hcenter;
import com.zaldaza.lib.gui.icons.le_align_hspacing;
import com.zaldaza.lib.gui.icons.le_align_hspread;
import com.zaldaza.lib.gui.icons.le_align_left;
import com.zaldaza.lib.gui.icons.le_align_right;
import com.zaldaza.lib.gui.icons.le_align_top;
import com.zaldaza.lib.gui.icons.le_align_vcenter;
import com.zaldaza.lib.gui.icons.le_align_vspacing;
import com.zaldaza.lib.gui.icons.le_align_vspread;
import com.zaldaza.lib.gui.icons.le_batch;
import com.zaldaza.lib.gui.icons.le_header;
import com.zaldaza.lib.gui.icons.le_insertpicture;
import com.zaldaza.lib.gui.icons.le_lock_content;
import com.zaldaza.lib.gui.icons.le_lock_position;
import com.zaldaza.lib.gui.icons.le_lock_size;
import com.zaldaza.lib.gui.icons.le_order_bringforward;
import com.zaldaza.lib.gui.icons.le_order_bringfront;
import com.zaldaza.lib.gui.icons.le_order_group;
import com.zaldaza.lib.gui.icons.le_order_sendback;
import com.zaldaza.lib.gui.icons.le_order_sendbackward;
import com.zaldaza.lib.gui.icons.le_order_ungroup;
import com.zaldaza.lib.gui.icons.le_preset_apply;
import com.zaldaza.lib.gui.icons.le_scale_avoidpagebreaks;
import com.zaldaza.lib.gui.icons.le_scale_height;
import com.zaldaza.lib.gui.icons.le_scale_page;
import com.zaldaza.lib.gui.icons.le_scale_width;
import com.zaldaza.lib.gui.icons.le_select_delete;
import com.zaldaza.lib.gui.icons.le_select_duplicate;
import com.zaldaza.lib.gui.icons.le_select_invert;
import com.zaldaza.lib.gui.icons.le_select_text;
import com.zaldaza.lib.gui.icons.le_show_debug;
import com.zaldaza.lib.gui.icons.le_show_grid;
import com.zaldaza.lib.gui.icons.le_show_guides;
import com.zaldaza.lib.gui.icons.le_show_page_breaks;
import com.zaldaza.lib.gui.icons.le_show_rulers;
import com.zaldaza.lib.gui.icons.le_use_placeholders;
import com.zaldaza.lib.gui.icons.le_zoom_in;
import com.zaldaza.lib.gui.icons.le_zoom_out;
import com.zaldaza.lib.gui.icons.print;
import com.zaldaza.lib.gui.icons.sg.duplicate_gene_set;
import com.zaldaza.lib.gui.icons.te_sigma;
import com.zaldaza.lib.gui.icons.ws_doc_save;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_graph;
import com.zaldaza.lib.gui.icons.ws_key;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements ActionCommand, so code written against that interface can read the string and test it
 * through match without knowing this enum.
 */
public enum LECommand implements ActionCommand {
	
	/**
	 * Every command string must stay distinct. match is plain equality, so two constants sharing a
	 * string would both match the same event, and LEColorAction's separate checks rely on at most
	 * one of COLORFILL, COLORLINE and COLORGRAD matching.
	 */
	AVOIDPAGEBREAKS("le.document.avoidpagebreaks", new le_scale_avoidpagebreaks()),
	SAVEIMAGE("le.document.saveas", new image_export()),
	
	EDITHEADER("le.header", new le_header()),
	PRINT("le.print", new print()),
	PAGEUP("le.page.up", new FJNavLeftIcon()),
	PAGEDN("le.page.dn", new FJNavRightIcon()),

	/**
	 * Only MAKEBATCH in this block has an icon; the other five use the one-argument constructor
	 * and so return null from getResizableIcon.
	 */
	MAKEBATCH("le.batch.make", new le_batch()),
	BATCH_ON_SERVER("le.batch.on.server"),
	APPLY_TO_STUDY("server.apply.to.study"),
	UPLOAD_REPORT("server.save.report"),
	BATCHSELECTDESTINATION("le.batch.selectDestination"),
	COMMAND_LINE_BATCH("le.batch.cmd.line"),
	
	FIGPROPERTIES("le.fig.properties", new annotate_icon()),
	
	/**
	 * LEColorAction tests an event's command against these three strings to choose the fill, line
	 * or gradient color; a command equal to none of them leaves that class's previous color null.
	 */
	COLORFILL("le.color.fill"),
	COLORLINE("le.color.line"),
	COLORGRAD("le.color.gradient"),
	LINEWEIGHT("le.properties.lineweight"),
	LINESTROKE("le.properties.linestroke"),
	GRADIENTTYPE("le.properties.gradienttype"),
	ARROWHEAD_FORWARD("le.figarrowhead.forward"),
	ARROWHEAD_BACKWARD("le.figarrowhead.backward"),
	ARROWHEAD_DOUBLE("le.figarrowhead.double"),
	ARROWHEAD_NONE("le.figarrowhead.none"),
	
	INSERTPICTURE("le.insertpicture", new le_insertpicture()),
	
	LOCKPOSITION("le.lock.position", new le_lock_position()),
	LOCKCONTENT("le.lock.content", new le_lock_content()),
	LOCKSIZE("le.lock.size", new le_lock_size()),
	
	OPENGRAPH("le.nav.opengraph", new ws_graph()),
	OPENWORKSPACE("le.nav.workspace", new fj_home()),
	
	RIBBONSETDEFAULT("le.ribbon.setdefaults"),
	RIBBONCONFIG("le.ribbon.config", new fj_ribbon()),
	
	SCALEPAGE("le.scale.page", new le_scale_page()),
	SCALEWIDTH("le.scale.width", new le_scale_width()),
	SCALEHEIGHT("le.scale.height", new le_scale_height()),
	
	ZOOMIN("le.zoom.in", new le_zoom_in()),
	ZOOMOUT("le.zoom.out", new le_zoom_out()),
	ZOOMFIT("le.zoom.window"),
	ZOOM100("le.zoom.100"),
	ZOOMMENU("le.zoom.menu"),

	/**
	 * TEMPLATEADD and FIGPRESETCREATE each build their own increase_plus instance, as
	 * TEMPLATEDELETE and FIGPRESETREMOVE do with decrease_minus, because every icon argument here
	 * is a fresh new expression.
	 */
	TEMPLATEADD("le.template.add", new increase_plus()),
	TEMPLATEDUPLICATE("le.template.duplicate", new duplicate_gene_set()),
	TEMPLATEDELETE("le.template.delete", new decrease_minus()),
	
	FIGPRESETAPPLY("le.figpreset.apply", new le_preset_apply()),
	FIGPRESETCREATE("le.figpreset.create", new increase_plus()),
	FIGPRESETREMOVE("le.figpreset.delete", new decrease_minus()),

	ALIGN_H_LEFT("le.align.lefts", new le_align_left()), 
	ALIGN_H_RIGHT("le.align.rights",  new le_align_right()), 
	ALIGN_H_CENTER("le.align.hcenters", new le_align_vcenter()), 
	ALIGN_H_SPACING("le.align.hspacing", new le_align_hspacing()), 
	ALIGN_H_SPREAD("le.align.hspread", new le_align_hspread()),
	
	ALIGN_V_TOP("le.align.tops", new le_align_top()), 
	ALIGN_V_BOTTOM("le.align.bottoms", new le_align_bottom()), 
	ALIGN_V_CENTER("le.align.vcenters", new le_align_hcenter()), 
	ALIGN_V_SPACING("le.align.vspacing", new le_align_vspacing()), 
	ALIGN_V_SPREAD("le.align.vspread", new le_align_vspread()),
	
	ALIGN_GRID("le.string.aligntogrid"),
	
	ORDER_FORWARD("le.order.bringforward", new le_order_bringforward()),
	ORDER_FRONT("le.order.bringtofront", new le_order_bringfront()), 
	ORDER_BACKWARD("le.order.sendbackward", new le_order_sendbackward()), 
	ORDER_BACK("le.order.sendtoback", new le_order_sendback()),
	GROUP("le.order.group", new le_order_group()), 
	UNGROUP("le.order.ungroup", new le_order_ungroup()), 
	
	SPECIALCHAR("le.specialcharacter.popup", new te_sigma()),
	OVERLAY("prefs.graphs.overlays"),
	
	SHOWGATES("le.chart.showgates"),
	SHOWFREQUENCIES("le.chart.showfrequencies"),
	SHOWNAMES("le.chart.shownames"),
	SHOWHORIZONTAL("le.chart.showhorizontal"),
	
	PROPERTIES("le.legend.properties"),
	
	/**
	 * Of these four commands, only HELP carries an icon.
	 */
	APPLY("le.graphdef.apply"),
	OK("le.graphdef.ok"),
	CANCEL("le.graphdef.cancel"),
	HELP("le.graphdef.help", new fj_help()),
	

	USEPLACEHOLDERS("le.showhide.useplaceholders", new le_use_placeholders()), 
	SHOWPAGEBREAKS("le.showhide.showpagebreaks", new le_show_page_breaks()),
	SHOWGUIDES("le.showhide.showguides", new le_show_guides()), 
	SHOWGRID("le.showhide.showgrid", new le_show_grid()),
	SHOWRULERS("le.showhide.showrulers", new le_show_rulers()), 
	SHOWDEBUG("le.showhide.showdebug", new le_show_debug()),
	
	SELECT_DUPLICATE("le.select.duplicate", new le_select_duplicate()),
	SELECT_DELETE("le.select.delete", new le_select_delete()),
	SELECT_INVERT("le.select.invert", new le_select_invert()),
	SELECT_ALL("le.select.all", new le_select_text()),
	
	ITERATIONTYPE("le.iteration.type"),
	ITERATIONGROUPNAME("le.iteration.groupname"),
	ITERATIONKEYWORD("le.iteration.keyword", new ws_key()),
	ITERATIONDISCRIMINATOR("le.iteration.discrim"),
	ITERATIONVALUE("le.iteration.value"),
	
	/**
	 * COPYTRANSPARENT and COPYNOTRANSPARENT differ only in their command string; both show an
	 * edit_copy icon, so the string alone tells their events apart.
	 */
	COPYTRANSPARENT("le.action.copy.transparent", new edit_copy()),
	COPYNOTRANSPARENT("le.action.copy.notransparent", new edit_copy()),
	PASTE("le.action.paste", new ws_edit_paste()),
	CUT("le.action.cut", new edit_cut()),
	
	OUTPUTFOLDER("le.batch.outputfolder", new ws_doc_save()),
	OUTPUTFILENAME("le.batch.filename"),
	OUTPUT_APPEND("le.batch.outputappend"),
	GEOM_SEPARATE_PAGES("le.batch.separatepages"),
	GEOM_ACROSS("le.batch.across"),
	GEOM_DOWN("le.batch.down"),
	GEOM_ROWS("le.batch.rows"),
	GEOM_COLS("le.batch.cols"),
	
	WEB_RESET_ZOOM("le.webtool.resetzoom"),
	WEB_RESET_POSITION("le.webtool.resetposition"),
	WEB_NAVIGATE_DIALOG("le.webtool.navigatedialog"), 
	WEB_REFRESH_IMAGE("le.webtool.refreshimage"),
	WEB_RELOAD_PAGE("le.webtool.reloadpage"),
	
	PARAMETER("le.menu.parameter"), // an extra menu on the parameter label menu-
	EXPECTED_RANGE("le.stattable.expectedrange"),
	ADD_COLUMN("le.stattable.addcolumn"),
	STAT_TABLE_HELP("le.stattable.help"),
	REMOVE_LAYER("le.chart.remove.layer"),
	SET_CONTROL("le.chart.set.control"), // used to set self as a control for control-averaged
	GRID_HELP("le.gridlayout.help"),
	DIFF_TABLE_CONTROL_SAMPLE("le.fig.difftable.control.choose"), 
	INSERT_ANNOTATION("le.fjml.editor.insertanno"),
	INSERT_KEYWORD("le.fjml.editor.insertkey"),
	REFERENCED_SAMPLE("le.fjml.editor.sample"),
	SET_EXPECTED_RANGE("le.fjml.editor.stat.setexpectedrange"),
	FJML_HELP("le.fjml.editor.help"),
	
	/**
	 * None of the plate display commands has an icon except REMOVE_PLATE_STAT, which uses
	 * FJDeleteIcon.
	 */
	CHOOSE_PLATE_STAT("le.plate.display.choose.stat"),
	CHOOSE_HEATMAP_RANGE("le.plate.display.choose.heatmaprange"),
	CHOOSE_PLATESTAT_DISPLAY_TARGET("le.plate.display.choose.statdisplaytarget"),
	CHOOSE_PLATE_GROUP("le.plate.display.choose.group"),
	CHOOSE_PLATE_DISPLAY_MODE("le.plate.display.choose.mode"),
	REFRESH_PLATE("le.plate.display.refresh"),
	PLATE_SHOW_SAMPLE("le.plate.display.showsample"),
	REMOVE_UNUSED_PLATE_STATS("le.plate.display.stats.removeunused"),
	REMOVE_PLATE_STAT("le.plate.display.stat.remove", new FJDeleteIcon()),
	
	/**
	 * The semicolon after the last constant ends the constant list before the constructors and
	 * fields; new constants go before it.
	 */
	PIVOTGRAPH("gw.pivot.graph");

	
	/**
	 * Used by constants that show an icon; it stores the given icon object as it is.
	 */
	private LECommand(String cmd, ResizableIcon icon) {
		actionCommand = cmd;
		this.icon = icon;
	}
	
	/**
	 * Leaves icon unassigned, so it stays null for the life of the constant, because nothing else
	 * sets it.
	 */
	LECommand(String cmd) {
		actionCommand = cmd;
	}

	/**
	 * Set by both constructors from a string literal, so it is never null and match can call
	 * equals on it without a null check.
	 */
	private final String actionCommand;
	/**
	 * Not final because only the two-argument constructor assigns it.
	 */
	private ResizableIcon icon;

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String actionCommand) {
		return this.actionCommand.equals(actionCommand);
	}	
	
	/**
	 * Returns the instance given at construction, or null for constants built with the
	 * one-argument constructor, so callers that place icons must handle null.
	 */
	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
