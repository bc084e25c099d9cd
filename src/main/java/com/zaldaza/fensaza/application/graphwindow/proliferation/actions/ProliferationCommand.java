/*
 * Lists the proliferation window's commands, each with the string key it is identified by. Actions
 * and help keys are built from these constants, and match lets one action class tell which of its
 * commands fired.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ProliferationCommand implements ActionCommand {
    CALCULATE("plat.proliferation.calcuate"),
    RESET("plat.proliferation.reset"),
    CREATEGATES("plat.proliferation.creategates"),
    SHOWOVERLAY("plat.proliferation.showoverlay"),
    MODELSUM("plat.proliferation.checkbox.modelsum"),
    FILLCOMPS("plat.proliferation.checkbox.fillcomps"),
    /**
     * The CK and TF prefixes pair a checkbox command and a text field command for the same fixed
     * fit parameter, as their keys show.
     */
    CKFIXRATIO("plat.proliferation.checkbox.fixratio"),
    CKFIXCV("plat.proliferation.checkbox.fixcv"),
    CKFIXBACKGROUND("plat.proliferation.checkbox.fixbg"),
    CKFIXPEAK("plat.proliferation.checkbox.fixpeak"),
    TFFIXRATIO("plat.proliferation.textfield.fixratio"),
    TFFIXCV("plat.proliferation.textfield.fixcv"),
    TFFIXBACKGROUND("plat.proliferation.textfield.fixbg"),
    TFFIXPEAK("plat.proliferation.textfield.fixpeak"),
    NPEAKS("plat.proliferation.textfield.npeaks"),
    DrawModelSum("prefs.cellcycle.drawsum"),
    FillComponents("prefs.cellcycle.fillcomponents"),
    Child("plat.proliferation.child"),
    CopyWithFit("plat.proliferation.copywithfit"),
    Clear("fj.action.clear"),
    CopyStatistics("fj.stat.copy"),
    HELP_ABOUT("plat.proliferation.panel.aboutprolif"),
    HELP_MODELS("plat.proliferation.panel.aboutadjust"),
    HELP_DEMODATA("plat.proliferation.panel.prolifdemo");

    private final String actionCommand;

    ProliferationCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * This is an exact, case-sensitive comparison, so a null or differently spelled string returns
     * false and the event's action command must equal the stored key.
     */
    @Override
    public boolean match(String s) {
        return actionCommand.equals(s);
    }

    /**
     * No constant supplies an icon, since this returns null for all of them.
     */
    public ResizableIcon getResizableIcon() {
        return null;
    }
}
