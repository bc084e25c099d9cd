/*
 * Enumerates the cell-cycle window's actions, each identified by a dictionary key whose key string
 * also serves as the action command that incoming command strings are matched against.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum CCCommand implements ActionCommand {
    WATSON("cc.model.watson"),
    DJF("cc.model.djf"),
    GATES("cc.gates.enable"),
    SYNC_PEAK("cc.model.syncPeak"),
    DRAW_SUM("cc.display.sum"),
    DRAW_COMPONENTS("cc.display.components"),
    FILL_COMPONENTS("cc.display.components.fill"),
    MEAN_CONSTRAINT1("plat.cc.constraints.g1peak.label"),
    MEAN_CONSTRAINT2("plat.cc.constraints.g2peak.label"),
    CV_CONSTRAINT1("plat.cc.constraint.cv1"),
    CV_CONSTRAINT2("plat.cc.constraint.cv2"),
    CONSTRAIN_G1_RANGE("cc.constrain.g1.range"),
    CONSTRAIN_G2_RANGE("cc.constrain.g2.range"),
    RESET("cc.profile.reset");

    private final DictKey key;
    private final ResizableIcon icon;


    /**
     * Every constant here is declared with only a key, so each one goes through this constructor
     * with a null icon.
     */
    CCCommand(String key) {
        this(key, null);
    }

    CCCommand(String key, ResizableIcon icon) {
        this.key = new DictKey(key);
        this.icon = icon;
    }

    public String getActionCommand() {
        return key.getKeyString();
    }

    /**
     * Exact, case-sensitive comparison of the key string, so a null cmd returns false.
     */
    public boolean match(String cmd) {
        return getActionCommand().equals(cmd);
    }

    public ResizableIcon getResizableIcon() {
        return null;
    }
}
