/*
 * Hosts the application's preferences panel and wraps it in a modal dialog with an OK, Cancel,
 * Help and Reset footer. The constructor clones the workspace preferences and hands the copy to a
 * PrefsDialogmgr, so edits touch the copy until OK calls savePrefs. It then builds one big command
 * button per PrefsPanelCommand and groups them into labelled rows. showDlog must run to display
 * it; it builds the dialog via createDialog, packs it and attaches it as a sheet to the workspace
 * frame.
 */
package com.zaldaza.lib.dialogs;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.PreferencePanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.fensaza.prefs.actions.PrefsPanelCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJPreferencesAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class FJPreferencesDialogPanel extends PreferencePanel {

    private static final long serialVersionUID = 1L;
    /**
     * Index-aligned with rowLengths: each name labels the row whose button count sits at the same
     * index.
     */
    public static final DictKey[] rowNames = new DictKey[] { new DictKey("prefs.row.workspace"), new DictKey("prefs.row.output"), new DictKey("prefs.row.tools") };
    /**
     * The counts add up to 10, so the constructor only closes three rows if PrefsPanelCommand has
     * ten values.
     */
    public static final int[] rowLengths = new int[] { 4, 4, 2 };
    public static final DictKey ASK_TO_RESET = new DictKey("prefs.panel.asktoreset");
    int NROWS = rowNames.length;
    /**
     * Built during field initialization, which runs before the constructor body assigns fManager.
     */
    public DialogFooter footer = makeDlogFooter();
    private final PrefsDialogmgr fManager;
    private Workspace fWorkspace;
    private FJDialog fDlog;

    public FJDialog getDlog() {
        return fDlog;
    }

    public FJDialog showDlog(Workspace f) {
        fWorkspace = f;
        FJDialog dlog = createDialog(fWorkspace.getJFrame(), PrefsStringDefs.PREFERENCES);
        dlog.pack();
        // Packing before attaching lets the sheet take the packed size.
        SDialogs.setSheet(fWorkspace.getJFrame(), dlog);
        hideHomeButton();
        return dlog;
    }

    public FJDialog createDialog(Frame frame, DictKey titleKey) {
        // The third argument is true, so the dialog is built as modal.
        fDlog = new FJDialog(frame, titleKey, true);
        fDlog.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.BOTH;
        // The panel fills row 0 and takes all spare space, because both weights are 1 and fill is
        // BOTH.
        fDlog.getContentPane().add(this, gc);
        gc.gridy = 1;
        gc.insets = new Insets(5, 5, 5, 5);
        // The footer goes in row 1 with a 5-pixel margin; gc is reused, so it keeps the same
        // weights and fill.
        fDlog.getContentPane().add(footer, gc);
        fDlog.setResizable(false);
        return fDlog;
    }

    private void reset() {
        if (SDialogs.confirm(ASK_TO_RESET, null)) {
            // Both the dialog's copy and the global preferences go back to defaults, so the reset
            // holds even if the dialog is then cancelled.
            fManager.getPrefsCopy().resetDefaults();
            FJPrefs.getPrefs().resetDefaults();
            // Reinstalls the panels so the widgets show the reset values.
            install();
        }
    }

    public void okayActionPerformed() {
        fManager.savePrefs();
        // Runs after savePrefs so the workspace sees the saved values.
        fManager.getWorkspace().prefsChanged(this);
    }

    public void resetActionPerformed() {
        reset();
    }

    public FJPreferencesDialogPanel(Workspace fWorkspace2) {
        super(ApplicationInfo.getApplication().getAppName());
        fWorkspace = fWorkspace2;
        /* lay out */
        int row = 0;
        int rowIx = 0;
        int i = 0;
        // Works on a clone so that Cancel leaves the workspace preferences unchanged.
        FJPrefs reallyPrefs = (FJPrefs) fWorkspace.getPrefs().clone();
        fManager = new PrefsDialogmgr(fWorkspace, reallyPrefs, this, false);
        // Five slots is the widest a row may be; slots past a row's length are cleared before the
        // row is added.
        FJCommandButton[] comps = new FJCommandButton[5];
        for (PrefsPanelCommand act : PrefsPanelCommand.values()) {
            FJCommandButton comp = new FJCommandButton(new FJAction(act), CommandButtonDisplayState.BIG);
            comp.setForeground(Color.white);
            comps[row] = comp;
            comp.setIndex(i);
            fManager.getPanel(i).setIndex(i);
            GuiFactory.setSizes(comp, new Dimension(100, 80));
            // Closes a row when its last slot fills. For example, with rowLengths[0] = 4, buttons
            // land in slots 0 to 3, and at row 3 the test 3 == 4 - 1 holds, so the row is added
            // and counting restarts at 0.
            if (row % 5 == rowLengths[rowIx] - 1) {
                JComponent[] comps2 = fManager.getRowsComponents(rowIx, rowLengths[rowIx]);
                for (int j = rowLengths[rowIx]; j < 5; j++) {
                    comps[j] = null;
                }
                addButtonRow(comps, comps2, rowNames[rowIx].lookup());
                row = 0;
                rowIx++;
            } else {
                row++;
            }
            // i counts buttons across all rows, so the button index matches the index of its
            // manager panel.
            i++;
        }
        layoutHomePanel();
    }

    public void showNext() {
        fManager.showNextPanel();
    }

    public void showPrevious() {
        fManager.showPreviousPanel();
    }

    public DialogFooter getFooter() {
        return footer;
    }

    private DialogFooter makeDlogFooter() {
        FJButton okButton = new FJButton(new FJPreferencesAction(FJCommand.OK, this));
        FJButton cancelButton = new FJButton(new FJPreferencesAction(FJCommand.CANCEL, this));
        FJButton helpButton = new FJButton(new FJPreferencesAction(FJCommand.HELP, this));
        if (HomeEnv.isMac()) {
            // Under the Aqua look and feel this property draws the round help button, and clearing
            // the text leaves only the glyph.
            helpButton.putClientProperty("JButton.buttonType", "help");
            helpButton.setText("");
        }
        FJButton resetButton = new FJButton(new FJPreferencesAction(FJCommand.PrefsReset, this));
        JComponent[] rightComps = new JComponent[] { okButton, cancelButton };
        JComponent[] leftComps = new JComponent[] { helpButton, resetButton };
        DialogFooter footer = new DialogFooter(leftComps, rightComps, true, okButton, true);
        return footer;
    }

    public void install() {
        fManager.install();
    }

}
