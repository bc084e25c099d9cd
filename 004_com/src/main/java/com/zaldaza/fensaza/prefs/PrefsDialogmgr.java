/*
 * Builds and drives the seventeen panels of the preferences dialog, which edit a copy of the prefs
 * rather than the live ones. initUI creates each panel at a fixed array index and initializes it.
 * install pushes a prefs object into every panel, and extract pulls every panel's values back into
 * the copy. savePrefs(SElement) then copies the result into both the workspace prefs and the
 * global prefs, writes them to disk and refreshes every open workspace. getRowsComponents hands
 * the dialog equally sized slices of the panel array, and showNextPanel and showPreviousPanel step
 * the dialog's selection without wrapping.
 */
package com.zaldaza.fensaza.prefs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.view.PrefsAnnotation;
import com.zaldaza.fensaza.prefs.view.PrefsCompensation;
import com.zaldaza.fensaza.prefs.view.PrefsCytometers;
import com.zaldaza.fensaza.prefs.view.PrefsDiagnostics;
import com.zaldaza.fensaza.prefs.view.PrefsFormats;
import com.zaldaza.fensaza.prefs.view.PrefsGates;
import com.zaldaza.fensaza.prefs.view.PrefsGraphs;
import com.zaldaza.fensaza.prefs.view.PrefsLanguage;
import com.zaldaza.fensaza.prefs.view.PrefsLayouts;
import com.zaldaza.fensaza.prefs.view.PrefsLicense;
import com.zaldaza.fensaza.prefs.view.PrefsPanel;
import com.zaldaza.fensaza.prefs.view.PrefsPerformance;
import com.zaldaza.fensaza.prefs.view.PrefsPlates;
import com.zaldaza.fensaza.prefs.view.PrefsPlatforms;
import com.zaldaza.fensaza.prefs.view.PrefsRanges;
import com.zaldaza.fensaza.prefs.view.PrefsServer;
import com.zaldaza.fensaza.prefs.view.PrefsStyleSheet;
import com.zaldaza.fensaza.prefs.view.PrefsTables;
import com.zaldaza.fensaza.prefs.view.PrefsWorkspace;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.FJPreferencesDialogPanel;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class PrefsDialogmgr {

    /*
     * prefs dialog manager: the dialog runs on a copy of the prefs,
     * so we need to be careful when maintaining stuff
     */

    public final Workspace fWorkspace; // reference to the workspace
    /**
     * The panels write into this copy on extract; because it is not the live prefs, savePrefs must
     * copy its content into the active prefs.
     */
    private final FJPrefs fPrefsCopy; // prefs copy (don't forget to maintain it
    // when using the other)
    private final FJPreferencesDialogPanel fPrefsDlog; // prefs dialog
    // control/reference
    public static int NPREFS = 17; // 17 prefs dialogs

    /**
     * Indexed by panel position; every loop runs over 0 to NPREFS-1, so initUI must fill each slot
     * before install, extract or any getter is used.
     */
    private final PrefsPanel fPrefs[] = new PrefsPanel[NPREFS]; // prefs panels

    /* panel indices
     * 0 : PrefsWorkspace
     * 1 : PrefsStyleSheet
     * 2 : PrefsGates
     * 3 : PrefsLanguage
     * 4 : PrefsLicense
     * 5 : PrefsGraphs
     * 6 : PrefsTables
     * 7 : PrefsLayouts
     * 8 : PrefsAnnotation
     * 9 : PrefsFormats
     * 10 : PrefsCompensation
     * 11 : PrefsPlatforms
     * 12 : PrefsPlates
     * 13 : PrefsRanges
     * 14 : PrefsPerformance
     * 15 : PrefsCytometers
     * 16 : PrefsDiagnostics
     */
    private PrefsDiagnostics fDiagnostics;
    private PrefsActionManager fActionManager;

    /**
     * The action manager is created before initUI, so panel constructors and their initUI can
     * already reach it through getActionManager.
     */
    public PrefsDialogmgr(Workspace ws, FJPrefs ps, FJPreferencesDialogPanel pdlog, boolean allowDialogPrefs) {
        fWorkspace = ws;
        fPrefsCopy = ps;
        fPrefsDlog = pdlog;
        fActionManager = new PrefsActionManager(ws.getController(), ws, this);
        initUI();
    }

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

    /**
     * Runs the dialog panel's okay action first, then disposes the enclosing FJDialog found by
     * walking up from the panel; when no such parent exists, only the okay action happens.
     */
    public void saveAndClosePrefsDialog() { // save and close dialog
        fPrefsDlog.okayActionPerformed();
        FJDialog dlog = (FJDialog) WindowManager.findParent(fPrefsDlog, FJDialog.class);
        if (dlog != null)
            dlog.dispose();
    }

    public static int getNPrefs() {
        return NPREFS;
    }

    /**
     * Each panel receives this manager and its own index, which must match its slot.
     * PrefsDiagnostics is also kept in fDiagnostics because extract reads its write-defaults
     * setting. All panels are constructed before any panel's initUI runs.
     */
    private void initUI() {
        fPrefs[0] = new PrefsWorkspace(this, 0);
        fPrefs[1] = new PrefsStyleSheet(this, 1);
        fPrefs[2] = new PrefsGates(this, 2);
        fPrefs[3] = new PrefsLanguage(this, 3);
        fPrefs[4] = new PrefsLicense(this, 4);
        fPrefs[5] = new PrefsGraphs(this, 5);
        fPrefs[6] = new PrefsTables(this, 6);
        fPrefs[7] = new PrefsLayouts(this, 7);
        fPrefs[8] = new PrefsAnnotation(this, 8);
        fPrefs[9] = new PrefsFormats(this, 9);
        fPrefs[10] = new PrefsCompensation(this, 10);
        fPrefs[11] = new PrefsPlatforms(this, 11);
        fPrefs[12] = new PrefsPlates(this, 12);
        fPrefs[13] = new PrefsRanges(this, 13);
        fPrefs[14] = new PrefsPerformance(this, 14);
        fPrefs[15] = new PrefsCytometers(this, 15);
        fPrefs[16] = fDiagnostics = new PrefsDiagnostics(this, 16);

        for (int i = 0; i < NPREFS; i++) {
            fPrefs[i].initUI();
        }
    }

    public PrefsWorkspace getPrefsWS() {
        return (PrefsWorkspace) fPrefs[0];
    }

    public PrefsStyleSheet getPrefsTT() {
        return (PrefsStyleSheet) fPrefs[1];
    }

    public PrefsGates getPrefsGates() {
        return (PrefsGates) fPrefs[2];
    }

    private PrefsLicense getPrefsLicensePanel() {
        return (PrefsLicense) (fPrefs[4]);
    }

    public PrefsGraphs getPrefsGraphs() {
        return (PrefsGraphs) fPrefs[5];
    }

    public PrefsAnnotation getPrefsAnnotation() {
        return (PrefsAnnotation) fPrefs[8];
    }

    public PrefsFormats getPrefsFormats() {
        return (PrefsFormats) fPrefs[9];
    }

    public PrefsDiagnostics getPrefsDiagnostics() {
        return (PrefsDiagnostics) fPrefs[16];
    }

    public PrefsPlatforms getPrefsPlatforms() {
        return (PrefsPlatforms) fPrefs[11];
    }

    public PrefsPlates getPrefsPlates() {
        return (PrefsPlates) fPrefs[12];
    }

    public PrefsCytometers getPrefsCytomters() {
        return (PrefsCytometers) fPrefs[15];
    }

    public PrefsCompensation getPrefsComp() {
        return (PrefsCompensation) fPrefs[10];
    }

    public PrefsServer getPrefsServer() {
        return (PrefsServer) fPrefs[13];
    }

    /**
     * An index outside 0 to NPREFS-1 throws ArrayIndexOutOfBoundsException.
     */
    public PrefsPanel getPanel(int index) {
        return fPrefs[index];
    }

    /**
     * Returns nprefs consecutive panels starting at a per-row offset of 0, 5, 10 or 13 for rows 0
     * to 3, and gives every one the same 580 by 580 size. Example: row 1 with nprefs 5 gives
     * panels 5 to 9, and row 3 with nprefs 4 gives panels 13 to 16. Any other row leaves every
     * entry null, and an offset plus nprefs above NPREFS throws.
     */
    public JComponent[] getRowsComponents(int row, int nprefs) {
        JComponent[] res = new JComponent[nprefs];
        switch (row) {
            case 0:
                for (int i = 0; i < nprefs; i++) {
                    res[i] = fPrefs[i];
                }
                break;
            case 1:
                for (int i = 0; i < nprefs; i++) {
                    res[i] = fPrefs[i + 5];
                }
                break;
            case 2:
                for (int i = 0; i < nprefs; i++) {
                    res[i] = fPrefs[i + 10];
                }
                break;
            case 3:
                for (int i = 0; i < nprefs; i++) {
                    res[i] = fPrefs[i + 13];
                }
                break;
        }

        Dimension d = new Dimension(580, 580);
        for (JComponent c : res) {
            GuiFactory.setSizes(c, d);
        }
        return res;
    }

    public void install() {
        install(fPrefsCopy);
    }

    /**
     * A null argument means the global prefs. The compensated-parameter change flag is cleared
     * before the panels load, so the panels start from an unchanged state.
     */
    protected void install(FJPrefs prefs) {
        if (prefs == null)
            prefs = FJPrefs.getPrefs();
        prefs.setCompensatedParameterPrefsChanged(false);
        for (int i = 0; i < NPREFS; i++) {
            fPrefs[i].install(prefs);
        }
    }

    /**
     * The write-defaults flag is taken from the diagnostics panel before the panels extract. Every
     * panel then writes into the same copy, which is returned instead of a new object.
     */
    public FJPrefs extract() {
        fPrefsCopy.setDescriptorsWriteDefaults(fDiagnostics.isWriteDefaultPrefsValues());
        for (int i = 0; i < NPREFS; i++) {
            fPrefs[i].extract(fPrefsCopy);
        }
        return fPrefsCopy;
    }

    public void savePrefs() {
        savePrefs(extract());
    }

    /**
     * The old and new sort settings and serial number are compared before anything is overwritten,
     * since after the copy below both sides would match.
     */
    public void savePrefs(SElement prefs) {
        FJPrefs activePrefs = fWorkspace.getPrefs();
        if (activePrefs == null)
            activePrefs = FJPrefs.getPrefs();

        boolean sortOrderChanged = false;
        SElement oldWS = activePrefs.getChild("Workspace");
        // With no old Workspace child, the sort counts as unchanged. Example: old order by name
        // ascending and new order by name descending marks it changed through the ascending flag.
        if (oldWS != null)
            sortOrderChanged = (!oldWS.getString("wsSortOrder").equalsIgnoreCase(prefs.getChild("Workspace").getString("wsSortOrder")))
                    || (oldWS.getBool("wsSortAscending") != prefs.getChild("Workspace").getBool("wsSortAscending"));

        boolean serialNumberChanged = false;
        SElement newLicense = prefs.getChild("License");
        if (newLicense == null || !activePrefs.getSerialNumber().equals(newLicense.getString("serialNumber")))
            serialNumberChanged = true;

        // Attributes are cleared before copying so that values absent from the new prefs do not
        // survive. Both the workspace prefs and the global prefs are updated, and these can be the
        // same object when the workspace has none.
        activePrefs.clearAttributes();
        activePrefs.copy(prefs);
        FJPrefs.getPrefs().clearAttributes();
        FJPrefs.getPrefs().copy(prefs);

        // Only the global prefs are written to disk, after both copies are updated.
        FJPrefs.getPrefs().savePrefs();

        FJApplication app = FJApplicationInfo.getApplication();
        app.notifyPrefsChanged();

        // Row border changes
        SampleTreeTable stt = fWorkspace.getSampleTreeTable();
        // The border settings are read from the updated active prefs and applied to this
        // workspace's tree table only; treeTableChanged then refreshes it.
        stt.setShowHorizontalLines((Boolean) activePrefs.get(FJPrefsFJML.Workspace.drawRowBorders));
        stt.setShowVerticalLines((Boolean) activePrefs.get(FJPrefsFJML.Workspace.drawColumnBorders));
        stt.treeTableChanged();
        TextTraits workspaceTT = (TextTraits) activePrefs.get(FJPrefsFJML.Stylesheet.workspace);

        // Refresh every open workspace with the new prefs
        for (SWorkspace wsEach : app.getWorkspaces()) {
            Workspace ws = (Workspace) wsEach;
            ws.getController().resetToPrefs();
            ws.getViewMgr().getWindow().repaint();
            ws.getWinListMgr().refreshAll();
            // Re-sorting happens only when the sort order or direction changed, using the sorter
            // built from the new prefs.
            if (sortOrderChanged)
                ws.getSampleTreeTable().sort(activePrefs.getWSSorter());
        }
    }

    /**
     * Moves forward one panel. Nothing happens on the last panel or with a negative index, so
     * there is no wrap-around. Example: index 15 shows 16, and index 16 stays put.
     */
    public void showNextPanel() {
        int idx = fPrefsDlog.getSelectedPanelIndex();
        if (idx >= 0 && idx < NPREFS - 1)
            fPrefsDlog.show(idx + 1);
    }

    /**
     * Moves back one panel. Index 0 or a negative index does nothing. Example: index 1 shows 0.
     */
    public void showPreviousPanel() {
        int idx = fPrefsDlog.getSelectedPanelIndex();
        if (idx >= 1 && idx < NPREFS)
            fPrefsDlog.show(idx - 1);
    }
}
