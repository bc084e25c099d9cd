/*
 * Wraps one parameter row (a ParameterSet, a ParameterSetCollection, or null for the root) as a
 * tree-table row and keeps its display state: indent, an indented flag, expansion, parent and an
 * editable description. The display name and icon are derived from the wrapped object's type. The
 * cell renderer reads these values to lay out each cell.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;

import javax.swing.Icon;

public class ParameterSetTreeRow extends TreeRow
{
	private int indent;
	private boolean fExpanded = false;
	private boolean fIndented = false;

	public void setIndent(int indent)
	{
		this.indent = indent;
	}

	public int getIndent()
	{
		return indent;
	}

	public void setIndented(boolean indented)
	{
		fIndented = indented;
	}

	public boolean getIndented()
	{
		return fIndented;
	}    

	public boolean isExpanded()
	{
		return fExpanded;
	}

	/**
	 * Expansion is written both to the superclass and to fExpanded, because isExpanded here reads
	 * only the local copy while superclass code keeps its own.
	 */
	public void setExpanded(boolean expanded)
	{
		super.setExpanded(expanded);
		this.fExpanded = expanded;
	}

	private Object parent;
	public TreeRow getParent()    
	{
		return (TreeRow)parent;
	}
	public void setParent(Object parent)
	{
		this.parent = parent;
	}

	private String description;

	/**
	 * A description that was never set reads as an empty string, so callers can display it without
	 * a null check.
	 */
	public String getDescription()
	{
		return description == null ? "" : description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	private Object fParameterRow;

	public Object getParameterRow()
	{
		return fParameterRow;
	}

	/**
	 * The root wraps null and starts expanded, so the model's row regeneration walks straight into
	 * its children; describe gives it an empty name.
	 */
	public static ParameterSetTreeRow createRoot()
	{
		ParameterSetTreeRow root = new ParameterSetTreeRow(null);
		root.setExpanded(true);
		return root;
	}

	public ParameterSetTreeRow(Object parameterRow)
	{
		fParameterRow = parameterRow;
	}

	/**
	 * The name comes from the wrapped object's own getName; null or any other type gives an empty
	 * string.
	 */
	public String describe()
	{
		String name;
		if (fParameterRow == null)
		{
			name = "";
		}
		else if (fParameterRow instanceof ParameterSet)
		{
			ParameterSet set = (ParameterSet) fParameterRow;
			name = set.getName();
		}
		else if (fParameterRow instanceof ParameterSetCollection)
		{
			ParameterSetCollection col = (ParameterSetCollection) fParameterRow;
			name = col.getName();
		}
		else
		{
			name = "";
		}

		return name;
	}

	/**
	 * Collections always get the collection icon; every other row is handed to
	 * iconFromParameterSet as a ParameterSet.
	 */
	public Icon getRowIcon(int column)
	{

		if (fParameterRow instanceof ParameterSetCollection)
		{
			return WorkspaceIcons.geneCollectionIcon;
		}

		return iconFromParameterSet((ParameterSet) fParameterRow);

	}

	/**
	 * The checks run in order: analytic first, then boolean, then static. For a boolean set, icon
	 * index 1 gives complement, 2 gives intersection and 3 gives union, and any other index also
	 * falls back to union. A set matching none of the three gets null, so the row shows no icon.
	 */
	public Icon iconFromParameterSet(ParameterSet set)
	{
		if (set.isAnalytic()){
			return WorkspaceIcons.analyticGeneSetIcon;
		}
		if (set.isBoolean())
		{
			int type = set.getIconIndex();
			if (type == 1)
			{
				return WorkspaceIcons.ComplementNodeImage;
			}
			else if (type == 2)
			{
				return WorkspaceIcons.IntersectionNodeImage;
			}
			else if (type == 3)
			{
				return WorkspaceIcons.UnionNodeImage;
			}
			return WorkspaceIcons.UnionNodeImage;
		}
		
		if (set.isStatic()){
			return WorkspaceIcons.staticGeneSetIcon;
		}
		return null;
	}
}
