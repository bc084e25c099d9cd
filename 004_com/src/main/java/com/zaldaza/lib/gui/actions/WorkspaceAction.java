/*
 * Runs workspace-level commands: new, open, print, revert, the save and export variants, quit,
 * bringing the workspace forward, and the Envoy open and save. Each trigger is queued on the Swing
 * event thread and throttled by a per-instance time window from the diagnostics preferences. It is
 * then dispatched on the action's own command string. A command that matches no named case is
 * opened as a workspace URI, except for the two cluster-comparison commands, which build a
 * comparison parameter instead.
 */
package com.zaldaza.lib.gui.actions;

import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.fjml.PrefsFJML;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.SwingUtilities;

/**
 * Action used by the Workspace, handle all the workspace level actions
 * 
 */
public class WorkspaceAction extends WSAction {

    private static final long serialVersionUID = 1L;

    public WorkspaceAction(String cmd, Workspace ws) {
        super(cmd, ws);
    }

    public WorkspaceAction(FJCommand cmd, Workspace ws) {
        super(cmd, ws);
    }

    public WorkspaceAction(WSCommand cmd, Workspace ws) {
        super(cmd, ws);
    }

    private long timeStamp = 0;
    /**
     * Read from the diagnostics preferences once, when the action is created, and given in
     * milliseconds.
     */
    private int delayThreshold = FJPrefs.getPrefs().get(PrefsFJML.Diagnostics.delay);

    public void doAction(ActionEvent e) {
        // Deferred to the event dispatch thread, so doAction returns before the command runs.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                // Debounce. The first run records the time. A later run within delayThreshold ms
                // of the last accepted one returns early without moving the timestamp. For
                // example, with a 500 ms threshold, runs at 0, 300 and 600 ms do the work at 0 and
                // 600 only.
                if (timeStamp == 0) {//initialize timestamp on the fly
                    timeStamp = System.currentTimeMillis();
                } else {
                    if ((System.currentTimeMillis() - timeStamp) < delayThreshold) {
                        return;
                    }
                }
                timeStamp = System.currentTimeMillis();

                // Uses the command this action was built with, not the event's command.
                final String cmd = getActionCmd();
                if (cmd == null) {
                    return;
                }

                WSDocument doc = (WSDocument) fWorkspace.getDoc();
                if (FJCommand.NEW.match(cmd)) {
                    FJApplicationInfo.getApplication().newWorkspace();
                } else if (FJCommand.OPEN.match(cmd)) {
                    FJApplicationInfo.getApplication().askAndOpen(getWorkspace().getWindow());
                } else if (FJCommand.OPENFROMENVOY.match(cmd)) {
                    EnvoyUtil.getInstance().doOpenFromEnvoy((Workspace) fWorkspace);
                } else if (FJCommand.PRINT.match(cmd)) {
                    doc.doPrint();
                } else if (WSCommand.REVERT.match(cmd)) {
                    doc.revert();
                } else if (WSCommand.ACS.match(cmd)) {
                    doc.doSaveACS();
                } else if (WSCommand.EXCEL.match(cmd)) {
                    doc.output(SDocument.OutputType.EXCEL);
                } else if (WSCommand.TEMPLATE.match(cmd)) {
                    doc.output(SDocument.OutputType.TEMPLATE);
                } else if (FJCommand.SAVE.match(cmd)) {
                    doc.output(SDocument.OutputType.SAVE);
                } else if (FJCommand.SaveAs.match(cmd) || WSCommand.SAVEAS.match(cmd)) {
                    doc.output(SDocument.OutputType.SAVE_AS);
                } else if (FJCommand.SaveAsToEnvoy.match(cmd)) {
                    EnvoyUtil.getInstance().doSaveToEnvoy((Workspace) fWorkspace);
                } else if (FJCommand.QUIT.match(cmd)) {
                    FJApplicationInfo.getApplication().quit();
                } else if (FJCommand.WORKSPACE.match(cmd)) {
                    fWorkspace.getViewMgr().bringToFront();
                } else if (!(WSCommand.CONSENSUS_DP.match(cmd) || WSCommand.CLUSTER_FREQ_DP.match(cmd))) {
                    try {
                        Debug.println("WorkspaceAction cmd: " + cmd);
                        URI uri = new URI(cmd);
                        FJApplicationInfo.getApplication().openWorkspace(uri);
                    } catch (URISyntaxException ex) {
                        Debug.println("Cannot parse URI (" + ex + "): " + cmd);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // Reached only for the consensus and cluster-frequency commands, which pass
                    // their command string to build a cluster comparison parameter.
                    FlowCAPUtil flowcapUtil = new FlowCAPUtil();
                    flowcapUtil.createClusterComparisonParameter(cmd, (Workspace) fWorkspace);
                }
            }
        });
    }

    /**
     * Adds the action's command to the logged information.
     */
    protected String addLoggableExtraInfo() {
        return getActionCmd();
    }

}
