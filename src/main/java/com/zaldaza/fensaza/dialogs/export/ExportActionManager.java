/*
 * Builds the export dialog's actions and hands them out through getters. The fields stay null
 * until createActions runs, so a getter called before then returns null. Only the select action
 * gets the listener as a delegate. The help action takes its address from a static HelpKey.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;

import java.awt.event.ActionListener;

public class ExportActionManager extends FJActionManager {
    /**
     * Pairs the dictionary key "export.help" with the relative help path that the export help
     * action opens.
     */
    static final HelpKey help = new HelpKey("export.help",
            "workspaces-and-samples/samples-and-file-types/ws-export/");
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


    public ExportActionManager(ActionListener listener, Workspace workspace) {
        super(listener, workspace);
    }

    @Override
    public void createActions() {
        aSelect = new ExportAction(ExportCommand.SELECT, this);
        // The listener stored by the superclass is attached only to the select action. The others
        // are built with just their command and this manager.
        aSelect.setDelegate(fListener);
        aConcat = new ExportAction(ExportCommand.CONCATENATE, this);
        // The help action takes its URI from the static help key instead of a dictionary lookup.
        aHelp = new FJHelpAction(help, this);
        aCancel = new ExportAction(ExportCommand.CANCEL, this);
        aExport = new ExportAction(ExportCommand.EXPORT, this);
        aSaveExport = new ExportAction(ExportCommand.SAVEEXPORT, this);
        aClearExports = new ExportAction(ExportCommand.CLEAR, this);
        aKeywords = new ExportAction(ExportCommand.KEYWORDS, this);
        aIncludeHeader = new ExportAction(ExportCommand.INCLUDEHEADER, this);
        aWriteComped = new ExportAction(ExportCommand.WRITECOMPED, this);
    }

    public ExportAction getSelectAction() {
        return aSelect;
    }

    ExportAction getConcatenateAction() {
        return aConcat;
    }

    public ExportAction getExportAction() {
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

    public ExportAction getKeywordsAction() {
        return aKeywords;
    }

    ExportAction getIncludeHeaderAction() {
        return aIncludeHeader;
    }

    ExportAction getWriteCompedAction() {
        return aWriteComped;
    }

}
