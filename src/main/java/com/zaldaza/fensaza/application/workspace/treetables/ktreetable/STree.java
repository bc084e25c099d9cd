/*
 * A tree row that wraps an AppNode, where a null node marks the root. When a node is present, its
 * expansion state is the source of truth and is mirrored into the superclass; the root keeps
 * expansion only in the superclass. Deep expansion and the debug describe walk the child rows
 * recursively, and both expect every child to be an STree.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.core.nodes.AppNode;

public class STree extends TreeRow
{
    /** fAppNode may be null - because this tree could represent the root. */
    private AppNode fAppNode;

    public static STree createRoot()
    {
        STree s = new STree(null);
        s.setExpanded(true);
        return s;
    }

    /**
     * The superclass starts with the node's current expansion, or collapsed for the root.
     */
    public STree(final AppNode appNode)
    {
        setAppNode(appNode);
        super.setExpanded((appNode == null) ? false : appNode.isExpanded());
    }

    public final AppNode getAppNode()
    {
        return fAppNode;
    }

    public final void setAppNode(AppNode appNode)
    {
        fAppNode = appNode;
    }


    public void flipExpanded()
    {
        setExpanded(!isExpanded());
    }

    public boolean isExpanded()
    {
        if (fAppNode != null)
        {
            return fAppNode.isExpanded();
        }
        return super.isExpanded();
    }

    /**
     * A call that matches the current state does nothing. Otherwise the node and the superclass
     * are both updated, keeping them in step.
     */
    public void setExpanded(boolean expanded)
    {
        if (isExpanded() == expanded)
        {
            // no state change
            return;
        }

        if (fAppNode != null)
        {
            fAppNode.setExpanded(expanded);
        }
        super.setExpanded(expanded);
    }

    /**
     * Every child row must be an STree, or the cast fails.
     */
    public void setExpandedDeep(boolean expanded)
    {
        setExpanded(expanded);
        for (int i = 0; i < fChildList.size(); i++)
        {
            STree st = (STree) getChildAt(i);
            st.setExpandedDeep(expanded); 
        }
    }
    
    public final int getChildCount()
    {
        return super.getChildCount();
    }


    public final String toString()
    {
        return fAppNode != null ? fAppNode.toString() : "";
    }

    /**
     * The id is the node's name, or an empty string for the root.
     */
    public final String getTreeId()
    {
        String retVal = "";

        if (fAppNode != null)
        {
            retVal = fAppNode.getName();
        }
        return retVal;
    }
    
    public String describe() {
    	StringBuffer sb = new StringBuffer();
    	describe(sb,0);
    	return sb.toString();
    }
    
	/**
	 * Each level indents four spaces. A line shows this row's hash and then the wrapped node's
	 * name, hash and its children's hashes. The method then recurses into the child rows, so the
	 * node's child list can be compared with the tree's rows.
	 */
	private void describe(StringBuffer sb, int indent) {
		for (int i = 0; i < indent; i++) {
			sb.append("    ");
		}
		sb.append(" STree(").append(hashCode()).append(") for node");
		if (fAppNode == null) {
			sb.append("null\n");
		}
		else {
			sb.append(fAppNode.getName()).append('(').append(fAppNode.hashCode()).append(") with children [");
			for (int i = 0; i < fAppNode.getChildCount(); i++) {
				sb.append(fAppNode.getChild(i).hashCode()).append(' ');
			}
			sb.append("]\n");
		}
		for (int i = 0; i < fChildList.size(); i++) {
			STree st = (STree) getChildAt(i);
			st.describe(sb,indent+1);
		}
	}
}
