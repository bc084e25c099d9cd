/*
 * Lists the proliferation window's commands. Each entry holds a dictionary key, and that key's
 * string serves both as the action command and as the value that incoming command strings are
 * matched against.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ProliferationCommand implements ActionCommand {
    NUM_PEAKS("plat.prolif.numpeaks"),

    FIX_RATIO("plat.proliferation.checkbox.fixratio"),

    FIX_CV("plat.proliferation.checkbox.fixcv"),

    FIX_BACKGROUND("plat.prolif.background"),

    CONTROL("Control"),

    GATE_AS_ZERO_GENERATION("plat.proliferation.checkbox.fixpeak"),

    DRAW_MODEL_SUM("plat.proliferation.checkbox.modelsum"),

    DRAW_COMPONENTS("plat.cc.drawcomponents"),

    SHOW_PEAK_NUMBERS("Show Peak Numbers"),

    CREATE_GATES("plat.proliferation.creategates"),

    RESET("Reset To Defaults");

    private final DictKey key;
    private final ResizableIcon icon;

    /**
     * Entries given only a key go through the two-argument constructor with a null icon.
     */
    private ProliferationCommand(String key) {
        this(key, null);
    }

    private ProliferationCommand(String key, ResizableIcon icon) {
        this.key = new DictKey(key);
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return key.getKeyString();
    }

    @Override
    public boolean match(String cmd) {
        // Matching is an exact, case-sensitive comparison against the key string. A null cmd gives
        // false, because String.equals returns false for null.
        return getActionCommand().equals(cmd);
    }

    public ResizableIcon getResizableIcon() {
        return null;
    }

}
