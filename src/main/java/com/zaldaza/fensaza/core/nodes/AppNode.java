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

/**
 * Base of every node in the analysis tree. It holds the workspace, parent link, name, annotation,
 * owning group, expansion and selection state, and a dirty flag whose lock depends on
 * gSampleDirtyEnabled.
 */
public abstract class AppNode implements Serializable
{
  boolean fDeferredDelete = false;

  protected Workspace fWorkspace;
  /** Parent node in analysis tree. If this is a sample node, the parent must be a {@link com.zaldaza.fensaza.core.nodes.SampleListNode} */
  protected ParentNode fParent;
    /** User defined node annotation */
  protected String fAnnotation = "";
  protected String fName;

  private boolean fDirty = false;
  /**
   * Per-node lock for the dirty flag. It is used only when the node has a Sample and
   * gSampleDirtyEnabled is false.
   */
  private final Object fDirtySyncObject = new Object();  // lock used when sample-level dirty locking is disabled

  /**
   * When true, every node under one Sample shares that Sample's lock for its dirty flag. When
   * false, each node locks on its own object.
   */
  public static boolean gSampleDirtyEnabled = false;  // Flag to enable dirty as sample node

  private boolean fExpanded = true;

  private String fGroupName = null;

  private boolean fSelected = false;

  /**
   * Starts equal to SORT_PRIORITY_START.
   */
  private int sortPriority = 10;


  protected AppNode(Workspace workspace)
  {
    setExpanded(true);
    fWorkspace = workspace;
  }

  /** Copies workspace, annotation and expansion state from the original node; the copy is not placed in any tree. **/
  protected AppNode(AppNode original)
  {
    // The workspace must be set before setAnnotation, because a changed annotation calls
    // getWorkspace().nodeChanged(this).
    fWorkspace = original.getWorkspace();
    setAnnotation(original.getAnnotation());
    fExpanded = original.isExpanded();
  }

  public FJPrefs getPrefs()
  {
    return fWorkspace.getPrefs();
  }

  /**
   * A null element leaves every field as it is. A missing or empty owningGroup keeps the current
   * group name instead of clearing it.
   */
  protected void setElement(SElement element)
  {
    if (element != null)
    {
      setName(element.getString("name"));
      setAnnotation(element.getString("annotation"));
      boolean expanded = element.getBool("expanded");
      setExpanded(expanded);
      String gname = element.getString("owningGroup");
      if (gname != null && gname.length() > 0)
        setGroupName(gname);
    }
  }

  public abstract String findStatNodeValue(ColumnSpec iterSpec);

  protected String formatNumber(Object obj)
  {
    if (!(obj instanceof Double))
      return "";
    Double value = (Double)obj;
    return getWorkspace().getFormatter().formattedDouble(value);
  }

  public abstract String getElementName();

  public SElement getElement()
  {
    return getElementShallow();
  }

  public void delete()
  {
    if (fParent != null)
      fParent.removeAnalysisNode(this);
  }

  public void markForDeletion() {
    fDeferredDelete = true;
  }

  public boolean isMarkedForDeletion() {
    return fDeferredDelete;
  }

  public Workspace getWorkspace()
  {
    return fWorkspace;
  }

  public ParentNode getParent()
  {
    return fParent;
  }

  public PopNode getParentPop()
  {
    return fParent instanceof PopNode ? (PopNode)fParent : null;
  }

  public void setParent(ParentNode parent)
  {
    fParent = parent;
    validate();
  }

  /**
   * The self-parent check stops endless recursion. A node with no parent has depth 0.
   */
  public int getDepth()
  {
    if (fParent == null || fParent == this)
      return 0;

    return 1 + fParent.getDepth();
  }

  /**
   * Starts from node's parent, so a node is never its own parent. Reaching a null parent ends the
   * search with false.
   */
  public boolean isParentOf(AppNode node)
  {
    // is this node a parent (at any level) of child
    AppNode cand = node;
    do
    {
      cand = cand.getParent();
      if (cand == null)
        return false;
      if (cand == this)
        return true;
    }
    while (true);
  }

  public void collectAncestors(List<PopNode> list)
  {
    list.add((PopNode)this);
    if (getParent() != null)
      getParent().collectAncestors(list);
  }

  public void propagateParentage()
  {
  }
  
  /** Can the specified parent hold a node of this class? */
  public boolean isAllowedParentNode(ParentNode parent)
  {
    return true;
  }

  /**
   * This node must have a parent, because getParent() is dereferenced without a check.
   */
  public boolean isSiblingOf(AppNode childNode)
  {
    return childNode != null && getParent().equals(childNode.getParent());
  }

  public boolean isSameOrChild(AppNode choice)
  {
    return choice == this || (choice != null && choice.isParentOf(this));
  }

  public final int getChildCount()
  {
    return getChildren().size();
  }

  public boolean hasVisChildren()
  {
    return false;
  }

  public final AppNode getChild(int childIndex)
  {
    return getChildren().get(childIndex);
  }

  public AppNode findChild(String id)
  {
    if (id == null)
      return null;

    for (AppNode child : getActualChildren())
    {
      if (id.equals(child.getIdentifier()))
        return child;
    }

    return null;
  }

  public NodeList getActualChildren()
  {
    return new NodeList();
  }

  /**
   * This node and every descendant that the predicate accepts, depth first. The caller should use
   * the returned list as an immutable.
   */
  public List<AppNode> findAll(Predicate<AppNode> p)
  {
    List<AppNode> retVal = new ArrayList<AppNode>();
    if (p.test(this))
      retVal.add(this);
    for (AppNode child : getChildren())
    {
      if (child != null)
        retVal.addAll(child.findAll(p));
    }
    return retVal;
  }

  public <T extends AppNode> List<T> findChildren(Class<T> type)
  {
    return ArrayUtil.findAll(getActualChildren(), type);
  }
  public <T extends AppNode> T findChild(Class<T> type)
  {
    return ArrayUtil.find(getActualChildren(), type);
  }
  public <T extends AppNode> T findLastChild(Class<T> type)
  {
    return ArrayUtil.findLast(getActualChildren(), type);
  }

  public List<? extends AppNode> getChildren()
  {
    return new ArrayList<AppNode>();
  }


  public AppNode getRootNode()
  {
    return fParent != null ? fParent.getRootNode() : null;
  }

  /**
   * Grab the Root AnalysisTree, even if we are in a Layout.
   * @see {@link com.zaldaza.fensaza.core.nodes.AppNode#getRootNode}
   */
  public AppNode getRealRootNode() {
    // Unlike getRootNode, which gives null for a parentless node, this returns the topmost node
    // reached, which is this node when it has no parent.
    return fParent != null ? fParent.getRealRootNode() : this;
  }

  /**
   * return the Sample for a node within a sampleNode
   * 
   * @return Sample
   **/
  public Sample getSample()
  {
    return fParent == null ? null : fParent.getSample();
  }

  /**
   * returns the sampleNode for any appNode
   * 
   * @return SampleNode
   **/
  public SampleNode getSampleNode()
  {
    return fParent == null ? null : fParent.getSampleNode();
  }

  public final void setAnnotation(String ann)
  {
    // An unchanged annotation fires no nodeChanged notification. A change requires a non-null
    // workspace.
    if (StringUtil.areEqual(fAnnotation, ann))
      return;
    fAnnotation = ann;
    getWorkspace().nodeChanged(this);
  }

  public final String getAnnotation()
  {
    return fAnnotation;
  }

  public void setName(DictKey key)
  {
    setName(key.lookup());
  }

  public void setName(String name)
  {
    // Names are the elements of getPath(), and paths are joined with "/". Replacing slashes keeps
    // one name from reading as several path segments.
    fName = StringUtil.replaceSlashesWithUnderscore(name);
  }

  public void rename(String name)
  {
    // The sample node is told before the name changes, so it can still see both the old name and
    // the new one.
    if (getSampleNode() != null)
      getSampleNode().aboutToRename(this, name);

    setName(name);
    if (getWorkspace() != null)
      getWorkspace().nodeChanged(this);
  }

  public void aboutToRename(AppNode node, String name)
  {
  }

  public String getName()
  {
    return fName;
  }

  /** The identifier needs to be a unique child for the parent of this node */
  public String getIdentifier()
  {
    return getName();
  }

  public void nodeChanged()
  {
  }

  public void update(boolean deep)
  {
  }

  public final void update()
  {
    update(true);
  }
  
  // called when graph node target changed
  public void updateReferences(AppNode node )
  {
  }


  public boolean shallowUpdate()
  {
    return false;
  }

  /**
   * The lock is held for the whole subtree walk. With a shared Sample lock, the children take the
   * same monitor again, which Java's synchronized allows.
   */
  public void updateTraversal()
  {
    Object lock = getDirtySyncObject();
    if (lock == null)
      privateUpdateTraversal();
    else
    {
      synchronized (lock)
      {
        privateUpdateTraversal();
      }
    }
  }

  protected void privateUpdateTraversal()
  {
    // A dirty node updates and fires its event before its children are visited. It is marked clean
    // only after all its children are done.
    if (isDirty())
    {
      shallowUpdate();
      forceUpdate();
    }

    makeQuadRequests();

    for (AppNode childNode : getChildren())
      childNode.updateTraversal();

    setClean();
  }


  public void fireUpdate( )
  {
    fWorkspace.nodeChanged( this );
  }

  public void forceUpdate()
  {
    PropertyChangeEvent event = new PropertyChangeEvent(this, WSPropertyChange.APPNODE_UPDATED.toString(), null, null);
      fWorkspace.getSupport().firePropertyChange(event);
  }

  public void makeQuadRequests()
  {
  }

  public boolean is3D()
  {
    return false;
  }

  public boolean isDPNode()
  {
    return false;
  }

  public boolean isCompNode()
  {
    return false;
  }

  public boolean isCompMatrixNode()
  {
    return false;
  }

  public boolean isGraphNode()
  {
    return false;
  }

  public boolean isPopNode()
  {
    return false;
  }
  
  public boolean isKinetics()
  {
      return false;
  }
  
  public boolean isCellCycle()
  {
      return false;
  }
  
  public boolean isProliferation()
  {
      return false;
  }

  public boolean isPlatformNode()
  {
    return false;
  }

  public void clearMedianMap()
  {
  }

  public void recalcStats()
  {
  }

  public AbstractController open(Workspace workspace,
                                        boolean allowCancel,
                                        Point parentLoc,
                                        boolean preselectLayout,
                                        boolean preselectCompSubset)
  {
    return open(workspace);
  }

  public AbstractController open(Workspace workspace, boolean preselectLayout )
  {
    return open(workspace);
  }

  public AbstractController open(Workspace workspace)
  {
    return null;
  }

  public void postAdd()
  {
  }

  public void postGraftAnalysisTree()
  {
  }

  public void resetGraphSpecToPrefs(boolean force )
  {
  }

  /**
   * Indicates the node was just read from the disk.
   */
  public void init()
  {
  }

  public Statistic getStat()
  {
    return null;
  }

  public void gateModified()
  {
  }

  public void gateModified(boolean forceUpdate)
  {
  }

  public Gate getGate()
  {
    return null;
  }

  public boolean isInTree()
  {
    return getParent() != null;
  }

  public boolean isSampleNode()
  {
    return false;
  }

  public boolean isDownSampleNode()
  {
    return false; // only a population tree vertex
  }

  public boolean hasRefs()
  {
    return false;
  }

  /**
   * @param sample - new Sample
   * @return if all the references to gates exist in sample, returns true, 
   * otherwise false without making any GUI
   */
  public boolean refCheck(Sample sample)
  {
    return false;
  }
  
  public boolean canShowAncestry()
  {
    return true;
  }

  public boolean isStatisticNode()
  {
    return false;
  }

  /** Return the row count or 0 if not AbstractStatisticNode*/
  public int getCount()
  {
    return 0;
  }

  public boolean hasReference(AppNode node)
  {
    return false;
  }

  public boolean isAndOrNode()
  {
    return false;
  }

  public boolean isNotGateNode()
  {
    return false;
  }

  public boolean isCombinationNode()
  {
    return false;
  }
  
  public boolean isBranchNode()
  {
	  return false;
  }
  
  
  public final void setSampleDirty()
  {
    // Only sample nodes react. Only their own flag is set, with no propagation to children.
    if (!isSampleNode())
      return;
    setDirtySynch(true);
  }

  public final void setDirty() { setDirty(true); }

  public final void setClean()
  {
    setDirty(false);
  }

  /**
   * Returns null when the node has no Sample, and callers then read and write fDirty without
   * locking.
   */
  public Object getDirtySyncObject()
  {
    Sample sample = getSample();
    if (sample == null)
      return null;
    return gSampleDirtyEnabled ? sample.getDirtySyncObject() : fDirtySyncObject;
  }

  public void setDirty(boolean dirty)
  {
    // Setting dirty reaches every descendant. Clearing passes only through statistic children, so
    // other descendants keep their flag.
    for (AppNode child : getChildren())
    {
      // set all statistics dirty so that all auto creates are regenerated; other nodes are not dirty
      // unless marked so we know which calculations are changed and which are aggregation recalculations
      if (dirty || child.isStatisticNode())
        child.setDirty(dirty);
    }
    setDirtySynch(dirty);
  }

  private void setDirtySynch(boolean dirty)
  {
    Object lock = getDirtySyncObject();
    if (lock == null)
    {
      fDirty = dirty;
      return;
    }
    synchronized (lock)
    {
      fDirty = dirty;
    }
  }

    // getting into fDirty without a lock is bad idea, but old code does it.
  public final boolean isDirtyNoLock()
  {
    return fDirty;
  }

  public final boolean isDirty()
  {
    Object lock = getDirtySyncObject();
    if (lock == null)
      return fDirty;
    synchronized (lock)
    {
      return fDirty;
    }
  }

  //
  // some nodes are allowed to have child nodes have influence over their status as expanded/contracted
  //

  public final boolean isExpanded()
  {
    return fExpanded;
  }

  public void setExpanded(boolean expanded)
  {
    fExpanded = expanded;
  }

  /**
   * Ancestors are always expanded, even when expand is false. This node is expanded only when
   * expand is true.
   */
  public void expandAncestry(boolean expand)
  {
    if (expand)
      setExpanded(true);

    // propagate the expansion up the tree
    ParentNode parent = getParent();
    while (parent != null)
    {
      parent.setExpanded(true);
      parent = parent.getParent();
    }
  }

  public void resetGraphWindowSize(Rectangle rect)
  {
  }

  public void collectAllPopulationPaths(List<String> nodeList)
  {
  }

  public void collectAllBooleanGatePopulations(List<AndOrNode> nodeList)
  {
  }

  public void renameParameter(String oldName, String newName)
  {
  }

  //
  // Groups & GroupNodes are for multiple worksheets in a single workspace
  //

  public Group getRootGroup()
  {
    return fParent != null ? fParent.getRootGroup() : null;
  }

  public final boolean hasSameGroup(AppNode node)
  {
    // False whenever this node has no group, even if the other node has none either.
    return fGroupName != null && fGroupName.equals(node.getGroupName());
  }

  public String getGroupName()
  {
    return fGroupName;
  }

  public Group getGroup()
  {
    GroupNode gnode = fWorkspace.getGroupMgr().findGroupNode(fGroupName);
    return gnode == null ? null : gnode.getGroup();
  }

  public void renameGroup(String oldName, String newName)
  {
    // oldName must not be null.
    if (oldName.equals(fGroupName))
           fGroupName = newName;
  }

  /**
   * Please make this change through setGroup(Group) - this is meant to be called from SetGroupEdits only.
   * 
   * Also a note about altering the names of groups - if you change this name the undoable edit for setGroup()
   * will get broken.
   * 
   * @param name the new group name, or null to clear it
   */
  public final void setGroupName ( String name )
  {
    fGroupName = name;
  }
  
  public final void setGroup(Group group)
  {
    // The edit captures the old group before the name changes. getGroup() looks the group up by
    // the current name, so this order matters.
    getWorkspace().getUndoMgr().addEdit(new SetGroupEdit(this, getGroup(), group));
    setGroupName(group == null ? null : group.getName());
  }
  /**
   * This is just a call through to setGroup.
   * @param group
   * @param fromParent - true if this is being called from ParentNode else false if called directly on a node
   */
  public void setGroup(Group group, boolean fromParent )
  {
    setGroup(group);
  }

  /**This clears the group name of the current node and all child children of the node*/
  public void clearGroupDeep()
  {
    clearGroup();
  }

  public void clearGroup()
  {
    clearGroup(true);
  }

  public void clearGroup(boolean undo)
  {
    // With undo false the name is cleared directly, and no edit is recorded with the undo manager.
    if (undo)
      setGroup(null);
    else
      setGroupName(null);
  }

  public abstract Icon getRowIcon();

  public void graftAnalysisTree(AppNode snode, Group group)
  {
  }

  public boolean isGroupNode()
  {
    return false;
  }

  public void markDirtyIfCompensated() {
  }

  public boolean preAdd( ParentNode parent )
  {
    return true;
  }

  public void preRemove()
  {
  }

  public void applyTemplateBackwardCompatibility(Sample targetSample)
  {
  }

  public void collectChildren(Set<AppNode> children)
  {
    children.add(this);
    for (AppNode child : getChildren())
      child.collectChildren(children);
  }

  /**
   * Run-time validation of this node and its descendants, used as a safety check after
   * tree operations that re-append or replace nodes.
   */
  public void validate()
  {
    for (AppNode child : getChildren())
      child.validate();
  }

  /**
   * Certain methods should be top level only (such as Overlay statistics/graphs) if we are getting called on a
   * non-top level return false.
   */
  public boolean topLevelOnly()
  {
    return false;
  }

  /**
   * Called when a group is removed, if subclasses override this then call super Clear/reset any necessary group
   * references from your subclasses definitions
   * 
   * @param target - name of group we are going to clear
   */
  public void removeReferences(String target)
  {
    // Clearing goes through setGroup, so removing a group's reference is undoable.
    if (fGroupName != null && fGroupName.equals(target))
      setGroup(null);
  }

  public GroupNode getParentGroupNode()
  {
    // When the chain reaches a parentless node, that node is returned only if it is itself a group
    // node.
    if (fParent == null)
        return isGroupNode() ? (GroupNode)this : null;
      return fParent.getParentGroupNode();
  }

  public Group getParentGroup()
  {
    GroupNode gn = getParentGroupNode();
    if (gn == null)
      return null;
    return gn.getRootGroup();
  }

  public boolean containsGroupAnalysis()
  {
    return fGroupName != null;
  }

  public SElement getElementSelected()
  {
    // Here getElement() is also shallow, so both branches give the same result unless getElement
    // is overridden.
    return isExpanded() ? getElementShallow() : getElement();
  }

  public SElement getElementShallow()
  {
    SElement selem = new SElement(getElementName());
    selem.setString("name", getName());
    selem.setString("annotation", getAnnotation());
    selem.setString("owningGroup", fGroupName);
    selem.setBool("expanded", isExpanded());
    selem.setInt("sortPriority", getSortPriority());  
    return selem;
  }

  /** Shallow-updates this node and any dirty ancestors, topmost first */
  public void updateIfDirty()
  {
    // Dirty nodes are collected from this node upward, then updated in reverse, so the topmost
    // dirty ancestor updates first. Flags are read without the lock and are not cleared here.
    List<AppNode> list = new ArrayList<AppNode>();
    // update anything that's dirty on the way up as well
    AppNode node = this;
    do
    {
      if (node.isDirtyNoLock())
        list.add(node);
      node = node.getParent();
    }
    while (node != null);

    for (int i = list.size() - 1; i >= 0; --i)
    {
      list.get(i).shallowUpdate();
      list.get(i).fireUpdate();
    }
  }

  public String getTextValue( AppNodePropertyKey key )
  {
    switch ( key )
    {
      case Name:
        return getName();
      case Annotation:
        return getAnnotation();
    }
    // Keys other than Name and Annotation fall back to the annotation.
    return fAnnotation;
  }

  public final boolean isSelected()
  {
    return fSelected;
  }

  public final void setSelected( boolean selected )
  {
    fSelected = selected;
  }

  public String getAnalysisPathString()
  {
    return StringUtil.pathToString(getPath());
  }

  /**
   * For example, a root named "WS" and a path "Lymph/CD4" give "WS/Lymph/CD4". Without the
   * workspace node, an empty path becomes the UNGATED text.
   */
  public String getPresentablePathString( boolean includeWorkspaceNode )
  {
    String relativePath = StringUtil.pathToString(getPath());
    if (includeWorkspaceNode)
    {
      AppNode wsNode = getRootNode();
      if (wsNode != null)
        relativePath = StringUtil.ensureSeparator("/", new String[]{wsNode.getName(), relativePath});
    }
    else if (relativePath.isEmpty())
      relativePath = StringDefs.UNGATED.toString();

    return relativePath;
  }

  /** If we are in a layout the full path also includes the parent appNode relative path, if we are not in a layout this returns the relative path */
  public List<String> getFullPath()
  {
    return getPath();
  }

  /** The relative path, relative to the samplenode which is in a tree (not layout) */
  public List<String> getPath()
  {
    // Names are prepended, so the result runs from the top down, for example [Lymph, CD4]. The
    // root node itself and nodes with a null name are left out. If there is no root, every named
    // ancestor is included.
    List<String> rval = new ArrayList<String>();
    AppNode rootNode = getRootNode();
    AppNode node = this;
    while (node != null && node != rootNode)
    {
      String name = node.getName();
      if (name != null)
        rval.add(0, name);

      node = node.getParent();
    }
    return rval;
  }

  /**
   * Splits a population path such as "Lymph/CD4" into its names.
   */
  public static List<String> stringToPath(String path)
  {
    return StringUtil.stringToPath(path);
  }

  /**
   * The first descendant (depth first) whose path ends with the names from start on, so a path
   * given without its leading populations is still found; null if none.
   */
  public AppNode findChildEnding(List<String> names, int start)
  {
    if (names == null || start >= names.size())
      return null;
    List<String> tail = names.subList(start, names.size());
    for (AppNode child : getChildren())
    {
      List<String> path = child.getPath();
      if (path.size() >= tail.size() && path.subList(path.size() - tail.size(), path.size()).equals(tail))
        return child;
      AppNode hit = child.findChildEnding(names, start);
      if (hit != null)
        return hit;
    }
    return null;
  }

  public int getPathDepth()
  {
    List<String> path = getPath();
    return path.size();
  }

  @Override
  public String toString()
  {
    return getName();
  }

  public String toStringDeep()
  {
    // Direct children of the root get no indent. The result is clamped at zero for the root and
    // for parentless nodes.
    int childDepth = getDepth() - 1;
    int indent = Math.max(childDepth, 0);

    StringBuilder indentBuilder = new StringBuilder();
    indentBuilder.append(StringUtil.repeat("\t", indent));
    indentBuilder.append(getName()).append('\n');
    return indentBuilder.toString();
  }

  public String getDescriptor()
  {
    Sample sample = getSample();
    String rval = sample == null ? "" : sample.getName();
    int idx = rval.lastIndexOf(File.separatorChar);
    if (0 < idx)
      rval = rval.substring(idx - 1);

    String under = getAnalysisPathString();
    if (under != null && under.length() > 0)
      rval += File.separatorChar + under;
    return rval;
  }

  public void removeGroupAnalysisNodes(boolean hasRefs, String groupName, AppNode gnode)
  {
    // Walks backwards, so removing a child does not shift the indices still to be visited. A
    // matched child's subtree is not searched further.
    for (int i = getChildCount() - 1; i >= 0; --i)
    {
      AppNode child = getChild(i);
      if (gnode.equals(child) && gnode.equalNameAndPath(child))
      {
        if (hasRefs)
          child.removeReferences(groupName);
        else
          removeAnalysisNode(child);
      }
      else
        child.removeGroupAnalysisNodes(hasRefs, groupName, gnode);
    }
  }

  public synchronized void removeAnalysisNode(AppNode node)
  {
  }

  public AddRemoveNodeEdit getAddRemoveNodeEdit(boolean add)
  {
    return new AddRemoveNodeEdit(this, add);
  }

  /**
   * @param gnode ancestor GroupNode
   */
  public void unifyGroupAnalyses(GroupNode gnode)
  {
    // virtual
  }

  /**
   * @param newRoot  new AppNode to be cloned
   * @param gnode - ancestor GroupNode
   */
  public void unifyGroupAnalysisNodes(GroupNode gnode, PopNode newRoot)
  {
    // The count is fixed before the loop, and a null child ends the loop early. Every child is
    // cast to PopNode, so only PopNode children are expected here.
    for (int i = 0, count = getChildCount(); i < count; ++i)
    {
      AppNode child = getChild(i);
      if (child == null)
        break;
      
      assert(child instanceof PopNode);
      
      if (((PopNode)child).equalNameAndPath(newRoot))
            {
        PopNode clonenode = (PopNode)child;
        // all we really need from this node is the path/name
        clonenode.setGate((Gate)newRoot.getGate().clone());
        clonenode.setGroup(gnode.getGroup());
      }
      else
        child.unifyGroupAnalysisNodes(gnode, newRoot);
    }
  }

  /**
   * @return true if they are same type, and has same name and path
   */
  public boolean equals(AppNode node)
  {
        // This overloads Object.equals rather than overriding it. Hash-based collections and
        // List.contains still use identity.
        return isSameType(node) && equalNameAndPath(node);
  }

  public boolean isSameName(AppNode node)
  {
    // Two nodes with null names count as the same name.
    if (node == null)
      return false;
    if (getName() == null)
      return node.getName() == null;
    if (node.getName() == null)
      return false;

    return getName().equals(node.getName());
  }

  // Working only when this and node are the same kind of node
  public boolean isSameType(AppNode node)
  {
    // Requires the exact same class. A subclass instance does not match.
    return node != null && getClass() == node.getClass();
  }

  public boolean equalNameAndPath(AppNode node)
  {
    if (!isSameName(node))
      return false;

    List<String> path1 = getPath();
    List<String> path2 = node.getPath();
    return StringUtil.equalPaths(path1, path2);
  }

  /**
   * Returns null when newRoot has no parent, when target is null or not under newRoot's parent, or
   * when any name along the path is missing.
   */
  public static AppNode findReplacementNode(AppNode target, AppNode newRoot)
  {
    AppNode rval = null;
    ParentNode newRootParent = newRoot.getParent();
    if (newRootParent == null) // it could be a unparented/dangling fragmentRoot
      return rval;
    if (target != null)
    {
      // Counts the ancestors between target's parent and newRoot's parent. That many path entries
      // at the end of the path are resolved one name at a time from newRoot.
      int removeCount = 0; // differences between suffix and prefix
      ParentNode tnodeParent = target.getParent();
      while (tnodeParent != null && tnodeParent != newRootParent)
      {
        tnodeParent = tnodeParent.getParent();
        ++removeCount;
      }

      if (tnodeParent == null)
        return null;

      List<String> path = target.getPath();
      rval = newRoot;
      for (int i = path.size() - removeCount; i < path.size(); i++)
      {
        String name = path.get(i);
        rval = rval == null ? null : rval.findChild(name);
      }
    }
    return rval;
  }

  public void writeDerivedParameterQuery(Set<String> parameterSet, SElement query)
  {
  }

  //
  // default sort priority
  //
  public int getSortPriority()
  {
    return sortPriority;
  }
  public void setSortPriority(int pri)
  {
    sortPriority = pri;
  }
  /**
   * Matches the default sortPriority of a new node.
   */
  public static final int SORT_PRIORITY_START = 10;

  /** Sets the dataset and path attributes of the given element */
  public void setDatasetAttributes(SElement element)
  {
    // Without a sample, dataset is written empty and no originalDataset attribute is written.
    if (getSample() == null)
      element.setString("dataset", "");
    else
    {
      element.setString("dataset", getSample().getSampleID());
      element.setString("originalDataset", getSample().getSampleID());
    }
    element.setString("path", getAnalysisPathString());
  }

  public List<ColumnSpec> getColumnSpecList(SIteration iterSpec)
  {
    List<ColumnSpec> rval = new ArrayList<ColumnSpec>();
    ColumnSpec cs = new ColumnSpec(this, iterSpec);
    rval.add(cs);
    return rval;
  }
  
  public void dump(int indent)  {
    if (indent == 0)
      System.out.print("\n\n");
      for(int i=0; i<indent; ++i)
        System.out.print("\t");
      System.out.println(getName());
  }
    
  public void notifyGatesParametersTransformed(Collection<String> params)
  {
  }

  /** Does the top-down traversal and collects the list.*/
  public void collectDirtyNodes ( List<AppNode> list, int limit )
  {
    // Sample nodes are never collected. Once the list reaches limit, nothing more is added.
    if (!isSampleNode() && list.size() < limit && isDirty())
      list.add(this);
  }

  public boolean isExternalPopNode()
  {
    return false;
  }

  /** Returns this node's own dirty flag. */
  public boolean hasDirtyChildren()
  {
    return fDirty;
  }

    public boolean canAcceptLayoutEditorDrop() {
        return false;
    }
}
