/*
 * Saves each open workspace that has samples whenever the auto-save preference is on. Workspaces
 * backed by a zip loader or an Envoy plugin are skipped. Workspaces saved without a file reference
 * are remembered across runs and not saved again until they get one.
 */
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
 * Timer Task for auto save.
 */
public class AutoSaveTask extends TimerTask {
	/**
	 * Workspaces saved while they had no file reference; the list persists between runs of this
	 * task.
	 */
	private List<Workspace> nonSavedWorkspaces = new ArrayList<Workspace>();

	@Override
	public void run() {
		// Determine if auto save is enabled
		if (! ((Boolean) Prefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.autoSave)))
			return;
		// Now auto save
		String msg;
		SimpleDateFormat formatter = new SimpleDateFormat ("EEE, d MMM yyyy HH:mm:ss");

		for (Workspace wsp : FJApplication.getInstance().getWorkspaces()) {
			try {
				boolean fileExists = (wsp.getDoc().getFileRef() != null);
				// Example: a workspace with samples and no file is saved on one run and listed,
				// then skipped on later runs until a file reference appears.
				if (wsp.getSampleMgr().hasSamples() && (!nonSavedWorkspaces.contains(wsp) || fileExists)) {
					if (wsp.getDoc().getZipFileLoader() != null) {
						System.out.println("Not auto-saving " + wsp.getDocName()
								+ " (ACS wsp)");
					} else if (wsp.getFJEnvoyPlugin() != null){
						System.out.println("Not auto-saving " + wsp.getDocName()
								+ " (Envoy wsp)");
					} else  {
							wsp.getDoc().save();
							// Only saves with a file reference remove the workspace from the list
							// and show a status message.
							if (fileExists) {
								if (nonSavedWorkspaces.contains(wsp))
									nonSavedWorkspaces.remove(wsp);
								msg = "Auto-Saved " + wsp.getDocName() + " on " + formatter.format(new Date());
								((WSRibbonFrame) wsp.getJFrame()).setStatus(msg, 4000);
								System.out.println(msg);
							} else
								nonSavedWorkspaces.add(wsp);
					}
				}
			} catch (Exception e) {
				// Make sure one ws of a group failing doesn't stop others
				e.printStackTrace();
			}
		}
	}
}
