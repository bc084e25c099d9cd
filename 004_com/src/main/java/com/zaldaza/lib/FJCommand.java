/*
 * Gives every UI action a command string and, for some actions, an icon, through a single
 * ActionCommand type. Every icon is built once, when the enum class first loads, by calling
 * SApplication.getInstance().getIconUtil(). The application instance must therefore exist before
 * any constant is touched, or the whole enum fails to load. Callers compare incoming command
 * strings with match and read the icon with getResizableIcon.
 */
package com.zaldaza.lib;

import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FJCommand implements ActionCommand {
	/**
	 * Several constants share a command string. HELP and HELP_NOICON both use "string.help", and
	 * SAVE and SaveAs share the same save icon. A lookup over values() by command string therefore
	 * finds HELP first, because it is declared first.
	 */
	SAVE("fj.action.save", SApplication.getInstance().getIconUtil().makeSaveIcon()), SaveAs("fj.action.saveas", SApplication.getInstance().getIconUtil().makeSaveIcon()), ExportWorkspace("fj.action.exportworkspace", SApplication.getInstance().getIconUtil().makeExportWorkspaceIcon()), DontSave("fj.action.dontsave"), PRINT("fj.action.print", SApplication.getInstance().getIconUtil().makePrintIcon()), CLOSE("fj.action.close"), DONE("string.done"), NEXT("fj.action.next"), PREVIOUS("fj.action.previous"), WORKSPACE("fj.action.workspace", SApplication.getInstance().getIconUtil().makeHomeIcon()), ABOUT("fj.action.about"), NEW("fj.action.new", SApplication.getInstance().getIconUtil().makeDocumentIcon()), OPEN("fj.action.open", SApplication.getInstance().getIconUtil().makeOpenIcon()), HTML("fj.action.html"), OpenLA("fj.action.openlabarchives"), QUIT("fj.action.quit", SApplication.getInstance().getIconUtil().makeQuitIcon()), CANCEL("string.cancel"), CancelAll("string.cancelall"), OK("string.ok"), HELP("string.help", SApplication.getInstance().getIconUtil().makeHelpIcon()), HELP_NOICON("string.help"), YES("string.yes"), NO("string.confirmation.refuse"), PrefsReset("prefs.panel.reset"), CUT("le.action.cut", SApplication.getInstance().getIconUtil().makeCutIcon()), COPY("le.action.copy", SApplication.getInstance().getIconUtil().makeCopyIcon()), PASTE("le.action.paste", SApplication.getInstance().getIconUtil().makePasteIcon()), CLEAR("fj.action.clear", SApplication.getInstance().getIconUtil().makeClearIcon()), SelectAll("le.action.selectall", SApplication.getInstance().getIconUtil().makeSelectAllIcon()), ADD("fj.action.add"), DUPLICATE("fj.action.duplicate"), DELETE("fj.action.delete"), RENAME("fj.action.rename"), UNDO("fj.action.undo", SApplication.getInstance().getIconUtil().makeUndoIcon()), REDO("fj.action.redo", SApplication.getInstance().getIconUtil().makeRedoIcon()),
	NOTES("dlog.about.window.notes"), JVMPROPERTIES("dlog.about.window.jvmproperties"),
	CHOOSE("fj.string.choose"), APPLY("fj.string.apply"), PrefsShowAll("prefs.panel.showall"), PrefsShowNext("prefs.panel.show.next", SApplication.getInstance().getIconUtil().makeNavRightIcon()), PrefsShowPrev("prefs.panel.show.prev", SApplication.getInstance().getIconUtil().makeNavLeftIcon()), CHANGELOCALEMENU("fj.locale.changemenu"), EDITFONT("ws.format.editfont", SApplication.getInstance().getIconUtil().makeEditFontIcon()), FONTSIZE("ws.format.fontsize", SApplication.getInstance().getIconUtil().makeFontSizeIcon()), LICENSE("ws.settings.license"), PREFS("ws.settings.prefs", SApplication.getInstance().getIconUtil().makePrefsIcon()),
	CUSTOMIZE("toolbar.customized.customize"), BUTTON("toolbar.customized.button"),
	NEWINVX("dlog.about.window.newinvx"),
	MakeMovie("dlog.makemovie.makemovie"),
	PURCHASE("fj.action.purchase"),
	AllocateToSamples("fj.string.allocatetosamples"), AllocateToFirstSample("fj.string.allocatetofirstsample"), DeleteEntirely("fj.string.delentirely"),
	INSERT("dlog.gridinsert.insert"),
	STAT_CHANNEL("fj.stat.channel.select"),

	// Envoy:
	OPENFROMENVOY("Open From BD Research Cloud", SApplication.getInstance().getIconUtil().makeOpenFromEnvoyIcon()),
	/**
	 * These two command strings are plain phrases rather than dotted keys, so match only succeeds
	 * on exactly that text.
	 */
	SaveAsToEnvoy("Save As Workspace to BD Research Cloud (WSP)", SApplication.getInstance().getIconUtil().makeSaveToEnvoyIcon());

	private final String actionCommand;
	/**
	 * Holds null for every constant declared with only a command string.
	 */
	private ResizableIcon icon;

	/**
	 * Used by constants that have no icon, so getResizableIcon returns null for them.
	 */
	private FJCommand(String actionCommand) {
		this.actionCommand = actionCommand;
		this.icon = null;
	}

	private FJCommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
    }
		
	public String getActionCommand() {
		return actionCommand;
	}

	/**
	 * Makes an exact, case-sensitive comparison. A null argument gives false, and a string shared
	 * by two constants matches both.
	 */
	public boolean match(String actionCommand) {
		return this.actionCommand.equals(actionCommand);
	}

	/**
	 * Callers must handle null here, for example for DONE, CANCEL or OK.
	 */
	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
