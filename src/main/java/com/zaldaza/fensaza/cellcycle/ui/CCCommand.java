/*
 * Lists the action commands for the graph window's menus, toolbar and popup, each holding a
 * dictionary key whose key string serves as its action command. A command is recognised by exact
 * string comparison with that key string, and an icon may be stored when the command is
 * constructed.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum CCCommand implements ActionCommand {
	WATSON("cc.model.watson"),
	DJF("cc.model.djf"),
	GATES("cc.gates.enable"),

//  Sync Peak

    SYNC_PEAK("cc.model.syncPeak"),

    DRAW_SUM("cc.display.sum"),
    DRAW_COMPONENTS("cc.display.components"),
    FILL_COMPONENTS("cc.display.components.fill"),

// Constraints

    MEAN_CONSTRAINT1("plat.cc.constraints.g1peak.label"),
    MEAN_CONSTRAINT2("plat.cc.constraints.g2peak.label"),

    CV_CONSTRAINT1("plat.cc.constraint.cv1"),
    CV_CONSTRAINT2("plat.cc.constraint.cv2"),

// Constraint Figs

    CONSTRAIN_G1_RANGE("cc.constrain.g1.range"),
    CONSTRAIN_G2_RANGE("cc.constrain.g2.range"),

    RESET("cc.profile.reset");

	private final DictKey key;
	private final ResizableIcon icon;
	
	CCCommand(String k) {
		this(k, null);
	}
	
	CCCommand(String k, ResizableIcon icon) {
		key = new DictKey(k);
		this.icon = icon;
	}
	
	public String getActionCommand() {
		return key.getKeyString();
	}

	/**
	 * Exact, case-sensitive comparison with the key string; a null cmd yields false rather than an
	 * exception.
	 */
	public boolean match(String cmd) {
		return getActionCommand().equals(cmd);
	}
    
    public ResizableIcon getResizableIcon() {
        return null;
    }    
}
