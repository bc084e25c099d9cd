/*
 * Keeps a workspace's groups of samples: an ordered set of group nodes, the permanent All Samples
 * node, a Compensation group and the name of the current group. Group panel commands and table
 * edits arrive through actionPerformed and the create methods, which build GroupNode objects, add
 * them through addGroupNode with an undo edit, and fire workspace property changes; removal takes
 * the reverse path through removeGroup. Samples join groups either from explicit ID lists or, for
 * live groups, by testing each sample against the group's criteria. createAllSamplesGroup,
 * normally run by resetGroupList, must come before readGroupList, because reading updates the
 * existing All Samples and Compensation nodes instead of creating them. getElement writes the set
 * back out as a Groups element.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.AddRemoveGroupEdit;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.GroupCriteria;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.dialogs.GroupDelConfirmationDlog;
import com.zaldaza.fensaza.dialogs.GroupDlog;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public final class WSGroupMgr implements ActionListener,StringDefs
{	
	private static final ErrorKey fErrCantEditAllSamps = new ErrorKey("ws.groupmgr.errcanteditall");
	private static final ErrorKey fErrCantDeleteAllSamps = new ErrorKey("ws.groupmgr.errcantdeleteall");
	private static final DictKey fGroupnodeDELETEPROMPT = new DictKey("ws.groupmgr.deleteprompt");
	
	private final Workspace fWorkspace;	// parent object
	/**
	 * The current group is tracked by name rather than by node, so each lookup goes through
	 * findGroupNode; getCurrentGroup treats an empty name as the All Samples group.
	 */
	private String fCurrentGroupName = "";
	/**
	 * Null until createAllSamplesGroup runs; that method puts it into the set directly because
	 * addGroupNode refuses All Samples.
	 */
	private GroupNode fAllSamplesGroupNode;
	
	/**
	 * Answers of the delete dialog, indexed by deleteGroupAnalyses: 0 cancels, 1 sets the
	 * delete-in-all flag and 2 the first-sample-only flag.
	 */
	FJCommand options[] = {FJCommand.CANCEL, FJCommand.AllocateToSamples, FJCommand.AllocateToFirstSample};
	
	/**
	 * Ordered by GroupComparator, not by insertion; a node that compares equal to one already held
	 * is not added, and the concurrent set lets the loops below iterate while groups are added or
	 * removed without a ConcurrentModificationException.
	 */
	public Set<GroupNode> fGroupNodeList = new ConcurrentSkipListSet<GroupNode>(new GroupComparator(0, true));
	
	/***********************************************************************/
	
	public WSGroupMgr(Workspace ws)
	{
		fWorkspace = ws;
	}
	
	/**
	 * Handles the group panel new, edit and remove commands
	 */
	public void actionPerformed(ActionEvent e)
	{
    	// Buttons that carry no action command are matched by their visible text instead.
    	String action = e.getActionCommand();
    	if (action == null && (e.getSource() instanceof JCommandButton)) {
    		action = ((JCommandButton)e.getSource()).getText();
    	}
		if (WSCommand.GROUPNEW.match(action)) {
			// A null node makes popGroupDialog open the dialog for a new group.
			popGroupDialog(null);
		}
		else if (WSCommand.GROUPEDIT.match(action)) {
			editGroup();
		}
		else if (WSCommand.REMOVEGROUP.match(action)) {
			// Removal works on the selection in the all-groups table, not on the current group.
			List<AppNode> nodes = getWorkspace().getView().getAllGroupsTable().getSelectedNodes();
			removeGroups(nodes);
		}
		else {
			Debug.println("Unhandled Action performed in " + WSGroupMgr.class.getName());
		}
	}
	

	public void createGroupFromValue()
	{
		SampleTreeTable table = getWorkspace().getSampleTreeTable();
		// The editing column is read before stopCellEditing, which in a JTable resets the editing
		// row and column to -1.
		int columnIndex = table.getEditingColumn();

		if (table.getCellEditor() != null)
			table.getCellEditor().stopCellEditing();

		// Converting the view index means a column the user has moved still yields the model's
		// column name.
		int trueColumnIndex = table.convertColumnIndexToModel(columnIndex);
		String name = table.getModel().getColumnName(trueColumnIndex);
		// displayName keeps the column heading for the new group names even when name is rewritten
		// to a keyword below.
		String displayName = name;

		// a reagent column maps back to the $PnS keyword of the matching $PnN
		if (name.endsWith(reagent.lookup())) {
			// With a heading of X followed by the reagent suffix, name becomes X; a sample keyword
			// $P3N whose value is X then turns name into $P3S.
			name = name.substring(0, name.length() - (reagent.lookup().length()));
			
			SampleList slist = fWorkspace.getGroupMgr()
				.getAllSamplesGroupNode().getRootGroup().getSampleList();
			for (Sample samp : slist) {
				for (Keyword key : samp.getKeywordList()) {
					if (name.equals(key.getValue())) {
						String att = key.getAttribute() + "";
						if (att.startsWith("$P") && att.endsWith("N")) {
							name = att.substring(0, att.length() - 1) + "S";
							// The break ends only the keyword loop; later samples are still
							// scanned, now against the rewritten name.
							break;
						}
					}
				}
			}
		}
		createGroupsByKey(name, displayName);
	}


	/** copy value of editing cell into the selected group */
	public void copyValueToGroup()
	{
		SampleTreeTable table = getWorkspace().getSampleTreeTable();
		// Row and column are captured before editing stops, since stopping clears them; stopping
		// first also commits the typed value so getValueAt returns it.
		int row = table.getEditingRow();
		int column = table.getEditingColumn();

		if (table.getCellEditor() != null)
			table.getCellEditor().stopCellEditing();

		Object value = table.getModel().getValueAt(row, table.convertColumnIndexToModel(column));
		String valStr = value.toString();

		int trueColumnIndex = table.convertColumnIndexToModel(column);
		String name = table.getModel().getColumnName(trueColumnIndex);

		// g is null only when even the All Samples group is missing; the table repaints either
		// way.
		Group g = getCurrentGroup();
		if (g != null)
			g.setKeyValue(name, valStr);
		table.repaint();
	}
	
	/**
	 * Return the workspace associated with this group manager.
	 */
	public Workspace getWorkspace() {
		return fWorkspace;
	}

	/***********************************************************************/

	public GroupNode getCurrentGroupNode()
	{	return findGroupNode( fCurrentGroupName );	}

	public String getCurrentGroupName()
	{	return fCurrentGroupName;			}
	
	/**
	 * set without execute a lot of other state that should change
	 * be careful.
	 * @param grpName
	 */
	public void setCurrentGroupString (String grpName)
	{
		// Unlike setCurrentGroupName this skips the resort, the view invalidation and the
		// CURRENT_GROUP_CHANGED event; removeGroup uses it to clear the name.
		fCurrentGroupName = grpName;
	}
 
	public void setCurrentGroupName( String newGroupName )
	{
    	// set currentGroup to "All Samples" if newGroupName is null
    	if ( newGroupName == null ) {
    		// A null request selects All Samples, so createAllSamplesGroup must already have run.
    		Group allSamps = getAllSamplesGroup();
    		newGroupName = allSamps.getName();
    	}
    	// no change in name?  then skip this
    	if ( newGroupName != null && newGroupName.equals( fCurrentGroupName ) )
    		return;

    	String prevName = fCurrentGroupName == null ? "" : fCurrentGroupName;
		// The name is stored even if no group carries it; getCurrentGroup then falls back to All
		// Samples, and no sort or event happens here.
		fCurrentGroupName = newGroupName;
    	
		Group g = findGroup( fCurrentGroupName );
	    if ( g != null )
	    {
	        WSViewMgr wsViewMgr = this.fWorkspace.getView();
	        SampleTreeTable sampleTreeTable = wsViewMgr.getSampleTreeTable();
	        if ( sampleTreeTable.isEditing() ) { 
	        	// stop editing before the group is resorted
	            sampleTreeTable.getCellEditor().stopCellEditing();
	        }
			// The newly current group orders its samples by the sample column model's current
			// sorter before the view is invalidated.
			g.sort(wsViewMgr.getSampleColumnModel().getSorter());
	 
			wsViewMgr.inval();

			// only fire the change if we are not opening
	        if ( newGroupName != null && !fWorkspace.isOpening())
	        	getWorkspace().firePropertyChange( this, WSPropertyChange.CURRENT_GROUP_CHANGED, prevName, newGroupName );
	    }
	}
	
	public void removeGroups(List<AppNode> nodes) 
	{
		// Non-group nodes in the list are ignored, so a mixed selection removes only its groups.
		int nSel = nodes.size();
		for (int idx = nSel -1; idx >= 0; --idx) {
			AppNode an = nodes.get(idx);
			if (an != null && an.isGroupNode()) {
				GroupNode gn = (GroupNode)an;
	        		// can't delete all samples
	        	if (gn == getAllSamplesGroupNode()) {
	        		// Each All Samples node in the list gets its own notice; the loop then carries
	        		// on with the rest.
	        		SDialogs.notify( fErrCantDeleteAllSamps );
	        		continue;
	        	}
	        		
	        	// References to the group are cleared before the node leaves the set, and
	        	// removeGroup queues one undo edit per group.
	        	gn.getRootGroup().removeReferences();
	        	removeGroup(gn);
	        }
		}
		
		// endCurrentEdit runs once after all removals rather than once per group.
		fWorkspace.getUndoMgr().endCurrentEdit();

	}

	/**
	 * Launch add/edit group dialog box
	 */
	public void editGroup() 
	{
		GroupNode groupNode = getCurrentGroupNode();

		if ( groupNode != null )
	        popGroupDialog( groupNode );
	}
	
	/**
	 * Pop up group dialog to create or edit group
	 */
	public final void popGroupDialog(GroupNode groupNode) 
	{
        // Only the All Samples node is refused here; any other node, or null for a new group, is
        // passed to GroupDlog.
        boolean bEditing = getAllSamplesGroupNode() == groupNode;
		if (bEditing) {
			SDialogs.notify( fErrCantEditAllSamps, fWorkspace.getViewMgr().getWindow());
			SDialogs.clearLastPrompt();	// allow this even if "don't tell me again" was checked
			return;
		}
        new GroupDlog(  groupNode, fWorkspace );
	}
	
	/**
	 * Read the group list from the element; with no element,
	 * fill "All Samples" from all samples in the workspace
	 */
	public final void readGroupList( SElement top ) 
	{
		// With no saved list, every sample from the sample manager joins All Samples and no other
		// group is touched.
		if (top == null) {
			// set all samples
			for (Sample samp : fWorkspace.getSampleMgr().getSampleMapValues()) {
				fAllSamplesGroupNode.getGroup().addSample(samp);
		    }

			return;
		}

		// Only children named GroupNode are read; the raw-list cast assumes every child is an
		// SElement.
		List<SElement> cl = (List<SElement>) (List) top.getChildren();
		for (SElement groupElem : cl) {
			if (groupElem == null)
				continue;
			if ("GroupNode".equals(groupElem.getName())) { //$NON-NLS-1$
				// The two built-in groups are updated in place so the All Samples and Compensation
				// nodes keep their identity; any other name becomes a new node added without an
				// undo edit.
				if (AllSamples.match(groupElem.getString( "name" ))) { //$NON-NLS-1$
					fAllSamplesGroupNode.updateAllSamplesOrCompGroup(groupElem);
				} else if ("Compensation".equals(groupElem.getString( "name" ))) { //$NON-NLS-1$ //$NON-NLS-2$
					// getCompGroupNode prefers the current group when its role is compensation, so
					// in that case the saved Compensation element is applied to that group.
					getCompGroupNode().updateAllSamplesOrCompGroup(groupElem);
				} else { 
					GroupNode groupNode = new GroupNode ( fWorkspace, groupElem );
					addGroupNode( groupNode, false );
				}
			}
		}
	}

	/**
	 * Return list of samples for group matching criteria
	 */
	public List<String> getGroupList( Group group, GroupCriteria gc ) 
	{	

		// Scans the whole sample map, not only the samples already in group; null entries are
		// skipped and IDs come out in the order the sample manager returns them.
		List<String> sampleList = new ArrayList<String>();
		
		for (Sample s : fWorkspace.getSampleMgr().getSampleMapValues()) {
			if (s == null)
				continue;
			if (gc.accept( fWorkspace, group, s)) {
				sampleList.add ( s.getSampleID() );
			}
		}
		return sampleList;
	}
	
	/**
	 * get all the group names as a list
	 */
	public List<String> getGroupNames()
	{
	    // Names come out in the set's comparator order.
	    ArrayList<String> resultList = new ArrayList<String>();
	    for ( GroupNode gnode : getGroupNodeList() ) 
	    	resultList.add( gnode.getName() );
	    return resultList;
	}
	

	/**
	 * We always have at least "All Samples" in the list to start with
	 */
	public void createAllSamplesGroup()
	{
		// The node goes straight into the set because addGroupNode refuses All Samples, and it
		// becomes the current group at once.
		fAllSamplesGroupNode = new GroupNode ( allSamplesName(), fWorkspace);
		getGroupNodeList().add( fAllSamplesGroupNode );
		setCurrentGroupName( AllSamples.lookup() );
		
		fAllSamplesGroupNode.getGroup().setForeground( Color.black );
	}
		
	public String allSamplesName ()
	{
		return STreeMgr.ALLSAMPLES;
	}
	
	
    /**
     * We always have comp in the list to start with 
     */
    public void createCompGroup() {    	
    	boolean enabled = true;
    	if (enabled) { 
    		GroupNode groupNode = new GroupNode ( "Compensation", fWorkspace, enabled ); //$NON-NLS-1$
    		Group g = groupNode.getGroup();
			g.setRole(Group.Role.COMPENSATION);
			g.setForeground( Color.decode("#bc1900")  ); //$NON-NLS-1$
			addGroupNode( groupNode, false );
			// The preference holds key and value parts joined by ^^; a value of four characters or
			// fewer falls back to the $FIL defaults below.
			String prefCompKV = (String)fWorkspace.getPrefs().get((BaseDescriptor)FJPrefsFJML.Compensation.keyVals);
			if ( prefCompKV != null && prefCompKV.length() > 4 ) {
				prefCompKV = StringUtil.rtrim(prefCompKV, "^^"); //$NON-NLS-1$
				// After rtrim with ^^ the string is split with limit -1, which keeps empty
				// strings, so each ^^ separates one part; k1^^v1^^k2^^v2 gives four parts and a
				// two-pair criterion.
				String[] a3 = prefCompKV.split("\\^\\^", -1); //$NON-NLS-1$

				// Parts are paired as key then value; only counts of 2, 4, 6 or 8 set a criterion,
				// and any other count sets none here.
				if (a3.length == 2) {
					g.setCriteria( new GroupCriteria(a3[0], a3[1], 6) );
				} else if (a3.length == 4) {
					g.setCriteria( new GroupCriteria(a3[0], a3[1], 6,
							a3[2], a3[3], 6) );
				} else if (a3.length == 6) {
					g.setCriteria( new GroupCriteria(a3[0], a3[1], 6,
							a3[2], a3[3], 6,
							a3[4], a3[5], 6) );
				} else if (a3.length == 8) {
					g.setCriteria( new GroupCriteria(a3[0], a3[1], 6,
							a3[2], a3[3], 6,
							a3[4], a3[5], 6,
							a3[6], a3[7], 6) );
				}
			} else {
				g.setCriteria( new GroupCriteria("$FIL","comp", 6, "$FIL","unstained", 6) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
    }
    
	public void removeGroup( GroupNode groupNode ) 
	{
		// The one-argument form always records an undo edit.
		removeGroup ( groupNode, true );
	}
	
	public final void resetGroupList() {
		// Clearing and rebuilding leaves only the All Samples and Compensation groups, with All
		// Samples current.
		fGroupNodeList.clear();
    	createAllSamplesGroup();
    	createCompGroup();	//always have a comp group
	}
	
	/**
	 * Removes the selected group from the active currentgroup list.
	 */
	public void removeGroup( final GroupNode groupNode, boolean bUndoable ) 
	{
		// The name is cleared through setCurrentGroupString, so no resort or change event happens
		// here.
		if (groupNode == getCurrentGroupNode()) {
			setCurrentGroupString(null);
		}
		fGroupNodeList.remove( groupNode );

		if ( bUndoable )
			SwingUtilities.invokeLater( new Runnable() { public void run() {
				fWorkspace.getUndoMgr().addEdit( new AddRemoveGroupEdit( WSGroupMgr.this, groupNode, false ) ); } } );

		// Unlike addGroupNode, this event is fired even while the workspace is opening.
		fWorkspace.firePropertyChange( groupNode.getGroup(), WSPropertyChange.GROUP_DELETED, null, null );
	}
	
	/**
	 * From workspace group, remove the analysis node if being deleted
	 */
	public void removeGroupAnalysisNodes(boolean deleteAll, boolean deleteFirst, Group group, AppNode analysisNode) 
	{
		if (group == null) {
			return;
		}
		
		String groupName = group.getName();
		SampleList sampleList = group.getSampleList();
		
		for (Sample sample : sampleList) {
			// deleteFirst reaches only the first sample in list order: with samples A, B, C,
			// deleteAll false and deleteFirst true, A gets true and B and C get false; with
			// deleteAll true every sample gets true.
			sample.getSampleNode().removeGroupAnalysisNodes ( deleteAll || deleteFirst, groupName, analysisNode );
			deleteFirst = false;
		}
	}
	
	public void recheckSampleInGroups( String sampleId ) 
	{
		// Removes the ID from every group, All Samples included, and adds it back to none.
		for (GroupNode groupNode : fGroupNodeList) {
			Group g = groupNode.getGroup();
			g.removeSampleID(sampleId);
		}
	}
	
	public void addSampleToLiveGroups( Sample sample )
	{
		addSampleToLiveGroups( sample, true );
	}
	public void addSampleToLiveGroups( Sample sample, boolean sendEvent )
	{
		if ( sample == null )
			return;
		// Only live groups with criteria are tested, and a match only adds; a sample that no
		// longer matches is not removed here.
		for ( GroupNode groupNode : fGroupNodeList ) {
			Group group = groupNode.getGroup(); 
			if ( group == null || !group.getLive() )
				continue;
			GroupCriteria criteria = group.getCriteria();
			if ( criteria == null ) 
				continue;
			boolean result = criteria.accept( fWorkspace, group, sample);
			if (result)
				group.addSample(sample, sendEvent); 
		}
	}
	
	public void removeSampleFromAllGroups( String sampleId ) 
	{
		removeSampleFromAllGroups( sampleId, true );
	}
	public void removeSampleFromAllGroups( String sampleId, boolean sendEvent )
	{
		for (GroupNode groupNode : fGroupNodeList) {
			Group group = groupNode.getGroup(); 
			// sendEvent is passed through to every group's removeSampleID.
			group.removeSampleID(sampleId, sendEvent);
		}
	}
	
	/***********************************************************************/
	
	public Color findFirstUnusedColor()
	{
		final int srcLen = ColorUtil.colorArray.length;
		for (int idx = 0; idx < srcLen; ++idx) {
			// Returns the first palette colour that no group's foreground matches within
			// colorMatch's tolerance.
			if (!getWorkspace().getGroupMgr().isColorInUse(ColorUtil.colorArray[idx]))
				return ColorUtil.colorArray[idx];
		}

		// With every colour taken, the choice cycles by group count: a 10-colour palette and 12
		// groups gives index 2.
		return ColorUtil.colorArray[getGroupNodeList().size() % srcLen];
	}
	
	public boolean isColorInUse(Color c)
	{
		for (GroupNode groupNode : fGroupNodeList) {
			Group g = groupNode.getGroup();
			if (colorMatch(c, g.getForeground()))
				return true;
		}
		return false;
	}

	private boolean colorMatch(Color c1, Color c2)
	{
		// Colours match when red, green and blue each differ by less than 4: (10,20,30) matches
		// (13,20,30) but not (14,20,30). Alpha is not compared.
		if ((Math.abs(c1.getRed() - c2.getRed()) < 4)
				&& (Math.abs(c1.getGreen() - c2.getGreen()) < 4)
				&& (Math.abs(c1.getBlue() - c2.getBlue()) < 4)) {
			return true;
		}
		return false;
	}

	public TreeSet<String> makeStainArray() {
		// The TreeSet sorts the stain IDs and drops those shared by several groups' criteria.
		TreeSet<String> result = new TreeSet<String>();
		for (GroupNode groupNode : fGroupNodeList) {
			GroupCriteria criteria = groupNode.getGroup().getCriteria();
			if (criteria != null) {
				result.addAll(criteria.getStainIds());
			}
		}
		return result;
	}
	
	/***********************************************************************/
	
	/**
	 * is a name already in use
	 */
	public boolean groupExists( String groupName ) 
	{
		if ( groupName == null )
			return false;
		// Compares against each group's name, not the node's, and skips nodes without a group.
		for ( GroupNode groupNode : fGroupNodeList ) {
			Group group = groupNode.getGroup();
			if ( group != null && groupName.equals( group.getName()) )
				return true;
		}
		return false;
	}
	
	/**
	 * make it unique
	 */
	public String uniqueGroupName( String groupName ) {
		// A free name is returned unchanged; otherwise a trailing -number is continued: with
		// Gated-2 taken the search starts at Gated-3, moving to Gated-4 if that is taken too, and
		// a taken Gated gives Gated-1.
		if (!groupExists(groupName))
			return groupName;

		int iSuffix = 1;
		String prefix = groupName;
		int dash = groupName.lastIndexOf('-');
		// dash > 0 ignores a leading dash, so -5 is kept whole and becomes -5-1.
		if (dash > 0) {
			prefix = groupName.substring(0, dash);
			String suffix = groupName.substring(dash+1);
			// The prefix is cut at the dash even when the suffix is not an integer, so a taken
			// CD4-PE yields CD4-1.
			if (ParseUtil.isInteger(suffix)) {
				iSuffix += ParseUtil.getInteger(suffix);
			}
		}

		// Loops until a free name turns up; each try scans the whole set through groupExists.
		for (;;) {
			String withSuffix = prefix + '-' + iSuffix;
			if (!groupExists(withSuffix))
				return withSuffix;
			iSuffix++;
		}
	}

	public GroupNode createOrEditGroup(boolean fAddGroup, String curName, 
			String newName, Color color, Font font, boolean isLive, boolean isSynch, GroupCriteria fCrit) 
	{
		return createOrEditGroup(fAddGroup, curName, 
				newName, color, font, isLive, isSynch, fCrit, Group.Role.UNDEFINED, "");  //$NON-NLS-1$
	}
	public GroupNode createOrEditGroup(boolean fAddGroup, String curName, 
			String newName, Color color, Font font, boolean isLive, boolean isSynch, GroupCriteria fCrit, Group.Role role, String description) 
	{
		// When the new name differs from curName and is already taken, that existing node is
		// returned untouched and nothing is edited or created.
		GroupNode alreadyNode = newName.equals(curName) ? null : findGroupNode (newName);
		if (alreadyNode != null) 
			return alreadyNode;
		
		GroupNode groupNode = findGroupNode (curName);
		Group curGroup = groupNode == null ? null : groupNode.getGroup();
		
		// Add new group creation or not
		boolean addNew = (fAddGroup || groupNode == null );
		if ( addNew ) {
			// Adding under the same name as curName reaches here with a taken name: curName and
			// newName both A give a node named A-1.
			String name = uniqueGroupName( newName );
        	groupNode = new GroupNode ( name, fWorkspace); 
		}
		// Rename existing group?
		else if (!newName.equals(groupNode.getName())) {
			// first clear the old map entry then add the new for both sample node and groupnode
			groupNode.setName(newName);			//rename groupnode name
			groupNode.renameGroup(curName, newName);
			if (curGroup != null)
				curGroup.rename(newName);
		}

		if ( groupNode != null ) {
			Group group = groupNode.getGroup(); 
			if ( group != null )
				group.set( newName,  color, font, fCrit, isLive, isSynch, role, description );
		}			
			
		if (addNew) {
			// The new node enters the set only after its attributes are set, and addGroupNode
			// records an undo edit.
			addGroupNode( groupNode );
		}

		fWorkspace.getView().adjustGroupPanelHeight();
		return groupNode;	// in case he is interested
	}
	
	public void createGroupFromSampleIDs( String name, List<String> sampleIDs )
	{
		// The group is neither live nor synch, so addSampleToLiveGroups never adds to it.
		GroupNode groupNode = new GroupNode ( name, fWorkspace);
		Group group = groupNode.getGroup(); 
		group.setName( name );
		group.setLive(false);
		group.setSynch(false);
		// The node is added, with an undo edit and, outside opening, a GROUP_CREATED event, before
		// its samples are filled in.
		addGroupNode( groupNode );

		group.addSampleIDs(sampleIDs);

		getWorkspace().setTitleDirty();
	}
	
	public void createGroupsByKey( String keyName, String displayName )
	{
		// Values come from the current group's rows, but each new group is filled from every
		// sample in the workspace through getGroupList.
		Group g = getCurrentGroup();	// active rows
		
		GroupNode groupNode = null;
		Group group = null;
		GroupCriteria groupCriteria;
		List<String> sampleIDs;

		for ( String groupName : g.getKeyValSet( keyName ) ) {
			groupCriteria = new GroupCriteria( keyName, groupName );
			// With display Tube and values 1 and 2, groups named Tube = 1 and Tube = 2 result; the
			// criterion keeps the raw key and value.
			groupName = displayName + " = " + groupName; //$NON-NLS-1$
			
			GroupNode alreadyNode = findGroupNode (groupName);
			// A name already present is skipped, so repeating the command adds only groups for new
			// values.
			if (alreadyNode != null) 
				continue;

			groupNode = new GroupNode ( groupName, fWorkspace); 
			group = groupNode.getGroup(); 
			boolean isLive = true;
			boolean isSynch = false;
			group.setName( groupName );
			group.setCriteria( groupCriteria );
			group.setLive(isLive);
			group.setSynch(isSynch);

			sampleIDs = getGroupList ( group, groupCriteria );
			addGroupNode( groupNode );
			group.addSampleIDs(sampleIDs);
		}
		// The group tree is rebuilt once, after the loop.
		fWorkspace.getView().getSTreeMgr().rebuildGroupTreeTable();
		getWorkspace().setTitleDirty();
	}

	public void createGroupFromPlateSelction( String name, Color color, Font font, Group.Role role, List<String> sampleIDs )
	{
		// Unlike createGroupFromSampleIDs, this group has no criteria, takes the given colour,
		// font and role, and does not mark the title dirty.
		GroupNode groupNode = new GroupNode ( name, fWorkspace);
		Group group = groupNode.getGroup(); 
		group.setName( name );
		group.setFont( font );
		group.setRole( role );
		group.setForeground( color );
		group.setCriteria( null );
		group.setLive(false);
		group.setSynch(false);
		addGroupNode( groupNode );

		for ( String sampleID : sampleIDs )
			group.addSampleID( sampleID );
	}
	
	/**
	 * Get and write out the element
	 */
	public SElement getElement( boolean clean ) {
	    boolean scrubTemplatesOnSave = (Boolean)fWorkspace.getPrefs().get((BaseDescriptor)FJPrefsFJML.Diagnostics.scrubTemplatesOnSave);
	    SElement fGroupListElem = new SElement( "Groups" ); //$NON-NLS-1$
	    for ( GroupNode groupNode : getGroupNodeList() ) {

	    	// A clean save with scrubbing on keeps only groups whose criteria have active terms or
	    	// stain IDs, plus All Samples; any other save writes every group in set order.
	    	if (clean && scrubTemplatesOnSave) {
		    	if (groupNode.getGroup().getCriteria() != null
		    			&& (groupNode.getGroup().getCriteria().hasActiveCriteria()
		    					|| groupNode.getGroup().getCriteria().getStainIds().size() > 0)) {
		    		fGroupListElem.addContent( groupNode.getElement() );
		    	} else if (groupNode.getGroup().isAllSamples()){
		    		fGroupListElem.addContent( groupNode.getElement() );
		    	}
	    	} else {
	    		fGroupListElem.addContent( groupNode.getElement() );
	    	}
        }
	    return fGroupListElem;
	}

	/**
	 * Nothing to do; the group set is kept ordered by its comparator.
	 */
	public void sortGroupList() {
	}
	
	public final void addGroupNode( GroupNode groupNode ) {
		addGroupNode( groupNode, true );
	}
	
	// "All Samples" and already existing names are not added
	public final void addGroupNode( GroupNode groupNode, boolean addUndo ) 
	{
		// Returns silently for a null node or group, for All Samples and for a name already in the
		// set, so callers get no sign that nothing was added.
		if (groupNode == null || groupNode.getGroup() == null)
			return;
		if ( groupNode.getGroup().isAllSamples() )
			return;

		if( findGroupNode( groupNode.getName() ) != null )
			return;

		// sortGroupList does nothing; order comes from the set's comparator.
		getGroupNodeList().add( groupNode );
		sortGroupList();	
		
		if ( addUndo ) {
			final GroupNode gNode = groupNode;
			// Here the undo edit is added at once, whereas removeGroup queues its edit with
			// invokeLater.
			getWorkspace().getUndoMgr().addEdit( new AddRemoveGroupEdit( this, gNode, true ) );
		}
			
		// GROUP_CREATED is held back while the workspace opens, so loading groups fires no
		// creation events.
		if ( !fWorkspace.isOpening() )
			getWorkspace().firePropertyChange( groupNode.getGroup(), WSPropertyChange.GROUP_CREATED, null, null );
	}
	
	/**
	 * Return Compensation group or null if none
	 */
	public GroupNode getCompGroupNode() {
		// Search order: the current group if its role is compensation, then a node named
		// Compensation, then the first node with the compensation role in set order.
		Group curLive = getCurrentGroup();
		if ( curLive.getRole().isCompensation() ) {
			return getCurrentGroup().getNode();
		}
		
		GroupNode groupNode = findGroupNode( "Compensation");
		if ( groupNode != null ) 
			return groupNode;
		
	    return findGroupNode( Group.Role.COMPENSATION );	
	} 
		
	/**
	 * Return group matching name passed or null if none
	 * Special, return current group name if group name is said to be "current group";
	 */
	public Group findGroup( String groupName ) 
	{
		// Null, empty, the CURGROUP string and workspaceSelection all stand for the current group.
		if ( groupName == null || groupName.length() == 0 || 
				groupName.equals( CURGROUP.lookup() ) || groupName.equals( "workspaceSelection" ) ) //$NON-NLS-1$
			groupName = fCurrentGroupName;

		GroupNode groupNode = findGroupNode( groupName );
		return groupNode != null ? groupNode.getGroup() : null;
	} 
	
	public GroupNode findGroupNode( String groupName ) 
	{
		if ( StringUtil.isEmpty(groupName) )
			return null;
	    // A linear scan by node name; the first match in comparator order is returned.
	    for ( GroupNode groupNode : fGroupNodeList ) {
	    	if( groupNode != null && groupNode.getName().equals(groupName) )
	    		return groupNode;
	    }
	    return null;
	}
	
	public GroupNode findGroupNode( Group.Role role ) 
	{
		if ( role == null )
			return null;
	    for ( GroupNode groupNode : fGroupNodeList ) {
	    	// Returns the first node in set order whose group has this role.
	    	if ( role == groupNode.getGroup().getRole()  )
	    		return groupNode;
	    }
	    return null;
	}
	
	
	/**
	 * fill the editable combo box in the display panel
	 */
	public void fillGroupComboBox( JComboBox combo ) 
	{
		// no combox, then return
		if( combo == null )
			return;
		
		// Names are appended after whatever the combo already holds; the combo is not cleared.
		for ( GroupNode groupNode : fGroupNodeList )
		    combo.addItem( groupNode.getName() );
	}
	
	/**
	 * delete all group analysis nodes from the data tree, working from the selected node
	 * @return true if anything removed
	 */
	public final boolean deleteGroupAnalyses(NodeList nodeList)
	{
		// The selection is widened in place, so the caller's NodeList grows by sibling quads and
		// every sub-node before anything is removed.
		nodeList.addSiblingQuads();
		nodeList.addAllSubNodes();
		// The common group is taken from the widened list before any node is detached, while
		// parent links are still in place.
		GroupNode gn = getCommonGroupNode(nodeList);
		boolean bRemovedSomething = false;
		boolean deleteAll = false;
		boolean deleteFirst = false;
		
		String answer = "";
		List<String> gns = new ArrayList<String>();
		int nSelected = nodeList.size();
		WSRibbonFrame owner = (WSRibbonFrame)getWorkspace().getView().getWindow();
		//need to count down since we may alter the list
		for (int idx = nSelected - 1; idx >= 0; --idx) {
			AppNode node = (AppNode)nodeList.get(idx);
			if (node.isGroupNode()) {
        		// A group node prompts for confirmation; on yes the whole list goes to
        		// removeGroups, which acts only on its group nodes, and the method returns false
        		// at once; on no that node is skipped.
        		if (SDialogs.confirm(fGroupnodeDELETEPROMPT,owner)) {
        			removeGroups(nodeList);
        			return false;
        		}
			} else {
				// The allocation dialog is shown only for the first analysis node met; its answer
				// applies to all the others.
				if ("".equals(answer))  {
					answer = GroupDelConfirmationDlog.ask(owner);
				}
				// A cancel answer skips each analysis node; any other answer records the node's
				// path in gns and removes the node from the samples of its group and from its
				// parent.
				if (!options[0].match(answer)) {
					gns.add(node.getAnalysisPathString());
					deleteAll = options[1].match(answer);
					deleteFirst = options[2].match(answer);
					Group analysisGroup = node.getParentGroup();
					removeGroupAnalysisNodes(deleteAll, deleteFirst, analysisGroup, node);
					ParentNode parent = node.getParent();
					if (parent != null) {
						parent.removeAnalysisNode(node);
					}
					bRemovedSomething = true;
				}
			}
		}
		deleteFirst = options[2].match(answer);
		if (bRemovedSomething && gn != null && gn.getGroup() != null) {  //have nodes in same group
			if (!deleteFirst) {  //keep the edit in the first sample
				// Each sample of the common group is handed to reAddGroupAnalyses with the removed
				// paths.
				SampleList samps = gn.getGroup().getSampleList();
				for (Sample s : samps) {
					reAddGroupAnalyses(s, gns);
				}
			}
			// Making the common group current resorts it and fires CURRENT_GROUP_CHANGED, unless
			// it was already current.
			setCurrentGroupName(gn.getGroupName());

			fWorkspace.inval();
		}
		return bRemovedSomething;
	}	// end of method deleteGroupAnalyses

	/*
	 * 1) If all selected nodes have a common parent group node, return that group node.
	 * 2) Otherwise, return null.
	 */
	private final GroupNode getCommonGroupNode(List<AppNode> nodeList)
	{
		// Returns null for an empty or null list, for a first node without a parent group, or as
		// soon as any node's parent group differs by identity; a NullPointerException during the
		// walk also gives null. The break limits the outer loop to the first node.
		GroupNode cgn = null;
		try {
			if ( nodeList == null ) return null;
			for (AppNode node : nodeList) {
				cgn = node.getParentGroupNode();
				if (cgn == null) return null;
				for (Iterator<AppNode> nli = nodeList.iterator(); nli.hasNext();) {
					AppNode n2 = (AppNode)nli.next();
					if (cgn != n2.getParentGroupNode()) return null;
				}
				break;
			}
		} catch (NullPointerException npe) {
			return null;
		}
		return cgn;
	}	// end of method getCommonGroupNode

 	
	/**
	 * add all history nodes for this sample back to those groups specified (for some group analysis node delete)
	 */
	public void reAddGroupAnalyses(Sample sam, List<String> gns) {
		if (sam == null) return;

		// Only groups holding the sample are touched; with gns null all group analyses are
		// re-added, otherwise a group takes part only if at least one path in gns is found
		// anywhere under its node.
		for (GroupNode grn : fGroupNodeList) {
    		Group newGrp = grn.getGroup();
    		if (newGrp == null) continue;
    		if (newGrp.containsSample(sam)) {
    			if (gns == null) {
    				newGrp.reAddGroupAnalyses(sam, null);
    			} else {
    				boolean bAnalysisNodeExists = false;
    				for (String path : gns) {
    					bAnalysisNodeExists |= grn.findAnalysisNodeDeep(path) != null;
    				}
    				if (bAnalysisNodeExists) {
    					newGrp.reAddGroupAnalyses(sam, gns);
    				}
    			}
        	}
    	}
	}	// end of method reAddGroupAnalyses

    public Set<GroupNode> getGroupNodeList(){
        return fGroupNodeList;
    }
    
	/** 
	 * returns currently selected group or "All Samples" group
	 */
	public Group getCurrentGroup() 
	{
	    // Falls back to All Samples both for an empty name and for a name no group has, so the
	    // result is null only when All Samples was never created.
	    Group result = null;
	    if ( StringUtil.isEmpty( fCurrentGroupName ) )
	    	result = getAllSamplesGroup();
	    else {
	    	result = findGroup(  fCurrentGroupName );
	    	if ( result == null ) 
	    		result = getAllSamplesGroup();
	    }
		return result;
	}
	/** 
	 * Return the one group that never goes away 
	 */
	public GroupNode getAllSamplesGroupNode() { return fAllSamplesGroupNode; }
	public Group getAllSamplesGroup() { 
		// Null before createAllSamplesGroup runs.
		return fAllSamplesGroupNode == null ? null : fAllSamplesGroupNode.getGroup(); }

	/** 
	 * Return true if the sample is in a control group, has a control "Role" keyword, or its name contains "Control" 
	 */
	public boolean isControlSample(Sample sam) {
		// Checks run in order: the name contains Control (case-sensitive), then a Role keyword
		// matching Sample.CONTROL or control in any case, then membership in any control group.
		String sampleName = sam.getName();
		if (sampleName != null) {
			if (sampleName.contains("Control")) return true;
		}
		String roleStr = sam.getKeywordList().getKeywordValue("Role");
		if (roleStr != null) {
			if (roleStr.length() > 0) {
				if (Sample.CONTROL.match(roleStr) || "control".equalsIgnoreCase(roleStr)) return true;
			}
		}
		for (Group fGroup : getGroups(sam)) {
			if (fGroup.isControlGroup()) {
				return true;
			}
		}
		return false;
	}
	
	/** 
	 * Return list of groups containing Sample 
	 */
	public List<Group> getGroups(Sample sam) {

		List<Group> retList = new ArrayList<Group>();
		// Iterates the set of the workspace's group manager, so groups come out in its comparator
		// order.
		for (GroupNode grn : fWorkspace.getGroupMgr().getGroupNodeList()) {
    		Group newGrp = grn.getGroup();
    		if (newGrp.containsSample(sam)) {
    			retList.add(newGrp);
        	}
    	}
		
		return retList;
	}

	/** 
	 * Return list of all groups 
	 */
	public List<Group> getGroups() {

		List<Group> retList = new ArrayList<Group>();
		for (GroupNode grn : fWorkspace.getGroupMgr().getGroupNodeList()) {
    		retList.add(grn.getGroup());
    	}
		
		return retList;
	}

	/**
	 * Returns the first group in set order that both holds the sample and has an analysis node at
	 * this path somewhere beneath its node, or null.
	 */
	public Group sampleInGroupWithPath(Sample sam, String name) {
		for (GroupNode grn : fGroupNodeList) {
    		Group newGrp = grn.getGroup();
    		if (newGrp == null) continue;
    		if (newGrp.containsSample(sam)) {
    			if (grn.findAnalysisNodeDeep(name) != null) {
    				return newGrp;
    			}
        	}
    	}
		return null;
	}

	/** 
	* Update all groups using a matrix by that name
	*/
	public void compMatrixNameChanged(String oldName, String newName) {
		// Null names change nothing; otherwise every group using oldName is switched, not just the
		// first.
		if (oldName == null || newName == null) return;
		for (GroupNode grn : fGroupNodeList) {
    		Group newGrp = grn.getGroup();
    		if (oldName.equals(newGrp.getCompMatrixName())) {
    			newGrp.setCompMatrixName(newName);
    		}
    	}
	}
	
	public Group getGroupWithCompMatrix() {
		// Returns the first group in set order that has a matrix, or null.
		for (GroupNode grn : fGroupNodeList) {
    		Group fGroup = grn.getGroup();
			if (fGroup.hasCompMatrix()) {
				return fGroup;
			}
		}
		return null;
	}
	
	/** 
	*  Return name for an empty new group
	*/
	public String getUniqueName(String defaultGroupName) {
		// Counts from 1 and ignores any existing suffix: a free Group stays Group, otherwise
		// Group-1, Group-2 and so on; uniqueGroupName instead continues a numeric suffix.
		int i = 1;
		String name = defaultGroupName;

		List<String> currentgroups = getGroupNames();
		while (true) {
			if (!currentgroups.contains(name)) break;
			name = defaultGroupName + "-" + i++; //$NON-NLS-1$
		}
		return name;
	}
	
	public void unify()
	{
		// nothing to unify
	}

	/***********************************************************************/

	/**
	 * Reevaluate the group criterias for all Live analysis groups, for the key specified.
	 */
	public void recheckGroups(String key) 
	{
		Group currentLive = getCurrentGroup();
		if ( currentLive == null ) {
			// If even the fallback is missing, the name is reset to All Samples and looked up once
			// more before giving up.
			this.setCurrentGroupName( allSamplesName() );
			currentLive = getCurrentGroup();
			if ( currentLive == null ) 
				return;
		}
		Workspace workspace = getWorkspace();
		int sampleCount = currentLive.getSampleCount();

		for (GroupNode groupNode : fGroupNodeList) {
			Group group = groupNode.getGroup();
			// Only live groups whose criteria reference this key are refilled, each through
			// fillByCriteria with false.
			if (group.getLive() && group.references(key)) {
				group.fillByCriteria( workspace, false );
			}
		}
		if (currentLive.getLive()) {
			if (currentLive.getSampleCount() != sampleCount) {
			}
		}
	}
	
	public void dumpGroupNodes()
	{
		int idx = 0;
		int len = fGroupNodeList.size();
		if (len == 0) {
			Debug.println("group node list is empty");
			return;
		}
		Debug.println(len + " entries in group node list:");

		for ( GroupNode grn : fGroupNodeList ) {
    		// Entries are numbered from 0 in set order.
    		Debug.println("" + idx++ + ":\t" + grn );
    	}
	}

	public void resolveSampleIDLists() {
		for (GroupNode groupNode : fGroupNodeList) {
			groupNode.getGroup().resolveSampleIDList();
		}
	}
	
	/**
	 * Links sample-level derived parameters to groups by formula text: each derived-parameter
	 * child of a group node is matched against every derived-parameter child of each All Samples
	 * sample, and equal formula strings get setGroup with that group. If two groups hold the same
	 * formula, the later one in set order wins.
	 */
	public void resolveGroupDerivedParameters()
	{
		Group agroup = getAllSamplesGroup();
		// Without All Samples there are no samples to scan, so nothing is linked.
		if (agroup == null)
			return;
		SampleList allSamples = agroup.getSampleList();
		for (GroupNode gn : getGroupNodeList()) {
			for (Iterator<AppNode> ani = ((Iterable<AppNode>) gn.getChildren()).iterator(); ani.hasNext(); ) {
				AppNode an = ani.next();
				if (!an.isDPNode())
					continue;
				DerivedParameterNode dpn = (DerivedParameterNode) an;
				if (dpn.getParameter() == null || dpn.getParameter().asFormula() == null)
					continue;
				String dpFormula = dpn.getParameter().asFormula();
				for (Sample as : allSamples) {
					for (Iterator<AppNode> ani2 = ((Iterable<AppNode>) as.getSampleNode().getChildren()).iterator(); ani2.hasNext(); ) {
						an = ani2.next();
						if (!an.isDPNode())
							continue;
						DerivedParameterNode astDpn = (DerivedParameterNode) an;
						if (astDpn.getParameter() == null || astDpn.getParameter().asFormula() == null)
							continue;
						// Formulas match only when the strings are identical, with no normalising
						// of spacing or case.
						if (astDpn.getParameter().asFormula().equals(dpFormula)) {
							astDpn.setGroup(gn.getGroup());
						}
					}
				}
			}
		}
	}
	
	/**
	 * provides a description for debugging
	 */
	public String getDescriptor() {
		// Debug text: a count line, then one line per group with its sample count, in set order.
		StringBuffer sb = new StringBuffer();
		int nGroups = fGroupNodeList.size();
		sb.append("The workspace contains " + nGroups + " groups.\n");
		for ( GroupNode grn : fGroupNodeList ) {
    		Group g = grn.getGroup();
    		int nSamples = g.getSampleCount();
    		sb.append(g.getName() + " contains " + nSamples + " samples.\n");
    	}
		return sb.toString();
	}

} // end of class WSGroupMgr
