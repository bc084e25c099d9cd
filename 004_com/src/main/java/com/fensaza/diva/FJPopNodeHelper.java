package com.fensaza.diva;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FJPopNodeHelper {

    /**
     * Populate a list of the gates that this gate was defined on (i.e. aggregated gates)
     */
    public static List<PopNode> populateGateList(PopNode popNode) {
        List<PopNode> popGates = new ArrayList<PopNode>();
        PopNode currentNode = popNode;
        
        // The root population is never added, so the list runs from the root's first child down to
        // popNode; passing the root itself yields an empty list.
        boolean isRootPop = currentNode != null & currentNode.getParentPop() == null;
		while(!isRootPop) 
		{
			popGates.add(currentNode);
			currentNode = currentNode.getParentPop();
			isRootPop = currentNode != null & currentNode.getParentPop() == null;
		}
	
        // Reverse the gate list so that the head is at index 0
        Collections.reverse(popGates);
        return popGates;
    }
    
    /**
     * Return the SElement pop tree root pop node
     */
    public static PopNode getRootPopFromQueryElement(SElement qe) {
    	// The sample node is only a starting point; climbing parents reaches the top of its tree.
    	PopNode root = FJPluginHelper.getSample(qe).getSampleNode();
		while (root.getParentPop() !=null)
			root = root.getParentPop();
		return root;
    }

	/**
	 * Return the indexes of the children that are populations
	 */
    public static List<Integer> getChildPopulationIndexes(PopNode parentPop){
    	List<Integer> rv = new ArrayList<Integer>();
    	for (int i=0; i < parentPop.getChildCount(); i++){
    		// Children that are not populations are skipped, but the returned values are positions
    		// among all children, so they can be passed straight to getChild.
    		if (parentPop.getChild(i) instanceof PopNode){
    			rv.add(i);
    		}
    	}
    	return rv;
    }
    
    /**
     * get all populations, returns a list with the population nodes
     * @param rootPopulation the node to start from, use the root pop node to start with
     * @return List<PopNode> listOfPopNodes
     */
    public static List<PopNode> getAllPopulations(PopNode rootPopulation){
    	// The result is in depth-first pre-order: each node comes before its descendants, starting
    	// with rootPopulation itself.
    	List<PopNode> rv = new ArrayList<PopNode>();
    	getPopulationSubTree(rootPopulation, rv);
    	return rv;
    }
    
    /**
     * Add this node and process children in recursive fashion
     * @param pnParent
     * @param listOfPopNodes
     */
    private static void getPopulationSubTree(PopNode pnParent, List<PopNode> listOfPopNodes){
    	// Add the parentNode to the list of pop nodes
    	listOfPopNodes.add(pnParent);
    	// Add the children of this parent
    	// recurse to the child population node to get children of that pop node
    	List<Integer> childPopulationIndexes = getChildPopulationIndexes(pnParent);
    	if (childPopulationIndexes.size() > 0){
    		for (Integer childPopIndex : childPopulationIndexes){
    			PopNode pnChild = (PopNode)pnParent.getChild(childPopIndex);
    			getPopulationSubTree(pnChild, listOfPopNodes);
    		}
    	}
    }

    /**
     * Populate a list of gate full name path
     */
    public static List<String> getFullGateNames(List<PopNode> popGates) {
        List<String> gateNames = new ArrayList<String>();
        for (PopNode gate : popGates) {
        	gateNames.add(getFullGateName(gate));
        }
        return gateNames;
    }

    /**
     * Each path element is joined with a backslash under a fixed prefix; a path of ["Lymph",
     * "CD4"] gives "All Events\Lymph\CD4", and an empty path gives just "All Events".
     */
    public static String getFullGateName(PopNode popGate) {
    	List<String> fullPath = popGate.getFullPath();
    	String allEvents = "All Events";
    	for(String gate : fullPath) {
    		allEvents += "\\" + gate;
    	}
        return allEvents;
    }

    /**
     * Unlike populateGateList, this includes the root. The reverse applies to the whole list, so
     * anything already in parentGateList ends up after the new entries, in reversed order.
     */
    public static void getParentGateList(PopNode parentPopNode, List<PopNode> parentGateList) {
		while(parentPopNode != null) 
		{
			parentGateList.add(parentPopNode);
			parentPopNode = parentPopNode.getParentPop();
		}
		// Reverse the gate list so that the head is at index 0
		Collections.reverse(parentGateList);
	}
    
	/**
	 * Each node's direct population children are all added before any of their descendants. The
	 * starting node itself is not added.
	 */
	private static void populateGateHierarchyListStartingFrom(PopNode popNode, List<PopNode> childrenList) {
		// Get child count for node
		int childCount = popNode.getChildCount();
		// Loop through child nodes and add them
		for(int i=0; i<childCount; i++) {
			if(popNode.getChild(i) instanceof PopNode) {
				childrenList.add((PopNode) popNode.getChild(i));
			}
		}
		
		for(int i=0; i<childCount; i++) {
			if(popNode.getChild(i) instanceof PopNode) {
				populateGateHierarchyListStartingFrom((PopNode) popNode.getChild(i), childrenList);
			}
		}
	}
}
