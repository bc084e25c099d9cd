/*
 * Enumerates the proliferation window's commands, each holding a DictKey built from its string;
 * that key's string serves as the action command, and match compares an incoming command string
 * against it exactly. Every constant uses the single-argument constructor, so none is given an
 * icon.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ProliferationCommand implements ActionCommand
{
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
	 * Delegates to the two-argument constructor with a null icon.
	 */
	ProliferationCommand(String key) {
		this(key, null);
	}

	ProliferationCommand(String inKey, ResizableIcon inIcon) {
		key = new DictKey(inKey);
		icon = inIcon;
	}

	@Override
	public String getActionCommand() {
		return key.getKeyString();
	}

	@Override
	public boolean match(String cmd) {
		// Exact, case-sensitive comparison; a null cmd gives false.
		return getActionCommand().equals(cmd);
	}

	public ResizableIcon getResizableIcon() {
		return null;
	}

}
