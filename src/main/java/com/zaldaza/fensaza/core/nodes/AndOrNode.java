/*
 * Base for Boolean combination nodes whose population is built from other populations of the same
 * sample, kept as analysis path strings in fReferencePaths. The paths come from the non-sample
 * nodes given at construction or from the Dependents element on load. getReferenceNodeList
 * resolves them to nodes when needed and drops any that no longer resolve. Subclasses supply the
 * gate element name, name connector and id prefix used by naming, getAndGateId and
 * AndOrNodeQueryMaster. Rename, update and traversal hooks keep the paths, group assignments and
 * dependent siblings in step.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.CombinationGatesDlog;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AndOrNode
        extends PopNode {

    /**
     * Read from the specification attribute on load and only returned by getV9Spec; no code here
     * writes it back out.
     */
    private String v9SpecificationStr = null;
    /**
     * Created lazily by getReferencePaths; null and empty both mean no references.
     * getReferencePaths hands out this live list, so additions made by callers change the node.
     */
    private List<String> fReferencePaths;

    public AndOrNode(PopNode copy) {
        super(copy);
    }

    public AndOrNode(PopNode copy, boolean addDuplicate) {
        super(copy, addDuplicate);
    }


    public AndOrNode(Workspace workspace, Sample sample, NodeList children) {
        super(workspace, sample);
        // Paths are stored rather than nodes and resolved on demand; sample nodes among the
        // children are skipped.
        List<String> refs = getReferencePaths();
        for (AppNode appNode : children) {
            if (!(appNode instanceof SampleNode))
                refs.add(getPathForNode(appNode));
        }

    }

    public boolean isAndOrNode() {
        return true;
    }

    /////////////////////////////////////////////////////////////////////////////
    // 	abstract methods
    /////////////////////////////////////////////////////////////////////////////
    protected abstract String getNameConnector();

    protected abstract String getGateName();

    protected abstract String getDimensionId();

    public abstract String getAndGatePrefix();  // Prefix for the gate id
    ///////////////////////////////////////////////////////////////////////////
    // 	constructor
    ///////////////////////////////////////////////////////////////////////////
    public AndOrNode(Workspace workspace, SElement el) {
        super(workspace);
        setElement(el);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 	query/update
    ///////////////////////////////////////////////////////////////////////////

    protected PopNodeQueryMaster makeQueryMaster() {
        return new AndOrNodeQueryMaster(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // properties
    ///////////////////////////////////////////////////////////////////////////
    public void generateName(NodeList children, Map<String, String> replaceMap, boolean excludeConnector) {
        // Each non-sample child's name, after any replaceMap substitution, is wrapped in
        // parentheses if it contains ' or ', ' and ' or ' not ' after its first character. It then
        // gets the minus marker for a NOT gate or the plus marker otherwise, unless it already
        // ends with that marker. For children A and B with connector ' & ', the result is A and
        // its marker, ' & ', then B and its marker.
        String newName = "";
        String connector = "";
        if (!excludeConnector)
            connector = getNameConnector();
        for (AppNode node : children) {
            if (node instanceof SampleNode)
                continue;
            String nodeName = node.getName();
            if (replaceMap != null && replaceMap.containsKey(nodeName)) {
                nodeName = replaceMap.get(nodeName);
            }

            if (nodeName.indexOf(" or ") > 0 || nodeName.indexOf(" and ") > 0 || nodeName.indexOf(" not ") > 0)
                nodeName = "(" + nodeName + ")";
            boolean isNot = node.isNotGateNode();
            newName += connector + nodeName;
            // Assumes a non-empty name; charAt on an empty one throws
            // StringIndexOutOfBoundsException.
            char lastCh = nodeName.charAt(nodeName.length() - 1);
            if (isNot) {
                if (lastCh != CombinationGatesDlog.superMinus)
                    newName += CombinationGatesDlog.superMinus;
            } else {
                if (lastCh != CombinationGatesDlog.superPlus)
                    newName += CombinationGatesDlog.superPlus;
            }

        }
        // Strips the leading connector; with excludeConnector the connector is empty and nothing
        // is cut, and with no contributing children newName stays empty.
        if (newName.length() > connector.length())
            newName = newName.substring(connector.length());
        setName(newName);
    }

    /**
     * Return some descriptive text values.
     */
    public String getTextValue(AppNodePropertyKey appKey) {
        // Gate coordinates are the gate name followed directly by every reference path, with no
        // separator between them.
        if (AppNodePropertyKey.GateCoordinates == appKey) {
            StringBuffer sb = new StringBuffer();
            sb.append(getGateName());
            for (String path : getReferencePaths()) {
                sb.append(path);
            }
            return sb.toString();
        } else
            return super.getTextValue(appKey);
    }

    /**
     * Rewrites stored reference paths that lie at or under the renamed node's path, replacing
     * the path segment at that node's depth. This must run before the rename while oldPathStr is
     * still the old path.
     */
    public void aboutToRename(AppNode node, String newName) {
        // populate fReferencePaths
        List<String> refPathsTemp = new ArrayList<String>();
        String oldPathStr = node.getAnalysisPathString();
        boolean changed = false;
        for (String pathStr : getReferencePaths()) {
            List<String> oldPathList = StringUtil.stringToPath(oldPathStr);
            List<String> pathList = StringUtil.stringToPath(pathStr);
            // Whole segments are compared, so old path [a, b] matches [a, b] and [a, b, x] but not
            // [a, bx]; renamed to c, the matches become [a, c] and [a, c, x].
            if (pathList.size() >= oldPathList.size() && pathList.subList(0, oldPathList.size()).equals(oldPathList)) {
                changed = true;
                pathList.set(oldPathList.size() - 1, newName);
                refPathsTemp.add(StringUtil.pathToString(pathList));
            } else {
                refPathsTemp.add(pathStr);
            }
        }
        // The field is replaced only on a match, so lists that callers got earlier from
        // getReferencePaths stop tracking this node.
        if (changed)
            fReferencePaths = refPathsTemp;
    }

    public String getV9Spec() {
        return v9SpecificationStr;
    }


    ///////////////  PERSISTENCE  ///////////////////////////////////////////////////////
    protected void setElement(SElement el) {
        super.setElement(el);

        SElement gateEl = el.getChild("Gate");

        // With no Gate child, the specification is read from the node element itself.
        if (gateEl == null)
            gateEl = el;    // gate element may be missing
        v9SpecificationStr = gateEl.getString("specification");

        SElement dependentsEl = el.getChild("Dependents");
        // Without a Dependents element the current references are kept; with one, even an empty
        // one, they are replaced.
        if (dependentsEl != null) {
            List<String> refPaths = getReferencePaths();
            refPaths.clear();
            for (Object o : dependentsEl.getChildren("Dependent")) {
                SElement dependentEl = (SElement) o;
                String depName = dependentEl.getAttributeValue("name");
                //Just in case someone inserted a leading '/'
                if (depName.startsWith("/"))
                    depName = depName.substring(1);
                refPaths.add(depName);
            }
        }
    }

    public String getAndGateId() {
        // The id is the prefix followed, for each resolved reference, by a nested Boolean node's
        // getGateId(null), or by a population gate's id and the minus marker; references with no
        // gate add nothing. For an AND node over gates g1 and g2 this gives '+', then g1 and the
        // marker, then g2 and the marker.
        StringBuffer sb = new StringBuffer();
        sb.append(getAndGatePrefix());
        List<AppNode> referenceNodes = getReferenceNodeList();
        for (AppNode ref : referenceNodes) {
            if (ref.isAndOrNode()) {
                AndOrNode ah = (AndOrNode) ref;
                sb.append(ah.getGateId(null));
            } else if (ref instanceof PopNode) {
                Gate gate = ((PopNode) ref).getGate();
                if (gate != null)
                    sb.append(gate.getGateId()).append(CombinationGatesDlog.superMinus);
            }
        }
        return sb.toString();
    }


    protected String getPathForNode(AppNode node) {
        return node.getAnalysisPathString();
    }

    public SElement getElementShallow() {
        SElement el = super.getElementShallow();
        // Shallow and full elements both get the Dependents element, so references are saved
        // either way.
        addDependentsElement(el);
        return el;
    }

    public void update(boolean physicalChange) {
        super.update(physicalChange);

        // Clear group on referenced nodes as required
        for (ParentNode pn = getParent(); pn != null; pn = pn.getParent()) {
            // Every ancestor's children, this node's siblings included, get updateReferences, so
            // Boolean nodes that depend on this one can clear a group that no longer fits.
            for (AppNode child : pn.getChildren()) {
                child.updateReferences(this);
            }
        }

    }

    public SElement getElement() {
        SElement el = super.getElement();
        addDependentsElement(el);

        return el;

    }

    private void addDependentsElement(SElement el) {
        // See if we already have the element. We may if we're from shallow. Just remove it.
        // Not clearing out is bad news too if copying the node.
        if (el.getChild("Dependents") != null)
            el.removeChild("Dependents");
        SElement depsEl = new SElement("Dependents");
        // Dependents is written even with no references; loading it back then clears the list in
        // setElement.
        el.addContent(depsEl);
        if (fReferencePaths != null && !fReferencePaths.isEmpty()) {

            for (String path : fReferencePaths) {
                SElement depEl = new SElement("Dependent");
                depEl.setAttribute("name", path);
                depsEl.addContent(depEl);
            }
        }
    }

    public List<String> getReferencePaths() {
        if (fReferencePaths == null)
            fReferencePaths = new ArrayList<String>();
        return fReferencePaths;
    }

    public boolean hasRefs() {
        List<String> refs = getReferencePaths();
        return refs != null && refs.size() > 0;
    }

    /**
     * Check whether the references specified in fReferencePaths still have a matching population
     * in the specified sample. Only applicable to the leaf level.
     */
    public boolean refCheck(Sample sample) {
        if (sample != null)
            return refCheck(sample.getSampleNode());
        return false;
    }

    public boolean refCheck(PopNode sampleNode) {
        // Every path is checked, not stopping at the first miss; the result is true when there are
        // no references.
        boolean match = true;
        List<String> refPaths = getReferencePaths();
        for (String path : refPaths) {
            AppNode node = sampleNode.findAnalysisNodeDeep(path);
            if (node == null) {
                match = false;
            }
        }
        return match;
    }

    public boolean refCheck(String popId) {
        // Exact comparison with each stored path, so a leading '/' on popId makes it miss.
        List<String> refPaths = getReferencePaths();
        for (String path : refPaths) {
            if (popId.equals(path))
                return true;
        }
        return false;
    }

    public void updateTraversal() {
        // The dirty state is captured before super.updateTraversal runs, and only that earlier
        // state decides whether dependent siblings are refreshed.
        boolean updated = isDirty();
        super.updateTraversal();
        if (updated)
            updateDependentNodes();
        // Only statistics that need no channel and nested Boolean nodes are traversed here; other
        // children are left alone.
        for (AppNode node : getChildren()) {
            if (node instanceof StatisticNode) {
                StatisticNode stat = (StatisticNode) node;
                // Statistics that don't need a channel are updated here.
                if (!stat.getStatKey().needsChannel()) {
                    node.updateTraversal();
                }
            } else {
            	//in case this and-or is nested, the nested and-or node should be updated as well.
            	if (node.isAndOrNode()){
            		node.updateTraversal();
            	}
            }
        }
    }

    /**
     * If we ourself have changed, then any sibling "Boolean gates" which
     * use us as a reference must be updated.
     */
    private void updateDependentNodes() {
        ParentNode parent = getParent();
        if (parent == null)
            return;

        // Only siblings under the same parent are checked. Each one that resolves a reference to
        // this node is marked dirty and traversed again, which can cascade through its own
        // dependents. If this node is in group analysis and the sibling is not, the sibling tries
        // to adopt a group.
        NodeList siblings = parent.getActualChildren();
        List<AndOrNode> bgNodes = siblings.findAll(AndOrNode.class);
        for (AndOrNode andOrNode : bgNodes) {
            List<AppNode> references = andOrNode.getReferenceNodeList();
            for (AppNode refNode : references) {
                if (refNode == this) {
                    andOrNode.setDirty();
                    andOrNode.updateTraversal();
                    if (containsGroupAnalysis() && !andOrNode.containsGroupAnalysis()) {
                        andOrNode.updateGroupFromReferences();
                    }

                }
            }
        }
    }

    public List<AppNode> getReferenceNodeList() {
        SampleNode sampleNode = getSampleNode();
        List<AppNode> references = new ArrayList<AppNode>();
        if (sampleNode == null)
            return references;
        for (String path : getReferencePaths()) {
            // Paths that no longer resolve are skipped, so this list can be shorter than
            // getReferencePaths; with no sample node it is empty.
            AppNode node = sampleNode.findDescendant(path);
            if (node != null)
                references.add(node);
        }
        return references;
    }

    public boolean hasReference(AppNode other) {
        List<AppNode> references = getReferenceNodeList();
        for (AppNode node : references) {
            // Follows references transitively: if A references B and B references C,
            // A.hasReference(C) is true.
            if (other == node || node.hasReference(other)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param context where we're trying to add
     * @return a message string if the node cannot be added in this context.
     */
    public String adjustReferencePathsForNode(ParentNode context) {
        // A non-null message makes preAdd refuse the new parent; this version never objects.
        return null;
    }

    /**
     * Check and, if there is a unique group with these children, set it.
     */
    public void updateGroupFromReferences() {
        List<AppNode> refs = getReferenceNodeList();
        for (AppNode refNode : refs) {
            // Stops unless every resolved reference is in group analysis, which holds trivially
            // when there are none. Then the first of this sample's groups whose node has a child
            // at this node's analysis path is set.
            if (!refNode.containsGroupAnalysis())
                return;
        }
        // We're all matching group analysis
        List<Group> groups = getWorkspace().getGroupMgr().getGroups(getSample());
        String analysisPath = getAnalysisPathString();
        for (Group group : groups) {
            // Does this group have a node we could belong to?
            if (group.getNode().findChild(analysisPath) != null) {
                setGroup(group);
                return;
            }
        }
        return;
    }

    public void collectAllBooleanGatePopulations(List<AndOrNode> list) {
        list.add(this);
        super.collectAllBooleanGatePopulations(list);
    }

    /**
     * If we are of different group analysis context, then clear the group.
     */
    public void updateReferences(AppNode changedNode) {
        // The group is cleared only when this node depends on changedNode, directly or
        // transitively, changedNode is outside group analysis and this node is inside it.
        if (hasReference(changedNode)) {
            if (!changedNode.containsGroupAnalysis()) {
                if (containsGroupAnalysis()) {
                    clearGroup();
                }
            }
        }
    }

    public void dump(int indent) {
        super.dump(indent);

        for (int i = 0; i < indent; i++)
            System.out.print("\t");
        System.out.println("Depends on:");

        List<AppNode> referenceNodes = getReferenceNodeList();
        for (AppNode ref : referenceNodes) {
            ref.dump(indent + 1);
        }
    }

    public boolean preAdd(ParentNode newParent) {
        String msg = adjustReferencePathsForNode(newParent);
        if (msg != null) {
            return false;
        }
        return super.preAdd(newParent);
    }

    /**
     * If I have a reference, then I'm a dependent of any of my children's dependencies.
     */
    protected void getAllDependents(PopNode child, List<PopNode> list) {
        super.getAllDependents(child, list);
        // A child this node references, even transitively, makes this node one of its dependents
        // too.
        if (hasReference(child))
            list.add(this);
    }


}
