package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * Timer task that saves every open workspace with samples, skipping zip-loaded and Envoy
 * workspaces.
 */
public class AutoSaveTask extends TimerTask {
    /**
     * Workspaces seen with no file yet; they are skipped on later runs until they gain a file, so
     * save is attempted only once for them.
     */
    private List<Workspace> nonSavedWorkspaces = new ArrayList<Workspace>();

    public AutoSaveTask() {
    }

    @Override
    public void run() {
        var prefs = Prefs.getPrefs();
        // Read on every run, so turning the preference off stops autosave without cancelling the
        // timer.
        boolean doWorkspaceAutosave = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.autoSave);
        if (!doWorkspaceAutosave) {
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");

        for (Workspace ws : FJApplication.getInstance().getWorkspaces()) {
            try {
                // Taken before save() so the branch below reflects whether the workspace had a
                // file when this run began.
                boolean workspaceHasBeenSaved = ws.getDoc().getFileRef() != null;
                // Workspaces with no samples are never saved.
                if (!ws.getSampleMgr().hasSamples()) {
                    continue;
                }
                if (nonSavedWorkspaces.contains(ws) && !workspaceHasBeenSaved) {
                    continue;
                }

                // don't officially save workspaces that were loaded from a zip file (from ACS)
                if (ws.getDoc().getZipFileLoader() != null) {
                    System.out.println("Not auto-saving " + ws.getDocName() + " (ACS wsp)");
                    continue;
                }

                // don't officially save workspaces that were loaded from FJEnvoy
                if (ws.getFJEnvoyPlugin() != null) {
                    System.out.println("Not auto-saving " + ws.getDocName() + " (Envoy wsp)");
                    continue;
                }

                // If we get here, the workspace is a candidate for an auto-save

                // TODO: only auto save when there are unsaved edits; for now the wsp is saved even when no changes were made.
                ws.getDoc().save();
                // Only workspaces that already had a file get a status message; the rest are
                // remembered so they are not tried again.
                if (workspaceHasBeenSaved) {
                    if (nonSavedWorkspaces.contains(ws)) {
                        nonSavedWorkspaces.remove(ws);
                    }
                    String message = "Auto-Saved "
                            + ws.getDocName()
                            + " on "
                            + dateFormat.format(new Date());
                    WSRibbonFrame frame = (WSRibbonFrame) ws.getJFrame();
                    frame.setStatus(message, 4000);
                    System.out.println(message);
                } else {
                    nonSavedWorkspaces.add(ws);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
