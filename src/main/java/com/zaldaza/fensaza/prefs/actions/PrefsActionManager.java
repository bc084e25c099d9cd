/*
 * Builds the action set for the preferences dialog. After the base setup and createActions, the
 * constructor creates one action object for each supported PrefsCommand and gives each this
 * manager and the shared PrefsDialogmgr. No instance is kept in a field; callers fetch an action
 * by command through get. Several commands share one class and are told apart only by the event,
 * and some PrefsCommand constants, such as FONT_SIZE, get no action here.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.FJPrefsAction;

import java.awt.event.ActionListener;

public class PrefsActionManager extends FJActionManager {

    public PrefsActionManager(ActionListener navPanel, Workspace workspace, PrefsDialogmgr manager) {
        super(navPanel, workspace);

        createActions();

        new PrefsLineWeightAction(PrefsCommand.LINEWEIGHT, this, manager);

        // The three CYTO commands use the library FJPrefsAction, which, unlike the prefs actions
        // here, is also given the workspace.
        new FJPrefsAction(PrefsCommand.CYTOADD, workspace, this, manager);
        new FJPrefsAction(PrefsCommand.CYTODUPLICATE, workspace, this, manager);
        new FJPrefsAction(PrefsCommand.CYTODELETE, workspace, this, manager);

        // Annotations

        new PrefsAnnoAction(PrefsCommand.USEANNO, this, manager);

        // USEANNO and LINESTROKE both map to PrefsAnnoAction, whose doAction forwards the event to
        // the annotation panel's adjust, so that panel tells them apart.
        new PrefsAnnoAction(PrefsCommand.LINESTROKE, this, manager);

        new PrefsAncestryAction(PrefsCommand.SHOWANCESTRY, this, manager);

        // file formats

        new PrefsOfflineAction(PrefsCommand.USEOFFLINEDOCS, this, manager);

        // All three file-format commands go to PrefsOfflineAction, whose doAction checks the
        // event's command string and responds to SELECTBMSPATH.
        new PrefsOfflineAction(PrefsCommand.SELECTOFFLINEDOCSLOCATION, this, manager);

        new PrefsOfflineAction(PrefsCommand.SELECTBMSPATH, this, manager);

        // language
        new PrefsLanguageTestAction(PrefsCommand.TEST, this, manager);

        // pref Gates actions

        new PrefsGatesNamesAction(PrefsCommand.DEFINE, this, manager);

        // pref Graphs actions
        new PrefsGraphsAction(PrefsCommand.THRESHOLD, this, manager);

        // Tables ActionOptions
        new PrefsTableOutputAction(PrefsCommand.TABLEOUTPUTFORMAT, this, manager);

        // plates

        new PrefsPlateAction(PrefsCommand.REMOVE_PLATE, this, manager);

        // compkeys

        new PrefsCompAction(PrefsCommand.REMOVE_COMPKEY, this, manager);

        // servers
        new PrefsServerAction(PrefsCommand.REMOVE_SERVER, this, manager);

        // text traits TTRadioAction

        new PrefsTTRadioAction(PrefsCommand.WSLIST, this, manager, FJPrefsFJML.Stylesheet.workspace);

        // Each text-traits radio command is paired with one stylesheet descriptor, and clicking it
        // makes that descriptor the text-traits panel's current target.
        new PrefsTTRadioAction(PrefsCommand.STATSONGRAPHS, this, manager, FJPrefsFJML.Stylesheet.graph);

        new PrefsTTRadioAction(PrefsCommand.TEXTTABLES, this, manager, FJPrefsFJML.Stylesheet.tables);

        new PrefsTTRadioAction(PrefsCommand.AXESLABELS, this, manager, FJPrefsFJML.Stylesheet.labels);

        new PrefsTTRadioAction(PrefsCommand.AXESNUMS, this, manager, FJPrefsFJML.Stylesheet.numbers);

        new PrefsTTRadioAction(PrefsCommand.GRAPHANNOS, this, manager, FJPrefsFJML.Stylesheet.annotation);

        new PrefsTTRadioAction(PrefsCommand.OTHERTEXT, this, manager, FJPrefsFJML.Stylesheet.parsedText);

        new PrefsTTRadioAction(PrefsCommand.GRAPHLEGEND, this, manager, FJPrefsFJML.Stylesheet.legend);
        
        new PrefsTTRadioAction(PrefsCommand.TTGATES, this, manager, FJPrefsFJML.Stylesheet.layoutGates);

        new PrefsTTUSeForAllAction(PrefsCommand.USEFORALL, this, manager);

        // WS Numbers

        new PrefsWSRadioAction(PrefsCommand.DECIMALPRECISION, this, manager);
        new PrefsWSRadioAction(PrefsCommand.SIGFIG, this, manager);

        // FILLabels
        new PrefsWSRadioAction(PrefsCommand.FIL, this, manager);
        // FIL, FILENAME, KEYWORD and FILEPATH share PrefsWSRadioAction, as do the two
        // number-format commands above.
        new PrefsWSRadioAction(PrefsCommand.FILENAME, this, manager);
        new PrefsWSRadioAction(PrefsCommand.KEYWORD, this, manager);
        new PrefsWSRadioAction(PrefsCommand.FILEPATH, this, manager);
        new PrefsWSClearKeyAction(PrefsCommand.CLEAR, this, manager);

        new PrefsWSResetDontAskAction(PrefsCommand.RESET_DONTASK, this, manager);
    }

    /**
     * Converts the enum to its action-command string and delegates to the inherited string lookup;
     * for example, get(PrefsCommand.TEST) looks up "prefs.language.test".
     */
    public FJAction get(PrefsCommand cmd) {
        return get(cmd.getActionCommand());
    }
}
