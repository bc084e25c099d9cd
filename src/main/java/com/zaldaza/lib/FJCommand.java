/*
 * Lists the application's standard commands, each pairing a command key string with an optional
 * icon, read through getActionCommand, match and getResizableIcon. Every constant is constructed
 * when the enum is first used, so all the icon factory calls through
 * SApplication.getInstance().getIconUtil() run at that moment, and that application instance must
 * already be usable. Constants built with the one-argument constructor carry no icon.
 */
package com.zaldaza.lib;

import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FJCommand implements ActionCommand {
    /**
     * SAVE and SaveAs have different keys but both take their icon from makeSaveIcon.
     */
    SAVE ("fj.action.save", SApplication.getInstance().getIconUtil().makeSaveIcon()),
	SaveAs ("fj.action.saveas", SApplication.getInstance().getIconUtil().makeSaveIcon()),
    ExportWorkspace("fj.action.exportworkspace", SApplication.getInstance().getIconUtil().makeExportWorkspaceIcon()),
	DontSave ("fj.action.dontsave"),
	PRINT ("fj.action.print", SApplication.getInstance().getIconUtil().makePrintIcon()),
	CLOSE ("fj.action.close"),
	DONE ("string.done"),
	NEXT ("fj.action.next"),
	PREVIOUS ("fj.action.previous"),
    WORKSPACE( "fj.action.workspace", SApplication.getInstance().getIconUtil().makeHomeIcon()),
	ABOUT ("fj.action.about"),
    NEW("fj.action.new", SApplication.getInstance().getIconUtil().makeDocumentIcon()),
    OPEN ("fj.action.open", SApplication.getInstance().getIconUtil().makeOpenIcon()),
    HTML ("fj.action.html"),
    OpenLA ("fj.action.openlabarchives"),
	QUIT ("fj.action.quit", SApplication.getInstance().getIconUtil().makeQuitIcon()),
	CANCEL ("string.cancel"),
	CancelAll ("string.cancelall"),
	OK ("string.ok"),
    /**
     * HELP and HELP_NOICON carry the same key, so match("string.help") is true for both, and only
     * the icon tells them apart.
     */
    HELP ("string.help", SApplication.getInstance().getIconUtil().makeHelpIcon()),
    HELP_NOICON ("string.help"),
	YES ("string.yes"),
	NO ("string.confirmation.refuse"),
    PrefsReset ("prefs.panel.reset"),
    CUT ("le.action.cut", SApplication.getInstance().getIconUtil().makeCutIcon()),
	COPY ("le.action.copy", SApplication.getInstance().getIconUtil().makeCopyIcon()),
	PASTE ("le.action.paste", SApplication.getInstance().getIconUtil().makePasteIcon()),
	CLEAR ("fj.action.clear", SApplication.getInstance().getIconUtil().makeClearIcon()),
	SelectAll ("le.action.selectall", SApplication.getInstance().getIconUtil().makeSelectAllIcon()),
	ADD ("fj.action.add"),
	DUPLICATE ("fj.action.duplicate"),
	DELETE ("fj.action.delete"),
	RENAME ("fj.action.rename"),
	UNDO ("fj.action.undo", SApplication.getInstance().getIconUtil().makeUndoIcon()),
	REDO ("fj.action.redo", SApplication.getInstance().getIconUtil().makeRedoIcon()),
	NOTES ("dlog.about.window.notes"),
	JVMPROPERTIES ("dlog.about.window.jvmproperties"),
    CHOOSE ("fj.string.choose"),
	APPLY ("fj.string.apply"),
    PrefsShowAll ("prefs.panel.showall"),
    PrefsShowNext ("prefs.panel.show.next", SApplication.getInstance().getIconUtil().makeNavRightIcon()),
    PrefsShowPrev ("prefs.panel.show.prev", SApplication.getInstance().getIconUtil().makeNavLeftIcon()),
	CHANGELOCALEMENU("fj.locale.changemenu"),
	EDITFONT("ws.format.editfont", SApplication.getInstance().getIconUtil().makeEditFontIcon()),
	FONTSIZE("ws.format.fontsize",SApplication.getInstance().getIconUtil().makeFontSizeIcon()),
	LICENSE ("ws.settings.license"),
	PREFS ("ws.settings.prefs", SApplication.getInstance().getIconUtil().makePrefsIcon()),
	CUSTOMIZE ("toolbar.customized.customize"),
	BUTTON ("toolbar.customized.button"),
	NEWINVX ("dlog.about.window.newinvx"),
    MakeMovie ("dlog.makemovie.makemovie"),
	PURCHASE ("fj.action.purchase"),
	AllocateToSamples ("fj.string.allocatetosamples"),
	AllocateToFirstSample ("fj.string.allocatetofirstsample"),
	DeleteEntirely ("fj.string.delentirely"),
	INSERT ("dlog.gridinsert.insert"),
	STAT_CHANNEL ("fj.stat.channel.select");

	
	private final String actionCommand;
    /**
     * Set only in the constructors; it stays null for constants given just a key.
     */
    private ResizableIcon icon;

    FJCommand(String s) {
        this.actionCommand = s;
        this.icon = null;
    }

    FJCommand(String s, ResizableIcon resized) {
		this.actionCommand = s;
        this.icon = resized;
	}
	
	public String getActionCommand() {
		return actionCommand;
	}
	
	/**
	 * Compares the key exactly and case-sensitively; a null argument gives false.
	 */
	public boolean match(String theCommand) {
		return actionCommand.equals(theCommand);
	}

    @Override
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
