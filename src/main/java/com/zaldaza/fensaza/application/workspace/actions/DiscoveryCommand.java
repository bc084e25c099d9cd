/*
 * Ribbon and menu commands for the discovery tools. Each constant pairs an action-command string
 * with an optional ribbon icon. Incoming action strings are matched against them by exact,
 * case-sensitive equality. Most strings are dotted keys, but SETZOOM carries the literal text
 * "75%".
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.clustering;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.drp_vector_inspector;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.le_zoom_in;
import com.zaldaza.lib.gui.icons.le_zoom_out;
import com.zaldaza.lib.gui.icons.normalization;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.gui.icons.quality_control;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_cluster;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_dimensionality_reduction;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_downsample;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_sne;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Discovery Window Actions
 */
public enum DiscoveryCommand implements ActionCommand {
    /**
     * DOWNSAMPLE and DOWNSAMPLERIBBON share one command string, so match returns true for both on
     * the same action string and callers must tell them apart by other means.
     */
    DOWNSAMPLE("plat.discovery.downsample", null),
    /**
     * Ribbon form of downsample, the same command shown with its icon.
     */
    DOWNSAMPLERIBBON("plat.discovery.downsample", new ws_tools_discovery_downsample()),
    SETDETERMINISTIC("plat.discovery.downsample.setdeterministic", null),
    SETRANDOM("plat.discovery.downsample.setrandom", null),
    CANCEL("plat.discovery.downsample.cancel", null),
    HELP("plat.discovery.downsample.help", new fj_help()),
    RESET("plat.discovery.downsample.reset", null),
    SETPERCENTEVENTS("plat.discovery.downsample.setpercentevents", null),
    SETTOTALEVENTS("plat.discovery.downsample.settotalevents", null),
    CHOOSEPARAMETERS("plat.discovery.downsample.chooseparameters", null),

    ADDITIONALPARAMETERS("plat.discovery.cellontology.additionalparameters", null),
    OPTIONS("plat.discovery.cellontology.options", new prefs()),
    NAMEIT("plat.discovery.cellontology.nameit", null),
    ZOOMIN("plat.discovery.cellontology.zoomin", new le_zoom_in()),
    ZOOMOUT("plat.discovery.cellontology.zoomout", new le_zoom_out()),
    /**
     * Its command string is "75%" itself, so only an action string of exactly that text matches
     * it.
     */
    SETZOOM("75%", null),

    MST("plat.mst", new ws_tools_discovery_cluster()),

    /**
     * Both this key and the DRVectors key below spell it "dimensionaltyreduction", and matching
     * needs the spelling exactly as written here.
     */
    DIMENSIONALITYREDUCTION("plat.discovery.dimensionaltyreduction", new ws_tools_discovery_dimensionality_reduction()),

    DRVectors("plat.discovery.dimensionaltyreduction.drvectors", new drp_vector_inspector()),

    NORMALIZATION("plat.discovery.normalization", new normalization()),

    QUALITYCONTROL("plat.discovery.qualitycontrol", new quality_control()),

    CLASSIFICATION("plat.discovery.classification", new clustering()),

    TSNE("plat.discovery.tsne", new ws_tools_discovery_sne()),
    ;

    private final String actionCommand;
    /**
     * Not final, but nothing here changes it after construction.
     */
    private ResizableIcon icon;

    /**
     * Gives the dove icon as the default. Constants written with an explicit null go to the other
     * constructor, so their icon stays null.
     */
    DiscoveryCommand(String actionCommand) {
        this.actionCommand = actionCommand;
        this.icon = new dove();
    }

    /**
     * Stores the icon as given, null included, so getResizableIcon can return null for those
     * constants.
     */
    DiscoveryCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return this.actionCommand;
    }

    @Override
    public boolean match(String other) {
        // Plain String.equals, so a null argument returns false and no trimming or case folding is
        // done.
        return this.actionCommand.equals(other);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }

}
