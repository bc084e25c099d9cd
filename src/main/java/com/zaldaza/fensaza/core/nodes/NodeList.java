/*
 * Holds application tree nodes in a list backed by a delegate List through ProxyList. It adds
 * null-skipping insertion, type and property queries over the members, in-place sorting, and
 * helpers that grow the list with matching quad-gated siblings or with collected sub-nodes. All
 * ordering goes through the inner NodeComparator, whose mode is chosen by constructor: tree-table
 * row order, depth then name, or sort priority then name. A pair of statistic nodes is compared by
 * statistic presentation string ahead of any mode. Sorting copies the members out, orders the
 * copy, then clears and refills this list.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.ProxyList;
import com.zaldaza.lib.data.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A list of application data tree nodes
 */
public class NodeList extends ProxyList<AppNode> {
    /**
     * Static, so it is shared by every list and comparator; when false it flips the sign of index
     * and depth comparisons and of name comparisons decided at a differing character.
     */
    static boolean ascending = true;

    /**
     * Hands the given list straight to the ProxyList constructor as the delegate, with isLive
     * true.
     */
    static public NodeList wrap(List<AppNode> delegate) {
        return wrap(delegate, true);
    }

    static public NodeList wrap(List<AppNode> delegate, boolean isLive) {
        return new NodeList(delegate, isLive);
    }

    public NodeList() {
        super(new ArrayList<>(), true);
    }

    /**
     * Sized for one element; add is used here rather than addNode, so a null node is stored.
     */
    public NodeList(AppNode node) {
        this(1);
        add(node);
    }

    public NodeList(int initialCapacity) {
        super(new ArrayList<>(initialCapacity), true);
    }

    protected NodeList(List<AppNode> delegate, boolean isLive) {
        super(delegate, isLive);
    }

    /**
     * A null collection gives an empty list, and null elements are skipped.
     */
    public NodeList(Collection<? extends AppNode> nodes) {
        this();
        if (nodes != null) {
            for (AppNode node : nodes) {
                if (node != null) addNode(node);
            }
        }
    }

    /**
     * Skips null references, but stores whatever getNode returns, because add is used instead of
     * addNode; refs itself must not be null since size() is read first.
     */
    static public NodeList fromNodeRefs(Collection<NodeReference> refs) {
        NodeList result = new NodeList(refs.size());
        for (NodeReference ref : refs) {
            if (ref != null) {
                result.add(ref.getNode());
            }
        }
        return result;
    }

    /**
     * Null is ignored, so callers can pass optional nodes without checking.
     */
    public void addNode(AppNode node) {
        if (node != null) {
            super.add(node);
        }
    }

    public void removeNode(AppNode node) {
        if (node != null) {
            super.remove(node);
        }
    }

    public <T extends AppNode> List<T> findAll(Class<T> clazz) {
        return ArrayUtil.findAll(this, clazz);
    }

    public <T extends AppNode> T find(Class<T> clazz) {
        return ArrayUtil.find(this, clazz);
    }

    public <T extends AppNode> T findLast(Class<T> clazz) {
        return ArrayUtil.findLast(this, clazz);
    }

    /**
     * Compares samples by reference, not equals. Fewer than two nodes gives false; two or more
     * nodes that all return null samples give true.
     */
    public boolean isHomosampular() {
        int sz = size();
        if (sz < 2) return false;
        Sample s0 = get(0).getSample();
        for (int i = 1; i < sz; i++) {
            if (get(i).getSample() != s0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A member with no parent counts as root level.
     */
    public boolean containsRootLevel() {
        for (AppNode next : this) {
            if (next.getParent() == null) return true;
        }
        return false;
    }

    /**
     * An empty list gives true, as there is no member to fail the test.
     */
    public boolean isAllGraphNodes() {
        for (AppNode node : this) {
            if (!node.isGraphNode()) return false;
        }
        return true;
    }

    public boolean isAllSampleNodes() {
        for (AppNode node : this) {
            if (!node.isSampleNode()) return false;
        }
        return true;
    }

    /**
     * Returns the first compensation node in list order, cast, or null when there is none.
     */
    public CompensationNode getCompensationNode() {
        for (AppNode n : this) {
            if (n.isCompNode()) return (CompensationNode) n;
        }
        return null;
    }

    /**
     * Nodes with no sample are skipped; null only when no member has one.
     */
    public Sample firstSample() {
        for (AppNode n : this) {
            Sample s = n.getSample();
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public boolean hasPop() {
        for (AppNode n : this) {
            if (!n.isPopNode()) return true;
        }
        return false;
    }

    /**
     * Every member must be a PopNode whose collectPopNodes returns at least two entries; any other
     * node gives false, and an empty list gives true.
     */
    public boolean allNodesHaveTwoKids() {
        for (AppNode node : this) {
            if (!node.isPopNode()) return false;
            if (((PopNode) node).collectPopNodes().size() < 2) return false;
        }
        return true;
    }

    public void delete() {
        for (AppNode node : this) {
            node.delete();
        }
    }

    /**
     * For each member whose gate is a quad, skipping And/Or and Not nodes and those with no
     * parent, scans the parent's children. It collects other quad-gated siblings not yet in this
     * list that share the primary parameter and the secondary parameter. A null secondary matches
     * only a null secondary.
     */
    public void addSiblingQuads() {
        // A TreeSet with natural ordering keeps one entry among siblings that compare equal, even
        // when several members find the same sibling.
        TreeSet<AppNode> siblingNodes = new TreeSet<>();

        for (AppNode node : this) {
            Gate gate = node.getGate();
            if (gate == null) continue;
            if (!gate.isQuad()) continue;
            if (node.isAndOrNode()) continue;
            if (node.isNotGateNode()) continue;
            String parmX = gate.getPrimaryParameterName();
            String parmY = gate.getSecondaryParameterName();
            List<AppNode> childList = new ArrayList<>();
            ParentNode parent = node.getParent();
            if (parent == null) continue;
            List<AppNode> siblings = parent.getChildren();
            childList.addAll(siblings);
            for (AppNode child : childList) {
                if (child == node) continue;
                if (indexOf(child) >= 0) continue;
                Gate g = child.getGate();
                if (g == null) continue;
                String childXparm = g.getPrimaryParameterName();
                String childYparm = g.getSecondaryParameterName();
                boolean xEquals = childXparm.equals(parmX);
                // Both null counts as equal. When the child's secondary is non-null, equals
                // decides, which is false if parmY is null.
                boolean yEquals = (childYparm == null && parmY == null);
                if (childYparm != null)
                    yEquals = childYparm.equals(parmY);
                if (g.isQuad() && xEquals && yEquals)
                    siblingNodes.add(child);
            }
        }
        // Appending after the loop leaves this list unchanged while it is being iterated.
        addAll(siblingNodes);
    }

    /**
     * collectChildren fills a LinkedHashSet, so gathered nodes keep first-seen order and appear
     * once. Members already in this list are removed before appending, so none is added twice.
     */
    public void addAllSubNodes() {
        Set<AppNode> result = new LinkedHashSet<>();
        for (AppNode node : this) {
            node.collectChildren(result);
        }
        result.removeAll(this);
        addAll(result);
    }

    /**
     * The TreeSet drops any node that compares as 0 to one already in it. With a table model,
     * indexCompare returns 0 for equal row indexes, so rows 5, 2, 5 become rows 2, 5. Two
     * statistic nodes with equal presentation strings also collapse into one.
     */
    public void sortAndRemoveDuplicates(SampleTreeTable tableModel) {
        if (size() <= 1) return;
        TreeSet<AppNode> sortedSet = new TreeSet<>(new NodeComparator(tableModel));
        sortedSet.addAll(this);
        clear();
        addAll(sortedSet);
    }

    /**
     * Collections.sort is stable, so nodes that compare equal keep their relative order. The
     * result then replaces the contents of this list.
     */
    @Override
    public void sort(Comparator<? super AppNode> comparator) {
        if (size() <= 1) return;
        ArrayList<AppNode> sortedList = new ArrayList<>(this);
        Collections.sort(sortedList, comparator);
        clear();
        addAll(sortedList);
    }

    public void sort(SampleTreeTable sampleTreeTable) {
        this.sort(new NodeComparator(sampleTreeTable));
    }

    // NodeComparator compares on priority and then by name only
    public void sort(NodeList ref) {
        this.sort(new NodeComparator(ref));
    }

    /**
     * With ascending set, shallower nodes come first; nodes at the same depth fall back to name
     * order.
     */
    public void sortByDepth() {
        if (size() < 2) return;
        this.sort(new NodeComparator(this, true));
    }

    // Puts And/Or nodes last so children are created in graft order.
    public NodeList getChildrenInGraftOrder() {
        // Null members are dropped, and each group keeps its original relative order.
        NodeList children = new NodeList(size());
        NodeList andOrNodes = new NodeList();
        for (AppNode node : this) {
            if (node == null) continue;
            if (node instanceof AndOrNode) {
                andOrNodes.add(node);
                continue;
            }
            children.add(node);
        }
        children.addAll(andOrNodes);
        return children;
    }

    /**
     * A null parameter name yields an empty list; members with no gate are skipped.
     */
    public NodeList getChildrenByXParm(String parmName) {
        NodeList childList = new NodeList();
        if (parmName == null) return childList;
        for (AppNode child : this) {
            Gate g = child.getGate();
            if (g == null) continue;
            String xParm = g.getPrimaryParameterName();
            if (!parmName.equals(xParm)) continue;
            childList.add(child);
        }
        return childList;
    }

    /**
     * Checks the given parent first, matching only when its analysis path equals path and it is a
     * Not node. It then walks this list depth-first, testing Not children with refCheck and
     * recursing into each ParentNode's children, so the first match in walk order wins. parent
     * must not be null.
     */
    public final NotGateNode findNotChild(String path, ParentNode parent) {
        if (path == null) return null;
        if (parent.getAnalysisPathString().equals(path)) {
            if (parent.isNotGateNode()) return (NotGateNode) parent;
        }
        for (AppNode child : this) {
            if (child.isNotGateNode()) {
                NotGateNode childAsNotGate = (NotGateNode) child;
                if (childAsNotGate.refCheck(path))
                    return childAsNotGate;
            }

            if (child instanceof ParentNode) {
                ParentNode childAsParent = (ParentNode) child;
                NodeList grandKids = childAsParent.getChildren();
                NotGateNode found = grandKids.findNotChild(path, childAsParent);
                if (found != null) return found;
            }
        }
        return null;
    }

    public List<PopNode> collectPopNodes() {
        return findAll(PopNode.class);
    }

    public List<ExternalPopNode> collectExternalPopNodes() {
        return findAll(ExternalPopNode.class);
    }

    /**
     * The TreeSet sorts the statistic nodes by AppNode's natural order and keeps one node among
     * any that compare equal, before they are copied out as StatisticNode.
     */
    public final List<StatisticNode> collectStatNodes() {
        TreeSet<AppNode> statNodeTree = new TreeSet<>();
        for (int i = 0; i < size(); i++) {
            AppNode appNode = get(i);
            if (appNode instanceof StatisticNode) {
                statNodeTree.add(appNode);
            }
        }

        ArrayList<StatisticNode> statNodes = new ArrayList<>();
        for (AppNode statNode : statNodeTree) {
            statNodes.add((StatisticNode) statNode);
        }
        return statNodes;
    }

    /**
     * True when any statistic node's key reports needsChannel.
     */
    protected boolean hasNonFrequencyStatisticNodes() {
        for (int i = 0, sz = size(); i < sz; i++) {
            AppNode appNode = get(i);
            if (appNode instanceof StatisticNode) {
                StatisticNode statNode = (StatisticNode) appNode;
                if (statNode.getStatKey().needsChannel()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasQuadChildren() {
        for (AppNode node : this) {
            if (node.getGate() == null) continue;
            if (node.getGate().isQuad()) return true;
        }
        return false;
    }

    /**
     * A quad-gated member counts when it is dirty or its gate reports invalid; members without a
     * gate are skipped.
     */
    public boolean hasInvalidQuadChild() {
        for (int i = 0; i < size(); i++) {
            AppNode node = get(i);
            if (node.getGate() == null) continue;
            if (node.getGate().isQuad() && (node.isDirtyNoLock() || !node.getGate().isValid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups quad-gated members by "primary:secondary" parameter names; string concatenation turns
     * a null secondary into the text null. For example, two quads on A and B share key "A:B".
     * Group order follows HashMap iteration and is not fixed.
     */
    public Collection<NodeList> getQuadGateNodes() {
        Map<String, NodeList> siblingQuads = new HashMap<>();

        for (AppNode child : this) {
            Gate gate = child.getGate();
            if (gate == null) continue;
            if (gate.isQuad()) {
                String key = gate.getPrimaryParameterName() + ':' + gate.getSecondaryParameterName();
                NodeList list = siblingQuads.get(key);
                if (list == null) {
                    list = new NodeList();
                    siblingQuads.put(key, list);
                }
                list.add(child);
            }
        }

        return siblingQuads.values();
    }

    /**
     * Lowercases both names and scans to the first differing character; i ends one past it, so
     * substring(i - 1) takes both tails from that point. For "cd4" and "cd12", index 2 differs, i
     * is 3, and the tails are "4" and "12". Because both tails start with a digit, the values from
     * skimStrToDouble decide. Otherwise the tails compare case-insensitively as text. When one
     * name is a prefix of the other, the shorter comes first regardless of ascending, and equal
     * lengths give 0.
     */
    private int nodeNameCompare(String name1, String name2) {
        char[] arr1 = name1.toLowerCase().toCharArray();
        char[] arr2 = name2.toLowerCase().toCharArray();
        int minArrLen = Math.min(arr1.length, arr2.length);

        int i = 0;
        boolean matching = true;
        while (i < minArrLen && matching) {
            matching = arr1[i] == arr2[i];
            i++;
        }

        if (!matching) {
            String num1 = name1.substring(i - 1);
            String num2 = name2.substring(i - 1);

            int numLen = minArrLen - i;
            if (Character.isDigit(num1.charAt(0)) && Character.isDigit(num2.charAt(0))) {
                // compare the differing tails numerically
                double d1 = StringUtil.skimStrToDouble(num1);
                double d2 = StringUtil.skimStrToDouble(num2);
                return (ascending ? 1 : -1) * (d1 > d2 ? 1 : -1);
            } else {
                return (ascending ? 1 : -1) * num1.compareToIgnoreCase(num2);
            }
        } else if (arr1.length == arr2.length) {
            return 0;
        } else {
            // shorter names first
            return ((arr1.length > arr2.length) ? 1 : -1);
        }
    }

    /**
     * Walking from the end keeps the indexes of nodes not yet visited from shifting when one is
     * removed.
     */
    public void removeThreeDNodes() {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).is3D()) {
                remove(i);
            }
        }
    }

    /**
     * An inner class, so it can use the enclosing list's nodeNameCompare. A non-null table selects
     * row order, fSortByDepth selects depth order, and otherwise priority then name is used.
     */
    public class NodeComparator implements Comparator<AppNode> {
        SampleTreeTable fSampleTreeTable = null;
        NodeList fNodeList = null;
        boolean fSortByDepth = false;

        NodeComparator(SampleTreeTable sampleTreeTable) {
            this.fSampleTreeTable = sampleTreeTable;
        }

        NodeComparator(NodeList nodeList) {
            this(nodeList, false);
        }

        NodeComparator(NodeList nodeList, boolean sortByDepth) {
            this.fNodeList = nodeList;
            this.fSortByDepth = sortByDepth;
        }

        @Override
        public int compare(AppNode node1, AppNode node2) {
            if (node1.isStatisticNode() && node2.isStatisticNode()) {
                return statCompare((StatisticNode) node1, (StatisticNode) node2);
            } else if (fSampleTreeTable != null) {
                return indexCompare(node1, node2);
            } else if (fSortByDepth) {
                return depthCompare(node1, node2);
            }

            if (node1.getSortPriority() < node2.getSortPriority())
                return -1;
            else if (node1.getSortPriority() > node2.getSortPriority())
                return 1;

            // break tie with name comparison
            String name1 = node1.getName();
            String name2 = node2.getName();

            if (name1 != null && name2 != null) {
                int nameCompare = nodeNameCompare(name1, name2);
                // nodes can have same name but be of different types,
                // so keep them in different groups.
                if (nameCompare == 0 && node1.getClass() != node2.getClass()) {
                    return node1.getClass().getSimpleName().compareTo(node2.getClass().getSimpleName());
                }
                return nameCompare;
            }
            return 1;
        }

        /**
         * The order is the difference of the row indexes findNode reports, so nodes keep the
         * table's row order.
         */
        public int indexCompare(AppNode node1, AppNode node2) {
            int index1 = fSampleTreeTable.findNode(node1);
            int index2 = fSampleTreeTable.findNode(node2);
            return (ascending ? 1 : -1) * (index1 - index2);
        }

        /**
         * Orders statistic nodes by their statistics' presentation strings, using the same name
         * rules.
         */
        public int statCompare(StatisticNode node1, StatisticNode node2) {
            String prez1 = node1.getStat().getPresentationString();
            String prez2 = node2.getStat().getPresentationString();
            return nodeNameCompare(prez1, prez2);
        }

        public int depthCompare(AppNode node1, AppNode node2) {
            int depth1 = node1.getDepth();
            int depth2 = node2.getDepth();

            if (depth1 != depth2) {
                return (ascending ? 1 : -1) * (depth1 - depth2);
            } else {
                return nodeNameCompare(node1.getName(), node2.getName());
            }
        }
    }
}
