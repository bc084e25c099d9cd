/*
 * Represents a parameter set whose names are those found in every one of its source sets. It is
 * built either from a list of sets or from an XML element, and is marked with the
 * boolean-intersection flavor.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntersectionParameterSet extends BooleanParameterSet
{
	public IntersectionParameterSet(String name,  List<ParameterSetInterface> parameterSets)
	{
		super(name, parameterSets);
		calculateGenes(parameterSets);
	}

	public IntersectionParameterSet(String name, SElement e)
	{
		super(name, e);
	}
	
	@Override
	public void init(List<String> geneNames)
	{
		super.init(geneNames);
		// Set after super.init so the flavor ends up as intersection whatever the superclass
		// assigned.
		this.fFlavor= ParameterSetFlavors.BOOLEAN_INTERSECTION;
	}
	
	@Override
	public void calculateGenes(List<ParameterSetInterface> parameterSets)
	{
		// With fewer than two sets the names are left as they were. Otherwise the union is
		// gathered, then any name missing from at least one set is dropped; for example, {A,B} and
		// {B,C} give the union {A,B,C}, of which only B is kept.
		if (mParameterSets.size() >= 2) //Calculate the intersection of ALL
		{
			Set<String> tempParamNames= new HashSet<String>();
			for (ParameterSetInterface ps:parameterSets)
			{
				tempParamNames.addAll(ps.getParameterNames());
			}
			List<String> toRemove= new ArrayList<String>();
			for (String param:tempParamNames)
			{
				for (ParameterSetInterface ps: parameterSets)
				{
					if (!ps.getParameterNames().contains(param))
					{
						toRemove.add(param);
						break;
					}
				}
			}
			for (String singleParam:toRemove)
			{
				tempParamNames.remove(singleParam);
			}
			// The list takes the HashSet's iteration order, which is not a sorted order.
			List<String> sortedTempParams= new ArrayList<String>(tempParamNames);
			
			this.setParameterNames(sortedTempParams);
		}
	}

	@Override
	protected String getElementName() {
		return "IntersectionParameterSet";
	}

}
