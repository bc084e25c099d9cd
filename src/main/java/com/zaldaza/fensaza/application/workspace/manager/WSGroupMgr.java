/*
 * Keeps the workspace's set of sample groups and the idea of a current group, and builds, edits,
 * removes, saves and restores those groups. Groups are held as GroupNode entries in a concurrent
 * sorted set. The All Samples node is also kept in its own field. resetGroupList clears the set
 * and then calls createAllSamplesGroup and createCompGroup, in that order. The current group is
 * stored only as a name and is looked up again on each use, falling back to All Samples. Additions
 * and removals fire workspace property change events and, when the caller asks, record
 * AddRemoveGroupEdit undo entries. Live groups take in or drop samples by checking their criteria
 * as samples change.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.AddRemoveGroupEdit;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.GroupCriteria;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.dialogs.GroupDelConfirmationDlog;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandButton;

/**
 * Implements StringDefs so its constants, such as reagent, AllSamples and CURGROUP, can be used
 * here without a prefix. As an ActionListener it acts on no command; it only finds a command
 * string or logs the event.
 */
public final class WSGroupMgr implements ActionListener, StringDefs {
    private static final ErrorKey ERR_CANT_EDIT_ALL_SAMPLES = new ErrorKey("ws.groupmgr.errcanteditall");
    /**
     * Shown by removeGroups whenever the All Samples node is among the nodes to delete; that node
     * is then skipped and the rest are still removed.
     */
    private static final ErrorKey ERR_CANT_DELETE_ALL_SAMPLES = new ErrorKey("ws.groupmgr.errcantdeleteall");
    /**
     * Confirmation asked in deleteGroupAnalyses before any group nodes in the selection are
     * removed.
     */
    private static final DictKey DELETE_PROMPT = new DictKey("ws.groupmgr.deleteprompt");
    private final Workspace fWorkspace;
    /**
     * Starts empty, and getCurrentGroup reads empty as All Samples. removeGroup may set it to
     * null, which every reader also treats as "no choice".
     */
    private String fCurrentGroupName = "";
    /**
     * Null until createAllSamplesGroup runs. It is kept apart from the set because addGroupNode
     * refuses All Samples groups, and because readGroupList and createGroupFromValue need it
     * directly.
     */
    private GroupNode fAllSamplesGroupNode;
    /**
     * The order matters: deleteGroupAnalyses matches the dialog's answer against index 0 for
     * cancel, 1 for all samples and 2 for the first sample only.
     */
    FJCommand[] options = {FJCommand.CANCEL, FJCommand.AllocateToSamples, FJCommand.AllocateToFirstSample};
    /**
     * The set's comparator decides both order and sameness, so a node the GroupComparator ranks
     * equal to one already held is not added. Its weakly consistent iterators let loops below run
     * while nodes are added or removed without throwing.
     */
    public Set<GroupNode> fGroupNodeList = new ConcurrentSkipListSet<>(new GroupComparator(0, true));

    public WSGroupMgr(Workspace workspace) {
        fWorkspace = workspace;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // When the event has no command string and comes from a JCommandButton, the button's text
        // is read instead. Any other event is only written to the debug log.
        String str = event.getActionCommand();
        if (str == null && event.getSource() instanceof JCommandButton) {
            str = ((JCommandButton) event.getSource()).getText();
        } else {
            Debug.println("Unhandled Action performed in " + WSGroupMgr.class.getName());
        }
    }

    /**
     * Makes one group per distinct value of the table column being edited, using the current
     * group's values, through createGroupsByKey.
     */
    public void createGroupFromValue() {
        SampleTreeTable stable = getWorkspace().getSampleTreeTable();
        // The editing column is read before stopCellEditing, as in copyValueToGroup.
        int col = stable.getEditingColumn();
        if (stable.getCellEditor() != null) {
            stable.getCellEditor().stopCellEditing();
        }
        int modelCol = stable.convertColumnIndexToModel(col);
        String colName = stable.getModel().getColumnName(modelCol);
        String colNameDisp = colName;
        // For a column whose heading ends in the reagent suffix, the suffix is removed. The
        // samples' keywords are then searched for a parameter-name keyword whose value equals what
        // remains. For example, a keyword $P3N with value CD4 turns the key into $P3S.
        if (colName.endsWith(reagent.lookup())) {
            colName = colName.substring(0, colName.length() - reagent.lookup().length());
            List<Sample> sampleList = fWorkspace.getGroupMgr().getAllSamplesGroupNode().getRootGroup().getSampleList();
            for (Sample sample : sampleList) {
                List<Keyword> keywordList = sample.getKeywordList();
                for (Keyword k : keywordList) {
                    if (colName.equals(k.getValue())) {
                        String attr = k.getAttribute() + "";
                        // break leaves only the keyword loop, so the remaining samples are
                        // compared against the already rewritten name.
                        if (attr.startsWith("$P") && attr.endsWith("N")) {
                            colName = attr.substring(0, attr.length() - 1) + "S";
                            break;
                        }
                    }
                }
            }
        }
        // The key may be rewritten, but the shown heading (colNameDisp) is what goes into the new
        // group names.
        createGroupsByKey(colName, colNameDisp);
    }

    public void copyValueToGroup() {
        SampleTreeTable stable = getWorkspace().getSampleTreeTable();
        int row = stable.getEditingRow();
        int col = stable.getEditingColumn();
        if (stable.getCellEditor() != null) {
            stable.getCellEditor().stopCellEditing();
        }
        // The editing row and column are read before editing stops, because after that the table
        // no longer reports them. The view column is converted to a model column, and both the
        // value and the name are taken from it.
        int modelCol = stable.convertColumnIndexToModel(col);
        // The model cell must hold a non-null value, since toString is called on it directly.
        String cellVal = stable.getModel().getValueAt(row, modelCol).toString();
        String colName = stable.getModel().getColumnName(modelCol);
        // getCurrentGroup falls back to All Samples, so the value goes there when no other group
        // is current.
        Group gr = getCurrentGroup();
        if (gr != null) {
            gr.setKeyValue(colName, cellVal);
        }
        stable.repaint();
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    /**
     * Unlike getCurrentGroup there is no fallback here: it returns null when the stored name is
     * empty, null or matches no node.
     */
    public GroupNode getCurrentGroupNode() {
        return findGroupNode(fCurrentGroupName);
    }

    public String getCurrentGroupName() {
        return fCurrentGroupName;
    }

    /**
     * Stores the name as given, with no lookup, sorting or event. removeGroup uses it to clear the
     * name to null.
     */
    public void setCurrentGroupString(String name) {
        fCurrentGroupName = name;
    }

    /**
     * When null is passed, the All Samples group must already exist, or the getName call fails.
     * Setting the same name again does nothing.
     */
    public void setCurrentGroupName(String groupName) {
        if (groupName == null) {
            groupName = getAllSamplesGroup().getName();
        }

        if (groupName != null && groupName.equals(fCurrentGroupName)) {
            return;
        }

        String oldGroupName = fCurrentGroupName;
        if (oldGroupName == null) {
            oldGroupName = "";
        }
        // The name is stored before the lookup. A name that matches no group is therefore still
        // kept, but without sorting, redraw or an event.
        fCurrentGroupName = groupName;

        // the lookup may fail, e.g. while groups are still being created on open
        Group gr = findGroup(fCurrentGroupName);
        if (gr != null) {
            WSViewMgr view = fWorkspace.getView();
            SampleTreeTable stable = view.getSampleTreeTable();
            if (stable.isEditing()) {
                stable.getCellEditor().stopCellEditing();
            }
            // The group is sorted with the view's current sorter before inval, so the redraw shows
            // it in table order.
            gr.sort(view.getSampleColumnModel().getSorter());
            view.inval();

            if (groupName != null) {
                // No change event is sent while the workspace is opening, so listeners only hear
                // about user-level switches.
                if (!fWorkspace.isOpening()) {
                    getWorkspace().firePropertyChange(this, WSPropertyChange.CURRENT_GROUP_CHANGED, oldGroupName, groupName);
                }
            }
        }
    }

    /**
     * Walks the list from last to first. Entries that are null or not group nodes are skipped. The
     * All Samples node is refused with a notice, and every other group first drops its references
     * before removal.
     */
    public void removeGroups(List<AppNode> groups) {
        for (int i = groups.size() - 1; i >= 0; i--) {
            AppNode node = groups.get(i);
            if (node != null && node.isGroupNode()) {
                GroupNode groupNode = (GroupNode) node;
                if (groupNode == getAllSamplesGroupNode()) {
                    SDialogs.notify(ERR_CANT_DELETE_ALL_SAMPLES);
                } else {
                    groupNode.getRootGroup().removeReferences();
                    removeGroup(groupNode);
                }
            }
        }
        // Closes the current undo edit once, after every node has been handled.
        fWorkspace.getUndoMgr().endCurrentEdit();
    }

    /**
     * Passes the current group node to popGroupDialog. It does nothing when the current name
     * resolves to no node.
     */
    public void editGroup() {
        GroupNode groupNode = getCurrentGroupNode();
        if (groupNode != null) {
            popGroupDialog(groupNode);
        }
    }

    public void popGroupDialog(GroupNode groupNode) {
    }

    /**
     * Needs fAllSamplesGroupNode already created. With no groups element, every sample from the
     * sample manager is put into All Samples and nothing else is read.
     */
    public void readGroupList(SElement element) {
        if (element == null) {    // if a workspace doesn't have groups element
            // Populate the "All Samples" group with all samples
            Collection<Sample> sampleList = fWorkspace.getSampleMgr().getSampleMapValues();
            for (Sample sample : sampleList) {
                fAllSamplesGroupNode.getGroup().addSample(sample);
            }

            return;
        }

        // Only children named GroupNode are read. All Samples and an existing compensation node
        // are updated in place rather than duplicated.
        for (SElement elem : (List<SElement>) (List) element.getChildren()) {
            if (elem == null) {
                continue;
            }

            if ("GroupNode".equals(elem.getName())) {
                if (StringDefs.AllSamples.match(elem.getString("name"))) {
                    fAllSamplesGroupNode.updateAllSamplesOrCompGroup(elem);
                } else {
                    // getCompGroupNode may return the current group when its role is compensation,
                    // so that node is the one updated in that case.
                    if ("Compensation".equals(elem.getString("name")) && getCompGroupNode() != null) {    // don't create another
                        getCompGroupNode().updateAllSamplesOrCompGroup(elem);
                    } else {
                        // New nodes are added without undo entries. addGroupNode silently drops
                        // any whose name is already in the set.
                        GroupNode gn = new GroupNode(fWorkspace, elem);
                        addGroupNode(gn, false);
                    }
                }
            }
        }
    }

    /**
     * Despite the variable name, returns sample IDs: one for each non-null workspace sample the
     * criteria accept for this group, in the order of the sample map's values.
     */
    public List<String> getGroupList(Group group, GroupCriteria criteria) {
        List<String> groupList = new ArrayList<>();

        Collection<Sample> sampleList = fWorkspace.getSampleMgr().getSampleMapValues();
        for (Sample sample : sampleList) {
            if (sample == null) {
                continue;
            }

            if (criteria.accept(fWorkspace, group, sample)) {
                String str = sample.getSampleID();
                groupList.add(str);
            }
        }

        return groupList;
    }

    /**
     * Node names in the set's comparator order, All Samples included.
     */
    public List<String> getGroupNames() {
        List<String> names = new ArrayList<>();
        Set<GroupNode> groupNodeList = getGroupNodeList();
        for (GroupNode groupNode : groupNodeList) {
            names.add(groupNode.getName());
        }
        return names;
    }

    /**
     * The node goes straight into the set, because addGroupNode would reject an All Samples group.
     * If the current name already equals the All Samples text, the setCurrentGroupName call
     * changes nothing.
     */
    public void createAllSamplesGroup() {
        fAllSamplesGroupNode = new GroupNode(allSamplesName(), fWorkspace);
        getGroupNodeList().add(fAllSamplesGroupNode);
        setCurrentGroupName(AllSamples.lookup());
        fAllSamplesGroupNode.getGroup().setForeground(Color.black);
    }

    public String allSamplesName() {
        return STreeMgr.ALLSAMPLES;
    }

    /**
     * Does nothing in the SeqGeq mode reported by FCSUtil. Otherwise it adds a shared group with
     * the compensation role and a fixed foreground color.
     */
    public void createCompGroup() {
        boolean canCreate = true;

        if (FCSUtil.isSeqGeq()) {
            canCreate = false;
        }

        if (canCreate) {
            boolean sharedGroup = true;
            GroupNode gn = new GroupNode("Compensation", fWorkspace, sharedGroup);
            Group gr = gn.getGroup();
            gr.setRole(Group.Role.COMPENSATION);
            gr.setForeground(Color.decode("#bc1900"));
            // Added without undo, and before the criteria are set, so any GROUP_CREATED event
            // fires while the group still has its default criteria.
            addGroupNode(gn, false);
            String compCriteria = (String) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Compensation.keyVals);
            // The preference is read as keyword/value pairs separated by ^^. The limit -1 in split
            // keeps empty trailing fields. A result of 2, 4, 6 or 8 fields gives one to four
            // pairs; for example "A^^x^^B^^y" gives the pairs A=x and B=y. Any other count leaves
            // no criteria set.
            if (compCriteria != null && compCriteria.length() > 4) {
                // $COM_CAT^^comp^^^^
                String cs = StringUtil.rtrim(compCriteria, "^^");
                String[] groupList = cs.split("\\^\\^", -1);
                if (groupList.length == 2) {
                    gr.setCriteria(new GroupCriteria(groupList[0], groupList[1], 6));
                } else if (groupList.length == 4) {
                    gr.setCriteria(new GroupCriteria(
                            groupList[0], groupList[1], 6, groupList[2], groupList[3], 6));
                } else if (groupList.length == 6) {
                    gr.setCriteria(new GroupCriteria(
                            groupList[0], groupList[1], 6, groupList[2], groupList[3], 6, groupList[4], groupList[5], 6));
                } else if (groupList.length == 8) {
                    gr.setCriteria(new GroupCriteria(
                            groupList[0], groupList[1], 6, groupList[2], groupList[3], 6, groupList[4], groupList[5], 6, groupList[6], groupList[7], 6));
                }
            } else {
                // Used when the preference is missing or has four characters or fewer: two $FIL
                // terms, with the values comp and unstained.
                gr.setCriteria(new GroupCriteria("$FIL",
                        "comp", 6, "$FIL", "unstained", 6));
            }
        }
    }

    /**
     * The single-argument form always records an undo entry.
     */
    public void removeGroup(GroupNode groupNode) {
        removeGroup(groupNode, true);
    }

    /**
     * Between clear and createAllSamplesGroup, fAllSamplesGroupNode still points at the old node
     * that was just removed from the set.
     */
    public final void resetGroupList() {
        fGroupNodeList.clear();
        createAllSamplesGroup();
        createCompGroup();
    }

    /**
     * If the removed node is the current one, the name is cleared, so getCurrentGroup falls back
     * to All Samples.
     */
    public void removeGroup(final GroupNode groupNode, boolean recordUndo) {
        if (groupNode == getCurrentGroupNode()) {
            setCurrentGroupString(null);
        }
        fGroupNodeList.remove(groupNode);
        if (recordUndo) {
            // The undo entry is queued on the event dispatch thread. When called from that thread
            // it is added after the caller finishes, which includes after removeGroups has called
            // endCurrentEdit.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    fWorkspace.getUndoMgr().addEdit(new AddRemoveGroupEdit(WSGroupMgr.this, groupNode, false));
                }
            });
        }
        // Unlike GROUP_CREATED, this event fires even while the workspace is opening.
        fWorkspace.firePropertyChange(groupNode.getGroup(), WSPropertyChange.GROUP_DELETED, null, null);
    }

    /**
     * Returns at once for a null group. Only the first sample gets the oneGroup flag: with
     * allGroups false, oneGroup true and three samples, the calls receive true, false, false.
     */
    public void removeGroupAnalysisNodes(boolean allGroups, boolean oneGroup, Group group, AppNode keepAnalysis) {
        if (group == null) {
            return;
        }

        String groupName = group.getName();
        List<Sample> sampleList = group.getSampleList();
        for (Sample sample : sampleList) {
            sample.getSampleNode().removeGroupAnalysisNodes(allGroups || oneGroup, groupName,
                    keepAnalysis);
            oneGroup = false;
        }
    }

    /**
     * Removes the sample ID from every group in the set, All Samples included, with the default
     * notification.
     */
    public void recheckSampleInGroups(String sampleID) {
        for (GroupNode groupNode : fGroupNodeList) {
            Group group = groupNode.getGroup();
            group.removeSampleID(sampleID);
        }
    }

    public void addSampleToLiveGroups(Sample sample) {
        addSampleToLiveGroups(sample, true);
    }

    /**
     * Only live groups are considered. A null sample, a null group or a group without criteria is
     * skipped. okToNotify is passed through to addSample.
     */
    public void addSampleToLiveGroups(Sample sample, boolean okToNotify) {
        if (sample == null) {
            return;
        }

        for (GroupNode groupNode : fGroupNodeList) {
            Group group = groupNode.getGroup();
            if (group == null || !group.getLive()) {
                continue;
            }

            GroupCriteria crit = group.getCriteria();
            if (crit != null && crit.accept(fWorkspace, group, sample)) {
                group.addSample(sample, okToNotify);
            }
        }
    }

    public void removeSampleFromAllGroups(String sampleID) {
        removeSampleFromAllGroups(sampleID, true);
    }

    /**
     * Every node is expected to hold a non-null group, since its removeSampleID is called without
     * a check.
     */
    public void removeSampleFromAllGroups(String sampleID, boolean okToNotify) {
        for (GroupNode groupNode : fGroupNodeList) {
            Group group = groupNode.getGroup();
            group.removeSampleID(sampleID, okToNotify);
        }
    }

    /**
     * Return the first palette color not used by any group, or if all are in use,
     * one picked by the number of groups.
     */
    public Color findFirstUnusedColor() {
        // The palette is scanned in its own order. The palette must not be empty, or the modulo at
        // the end divides by zero.
        int ncolors = ColorUtil.colorArray.length;
        for (int i = 0; i < ncolors; i++) {
            if (!getWorkspace().getGroupMgr().isColorInUse(ColorUtil.colorArray[i])) {
                return ColorUtil.colorArray[i];
            }
        }

        // When every color is taken, the index cycles with the number of groups: with ten palette
        // colors and thirteen groups it is 3.
        return ColorUtil.colorArray[getGroupNodeList().size() % ncolors];
    }

    /* test whether the color is in use for a group */
    public boolean isColorInUse(Color color) {
        for (GroupNode gn : fGroupNodeList) {
            // Each group's foreground must be non-null, since colorMatch reads its channels.
            if (colorMatch(color, gn.getGroup().getForeground())) {
                return true;
            }
        }
        return false;
    }

    private boolean colorMatch(Color c1, Color c2) {
        // Every channel may differ by at most 3, and alpha is ignored: 200,10,10 matches 203,10,12
        // but not 204,10,10.
        if (Math.abs(c1.getRed() - c2.getRed()) < 4
                && Math.abs(c1.getGreen() - c2.getGreen()) < 4
                && Math.abs(c1.getBlue() - c2.getBlue()) < 4) {
            return true;
        }

        return false;
    }

    /**
     * A sorted, de-duplicated union of the stain IDs from every group's criteria; groups without
     * criteria add nothing.
     */
    public TreeSet<String> makeStainArray() {
        TreeSet<String> stains = new TreeSet<>();

        for (GroupNode gn : fGroupNodeList) {
            GroupCriteria crit = gn.getGroup().getCriteria();
            if (crit != null) {
                stains.addAll(crit.getStainIds());
            }
        }

        return stains;
    }

    /*
	 Don't use this to check just the "All Samples" group. Use Group.isAllSamples() instead.
     */
    public boolean groupExists(String groupName) {
        // Compares group names exactly, case included. Nodes with a null group are skipped.
        if (groupName == null) {
            return false;
        }

        for (GroupNode groupNode : fGroupNodeList) {
            Group group = groupNode.getGroup();
            if (group == null) {
                continue;
            }

            String name = group.getName();
            if (groupName.equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the name unchanged if no group has it. Otherwise a trailing "-number" becomes the
     * counter's start: if Gate-2 exists, Gate-3 is tried first. A plain Gate gives Gate-1.
     */
    public String uniqueGroupName(String startingName) {
        if (!groupExists(startingName)) {
            return startingName;
        }

        int offset = 1;
        String prefix = startingName;
        String suffix;

        // A hyphen at index 0 is not split off. A non-integer suffix is still dropped: A-b becomes
        // A-1.
        int hyphen = startingName.lastIndexOf('-');
        if (hyphen > 0) {
            prefix = startingName.substring(0, hyphen);
            suffix = startingName.substring(hyphen + 1);
            if (ParseUtil.isInteger(suffix)) {
                offset += ParseUtil.getInteger(suffix);
            }
        }

        boolean looking = true;
        // The loop ends only by returning the first free name.
        while (looking) {
            String newName = prefix + '-' + offset;
            if (!groupExists(newName)) {
                return newName;
            }
            offset++;
        }

        return null;
    }

    public GroupNode createOrEditGroup(boolean createNew, String fromName, String toName, Color color, Font font, boolean live, boolean synch, GroupCriteria criteria) {
        return createOrEditGroup(createNew, fromName, toName, color, font, live, synch, criteria, Group.Role.UNDEFINED, "");
    }

    /**
     * toName must be non-null. When toName differs from fromName and a group already has it, that
     * node is returned with no changes. For example, renaming A to an existing B returns B
     * untouched.
     */
    public GroupNode createOrEditGroup(boolean createNew, String fromName, String toName, Color color, Font font, boolean live, boolean synch, GroupCriteria criteria, Group.Role role, String notes) {

        // if this group exists, return the existing group
        GroupNode gn = toName.equals(fromName) ? null : findGroupNode(toName);
        if (gn != null) {
            return gn;
        }

        gn = findGroupNode(fromName);
        Group fromGroup = (gn == null ? null : gn.getGroup());

        // A missing source group always leads to creation. When a new group is created, the
        // requested name may be given a counter to keep it unique, and the group.set call below
        // stores that same name, so the node and group names match.
        createNew = gn == null || createNew;
        if (createNew) {
            toName = uniqueGroupName(toName);
            gn = new GroupNode(toName, fWorkspace);
        } else if (!toName.equals(gn.getName())) {
            gn.setName(toName);
            gn.renameGroup(fromName, toName);
            if (fromGroup != null) {
                fromGroup.rename(toName);
            }
        }

        Group group = gn == null ? null : gn.getGroup();
        if (group != null) {
            // Applies every property to the new or edited group, including a possibly uniquified
            // name.
            group.set(toName, color, font, criteria, live, synch, role, notes);
        }

        if (createNew) {
            // Only new nodes are added, and with an undo entry. The panel height is adjusted after
            // every path except the early return.
            addGroupNode(gn);
        }

        WSViewMgr viewMgr = fWorkspace.getView();
        viewMgr.adjustGroupPanelHeight();

        return gn;
    }

    /**
     * Builds a static group: not live, not synchronised. If the name is taken, addGroupNode drops
     * the node, but the IDs are still added to that detached group.
     */
    public void createGroupFromSampleIDs(String groupName, List<String> compSamples) {
        GroupNode fGroupNode = new GroupNode(groupName, fWorkspace);
        Group fLiveGroup = fGroupNode.getGroup();	// filled in by addSampleIDs()
        fLiveGroup.setName(groupName);
        fLiveGroup.setLive(false);
        fLiveGroup.setSynch(false);
        addGroupNode(fGroupNode);
        fLiveGroup.addSampleIDs(compSamples);
        fWorkspace.setTitleDirty();
    }

    /**
     * Makes one live group per distinct value of the keyword in the current group, named for
     * example "Tube = 1" and "Tube = 2". Names that already exist are skipped.
     */
    public void createGroupsByKey(String keyword, String niceName) {
        Group group = getCurrentGroup();
        Set<String> keyVals = group.getKeyValSet(keyword);

        GroupNode fGroupNode = null;
        for (String keyVal : keyVals) {
            GroupCriteria gcrit = new GroupCriteria(keyword, keyVal);
            String groupName = niceName + " = " + keyVal;

            if (findGroupNode(groupName) != null) {
                continue;
            }

            fGroupNode = new GroupNode(groupName, fWorkspace);
            Group fLiveGroup = fGroupNode.getGroup();
            fLiveGroup.setName(groupName);
            fLiveGroup.setCriteria(gcrit);
            fLiveGroup.setLive(true);
            fLiveGroup.setSynch(false);

            // Members are found by testing every workspace sample against the new criteria, not
            // only the current group's samples.
            List<String> compSamples = getGroupList(fLiveGroup, gcrit);
            addGroupNode(fGroupNode);
            fLiveGroup.addSampleIDs(compSamples);
        }

        // The tree is rebuilt and the title marked dirty once, after the loop.
        fWorkspace.getView().getSTreeMgr().rebuildGroupTreeTable();
        fWorkspace.setTitleDirty();
    }

    /**
     * A static group with no criteria that takes the given color, font and role. Unlike
     * createGroupFromSampleIDs, it does not mark the title dirty.
     */
    public void createGroupFromPlateSelction(String groupName, Color color, Font font, Group.Role role, List<String> compSamples) {
        GroupNode fGroupNode = new GroupNode(groupName, fWorkspace);
        Group fLiveGroup = fGroupNode.getGroup();
        fLiveGroup.setName(groupName);
        fLiveGroup.setFont(font);
        fLiveGroup.setRole(role);
        fLiveGroup.setForeground(color);
        fLiveGroup.setCriteria(null);
        fLiveGroup.setLive(false);
        fLiveGroup.setSynch(false);
        addGroupNode(fGroupNode);
        for (String sampleID : compSamples) {
            fLiveGroup.addSampleID(sampleID);
        }
    }

    public SElement getElement(boolean forSave) {
        // The preference is unboxed straight away, so it must hold a Boolean.
        boolean scrub = (Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.scrubTemplatesOnSave);
        SElement el = new SElement("Groups");
        for (GroupNode groupNode : getGroupNodeList()) {
            // When saving with scrubbing on, only groups whose criteria are active or name stains
            // are written, plus All Samples. At any other time every node is written, in set
            // order.
            if (forSave && scrub) {
                if (groupNode.getGroup().getCriteria() != null && (groupNode.getGroup().getCriteria().hasActiveCriteria() || groupNode.getGroup().getCriteria().getStainIds().size() > 0)) {
                    el.addContent(groupNode.getElement());
                } else if (groupNode.getGroup().isAllSamples()) {
                    el.addContent(groupNode.getElement());
                }
            } else {
                el.addContent(groupNode.getElement());
            }
        }

        return el;
    }

    public void sortGroupList() {
        // does nothing - the comparator keeps the list sorted
    }

    public final void addGroupNode(GroupNode groupNode) {
        addGroupNode(groupNode, true);
    }

    /**
     * Returns with no signal for a null node, an All Samples group or a name already held, so
     * callers cannot tell whether it was added.
     */
    public final void addGroupNode(GroupNode groupNode, boolean supportUndo) {
        if (groupNode == null) {
            return;
        }
        if (groupNode.getGroup().isAllSamples()) {
            return;
        }
        if (findGroupNode(groupNode.getName()) != null) {
            return;
        }

        getGroupNodeList().add(groupNode);
        sortGroupList();
        if (supportUndo) {
            fWorkspace.getUndoMgr().addEdit(new AddRemoveGroupEdit(this, groupNode, true));
        }
        if (!fWorkspace.isOpening()) {
            // No creation event while the workspace is opening; readGroupList and createCompGroup
            // rely on this during open.
            fWorkspace.firePropertyChange(groupNode.getGroup(), WSPropertyChange.GROUP_CREATED, null, null);
        }
    }

    /**
     * Picks, in order: the current group if its role is compensation, then a node named
     * Compensation, then the first compensation-role node in set order. Needs a current group, so
     * All Samples must exist.
     */
    public GroupNode getCompGroupNode() {
        if (getCurrentGroup().getRole().isCompensation()) {
            return getCurrentGroup().getNode();
        }
        GroupNode compGroupNode = findGroupNode("Compensation");
        if (compGroupNode != null) {
            return compGroupNode;
        }
        compGroupNode = findGroupNode(Group.Role.COMPENSATION);
        return compGroupNode;
    }

    public Group findGroup(String groupName) {
        // Empty, null, the CURGROUP token and workspaceSelection all mean the current group. When
        // the current name is empty, this returns null rather than All Samples.
        if (groupName == null || groupName.length() == 0 || groupName.equals(CURGROUP.lookup()) || groupName.equals("workspaceSelection")) {
            groupName = fCurrentGroupName;
        }

        GroupNode node = findGroupNode(groupName);
        if (node != null) {
            return node.getGroup();
        }

        return null;
    }

    /**
     * Matches node names, whereas groupExists matches group names. This is a linear scan over the
     * set.
     */
    public GroupNode findGroupNode(String name) {
        if (StringUtil.isEmpty(name)) {
            return null;
        }

        for (GroupNode node : fGroupNodeList) {
            if (node != null && node.getName().equals(name)) {
                return node;
            }
        }

        return null;
    }

    /**
     * The first node in set order whose group has this role.
     */
    public GroupNode findGroupNode(Group.Role role) {
        if (role == null) {
            return null;
        }

        for (GroupNode node : fGroupNodeList) {
            if (role == node.getGroup().getRole()) {
                return node;
            }
        }

        return null;
    }

    /**
     * Appends to the combo box without clearing it, so calling twice lists every name twice.
     */
    public void fillGroupComboBox(JComboBox combo) {
        if (combo == null) {
            return;
        }

        for (GroupNode node : fGroupNodeList) {
            combo.addItem(node.getName());
        }
    }

    /**
     * @param nodes - might be sample nodes, also group nodes
     * @return true if analysis nodes were removed
     */
    public final boolean deleteGroupAnalyses(NodeList nodes) {
        // if nodes contains analysis nodes then
        //   ask whether to delete them on all samples, first sample only, or nowhere
        // if nodes contains quads also delete the siblings
        // if nodes contains groups, ask and remove the groups

        nodes.addSiblingQuads();
        nodes.addAllSubNodes();

        // Found after siblings and sub-nodes were added, so the added nodes must share the parent
        // too.
        GroupNode commonParent = getCommonGroupNode(nodes);
        boolean somethingWasDeleted = false;

        String retVal = "";
        List<String> deletedAnalysisPaths = new ArrayList<>();
        WSRibbonFrame frame = (WSRibbonFrame) getWorkspace().getView().getWindow();
        // At the first group node met from the end, a confirmed prompt removes every group in the
        // list and returns false, even if analyses were already removed. A declined prompt moves
        // on.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            AppNode node = nodes.get(i);
            if (node.isGroupNode()) {
                boolean ok = SDialogs.confirm(DELETE_PROMPT, frame);
                if (ok) {
                    removeGroups(nodes);
                    return false;
                }
            } else {
                // The three-way dialog is shown once, at the first analysis node, and its answer
                // is reused for the rest.
                if (retVal.equals("")) {
                    retVal = GroupDelConfirmationDlog.ask(frame);
                }
                if (!options[0].match(retVal)) {	//	no cancellation
                    deletedAnalysisPaths.add(node.getAnalysisPathString());
                    // Index 1 (all samples) and index 2 (first sample only) become the allGroups
                    // and oneGroup flags.
                    removeGroupAnalysisNodes(options[1].match(retVal), options[2].match(retVal), node.getParentGroup(), node);
                    ParentNode p = node.getParent();
                    if (p != null) {
                        p.removeAnalysisNode(node);
                    }
                    somethingWasDeleted = true;
                }
            }
        }

        // After deletion, group analyses are added back to every sample of the shared parent group
        // unless first-sample-only was chosen. That group then becomes current.
        boolean repopulateTopSampleOnly = options[2].match(retVal);
        if (somethingWasDeleted && commonParent != null && commonParent.getGroup() != null) {
            if (!repopulateTopSampleOnly) {
                List<Sample> samples = commonParent.getGroup().getSampleList();
                for (Sample sample : samples) {
                    reAddGroupAnalyses(sample, deletedAnalysisPaths);
                }
            }

            setCurrentGroupName(commonParent.getGroupName());
            fWorkspace.inval();
        }
        return somethingWasDeleted;
    }

    /**
     * Only the first node is examined. Its parent group node is returned only if every node has
     * that same instance. An empty list, a node without a parent group, or a null entry that
     * causes the caught exception all give null.
     */
    private GroupNode getCommonGroupNode(List<AppNode> nodes) {
        try {
            if (nodes == null) {
                return null;
            }
            for (AppNode node : nodes) {
                GroupNode gn = node.getParentGroupNode();
                if (gn == null) {
                    return null;
                }

                boolean sameParent = true;
                for (AppNode n : nodes) {
                    if (gn != n.getParentGroupNode()) {
                        sameParent = false;
                        break;
                    }
                }
                if (sameParent) {
                    return gn;
                } else {
                    return null;
                }

            }
        } catch (NullPointerException e) {
            return null;
        }

        return null;
    }

    /**
     * Only groups containing the sample are considered. A null path list re-adds everything.
     * Otherwise the group acts only if its tree holds at least one of the paths, and |= keeps
     * checking the rest.
     */
    public void reAddGroupAnalyses(Sample affectedSample, List<String> deletedAnalysisPaths) {
        if (affectedSample == null) {
            return;
        }

        for (GroupNode node : fGroupNodeList) {
            Group group = node.getGroup();
            if (group == null || !group.containsSample(affectedSample)) {
                continue;
            }

            if (deletedAnalysisPaths == null) {
                group.reAddGroupAnalyses(affectedSample, null);
            } else {
                boolean found = false;
                for (String path : deletedAnalysisPaths) {
                    found |= node.findAnalysisNodeDeep(path) != null;
                }
                if (found) {
                    group.reAddGroupAnalyses(affectedSample, deletedAnalysisPaths);
                }
            }
        }
    }

    public Set<GroupNode> getGroupNodeList() {
        return fGroupNodeList;
    }

    /**
     * Falls back to All Samples for an empty or unknown name, so it is null only before
     * createAllSamplesGroup has run.
     */
    public Group getCurrentGroup() {
        Group ret;
        if (StringUtil.isEmpty(fCurrentGroupName)) {
            ret = getAllSamplesGroup();
        } else {

            ret = findGroup(fCurrentGroupName);
            if (ret == null) {
                ret = getAllSamplesGroup();
            }
        }
        return ret;
    }

    public GroupNode getAllSamplesGroupNode() {
        return fAllSamplesGroupNode;
    }

    public Group getAllSamplesGroup() {
        return fAllSamplesGroupNode == null ? null : fAllSamplesGroupNode.getGroup();
    }

    /**
     * Returns the groups containing the sample, in set order.
     */
    public List<Group> getGroups(Sample sample) {
        List<Group> list = new ArrayList<>();
        Set<GroupNode> groupNodes = fWorkspace.getGroupMgr().getGroupNodeList();
        for (GroupNode groupNode : groupNodes) {
            if (groupNode.getGroup().containsSample(sample)) {
                list.add(groupNode.getGroup());
            }
        }
        return list;
    }

    public List<Group> getGroups() {
        List<Group> list = new ArrayList<>();
        Set<GroupNode> groupNodes = fWorkspace.getGroupMgr().getGroupNodeList();
        for (GroupNode groupNode : groupNodes) {
            list.add(groupNode.getGroup());
        }
        return list;
    }

    /**
     * The first group in set order that contains the sample and whose node holds an analysis at
     * the path.
     */
    public Group sampleInGroupWithPath(Sample sample, String anlspath) {
        for (GroupNode node : fGroupNodeList) {
            Group group = node.getGroup();
            if (group != null && group.containsSample(sample)) {
                if (node.findAnalysisNodeDeep(anlspath) != null) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Every group that refers to the old matrix name is pointed at the new one. A null name on
     * either side does nothing.
     */
    public void compMatrixNameChanged(String oldName, String newName) {
        if (oldName == null || newName == null) {
            return;
        }

        for (GroupNode node : fGroupNodeList) {
            Group group = node.getGroup();
            if (oldName.equals(group.getCompMatrixName())) {
                group.setCompMatrixName(newName);
            }
        }
    }

    public Group getGroupWithCompMatrix() {
        for (GroupNode node : fGroupNodeList) {
            Group group = node.getGroup();
            if (group.hasCompMatrix()) {
                return group;
            }
        }

        return null;
    }

    /**
     * Unlike uniqueGroupName, it compares node names, always counts from 1, and appends to the
     * full name: with R and R-1 taken it gives R-2, and R-1 gives R-1-1.
     */
    public String getUniqueName(String ruleName) {
        int i = 1;
        List<String> names = getGroupNames();
        String newName = ruleName;
        while (names.contains(newName)) {
            newName = ruleName + '-' + i++;
        }

        return newName;
    }

    public void unify() {
    }

    /**
     * If there is no current group, it tries to make All Samples current, and stops if that also
     * fails. Live groups that reference the sample are then refilled from their criteria.
     */
    public void recheckGroups(String sampleID) {
        Group curgroup = getCurrentGroup();
        if (curgroup == null) {
            setCurrentGroupName(allSamplesName());
            curgroup = getCurrentGroup();
            if (curgroup == null) {
                return;
            }
        }

        Workspace wsp = getWorkspace();
        // The count is taken before the refill so a change in the current group can be detected
        // afterwards.
        int nsamples = curgroup.getSampleCount();

        for (GroupNode groupNode : fGroupNodeList) {
            Group group = groupNode.getGroup();
            if (group.getLive() && group.references(sampleID)) {
                group.fillByCriteria(wsp, false);
            }
        }

        if (curgroup.getLive() && curgroup.getSampleCount() != nsamples) {
            // nothing is done yet when the current group's sample count changes
        }
    }

    /**
     * Writes each node to the debug log, numbered from 0 in set order.
     */
    public void dumpGroupNodes() {
        int count = fGroupNodeList.size();
        if (count == 0) {
            Debug.println("group node list is empty");
            return;
        }

        Debug.println(count + " entries in group node list:");
        int n = 0;
        for (GroupNode node : fGroupNodeList) {
            Debug.println(n++ + ":\t" + node);
        }
    }

    /**
     * Every group converts its stored sample IDs; each node is expected to hold a group.
     */
    public void resolveSampleIDLists() {
        for (GroupNode node : fGroupNodeList) {
            node.getGroup().resolveSampleIDList();
        }
    }

    /**
     * The count covers every node in the set, All Samples and compensation included.
     */
    public String getDescriptor() {
        StringBuffer buff = new StringBuffer();
        int count = fGroupNodeList.size();
        buff.append("The workspace contains " + count + " groups.\n");
        for (GroupNode node : fGroupNodeList) {
            Group group = node.getGroup();
            int count2 = group.getSampleCount();
            buff.append(group.getName() + " contains " + count2 + " samples.\n");
        }
        return buff.toString();
    }
}
