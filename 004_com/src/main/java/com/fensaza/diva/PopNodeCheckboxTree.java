package com.fensaza.diva;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Builds a JTree of CheckBoxNodes mirroring a sample's population hierarchy. Each tree node stores
 * the position of its PopNode in popNodeList, so the list order and the tree must be built
 * together and never reordered.
 */
public class PopNodeCheckboxTree {

	//A collection of the PopNodes found anywhere in the sample's population hierarchy. Note that SampleNode 0 conveniently
	//is sample root pop node, and that the index number of each child pop node uniquely identifies that node. 
	//Any CheckBoxNode object added to the JTree will contain an entry indexing that object's position (idx) in this collection.
	public List<PopNode> popNodeList;
	
	//The overall tree structure
	public JTree populationTree;

	public PopNodeCheckboxTree(List<PopNode> sampleNode, JTable tblGateList, boolean hasCheckBox) {
		// popNodeList is always null at this point, so a fresh list is made. Both constructors
		// must start from an empty list because tree indexes are list positions.
		if (popNodeList == null) {popNodeList = new ArrayList<PopNode>();}
		// A null or empty list yields a null root, which fails when the subtree builder reads its
		// children.
		buildCheckBoxTree(getRootPopNode(sampleNode), tblGateList, hasCheckBox);
	}
	
	public PopNodeCheckboxTree(SElement nptElement, Workspace workspace) {
		popNodeList = new ArrayList<PopNode>();
		// The tree restored here gets no checkbox renderer and no click listener, so its
		// selections can only be read or set programmatically.
		setElement(nptElement, workspace);
	}

	
	/**
	 * @return (String) Gets the value of "PopNodeCheckboxTree" to be used as a worksheet element name, e.g. &lt;PopNodeCheckboxTree&gt;...&lt;/PopNodeCheckboxTree&gt;
	 */
	public static String getElementName()
	{
		return "PopNodeCheckboxTree";
	}


	/**
	 * @return The element holding the root population and the indexes of the selected populations
	 */
	public SElement getElement() {
		
		SElement nptSElement = new SElement(getElementName());
		// Position 0 is always the root, because createCheckboxSubTree adds the root before any
		// child. Its element carries the whole hierarchy, so only the selections need saving
		// besides it.
		nptSElement.addContent(popNodeList.get(0).getElement());
		
		// All selected nodes are saved, not just leaves, so a reload restores interior selections
		// too.
		List<Integer> selectedPopulations = getSelectedPopulationIndexes(false);
		nptSElement.setInt("numSelected", selectedPopulations.size());
		for (int i = 0; i < selectedPopulations.size(); i++) {
			nptSElement.setInt("idx" + Integer.toString(i), selectedPopulations.get(i));
		}
		return nptSElement;
	}


	public void setElement(SElement nptSElement, Workspace workspace) {
    	if (nptSElement == null) {return;}
    	
		// Rebuilding walks the children in the same order as the original build, so saved idx
		// values point to the same positions as when they were written.
		DefaultMutableTreeNode rootTreeNode = createCheckboxSubTree(new PopNode(workspace, nptSElement.getChild("Population")), 0, true);
		populationTree = new JTree();
		populationTree.setModel(new DefaultTreeModel(rootTreeNode));
		
		//Select populations previously selected and saved
		int numSavedSelections = nptSElement.getInt("numSelected");
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < numSavedSelections; i++) {
			int idx = nptSElement.getInt("idx" + Integer.toString(i));
			indices.add(idx);
		}
		
		// indices is emptied as matches are found, so it must not be reused afterwards.
		setSelectedPopulationsByIndexes(indices);
	}
	
	
	/**
	 * Populates a TreeView with checkbox nodes, allowing the client control over display of checkboxes (leaf nodes only vs. all nodes)
	 * @param sampleNode
	 */
	private void buildCheckBoxTree(PopNode sampleNode, JTable tblGateList, boolean hasCheckBox) {
		DefaultMutableTreeNode rootTreeNode = createCheckboxSubTree(sampleNode, 0, hasCheckBox);
		populationTree = new JTree();
		populationTree.setCellRenderer(new CheckBoxNodeRenderer());
		populationTree.setModel(new DefaultTreeModel(rootTreeNode));
		
		//Expand all nodes initially
		for (int i = 0; i < populationTree.getRowCount(); i++) {
		    populationTree.expandRow(i);
		}
				
		populationTree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				onPopulationSelected(e, tblGateList);
			}
		});
		
	}
		
	/**
	 * Recursive method: each child adds its progeny. Each of those are told, recursively,
	 * to add their own progeny. Recursion of course ends at terminal nodes, those with no children. 
	 * @param sampleNode
	 * @param level
	 * @param hasCheckBox
	 * @return the tree node for sampleNode, with its descendants attached
	 */
	private DefaultMutableTreeNode
	  createCheckboxSubTree(PopNode sampleNode, int level, boolean hasCheckBox)
	{
	  List<Integer> childIndexes =  FJPopNodeHelper.getChildPopulationIndexes(sampleNode);
	  int childCount = childIndexes.size();
	  
	  // The list entry is added before recursing, so indexes follow a depth-first pre-order: the
	  // parent gets size-1 first, then each child subtree. For a root with children A (with child
	  // A1) and B, the order is root 0, A 1, A1 2, B 3.
	  popNodeList.add(sampleNode);
	  DefaultMutableTreeNode parent = new DefaultMutableTreeNode
	                                  (new CheckBoxNode(sampleNode.getName(), hasCheckBox, popNodeList.size() - 1, level));

	  if (childCount > 0) {
	    for (Integer childIdx : childIndexes)
	      { 
	        PopNode childPopNode =  (PopNode) sampleNode.getChild(childIdx);
	        DefaultMutableTreeNode child = createCheckboxSubTree(childPopNode, level + 1, hasCheckBox);
	          parent.add(child);  
	      }
	   }
	  
	  return parent;
	}	
	
	/**
	 * Any population in the list leads to the same sample, so the first one is used to find the
	 * root.
	 */
	private PopNode getRootPopNode(List<PopNode> listPopNodes) {
		if (listPopNodes != null && listPopNodes.size() > 0) {
			return listPopNodes.get(0).getSampleNode();			
		}
		else {return null;}
	}
	
	/**
	 * Returns the PopNode previously associated with each CheckBoxTree node
	 * @param idx
	 * @return PopNode
	 */
	public PopNode getPopNodeByIndex(Integer idx) {
		return popNodeList.get(idx);
	}
	

	/**
	 * Handler for a click on a node in the checkbox tree. Logic prevents continuing the selection operation if the clicked node is root of the subtree
	 * @param event  
	 * @param tblGateList   The table that shows the selected population's gate. This is helpful if, e.g., the selected population has two gates defined
	 */
	private void onPopulationSelected(MouseEvent event, JTable tblGateList) {
		// row is -1 when the click misses every node, and path is then null. The row check must
		// come first to avoid dereferencing it.
		int row = populationTree.getRowForLocation(event.getX(), event.getY());
		TreePath path = populationTree.getPathForLocation(event.getX(), event.getY());		

		if (row != -1) {
		    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		    // The non-short-circuit & evaluates both sides, so a null node would still be
		    // dereferenced. The null check does not guard anything here.
		    if (node != null & node.getUserObject() instanceof CheckBoxNode) {
				CheckBoxNode checkBoxNode = (CheckBoxNode ) node.getUserObject();
				
				//Display the population's gate
				PopulateGateListTableUI(checkBoxNode.getPopListIdx(), tblGateList);
			    				
			    // Only the first 25 pixels of the node's bounds count as a checkbox hit. Clicks on
			    // the label only refresh the gate table.
			    Rectangle checkBoxBounds = populationTree.getPathBounds(path);
			    checkBoxBounds.width = 25;
			    // row > 0 excludes the root row, so the root's checkbox can never be toggled by a
			    // click.
			    if (checkBoxBounds.contains(event.getPoint()) & row > 0) {

			    	checkBoxNode.setSelected(!checkBoxNode.isSelected());
					
					//Refresh the node so its checkbox icon is redrawn
					((DefaultTreeModel) populationTree.getModel()).nodeChanged(node);
			    	
					// Deselecting clears the whole subtree, and selecting checks every ancestor.
					// Together these keep every selected node's ancestors selected.
					if (checkBoxNode.isSelected() == false) {

						//If the parent is deselected, you can't have any of its children selected
						deselectChildNodes(node);
					}
					
						
					else {
						//If one of the parents of this node is deselected, then select them now.
						selectParentNodes(node);
					}

				}
		    }
		}
	}

	/**
	 * Recursive method to select ancestors of the current populations
	 * @param node
	 */
	private void selectParentNodes(DefaultMutableTreeNode node) {
		// This walks up to and including the root, so the root also becomes selected even though
		// it cannot be clicked.
		DefaultMutableTreeNode parent = ((DefaultMutableTreeNode)node.getParent());
		if (parent == null)
			return;
		((CheckBoxNode)parent.getUserObject()).setSelected(true);
		((DefaultTreeModel) populationTree.getModel()).nodeChanged(parent);
	
		selectParentNodes(parent); 
	}
	
	/**
	 * Recursive method to unselect all descendents of this population
	 * @param parent
	 */
	private void deselectChildNodes(DefaultMutableTreeNode parent) {
      	int nchild = parent.getChildCount();
        for (int i = 0; i < nchild; i++) {
         	DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
        	((CheckBoxNode) child.getUserObject()).setSelected(false);
         	((DefaultTreeModel) populationTree.getModel()).nodeChanged(child);
            deselectChildNodes(child);
        }		
	}

	
	/***
	 * Display all gates defined for the selected popNode
	 * @param popListIdx
	 * @param tblGateList
	 */
	private void PopulateGateListTableUI(int popListIdx, JTable tblGateList) {
		List<PopNode> gateList = FJPopNodeHelper.populateGateList(popNodeList.get(popListIdx));
		DefaultTableModel gateModel = (DefaultTableModel) tblGateList.getModel();
		
		//Resize the table to one row per gate:
		gateModel.setRowCount(gateList.size());
		
		if (gateList.size() > 0) {
			for (int i = 0; i < gateList.size(); i++) {
				PopNode gateNode = gateList.get(i);
				gateModel.setValueAt(gateNode.getName(), i, 0);
		    	gateModel.setValueAt(String.join(", ",gateNode.getGate().getParameters()), i, 1);
			}
		}
	}
	
	/**
	 * Returns a list of diva popNode indexes for the selected populations in the checkbox tree, using for each one
	 * the catalog number in this structure's popNodeList member
	 * @param bLeafOnlyList true limits the indexes to the leaf nodes on the tree
	 * @return the selected popNodeList indexes
	 */
	public List<Integer> getSelectedPopulationIndexes(Boolean bLeafOnlyList) {
		List<Integer> selectedPopIdxList = new 	ArrayList<Integer>();
		// The walk starts at the root's children, so the root itself is never reported. Nodes
		// without a checkbox are skipped but their descendants are still searched.
		getChildNodes((DefaultMutableTreeNode) ((DefaultTreeModel) populationTree.getModel()).getRoot(), 
				      selectedPopIdxList, bLeafOnlyList);
		return selectedPopIdxList;
	}
	
	/**
	 * Turns ON the checkbox next to each population listed in the list of PopNode indices (catalog numbers) popIdxList
	 * @param popIdxList
	 */
	public void setSelectedPopulationsByIndexes(List<Integer> popIdxList) {
			    setChildNodesSelected((DefaultMutableTreeNode) ((DefaultTreeModel) populationTree.getModel()).getRoot(), 
			    		              popIdxList);
	}

	/**
	 * Returns a list of the diva PopNode objects corresponding to selected populations in the checkbox tree
	 * @return the selected PopNodes
	 */
	public List<PopNode> getSelectedPopulations() {
		List<PopNode> selectedPopList = new ArrayList<PopNode>();
		List<Integer> selectedPopIdxList = getSelectedPopulationIndexes(false);
		Iterator<Integer> iter = selectedPopIdxList.iterator();
		while (iter.hasNext()) {
			// Each index is a popNodeList position assigned while building the tree, so the lookup
			// returns that node's PopNode.
			PopNode popNode = getPopNodeByIndex((Integer) iter.next());
			selectedPopList.add(popNode);
		}
		return selectedPopList;
	}
	
	/**
	 * Returns a list of Pop Nodes corresponding to those selected AND also have no children, i.e., are the leaf nodes
	 * @return the selected leaf PopNodes
	 */
	public List<PopNode> getLeafNodesOfSelectedPopulations() {
		List<PopNode> selectedPopList = new ArrayList<PopNode>();
		List<Integer> selectedPopIdxList = getSelectedPopulationIndexes(true);
		Iterator<Integer> iter = selectedPopIdxList.iterator();
		while (iter.hasNext()) {
			PopNode popNode = getPopNodeByIndex((Integer) iter.next());
			selectedPopList.add(popNode);
		}
		return selectedPopList;

	}

	
	/**
	 * Recursive utility method to populate a list
	 * @param parent
	 * @param indexesList
	 * @param bLeafOnlyList = true limits the indexes found to the leaf nodes on the tree
	 */
	private void getChildNodes(DefaultMutableTreeNode parent, List<Integer> indexesList, Boolean bLeafOnlyList) {
		Enumeration<?> children = parent.children();
	    while (children.hasMoreElements()) {
	        DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
	        CheckBoxNode checkNode = (CheckBoxNode) child.getUserObject();
	        if (checkNode.hasCheckBox) {
		        // When bLeafOnlyList is false, every checked node qualifies. When it is true, only
		        // checked nodes with no children qualify.
		        if (checkNode.isSelected()
		        	& ( ( !bLeafOnlyList | (bLeafOnlyList & child.isLeaf()) )  ) )
		        {  indexesList.add(checkNode.getPopListIdx()); }
	        }
	        if (child.getChildCount() > 0) {
	        	getChildNodes(child, indexesList, bLeafOnlyList);
	        }
	     }
	}

	/**
	 * Recursive utility method to process a list
	 * @param parent
	 * @param indexesList
	 */
	private void setChildNodesSelected(DefaultMutableTreeNode parent, List<Integer> indexesList) {
		Enumeration<?> children = parent.children();
	    while (children.hasMoreElements()) {
	        DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
	        CheckBoxNode checkNode = (CheckBoxNode) child.getUserObject();
	        // Each matched index is removed after use. Indexes that are never matched, including 0
	        // for the root, are left in the caller's list.
	        if (indexesList.contains(checkNode.getPopListIdx())) {
	        	checkNode.setSelected(true);
		        indexesList.remove(Integer.valueOf(checkNode.getPopListIdx()));
	        }
	        if (child.getChildCount() > 0) {
	        	setChildNodesSelected(child, indexesList);
	        }
	     }
	}
	

	
	
	
}
