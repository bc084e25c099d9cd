package com.zaldaza.fensaza.prefs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.view.PrefsAnnotation;
import com.zaldaza.fensaza.prefs.view.PrefsDiagnostics;
import com.zaldaza.fensaza.prefs.view.PrefsFormats;
import com.zaldaza.fensaza.prefs.view.PrefsGates;
import com.zaldaza.fensaza.prefs.view.PrefsGraphs;
import com.zaldaza.fensaza.prefs.view.PrefsLanguage;
import com.zaldaza.fensaza.prefs.view.PrefsLayouts;
import com.zaldaza.fensaza.prefs.view.PrefsPanel;
import com.zaldaza.fensaza.prefs.view.PrefsPerformance;
import com.zaldaza.fensaza.prefs.view.PrefsStyleSheet;
import com.zaldaza.fensaza.prefs.view.PrefsWorkspace;
import com.zaldaza.lib.dialogs.FJPreferencesDialogPanel;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Sets up and presents the panel for modifying user preferences.
 */
public class PrefsDialogmgr {

	// Action Manager
	private PrefsActionManager fActionManager;

	// Parent workspace
	public final Workspace fWorkspace;

	// Copy of the prefs being edited
	private final FJPrefs fPrefsCopy;

	// Preference Dialog 
	private final FJPreferencesDialogPanel fPrefsDlog;

	// The set of panes for picking preferences
	public static int NPREFS = 10;
	/**
	 * Sized from NPREFS when the object is built; initUI fills indices 0 to 9, so NPREFS must
	 * equal the panel count.
	 */
	private final PrefsPanel[] fPrefs = new PrefsPanel[NPREFS];

	private PrefsDiagnostics fDiagnostics;

	/**
	 * Preferences dialog constructor.
	 */
	public PrefsDialogmgr(Workspace ws, FJPrefs prefsCopy, FJPreferencesDialogPanel prefsDlog, boolean forGates) {

		fWorkspace = ws;
		fPrefsCopy = prefsCopy;
		fPrefsDlog = prefsDlog;
		// ws must not be null; its controller is passed to the action manager.
		fActionManager = new PrefsActionManager(ws.getController(), ws, this);

		initUI();
		

	} // PrefsDialogmgr

	public PrefsActionManager getActionManager() {
		return fActionManager;
	}

	public Workspace getWorkspace() {
		return fWorkspace;
	}

	public FJPrefs getPrefsCopy() {
		return fPrefsCopy;
	}

	public JDialog getDlog() {
		return fPrefsDlog.getDlog();
	}

	public DialogFooter getFooter() {
		return fPrefsDlog.getFooter();
	}

	public static int getNPrefs() {
		return NPREFS;
	}

	/**
	 * Initialize the UI.
	 */
	private void initUI() {
		// Create preferences panes
		//

		fPrefs[0] = new PrefsWorkspace(this, 0);
		// Each panel receives its own index, and the getters below depend on these positions.
		fPrefs[1] = new PrefsStyleSheet(this, 1);
		fPrefs[2] = new PrefsGates(this, 2);
		fPrefs[3] = new PrefsLanguage(this, 3);
		fPrefs[4] = new PrefsGraphs(this, 4);
		fPrefs[5] = new PrefsLayouts(this, 5);
		fPrefs[6] = new PrefsAnnotation(this, 6);
		fPrefs[7] = new PrefsFormats(this, 7);
		fPrefs[8] = new PrefsPerformance(this, 8);
		// Diagnostics is also kept in its own field because extract reads it first.
		fPrefs[9] = fDiagnostics = new PrefsDiagnostics(this, 9);

		// Init the UI for the panes
		for (int i = 0; i < NPREFS; ++i) {
			fPrefs[i].initUI();
		}

	} // initUI

	/**
	 * Return the workspace preferences panel.
	 */
	public PrefsWorkspace getPrefsWS() {
		return (PrefsWorkspace) fPrefs[0];
	}

	/**
	 * Return the stylesheet prefs panel.
	 */
	public PrefsStyleSheet getPrefsTT() {
		return (PrefsStyleSheet) fPrefs[1];
	}

	/**
	 * Return the gate prefs panel.
	 */
	public PrefsGates getPrefsGates() {
		return (PrefsGates) fPrefs[2];
	}

	/**
	 * Return the graph prefs panel.
	 */
	public PrefsGraphs getPrefsGraphs() {
		return (PrefsGraphs) fPrefs[4];
	}

	public PrefsAnnotation getPrefsAnnotation() {
		return (PrefsAnnotation) fPrefs[6];
	}

	public PrefsFormats getPrefsFormats() {
		return (PrefsFormats) fPrefs[7];
	}

	public PrefsDiagnostics getPrefsDiagnostics() {
		return (PrefsDiagnostics) fPrefs[9];
	}

	public PrefsPanel getPanel(int i) {
		return fPrefs[i];
	}

	/**
	 * Groups begin at panels 0, 4 and 8. For example, group 1 with ncomps 4 gives panels 4 to 7.
	 * Any other group leaves the entries null.
	 */
	public JComponent[] getRowsComponents(int group, int ncomps) {
		JComponent comps[] = new JComponent[ncomps];

		// each group starts at a fixed offset into the panel list
		switch (group) {
		case 0:
			for (int i = 0; i < ncomps; ++i)
				comps[i] = fPrefs[i];
			break;
		case 1:
			for (int i = 0; i < ncomps; ++i)
				comps[i] = fPrefs[i + 4];
			break;
		case 2:
			for (int i = 0; i < ncomps; ++i)
				comps[i] = fPrefs[i + 8];
			break;
		}

		// Every returned component is sized to 580 by 400.
		final Dimension listDims = new Dimension(580, 400);
		for (JComponent comp : comps) {
			GuiFactory.setSizes(comp, listDims);
		} // for

		return comps;

	} // getRowsComponents

	/**
	 * Load the properties into the dialog.
	 */
	public void install() {
		install(fPrefsCopy);
	}

	protected void install(FJPrefs prefs) {

		// A null argument falls back to the global prefs.
		if (prefs == null)
			prefs = FJPrefs.getPrefs();
		
		prefs.setCompensatedParameterPrefsChanged(false);

		// Install the new prefs
		for (int i = 0; i < NPREFS; ++i) {

			fPrefs[i].install(prefs);
		}

	} // install

	/**
	 * Extract the prefs from the user interface.
	 */
	public FJPrefs extract() {

		// Set before the panels extract, ahead of their values.
		fPrefsCopy.setDescriptorsWriteDefaults( fDiagnostics.isWriteDefaultPrefsValues() );
		// Extract the new prefs
		//
		for (int i = 0; i < NPREFS; ++i) {
			fPrefs[i].extract(fPrefsCopy);
		}

		return fPrefsCopy;

	} // extract

	/**
	 * Extracts dialog values into prefs (converting existing
	 * prefs). Then, all associated workspace refreshes are
	 * made effective.
	 */
	public void savePrefs() {
		savePrefs(extract());
	}

	public void savePrefs(SElement copy) {

		FJPrefs currentPrefs = fWorkspace.getPrefs();
		if (currentPrefs == null)
			currentPrefs = FJPrefs.getPrefs();

		SElement wSpaceOrig = currentPrefs.getChild("Workspace");
		// Resort and the license check are computed before the copy; afterwards the old values are
		// gone.
		boolean resort = false;
		if (wSpaceOrig != null) {
			// Resort when the sort order differs, ignoring case, or the ascending flag differs.
			// copy must have a Workspace child whenever the current prefs do.
			resort = !(wSpaceOrig.getString("wsSortOrder")
					.equalsIgnoreCase(copy.getChild("Workspace")
							.getString("wsSortOrder"))
					&& wSpaceOrig.getBool("wsSortAscending") == copy
							.getChild("Workspace")
							.getBool("wsSortAscending"));
		}

		SElement license = copy.getChild("License");
		boolean serialNumberChange = (license == null || !currentPrefs
				.getSerialNumber().equals(
						license.getString("serialNumber")));

		// Install the new preferences into the current prefs object.
		currentPrefs.clearAttributes();
		// The dialog values go into both the workspace prefs and the global prefs; only the global
		// prefs are saved to disk.
		currentPrefs.copy(copy);

		FJPrefs newPrefs = FJPrefs.getPrefs();
		newPrefs.clearAttributes();
		newPrefs.copy(copy);
		FJPrefs.getPrefs().savePrefs();

		// Notify everyone who cares that the preferences have changed
		FJApplication app = FJApplicationInfo.getApplication();
		// Listeners are notified only after both prefs objects hold the new values.
		app.notifyPrefsChanged();

		// set changes to workspace-particulars
		//
		SampleTreeTable sstable = fWorkspace.getSampleTreeTable();
		sstable.setShowHorizontalLines(currentPrefs
				.get(FJPrefsFJML.Workspace.drawRowBorders));
		sstable.setShowVerticalLines(currentPrefs
				.get(FJPrefsFJML.Workspace.drawColumnBorders));
		sstable.treeTableChanged(); // apply prefs

		TextTraits wtt = currentPrefs
				.get(FJPrefsFJML.Stylesheet.workspace);

		for (Iterator iterator = app.getWorkspaces().iterator(); iterator.hasNext();) {

			Workspace w = (Workspace) iterator.next();

			// Tell the controllers to resync with prefs.
			w.getController().resetToPrefs();

			// Repaint the windows.
			w.getViewMgr().getWindow().repaint();

			// Tell the window list manager to update the text labels.
			w.getWinListMgr().refreshAll();

			if (resort) {
				w.getSampleTreeTable().sort(currentPrefs.getWSSorter());
			}
		}

	} // savePrefs

	public void showNextPanel() {
		int sel = fPrefsDlog.getSelectedPanelIndex();
		// Moves forward only below the last panel and back only above the first. An out-of-range
		// index such as -1 does nothing.
		if (sel >= 0 && sel < NPREFS - 1) {
			fPrefsDlog.show(sel + 1);
		}
	}

	public void showPreviousPanel() {
		int sel = fPrefsDlog.getSelectedPanelIndex();
		if (sel >= 1 && sel < NPREFS) {
			fPrefsDlog.show(sel - 1);
		}
	}

}
