/*
 * Lists every 3D viewer command as an action-command string plus an optional icon, from which
 * actions and menus are built. Commands made with only a string get a null icon, so callers of
 * getResizableIcon must handle null; only seven entries carry icons. The strings are what
 * FJThreeDAction and the action manager compare and look up.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.cube_cube;
import com.zaldaza.lib.gui.icons.cube_labels;
import com.zaldaza.lib.gui.icons.cube_next;
import com.zaldaza.lib.gui.icons.cube_previous;
import com.zaldaza.lib.gui.icons.cube_reset;
import com.zaldaza.lib.gui.icons.cube_save;
import com.zaldaza.lib.gui.icons.cube_wiggle;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ThreeDCommand implements ActionCommand {

	SAMPLENEXT("plat.3d.aNextSample", new cube_next()),
	SAMPLEPREV("plat.3d.aPrevSample", new cube_previous()),
	SAMPLEUP("plat.3d.aUpSample"),

	BOXSHOWHIDE("plat.3d.aBoxShowHide", new cube_cube()),
	LABELSHOWHIDE("plat.3d.aLabelShowHide", new cube_labels()),

	MAKEANIMATION("plat.3d.aMakeAnimation"),
	TOGGLEZUP("plat.3d.aToggleZ"),
	TOGGLEAUTOROTATE("plat.3d.aToggleRotate"),

	RESETAXES("plat.3d.aResetAxes", new cube_reset()),

	SETPOPCOLOR("plat.3d.aSetPopColor"),

	SETXPARAM("plat.3d.aSetX"),
	SETYPARAM("plat.3d.aSetY"),
	SETZPARAM("plat.3d.aSetZ"),

	SETSIZEPARAM("plat.3d.aSetSize"),
	SETSIZEVALUE("plat.3d.aSetSizeV"),

	ADDCOLOR("plat.3d.aAddColor"),
	REMOVECOLOR("plat.3d.aRemColor"),

	SETCOLORGRAD("plat.3d.aSetColorGrad"),
	SETCOLORPARAM("plat.3d.aSetColorParam"),

	TOGGLELOGLIN("plat.3d.aToggleLog"),

	TOGGLEPOPENABLED("plat.3d.aTogglePop"),

	SAVEIMG("plat.3d.aSaveImage", new cube_save()),
	WIGGLE("plat.3d.aWiggle", new cube_wiggle()),

	CLOSE("plat.3d.aClose"),
	SETGRAPHTYPE("plat.3d.aSetGraph"),
	OPENCLUSTERPANEL("plat.3d.aOpenCluster"),
	/**
	 * FJThreeDAction compares event commands against this exact string to open help.
	 */
	HELPVIEWER("plat.3d.help"),
	;

	private final String actionCommand;
	private final ResizableIcon icon;

	ThreeDCommand(String actionCommand) {
		this(actionCommand, null);
	}

	ThreeDCommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String check) {
		return actionCommand.equals(check);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
