/*
 * Helpers that walk a population tree through parent links and child indexes: one climbs from a
 * node to the root, others collect the path above a node or every population below the root, and
 * two turn a node's path into a backslash-separated name. Only children that are PopNode instances
 * count as populations; other child types are skipped everywhere.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FJPopNodeHelper {

	/**
	 * The root (the node with no parent) is never added, so the list runs from the root's child
	 * down to aPopulation; a null or root argument gives an empty list.
	 */
	public static List<PopNode> populateGateList(PopNode aPopulation)
	{
		ArrayList<PopNode> resultList = new ArrayList<PopNode>();
		
		PopNode curPopulation = aPopulation;
		
		while(	(curPopulation!=null) &&
				(curPopulation.getParentPop() != null))
		{
			resultList.add(curPopulation);
			
			curPopulation = curPopulation.getParentPop();
		}
		
		// Nodes were collected child-first, so reversing puts the topmost population first.
		Collections.reverse(resultList);
		
		return resultList;
	}
	
	public static PopNode getRootPopFromQueryElement(SElement fcmlQueryElement)
	{
		Sample sample = FJPluginHelper.getSample(fcmlQueryElement);
		PopNode curPopulation = sample.getSampleNode();
		
		// Climbs from the sample node until a node has no parent, which is returned as the root.
		while( curPopulation.getParentPop() != null )
		{
			curPopulation = curPopulation.getParentPop();
		}			
		
		return curPopulation;
	}
	
	public static List<Integer> getChildPopulationIndexes(PopNode aParentPop)
	{
		List<Integer> result = new ArrayList<Integer>();

		// Indexes refer to all children, so a caller must index getChild with them rather than
		// treat them as positions among populations.
		for(int idx=0; idx < aParentPop.getChildCount(); idx++){
			if ( aParentPop.getChild(idx) instanceof PopNode ){
				result.add(idx);
			}
		}
		return result;
	}
	
	public static List<PopNode> getAllPopulations(PopNode aRootPop)
	{
		List<PopNode> result = new ArrayList<PopNode>();	
		getPopulationSubTree(aRootPop, result);
		return result;
	}
	
	/**
	 * Depth-first pre-order: each node is added before its children, and children are visited in
	 * index order.
	 */
	private static void getPopulationSubTree(PopNode aCurSubtreeRootPop, List<PopNode> aPopList)
	{
		aPopList.add( aCurSubtreeRootPop );
		
		List<Integer> childIndexes = getChildPopulationIndexes(aCurSubtreeRootPop);
		
		int numChildren = childIndexes.size();
		
		if ( numChildren > 0 ){
			for (int curChildIndex : childIndexes ){
				PopNode curChildNode = (PopNode)aCurSubtreeRootPop.getChild(curChildIndex);
				getPopulationSubTree(curChildNode, aPopList);
			}
		}
	}
	
	public static List<String> getFullGateNames(List<PopNode> aGateList){
		List<String> allGatesFullNames = new ArrayList<String>();
		for ( PopNode curPop : aGateList ){
			allGatesFullNames.add(getFullGateName(curPop));
		}
		return allGatesFullNames;
	}
	
	public static String getFullGateName(PopNode aPop){
		List<String> curGatePathList = aPop.getFullPath();
		// Each path element is appended after a backslash, so a path of CD3 then CD4 gives "All
		// Events\CD3\CD4"; an empty path gives just "All Events".
		String curGatePath = "All Events";
		for (String curGateName : curGatePathList){
			curGatePath = curGatePath + "\\" + curGateName;
		}
		return curGatePath;
	}
	
	/**
	 * Unlike populateGateList, this includes the root; the reverse acts on the whole list, so
	 * entries already in aGateList are reversed too.
	 */
	public static void getParentGateList(PopNode aCurPop, List<PopNode> aGateList){
		PopNode curPop = aCurPop;
		while ( curPop!=null ){
			aGateList.add(curPop);
			curPop = curPop.getParentPop();
		}
		Collections.reverse(aGateList);
	}
	
	/**
	 * Ordering: all direct child populations first, then each child's subtree.
	 */
	private static void populateGateHierarchyListStartingFrom(PopNode aCurPop, List<PopNode> aGateList){
		int numChildNodes = aCurPop.getChildCount();
		for (int idx = 0; idx < numChildNodes; idx++ ){
			if( aCurPop.getChild(idx) instanceof PopNode ){
				aGateList.add((PopNode)aCurPop.getChild(idx));
			}		
		}	
		// Recursion happens only after every sibling is listed; aCurPop itself is never added.
		for (int idx = 0; idx < numChildNodes; idx++ ){
			if( aCurPop.getChild(idx) instanceof PopNode ){
				populateGateHierarchyListStartingFrom((PopNode)aCurPop.getChild(idx), aGateList);	
			}		
		}
	}
	
}
