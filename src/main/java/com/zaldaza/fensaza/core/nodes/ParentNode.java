/*
 * Keeps the child nodes of an analysis tree node and runs the add, replace, graft, remove, search,
 * serialization and recursive-update work for those children. Children are held in a NodeList
 * built around a CopyOnWriteArrayList. Every add goes through addAnalysisNode, which checks the
 * parent, handles a same-identifier child through replaceChild, joins the node to the root group
 * and records undo. setElement rebuilds the subtree from XML in three passes: plain populations,
 * then AND nodes whose references resolve, then other elements. getElement writes the subtree back
 * out. The replace prompt's last answer and time are static, so all instances share them.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An AppNode that has children
 */
public abstract class ParentNode extends GraphNode {

    /**
     * Gate channel names used by getTwoTopRatios; when the sample is compensated they are passed
     * through Compensation.applyCompNaming before matching.
     */
    public static final String RAINDANCE_PMT1_NAME = "PMT1";
    public static final String RAINDANCE_PMT2_NAME = "PMT2";
    /**
     * Formatted with this node's name as the confirmation text in askToReplace.
     */
    private static FormatKey prompt = new FormatKey("ws.parent.node.prompt");
    /**
     * Last answer to the replace dialog, shared by every ParentNode and reused within the
     * one-second window.
     */
    private static boolean sReplace = false;
    /**
     * Starts at zero, so the first askToReplace call in a run is always far outside the window and
     * always shows the dialog.
     */
    private static long lastAskTime;
    /**
     * The only store of this node's children; getActualChildren hands out this same object, while
     * getChildren returns the graft-order list from NodeList.
     */
    private final NodeList children = NodeList.wrap(new CopyOnWriteArrayList<>());

    protected ParentNode(GraphNode parent) {
        super(parent);
    }

    public ParentNode(Workspace workspace, Sample sample) {
        super(workspace, sample);
    }

    protected ParentNode(Workspace workspace) {
        super(workspace);
    }

    /**
     * setElement clears the children and rebuilds the whole subtree from the element's
     * Subpopulations.
     */
    public ParentNode(Workspace workspace, SElement pop) {
        this(workspace);
        setElement(pop);
    }

    /**
     * Sets the name and graph spec on a node bound to the given workspace and sample.
     */
    public ParentNode(String name, Gate gate, GraphSpec spec, Workspace workspace, Sample sample) {
        super(workspace, sample);
        setName(name);
        setGraphSpec(spec);
    }

    public ParentNode(PopNode other) {
        this(other, true);
    }

    /**
     * When adjustChildren is set, each child is rebuilt from its own element via NodeFactory so
     * that the new node, not the source node, becomes its parent. AND/OR and combination children
     * are rebuilt only after all other children, so the populations they refer to are already in
     * place. Both kinds go through the default addAnalysisNode overloads, which record undo edits.
     */
    public ParentNode(PopNode other, boolean adjustChildren) {
        super(other);
        setName(other.getName());
        setParent(other.getParent());
        setSortPriority(other.getSortPriority());
        setGroup(other.getGroup(), false);
        if (adjustChildren) {
            List<AppNode> positives = new ArrayList<>();
            List<AppNode> children = other.getChildren();
            for (AppNode child : children) {
                if (child.isAndOrNode() || child.isCombinationNode()) {
                    positives.add(child);
                } else {
                    //we clone the original, because we want to set the parent to our instance
                    AppNode xc = NodeFactory.create(child.getElement(), fWorkspace);
                    addAnalysisNode(xc);
                }
            }
            for (AppNode positive : positives) {
                //We clone the original, because we want to set the parent to our instance.
                AppNode xc = NodeFactory.create(positive.getElement(), fWorkspace);
                addAnalysisNode(xc, null);
            }
        }
    }

    /**
     * Add a node.
     */
    public final boolean addAnalysisNode(AppNode inChild) {
        // Defaults: no group, undo recorded, draw event flag true.
        return addAnalysisNode(inChild, null);
    }

    /**
     * Add a node.
     */
    public final boolean addAnalysisNode(AppNode inChild, Group inGroup) {
        return addAnalysisNode(inChild, inGroup, true);
    }

    /**
     * Add a node.
     */
    public final boolean addAnalysisNode(AppNode inChild, Group inGroup, boolean recordUndo) {
        return addAnalysisNode(inChild, inGroup, recordUndo, true);
    }

    /**
     * Add a node.
     *
     * @return false if the node was rejected or an existing child was not replaced
     */
    protected final boolean addAnalysisNode(AppNode newChild, Group inGroup, boolean recordUndo, boolean fireDrawPopulationEvent) {
        // Trace output only, gated by the Group.verbose switch.
        if (Group.verbose) {
            System.out.println("ADD, inChild: " + (newChild == null ? "nil" : newChild.toString())
                    + ", inGroup: " + (inGroup == null ? "nil" : inGroup.toString()));
        }
        if (newChild == null) {
            return false;
        }

        // A child that refuses this node as parent is dropped and nothing changes.
        if (!newChild.isAllowedParentNode(this)) {
            return(false);
        }

        // A child with the same identifier counts as the one to replace only if it is the same
        // concrete class; otherwise the new node is added beside it.
        AppNode oldChild = findChild(newChild.getIdentifier());
        if (oldChild != null && newChild.getClass() != oldChild.getClass()) {
            oldChild = null;
        }
        boolean correctPlace = true;
        if (oldChild != null) {
            // replaceChild may show a dialog; a false result means the user declined, so nothing
            // is added.
            correctPlace = replaceChild(newChild, oldChild, inGroup, recordUndo);
        }
        if (!correctPlace) {
            return false;
        }
        // The preAdd result replaces the earlier value, so from here it alone decides the
        // ungrouped path.
        correctPlace = newChild.preAdd(this);
        //inherit group from containing node
        Group g = getRootGroup();

        if (g != null) {
            if (findChild(newChild.getName()) != null) {
                // makes no sense to add if it is already in
                return false;
            }
            addChild(newChild);
            newChild.setGroup(g, true);
            boolean notStat = !newChild.isCompNode();
            if (notStat) {
                g.addTreeToMembers(this, newChild);
            }
        } else if (newChild.hasRefs()) {
            correctPlace = true;
        }

        // The grouped branch already called addChild, so this adds only in the ungrouped case.
        if (correctPlace && g == null) {
            addChild(newChild);
        }
        // Also reached when an ungrouped node was refused by preAdd and not added; that node still
        // gets postAdd and an undo edit, and the call returns true.
        newChild.postAdd();
        if (recordUndo) {
            // An undo edit is recorded only when this node is attached to a tree with a root.
            AppNode root = getRootNode();
            if (root != null) {
                Workspace ws = getWorkspace();
                ws.getUndoMgr().addEdit(newChild.getAddRemoveNodeEdit(true));
            }
        }
        return true;
    }

    /**
     * The checks run in order and the first match decides. Statistic nodes only pass their group
     * name to the old node. An old node being dragged in the view only takes the new group. A
     * population is replaced in place, without asking, when it is equivalent or a mask gate, and
     * otherwise only after the user confirms. Platform and external nodes are replaced only on
     * confirmation. Only a declined population returns false. In every other case, including a
     * declined platform or external replacement, the result is true.
     */
    public final boolean replaceChild(AppNode newChild, AppNode oldChild, Group inGroup, boolean recordUndo) {
        if (Group.verbose) {
            String s1 = newChild == null ? "nil" : newChild.getName();
            String s2 = (inGroup == null ? "nil" : inGroup.toString());
            String s3 = oldChild == null ? "nil" : oldChild.getName();
            System.out.println("replaceChild, inChild: " + s1 + ", inGroup: " + s2 + ", existingChild: " + s3);
        }
        if (newChild instanceof StatisticNode) {
            //this is a stat node and we don't want to show an error message
            oldChild.setGroupName(newChild.getGroupName());
            return true;
        }
        /*
        e.g.
        - Q1
        -  Q2   <- this one has not been released yet
         */

        if (getWorkspace().getView().findNodeInDrag(oldChild)) {
            // The old node stays as it is apart from its group, and the result is true.
            oldChild.setGroup(newChild.getGroup(), false);
            return true;
        }

        if (oldChild instanceof PopNode) {
            // check whether the existing node is equivalent to the new one
            boolean contains = ((PopNode) oldChild).isEquivalent(newChild);
            if (oldChild instanceof MaskGatePopNode) {
                // mask gates are always treated as equivalent
                contains = true;
            }
            // Short-circuit: the dialog is shown only when the nodes are not already treated as
            // equivalent.
            boolean repPop = contains || askToReplace();
            if (!repPop) {
                return false;
            }
            ((ParentNode) oldChild).replace(newChild, inGroup, recordUndo);
        }
        if (oldChild instanceof PlatformNode && newChild instanceof PlatformNode && askToReplace()) {
            ((PlatformNode) oldChild).replace((PlatformNode) newChild, inGroup);
        }

        if (oldChild.isExternalPopNode() && newChild.isExternalPopNode() && askToReplace()) {
            ((ExternalPopNode) oldChild).replace((ExternalPopNode) newChild, inGroup);
        }
        return true;
    }

    /**
     * Prompts at most once per burst. Within one second of the last dialog, the previous answer is
     * reused without asking. The timestamp is static, so the window spans every parent node:
     * a dialog closed at t makes any call before t+1000 ms return that answer.
     */
    private boolean askToReplace() {
        // Read before the time check so that calls within the window get the stored answer.
        boolean replace = sReplace;
        if (System.currentTimeMillis() - lastAskTime < 1000) {
            // dont ask again and again in succession
            return replace;
        }
        replace = SDialogs.confirm(prompt.withArgs(getName()), true, fWorkspace.getJFrame());
        sReplace = replace;
        // Taken after the dialog returns, so the window counts from when the user answered.
        lastAskTime = System.currentTimeMillis();
        return replace;
    }

    /**
     * Find a unique child name starting with 'base'.
     */
    public final String uniqueChildName(DictKey base) {
        return uniqueChildName(base.lookup());
    }

    /**
     * A candidate counts as unique when findChild finds no child with that exact name; NameUtil
     * chooses the candidates.
     */
    public final String uniqueChildName(String base) {
        return NameUtil.uniqueName(base, new Uniquenesser<String>() {
            @Override
            public boolean isUnique(String s) {
                return findChild(s) == null;
            }
        });
    }

    @Override
    public SElement getElement() {
        // The Subpopulations wrapper is written only when there are children. Null entries and
        // DerivedParameterNode children are left out of it.
        SElement ret = getElementShallow();
        if (children.size() > 0) {
            SElement subs = new SElement("Subpopulations");
            ret.addContent(subs);
            for (AppNode appNode : children) {
                if (appNode != null && !(appNode instanceof DerivedParameterNode)) {
                    subs.addContent(appNode.getElement());
                }
            }
        }
        return ret;
    }

    /**
     * For the serializer - be selective about what populations are returned
     * Subclasses can apply criteria for their populations
     *
     * @return the SElement for this population
     */
    @Override
    public SElement getElementSelected() {
        // Only selected children are written, each through its own selective form. The wrapper is
        // still added when no child is selected, so it can be empty.
        SElement ret = super.getElementSelected();
        if (children.size() > 0) {
            SElement subs = new SElement("Subpopulations");
            ret.addContent(subs);
            for (AppNode appNode : children) {
                if (appNode.isSelected()) {
                    SElement child = appNode.getElementSelected();
                    subs.addContent(child);
                }
            }
        }
        return ret;
    }

    @Override
    protected void setElement(SElement el) {
        super.setElement(el);
        // Any existing children are discarded before the element is read.
        children.clear();
        int priority = el.getInt("sortPriority", 0);
        // A missing or non-positive sortPriority leaves the inherited priority unchanged.
        if (priority > 0) {
            setSortPriority(priority);
        }

        SElement ds = el.getChild("Subpopulations");
        List<AppNode> andOrNodes = new ArrayList<AppNode>();
        // at this point the boolean populations and analysis populations need to match
        // and the reference path needs to be updated
        if (ds != null) {
            // Derived parameters are read from the enclosing element's DerivedParameters first,
            // then from Subpopulations, and only when Subpopulations exists.
            SElement members = el.getParentSElement();
            SElement derivedParams;
            if (members != null) {
                derivedParams = members.getChild("DerivedParameters");
                if (derivedParams != null) {
                    readDerivedParameters(derivedParams);
                }
            }
            readDerivedParameters(ds);
            for (SElement ch : (List<SElement>) (List) ds.getChildren("Population")) {
                AppNode child = NodeFactory.create(ch, fWorkspace);
                if (child != null) {
                    // AND/OR nodes are held back because they resolve their references by path,
                    // and those paths exist only after the plain populations are added; all
                    // loading adds skip undo.
                    if (child.isAndOrNode()) {
                        // add after the analysis populations are created
                        andOrNodes.add(child);
                    } else {
                        addAnalysisNode(child, null, false);
                    }
                }
            }
            // we now have all the analysis populations
            // now we want to update the &
            for (AppNode node : andOrNodes) {
                // Only AND nodes are added here. One whose reference paths do not all resolve is
                // skipped. A node whose term count differs from the reference count is also
                // skipped: spec "A & !B" gives two terms and needs two
                // reference paths.
                if (node instanceof AndNode) {
                    AndNode n = (AndNode) node;
                    List<String> refPaths = n.getReferencePaths();
                    // do all the references exist.
                    boolean allExist = true;
                    // References are resolved from the sample node, so any population in the
                    // sample's tree can match, not only children of this node.
                    SampleNode snode = getSampleNode();
                    for (String refPath : refPaths) {
                        allExist &= snode.findAnalysisNodeDeep(refPath) != null;
                    }
                    if (!allExist) {
                        continue;
                    }
                    String spec = n.getV9Spec();
                    String[] specs = spec.split("&");
                    if (specs.length != refPaths.size()) {
                        continue;
                    }
                    // Example: spec "A & !B" with paths [pA, pB]. The second term trims to "!B",
                    // so when the sample's child list reports no NOT node for pB, a NotGateNode
                    // over B is added under B's parent and pB is replaced by that node's path. "A"
                    // keeps pA.
                    for (int i = 0; i < specs.length; i++) {
                        String path = refPaths.get(i);
                        PopNode refNode = (PopNode) snode.findAnalysisNodeDeep(path);
                        if (specs[i].trim().startsWith("!") && refNode != null) {
                            NodeList children = snode.getChildren();
                            if (children.findNotChild(path, snode) == null) {
                                NotGateNode psuedoNot = new NotGateNode(refNode); // FAKE way to make a not gate to referencing
                                refNode.getParent().addAnalysisNode(psuedoNot);
                                refPaths.set(i, psuedoNot.getAnalysisPathString());
                            }
                        }
                    }
                    addAnalysisNode(node, null, false);
                }

            }

            // Third pass: every child element that is neither a Population nor a DerivedParameter
            // is built with this node as its parent and added without undo.
            for (SElement ch : (List<SElement>) (List) ds.getChildren()) {
                String chName = ch.getName();
                if ("Population".equals(chName)) {
                    continue;
                }
                else if ("DerivedParameter".equals(chName)) {// these are filtered out
                    continue;
                }
                AppNode child = NodeFactory.create(ch, fWorkspace, this);
                if (child != null) {
                    addAnalysisNode(child, null, false);
                    child.postAdd();
                }
            }
            // addChild skips sorting while the workspace is opening, so this one sort sets the
            // final order after loading.
            children.sort(children);
        }
    }

    /**
     * Read the derived parameter nodes of the given element.
     */
    protected void readDerivedParameters(SElement params) {
        for (SElement p : (List<SElement>) (List) params.getChildren("DerivedParameter")) {
            String type = p.getString("type");
            // Derived parameters of type eventNumber are never turned into nodes.
            if (type.equals("eventNumber")) {
                continue; // event number parameters are skipped
            }
            DerivedParameterNode dn = new DerivedParameterNode(this.getWorkspace(), p);
            // Added without undo and with the draw event flag off, then postAdd is called here.
            addAnalysisNode(dn, null, false, false);
            dn.postAdd();
        }
    }

    @Override
    public NodeList getActualChildren() {
        return children;
    }

    @Override
    public final NodeList getChildren() {
        return children.getChildrenInGraftOrder();
    }

    /**
     * Swaps in a same-named node but keeps the old node's grandchildren. The old live child list
     * is captured before removal, appended to the new node, and each entry is re-pointed at the
     * new parent before update runs. The removal records an undo edit.
     */
    public void addNodeAndUpdate(PopNode n) {
        NodeList grandChildren = null;
        AppNode old = findChild(n.getName());
        if (old != null) {
            grandChildren = old.getActualChildren();
            removeAnalysisNode(old);
        }
        addAnalysisNode(n);
        if (grandChildren != null) {
            n.getActualChildren().addAll(grandChildren);
            for (AppNode ap : grandChildren) {
                ap.setParent(n);
            }
        }
        n.update();
    }

    /**
     * Add a child
     *
     * @param child
     */
    public final void addChild(AppNode child) {
        // The parent link is set before insertion, so the node points here as soon as it is in the
        // list.
        child.setParent(this);
        children.add(child);
        // Sorting, with duplicate removal, is skipped while the workspace is opening; setElement
        // sorts once at the end instead.
        if (!fWorkspace.isOpening()) {
            sortNodes();
        }
    }

    /**
     * Find a node in the analysis node subtree.
     *
     * @param inName analysis path of the node
     */
    public final AppNode findAnalysisNodeDeep(String inName) {
        if (this.getAnalysisPathString().equals(inName)) {
            return this;
        }
        if (inName == null) {
            return this;
        }

        for (AppNode node : children) {
            String samplePath = node.getAnalysisPathString();
            if (node instanceof StatisticNode) {
                samplePath = StringUtil.pathToString(node.getFullPath());
            }
            if (inName.equals(samplePath)) {
                return node;
            }
            if (node instanceof PopNode) {
                if (inName.startsWith(samplePath)) {
                    AppNode check = ((PopNode) node).findAnalysisNodeDeep(inName);
                    if (check != null) {
                        return check;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param names Chain of names of which each are subpopulations of the prior
     * @return The child hit by the names. If any step on the chain fails, null is returned
     */
    public final AppNode findChild(List<String> names, int start) {
        if (names == null || names.size() == 0) {
            return this;
        }
        if (start >= names.size()) {
            return this;
        }
        String sub = names.get(start);
        AppNode subn = findChild(sub);
        if (subn != null && subn instanceof ParentNode) {
            return ((ParentNode) subn).findChild(names, start + 1);
        }
        return subn;
    }

    /**
     * @param name Partial name search.  first child node name that starts with name
     * @return
     */
    public AppNode findStartsWith(String name) {
        if (name == null) {
            return null;
        }
        for (AppNode kid : children) {
            if (kid != null) {
                String kname = kid.getName();
                if (!StringUtil.isEmpty(kname) && kname.startsWith(name)) {
                    return kid;
                }
            }
        }
        return null;
    }

    /**
     * for raindance
     *
     * @return
     */
    public boolean hasRaindanceChildren() {
        // Looks at the stat nodes gathered from the graft-order children list.
        List<StatisticNode> statList = this.collectStatNodes();
        for (StatisticNode statNode : statList) {
            if (statNode.isRaindanceStat()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Probes names in windows of four using prefix matching. On a hit, firstQ moves past it; a
     * window with no hit ends the scan. With children Q1 and Q5: Q1 moves firstQ to 2, the window
     * Q2–Q5 hits Q5 at its fourth probe and moves it to 6, and Q6–Q9 has no hit, so the result is
     * 6. Prefix matching lets "Q1" also match a child named "Q12".
     */
    public int findFirstQ() {
        String name;
        int firstQ = 1;
        boolean foundAll = false;
        while (!foundAll) {
            int j = 0;
            boolean foundQ = false;
            while (j < 4 && !foundQ) {
                int targetQ = firstQ + j;
                name = "Q" + targetQ;
                foundQ = findStartsWith(name) != null;
                j++;
            }
            if (!foundQ) {
                foundAll = true;
            } else {
                firstQ += j;
            }
        }
        return firstQ;
    }

    public AppNode findDescendant(String posse) {
        // The path string is split into names with StringUtil.stringToPath.
        return findDescendant(StringUtil.stringToPath(posse));
    }

    /**
     * @param names Chain of names of which each are subpopulations of the prior
     * @return The child hit by the names. If any step on the chain fails, null is returned
     */
    public AppNode findDescendant(List<String> names) {
        if (names == null || names.size() == 0) {
            return this;
        }
        ParentNode parent = this;
        AppNode node = null;
        for (String name : names) {
            node = parent.findChild(name);
            if (node == null) {
                return null;
            }
            if (node instanceof ParentNode) {
                parent = (ParentNode) node;
            } else {
                return node;
            }
        }
        return parent;
    }

    /**
     * Called on the node being replaced, with the replacement as thisGuy. This node's children
     * missing from thisGuy are added to it; those it already has are merged level by level. If
     * thisGuy is not a ParentNode, none of these children are carried over. The parent then
     * removes this node and adds thisGuy, which takes this node's expanded state.
     */
    public void replace(AppNode thisGuy, Group inGroup, boolean recordUndo) {
        List<AppNode> statisitcKids = getChildren();
        if (thisGuy instanceof ParentNode) {
            for (AppNode appNode : statisitcKids) {
                AppNode shotAtKid = thisGuy.findChild(appNode.getName());
                if (shotAtKid == null) {
                    ((ParentNode) thisGuy).addAnalysisNode(appNode, inGroup);
                } else {
                    replaceAndKeepChildren(appNode, shotAtKid, inGroup);
                }
            }
        }
        ParentNode papa = getParent();
        if (papa != null) {
            thisGuy.setExpanded(isExpanded());
            papa.removeAnalysisNode(this, recordUndo);
            papa.addAnalysisNode(thisGuy, inGroup, recordUndo);
        }
    }

    /**
     * For a child already present under foundKid, foundKid keeps its own node; only branches it
     * lacks are added from the original, level by level.
     */
    private void replaceAndKeepChildren(AppNode originas, AppNode foundKid, Group inGroup) {
        List<? extends AppNode> statisitcKids = originas.getChildren();
        for (AppNode appNode : statisitcKids) {
            AppNode shotAtKid = foundKid.findChild(appNode.getName());
            if (shotAtKid == null) {
                ((ParentNode) foundKid).addAnalysisNode(appNode, inGroup);
            } else {
                replaceAndKeepChildren(appNode, shotAtKid, inGroup);
            }
        }
    }

    @Override
    public final boolean hasVisChildren() {
        // The first child that the sample tree table model would show gives true; no children
        // gives false.
        if (children != null && children.size() > 0) {
            PopTreeTableModel model = getWorkspace().getView().getSampleTreeTable().getSampleTableModel();
            for (AppNode kd : children) {
                if (model.shouldShowNode(kd)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBranchNode() {
        // True for every ParentNode, even one with no children.
        return true;
    }

    /**
     * Graft the given node into this node, replacing a child of the same name if there is one.
     *
     * @param newChild
     */
    public void graftAnalysisTree(AppNode newChild) {
        boolean found = false;
        NodeList actChildren = getActualChildren();
        for (AppNode old : actChildren) {
            found = old.isSameName(newChild);
            if (old.isStatisticNode()) {
                found = old.equals(newChild);
            }

            if (found) {
                // The old node's group is changed to the new one's before it is removed.
                old.setGroup(newChild.getGroup(), false);
                removeAnalysisNode(old, true, false);
                // this will replace the other because of the names
                addAnalysisNode(newChild, null, true, false);
                if (newChild instanceof ParentNode) {
                    ParentNode newParent = (ParentNode) newChild;
                    newParent.mergeChildren(old);
                }
                fWorkspace.firePropertyChange(this, WSPropertyChange.APPNODE_CHILD_REPLACED, old, newChild);
                // this is a replace
                break;
            }
        }
        // it's a brand new node.
        if (!found) {
            // For a new name, the node itself is not added. A copy built from its element is added
            // with undo and the draw flag set, and then every child gets postGraftAnalysisTree.
            addAnalysisNode(NodeFactory.create(newChild.getElement(), fWorkspace), null, true, true);
            postGraftAnalysisTree();
        }
    }

    /**
     * Matches by identifier. Missing children are added here, which moves them under this node.
     * Matches that are ParentNodes are merged one level deeper. Matches that are not ParentNodes
     * keep their current node and the incoming one is skipped.
     */
    public void mergeChildren(AppNode oldxine) {
        List<? extends AppNode> kids = oldxine.getChildren();
        for (AppNode kid : kids) {
            AppNode found = findChild(kid.getIdentifier());
            if (found == null) {
                addAnalysisNode(kid);
            } else if (found instanceof ParentNode) {
                ParentNode parentChild = (ParentNode) found;
                parentChild.mergeChildren(kid);
            }
        }
    }

    @Override
    public final void graftAnalysisTree(AppNode inAndreNode, Group inGroup) {
        graftAnalysisTree(inAndreNode);
    }

    /**
     * Sort the children, removing duplicates.
     */
    protected void sortNodes() {
        children.sortAndRemoveDuplicates(null);
    }

    @Override
    public final void setGroup(Group inGroup, boolean propagate) {
        // This node takes the group first; with propagate, every child and, through the same flag,
        // every descendant takes it too.
        setGroup(inGroup);
        if (propagate) {
            for (AppNode node : children) {
                node.setGroup(inGroup, propagate);
            }
        }
    }

    @Override
    public void renameGroup(String oldName, String newName) {
        super.renameGroup(oldName, newName);
        for (AppNode child : children) {
            child.renameGroup(oldName, newName);
        }
    }

    /**
     * Update calculated values in the nodes.
     *
     * @param inValid
     */
    @Override
    public void update(boolean inValid) {
        // Update order: this node, quad requests, population children, platform children,
        // statistic nodes, then external population children.
        super.update(inValid);

        makeQuadRequests();
        for (Object appNode : children.findAll(PopNode.class)) {
            ((PopNode) appNode).update(inValid);
        }

        for (Object appNode : children.findAll(PlatformNode.class)) {
            ((PlatformNode) appNode).update(inValid);
        }

        List<StatisticNode> stats = collectStatNodes();
        for (StatisticNode stat : stats) {
            stat.update(inValid);
        }

        for (Object appNode : children.findAll(ExternalPopNode.class)) {
            ((ExternalPopNode) appNode).update(inValid);
        }

    }

    @Override
    public void clearGroupDeep() {
        super.clearGroupDeep();
        List<AppNode> childs = getChildren();
        for (AppNode as : childs) {
            as.clearGroupDeep();
        }
    }

    @Override
    public void recalcStats() {
        super.recalcStats();
        List<AppNode> childs = getChildren();
        for (AppNode as : childs) {
            as.recalcStats();
        }
    }

    @Override
    public void aboutToRename(AppNode node, String name) {
        for (AppNode child : children) {
            child.aboutToRename(node, name);
        }
    }


    /**
     * Rename a parameter here and in the subtree.
     */
    @Override
    public void renameParameter(String inOldName, String inNewName) {
        super.renameParameter(inOldName, inNewName);
        for (AppNode child : children) {
            child.renameParameter(inOldName, inNewName);
        }
    }

    /**
     * Reopen the graphs on the subtree
     */
    public void reopenGraphs() {
        // This node's graph window is reopened before those of its population children, which then
        // recurse.
        reopenGraphWindow();
        for (PopNode child : children.collectPopNodes()) {
            child.reopenGraphs();
        }
    }

    @Override
    public void resetGraphSpecToPrefs(boolean standard) {
        super.resetGraphSpecToPrefs(standard);
        for (AppNode child : children) {
            child.resetGraphSpecToPrefs(standard);
        }
    }

    @Override
    public void resetGraphWindowSize(Rectangle b) {
        super.resetGraphWindowSize(b);
        for (AppNode child : children) {
            child.resetGraphWindowSize(b);
        }
    }

    @Override
    public void collectAllPopulationPaths(List<String> consus) {
        // Pre-order: this node's paths are added before those of its subtree.
        super.collectAllPopulationPaths(consus);
        for (AppNode child : children) {
            child.collectAllPopulationPaths(consus);
        }
    }

    @Override
    public void collectAllBooleanGatePopulations(List<AndOrNode> andOrNodes) {
        // Only forwards to the children in graft order; this method adds nothing for the node
        // itself.
        List<AppNode> childs = getChildren();
        for (AppNode as : childs) {
            as.collectAllBooleanGatePopulations(andOrNodes);
        }
    }

    public void collectPopNodesRecursive(List<PopNode> popNodes) {
        // Pre-order, descending only through population children, so populations below a child
        // that is not a population are not collected.
        if (this instanceof PopNode) {
            popNodes.add((PopNode) this);
        }
        for (ParentNode child : children.collectPopNodes()) {
            child.collectPopNodesRecursive(popNodes);
        }
    }

    @Override
    public void propagateParentage() {
        // Resets each child's parent link to this node, then recurses, so the parent links match
        // the child lists all the way down.
        List<AppNode> childs = getChildren();
        for (AppNode as : childs) {
            as.setParent(this);
            as.propagateParentage();
        }
    }

    public boolean containsStat(StatisticNode ssn) {
        // A statistic counts as contained when findStatNode returns a match for its Statistic.
        StatisticNode sn = findStatNode(ssn.getStat());
        return null != sn;
    }

    public final StatisticNode findStatNode(StatKey key, String paramName, double inScaleValue, String comp) {
        if (key == null) {
            return null;
        }
        // Returns the first statistic node, in collection order, whose Statistic matches all four
        // criteria.
        for (AppNode node : collectStatNodes()) {
            if (node.getStat().match(key, paramName, inScaleValue, comp)) {
                return (StatisticNode)  node;
            }
        }
        return null;
    }


    public final StatisticNode findStatNode(Statistic astat) {
        if (astat == null) {
            return null;
        }
        for (AppNode node : collectStatNodes()) {
            if (node.getStat().match(astat)) {
                return (StatisticNode) node;
            }
        }
        return null;
    }

    public final String collectStatNodeString() {
        FJNumberFormatter nf = getWorkspace().getFormatter();
        String ret = "";
        for (StatisticNode kid : collectStatNodes()) {
            // One line per statistic: its description for this node's sample, a colon and its
            // value from the workspace formatter; no statistics gives an empty string.
            ret += kid.getStat().getDescription(getSample()) + ": " + kid.getStat().getTextValue(nf) + "\n";
        }
        return ret;
    }

    @Override
    public final List<StatisticNode> collectStatNodes() {
        return getChildren().collectStatNodes();
    }

    public void invalidateGate() {
    }

    /**
     * Delete the subtree.
     */
    @Override
    public void delete() {
        // Children are deleted before this node, and gateModified runs last.
        children.delete();
        super.delete();
        gateModified();
    }


    /**
     * Remove all references to the specified paths from the children too.
     *
     * @param inReqRef
     */
    @Override
    public void removeReferences(String inReqRef) {
        // This node's references are removed first, then each child's, recursively.
        super.removeReferences(inReqRef);
        for (AppNode child : children) {
            child.removeReferences(inReqRef);
        }
    }

    /**
     * Remove a child node, recording an undo edit.
     *
     * @param popNode node to remove
     */
    @Override
    public synchronized void removeAnalysisNode(AppNode popNode) {
        // Defaults: undo recorded and removal events fired.
        removeAnalysisNode(popNode, true);
    }

    public void removeAnalysisNode(AppNode popNode, boolean recordUndo) {
        removeAnalysisNode(popNode, recordUndo, true);
    }

    protected synchronized void removeAnalysisNode(AppNode popNode, boolean recordUndo, boolean fireDrawPopulation) {
        // Removing null does nothing.
        if (popNode == null) {
            return;
        }
        if (Group.verbose) {
            System.out.println("Remove node " + popNode.getAnalysisPathString() + " from " + getAnalysisPathString());
        }

        if (recordUndo) {
            AppNode root = getRootNode();
            if (root != null) {
                Workspace ws = getWorkspace();
                ws.getUndoMgr().addEdit(popNode.getAddRemoveNodeEdit(false)); // add this before props changes
            }
        }
        // call on child before it is removed
        popNode.preRemove();
        this.children.remove(popNode);
        popNode.setParent(null);
        // The removal event is fired and the view manager invalidated only when the caller asks
        // for it; graftAnalysisTree asks for neither.
        if (fireDrawPopulation) {
            fWorkspace.firePropertyChange(this, WSPropertyChange.APPNODE_CHILD_REMOVED, popNode, null);
            fWorkspace.getViewMgr().inval();
        }
    }

    /**
     * Dump for debugging.
     *
     * @param inTabs
     */
    @Override
    public void dump(int inTabs) {
        super.dump(inTabs);
        for (int j = 0; j < inTabs; j++) {
            System.out.print("\t");
        }

        System.out.println("Children:");
        // Copied into an array so the printout goes through a fixed set of children.
        AppNode[] aarray = new AppNode[children.size()];
        aarray = children.toArray(aarray);
        for (AppNode child : aarray) {
            child.dump(inTabs + 1);
        }
    }

    @Override
    public String toStringDeep() {
        // Pre-order text: this node's string followed by each child's subtree.
        String parentstring = super.toStringDeep();
        for (AppNode child : children) {
            parentstring += child.toStringDeep();
        }
        return parentstring;
    }

    @Override
    public void markDirtyIfCompensated() {
        super.markDirtyIfCompensated();
        for (AppNode kid : children) {
            // Null entries in the child list are skipped.
            if (kid != null) {
                kid.markDirtyIfCompensated();
            }
        }
    }

    /**
     * Get the top two nodes based on a simple ratio. The ratio used is PMT1 / PMT2.
     * Return the node with the minimum ratio first.
     *
     * @return The top two or less nodes to use with Raindance.
     */
    public NodeList getTwoTopRatios() {
        double mR = Double.POSITIVE_INFINITY;
        double xR = Double.NEGATIVE_INFINITY;
        PopNode mPopN = null;
        PopNode xPopN = null;
        NodeList ret = new NodeList();
        Sample inSample = this.getSample();
        // sample can be null
        if (inSample == null) {
            return ret;
        }
        boolean compensated = inSample.isCompensated();
        String pmt1 = compensated ? Compensation.applyCompNaming(RAINDANCE_PMT1_NAME) : RAINDANCE_PMT1_NAME;
        String pmt2 = compensated ? Compensation.applyCompNaming(RAINDANCE_PMT2_NAME) : RAINDANCE_PMT2_NAME;

        double ratio;
        for (PopNode kid : children.collectPopNodes()) {
            List<String> params = kid.getGateParams();
            if (params.contains(pmt1) && params.contains(pmt2)) {
                List<String> tparams = Arrays.asList(pmt1, pmt2);

                NumberMap scores = kid.requestMedians(tparams, true);
                // The ratio is computed only when medians for both channels came back.
                if (scores.size() == 2) {

                    ratio = scores.get(pmt1) / scores.get(pmt2);
                    if (ratio < mR) {
                        mR = ratio;
                        mPopN = kid;
                    }
                    if (ratio > xR) {
                        xR = ratio;
                        xPopN = kid;
                    }

                }

            }
        }
        if (mPopN != null) {
            ret.add(mPopN);
        }
        if (xPopN != null && mPopN != xPopN) {
            ret.add(xPopN);
        }
        return ret;
    }

    @Override
    public void postGraftAnalysisTree() {
        // Only forwards to the children.
        for (AppNode child : children) {
            child.postGraftAnalysisTree();
        }
    }

    /**
     * Our parameters got transformed
     */
    @Override
    public void notifyGatesParametersTransformed(Collection<String> tas) {
        // match gates and params
        List<PopNode> kids = new ArrayList<PopNode>();
        for (AppNode child : children) {
            if (!child.isPopNode()) {
                continue;
            }
            Gate g = child.getGate();
            if (g == null) {
                continue;
            }
            for (String ta : tas) {
                // if g is a quad, we may need to change the gate
                if (g.isQuad() && g instanceof PolyGate) {
                    if (ta.equals(g.getPrimaryParameterName()) || ta.equals(g.getSecondaryParameterName())) {
                        kids.add((PopNode) child);
                        break;
                    }
                }
            }
            // The check runs inside the loop over children, so it applies once the fourth matching
            // quad child has been gathered; each child then handles its own subtree.
            if (kids.size() == 4) {
                // Redo spider
                Gate.transformSpiderGates(kids, tas);
            }
            // this guy handles his own children
            child.notifyGatesParametersTransformed(tas);
        }

    }

    @Override
    public void collectDirtyNodes(List<AppNode> dirty, int max) {
        super.collectDirtyNodes(dirty, max);
        // The cap is checked once, before the children are visited, not again between them.
        if (dirty.size() < max) {
            for (AppNode appNode : children) {
                appNode.collectDirtyNodes(dirty, max);
            }
        }
    }

    @Override
    public boolean hasDirtyChildren() {
        // Stops at the first dirty result, either this node's own or a child's subtree.
        if (super.hasDirtyChildren()) {
            return true;
        }
        for (AppNode child : children) {
            if (child.hasDirtyChildren()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers this node and its population descendants, then every boolean gate in the sample,
     * except this node itself, whose reference list contains this node or any of them.
     */
    public List<AndOrNode> usedInComboDefinitions() {
        ArrayList<PopNode> thisKidsPops = new ArrayList<>();
        collectPopNodesRecursive(thisKidsPops);
        List<AndOrNode> booleanGates2 = new ArrayList<>();
        List<AndOrNode> r = new ArrayList<>();
        getSampleNode().collectAllBooleanGatePopulations(booleanGates2);
        for (AndOrNode booleanGate : booleanGates2) {
            if (booleanGate != this) {
                List<AppNode> refs = booleanGate.getReferenceNodeList();
                boolean yap = refs.contains(this) || (!Collections.disjoint(refs, thisKidsPops));
                if (yap) {
                    r.add(booleanGate);
                }
            }
        }
        return r;
    }

    public List<ParameterSetInterface> usedInAnalyticGeneSetDefinitions() {
        // A HashSet removes sets reached more than once; for a PopNode this node's own sets are
        // added both here and through the recursive collection. The result order follows the
        // HashSet.
        Set<ParameterSetInterface> gs = new HashSet<>();
        ArrayList<ParameterSetInterface> gl = new ArrayList<>();
        if (this instanceof PopNode) {
            gs.addAll(((PopNode) this).getDependentParameterSets());
        }
        List<PopNode> thisKidsPops = new ArrayList<>();
        collectPopNodesRecursive(thisKidsPops);
        for (PopNode kid : thisKidsPops) {
            gs.addAll(kid.getDependentParameterSets());
        }
        gl.addAll(gs);
        return gl;
    }
}
