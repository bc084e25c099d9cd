/*
 * Implements the workspace's Boolean gate commands on the populations selected in the view,
 * creating OR, AND, NOT, identity, combination and merged gates. doAction reads the command
 * string, fetches the selection and dispatches to one builder per command. The merged-gate
 * commands hand the selection straight to MergeGate. The AND and OR builders filter the selection
 * to nodes of depth above zero that share the first such node's sample, and need at least two of
 * them. New nodes are attached with addAnalysisNode, then marked dirty or updated, and announced
 * through the workspace's firePropertyChange.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.BooleanGateDlog;
import com.zaldaza.fensaza.application.workspace.dialog.CombinationGatesDlog;
import com.zaldaza.fensaza.application.workspace.dialog.ComboGateNodeNamingDialog;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.mergegates.MergeGate;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.IdentityNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Boolean Gate Actions
 *
 */
public class WSBoolGateAction extends WSAction implements StringDefs {
    private final static long serialVersionUID = 1L;
    //------------------------------------------------------------------------------------------
    public final static ErrorKey TOO_STUDLY = new ErrorKey("ws.boolean.gateaction.error");

    //------------------------------------------------------------------------------------------
    public WSBoolGateAction(WSCommand xact, Workspace ws) {
        super(xact, ws);
    }

    //------------------------------------------------------------------------------------------
    private NodeList getSelectedPopNodes() {
        // The selection comes from the workspace view each time, so every command acts on whatever
        // is selected when it fires.
        NodeList sel = ((Workspace) getWorkspace()).getView().getSelectedPopNodes();
        return sel;
    }

    //------------------------------------------------------------------------------------------
    public void doAction(ActionEvent event) {
        // The command string falls back to the action's own name and then to the event source's
        // text, so the dispatch below can still match when the event carries no action command.
        String argument = event.getActionCommand();
        if (argument == null)
            argument = getName();
        if (argument == null)
            argument = event.getSource().toString();

        NodeList sel = getSelectedPopNodes();

        // An empty or null selection ends the action here, which is why the lines below can read
        // the first element without checking.
        if (argument == null || ArrayUtil.isEmpty(sel))
            return;

        AppNode firstItem = sel.get(0);
        // The first node's parent is where the single OR or AND gate is attached, even when the
        // selection spans several parents.
        ParentNode firstParent = firstItem.getParent();

        if (WSCommand.BOOLEANCREATE.match(argument))
            doBooleanGates("create", sel);
        else if (WSCommand.BOOLEANEDIT.match(argument))
            doBooleanGates("edit", sel);
        else if (WSCommand.GATEOR.match(argument)) {
            // The naming dialog runs first; a cancelled dialog gives a null map and no gate is
            // built.
            Map<String, String> map = askUserForNames(sel);
            if (map != null) {
                addGate(firstParent, makeOrGate(sel, map));
            }
        } else if (WSCommand.GATEAND.match(argument)) {
            Map<String, String> map = askUserForNames(sel);
            if (map != null) {
                addGate(firstParent, makeAndGate(sel, false, map));
            }
        } else if (WSCommand.GATENOT.match(argument))
            addNotGates(sel);
        else if (WSCommand.GATEIS.match(argument))
            addIdentityGates(sel);
        else if (WSCommand.GATECOMBINATION.match(argument))
            makeCombinationGates(sel);
        else if (WSCommand.CREATE_MERGED_QUAD_GATE.match(argument))
            makeQuadGates(sel, false);
        else if (WSCommand.CREATE_MERGED_CURLY_QUAD_GATE.match(argument))
            makeQuadGates(sel, true);
        else if (WSCommand.CREATE_MERGED_RECT_GATE.match(argument))
            makeMergedRectGate(sel);
        else if (WSCommand.CREATE_AUTO_MERGED_QUAD_GATE.match(argument)) {
            makeAutoQuadGates(sel);
        }
    }

    /**
     * Opens the naming dialog for the given nodes and returns null if the dialog reports it was
     * cancelled, otherwise the dialog's name map. Every caller treats null as "stop", so a cancel
     * never leaves a half-built gate.
     */
    private Map<String, String> askUserForNames(List<AppNode> sel) {
        ComboGateNodeNamingDialog dialog = new ComboGateNodeNamingDialog(getWorkspace().getJFrame(), sel);
        dialog.setVisible(true);
        if (dialog.isCancelled()) {
            return null;
        } else {
            return dialog.getNameMap();
        }
    }

    private void makeAutoQuadGates(NodeList list) {
        new MergeGate().mergeAutoQuadGates(list);
    }

    private void makeQuadGates(NodeList list, boolean curly_quad) {
        new MergeGate().mergeBisectorGates(list, curly_quad);
    }

    private void makeMergedRectGate(NodeList list) {
        new MergeGate().mergeRangeGates(list);
    }

    private void makeCombinationGates(NodeList sel) {
        // At least two gates are needed, since a combination of a single gate is just the gate and
        // its negation.
        if (sel == null || sel.size() < 2)
            return;

        int nGates = sel.size();
        // The number of AND nodes grows as 2 to the power of the gate count, so the 12-gate cap
        // limits one run to 4096 AND nodes plus 12 NOT nodes.
        if (nGates > 12) {
            SDialogs.notify(TOO_STUDLY);

            return;
        }

        // All new NOT and AND nodes go under the first selected node's parent population; without
        // one there is nowhere to put them.
        PopNode parentPopNode = sel.get(0).getParentPop();    // where to add
        if (parentPopNode == null)
            return;

        // Every selected node must survive the depth and common-sample filter; if even one is
        // dropped the whole action fails with a sound and nothing is created.
        if (withACommonSample(sel).size() < nGates) {
            SoundUtil.failure();
            return;
        }

        Map<String, String> nameMap = askUserForNames(sel);
        if (nameMap == null)
            return;

        // Create positive and negative nodes for the gates in case they want to put it in some other pop
        NodeList[] flipped = new NodeList[nGates];
        // flipped[ii] holds two entries: index 0 is the selected gate itself and index 1 is its
        // new NOT node, named after the (possibly renamed) gate plus the minus mark.
        for (int ii = 0; ii < nGates; ii++) {
            flipped[ii] = new NodeList();
            AppNode gatenode = sel.get(ii);
            flipped[ii].add(gatenode);
            String gateNodeName = gatenode.getName();
            // The name map is keyed by the original node name; a gate the user did not rename
            // keeps its own name.
            if (nameMap.containsKey(gateNodeName))
                gateNodeName = nameMap.get(gateNodeName);

            PopNode notNode = makeNotGate((PopNode) gatenode);
            notNode.setCount(-1); // compute later
            notNode.setName(gateNodeName + CombinationGatesDlog.superMinus);
            flipped[ii].add(notNode);
            parentPopNode.addAnalysisNode(notNode);
            notNode.setDirty();
        }

        // Each entry of combos is one row of a truth table over the gates, true meaning "inside
        // the gate".
        ArrayList<ArrayList<Boolean>> combos = getCombos(nGates);
        // Now make the AndNodes
        for (int ante = 0; ante < combos.size(); ante++) {

            NodeList andList = new NodeList(nGates);

            for (int gate = 0; gate < nGates; gate++) {
                // True picks the gate (index 0) and false its NOT node (index 1). With two gates
                // the row [true, false] ANDs gate 0 with the negation of gate 1.
                int index = combos.get(ante).get(gate) ? 0 : 1;
                andList.add(flipped[gate].get(index));
            }

            // Passing true for dogatedids lets generateName build names from the gate ids as well
            // as the name map.
            AndNode andNode = makeAndGate(andList, true, nameMap);
            andNode.setCount(-1);
            parentPopNode.addAnalysisNode(andNode);

            // Each AND node is announced as added, so views learn of it one at a time; the NOT
            // nodes above get no such event here.
            parentPopNode.getWorkspace().firePropertyChange(parentPopNode, WSPropertyChange.APPNODE_CHILD_ADDED, null, andNode);
            andNode.setDirty();
        }

        AppNode appAppNode = sel.get(0);
        // Title, sample node and workspace are invalidated once, after all nodes exist, rather
        // than per node.
        appAppNode.getWorkspace().setTitleDirty();
        parentPopNode.getSampleNode().setDirty();
        fWorkspace.inval();
    }

    //------------------------------------------------------------------------------------------
    // Extends every combination by one more true/false entry until each has finalSize entries
    ArrayList<ArrayList<Boolean>> getCombos(ArrayList<ArrayList<Boolean>> parent, int currentSize, int finalSize) {
        // Each recursive call appends one more true/false entry to every list, doubling the count.
        // Starting from [[true],[false]] at size 1 with finalSize 3, it yields 4 lists at size 2
        // and 8 at size 3, with true-first ordering kept throughout.
        if (currentSize == finalSize)
            return parent;

        ArrayList<ArrayList<Boolean>> retval = new ArrayList<>();
        for (ArrayList<Boolean> combo : parent) {
            for (boolean howbig : new boolean[]{true, false}) {
                ArrayList<Boolean> newArray = new ArrayList<>(combo);
                newArray.add(Boolean.valueOf(howbig));
                retval.add(newArray);
            }
        }
        return getCombos(retval, currentSize + 1, finalSize);
    }

    //------------------------------------------------------------------------------------------
    ArrayList<ArrayList<Boolean>> getCombos(int nGates) {
        // Zero or negative gate counts give null, not an empty list; makeCombinationGates only
        // calls this with two or more gates.
        if (nGates <= 0)
            return null;

        ArrayList<Boolean> a = new ArrayList<>();
        a.add(Boolean.valueOf(true));

        ArrayList<Boolean> b = new ArrayList<>();
        b.add(Boolean.valueOf(false));

        ArrayList<ArrayList<Boolean>> tops = new ArrayList<>();
        tops.add(a);
        tops.add(b);

        int currentSize = 1;
        return getCombos(tops, currentSize, nGates);
    }

    //------------------------------------------------------------------------------------------
    public AndNode makeAndGate(NodeList sel, boolean dogatedids, Map<String, String> namemap) {
        // Nodes of depth zero or less, or nodes on another sample than the first kept node, are
        // dropped before the AND node is built.
        NodeList sametree = withACommonSample(sel);

        // Null is returned after the failure sound; addGate ignores a null gate, so the AND
        // command then does nothing.
        if (sametree == null || sametree.size() < 2) {
            SoundUtil.failure();
            return null;
        }

        AppNode mynode = sametree.get(0);
        Sample thesample = mynode.getSample();
        PopNode existingParentNode = mynode.getParentPop();

        AndNode retval = new AndNode((Workspace) getWorkspace(), thesample, sametree);
        retval.generateName(sametree, namemap, dogatedids);
        // The new node reuses the graph spec of the first node's parent population, cloned for the
        // shared sample, so it starts with the same plot setup.
        if (existingParentNode != null && existingParentNode.getGraphSpec() != null) {
            retval.setGraphSpec(existingParentNode.getGraphSpec().clone(thesample));
        }
        return retval;
    }

    //------------------------------------------------------------------------------------------
    public void addNotGates(NodeList sel) {
        // Each qualifying node gets its own NOT gate under its own parent; nodes that are not
        // PopNodes or have no parent are skipped without notice.
        for (AppNode mynode : sel) {
            if (isPopNodeWithParent(mynode)) {
                ParentNode topnode = mynode.getParent();
                PopNode notNode = makeNotGate((PopNode) mynode);
                addGate(topnode, notNode);

                Sample thesample = mynode.getSample();
                // Unlike identity gates, a NOT gate also marks the owning sample node dirty.
                thesample.getSampleNode().setSampleDirty();
            }
        }
    }

    //------------------------------------------------------------------------------------------------------
    private PopNode makeNotGate(PopNode mynode) {
        PopNode notNode = new NotGateNode(mynode);
        mynode.setDirty(); // Mark it for recompute since the data is going now to be excluded
        return notNode;
    }

    //------------------------------------------------------------------------------------------
    public void addIdentityGates(NodeList sel) {
        for (AppNode mynode : sel) {
            if (isPopNodeWithParent(mynode)) {
                ParentNode topnode = mynode.getParent();
                // Identity gates are attached exactly like NOT gates, one per qualifying node
                // under that node's parent, but the sample is not marked dirty.
                PopNode notNode = makeIdentityGate((PopNode) mynode);
                addGate(topnode, notNode);
            }
        }
    }

    //------------------------------------------------------------------------------------------------------
    private PopNode makeIdentityGate(PopNode mynode) {
        PopNode identityNode = new IdentityNode(mynode);
        return identityNode;
    }

    //------------------------------------------------------------------------------------------
    public OrNode makeOrGate(NodeList sel, Map<String, String> map) {
        // Same filtering, size check and graph-spec copying as makeAndGate, but the name is always
        // generated with dogatedids set to false.
        NodeList sametree = withACommonSample(sel);

        if (sametree == null || sametree.size() < 2) {
            SoundUtil.failure();
            return null;
        }

        AppNode mynode = sametree.get(0);
        Sample thesample = mynode.getSample();

        OrNode retval = new OrNode((Workspace) fWorkspace, thesample, sametree);
        retval.generateName(sametree, map, false);
        PopNode existingParent = mynode.getParentPop();
        if (existingParent != null && existingParent.getGraphSpec() != null) {
            retval.setGraphSpec(existingParent.getGraphSpec().clone(thesample));
        }
        return retval;
    }

    //------------------------------------------------------------------------------------------
    private void doBooleanGates(String argument, List<AppNode> sel) {
        // The "create" branch opens the Boolean gate dialog only for the first selected node, and
        // only if it is a PopNode with a sample.
        if ("create".equals(argument)) {
            AppNode node = sel.get(0); // only single pop node allowed for now
            if (node instanceof PopNode && node.getSample() != null) {
                new BooleanGateDlog((Workspace) fWorkspace, ((PopNode) node), ((Workspace) fWorkspace).getJFrame());
            }
        } else if ("edit".equals(argument)) {
            // nothing is done for edit
        } else if ("combine".equals(argument)) {
            // The combine dialog needs at least two nodes; with fewer only the failure sound
            // plays.
            if (sel.size() >= 2)
                new CombinationGatesDlog((Workspace) fWorkspace, sel, null);
            else
                SoundUtil.failure();
        }

        return;
    }

    //------------------------------------------------------------------------------------------
    private NodeList withoutSamples(NodeList sel) {
        // Returns null for null input, and otherwise a new list holding only nodes whose depth is
        // above zero, in selection order.
        if (sel == null)
            return null;

        NodeList sametree = new NodeList();
        for (AppNode thenode : sel) {
            if (!(thenode.getDepth() <= 0)) {
                sametree.add(thenode);
            }
        }

        return sametree;
    }

    //------------------------------------------------------------------------------------------
    private NodeList withACommonSample(NodeList sel) {
        // The first node left after the depth filter sets the reference sample; samples are
        // compared by identity, not equality.
        NodeList sametree = withoutSamples(sel);

        if (sametree == null || sametree.size() == 0)
            return sametree;

        AppNode oldnode = sametree.get(0);
        Sample thesample = oldnode.getSample();

        NodeList selnodes = new NodeList();
        for (AppNode thenode : sametree) {
            if (thenode.getSample() == thesample) {
                selnodes.add(thenode);
            }
        }

        return selnodes;
    }

    //------------------------------------------------------------------------------------------------------
    public static boolean isPopNodeWithParent(AppNode node) {
        // True only for a PopNode that has a parent, the two conditions the NOT and identity
        // builders rely on before casting and attaching.
        if (!(node instanceof PopNode)) {
            return false;
        }

        if (node.getParent() == null) {
            return false;
        }

        return true;
    }

    //------------------------------------------------------------------------------------------
    private void addGate(ParentNode pnode, AppNode mygate) {
        // Null is tolerated for both arguments, since makeAndGate and makeOrGate can return null
        // after a failed check.
        if (pnode == null || mygate == null)
            return;


        pnode.addAnalysisNode(mygate);
        mygate.update(); // Compute count and recompute this node and its children
        // The change event fires after update, so listeners see the gate with its count already
        // computed.
        pnode.getWorkspace().firePropertyChange(pnode, WSPropertyChange.APPNODE_CHILD_ADDED, null, mygate);
    }

}
