/*
 * A workspace tree node that owns a Group, built either as a new empty group from a name or from a
 * saved element. When saved, its derived-parameter children are grouped under a DerivedParameters
 * element and followed by the group's own element; setElement reads both back. Renaming updates
 * the node name and group name, and the group manager's current group name when this node is the
 * current group. It also copies analysis subtrees from its children onto a sample node, and merges
 * subpopulations, sample refs and criteria from another element into the all-samples or
 * compensation group.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public class GroupNode extends PopNode {
    private static final long serialVersionUID = 1L;
    private Group fGroup;

    // empty group
    public GroupNode(String name, Workspace ws) {
        this(name, ws, false);
    }

    public GroupNode(String name, Workspace ws, Sample sample) {
        this(name, ws, false, sample);
    }

    public GroupNode(String name, Workspace ws, boolean compGroup) {
        this(name, ws, compGroup, null);
    }

    /**
     * Always creates a fresh Group; passing compGroup true gives it the role "Compensation".
     */
    public GroupNode(String name, Workspace workspace, boolean compGroup, Sample sample) {
        super(workspace, sample);
        // empty group
        fGroup = new Group(workspace, name);
        setName(name);
        setGroupName(name);
        if (compGroup)
            fGroup.setRole("Compensation");
    }

    /**
     * If the element has no Group child, fGroup stays null, so getRowIcon shows the compensation
     * icon and toString returns "-".
     */
    public GroupNode(Workspace ws, SElement e) {
        super(ws);
        setElement(e);
    }

    @Override
    protected void setElement(SElement e) {
        super.setElement(e);
        SElement derived = e.getChild("DerivedParameters");
        if (derived != null) {
            // Each DerivedParameter child becomes a DerivedParameterNode added as a child of this
            // node.
            for (SElement de : (List<SElement>) (List) derived.getChildren("DerivedParameter")) {
                AppNode dp = new DerivedParameterNode(fWorkspace, de);
                addChild(dp);
            }
        }
        SElement groupEl = e.getChild("Group");
        if (groupEl != null) {
            // A Group element replaces fGroup, and the node and group names are taken from it.
            fGroup = new Group(groupEl, getWorkspace());
            setName(fGroup.getName());
            setGroupName(fGroup.getName());
        }
    }

    @Override
    public Icon getRowIcon() {
        if (fGroup == null) {
            return WorkspaceIcons.compgroupIcon;
        }
        return fGroup.isCompGroup() ? WorkspaceIcons.compgroupIcon : WorkspaceIcons.groupIcon;
    }

    public static Icon getGroupIcon() {
        return WorkspaceIcons.groupIcon;
    }

    @Override
    public Group getGroup() {
        return fGroup;
    }

    @Override
    public String getElementName() {
        return "GroupNode";
    }

    @Override
    public AppNode getRootNode() {
        // A group node is its own root, so its root group is its own group.
        return this;
    }

    @Override
    public Group getRootGroup() {
        return fGroup;
    }

    // Overrides
    @Override
    public boolean isGroupNode() {
        return true;
    }

    @Override
    public String toString() {
        return fGroup == null ? "-" : "Group: " + fGroup.toString();
    }

    @Override
    //  Be sure to correct currentgroupname in workspace
    public void setName(String name) {
        // Returns early when the group name already equals the new name, so neither the node nor
        // the workspace is touched.
        if (getGroupName() != null) {
            if (getGroupName().equals(name))
                return;
        }

        String oldName = fName;
        super.setName(name);
        setGroupName(name);

        // The old name is read before super.setName changes it. The current group name is updated
        // only when the old name matched it. For example, if the current group is "A" and this
        // node is renamed from "A" to "B", the current group becomes "B".
        if (oldName == null || !oldName.equals(getWorkspace().getGroupMgr().getCurrentGroupName()))
            return;
        // this node is current group being renamed
        getWorkspace().getGroupMgr().setCurrentGroupName(name);
    }

    @Override
    public SElement getElement() {
        SElement e = super.getElement();
        SElement derTreeElem = null;
        for (AppNode ch : (Iterable<AppNode>) getChildren()) {
            if (ch == null)
                continue;
            if (ch.isDPNode()) {
                // The DerivedParameters element is created on the first derived-parameter child
                // only, so a group without any saves none.
                if (derTreeElem == null) {
                    derTreeElem = new SElement("DerivedParameters");
                    e.addContent(derTreeElem);
                }
                derTreeElem.addContent(ch.getElement());
            }
        }
        if (fGroup != null)
            e.addContent(fGroup.getElement());
        return e;
    }

    public boolean addAnalysesToSample(SampleNode sn, List<String> analysesToAdd) {
        boolean nodesAdded = false;

        // With a null list, every child the sample node accepts is copied in graft order. Each
        // copy is built from the child's element, so the sample never shares this group's node
        // objects.
        if (analysesToAdd == null) {
            AppNode gn = null;
            for (AppNode n : (Iterable<AppNode>) getActualChildren().getChildrenInGraftOrder()) {
                if (sn != null && sn.canAcceptAsChild(n)) {
                    gn = NodeFactory.create(n.getElement(), fWorkspace);

                    // skip if a duplicate already exists
                    if (sn.findAnalysisNodeDeep("" + gn.getName()) != null) {
                        continue;
                    }
                    gn.applyTemplateBackwardCompatibility(sn.getSample());
                    if (gn.isPopNode()) {
                        ((PopNode) gn).setCount(-1);
                    }
                    gn.setDirty();
                    sn.graftAnalysisTree(gn);
                    nodesAdded = true;
                }
            }

        } else {
            for (String analysisPath : analysesToAdd) {
                // Any listed path that already exists on the sample is skipped, and the remaining
                // paths are still processed.
                AppNode an = sn.findAnalysisNodeDeep(analysisPath);
                if (an != null)
                    continue;
                // For a path with segments [P, Q, R], [P, Q] must exist on the sample as the graft
                // parent and [P, Q, R] must exist under this group; otherwise the path is skipped.
                List<String> nodePath = new ArrayList<>(StringUtil.stringToPath(analysisPath));
                if (nodePath.size() == 0)
                    continue;
                nodePath.remove(nodePath.size() - 1);
                AppNode parentAN = sn.findChild(nodePath, 0);
                AppNode gAn = this.findChild(StringUtil.stringToPath(analysisPath), 0);
                if (parentAN != null && gAn != null) {
                    an = NodeFactory.create(gAn.getElement(), fWorkspace);
                    an.setParent(gAn.getParent());
                    an.applyTemplateBackwardCompatibility(sn.getSample());
                    parentAN.graftAnalysisTree(an, getGroup());
                    nodesAdded = true;
                }
            }
        }


        // True if at least one subtree was grafted.
        return nodesAdded;
    }

    /**
     * adding comps to all sample group automatically should replace existing comps
     *
     * @param compensationNode
     */
    public void addCompensationNode(CompensationNode compensationNode) {
        // If a compensation child already exists, the last one takes the new node's element
        // instead of a second one being added.
        CompensationNode ln = findLastChild(CompensationNode.class);
        if (ln != null) {
            ln.setElement(compensationNode.getElement());
            return;
        }
        addAnalysisNode(compensationNode);
    }

    public void updateAllSamplesOrCompGroup(SElement all) {
        // only add mergeNodes if currently on AllSamples or compensation group.
        if (getGroup().isAllSamples() || getGroup().isCompGroup()) {
            SElement subPopChildren = all.getChild("Subpopulations");
            if (subPopChildren != null) {
                // Each subpopulation element becomes a node with no group, added here. The nodes
                // are sorted once after all have been added.
                Iterator popIt = subPopChildren.getChildren().iterator();
                while (popIt.hasNext()) {
                    SElement el = (SElement) popIt.next();
                    AppNode newMergeNode = NodeFactory.create(el, getWorkspace());
                    newMergeNode.setGroup(null);
                    addAnalysisNode(newMergeNode, null, false);
                }
            }
            sortNodes();

            SElement groupElem = all.getChild("Group");
            if (groupElem != null) {
                // The incoming SampleRefs replace this group's sample refs. Criteria are copied
                // only for a compensation group.
                SElement sampleRefs = groupElem.getChild("SampleRefs");
                if (sampleRefs != null)
                    getGroup().setSampleRefsElement(sampleRefs);
            }
            if (getGroup().isCompGroup() && groupElem != null) {
                SElement allCriteria = groupElem.getChild("Criteria");
                if (allCriteria != null && fGroup != null && fGroup.getCriteria() != null)
                    fGroup.getCriteria().stateFromElement(allCriteria);
            }

        }
    }

}
