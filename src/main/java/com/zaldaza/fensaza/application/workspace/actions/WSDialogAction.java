/*
 * Dispatches simple workspace dialog commands to their handlers: the installation dialog, column
 * editing, searching a chosen folder for samples whose files can't be found, ribbon configuration,
 * opening selected down-sample nodes, and showing selected samples' folders in the system file
 * browser. doAction takes the command from the event or falls back to the action's own command.
 * doActionCommand then compares it with each WSCommand in turn and runs the first match, so an
 * unmatched command does nothing. The private helpers reach the selection, preferences and sample
 * manager through the workspace and its view manager.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.workspace.SampleFindingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.KeywordValueSeriesDialog;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonConfigDialog;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.dialogs.ColumnDP;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudEulaDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Display simple dialogs: Serial Number
 */
public class WSDialogAction extends WSAction implements StringDefs {
    private static final long serialVersionUID = 1L;
    /**
     * Dictionary key for the prompt shown when doBrowseForSamples asks the user for a folder.
     */
    private static final DictKey DIR_PROMPT = new DictKey("ws.dialog.action.dirprompt");
    private static final int dialogWidth = 840;
    private static final int dialogHeight = 519;


    public WSDialogAction(String label, Workspace workspace) {
        super(label, workspace);
    }

    public WSDialogAction(WSCommand command, Workspace workspace) {
        super(command, workspace);
    }

    /**
     * The event's command takes precedence; a null one falls back to the command this action was
     * built with.
     */
    public void doAction(ActionEvent ev) {
        String action = ev.getActionCommand();
        if (action == null) {
            action = getActionCmd();
        }
        doActionCommand(action);
    }

    /**
     * Runs this action's own command, for callers that have no event.
     */
    public void doActionCommand() {
        doActionCommand(getActionCmd());
    }

    /**
     * Commands are tested in a fixed order and only the first match runs; a command matching none
     * of them is ignored.
     */
    public void doActionCommand(String actionCmd) {
        Workspace ws = (Workspace) getWorkspace();

        if (WSCommand.Help.INSTALLATION.match(actionCmd)) {
            makeSerialNumberDialog();
        } else if (WSCommand.EDITCOLUMNS.match(actionCmd)) {
            ColumnDP.editColumns(ws);
        } else if (WSCommand.BROWSESAMPLES.match(actionCmd)) {
            doBrowseForSamples();
        } else if (WSCommand.RIBBONCONFIG.match(actionCmd)) {
            // The dialog is built with the workspace frame as owner; no reference to it is kept
            // here.
            new WSRibbonConfigDialog(ws, ws.getViewMgr().getWorkspaceFrame());
        } else if (WSCommand.SAMPLEPROPERTIES.match(actionCmd)) {
            doPropertiesDialog();
        } else if (WSCommand.FINDSAMPLEONDISK.match(actionCmd)) {
            findSampleOnDisk();
        }
    }

    private SampleTreeTable getSampleTreeTable() {
        return ((Workspace) getWorkspace()).getSampleTreeTable();
    }

    private JFrame getWindow() {
        return ((Workspace) getWorkspace()).getViewMgr().getWindow();
    }

    private WSViewMgr getView() {
        return (WSViewMgr) ((Workspace) getWorkspace()).getViewMgr();
    }


    /**
     * For each selected sample node whose local file exists, asks the desktop to open that file's
     * parent folder, so three such samples give three open requests. Nodes that aren't samples, or
     * whose file is missing, are skipped silently.
     */
    private void findSampleOnDisk() {
        List<AppNode> sel = getView().getSelectedNodes(true);
        for (AppNode appNode : sel) {
            if (appNode.isSampleNode()) {
                File localFileRef = appNode.getSample().getLocalFileRef();
                if (!FileUtil.exists(localFileRef)) {
                    continue;
                }
                try {
                    Desktop.getDesktop().open(localFileRef.getParentFile());
                } catch (IOException e) {
                    // An open failure is only printed and the loop goes on with the next node.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens each selected down-sample node in its own workspace; other selected nodes are skipped.
     */
    private void doPropertiesDialog() {
        int num = 0;
        boolean doit = true;
        List<AppNode> sel = getView().getSelectedNodes(true);

        // With 10 or more nodes selected the user must confirm first, and declining opens none of
        // them.
        if (sel.size() >= 10) {
            doit = SDialogs.confirm(new DictKey("ws.sampleinfo.confirm"));
        }

        if (doit) {
            for (AppNode node : sel) {
                if (!node.isDownSampleNode()) {
                    continue;
                }
                Point p = getWorkspace().getViewMgr().getShoulderLocation();
                p.y += 0;
                p.x += num * 5;
                p.y += num * 5;
                num++;
                node.open(node.getWorkspace());
            }
        }
    }

    /**
     * User has requested to find FCS files for samples that can't be found on disk.
     */
    private void doBrowseForSamples() {
        Workspace workspace = (Workspace) getWorkspace();
        // When no sample is broken the folder prompt is skipped altogether.
        List oldSamples = workspace.getSampleMgr().getBrokenSamples();
        if (oldSamples.isEmpty()) {
            return;
        }
        FJPrefs p = workspace.getPrefs();
        // The prompt starts at the last FCS path from the preferences; a cancelled choice or a
        // folder that no longer exists ends the action.
        File folder = SDialogs.askUserDirectory(UriUtil.toFile(p.getLastFCSPath()), DIR_PROMPT, false);
        if (folder == null || !folder.exists()) {
            return;
        }
        // The chosen folder is recorded among the preferences' FCS paths before the search begins.
        p.addFCSPath(folder.toURI());
        FCSFinder fcsFinder = new FCSFinder(5);
        fcsFinder.setMaxRecordsToProcess(200000);
        // Hands the broken samples, the finder and the chosen folder to SampleFindingThread, which
        // carries out the search.
        new SampleFindingThread(workspace, oldSamples, fcsFinder, true, new LocalFile(folder)).execute();
    }


    private void doValueSeries() {
        KeywordValueSeriesDialog.show(getWindow(), getSampleTreeTable());
    }


    /**
     * Static, so it can be shown without an action instance; the dialog is centred before it
     * becomes visible.
     */
    public static void makeSerialNumberDialog() {
        JDialog dialog = new CloudEulaDialog();
        SDialogs.centerDialog(dialog);
        dialog.setVisible(true);
    }
}
