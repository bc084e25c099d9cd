/*
 * Enumerates preference commands, each tying a constant to the action-command string that actions
 * are built with and events carry, plus an optional icon. match compares an incoming string for
 * exact equality, and getResizableIcon returns null for every constant built with the one-argument
 * constructor. Only CYTOADD, CYTODUPLICATE, CYTODELETE and REFRESH_LICENSE_STATE carry icons.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.refresh_workspace;
import com.zaldaza.lib.gui.icons.template_duplicate;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum PrefsCommand implements ActionCommand {


    LINEWEIGHT("le.properties.lineweight"),
    ADDGRADIENT("prefs.3d.addgrad"),
    REMOVEGRADIENT("prefs.3d.subgrad"),

    // annotation
    USEANNO("prefs.annotation.useannotations"),
    LINESTROKE("le.properties.linestroke"),
    SHOWANCESTRY("prefs.annotation.showancestry"),


    /**
     * These icon objects are created once, when the enum class initialises, and each constant
     * keeps its own.
     */
    CYTOADD("prefs.cyto.add", new increase_plus()),
    CYTODUPLICATE("prefs.cyto.duplicate", new template_duplicate()),
    CYTODELETE("prefs.cyto.delete", new decrease_minus()),

    WATSON("prefs.cellcycle.watson"),
    DJF("prefs.cellcycle.djf"),

    USEOFFLINEDOCS("prefs.formats.offline"),
    SELECTOFFLINEDOCSLOCATION("prefs.formats.select"),
    SELECTBMSPATH("prefs.diagnostics.select"),

    ENGINEHELP("prefs.performance.engprefsdocs"),

    DEFINE("prefs.gates.define"),
    GATETYPES("prefs.gates.gatetypes"),

    THRESHOLD("prefs.graphs.threshold"),

    TEST("prefs.language.test"),

    LICENSE("prefs.license.dlog"),
    SAVESTATTABLE("prefs.layouts.stattable.save"),

    TABLEOUTPUTFORMAT("prefs.tables.outputformat"),

    WSLIST("prefs.texttraits.wslist"),
    STATSONGRAPHS("prefs.texttraits.statsongraphs"),
    TEXTTABLES("prefs.texttraits.tables"),
    AXESLABELS("prefs.texttraits.axeslabels"),
    AXESNUMS("prefs.texttraits.axesnumbers"),
    GRAPHANNOS("prefs.texttraits.legraphannos"),
    OTHERTEXT("prefs.texttraits.othertextboxes"),
    GRAPHLEGEND("prefs.texttraits.graphlegend"),
    TTGATES("prefs.texttraits.legates"),

    USEFORALL("prefs.texttraits.useforall"),

    FONT_SIZE("prefs.texttraits.size"),

    // WS Numbers actions

    DECIMALPRECISION("prefs.ws.decimalprecision"),
    SIGFIG("prefs.ws.significantfigures"),

    // FIL label actions

    FIL("prefs.ws.defaultid"),
    FILENAME("prefs.ws.usefilename"),
    KEYWORD("prefs.ws.specifykeyword"),
    FILEPATH("prefs.ws.usefilepath"),

    // WS clear kw button

    CLEAR("prefs.ws.clearkeybutton"),
    RESET_DONTASK("prefs.ws.resetdontask"),


    // Plate

    REMOVE_PLATE("prefs.plates.remove"),


    // comp key

    REMOVE_COMPKEY("prefs.comp.remove"),
    REMOVE_SERVER("prefs.server.remove"),
    DEFAULT_REMOTE_OPEN("prefs.remote.choosedefaultopen"),
    DEFAULT_REMOTE_SAVE("prefs.remote.choosedefaultsave"),

    REFRESH_LICENSE_STATE("prefs.license.state.refresh", new refresh_workspace());

    /**
     * Each constant's string is distinct, so a string matches at most one constant;
     * PrefsOfflineAction relies on this to pick out SELECTBMSPATH.
     */
    private final String actionCommand;
    /**
     * Not final, but only the constructors assign it; null means no icon.
     */
    private ResizableIcon icon;

    PrefsCommand(String ac) {
        actionCommand = ac;
        // Set to null explicitly, so one-argument constants report no icon from getResizableIcon.
        icon = null;
    }

    PrefsCommand(String ac, ResizableIcon icon) {
        actionCommand = ac;
        this.icon = icon;
    }

    /**
     * The value that FJAction subclasses are constructed with and that PrefsActionManager.get
     * looks up.
     */
    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive String.equals, and a null action yields false;
     * LINEWEIGHT.match("le.properties.lineweight") is true, but "LE.properties.lineweight" is
     * false.
     */
    public boolean match(final String action) {
        return actionCommand.equals(action);
    }

    /**
     * get Icon associated with command
     *
     * @return the icon, or null if the command has none
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
