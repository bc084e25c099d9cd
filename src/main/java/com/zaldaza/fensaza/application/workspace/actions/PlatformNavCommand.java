/*
 * Commands that open the platform tools, each mapping an action-command string to a ribbon icon.
 * match compares strings exactly, so a command here never matches a longer key. For example,
 * CELLONTOLOGY does not match the discovery keys that begin with its string.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.icons.ws_matrixeditor;
import com.zaldaza.lib.gui.icons.ws_tools_bio_cell_cycle;
import com.zaldaza.lib.gui.icons.ws_tools_bio_comparison;
import com.zaldaza.lib.gui.icons.ws_tools_bio_kinetics;
import com.zaldaza.lib.gui.icons.ws_tools_bio_proliferation;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_calibration;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_compensation;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_fcsScan;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_qbicon;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_qc;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_cellontology;
import com.zaldaza.lib.gui.icons.ws_tools_vis_derived_parameters;
import com.zaldaza.lib.gui.icons.ws_tools_vis_plate;
import com.zaldaza.lib.gui.icons.ws_tools_vis_threed;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum PlatformNavCommand implements ActionCommand {
    COMPENSATION("plat.compensation", new ws_tools_cyto_compensation()),
    MATRIXEDITOR("plat.matrixeditor", new ws_matrixeditor()),
    CC("plat.cc", new ws_tools_bio_cell_cycle()),
    KINETICS("plat.kinetics", new ws_tools_bio_kinetics()),
    PROLIFERATION("plat.proliferation", new ws_tools_bio_proliferation()),
    QB("plat.qb", new ws_tools_cyto_qbicon()),
    QC("plat.qc", new ws_tools_cyto_qc()),
    COMPARISON("plat.comparison", new ws_tools_bio_comparison()),
    THREE_D("plat.3d", new ws_tools_vis_threed()),
    CALIBRATION("plat.calibration", new ws_tools_cyto_calibration()),
    FCSSCAN("plat.fcsscan", new ws_tools_cyto_fcsScan()),
    DERIVED("plat.derived", new ws_tools_vis_derived_parameters()),
    /**
     * Uses the one-argument constructor, so it gets the dove icon. COMBOGATES does the same.
     */
    TIMESERIES("plat.timeseries"),
    SEARCHCATALOGS("plat.searchcatalogs", new edit_find()),
    PLATE("plat.plate", new ws_tools_vis_plate()),
    COMBOGATES("plat.combogates"),
    /**
     * Its key is the shared prefix of the cell-ontology keys in DiscoveryCommand, but only an
     * exact match counts.
     */
    CELLONTOLOGY("plat.discovery.cellontology", new ws_tools_discovery_cellontology())
    ;


    private final String actionCommand;
    private ResizableIcon icon;

    /**
     * Default icon for commands that don't supply their own.
     */
    PlatformNavCommand(String actionCommand) {
        this.actionCommand = actionCommand;
        this.icon = new dove();
    }

    PlatformNavCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return this.actionCommand;
    }

    @Override
    public boolean match(String other) {
        // Case-sensitive exact comparison. A null argument returns false.
        return this.actionCommand.equals(other);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
