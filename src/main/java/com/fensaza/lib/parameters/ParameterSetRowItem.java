/*
 * Wraps another parameter set and can narrow its parameter names to those found in a given gene
 * set, while every other call passes straight through to the wrapped set. While filtering is on,
 * getParameterNames and toString use the filtered list; when it is off they return the wrapped
 * set's own values.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParameterSetRowItem implements ParameterSetInterface
{
	/**
	 * The wrapped set that receives all delegated calls.
	 */
	ParameterSetInterface mParameterSet;
	/**
	 * Names of the wrapped set that were in the last gene set given, in the wrapped set's order;
	 * computed at call time, so later renames on the wrapped set are not reflected until
	 * updateValidList runs again.
	 */
	List<String> mValid;
	boolean mUseValidList;
	
	ParameterSetRowItem(ParameterSetInterface psi, Set<String> genes)
	{
		mParameterSet = psi;
		updateValidList(genes);
		mUseValidList = true;
	}
	
	ParameterSetRowItem(ParameterSetInterface psi, List<String> genes)
	{
		this(psi, new HashSet<String>(genes));
	}
	
	ParameterSetRowItem(ParameterSetInterface psi)
	{
		// Starts with every name valid, then turns filtering off so the wrapper behaves like the
		// wrapped set.
		this(psi, new HashSet<String>(psi.getParameterNames()));
		mUseValidList = false;
	}
	
	public void setUseValidList(boolean b)
	{
		mUseValidList = b;
	}
	
	public void updateValidList(Set<String> genes)
	{
		if (genes != null)
		{
			mValid = new ArrayList<String>(mParameterSet.getParameterNames().size());
			for (String g : mParameterSet.getParameterNames())
			{
				if (genes.contains(g))
				{
					mValid.add(g);
				}
			}
		}
		else
		{
			// A null gene set leaves no valid names, so an active filter reports an empty list.
			mValid = new ArrayList<String>();
		}
	}
	
	@Override
	public String getDescription()
	{
		return mParameterSet.getDescription();
	}
	
	@Override
	public String toString()
	{
		if (mUseValidList)
		{
			// For example a set "Kinases" with 5 names of which 3 were in the gene set shows
			// "Kinases (3 of 5 Valid)".
			return mParameterSet.getName() + " (" + mValid.size() + " of " + mParameterSet.getParameterNames().size() + " Valid)";
		}
		else
		{
			return mParameterSet.toString();
		}
	}

	@Override
	public String getName()
	{
		return mParameterSet.getName();
	}

	@Override
	public List<String> getParameterNames()
	{
		return mUseValidList ? mValid : mParameterSet.getParameterNames();
	}

	@Override
	public void saveToFolder(File directory, boolean removeExisting)
	{
		mParameterSet.saveToFolder(directory, removeExisting);
	}

	@Override
	public void saveToFolder(File directory, boolean removeExisting, List<String> genes, List<List<String>> pairs)
	{
		mParameterSet.saveToFolder(directory, removeExisting, genes, pairs);	
	}

	@Override
	public void merge(ParameterSetInterface psi)
	{
		mParameterSet.merge(psi);
	}

	@Override
	public SElement getElement()
	{
		return mParameterSet.getElement();
	}

	@Override
	public boolean isBoolean()
	{
		return mParameterSet.isBoolean();
	}

	@Override
	public boolean isAnalytic()
	{
		return mParameterSet.isAnalytic();
	}

	@Override
	public boolean isStatic()
	{
		return mParameterSet.isStatic();
	}

	@Override
	public void setName(String name)
	{
		mParameterSet.setName(name);
	}

	@Override
	public void setDescription(String description)
	{
		mParameterSet.setDescription(description);
	}

	@Override
	public void setParameterNames(List<String> parameterNames)
	{
		mParameterSet.setParameterNames(parameterNames);
	}

	@Override
	public String getFileString(boolean tab)
	{
		return mParameterSet.getFileString(tab);	
	}

	@Override
	public List<Pair<String, String>> getRelevantObservations()
	{
		return mParameterSet.getRelevantObservations();
		
	}

	@Override
	public List<String> getExtraColumns()
	{
		return mParameterSet.getExtraColumns();
	}

	@Override
	public List<List<String>> getExtraValues()
	{
		return mParameterSet.getExtraValues();
	}
}
