/*
 * Lists the plate editor's commands. Each pairs an action-command string with an optional ribbon
 * icon. PEAction dispatches by passing an event's command string to match on each constant, so the
 * string is the command's identity. All strings listed here are distinct; two equal strings would
 * make only the first matching branch in PEAction reachable. Constants built with only a string
 * have a null icon. Each icon instance is created once, when the enum class initialises.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.annotate_icon;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.edit_copy;
import com.zaldaza.lib.gui.icons.edit_cut;
import com.zaldaza.lib.gui.icons.fj_ribbon;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.pe_add_keyword;
import com.zaldaza.lib.gui.icons.pe_add_stage;
import com.zaldaza.lib.gui.icons.pe_clear_select_keywords;
import com.zaldaza.lib.gui.icons.pe_clear_selected;
import com.zaldaza.lib.gui.icons.pe_color_borders;
import com.zaldaza.lib.gui.icons.pe_deselect_all;
import com.zaldaza.lib.gui.icons.pe_fill_down;
import com.zaldaza.lib.gui.icons.pe_fill_right;
import com.zaldaza.lib.gui.icons.pe_import;
import com.zaldaza.lib.gui.icons.pe_keywords_from_file;
import com.zaldaza.lib.gui.icons.pe_plate_group;
import com.zaldaza.lib.gui.icons.pe_read_groupsamples;
import com.zaldaza.lib.gui.icons.pe_read_workspace;
import com.zaldaza.lib.gui.icons.pe_remove_stage;
import com.zaldaza.lib.gui.icons.pe_save_selection;
import com.zaldaza.lib.gui.icons.pe_save_template;
import com.zaldaza.lib.gui.icons.pe_select_all;
import com.zaldaza.lib.gui.icons.pe_select_invert;
import com.zaldaza.lib.gui.icons.pe_set_dimension;
import com.zaldaza.lib.gui.icons.pe_show_attributes;
import com.zaldaza.lib.gui.icons.pe_show_heatmap_numerics;
import com.zaldaza.lib.gui.icons.pe_titrate;
import com.zaldaza.lib.gui.icons.pe_use_thick_borders;
import com.zaldaza.lib.gui.icons.pe_wells_to_workspace;
import com.zaldaza.lib.gui.icons.save_as;
import com.zaldaza.lib.gui.icons.template_duplicate;
import com.zaldaza.lib.gui.icons.ws_close;
import com.zaldaza.lib.gui.icons.ws_doc_open;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_export;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The commands for the plate editor
 *
 */
public enum PECommand implements ActionCommand {


	/**
	 * Template management commands: create, duplicate and delete a template.
	 */
	TEMPLATEADD("pe.template.add", new increase_plus()),
	TEMPLATEDUPLICATE("pe.template.duplicate", new template_duplicate()),
	TEMPLATEDELETE("pe.template.delete", new decrease_minus()),

    OPEN("plat.plate.menubar.open", new ws_doc_open()),
    CLOSE("plat.plate.menubar.close", new ws_close()),
    /**
     * Built without an icon, so getResizableIcon returns null for it.
     */
    CLOSEDLOG("ws.group.dlog.close"),
    
    /**
     * SAVE and SELECTION_SAVE use the same icon class but each gets its own instance.
     */
    SAVE("plat.plate.menubar.save", new pe_save_selection()),
    SAVEAS("plat.plate.menubar.saveas", new save_as()),
    
    SHOW("plat.plate.menubar.show"),
    HIDE("plat.plate.menubar.hide"),
    TEMPLATE("plat.plate.menubar.template", new pe_save_template()),
    MOVE("plat.plate.menubar.move", new pe_wells_to_workspace()),
    FROM_WORKSPACE("plat.plate.menubar.move.from.workspace", new pe_read_workspace()),
    ATTACH_SAMPLES_FROM_GROUP("plat.plate.workspace.readsamplesfromgroup", new pe_read_groupsamples()),
    ADDKEYS("plat.plate.menubar.addkeywords", new pe_keywords_from_file()),
    REMOVEKEYS("plat.plate.menubar.clearkeywords", new pe_clear_select_keywords()),
    REMOVEKEY("plat.plate.welldisplay.removekey", new FJDeleteIcon()),
    CLEARWELLS("plat.plate.menubar.clearwells", new pe_clear_selected()),
    ADD1KEYWORD("plat.plate.menubar.add1keyword", new pe_add_keyword()),
    ADDWELL("plat.plate.menubar.addwell", new pe_add_stage()),
    DUPLICATEWELL("plat.plate.staging.well.duplicate"),
    REMOVEWELL("plat.plate.staging.well.remove", new pe_remove_stage()),
    MIFLOWCYT("plat.plate.annotate", new annotate_icon()),
    RIBBONCONFIG("plat.plate.ribbon.config", new fj_ribbon()),

    SETDIMENSIONS("plat.plate.menubar.setdims", new pe_set_dimension()),
    /**
     * Plate size commands carry no icon.
     */
    SIZE96("plat.plate.menubar.size96"),
    SIZE384("plat.plate.menubar.size384"),
    SIZE1536("plat.plate.menubar.size1536"),
    SIZECUSTOM("plat.plate.menubar.sizeCustom"),

    TOGGLE("plat.plate.menubar.toggle"),
    NOTATION("plat.plate.menubar.notation"),

	SELECTION_SAVE("plat.plate.selection.save", new pe_save_selection()),
	MAKEGROUP("plat.plate.group", new pe_plate_group()),
	SELECTION_RESTORE("plat.plate.selection.restore"),
	SELECT_ALL("plat.plate.select.all", new pe_select_all()),
	INVERT_SELECTION("plat.plate.select.invert", new pe_select_invert()),
	SELECT_GROUP("plat.plate.select.group"),
	DESELECT_ALL("plat.plate.select.deselectall",new pe_deselect_all()),
	

    TITRATE("plat.plate.titrate", new pe_titrate()),

    CUT("plat.plate.cut", new edit_cut()),
    COPY("plat.plate.copy", new edit_copy()),

    FILLDOWN("plat.plate.fill.down", new pe_fill_down()),
    FILLRIGHT("plat.plate.fill.right", new pe_fill_right()),
    PASTE_PLATE("plat.plate.paste", new ws_edit_paste()),

    IMPORT("plat.plate.import", new pe_import()),
    EXPORT("plat.plate.export", new ws_export()),

    SHOWNENTRIES("plat.plate.shownentries", new pe_show_attributes()),
	PETHICK("plat.plate.pethick", new pe_use_thick_borders()),
	PEHEATMAP("plat.plate.heatmap", new pe_show_heatmap_numerics()),
	PEENUM("plat.plate.enum", new pe_color_borders()),
	
	FILTER_KEYWORDS("plat.plate.filterkeywords"),

	WELL_ADD_KEYS_TO_TABLE("plat.plate.well.addkeystotable"),
	WELL_CLEAR_KEYS("plat.plate.well.clearkeys"),
	WELL_CREATE_STAGING_WELL("plat.plate.well.createstagingwell"),
	RIBBONSETDEFAULT("plat.plate.ribbon.default"),

/**
 * Ends the constant list; new commands go above this line and need a unique string for match to
 * tell them apart.
 */
;
	
	
	/**
	 * Set only by the two-argument constructor, otherwise left null.
	 */
	private ResizableIcon icon;



	/**
	 * String compared by match and returned by getActionCommand.
	 */
	private final String actionCommand;


	private PECommand(String cs) {
        this.actionCommand = cs;
    }
	/**
	 * Delegates to the string constructor first, then adds the icon.
	 */
	private PECommand(String cs, ResizableIcon icon) {
        this(cs);
        this.icon = icon;
    }
	@Override
	public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive comparison; a null argument returns false because equals(null) is
     * false.
     */
    @Override
    public boolean match(String ac) {
        return this.actionCommand.equals(ac);
    }

	/**
	 * Callers must handle a null result for constants declared without an icon.
	 */
	public ResizableIcon getResizableIcon() {
		return icon;
	}


}
