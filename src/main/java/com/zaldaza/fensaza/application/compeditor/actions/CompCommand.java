/*
 * Enumerates the commands of the compensation and matrix editors, each bound to an action command
 * string and, for some, an icon. Actions compare an incoming event's command against a constant
 * with match, which is an exact, case-sensitive string comparison. The event string must therefore
 * equal the constant's string exactly.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.template_duplicate;
import com.zaldaza.lib.gui.icons.ws_matrixeditor;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum CompCommand implements ActionCommand {
	CALCULATE("plat.comp.calculate.matrix"), COMPUTE("plat.comp.compute"), MATRIXEDITOR("plat.comp.edit.matrix"), SHOWHTML(
			"plat.comp.show.html"), SHOWOVERLAY("plat.comp.show.overlay"), MAKEMOVIE("plat.comp.show.animation"), APPLYWORKSPACE(
			"plat.comp.apply.workspace"), APPLYGROUP("plat.comp.apply.group"), ADDTOGROUP("plat.comp.addtogroup"), ADDTOLAYOUT(
			"plat.comp.add.to.layout"), APPLYDRAG("plat.comp.apply.drag",
			new ws_matrixeditor()), REMOVE("plat.comp.remove"), REMOVEUNEG("plat.comp.remove.uneg"), REMOVEUNUSED(
			"plat.comp.remove.unused"),

	SHOWALLPARAMS("plat.comp.matrix.params.showall"), PARAMETERS("plat.comp.assignment.panel.param"),

	ADDFCS2("plat.comp.settings.fcs2"), ADDFCS3("plat.comp.settings.fcs3"),

	PREFS("plat.comp.nav.prefs"),

	IDENTITY_MATRIX("plat.comp.matrix.new.identity"), LOAD_FILE("plat.comp.io.load.fromfile"), SAVE(
			"plat.comp.io.save"), SAVE_FJFORMAT("plat.comp.io.save.fjmatrix"), SAVE_CSVFORMAT("plat.comp.io.save.csv"),

	EDIT("plat.comp.edit"), RESET("plat.comp.reset"), COMPARE("plat.comp.compare"),

	ZOOMIN("plat.comp.zoom.in"), ZOOMOUT("plat.comp.zoom.out"), ZOOMFIT("plat.comp.zoom.fit"), ZOOM100(
			"plat.comp.zoom.100"),

	NXN("fj.presentation.nxn"), ALLBY("fj.presentation.allby"), HISTOS("fj.presentation.histos"),

	NEWMATRIX("plat.matrix.new", new increase_plus()),
	DUPMATRIX("plat.matrix.duplicate", new template_duplicate()),
	REMOVEMATRIX("plat.matrix.remove", new decrease_minus()),
	
	PREVIEW_SAMPLE("plat.matrix.choose.previewsample"), PREVIEW_POP_PATH("plat.matrix.choose.previewpoppath"),

	S_WEIGHTS_OK("plat.comp.weights.ok"), S_WEIGHTS_CLOSE("plat.comp.weights.close"), S_WEIGHTS_IMPORT(
			"plat.comp.weights.import"), S_WEIGHTS_EXPORT("plat.comp.weights.export"),

	;
	/**
	 * This string is how actions recognise the command, so two constants sharing a string would
	 * both match the same event; every string here is distinct.
	 */
	private final String actionCommand;

	/**
	 * Constants declared without an icon use this constructor, and getResizableIcon returns null
	 * for them, so callers must handle a null icon.
	 */
	CompCommand(String command) {
		actionCommand = command;
		fIcon = null;
	}

	private final ResizableIcon fIcon;

	/**
	 * Used only by APPLYDRAG, NEWMATRIX, DUPMATRIX and REMOVEMATRIX. Each icon is created once
	 * when the enum is initialised and is shared by every caller.
	 */
	CompCommand(String command, ResizableIcon icon) {
		actionCommand = command;
		fIcon = icon;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String actCmd) {
		return actionCommand.equals(actCmd);
	}

	public ResizableIcon getResizableIcon() {
		return fIcon;
	}

}
