/*
 * Adds statistic nodes to the populations selected in the sample tree table when an entry of a
 * statistics popup menu is chosen. doAction snapshots the selection and then branches on the menu
 * owned by the source button. A ParmlistPopupMenu adds that menu's statistic, either by command or
 * for parameters picked in a dialog. An AncestryPopupMenu adds a frequency statistic relative to
 * the parent, grandparent, root or a named ancestor. Both paths invalidate the view and reapply
 * the saved selection.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.AncestryPopupMenu;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.ParmlistPopupMenu;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WSStatPopupMenuItemAction extends WSAction implements StringDefs {

    private static final long serialVersionUID = 1L;

    /**
     * Every constructor ends in the StatKey's stat or a plain command string passed to WSAction.
     */
    public WSStatPopupMenuItemAction(StatKey statNm, Workspace workspace) {
        super(statNm.getStat(), workspace);
    }

    public WSStatPopupMenuItemAction(Statistic statNm, Workspace workspace) {
        this(statNm.getStatKey(), workspace);
    }

    public WSStatPopupMenuItemAction(String command, Workspace workspace) {
        super(command, workspace);
    }

    public WSStatPopupMenuItemAction(Statistic.FJStatCommand fjStatCommand, Workspace workspace) {
        this(fjStatCommand.toString(), workspace);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    /**
     * Collects the names picked in the parameter dialog into a set, so duplicates collapse; the
     * returned list follows HashSet order, not pick order.
     */
    public List<String> chooseTargetParams(Sample sample) {
        ParameterSelectPanel panel = new ParameterSelectPanel(sample.getUserDisplayParameters());
        ListSelectDialog dg = panel.asDialog(fWorkspace.getWindow(), null);
        dg.setVisible(true);
        Set<String> sset = new HashSet<String>();
        // The double cast assumes the dialog's selected items are all ParameterID, and a different
        // item type fails here at runtime.
        for (ParameterID pid : (List<ParameterID>) (List) dg.getSelectedItems()) {
            String param = pid.getName();
            sset.add(param);
        }
        return new ArrayList<String>(sset);
    }

    @Override
    public void doAction(ActionEvent e) {
        Object src = e.getSource();

        Workspace ws = (Workspace) fWorkspace;
        NodeList sel = ws.getView().getSampleTreeTable().getSelectedNodes();
        // The selection is captured before nodes are added so it can be restored on the table
        // afterwards.
        NodeSelection ns = new NodeSelection(sel);


        if (src instanceof FJCommandMenuButton) {
            FJCommandMenuButton a = (FJCommandMenuButton) src;
            String cmdKey = e.getActionCommand();
            FJCommandPopupMenu ppm = a.getMenu();
            if (ppm instanceof ParmlistPopupMenu) {
                ParmlistPopupMenu p = (ParmlistPopupMenu) ppm;
                StatKey key = p.getStatName();
                String cmd = StringUtil.truncateToColons(cmdKey);
                List<String> targetParams = null;
                // Only the CHOOSE command asks for parameters; otherwise targetParams stays null
                // and cmd alone selects the statistic.
                if (Statistic.FJStatCommand.CHOOSE.match(cmd)) {
                    // Choose One or More Parameters
                    Sample samp = sel.firstSample();
                    // Parameters come from the first selected sample but are applied to every
                    // selected node; with no sample the single-command form is used.
                    if (samp != null)
                        targetParams = chooseTargetParams(samp);
                }

                // Statistic, platform and cell-cycle nodes are skipped, and every other node is
                // cast to PopNode.
                for (AppNode node : sel) {
                    if (node instanceof StatisticNode)
                        continue;

                    if (node instanceof PlatformNode)
                        continue;

                    if (node instanceof CCNode)
                        continue;

                    // The child lists from before and after the add are compared to find the new
                    // statistic node, and only the first new child is announced.
                    List<AppNode> currChildren = node.getChildren();
                    if (targetParams == null)
                        ws.getNodeMgr().addStatNode((PopNode) node, key, cmd, 0, "");
                    else
                        ws.getNodeMgr().addStatNode((PopNode) node, key, targetParams, 0, "");

                    List<AppNode> remainingChildren = node.getChildren();
                    remainingChildren.removeAll(currChildren);

                    AppNode changedNode = remainingChildren.isEmpty() ? null : remainingChildren.get(0);
                    if (changedNode != null) {
                        ws.firePropertyChange(node, WSPropertyChange.APPNODE_CHILD_ADDED, null, changedNode);
                    }
                }

                // The undo manager may be absent, so the edit is closed only when it exists.
                if (fWorkspace.getUndoMgr() != null) // may not support undo
                    getWorkspace().getUndoMgr().endCurrentEdit();
                fWorkspace.getViewMgr().inval();
                ns.applyLater(ws.getView().getSampleTreeTable());
            }

            if (ppm instanceof AncestryPopupMenu) {
                AppNode cNode = null;
                boolean changed = false;
                StatKey statKey = StatKey.Freqof;

                for (AppNode node : sel) {

                    // The command is the same for every node, so each iteration takes the same
                    // branch; if none matches, cNode stays null and nothing is added.
                    if (Statistic.FREQPARENT.match(cmdKey)) {
                        cNode = node.getParent();
                        statKey = StatKey.FreqofParent;

                    } else if (Statistic.FREQGRANDPARENT.match(cmdKey)) {
                        cNode = node.getParent().getParent();
                        statKey = StatKey.FreqofGrandparent;

                    } else if (Statistic.FREQTOTAL.match(cmdKey)) {
                        cNode = node.getRealRootNode();
                        statKey = StatKey.FreqofTotal;

                    } else if (Statistic.FREQOF.match(cmdKey)) {
                        cNode = node.getParent();
                        // FREQOF walks up from the parent to the first ancestor named like the
                        // button's text, and ends at null, adding nothing, if none matches.
                        while ((cNode != null) && !(cNode.getName().equals(a.getText())))
                            cNode = cNode.getParent();
                        statKey = StatKey.Freqof;
                    }

                    if (cNode != null && node instanceof PopNode) {
                        // A command is passed only when the key contains "::"; otherwise null goes
                        // to addStatNode.
                        String cmd = (cmdKey.indexOf("::") < 0) ? null : StringUtil
                                .truncateToColons(cmdKey);
                        // The reference node's name is what the frequency statistic is computed
                        // against.
                        ws.getNodeMgr().addStatNode((PopNode) node, statKey, cmd, 0, cNode.getName());
                        changed = true;
                    }
                }

                // The view is refreshed and the selection reapplied only if at least one statistic
                // was added.
                if (changed) {
                    fWorkspace.inval();
                    ns.apply(ws.getView().getSampleTreeTable());
                }


            }
        }
    }

}
