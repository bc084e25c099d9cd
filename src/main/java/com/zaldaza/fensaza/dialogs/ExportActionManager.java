/*
 * Creates and holds the export dialog's actions: one ExportAction for each ExportCommand used
 * here, plus a help action linked to the export help key. The action fields stay null until
 * createActions runs, so the package-private getters return null before then.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;

import java.awt.event.ActionListener;

public class ExportActionManager extends FJActionManager {
    /**
     * The help key pairs a dictionary key with a documentation path that the help action receives.
     */
    static final HelpKey help = new HelpKey("export.help", "workspaces-and-samples/samples-and-file-types/ws-export/");

    ExportAction aSelect;
    ExportAction aConcat;

    ExportAction aSaveAction;
    ExportAction aExport;
    ExportAction aCancel;
    ExportAction aIncludeHeader;
    ExportAction aSaveExport;
    ExportAction aClearExports;
    ExportAction aKeywords;
    ExportAction aWriteComped;

    HelpAction aHelp;

    public ExportActionManager(ActionListener ui, Workspace ws) {
        super(ui, ws);
    }

    @Override
    public void createActions() {
        // Each command is wrapped once per call, so calling createActions again replaces every
        // field with a new action object.
        aSelect = new ExportAction(ExportCommand.SELECT, this);
        aConcat = new ExportAction(ExportCommand.CONCATENATE, this);
        // Help is built as an FJHelpAction from the static key, not from an ExportCommand.
        aHelp = new FJHelpAction(help, this);
        aCancel = new ExportAction(ExportCommand.CANCEL, this);
        aExport = new ExportAction(ExportCommand.EXPORT, this);
        aSaveExport = new ExportAction(ExportCommand.SAVEEXPORT, this);
        aClearExports = new ExportAction(ExportCommand.CLEAR, this);
        aKeywords = new ExportAction(ExportCommand.KEYWORDS, this);
        aIncludeHeader = new ExportAction(ExportCommand.INCLUDEHEADER, this);
        aWriteComped = new ExportAction(ExportCommand.WRITECOMPED, this);
    }

    ExportAction getSelectAction() {
        return aSelect;
    }

    ExportAction getConcatenateAction() {
        return aConcat;
    }

    ExportAction getExportAction() {
        return aExport;
    }

    ExportAction getSaveExportAction() {
        return aSaveExport;
    }

    ExportAction getClearExportsAction() {
        return aClearExports;
    }

    ExportAction getCancelAction() {
        return aCancel;
    }

    HelpAction getHelpAction() {
        return aHelp;
    }

    ExportAction getKeywordsAction() {
        return aKeywords;
    }

    ExportAction getIncludeHeaderAction() {
        return aIncludeHeader;
    }

    ExportAction getWriteCompedAction() {
        return aWriteComped;
    }

}
