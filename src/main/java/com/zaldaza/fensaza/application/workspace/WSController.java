/*
 * Routes workspace menu and button commands to the clipboard, view manager, dialogs and engine,
 * and handles a few selection-based operations directly. actionPerformed reads the command string
 * and hands it to the first matching branch. A single MIFlowCyt dialog is kept in a field:
 * repeated requests reuse it until closeMIFlowCytDialog clears it. calculatePoissonCorrection
 * derives Poisson-corrected values for two sibling subpopulations and stores them on both.
 * resetToPrefs wraps its updates in the workspace's silent/restore pair so refreshes wait until
 * every change is made.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSClipboard;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.LicenseSheet;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.dialogs.miflowcyt.MIFlowCytDialog;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class WSController extends FJAbstractController implements
        ActionListener {

    /**
     * Matched with startsWith, so any command text that begins with this label, trailing space
     * included, toggles engine logging.
     */
    public static final String ENGINE_LOGGING = "Toggle Engine Logging ";

    /**
     * Holds the open MIFlowCyt dialog, or null when none is open; doMIFlowCytDialog sets it and
     * closeMIFlowCytDialog clears it.
     */
    MIFlowCytDialog fMIFlowCytDlog = null;

    public WSController(Workspace ws) {
        super(ws);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public UndoManager getUndoManager() {
        return getWorkspace().getUndoMgr();
    }

    public AbstractActionManager getActionManager() {
        return getWorkspace().getActionManger();
    }

    public Object getNode() {
        return null;
    }

    public void doEval() {
    }

    WSViewMgr getView() {
        return (WSViewMgr) fWorkspace.getViewMgr();
    }

    private NodeList getSelectedPopNodes() {
        return getView().getSelectedPopNodes();
    }

    private NodeList getSelectedNodes() {
        return getView().getSelectedNodes(true);
    }

    /**
     * Only selected nodes that report themselves as graph nodes are opened; other selected nodes
     * are skipped.
     */
    public void openGraphWindows() {
        for (AppNode nd : getSelectedNodes())
            if (nd.isGraphNode())
                ((GraphNode) nd).open(getWorkspace(), true);
    }

    public void doSampleChanged() {
    }

    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    public Action getAction(Class<?> clazz) {
        return null;
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        // Fall back to the button's label when no action command is set
        if (cmd == null && e.getSource() instanceof JCommandButton) {
            cmd = ((JCommandButton) e.getSource()).getText();
        }
        // A command that is still null, with no text to fall back on, is ignored.
        if (cmd == null)
            return;
        WSClipboard cb = getWorkspace().getClipboard();
        // Branches are tested in order and only the first match runs; the clipboard, dialog and
        // clear commands use match, the stat and graph commands need an exact equals, and engine
        // logging uses a prefix.
        if (FJCommand.CUT.match(cmd)) {
            cb.cut();
        } else if (FJCommand.COPY.match(cmd)) {
            cb.copy();
        } else if (FJCommand.PASTE.match(cmd)) {
            cb.paste(e);
        } else if (FJCommand.CLEAR.match(cmd)) {
            getWorkspace().getViewMgr().clear();
        } else if (WSCommand.MIFlowCyt.match(cmd)) {
            doMIFlowCytDialog();
        } else if (cmd.equals(WSCommand.ADDSTAT))
            addStatNodes();
        else if (cmd.equals(WSCommand.OPENGRAPH))
            openGraphWindows();
        else if (cmd.startsWith(ENGINE_LOGGING))
            EngineManager.getInstance().toggleWriteEngineLog();
    }

    public MIFlowCytDialog getMIFlowCytDialog() {
        return fMIFlowCytDlog;
    }

    public void doMIFlowCytDialog() {
        // Only one dialog exists at a time; a second request brings the existing one forward
        // instead of building another.
        if (fMIFlowCytDlog != null) {
            fMIFlowCytDlog.toFront();
            return;
        }

        SElement meta = getWorkspace().getMetaData();
        // Metadata that is null or has no child elements is replaced by the MIFlowCyt defaults
        // from the workspace prefs.
        if (meta == null || meta.getChildren().size() == 0) {
            meta = getWorkspace().getPrefs().getMIFlowCyt();
        }
        fMIFlowCytDlog = new MIFlowCytDialog(meta, getWorkspace());

        // The dialog is shown later on the Swing event thread, after the current event has
        // finished, and the field is set before that so a repeat request finds it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fMIFlowCytDlog.toFront();
                fMIFlowCytDlog.setVisible(true);
            }
        });
    }

    /**
     * Clearing the reference lets the next doMIFlowCytDialog call build a fresh dialog.
     */
    public void closeMIFlowCytDialog() {
        fMIFlowCytDlog = null;
    }

    public void doLicenseDialog() {
        LicenseSheet ls = new LicenseSheet(getWorkspace().getWindow());
        FJLicensor lic = EngineManager.getInstance().getAppLicensor();
        // The licensor is restarted only when the engine supplies one; the sheet is shown either
        // way.
        if (lic != null)
            lic.restart();
        ls.setVisible(true);
    }

    // Requires exactly one selected population with exactly two top-ratio
    // subpopulations.
    public void calculatePoissonCorrection() {
        NodeList nodeList = getSelectedPopNodes();
        if (nodeList.size() != 1)
            return;
        double parentEvents = 0;
        double popEvents1 = 0;
        double popEvents2 = 0;
        double m1 = 0;

        PopNode node = (PopNode) nodeList.get(0);
        NodeList subPops = node.getTwoTopRatios();
        if (subPops.size() != 2)
            return;
        PopNode sub1 = (PopNode) subPops.get(0);
        PopNode sub2 = (PopNode) subPops.get(1);

        popEvents1 = sub1.getCount();
        popEvents2 = sub2.getCount();
        parentEvents = node.getCount();

        // Example: parent 1000, sub1 300, sub2 200 gives 0.1, then 0.5*(1.1+sqrt(1.21-1.2)) = 0.6,
        // and -ln(0.6) = 0.5108, so 51.08 percent and a reference value of 510.8. A parent count
        // of zero gives non-finite results, which are still stored.
        m1 = (popEvents1 - popEvents2) / parentEvents;
        m1 = 0.5 * (1 + m1
                + Math.sqrt((1 + m1) * (1 + m1) - 4 * popEvents1 / parentEvents));

        m1 = -1.0 * Math.log(m1);

        double poissonReferenceTruePercent1 = m1 * parentEvents;
        double poissonTruePercent1 = 100.0 * m1;

        // Same formula with the roles swapped: 200 versus 300 of 1000 gives -0.1, then
        // 0.5*(0.9+0.1) = 0.5, and -ln(0.5) = 0.6931, so 69.31 percent and 693.1.
        m1 = (popEvents2 - popEvents1) / parentEvents;
        m1 = 0.5 * (1 + m1
                + Math.sqrt((1 + m1) * (1 + m1) - 4 * popEvents2 / parentEvents));

        m1 = -1.0 * Math.log(m1);

        double poissonReferenceTruePercent2 = m1 * parentEvents;
        double poissonTruePercent2 = 100.0 * m1;

        // Each subpopulation gets its own pair of values and is linked to the other subpopulation
        // as its partner.
        sub1.addRaindanceStats(poissonReferenceTruePercent1, poissonTruePercent1,
                sub2);
        sub2.addRaindanceStats(poissonReferenceTruePercent2, poissonTruePercent2,
                sub1);

        getWorkspace().inval();

    }

    public void addStatNodes() {
        NodeList selNodes = getSelectedPopNodes();
        // With no populations selected, no stat dialog opens.
        if (!selNodes.isEmpty()) {
            addStatNodes(selNodes);
        }
    }

    public final void addStatNodes(NodeList nl) {
        StatDialog.openStatDialog(getWorkspace(), nl);
    }

    public void resetToPrefs() {
        // Suppress the update that would be caused by this until after all
        // changes are complete
        boolean myOld = fWorkspace.silent();
        try {
            // This flag is fixed at false, so the engine cache and window reset run only when the
            // prefs report changed compensated-parameter settings.
            boolean augmentedReagentsChanged = false;
            boolean compensatedParameterPrefsChanged = getWorkspace().getPrefs()
                    .isCompensatedParameterPrefsChanged();
            if (augmentedReagentsChanged || compensatedParameterPrefsChanged) {
                EngineManager.getInstance().resetRequestCache();
                fWorkspace.getWinListMgr().resetToPrefs();
            }

            // The font reset and invalidation run on every call, whether or not the prefs changed.
            fWorkspace.resetFont();
            fWorkspace.inval();
        } finally {
            // Restore the previous update state
            fWorkspace.restore(myOld);
        }
    }

}
