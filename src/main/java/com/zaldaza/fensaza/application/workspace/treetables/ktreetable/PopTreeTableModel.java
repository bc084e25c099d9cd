/*
 * An abstract base for tree-table models of application nodes that decides row visibility by node
 * type. It keeps four flags: statistic and platform nodes are shown by default, while compensation
 * and derived-parameter nodes are hidden. Subclasses can override shouldShowRow to use another
 * rule.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;

abstract public class PopTreeTableModel extends TreeTableModel
{

	private static final long serialVersionUID = 1L;

	public PopTreeTableModel()
	{
		super();
	}

	private boolean showStatisticNodes = true;

	public void setShowStatisticNodes(boolean show){
		showStatisticNodes = show;
	}
	
	public boolean getShowStatisticNodes(){
		return showStatisticNodes;
	}
	
	private boolean showCompensationNodes = false;

	public void setShowCompensationNodes(boolean show){
		showCompensationNodes = show;
	}
	
	public boolean getShowCompensationNodes(){
		return showCompensationNodes;
	}
	
	private boolean showPlatformNodes = true;

	public void setShowPlatformNodes(boolean show){
		showPlatformNodes = show;
	}
	
	public boolean getShowPlatformNodes(){
		return showPlatformNodes;
	}
	
	private boolean showDPNodes = false;

	public void setShowDPNodes(boolean show){
		showDPNodes = show;
	}
	
	public boolean getShowDPNodes(){
		return showDPNodes;
	}
	
	/**
	 * Default - return true if row should be shown. 
	 * Subclass can override for alternative implementation.
	 * @param row
	 * 		row to be shown
	 * @return
	 * 		true if row should be shown.
	 */
    protected boolean shouldShowRow(TreeRow row){
    	// Rows must be STree instances here; any other TreeRow fails the cast.
    	AppNode node = ((STree)row).getAppNode();
    	return shouldShowNode(node);
    }
    
    /**
     * The checks run in order, so a node matching several types takes the flag of the last match,
     * with derived-parameter last. Nodes of no listed type, including null, are shown.
     */
    public boolean shouldShowNode(AppNode node){
    	boolean show = true;
    	if (node instanceof StatisticNode)
    		show = showStatisticNodes;
    	
    	if (node instanceof CompMatrixNode)
    		show = showCompensationNodes;
    	if (node instanceof PlatformNode)
    		show = showPlatformNodes;
    	if (node instanceof DerivedParameterNode)
    		show = showDPNodes;
    	
    	return show;
    }
}
