/*
 * Defines the abstract base for nodes of a Workspace's analysis tree: parent link, name,
 * annotation, group membership, selection and expansion state, and a dirty flag. Upward walks
 * follow getParent, and downward walks use getChildren or getActualChildren, which are empty here
 * and must come from subclasses. setDirty pushes flags down the tree, and updateTraversal consumes
 * them under the lock returned by getDirtySyncObject. Group changes record undo edits through the
 * workspace undo manager, and renames report the old and new analysis path to the workspace.
 * getElementShallow writes the node's attributes into an SElement, and setElement reads them back.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.AddRemoveNodeEdit;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.actions.SetGroupEdit;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.Icon;

public abstract class AppNode implements Serializable {

    /**
     * Dirty states are bit patterns in a byte, and any value other than FLAG_NO_DIRTY counts as
     * dirty in isDirty and isDirtyNoLock.
     */
    public static final byte FLAG_NO_DIRTY = 0;
    public static final byte FLAG_PARAMETERS_DIRTY = 1;

    /**
     * -1 has every bit set, so ORing it into any current state gives -1: a full-dirty mark absorbs
     * FLAG_PARAMETERS_DIRTY and any other flag.
     */
    public static final byte FLAG_FULL_DIRTY = -1;
    /**
     * Only records the mark; markForDeletion does not detach the node, which delete does through
     * the parent.
     */
    boolean fDeferredDelete = false;
    protected Workspace fWorkspace;
    protected ParentNode fParent;
    protected String fAnnotation = "";
    protected String fName;
    /**
     * Read and written under the lock from getDirtySyncObject, except by getDirtyNoLock, which
     * reads it directly.
     */
    private byte fDirty = FLAG_NO_DIRTY;
    /**
     * Per-node lock, used when the node has a sample and gSampleDirtyEnabled is false.
     */
    private final Object fDirtySyncObject = new Object();
    /**
     * Global switch: when true, every node of a sample shares that sample's lock for its dirty
     * state instead of its own fDirtySyncObject.
     */
    public static boolean gSampleDirtyEnabled = false;
    private boolean fExpanded = true;
    private String fGroupName = null;
    private boolean fSynch = false;
    private boolean fSelected = false;

    public static final int SORT_PRIORITY_START = 10;
    private int sortPriority = SORT_PRIORITY_START;

    protected AppNode(Workspace ws) {
        setExpanded(true);
        fWorkspace = ws;
    }

    // to be used by copy methods
    protected AppNode(AppNode node) {
        // fWorkspace must be assigned before setAnnotation, because setAnnotation reports the
        // change through getWorkspace().nodeChanged.
        fWorkspace = node.getWorkspace();
        setAnnotation(node.getAnnotation());
        fExpanded = node.isExpanded();
    }

    public FJPrefs getPrefs() {
        return fWorkspace.getPrefs();
    }

    /**
     * A null element leaves the node unchanged. An absent "synchronized" attribute reads as false.
     * A missing or empty "owningGroup" keeps the current group name instead of clearing it.
     */
    protected void setElement(SElement ele) {
        if (ele != null) {
            setName(ele.getString("name"));
            // Goes through setAnnotation, so fWorkspace must already be set or the change
            // notification fails.
            setAnnotation(ele.getString("annotation"));
            setExpanded(ele.getBool("expanded"));
            String group = ele.getString("owningGroup");
            setSynch(ele.getBool("synchronized", false));
            if (group != null && group.length() > 0) {
                setGroupName(group);
            }
        }
    }

    public abstract String findStatNodeValue(ColumnSpec columnSpec);

    protected String formatNumber(Object statValue) {
        // Anything that is not a Double, including null, formats as an empty string. A Double goes
        // through the workspace's formatter.
        if (!(statValue instanceof Double)) {
            return "";
        }
        final Double statValueDouble = (Double) statValue;
        return getWorkspace().getFormatter().formattedDouble(statValueDouble);
    }

    public abstract String getElementName();

    public SElement getElement() {
        return getElementShallow();
    }

    /**
     * Removal is delegated to the parent's removeAnalysisNode. A node without a parent is left as
     * is.
     */
    public void delete() {
        if (fParent != null) {
            fParent.removeAnalysisNode(this);
        }
    }

    public void markForDeletion() {
        fDeferredDelete = true;
    }

    public boolean isMarkedForDeletion() {
        return fDeferredDelete;
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public ParentNode getParent() {
        return fParent;
    }

    public PopNode getParentPop() {
        if (fParent instanceof PopNode) {
            return (PopNode) fParent;
        }
        return null;
    }

    public void setParent(ParentNode parent) {
        // The parent is assigned before validate runs, so the validation of this node and its
        // descendants sees the new parent.
        fParent = parent;

        validate();
    }

    public int getDepth() {
        // Root nodes have depth 0. The self-parent check ends the recursion if a node were its own
        // parent. Example: root > A > B gives B a depth of 2.
        if (fParent == null || fParent == this) {
            return 0;
        }

        return 1 + fParent.getDepth();
    }

    public boolean isParentOf(AppNode child) {
        AppNode node = child;
        // Walks every ancestor of child, so this returns true for a grandparent as well as a
        // direct parent, and false when child is this node.
        while ((node = node.getParent()) != null) {
            if (node == this) {
                return true;
            }
        }

        return false;
    }

    public void collectAncestors(List<PopNode> nodes) {
        // Adds this node first and then each ancestor up to the top, so the list runs from nearest
        // to farthest.
        nodes.add((PopNode) this);
        if (getParent() != null) {
            getParent().collectAncestors(nodes);
        }
    }

    /**
     * Will cascade down all nodes from starting node
     */
    public void propagateParentage() {
    }

    // Siblings in Tree Hierarchy
    public boolean isSiblingOf(AppNode node) {
        return node != null && getParent().equals(node.getParent());
    }

    public boolean isSameOrChild(AppNode gate) {
        // True when this node is gate itself or lies anywhere beneath gate.
        return gate == this || (gate != null && gate.isParentOf(this));
    }

    public boolean isAllowedParentNode(ParentNode parent) {
        return true;
    }

    /**
     * Cannot return an actual iterator and allow a remove call to be made by
     * the caller. The caller should use the returned list as an immutable.
     *
     */
    public List<AppNode> findAll(Predicate<AppNode> p) {
        List<AppNode> retVal = new ArrayList<>();
        // Pre-order search: a matching node comes before its matching descendants, and null
        // children are skipped.
        if (p.test(this)) {
            retVal.add(this);
        }

        for (AppNode child : getChildren()) {
            if (child != null) {
                retVal.addAll(child.findAll(p));
            }
        }

        return retVal;
    }

    // Child Node Access
    public final int getChildCount() {
        // getChildCount and getChild index the getChildren list, not getActualChildren, which
        // findChild and the typed finders search.
        return getChildren().size();
    }

    public boolean hasVisChildren() {
        return false;
    }

    public final AppNode getChild(int i) {
        return getChildren().get(i);
    }

    public AppNode findChild(String identifier) {
        if (identifier == null) {
            return null;
        }

        // Returns the first child whose identifier equals the argument. getIdentifier defaults to
        // getName, so this is a name match unless a subclass overrides it.
        for (AppNode child : getActualChildren()) {
            if (identifier.equals(child.getIdentifier())) {
                return child;
            }
        }

        return null;
    }

    public NodeList getActualChildren() {
        return new NodeList();
    }

    public <T extends AppNode> List<T> findChildren(Class<T> type) {
        return ArrayUtil.findAll(getActualChildren(), type);
    }
    

    public <T extends AppNode> T findChild(Class<T> type) {
        return ArrayUtil.find(getActualChildren(), type);
    }

    public <T extends AppNode> T findLastChild(Class<T> type) {
        return ArrayUtil.findLast(getActualChildren(), type);
    }

    public List<? extends AppNode> getChildren() {
        return new ArrayList<>();
    }

    public AppNode getRootNode() {
        // Delegates upward. In this class a node without a parent answers null, so only an
        // override higher up supplies a root.
        return fParent != null ? fParent.getRootNode() : null;
    }

    public AppNode getRealRootNode() {
        // Unlike getRootNode, this returns the topmost node itself when the walk runs out of
        // parents.
        return fParent != null ? fParent.getRealRootNode() : this;
    }

    public Sample getSample() {
        return fParent != null ? fParent.getSample() : null;
    }

    public SampleNode getSampleNode() {
        return fParent == null ? null : fParent.getSampleNode();
    }

    public final void setAnnotation(String s) {
        // Setting an equal annotation returns early and fires no nodeChanged notification.
        if (StringUtil.areEqual(fAnnotation, s)) {
            return;
        }

        fAnnotation = s;
        getWorkspace().nodeChanged(this);
    }

    public final String getAnnotation() {
        return fAnnotation;
    }

    public void setName(DictKey key) {
        setName(key.lookup());
    }

    public void setName(String name) {
        // Every name stored here goes through StringUtil.replaceSlashesWithUnderscore, so rename
        // and setElement normalize names the same way.
        fName = StringUtil.replaceSlashesWithUnderscore(name);
    }

    /**
     * The rename method should be used when the gate is already in the tree and
     * it's name is being changed. The setName method should be used when
     * instantiating/adding a gate to the tree.
     *
     */
    public void rename(String name) {
        // The old path must be captured before setName changes the name, and the sample node is
        // warned before the change. The workspace then gets both the old and the new path.
        String oldPath = getAnalysisPathString();
        if (getSampleNode() != null) {
            getSampleNode().aboutToRename(this, name);
        }
        setName(name);
        if (getWorkspace() != null) {
            getWorkspace().nodeRepath(this, oldPath, getAnalysisPathString());
        }
    }

    public void aboutToRename(AppNode renameMe, String newName) {
    }

    public String getName() {
        return fName;
    }

    public String getIdentifier() {
        return getName();
    }

    public void nodeChanged() {
    }

    public void update(boolean compute) {
        // null implementation, this should be implemented where needed
    }

    /**
     * Shorthand for a computing update.
     */
    public final void update() {
        update(true);
    }

    public void updateReferences(AppNode refNode) {
        // null implementation, this should be implemented where needed
    }

    public boolean shallowUpdate() {
        return false;
    }

    public void updateTraversal() {
        // Without a sample there is no lock, so the traversal runs unsynchronized. Child
        // traversals take their own lock, and with a shared sample lock Java's reentrant monitors
        // let the same thread re-enter it.
        if (getDirtySyncObject() == null) {
            privateUpdateTraversal();
        } else {
            synchronized (getDirtySyncObject()) {
                privateUpdateTraversal();
            }
        }
    }

    protected void privateUpdateTraversal() {
        // Only dirty nodes are recomputed and announced, but every node still gets
        // makeQuadRequests and visits its children.
        if (isDirty()) {
            shallowUpdate();
            forceUpdate();
        }

        makeQuadRequests();

        for (AppNode child : getChildren()) {
            child.updateTraversal();
        }
        // Clearing runs after the children are visited. setClean clears this node and its
        // statistic children only.
        setClean();
    }

    public void fireUpdate() {
        fWorkspace.nodeChanged(this);
    }

    public void forceUpdate() {
        // Fires an APPNODE_UPDATED event through the workspace's property change support, with
        // null old and new values.
        PropertyChangeEvent evt = new PropertyChangeEvent(this, WSPropertyChange.APPNODE_UPDATED.toString(), null, null);
        fWorkspace.getSupport().firePropertyChange(evt);
    }

    public void makeQuadRequests() {
    }

    public boolean is3D() {
        return false;
    }

    public boolean isDPNode() {
        return false;
    }

    public boolean isProliferation() {
        return false;
    }

    public boolean isCompNode() {
        return false;
    }

    public boolean isCompMatrixNode() {
        return false;
    }

    public boolean isGraphNode() {
        return false;
    }

    public boolean isPopNode() {
        return false;
    }

    public boolean isKinetics() {
        return false;
    }

    public boolean isCellCycle() {
        return false;
    }

    public boolean isPlatformNode() {
        return false;
    }

    public void clearMedianMap() {
    }

    public void recalcStats() {
    }

    public AbstractController open(Workspace ws, boolean showSwatchEditor, Point location, boolean useLayoutWorkspace, boolean onlyPop) {
        // Both richer overloads ignore their extra arguments and fall back to open(ws), which
        // returns null here.
        return open(ws);
    }

    public AbstractController open(Workspace ws, boolean useLayoutWorkspace) {
        return open(ws);
    }

    public AbstractController open(Workspace ws) {
        return null;
    }

    public void postAdd() {
    }

    public void postGraftAnalysisTree() {
    }

    public void resetGraphSpecToPrefs(boolean overview) {
    }

    public void init() {
    }

    public Statistic getStat() {
        return null;
    }

    // All Gates
    public void gateModified() {
    }

    public void gateModified(boolean fromGate) {
    }

    // All Gates
    public Gate getGate() {
        return null;
    }

    public boolean isInTree() {
        return getParent() != null;
    }

    public boolean isSampleNode() {
        return false;
    }

    public boolean hasRefs() {
        return false;
    }

    public boolean refCheck(Sample sample) {
        return false;
    }

    public boolean canShowAncestry() {
        return true;
    }

    public boolean isStatisticNode() {
        return false;
    }

    public int getCount() {
        return 0;
    }

    public boolean hasReference(AppNode an) {
        return false;
    }

    public boolean isAndOrNode() {
        return false;
    }

    public boolean isNotGateNode() {
        return false;
    }

    public boolean isCombinationNode() {
        return false;
    }

    public boolean isBranchNode() {
        return false;
    }

    public final void setSampleDirty() {
        // Only sample nodes accept this. It marks this node fully dirty without touching its
        // children.
        if (!isSampleNode()) {
            return;
        }
        setDirtySynch(FLAG_FULL_DIRTY);

    }

    @Deprecated
    public final void setDirty() {
        setDirty(true);
    }

    public final void setClean() {
        setDirty(false);
    }

    public Object getDirtySyncObject() {
        // Lock choice: none when there is no sample, the sample's shared lock when
        // gSampleDirtyEnabled is set, and otherwise this node's own lock.
        Sample s = getSample();
        if (s == null) {
            return null;
        }

        if (gSampleDirtyEnabled) {
            return s.getDirtySyncObject();
        }
        return fDirtySyncObject;
    }

    @Deprecated
    public final void setDirty(boolean dirty) {
        byte flags = dirty ? FLAG_FULL_DIRTY : FLAG_NO_DIRTY;
        setDirty(flags);
    }

    public void setDirty(byte dirtyFlags) {
        // Dirty flags spread to every child and on down the tree. A clean request reaches only
        // statistic children, so other children and their subtrees keep their state.
        for (AppNode child : getChildren()) {
            if (dirtyFlags == FLAG_NO_DIRTY && !child.isStatisticNode()) {
                continue;
            }
            child.setDirty(dirtyFlags);
        }
        setDirtySynch(dirtyFlags);
    }

    private void setDirtySynch(byte dirtyFlags) {

        // The lock is looked up once, so the write happens under the lock that applied when the
        // call began.
        Object syncObject = getDirtySyncObject();

        if (syncObject == null) {
            // Setting flags ORs them into the current ones; clearing resets them all.
            fDirty = dirtyFlags == FLAG_NO_DIRTY ? dirtyFlags : (byte) (dirtyFlags | fDirty);
        } else {
            synchronized (syncObject) {
                fDirty = dirtyFlags == FLAG_NO_DIRTY ? dirtyFlags : (byte) (dirtyFlags | fDirty);
            }
        }
    }

    public final boolean isDirtyNoLock() {
        // Reads fDirty without locking, and updateIfDirty relies on this for its upward walk.
        return getDirtyNoLock() != FLAG_NO_DIRTY;
    }

    public final boolean isDirty() {
        return getDirty() != FLAG_NO_DIRTY;
    }

    public final byte getDirtyNoLock() {
        return fDirty;
    }

    public final byte getDirty() {
        byte result;
        Object syncObject = getDirtySyncObject();
        if (syncObject == null) {
            result = fDirty;
        } else {
            synchronized (syncObject) {
                result = fDirty;
            }
        }
        return result;
    }

    // All Nodes
    public final boolean isExpanded() {
        return fExpanded;
    }

    public void setExpanded(boolean expanded) {
        fExpanded = expanded;
    }

    public void expandAncestry(boolean expandSelf) {
        // Every ancestor up to the top is expanded, while the node itself is expanded only on
        // request, so a node deep in a collapsed tree becomes reachable.
        if (expandSelf) {
            setExpanded(true);
        }

        ParentNode current = getParent();
        while (current != null) {
            current.setExpanded(true);
            current = current.getParent();
        }
    }

    public void resetGraphWindowSize(Rectangle resetRegion) {
    }

    public void collectAllPopulationPaths(List<String> populations) {
    }

    public void collectAllBooleanGatePopulations(List<AndOrNode> allBoolNodes) {
    }

    public void renameParameter(String oldPar, String newPar) {
    }

    public Group getRootGroup() {
        return fParent != null ? fParent.getRootGroup() : null;
    }

    public final boolean hasSameGroup(AppNode analysisNode) {
        // False when this node has no group, even if the other node has none either.
        return fGroupName != null && fGroupName.equals(analysisNode.getGroupName());
    }

    // All Nodes
    public String getGroupName() {
        return fGroupName;
    }
    
    public Group getGroup() {
        // Resolved by name through the workspace group manager each time, so it is null when no
        // group node of that name exists.
        GroupNode node = fWorkspace.getGroupMgr().findGroupNode(fGroupName);
        return node == null ? null : node.getGroup();
    }

    public void renameGroup(String oldName, String newName) {
        // Only a node whose group name matches oldName is moved to newName. oldName must be
        // non-null because equals is called on it.
        if (oldName.equals(fGroupName)) {
            fGroupName = newName;
        }
    }

    public final void setGroupName(String groupName) {
        fGroupName = groupName;
    }

    public final void setGroup(Group group) {
        // The edit captures getGroup before setGroupName runs, so the undo restores the previous
        // group. Reversing the two lines would record the new group as the old one.
        getWorkspace().getUndoMgr().addEdit(new SetGroupEdit(this, getGroup(), group));
        setGroupName(group == null ? null : group.getName());
    }

    public void setGroup(Group group, boolean forUndo) {
        // In this class forUndo is ignored and the change is always recorded for undo.
        setGroup(group);
    }

    public void clearGroupDeep() {
        clearGroup();
    }

    public void clearGroup() {
        clearGroup(true);
    }

    public void clearGroup(boolean forUndo) {
        // Clearing for undo goes through setGroup and records an edit, while the other branch only
        // drops the name.
        if (forUndo) {
            setGroup(null);
        } else {
            setGroupName(null);
        }
    }

    // All Nodes
    public void setSynch(boolean synch) {
        fSynch = synch;
    }

    public final boolean isSynch(AppNode node) {
        // Requires both this node's synchronized flag and equal identifiers, and the other node's
        // flag is not checked.
        if (fSynch && getIdentifier().equals(node.getIdentifier())) {
            return true;
        }
        return false;
    }

    public boolean isSynch() {
        return fSynch;
    }

    // All Nodes
    public abstract Icon getRowIcon();


    // All Nodes
    public void graftAnalysisTree(AppNode rootNode, Group group) {
    }

    public boolean isGroupNode() {
        return false;
    }

    public void markDirtyIfCompensated() {
    }
    
    public boolean preAdd(ParentNode parent) {
        return true;
    }
    
    public void preRemove() {
    }

    public void applyTemplateBackwardCompatibility(Sample dataSet) {
    }

    public void collectChildren(Set<AppNode> resultSet) {
        // Adds this node and then every descendant reached through getChildren, and the set
        // collapses duplicates.
        resultSet.add(this);
        for (AppNode child : getChildren()) {
            child.collectChildren(resultSet);
        }
    }

    public void validate() {
        for (AppNode child : this.getChildren()) {
            child.validate();
        }
    }

    public boolean topLevelOnly() {
        return false;
    }

    public void removeReferences(String groupName) {
        if (fGroupName != null && fGroupName.equals(groupName)) {
            // Drops membership through setGroup(null), so the change can be undone.
            setGroup(null);
        }
    }

    public GroupNode getParentGroupNode() {
        // Walks to the topmost node and returns it only if it is a GroupNode. A tree whose top is
        // not a GroupNode gives null.
        if (fParent == null) {
            return isGroupNode() ? ((GroupNode) this) : null;
        }
        return fParent.getParentGroupNode();
    }

    public Group getParentGroup() {
        GroupNode groupNode = getParentGroupNode();
        if (groupNode == null) {
            return null;
        }
        // Returns the root group of the enclosing group node, not that node's own group.
        return groupNode.getRootGroup();
    }

    public boolean containsGroupAnalysis() {
        return fGroupName != null;
    }

    public SElement getElementSelected() {
        // An expanded node is written shallow, and a collapsed one through getElement. In this
        // class both give the same element because getElement returns getElementShallow.
        return isExpanded() ? getElementShallow() : getElement();
    }

    public SElement getElementShallow() {
        SElement ele = new SElement(getElementName());
        ele.setString("name", getName());
        ele.setString("annotation", getAnnotation());
        // Written under the same "owningGroup" key that setElement reads back, along with name,
        // annotation, synchronized and expanded.
        ele.setString("owningGroup", fGroupName);
        if (fSynch) {// only set if true
            ele.setBool("synchronized", isSynch());
        }
        ele.setBool("expanded", isExpanded());
        ele.setInt("sortPriority", getSortPriority());
        return ele;
    }

    public void updateIfDirty() {
        List<AppNode> dirtyList = new ArrayList<>();
        AppNode runNode = this;
        while (runNode != null) {
            // Collects dirty nodes from this node up to the top using unlocked reads.
            if (runNode.isDirtyNoLock()) {
                dirtyList.add(runNode);
            }
            runNode = runNode.getParent();
        }

        // Processes the list in reverse, so the topmost dirty ancestor updates first and
        // descendants recompute on refreshed parents. Dirty flags are not cleared here.
        for (int i = dirtyList.size() - 1; i >= 0; i--) {
            AppNode node = dirtyList.get(i);
            node.shallowUpdate();
            node.fireUpdate();
        }
    }

    public String getTextValue(AppNodePropertyKey propertyType) {
        switch (propertyType) {
            case Name:
                return this.getName();
            case Annotation:
                return getAnnotation();
            case CompensationMatrix:
                return "";
        }
        // Any key other than the three handled ones falls back to the annotation.
        return fAnnotation;
    }

    public final boolean isSelected() {
        return this.fSelected;
    }

    public final void setSelected(final boolean selected) {
        this.fSelected = selected;
    }

    public String getAnalysisPathString() {
        return StringUtil.pathToString(getPath());
    }

    public String getPresentablePathString(boolean shortForm) {

        String path = StringUtil.pathToString(getPath());
        // The short form prefixes the root node's name. The long form shows the UNGATED text when
        // the path is empty, for example on the root itself.
        if (shortForm) {
            AppNode root = getRootNode();
            if (root != null) {
                path = StringUtil.ensureSeparator("/", root.getName(), path);
            }

        } else if (path.isEmpty()) {
            return StringDefs.UNGATED.toString();
        }

        return path;
    }

    public List<String> getFullPath() {
        return getPath();
    }

    public List<String> getPath() {
        List<String> path = new ArrayList<>();
        AppNode rootNode = getRootNode();

        // Collects names from this node up to, but not including, the root node, and inserts each
        // at the front. Example: root R > A > B gives B the path [A, B]. Null names are skipped.
        // If getRootNode is null, the walk reaches the top and includes its name.
        for (AppNode node = this; node != null && node != rootNode; node = node.getParent()) {
            String name = node.getName();
            if (name != null) {
                path.add(0, name);
            }
        }

        return path;
    }

    public int getPathDepth() {
        return getPath().size();
    }

    public String toString() {
        return getName();
    }

    public String toStringDeep() {
        int indent = Math.max(getDepth() - 1, 0);
        String indentString = StringUtil.repeat("\t", indent);
        return indentString + getName() + "\n";
    }

    public String getDescriptor() {
        Sample s = getSample();
        String n = s == null ? "" : s.getName();
        // An index of 0 (a name that starts with the separator) is left unstripped. Example:
        // sample name "d/s1" with '/' as separator and analysis path "P" gives "s1/P".
        int index = n.lastIndexOf(File.separatorChar);
        if (0 < index) {
            n = n.substring(index + 1);
        }
        String ap = getAnalysisPathString();
        if (ap != null && ap.length() > 0) {
            n += File.separatorChar + ap;
        }
        return n;
    }

    // background group analysis
    public void removeGroupAnalysisNodes(boolean forAlternate, String groupName, AppNode equivRoot) {
        // Iterates backwards, so removing a child does not shift the indices of children not yet
        // visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            AppNode child = getChild(i);

            // equals resolves to the AppNode overload here, requiring the same class as well as
            // the same name and path. Matching children are not searched further.
            if (equivRoot.equals(child) && equivRoot.equalNameAndPath(child)) {
                if (forAlternate) {
                    child.removeReferences(groupName);
                } else {
                    removeAnalysisNode(child);
                }
            } else {
                child.removeGroupAnalysisNodes(forAlternate, groupName, equivRoot);
            }
        }
    }

    public synchronized void removeAnalysisNode(AppNode child) {
    }

    public AddRemoveNodeEdit getAddRemoveNodeEdit(boolean add) {
        return new AddRemoveNodeEdit(this, add);
    }

    public void unifyGroupAnalyses(GroupNode rootNodeBestSample) {
    }

    public void unifyGroupAnalysisNodes(GroupNode rootGroupNode, PopNode equivalentPop) {
        int count = getChildCount();
        // Stops at the first null child. A child matching equivalentPop by name and path gets its
        // own clone of that gate and joins the group through the undoable setGroup. Other children
        // are searched recursively.
        for (int i = 0; i < count; i++) {
            AppNode child = getChild(i);
            if (child == null) {
                break;
            }

            // At this time we are only unifying PopNodes
            assert child instanceof PopNode;

            // Assemble all gates with the same name and equivalent "root nodes"
            // The criteria is the path in the gate tree from that RootNode and the child
            if (child.equalNameAndPath(equivalentPop)) {
                PopNode popNode = (PopNode) child;
                popNode.setGate((Gate) equivalentPop.getGate().clone());
                child.setGroup(rootGroupNode.getGroup());
            } else {
                child.unifyGroupAnalysisNodes(rootGroupNode, equivalentPop);
            }
        }
    }

    public boolean equals(AppNode node) {
        // Takes an AppNode parameter: nodes match when they have the same runtime class, the same
        // name and the same path below their root.
        return isSameType(node) && equalNameAndPath(node);
    }

    public boolean isSameName(AppNode node) {
        if (node == null) {
            return false;
        }

        // Two null names count as equal, while a null name never equals a non-null one.
        if (this.getName() == null) {
            return node.getName() == null;
        }

        if (node.getName() == null) {
            return false;
        }

        return this.getName().equals(node.getName());
    }

    public boolean isSameType(AppNode node) {
        return node != null && getClass() == node.getClass();
    }

    public boolean equalNameAndPath(AppNode node) {
        if (!isSameName(node)) {
            return false;
        }

        // The path comparison is delegated to StringUtil.equalPaths on the two getPath lists.
        return StringUtil.equalPaths(getPath(), node.getPath());
    }

    public static AppNode findReplacementNode(AppNode oldNode, AppNode newTreeRootNode) {
        // The new tree's parent is where the new tree is plugged in. Without a parent, no
        // replacement can be located.
        ParentNode potentialParent = newTreeRootNode.getParent();
        if (potentialParent == null) {
            return null;
        }

        if (oldNode != null) {
            int levelsToUnplug = 0;
            ParentNode oldAncestor = oldNode.getParent();
            // Counts the ancestors between oldNode's parent and that plug point. Example: old
            // chain P > Y > X > O gives 2, the last two path names are X and O, and the search
            // runs newRoot.findChild(X).findChild(O). When O's parent is P itself, the count is 0
            // and newRoot is returned.
            while (oldAncestor != null && oldAncestor != potentialParent) {
                oldAncestor = oldAncestor.getParent();
                ++levelsToUnplug;
            }

            if (oldAncestor == null) {
                // oldNode is not below the plug point, so there is nothing to map.
                return null;
            }

            List<String> path = oldNode.getPath();
            AppNode replacementNode = newTreeRootNode;

            // Get the path to the node starting with its child after the old ancestor.
            // Only the last levelsToUnplug names lie below the parent child. We want to skip to it's child.

            for (int i = path.size() - levelsToUnplug; i < path.size(); ++i) {
                String nodeName = path.get(i);
                // Once a lookup fails, the result stays null for the remaining names.
                replacementNode = (replacementNode == null) ? null : replacementNode.findChild(nodeName);
            }

            return replacementNode;
        }
        return null;
    }

    public void writeDerivedParameterQuery(Set<String> names, SElement ele) {
    }

    public int getSortPriority() {
        return sortPriority;
    }

    public void setSortPriority(int sortPriority) {
        this.sortPriority = sortPriority;
    }

    public void setDatasetAttributes(SElement expr) {
        // Without a sample, only an empty "dataset" is written. With one, both "dataset" and
        // "originalDataset" hold the sample ID. "path" is written in both cases.
        if (getSample() == null) {
            expr.setString("dataset", "");
        } else {
            expr.setString("dataset", getSample().getSampleID());
            expr.setString("originalDataset", getSample().getSampleID());
        }

        expr.setString("path", getAnalysisPathString());
    }

    public List<ColumnSpec> getColumnSpecList(SIteration iteration) {
        ArrayList<ColumnSpec> list = new ArrayList<>();
        // The base node contributes exactly one column, built from this node and the given
        // iteration.
        list.add(new ColumnSpec(this, iteration));
        return list;

    }

    public void dump(int depth) {
        if (depth == 0) {
            // Blank lines separate each dump started at depth 0, and the name is then indented by
            // one tab per level.
            System.out.print("\n\n");
        }

        for (int i = 0; i < depth; i++) {
            System.out.print("\t");
        }

        System.out.println(getName());
    }

    public void notifyGatesParametersTransformed(Collection<String> parameters) {

    }

    // We want to know how many nodes are behind, so we dont just return a boolean
    public void collectDirtyNodes(List<AppNode> nodeList, int behindThreshold) {
        // Sample nodes are never listed. Others are added only while the list is below
        // behindThreshold, so the list never grows past that size. Children are not visited here.
        if (isSampleNode()) {
            return;
        }
        if (nodeList.size() < behindThreshold && isDirty()) {
            nodeList.add(this);
        }
    }

    public boolean isExternalPopNode() {
        return false;
    }

    public boolean canAcceptLayoutEditorDrop() {
        return false;
    }
}
