/*
 * Builds a boolean parameter set whose names are the union of the input sets' parameter names,
 * each kept once. The list constructor computes the union right away; the element constructor
 * leaves the names to the superclass. The union is collected in a HashSet, so the resulting name
 * order is not defined.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnionParameterSet extends BooleanParameterSet
{
	public UnionParameterSet(String name, List<ParameterSetInterface> psis)
	{
		super(name, psis);
		calculateGenes(psis);
	}

	public UnionParameterSet(String name, SElement e)
	{
		super(name, e);
	}

	@Override
	public void init(List<String> prev) 
	{
		super.init(prev);
		// Set after the superclass init so the union flavor is what stays in place.
		fFlavor = ParameterSetFlavors.BOOLEAN_UNION;
	}
	
	@Override
	public void calculateGenes(List<ParameterSetInterface> prev)
	{
		Set<String> set = new HashSet<String>();
		for (ParameterSetInterface p : prev)
		{
			set.addAll(p.getParameterNames());
		}
		setParameterNames(new ArrayList<String>(set));
	}

	@Override
	protected String getElementName()
	{
		return "UnionParameterSet";
	}

}
